/*
 * Serves as the app's start screen: its click handlers open the lesson, topic-test and big-test
 * screens, each with an "index" extra, and its back handling replaces the default exit with a
 * dialog. onBackPressed reads the first_run key through a_2.a and picks between a rate prompt and
 * a close prompt, both built by showDialog. The q helper is created in onCreate and is handed the
 * outgoing state again in onSaveInstanceState.
 */
package com.bb.checker.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.akexorcist.roundcornerprogressbar.a_2;
import com.bb.english.checker.R;
import com.stephentuso.welcome.q;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate before super.onCreate runs; onSaveInstanceState uses it, so it must exist
     * before any state is saved.
     */
    private q welcome;

    @Override
    public void onBackPressed() {
        // A return of -1 selects the rate prompt; any other value selects the close prompt with
        // its extra Rate App! button.
        int firstRun = a_2.a(this, "first_run");
        if (firstRun == -1) {
            // Passing false leaves out the neutral button, since this prompt's own Yes already
            // passes the store URL to a_2.b.
            showDialog(getString(R.string.rate_title), getString(R.string.rate_content), false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Yes passes the Play Store URL for this package to a_2.b but does not finish
                    // the activity, so the user stays on this screen.
                    a_2.b(getApplicationContext(),
                            "https://play.google.com/store/apps/details?id=" + getPackageName());

                    // Both buttons of this prompt pass 1 for first_run to a_2.a, the same key the
                    // -1 check above reads.
                    a_2.a(getApplicationContext(), "first_run", 1);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No finishes the screen and then records first_run, so declining the rating
                    // still exits.
                    finish();
                    a_2.a(getApplicationContext(), "first_run", 1);
                }
            });
        } else {
            showDialog(getString(R.string.close_app_title), getString(R.string.close_app_content), true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Every screen opened from here receives its mode as the int extra "index"; the target class
     * decides what 0 or 1 means.
     */
    private void openActivity(Class cls, int num) {
        Intent intent = new Intent(MainActivity.this, cls);
        intent.putExtra("index", num);
        startActivity(intent);
    }

    /**
     * Button labels are fixed to Yes and No and callers supply only the listeners; isShowRate adds
     * a third, neutral button that only hands the store URL for this package to a_2.b.
     */
    private void showDialog(String title, String message, boolean isShowRate, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setIcon(R.drawable.ic_action_warning);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", positiveListener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", negativeListener);
        if (isShowRate) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Rate App!", new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int which) {
                    a_2.b(MainActivity.this.getApplicationContext(), "https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName());
                }
            });
        }

        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // q receives this activity and WelcomeScreen before super.onCreate runs, then the restore
        // bundle (null on a first launch) together with 1.
        welcome = new q(this, WelcomeScreen.class);
        welcome.a(savedInstanceState, 1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The outgoing bundle goes to the same q instance that received the restore bundle in
        // onCreate.
        welcome.a(outState);
    }

    /**
     * Public handlers that take a View, the form click handlers use; they differ only in target
     * class and index value.
     */
    public void openLessons(View view) {
        openActivity(LessonGrammarActivity.class, 0);
    }

    public void openTest1(View view) {
        openActivity(TopPicTestActivity.class, 0);
    }

    public void openTest2(View view) {
        openActivity(TopPicTestActivity.class, 1);
    }

    public void openTest3(View view) {
        openActivity(BigTestActivity.class, 1);
    }

}
