package com.fennotor.admob_ads;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    /**
     * The system's navigation bar height in pixels, 0 where the system has none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
