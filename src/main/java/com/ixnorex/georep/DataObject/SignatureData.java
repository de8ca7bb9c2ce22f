package com.ixnorex.georep.DataObject;

/**
 * The signature saved by SignatureView: the image as a Base64 string.
 */
public class SignatureData {
    /**
     * Base64 text, not raw bytes; decode it before using it as an image.
     */
    String mImageBlob;

    public String getmImageBlob() {
        return mImageBlob;
    }

    public void setmImageBlob(String mImageBlob) {
        this.mImageBlob = mImageBlob;
    }
}
