/*
 * Shows one part of the test catalogue as a topic list and forwards a tapped topic to
 * TestListActivity with the topic's question range and tile colour. The ad banner loads only when
 * a_2.a(Context) reports a connected network.
 */
package com.bb.checker.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.akexorcist.roundcornerprogressbar.a_2;
import com.bb.checker.adapter.TestIndexAdapter;
import com.bb.checker.listener.OnTestSelectListener;
import com.bb.checker.model.TestIndex;
import com.bb.checker.model.TestManager;
import com.bb.english.checker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Lists the test topics whose positions in TestManager.AllTest fall in the inclusive range
 * TestManager.TestIndex[index]. A tap opens the topic's test grid.
 */
public class TopPicTestActivity extends BaseActivity implements OnTestSelectListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lesson_grammar_base);
        super.onCreate(savedInstanceState);

        // When the extra is missing, the screen falls back to part 0.
        int index = getIntent().getIntExtra("index", 0);
        setHeaderTitle("TESTS PART " + (index + 1));
        int[] range = TestManager.TestIndex[index];
        // The end of subList is exclusive, hence the + 1. The range is copied into a list of its
        // own rather than kept as a view over AllTest.
        ArrayList<TestIndex> topics = new ArrayList<TestIndex>(TestManager.AllTest.subList(range[0], range[1] + 1));
        ListView topicList = (ListView) findViewById(R.id.listTopic);
        topicList.setAdapter(new TestIndexAdapter(topics, this, this));

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (a_2.a(this)) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        } else mAdView.setVisibility(View.GONE);
    }

    @Override
    public void onTestIndexSelected(TestIndex index, int color) {
        Intent intent = new Intent(this, TestListActivity.class);
        intent.putExtra("test_name", index.getTestName());
        // Start and end are inclusive question file numbers, so a topic with start 310 and end 362
        // holds 53 tests.
        intent.putExtra("start_question", index.getStart());
        intent.putExtra("end_question", index.getEnd());
        intent.putExtra("color", color);
        startActivity(intent);
    }

    @Override
    public void onFileSelected(String fileIndex, int color) {
    }
}
