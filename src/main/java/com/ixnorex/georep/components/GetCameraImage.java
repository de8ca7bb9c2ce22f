package com.ixnorex.georep.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns the photo the camera wrote to a URI into a Base64 JPEG string for posting.
 */
public class GetCameraImage {

    private final String imageBlobString;

    private GetCameraImage(String imageBlobString) {
        this.imageBlobString = imageBlobString;
    }

    public String getImageBlobString() {
        return imageBlobString;
    }

    // Throws when the photo cannot be read or decoded.
    public static GetCameraImage processPhoto(Uri imageUri, Context context) throws IOException {
        // A URI that cannot be opened throws FileNotFoundException, which is an IOException.
        InputStream in = context.getContentResolver().openInputStream(imageUri);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            // The stream is closed even when decoding throws.
            in.close();
        }
        // decodeStream returns null for data it cannot decode.
        if (bitmap == null) {
            throw new IOException("Cannot decode the photo at " + imageUri);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // JPEG at quality 80 of 100; any alpha channel is dropped.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        // NO_WRAP gives one line with no line breaks.
        return new GetCameraImage(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
    }
}
