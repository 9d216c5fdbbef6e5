/*
 * Robolectric tests of the grammar lesson list and a single lesson page. They cover the list's
 * order and numbering, the extras a tapped lesson sends, the start of the page's HTML and the back
 * icons.
 */
package com.bb.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bb.checker.view.LessonGrammarActivity;
import com.bb.checker.view.LessonGrammarContentActivity;
import com.bb.checker.view.RoundedLetterView;
import com.bb.english.checker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The lesson list and a lesson page.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    @Test
    public void listShowsLessonsInOrderAndTapOpensTheLesson() {
        LessonGrammarActivity lessons = Robolectric.buildActivity(LessonGrammarActivity.class).setup().get();
        ListView list = lessons.findViewById(R.id.listTopic);
        ListAdapter adapter = list.getAdapter();
        String[] names = {"Present Simple", "Past Simple", "Present Continuous", "Articles", "Conditionals"};
        assertEquals(names.length, adapter.getCount());
        for (int i = 0; i < names.length; i++) {
            View row = adapter.getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.txtGrammarLesson)).getText().toString());
            RoundedLetterView tile = row.findViewById(R.id.txtTestNum);
            // The tile's number is read by reflection from a field named text and equals position
            // + 1.
            assertEquals(String.valueOf(i + 1), ReflectionHelpers.getField(tile, "text"));
        }

        // Row 1 is tapped, so num_file carries the 0-based position 1 while the tile shows 2.
        adapter.getView(1, null, list).findViewById(R.id.rootTopic).performClick();
        Intent intent = shadowOf(lessons).getNextStartedActivity();
        assertEquals(LessonGrammarContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Past Simple", intent.getStringExtra("file_name"));
        assertEquals(1, intent.getIntExtra("num_file", -1));

        // The back icon finishes the list screen.
        lessons.findViewById(R.id.back_icon).performClick();
        assertTrue(lessons.isFinishing());
    }

    @Test
    public void contentShowsTitleAndPageAndBackCloses() {
        // These extras match what the list sends for Past Simple.
        Intent intent = new Intent().putExtra("file_name", "Past Simple").putExtra("num_file", 1);
        LessonGrammarContentActivity content = Robolectric.buildActivity(LessonGrammarContentActivity.class, intent).setup().get();
        assertEquals("Past Simple", ((TextView) content.findViewById(R.id.app_title)).getText().toString());
        // The shadow keeps the last loadData call, and the page begins with the lesson name as an
        // h2 heading.
        String page = shadowOf((WebView) content.findViewById(R.id.webView)).getLastLoadData().data;
        assertTrue(page, page.startsWith("<html><body><h2>Past Simple</h2>"));

        content.findViewById(R.id.back_icon).performClick();
        assertTrue(content.isFinishing());
    }
}
