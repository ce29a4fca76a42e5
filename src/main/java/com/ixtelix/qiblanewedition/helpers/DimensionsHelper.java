package com.ixtelix.qiblanewedition.helpers;

import android.content.res.Resources;

public class DimensionsHelper {

    /**
     * The screen's height in pixels, read from the system resources so that no context is needed.
     */
    public static int getScreenHeightPx() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
