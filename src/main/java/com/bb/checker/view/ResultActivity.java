/*
 * Shows the score of a finished test as a pie chart of correct, wrong and skipped answers, with
 * the counts and the truncated percentage, all taken from intent extras. Its three button handlers
 * end this screen and steer the test screen underneath through the static flags a_2.a and a_2.b:
 * close makes it finish as well, viewAnswer sends it into answer review, and reTest starts the
 * test again. An ad is loaded only when a_2.a(this) returns true.
 */
package com.bb.checker.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.a_2;
import com.bb.english.checker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

public class ResultActivity extends BaseActivity {

    private PieChartView pieChart;
    private PieChartData chartData;
    private TextView totalView;
    private TextView correctView;
    private TextView skipView;
    private TextView wrongView;
    private Button retestButton;
    /**
     * Read from the isBigTest extra; neither shown sender puts it, so for them it is false and
     * reTest restarts QuestionActivity.
     */
    private boolean isBigTest;
    private int correctCount, totalCount;
    private int skipCount;
    private String testFile;
    private String testName;

    /**
     * a_2.b true with a_2.a false makes QuestionActivity finish in onResume, so closing here also
     * leaves the test.
     */
    public void close(View v) {
        finish();
        a_2.a = false;
        a_2.b = true;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.test_result);
        super.onCreate(savedInstanceState);

        setHeaderColor(getIntent().getIntExtra("color", getResources().getColor(R.color.bg_button)));

        setHeaderTitle("Test Result");
        pieChart = (PieChartView) findViewById(R.id.chart);
        // Both callbacks are empty, so touching a slice triggers nothing beyond the chart's own
        // handling.
        pieChart.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
            }

            @Override
            public void onValueDeselected() {
            }
        });
        skipView = (TextView) findViewById(R.id.txtSkip);
        totalView = (TextView) findViewById(R.id.txtTotal);
        correctView = (TextView) findViewById(R.id.txtCorrect);
        wrongView = (TextView) findViewById(R.id.txtWrong);
        retestButton = (Button) findViewById(R.id.reTest);
        correctCount = getIntent().getIntExtra("num_correct", 0);
        totalCount = getIntent().getIntExtra("total_question", 0);
        isBigTest = getIntent().getBooleanExtra("isBigTest", false);
        if (isBigTest) {
            retestButton.setText("New Test");
        }
        skipCount = getIntent().getIntExtra("skip", 0);
        testFile = getIntent().getStringExtra("test_file");
        testName = getIntent().getStringExtra("test_name");
        List<SliceValue> values = new ArrayList<>();
        SliceValue correct = new SliceValue(correctCount, getResources().getColor(R.color.fbutton_color_green_sea));
        // Wrong is derived, not passed: total 20, correct 12 and skip 3 give a wrong slice of 5;
        // the same figure is printed below.
        SliceValue wrong = new SliceValue(totalCount - correctCount - skipCount, getResources().getColor(R.color.bg_red));
        SliceValue skip = new SliceValue(skipCount, getResources().getColor(R.color.fbutton_color_orange));
        values.add(correct);
        values.add(wrong);
        values.add(skip);
        chartData = new PieChartData(values);
        chartData.setHasLabels(true);
        chartData.setHasLabelsOnlyForSelected(false);
        chartData.setHasLabelsOutside(false);
        chartData.setHasCenterCircle(true);
        chartData.setCenterText1("Your Result");
        // The dimension is in pixels and the chart takes sp, so it is converted with the screen's
        // scaled density.
        chartData.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.text_question)));
        // Truncated percent: 12 of 20 gives 60. With total 0 and correct 0 the division gives NaN,
        // which the int cast turns into 0.
        int correct_rate = (int) ((float) (correctCount * 1.0 / totalCount) * 100.0F);
        chartData.setCenterText2(correct_rate + "%");
        chartData.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.text_size)));
        pieChart.setPieChartData(chartData);

        pieChart.startDataAnimation();

        correctView.setText("Correct: " + correctCount);
        skipView.setText("Skip: " + skipCount);
        wrongView.setText("Wrong: " + (totalCount - skipCount - correctCount));
        totalView.setText("Total: " + totalCount);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (a_2.a(this)) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        } else mAdView.setVisibility(View.GONE);
    }

    /**
     * Both branches pass on name, file and colour below, so the new run matches the old one.
     */
    public void reTest(View view) {
        Intent intent = null;
        if (!isBigTest) {
            intent = new Intent(ResultActivity.this, QuestionActivity.class);
            // The test keeps the number the grid gave it, handed on by the test screen.
            intent.putExtra("test_index", getIntent().getIntExtra("test_index", 0));
        } else {
            intent = new Intent(ResultActivity.this, BigTestActivity.class);
        }
        // With the standard launch mode, CLEAR_TOP finishes an existing instance of the target and
        // everything above it and starts a fresh one, so the test screen is not stacked twice.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("test_name", testName);
        intent.putExtra("test_file", testFile);
        intent.putExtra("color", getIntent().getIntExtra("color", getResources().getColor(R.color.bg_button)));
        startActivity(intent);
        // Set after startActivity; a new QuestionActivity clears it again in its onCreate.
        a_2.b = true;
        finish();
    }

    /**
     * a_2.a true and a_2.b false make QuestionActivity switch to answer review when it resumes
     * after this finish.
     */
    public void viewAnswer(View view) {
        a_2.a = true;
        a_2.b = false;
        finish();
    }
}
