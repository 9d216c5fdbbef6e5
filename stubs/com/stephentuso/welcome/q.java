// Stand-in for the welcome-screen library (not served by a registry): starts the app's welcome
// screen once, on the first fresh start, and remembers that it did.
package com.stephentuso.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class q {
    private static final String KEY = "welcome_screen_started";

    private final Activity activity;
    private final Class<? extends Activity> screen;

    public q(Activity activity, Class<? extends Activity> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    /**
     * Starts the welcome screen unless this is a restore or it has been shown before.
     */
    public void a(Bundle savedState, int requestCode) {
        boolean restored = savedState != null && savedState.getBoolean(KEY);
        String shownKey = KEY + "_" + screen.getName();
        if (restored || PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(shownKey, false)) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(shownKey, true).apply();
        activity.startActivityForResult(new Intent(activity, screen), requestCode);
    }

    /**
     * Marks the state so that a rotation does not start the screen again.
     */
    public void a(Bundle outState) {
        outState.putBoolean(KEY, true);
    }
}
