// Stands in for the plug-in host's NavigationHelper: its step before the next screen is only the
// callback, so the screen that the callback starts opens at once.
package com.qihoo360.replugin.sample.host;

import android.app.Activity;

public class NavigationHelper {
    public static void navigateThen(Activity activity, ResultCallback<Void, Void> callback) {
        callback.onResult(null);
    }

    public static void openAfter(Activity activity, ResultCallback<Void, Void> callback) {
        callback.onResult(null);
    }
}
