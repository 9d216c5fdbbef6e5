/*
 * Shows one grammar lesson: the title comes from the "file_name" extra and the body from the asset
 * grammar/<num_file>.html. The file is read into a string, passed through a_2.a with the constant
 * shown, and loaded into a WebView with zoom controls and JavaScript enabled. The banner ad
 * follows the same a_2.a(this) check as the other screens, and the back icon finishes the
 * activity.
 */
package com.bb.checker.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.a_2;
import com.bb.english.checker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LessonGrammarContentActivity extends AppCompatActivity {

	private WebView webView;
	private TextView titleText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lesson_content);
		AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adReq = new AdRequest.Builder().build();
        if (a_2.a(this)) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adReq);
        } else {
            mAdView.setVisibility(View.GONE);
        }
		titleText = (TextView) findViewById(R.id.app_title);
		titleText.setText(getIntent().getStringExtra("file_name"));
		View headerIcon = findViewById(R.id.back_icon);
		headerIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        	webView = (WebView) findViewById(R.id.webView);
                // num_file defaults to 0, so an intent without that extra reads grammar/0.html.
                String fileContent = readGrammarFile(getIntent().getIntExtra("num_file", 0)+".html", this);
    		webView.getSettings().setSupportZoom(true); 
    		webView.getSettings().setJavaScriptEnabled(true);
    		webView.getSettings().setDisplayZoomControls(true);
    		webView.getSettings().setBuiltInZoomControls(true);
    		// loadData takes the whole page as a string rather than loading it from a URL.
    		webView.loadData(a_2.a(fileContent, 89), "text/html; charset=utf-8", "UTF-8");
	}
	
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        return super.onKeyDown(keyCode, event);
	    }

	@Override
	public void onBackPressed() {
        super.onBackPressed();
	}

    /**
     * Reads an asset under grammar/ line by line and joins the lines with no separator. Any
     * exception while opening or reading is swallowed, so a missing file returns an empty string
     * and a failed read returns the text gathered so far.
     */
    private static String readGrammarFile(String filename, Context context) {
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        final StringBuilder sb = new StringBuilder();
        String line = "";
        try {
            inputStream = context.getResources().getAssets().open("grammar/"+filename,AssetManager.ACCESS_RANDOM);
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // Errors while closing are ignored, and if an earlier close throws, the later closes
            // in this block are skipped.
            try {
                if (inputStreamReader != null)
                	inputStreamReader.close();
                if (inputStream != null)
                	inputStream.close();
                if (bufferedReader != null)
                    bufferedReader.close();
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return sb.toString();
    }

}
