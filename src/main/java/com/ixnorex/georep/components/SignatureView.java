package com.ixnorex.georep.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.ixnorex.georep.DataObject.SignatureData;

import java.io.ByteArrayOutputStream;

/**
 * Drawing pad for signatures: draws the strokes made by touch. save() renders the layout that
 * holds it to a PNG and returns it Base64-encoded.
 */
public class SignatureView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint();
    /**
     * Set by touch, reset only by clear().
     */
    private boolean signDone = false;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Strokes are 5 pixels wide, with round joins and ends.
        paint.setStrokeWidth(5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // All strokes live in one path, so a redraw paints every stroke since the last clear().
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // moveTo starts a new stroke without joining it to the last one.
                path.moveTo(event.getX(), event.getY());
                // Returning true on DOWN is what makes the MOVE and UP events of the gesture
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A tap with no move still draws a line to its own point on UP and sets signDone.
                path.lineTo(event.getX(), event.getY());
                signDone = true;
                invalidate();
                return true;
            default:
                // Other actions, such as CANCEL, neither draw nor change signDone.
                return false;
        }
    }

    // True once a stroke has been drawn since creation or the last clear().
    public boolean isSignDone() {
        return signDone;
    }

    public void clear() {
        path.reset();
        signDone = false;
        invalidate();
    }

    // Renders the container (at least 1x1) to a PNG, Base64-encoded into the returned data.
    public SignatureData save(View container) {
        // A container not yet laid out has size 0, and createBitmap rejects a 0 size, hence the
        // minimum of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(container.getWidth(), 1),
                Math.max(container.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // This draws the whole container, its background and other children included, not only the
        // strokes.
        container.draw(new Canvas(bitmap));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        SignatureData signatureData = new SignatureData();
        signatureData.setmImageBlob(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        return signatureData;
    }
}
