package com.akexorcist.roundcornerprogressbar;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Shared state and helpers of the app: the two result flags, stored scores and settings, the
 * store link and the online check.
 */
public final class a_2 {
    // true: the test screen shows the right answers on resume
    public static boolean a;
    // true: the test screen closes on resume
    public static boolean b;

    /**
     * The asset text as it is stored; null stays null.
     */
    public static String a(String text, int key) {
        return text;
    }

    /**
     * The int stored under key, or -1 when none is stored.
     */
    public static int a(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, -1);
    }

    public static void a(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Opens the URL in the app that handles it, from any context.
     */
    public static void b(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean a(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
