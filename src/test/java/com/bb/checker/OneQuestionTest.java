/*
 * Robolectric tests of QuestionActivity2, which shows one question at a time with an n/total
 * counter and moves by next, pre or a horizontal swipe. Each test starts on file 16 as the first
 * PAST SIMPLE test. Answering both questions opens ResultActivity and stores the percentage score
 * under the file name. A wrong choice is marked at once, and the hint panel toggles.
 */
package com.bb.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.a_2;
import com.bb.checker.view.QuestionActivity2;
import com.bb.checker.view.ResultActivity;
import com.bb.english.checker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * One question at a time, on test file 16 ("I ___ him yesterday." right: 2, "She ___ home at six." right: 1).
 */
@RunWith(RobolectricTestRunner.class)
public class OneQuestionTest {

    private QuestionActivity2 test;

    @Before
    public void start() {
        // test_index is the 1-based number shown in the header, as in PAST SIMPLE TEST 1.
        Intent intent = new Intent().putExtra("test_name", "PAST SIMPLE").putExtra("test_file", "16").putExtra("test_index", 1);
        test = Robolectric.buildActivity(QuestionActivity2.class, intent).setup().get();
    }

    private String counter() {
        return ((TextView) test.findViewById(R.id.txtQuestionNumber)).getText().toString();
    }

    private int background(int id) {
        return ((ColorDrawable) test.findViewById(id).getBackground()).getColor();
    }

    private int color(int id) {
        return test.getResources().getColor(id);
    }

    /**
     * Down and up happen at the same instant and height, so only the horizontal distance toX −
     * fromX varies between swipes.
     */
    private void swipe(float fromX, float toX) {
        View root = test.findViewById(R.id.rootView);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void answeringEveryQuestionOpensTheResultAndStoresTheScore() {
        assertEquals("1/2", counter());
        assertEquals("PAST SIMPLE TEST 1", ((TextView) test.findViewById(R.id.header)).getText().toString());
        // Choice 2 is right here and wrong on the second question, which gives 1 of 2 and a stored
        // score of 1 × 100 / 2 = 50.
        test.findViewById(R.id.btAnswer2).performClick();
        test.next(null);
        assertEquals("2/2", counter());
        test.findViewById(R.id.btAnswer2).performClick();
        test.next(null);

        // Next on the last answered question starts the result and finishes this screen.
        Intent result = shadowOf(test).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("num_correct", -1));
        assertEquals(2, result.getIntExtra("total_question", -1));
        assertEquals("16", result.getStringExtra("test_file"));
        assertEquals(50, a_2.a(test, "16"));
        assertTrue(test.isFinishing());
    }

    @Test
    public void itsResultCountsNoSkipAndRetestsTheSameFile() {
        test.findViewById(R.id.btAnswer2).performClick();
        test.next(null);
        test.findViewById(R.id.btAnswer2).performClick();
        test.next(null);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, shadowOf(test).getNextStartedActivity()).setup().get();
        // With every question answered skip is 0, so wrong is 2 − 1 − 0 = 1.
        assertEquals("Skip: 0", ((TextView) result.findViewById(R.id.txtSkip)).getText().toString());
        assertEquals("Wrong: 1", ((TextView) result.findViewById(R.id.txtWrong)).getText().toString());

        result.findViewById(R.id.reTest).performClick();
        Intent retest = shadowOf(result).getNextStartedActivity();
        assertEquals("16", retest.getStringExtra("test_file"));
        assertEquals(1, retest.getIntExtra("test_index", -1));
    }

    @Test
    public void wrongChoiceIsRedAndStruckThroughRightOneGreen() {
        // On the second question (right: 1) choice 2 is wrong. It turns red with struck-through
        // text, the right choice turns green and the hint opens, all without pressing next.
        test.next(null);
        test.findViewById(R.id.btAnswer2).performClick();
        assertEquals(color(R.color.bg_red), background(R.id.btAnswer2));
        TextView wrong = test.findViewById(R.id.btAnswer2);
        assertTrue((wrong.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(color(R.color.correctAnswer), background(R.id.btAnswer1));
        assertEquals(View.VISIBLE, test.findViewById(R.id.hitRoot).getVisibility());
    }

    @Test
    public void nextAndPreStopAtTheEnds() {
        // Pre on the first question and next on the last leave the counter as it is, and with
        // nothing answered, next on the last starts no result.
        test.pre(null);
        assertEquals("1/2", counter());
        test.next(null);
        test.next(null);
        assertEquals("2/2", counter());
        assertNull(shadowOf(test).getNextStartedActivity());
    }

    @Test
    public void longSwipesMoveShortOnesDoNot() {
        // A 300 px leftward swipe goes forward, 100 px to the right is too short, and 300 px to
        // the right goes back, so the threshold lies between 100 and 300 px.
        swipe(400, 100);
        assertEquals("2/2", counter());
        swipe(100, 200);
        assertEquals("2/2", counter());
        swipe(100, 400);
        assertEquals("1/2", counter());
    }

    @Test
    public void hintToggles() {
        View hint = test.findViewById(R.id.hitRoot);
        assertEquals(View.GONE, hint.getVisibility());
        test.help(null);
        assertEquals(View.VISIBLE, hint.getVisibility());
        test.help(null);
        assertEquals(View.GONE, hint.getVisibility());
    }
}
