package com.ixnorex.georep.components;

import android.content.Context;

/**
 * Image loader for list rows. Rows only construct it, once per bind, so it holds nothing.
 */
public class ImageLoader {

    /**
     * The context is not kept.
     */
    public ImageLoader(Context context) {
    }
}
