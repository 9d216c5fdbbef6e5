/*
 * Builds a mixed test from randomly chosen question files and shuffles all their questions into
 * one list. Submission is handed to QuestionAdapter, which reports back through onTestFinished.
 * That callback passes the score to a_2, opens ResultActivity with the counts and the color, and
 * allows back navigation. On resume, static flags on a_2 either switch the screen to show answers
 * with a close button or finish it, and onDestroy clears both flags.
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
import com.bb.checker.model.QuestionList;
import com.bb.english.checker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class BigTestActivity extends BaseActivity implements OnTestFinishListener {

	private QuestionAdapter adapter;
	private ListView questionList;
	private Button submitButton;
    private int color;

	private boolean canExit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate because BaseActivity.onCreate looks up the
		// header views in it.
		setContentView(R.layout.activity_question);
		super.onCreate(savedInstanceState);
        questionList = (ListView) this.findViewById(R.id.list_question);
		submitButton = (Button) this.findViewById(R.id.btn_submit);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				adapter.submit("bigtest");
			}
		});
		// A failure while loading is only printed, and the code after the try block still colors
		// the header and handles the ad.
		try{
			this.setHeaderTitle("BIG TEST");
			QuestionList qList = new QuestionList();
			ArrayList<Integer> list = new ArrayList<Integer>();
			// pick up to 10 distinct random test files
            for (int i = 0; i < 10; i++) {
				
				// nextInt(555)+1 gives 1 to 555, the same span as TestManager.AllTest; a repeated
				// draw is dropped, so between 1 and 10 files are loaded.
				int rand= new Random().nextInt(555)+1;
				if(!list.contains(rand)){
					list.add(rand);
				}
			}
			for (int i = 0; i < list.size(); i++) {
				// Each number becomes an asset name such as "37.json", and that file's questions
				// are appended to the combined list.
				qList.addAll(QuestionLoader.getInstance().loadQuestions(this, list.get(i)+".json"));
			}
			// Shuffling mixes questions from different files instead of keeping each file's
			// questions together.
			Collections.shuffle(qList);
			adapter = new QuestionAdapter(this, qList, this);
			questionList.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
        a_2.b = false;
        // When the caller sends no "color" extra, the bg_button resource color is used.
        color = getIntent().getIntExtra("color", getResources().getColor(R.color.bg_button));
        setHeaderColor(color);
        submitButton.setBackgroundColor(color);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adReq = new AdRequest.Builder().build();
        if (a_2.a(this)) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adReq);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }



    @Override
    public void onTestFinished(String idFile, int skip, int numCorrect, int total) {
        // The score is a whole percentage, for example 7 correct of 10 gives 0.7 and then 70.
        a_2.a(this, idFile, (int) ((float) (numCorrect * 1.0 / total) * 100.0F));

        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("total_question", total);
        intent.putExtra("num_correct", numCorrect);
        intent.putExtra("test_name", (String) null);
        intent.putExtra("test_file", idFile);
        intent.putExtra("skip", skip);
        intent.putExtra("color", color);
        intent.putExtra("isBigTest", true);
        startActivity(intent);
        // After the results screen is started, the next back press leaves this screen without the
        // warning toast.
        canExit = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        a_2.a = false;
        a_2.b = false;
    }

    /**
     * When a_2.a is set, the submit button becomes CLOSE, the adapter shows answers and a click
     * finishes; when a_2.b is set, the screen finishes at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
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

        if (a_2.b)
            finish();

    }

    @Override
    public void onBackPressed() {
        // Before a test is finished, the first back press only shows a toast; canExit is then set,
        // so a second press leaves.
        if (canExit) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, getString(R.string.back_exist), Toast.LENGTH_SHORT).show();
        }
        canExit = true;
    }

}
