/*
 * Robolectric tests of the test flow: a part's topic list, the test grid, the list-style
 * QuestionActivity, ResultActivity and the big test. Result screens are built directly from
 * intents that copy what QuestionActivity sends. The lifecycle is driven by ActivityController
 * pause and resume, because the test screen acts on the result's choice when it resumes. Scores
 * are read back with a_2.a(Context, String), which returns the stored percentage or -1.
 */
package com.bb.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.a_2;
import com.bb.checker.view.BigTestActivity;
import com.bb.checker.view.QuestionActivity;
import com.bb.checker.view.ResultActivity;
import com.bb.checker.view.TestListActivity;
import com.bb.checker.view.TopPicTestActivity;
import com.bb.english.checker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Test topics, the test grid, taking a test, the result and the big test.
 * Test file 16 is PAST SIMPLE's first: "I ___ him yesterday." (right: 2), "She ___ home at six." (right: 1).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicTestsTest {

    /**
     * An arbitrary opaque colour, checked to travel unchanged from the grid to the test and on to
     * the retest.
     */
    private static final int COLOR = 0xFF123456;

    /**
     * The two static flags outlive a single test, so they are reset before each one; the result
     * actions set them.
     */
    @Before
    public void clearFlags() {
        a_2.a = false;
        a_2.b = false;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent pastSimpleTest() {
        return new Intent().putExtra("test_name", "PAST SIMPLE").putExtra("test_file", "16")
                .putExtra("test_index", 1).putExtra("color", COLOR);
    }

    /** Chooses the 1-based answer of each row; 0 leaves the row unanswered. */
    private static void choose(Activity test, int... choices) {
        // Each row is inflated fresh with no convert view and is never attached. Its click still
        // lands in the adapter's shared choices array, which is all that submit reads.
        ListView list = test.findViewById(R.id.list_question);
        int[] ids = {R.id.btAnswer1, R.id.btAnswer2, R.id.btAnswer3};
        for (int row = 0; row < choices.length; row++) {
            // choices[row] − 1 maps the 1-based answer to its button id.
            if (choices[row] > 0) list.getAdapter().getView(row, null, list).findViewById(ids[choices[row] - 1]).performClick();
        }
    }

    /**
     * Mirrors the extras QuestionActivity passes to ResultActivity for file 16, with two questions
     * in total.
     */
    private static Intent resultIntent(int correct, int skip) {
        return pastSimpleTest().putExtra("num_correct", correct).putExtra("total_question", 2).putExtra("skip", skip);
    }

    @Test
    public void topicsOfEachPartOpenTheirGrid() {
        TopPicTestActivity part2 = Robolectric.buildActivity(TopPicTestActivity.class, new Intent().putExtra("index", 1)).setup().get();
        ListView list = part2.findViewById(R.id.listTopic);
        ListAdapter adapter = list.getAdapter();
        // Part index 1 holds nine topics and part 0 holds eighteen.
        assertEquals(9, adapter.getCount());
        View first = adapter.getView(0, null, list);
        assertEquals("ENGLISH TENSES AND PASSIVE VOICE", ((TextView) first.findViewById(R.id.txtTestName)).getText().toString());
        // The count 53 is the inclusive range 310 to 362 that is sent on tap: 362 − 310 + 1.
        assertEquals("53", ((TextView) first.findViewById(R.id.testCount)).getText().toString());
        assertEquals("MORE ADVANCED STRUCTURES", ((TextView) adapter.getView(8, null, list).findViewById(R.id.txtTestName)).getText().toString());

        first.findViewById(R.id.rootTopic).performClick();
        Intent grid = nextStarted();
        assertEquals(TestListActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("ENGLISH TENSES AND PASSIVE VOICE", grid.getStringExtra("test_name"));
        assertEquals(310, grid.getIntExtra("start_question", 0));
        assertEquals(362, grid.getIntExtra("end_question", 0));
        // The grid receives the same colour as the topic's count tile.
        assertEquals(((ColorDrawable) first.findViewById(R.id.testCount).getBackground()).getColor(), grid.getIntExtra("color", 0));

        TopPicTestActivity part1 = Robolectric.buildActivity(TopPicTestActivity.class, new Intent().putExtra("index", 0)).setup().get();
        ListView list1 = part1.findViewById(R.id.listTopic);
        assertEquals(18, list1.getAdapter().getCount());
        assertEquals("PRESENT SIMPLE", ((TextView) list1.getAdapter().getView(0, null, list1).findViewById(R.id.txtTestName)).getText().toString());
    }

    @Test
    public void gridShowsStoredScoresInTheirBandsAndOpensATest() {
        Intent intent = new Intent().putExtra("test_name", "PAST SIMPLE").putExtra("start_question", 16)
                .putExtra("end_question", 38).putExtra("color", COLOR);
        ActivityController<TestListActivity> controller = Robolectric.buildActivity(TestListActivity.class, intent).setup();
        TestListActivity grid = controller.get();
        GridView gridView = grid.findViewById(R.id.gridview);
        // Questions 16 to 38 inclusive give 23 test tiles.
        assertEquals(23, gridView.getAdapter().getCount());

        // Scores are stored while the grid is paused, so it reads them on resume. Idling the main
        // looper lets the rebind and layout run before the bars are checked.
        controller.pause();
        a_2.a(grid, "16", 70);
        a_2.a(grid, "17", 69);
        a_2.a(grid, "18", 40);
        a_2.a(grid, "19", 39);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Bands by score: 70 uses bg_button, 69 and 40 use warning, and 39 uses bg_red, so the
        // limits are 70 and 40.
        int[] bands = {R.color.bg_button, R.color.warning, R.color.warning, R.color.bg_red};
        for (int i = 0; i < bands.length; i++) {
            View bar = gridView.getChildAt(i).findViewById(R.id.progressAnswer).findViewById(R.id.layout_progress);
            assertEquals(color(bands[i]), ((GradientDrawable) bar.getBackground()).getColor().getDefaultColor());
        }

        gridView.getChildAt(0).findViewById(R.id.txtTestNum).performClick();
        Intent test = nextStarted();
        assertEquals(QuestionActivity.class.getName(), test.getComponent().getClassName());
        // The first tile opens file "16", its start number as text, with the 1-based test_index 1.
        assertEquals("16", test.getStringExtra("test_file"));
        assertEquals(1, test.getIntExtra("test_index", 0));
        assertEquals(COLOR, test.getIntExtra("color", 0));
    }

    @Test
    public void takingATestStoresTheScoreAndOpensTheResult() {
        QuestionActivity test = Robolectric.buildActivity(QuestionActivity.class, pastSimpleTest()).setup().get();
        assertEquals("PAST SIMPLE TEST 1", text(test, R.id.header));
        // Answers 2 and 2 give 1 of 2 right, stored as 50.
        choose(test, 2, 2);
        test.findViewById(R.id.btn_submit).performClick();

        assertEquals(50, a_2.a(test, "16"));
        Intent result = nextStarted();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("num_correct", -1));
        assertEquals(2, result.getIntExtra("total_question", -1));
        assertEquals(0, result.getIntExtra("skip", -1));
        assertEquals("16", result.getStringExtra("test_file"));
    }

    @Test
    public void unansweredQuestionsCountAsSkipped() {
        QuestionActivity test = Robolectric.buildActivity(QuestionActivity.class, pastSimpleTest()).setup().get();
        // Row 1 is left at 0, so it counts as skipped and not as wrong.
        choose(test, 2, 0);
        test.findViewById(R.id.btn_submit).performClick();
        Intent result = nextStarted();
        assertEquals(1, result.getIntExtra("num_correct", -1));
        assertEquals(1, result.getIntExtra("skip", -1));
    }

    @Test
    public void scoreIsTruncated() {
        QuestionActivity test = Robolectric.buildActivity(QuestionActivity.class, pastSimpleTest()).setup().get();
        // The argument order is file, skip, correct, total. Two right of three is 66.67 %, stored
        // truncated as 66.
        test.onTestFinished("16", 0, 2, 3);
        assertEquals(66, a_2.a(test, "16"));
    }

    @Test
    public void firstBackOnATestOnlyWarns() {
        QuestionActivity test = Robolectric.buildActivity(QuestionActivity.class, pastSimpleTest()).setup().get();
        // The first back only shows the back_exist toast, and the second back finishes the screen.
        test.onBackPressed();
        assertFalse(test.isFinishing());
        assertEquals(test.getString(R.string.back_exist), ShadowToast.getTextOfLatestToast());
        test.onBackPressed();
        assertTrue(test.isFinishing());
    }

    @Test
    public void resultShowsTheCounts() {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, resultIntent(1, 0)).setup().get();
        assertEquals("Correct: 1", text(result, R.id.txtCorrect));
        // Wrong is derived: total 2 − correct 1 − skip 0 = 1.
        assertEquals("Wrong: 1", text(result, R.id.txtWrong));
        assertEquals("Skip: 0", text(result, R.id.txtSkip));
        assertEquals("Total: 2", text(result, R.id.txtTotal));
        // A single-file result offers Retest.
        assertEquals("Retest", text(result, R.id.reTest));
    }

    @Test
    public void viewAnswersTurnsTheTestIntoAReview() {
        ActivityController<QuestionActivity> controller = Robolectric.buildActivity(QuestionActivity.class, pastSimpleTest()).setup();
        QuestionActivity test = controller.get();
        choose(test, 2, 2);
        test.findViewById(R.id.btn_submit).performClick();
        // The test is paused before the result is built, as when the result covers it. The
        // result's viewAnswer takes effect only when the test resumes.
        controller.pause();
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, resultIntent(1, 0)).setup().get();
        result.viewAnswer(null);
        assertTrue(result.isFinishing());
        controller.resume();

        // In review the submit button becomes CLOSE. Row 1 marks right answer 1 green and chosen
        // answer 2 red, keeps the choice checked and disables the buttons.
        Button close = test.findViewById(R.id.btn_submit);
        assertEquals("CLOSE", close.getText().toString());
        ListView list = test.findViewById(R.id.list_question);
        View wrongRow = list.getAdapter().getView(1, null, list);
        RadioButton right = wrongRow.findViewById(R.id.btAnswer1);
        RadioButton wrong = wrongRow.findViewById(R.id.btAnswer2);
        assertEquals(color(R.color.correctAnswer), ((ColorDrawable) right.getBackground()).getColor());
        assertEquals(color(R.color.bg_red), ((ColorDrawable) wrong.getBackground()).getColor());
        assertTrue(wrong.isChecked());
        assertFalse(right.isEnabled());
        close.performClick();
        assertTrue(test.isFinishing());
    }

    @Test
    public void closeFinishesTheTestScreen() {
        ActivityController<QuestionActivity> controller = Robolectric.buildActivity(QuestionActivity.class, pastSimpleTest()).setup();
        controller.pause();
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, resultIntent(1, 0)).setup().get();
        result.close(null);
        assertTrue(result.isFinishing());
        controller.resume();
        // Closing the result makes the paused test finish as soon as it resumes.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void retestReopensTheTestAsTheGridDid() {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, resultIntent(1, 0)).setup().get();
        result.findViewById(R.id.reTest).performClick();
        Intent again = nextStarted();
        assertEquals(QuestionActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("16", again.getStringExtra("test_file"));
        assertEquals("PAST SIMPLE", again.getStringExtra("test_name"));
        assertEquals(1, again.getIntExtra("test_index", 0));
        assertEquals(COLOR, again.getIntExtra("color", 0));
        // Retest raises a_2.b, finishes the result and starts QuestionActivity again with the same
        // extras the grid sent.
        assertTrue(a_2.b);
        assertTrue(result.isFinishing());
    }

    @Test
    public void bigTestMixesFilesAndOffersANewTest() {
        BigTestActivity big = Robolectric.buildActivity(BigTestActivity.class, new Intent().putExtra("index", 1)).setup().get();
        assertEquals("BIG TEST", text(big, R.id.header));
        int count = ((ListView) big.findViewById(R.id.list_question)).getAdapter().getCount();
        // Only bounds are checked here: between 1 and 20 questions.
        assertTrue(count >= 1 && count <= 20);
        // Submitting with nothing chosen makes skip equal to the question count.
        big.findViewById(R.id.btn_submit).performClick();

        Intent resultIntent = nextStarted();
        assertTrue(resultIntent.getBooleanExtra("isBigTest", false));
        assertEquals(count, resultIntent.getIntExtra("total_question", 0));
        assertEquals(count, resultIntent.getIntExtra("skip", 0));
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, resultIntent).setup().get();
        // A big-test result offers New Test, which starts a fresh BigTestActivity instead of
        // repeating the same file.
        assertEquals("New Test", text(result, R.id.reTest));
        result.findViewById(R.id.reTest).performClick();
        assertEquals(BigTestActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
