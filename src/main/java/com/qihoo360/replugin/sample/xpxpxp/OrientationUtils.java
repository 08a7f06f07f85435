/*
 * Switches an activity to portrait only when it currently requests a different orientation, so an
 * activity already in portrait is left untouched.
 */
package com.qihoo360.replugin.sample.xpxpxp;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

public class OrientationUtils {
    public static void forcePortrait(Activity activity) {
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (TextUtils.isEmpty("demo1")) {
                return;
            }
            if (TextUtils.isEmpty("android.support.FILE_PROVIDER_PATHS")) {
                return;
            }
            // Both guarded literals above are non-empty, so control reaches this call.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
