/*
 * Robolectric tests of the home screen's entry buttons, the one-time welcome, the rate and close
 * prompts shown on back, and the ad banner's online check. The helpers pull started intents from
 * the application shadow and search the view tree for a button by its text. They also press a
 * dialog button and then idle the main looper, so work posted by the click runs before the
 * assertions.
 */
package com.bb.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.a_2;
import com.bb.checker.view.BigTestActivity;
import com.bb.checker.view.LessonGrammarActivity;
import com.bb.checker.view.MainActivity;
import com.bb.checker.view.TopPicTestActivity;
import com.bb.checker.view.WelcomeScreen;
import com.bb.english.checker.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, leaving from home and the ad banner.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.bb.english.checker";

    /**
     * Pops the oldest activity intent not yet read, or returns null when none was started; each
     * call consumes one.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Searches depth-first in child order and returns the first Button whose text equals text
     * exactly, or null.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Discards the welcome intent that a start may launch, so later nextStarted calls see only
     * what the test triggers.
     */
    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        nextStarted();
        return home;
    }

    private static AlertDialog backDialog(MainActivity home) {
        home.onBackPressed();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    @Test
    public void startShowsWelcomeOnceThenHomeEntriesOpenTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(home.getApplication() instanceof EngApp);
        // The first start opens WelcomeScreen, while a second start in the same test opens
        // nothing, so the welcome shows once.
        assertEquals(WelcomeScreen.class.getName(), nextStarted().getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(nextStarted());

        View root = again.getWindow().getDecorView();
        Class<?>[] screens = {LessonGrammarActivity.class, TopPicTestActivity.class, TopPicTestActivity.class, BigTestActivity.class};
        int[] labels = {R.string.grammar_lessons, R.string.tests_part_1, R.string.tests_part_2, R.string.big_test};
        // Both test parts open TopPicTestActivity and differ only in the index extra, 0 or 1; the
        // grammar and big-test entries send an index too.
        int[] indexes = {0, 0, 1, 1};
        for (int i = 0; i < 4; i++) {
            button(root, again.getString(labels[i])).performClick();
            Intent intent = nextStarted();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(indexes[i], intent.getIntExtra("index", -1));
        }
    }

    @Test
    public void welcomeButtonClosesIt() {
        WelcomeScreen welcome = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
        welcome.findViewById(R.id.btnStart).performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void firstBackAsksForRatingAndStoresFirstRun() {
        MainActivity home = home();
        // With no first_run stored (a_2.a returns -1), back asks for a rating instead of offering
        // to close.
        AlertDialog rate = backDialog(home);
        assertEquals(home.getString(R.string.rate_title), title(rate));
        press(rate, AlertDialog.BUTTON_POSITIVE);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rating opens the store page through ACTION_VIEW and stores first_run = 1 without closing
        // home, so the next back shows the close prompt.
        assertEquals(STORE, store.getDataString());
        assertEquals(1, a_2.a(home, "first_run"));
        assertFalse(home.isFinishing());

        AlertDialog close = backDialog(home);
        assertEquals(home.getString(R.string.close_app_title), title(close));
    }

    @Test
    public void noOnTheRatePromptClosesTheApp() {
        MainActivity home = home();
        press(backDialog(home), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
        // Declining also stores first_run, so a later back goes straight to the close prompt.
        assertEquals(1, a_2.a(home, "first_run"));
    }

    @Test
    public void closePromptButtons() {
        MainActivity home = home();
        // Storing first_run = 1 skips the rate prompt.
        a_2.a(home, "first_run", 1);

        AlertDialog close = backDialog(home);
        // Neutral opens the store page, negative only dismisses the prompt, and positive finishes
        // home.
        press(close, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(STORE, nextStarted().getDataString());

        close = backDialog(home);
        press(close, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(close.isShowing());
        assertFalse(home.isFinishing());

        press(backDialog(home), AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerLoadsWhenOnlineAndHidesWhenOffline() {
        // Robolectric's default connectivity reports a connected network, so the banner shows.
        AdView online = Robolectric.buildActivity(LessonGrammarActivity.class).setup().get().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, online.getVisibility());
        assertEquals("Ad", online.getText().toString());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the online check false, so the banner is hidden instead of
        // loaded.
        shadowOf(manager).setActiveNetworkInfo(null);
        AdView offline = Robolectric.buildActivity(LessonGrammarActivity.class).setup().get().findViewById(R.id.adView);
        assertEquals(View.GONE, offline.getVisibility());
    }
}
