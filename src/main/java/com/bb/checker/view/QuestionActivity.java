/*
 * Runs one test as a scrolling list: onCreate loads the questions from the JSON file named by the
 * test_file extra into a QuestionAdapter, and the submit button asks the adapter to grade them.
 * The adapter reports back through onTestFinished, which records the percentage under the test
 * file key and opens ResultActivity. The static flags a_2.a and a_2.b, written by ResultActivity,
 * are read in onResume to decide whether to switch into answer review or to close this screen.
 */
package com.bb.checker.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.a_2;
import com.bb.checker.QuestionLoader;
import com.bb.checker.adapter.QuestionAdapter;
import com.bb.checker.listener.OnTestFinishListener;
import com.bb.english.checker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class QuestionActivity extends BaseActivity implements OnTestFinishListener {

    private QuestionAdapter adapter;
    private ListView listView;
    private Button submitButton;
    /**
     * Stays false until a result screen was opened or back was pressed once; only then does back
     * leave the screen.
     */
    private boolean resultShown = false;

    private String testName;
    private int color;

    @Override
    public void onBackPressed() {
        if (resultShown) super.onBackPressed();
        else
            Toast.makeText(this, getString(R.string.back_exist), Toast.LENGTH_SHORT).show();
        // Set even on the first press, so the toast warns once and a second back press exits.
        resultShown = true;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        setContentView(R.layout.activity_question);

        super.onCreate(icicle);

        listView = (ListView) findViewById(R.id.list_question);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setVisibility(View.VISIBLE);
        testName = getIntent().getStringExtra("test_name");

        final String testFile = getIntent().getStringExtra("test_file");

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // testFile is captured from the intent; the adapter receives it and hands it back
                // in onTestFinished.
                adapter.submit(testFile);
            }
        });

        // If loading throws, the stack trace is printed and the list gets no adapter.
        try {
            setHeaderTitle(testName + " TEST " + getIntent().getIntExtra("test_index", 0));
            adapter = new QuestionAdapter(this, QuestionLoader.getInstance().loadQuestions(this, testFile + ".json"), this);
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared on each new test so a close request left over from an earlier result screen does
        // not finish this one in onResume.
        a_2.b = false;

        color = getIntent().getIntExtra("color", getResources().getColor(R.color.bg_button));
        setHeaderColor(color);

        submitButton.setBackgroundColor(color);

        AdView mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        if (a_2.a(this)) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        } else mAdView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both review flags are reset when the test screen goes away, so a later test starts in
        // normal mode.
        a_2.a = false;
        a_2.b = false;

    }

    @Override
    protected void onResume() {
        super.onResume();

        // a_2.a is true after ResultActivity.viewAnswer: the submit button turns into CLOSE and
        // the adapter is told to show answers.
        if (a_2.a) {
            submitButton.setText("CLOSE");
            adapter.setShowAnswer(a_2.a);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }

        // a_2.b is true after the result screen's close or retest, so this test screen finishes
        // too instead of coming back into view.
        if (a_2.b) {
            finish();
        }


    }

    @Override
    public void onTestFinished(String testFile, int skip, int correct, int total) {
        // Integer percent, truncated: 7 of 9 gives 0.777..., then 77.77, then 77.
        int correct_rate = (int) ((float) (correct * 1.0 / total) * 100.0F);
        a_2.a(this, testFile, correct_rate);
        Intent intent = new Intent(QuestionActivity.this, ResultActivity.class);
        intent.putExtra("total_question", total);
        intent.putExtra("num_correct", correct);
        intent.putExtra("test_name", testName);
        intent.putExtra("test_file", testFile);
        intent.putExtra("test_index", getIntent().getIntExtra("test_index", 0));
        intent.putExtra("skip", skip);
        intent.putExtra("color", color);

        // The result screen also gets skip and color, which it uses for the pie slices and its
        // header.
        startActivity(intent);

        // After a result was shown, back may leave without the warning toast.
        resultShown = true;
    }
}
