/*
 * A manual Robolectric run rather than an assertion test. It launches MainActivity with a launcher
 * intent and prints the application class and every shown text view of the home screen, buttons
 * included.
 */
package com.bb.checker;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bb.checker.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does (EngApp, then MainActivity) and prints what the home screen
 * shows. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        System.out.println("Application: " + home.getApplication().getClass().getName());
        System.out.println("Home screen of " + home.getClass().getSimpleName() + ":");
        print(home.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth-first in child order. isShown also fails when an ancestor is
     * hidden, so such views are not printed, though the walk still descends into them.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
