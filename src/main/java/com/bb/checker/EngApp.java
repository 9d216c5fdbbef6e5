/*
 * Clears the static flag a on a_2 when the application process starts.
 */
package com.bb.checker;

import android.app.Application;

import com.akexorcist.roundcornerprogressbar.a_2;

public class EngApp extends Application {
	@Override public void onCreate() {
		super.onCreate();
		a_2.a = false;
	}
}
