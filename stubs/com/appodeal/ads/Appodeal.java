// Stand-in for the Appodeal ads SDK, which no registry serves: the calls the app makes, and no ads.
package com.appodeal.ads;

import android.app.Activity;

public class Appodeal {
    public static void setBannerViewId(int id) {
    }

    public static void setTesting(boolean testing) {
    }

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
    }

    /**
     * Always false and shows nothing here, unlike Appodeal, which displays loaded ads.
     */
    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    public static void onResume(Activity activity, int adTypes) {
    }
}
