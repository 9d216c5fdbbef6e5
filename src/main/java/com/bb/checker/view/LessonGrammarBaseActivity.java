/*
 * Base screen for lesson lists: it sets the shared layout and exposes its ListView as topicList.
 * It also makes the back icon finish the activity and shows or hides the banner ad.
 */
package com.bb.checker.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.akexorcist.roundcornerprogressbar.a_2;
import com.bb.english.checker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LessonGrammarBaseActivity extends AppCompatActivity {
	
	public ListView topicList;
	private ImageView backIcon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Because the layout is set here, subclasses call super.onCreate before they look up views
        // of their own.
        setContentView(R.layout.activity_lesson_grammar_base);

        backIcon = (ImageView) findViewById(R.id.back_icon);
        topicList = (ListView) findViewById(R.id.listTopic);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adReq = new AdRequest.Builder().build();
        // An ad is requested only when a_2.a(this) returns true; otherwise the ad view is set to
        // GONE and takes no space.
        if (a_2.a(this)) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adReq);
        } else {
            mAdView.setVisibility(View.GONE);
        }

	}
	

}
