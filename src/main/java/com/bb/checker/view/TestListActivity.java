/*
 * Shows a grid of numbered tests covering the range from the start_question to the end_question
 * extra, one cell per number. Each cell shows its place in the grid and a bar coloured by the
 * value a_2.a returns for that number as a key. Tapping a cell sends the number as the test file
 * name to onFileSelected, which opens QuestionActivity; onResume refreshes the grid so scores
 * written by a finished test show on return.
 */
package com.bb.checker.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.akexorcist.roundcornerprogressbar.a_2;
import com.bb.checker.listener.OnTestSelectListener;
import com.bb.checker.model.TestIndex;
import com.bb.english.checker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TestListActivity extends BaseActivity implements OnTestSelectListener {

    private GridView gridView;
    /**
     * Both bounds are inclusive; with the defaults of 0 the grid still shows one cell, holding
     * item 0.
     */
    private int startQuestion;
    private int endQuestion;

    private TestNumAdapter adapter;
    private String testName;
    private int color;

    @Override
    protected void onCreate(Bundle icicle) {
        setContentView(R.layout.activity_test_list);

        super.onCreate(icicle);

        testName = getIntent().getStringExtra("test_name");
        setHeaderTitle(testName + " TEST");

        gridView = (GridView) findViewById(R.id.gridview);

        startQuestion = getIntent().getIntExtra("start_question", 0);
        endQuestion = getIntent().getIntExtra("end_question", 0);

        color = getIntent().getIntExtra("color", getResources().getColor(R.color.bg_button));
        setHeaderColor(color);

        adapter = new TestNumAdapter(this, startQuestion, endQuestion, this, color);
        gridView.setAdapter(adapter);

        AdView mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        if (a_2.a(this)) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        } else mAdView.setVisibility(View.GONE);


    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    /**
     * Left empty; grid taps arrive through onFileSelected.
     */
    @Override
    public void onTestIndexSelected(TestIndex testIndex, int index) {

    }

    @Override
    public void onFileSelected(String file, int index) {
        // The file name goes into test_file; QuestionActivity adds .json before loading it.
        Intent intent = new Intent(this, QuestionActivity.class);
        intent.putExtra("test_file", file);
        intent.putExtra("test_name", testName);
        // index is the 1-based grid position, shown in the test title, not the file number.
        intent.putExtra("test_index", index);
        intent.putExtra("color", color);
        startActivity(intent);
    }

    final class TestNumAdapter extends BaseAdapter {

        private Context context;
        private int startNum;
        private int endNum;

        private String tag = "TINH_TestNumAdapter";

        public OnTestSelectListener listener;
        private int color;

        public TestNumAdapter(Context context, int startNum, int endNum, OnTestSelectListener listener, int color) {
            this.startNum = startNum;
            this.endNum = endNum;
            this.context = context;
            this.listener = listener;
            this.color = color;
        }

        @Override
        public int getCount() {
            // Inclusive range: 11 to 20 gives 10 cells.
            return endNum - startNum + 1;
        }

        @Override
        public Object getItem(int position) {
            // Items are the test numbers themselves, boxed as Integer: position 0 in 11 to 20
            // gives 11.
            return startNum + position;
        }

        @Override
        public long getItemId(int position) {
            return startNum + position;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Rows are reused; everything below is set again for each position so a recycled row
            // shows its new number.
            if (convertView == null) {
                LayoutInflater li = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = li.inflate(R.layout.item_test_num,
                        parent, false);
            }

            RoundedLetterView textView = (RoundedLetterView) convertView
                    .findViewById(R.id.txtTestNum);

            // The label is the 1-based position, while the file and score key is getItem: position
            // 0 shows 1 but opens file 11.
            textView.setText(position + 1 + "");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFileSelected(getItem(position) + "", position + 1);
                }
            });

            // Calls RoundedLetterView's override, which only recolours its circle paint.
            textView.setBackgroundColor(color);
            // Keyed by the same string that becomes test_file, the key the test screens pass their
            // percent under.
            int rate = a_2.a(context, getItem(position) + "");

            RoundCornerProgressBar progressBar = (RoundCornerProgressBar) convertView.findViewById(R.id.progressAnswer);
            // a(0) is called on every row first, so a recycled row whose rate is 0 or below gets
            // only this call.
            progressBar.a(0);
            if (rate > 0) {
                progressBar.a(rate);
                // Bands: 70 and up uses bg_button, 40 to 69 warning, 1 to 39 bg_red; a rate of 62
                // falls in the warning band.
                if (rate >= 70)
                    progressBar.b(getResources().getColor(R.color.bg_button));
                else if (rate >= 40 && rate < 70)
                    progressBar.b(getResources().getColor(R.color.warning));
                else progressBar.b(getResources().getColor(R.color.bg_red));
            }


            return convertView;
        }
    }
}
