/*
 * Runs a test one question at a time: the questions come from the JSON file named by test_file,
 * and previous and next steps come from swipes on the root layout or from the pre and next
 * handlers. The answers array holds the chosen option for each question, 1 to 3, with 0 meaning
 * unanswered, and showQuestion redraws a question from it, so going back shows earlier choices.
 * Once next is pressed on the last question with every answer given, the score is computed, stored
 * and shown in ResultActivity, and this screen closes.
 */
package com.bb.checker.view;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.akexorcist.roundcornerprogressbar.a_2;
import com.bb.checker.QuestionLoader;
import com.bb.checker.model.QuestionItem;
import com.bb.checker.model.QuestionList;
import com.bb.english.checker.R;

public class QuestionActivity2 extends BaseActivity implements View.OnClickListener {

    private LinearLayout rootLayout;
    private QuestionList questions;
    private QuestionItem currentQuestion;
    /**
     * Zero-based position of the question on screen; previousQuestion and nextQuestion keep it
     * between 0 and questionCount - 1.
     */
    private int index;
    private TextView descriptionView;
    private TextView questionView;
    private TextView numberView;
    private LinearLayout hintLayout;
    /**
     * Filled in onCreate from the three answer views; slot i shows answer i + 1, which is why a
     * choice maps to choice - 1.
     */
    private TextView[] answerButtons = new TextView[]{
            null, null, null
    };
    private RoundCornerProgressBar progressBar;
    /**
     * One slot per question, sized in onCreate; 0 means not answered, otherwise the 1-based
     * choice.
     */
    private int[] answers;
    /**
     * Counts answer clicks, not distinct questions: a question answered again after going back
     * adds one more.
     */
    private int answeredCount;
    private int questionCount;
    private String testName;
    private String testFile;

    /**
     * Does nothing for choice 0. Otherwise the hint is shown, a wrong choice and the hint
     * background are painted bg_red with the choice struck through, and the correct option is
     * always painted correctAnswer, so after a wrong answer both are marked; the correct answer is
     * read as 1-based, like choice.
     */
    private void showAnswerFeedback(int choice, boolean buttonsEnabled) {
        if (choice > 0) {
            hintLayout.setVisibility(View.VISIBLE);
            if (currentQuestion.getCorrectAnswer() != choice) { //wrong answer
                descriptionView.setBackgroundColor(getResources().getColor(R.color.bg_red));
                answerButtons[choice - 1].setBackgroundColor(getResources().getColor(R.color.bg_red));
                answerButtons[choice - 1].setTextColor(getResources().getColor(R.color.white));
                // Strike-through is OR-ed onto the existing flags; showQuestion clears all flags
                // with 0 before the next question.
                answerButtons[choice - 1].setPaintFlags(answerButtons[choice - 1].getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            answerButtons[currentQuestion.getCorrectAnswer() - 1].setBackgroundColor(getResources().getColor(R.color.correctAnswer));
            answerButtons[currentQuestion.getCorrectAnswer() - 1].setTextColor(getResources().getColor(R.color.white));
            // onClick passes false so one showing takes one answer; showQuestion passes true so a
            // revisited answered question can be changed.
            setAnswerButtonsEnabled(buttonsEnabled);
        }
    }

    private void setAnswerButtonsEnabled(boolean enabled) {
        for (int i = 0; i < 3; i++) {
            answerButtons[i].setEnabled(enabled);
        }
    }

    /**
     * Resets every button and the hint to the unanswered look before filling in the question,
     * since the same views serve every question; hiding all three first means a question with two
     * answers shows only two buttons.
     */
    private void showQuestion(int number) {
        progressBar.a(0.0F);
        hintLayout.setVisibility(View.GONE);
        descriptionView.setBackgroundColor(getResources().getColor(R.color.correctAnswer));
        setAnswerButtonsEnabled(true);
        for (int i = 0; i < 3; i++) {
            answerButtons[i].setVisibility(View.GONE);
            answerButtons[i].setBackgroundColor(getResources().getColor(R.color.bg_question));
            answerButtons[i].setTextColor(getResources().getColor(R.color.black_overlay));
            answerButtons[i].setPaintFlags(0);
        }
        // The counter reads the index field, not number; every caller passes index, so the two
        // agree.
        numberView.setText((index + 1) + "/" + questionCount);
        currentQuestion = questions.get(number);
        for (int i = 0; i < currentQuestion.getNumOfAnswer(); i++) {
            answerButtons[i].setVisibility(View.VISIBLE);
            answerButtons[i].setText(currentQuestion.getAnswers().get(i));
        }
        questionView.setText(currentQuestion.getQuestion());
        descriptionView.setText(currentQuestion.getDescription());
        // Progress as a percent of questionCount: 3 clicks out of 12 questions gives 25.
        progressBar.a((float) (answeredCount * 1.0 / questionCount) * 100.0F);
        // Replays a stored answer with buttons left enabled, so returning to an answered question
        // shows its feedback and still allows a new choice.
        showAnswerFeedback(answers[number], true);
    }

    private void nextQuestion() {
        index++;
        // Past the last question the index is clamped back; unless every slot is non-zero nothing
        // else happens and the last question stays on screen.
        if (index >= questionCount) {
            index = questionCount - 1;
            boolean allAnswered = true;
            for (int i = 0; i < questionCount; i++) {
                if (answers[i] == 0) {  //not answered
                    allAnswered = false;
                    break;
                }
            }
            if (allAnswered) {
                // No skip or color extra is sent, so the result screen falls back to 0 skips and
                // its default header colour.
                Intent intent = new Intent(this, ResultActivity.class);
                intent.putExtra("total_question", questions.size());
                int numCorrect = countCorrectAnswers();
                intent.putExtra("num_correct", numCorrect);
                intent.putExtra("test_name", testName);
                intent.putExtra("test_file", testFile);
                intent.putExtra("test_index", getIntent().getIntExtra("test_index", 0));
                startActivity(intent);
                // The rate is stored under testFile, the key the test grid reads. 5 of 8 gives 62.
                int result_rate = (int) ((float) (numCorrect * 1.0 / questions.size()) * 100.0F);
                a_2.a(this,testFile,result_rate);
                // This screen closes once the result screen starts, so back from the result does
                // not return here.
                finish();
            }
        } else {
            showQuestion(index);
        }
    }

    private void previousQuestion() {
        index--;
        // At the first question the decrement is undone and the view is not redrawn.
        if (index >= 0) showQuestion(index);
        else index = 0;
    }

    /**
     * Compares each stored choice with the correct answer; an unanswered 0 counts as wrong as long
     * as correct answers are 1-based, as showAnswerFeedback takes them.
     */
    private int countCorrectAnswers() {
        int correct = 0;
        for (int i = 0; i < questions.size(); i++) {
            QuestionItem questionItem = questions.get(i);
            if (questionItem.getCorrectAnswer() == answers[i]) correct++;
        }

        return correct;
    }

    /**
     * Horizontal positions of the last touch-down and touch-up on the root layout, compared in its
     * touch listener.
     */
    private float downX;
    private float upX;

    /**
     * Called on a swipe from left to right; shows the previous question.
     */
    public final void onSwipeRight() {
        previousQuestion();
    }

    /**
     * Called on a swipe from right to left; shows the next question.
     */
    public final void onSwipeLeft() {
        nextQuestion();
    }

    /**
     * Toggles the explanation panel, which showAnswerFeedback also opens once an answer is given.
     */
    public void help(View ignored) {
        if (hintLayout.getVisibility() == View.VISIBLE) {
            hintLayout.setVisibility(View.GONE);
        } else hintLayout.setVisibility(View.VISIBLE);
    }

    public void next(View ignored) {
        nextQuestion();
    }

    @Override
    public void onClick(View view) {
        // Stays 0 for an unknown view id; only the three answer views are registered with this
        // listener.
        int choice = 0;
        switch (view.getId()) {
            case R.id.btAnswer1:
                choice = 1;
                break;
            case R.id.btAnswer2:
                choice = 2;
                break;
            case R.id.btAnswer3:
                choice = 3;
                break;
        }
        // Counter, stored answer and feedback are updated together; index must still point at the
        // question on screen.
        answeredCount++;
        answers[index] = choice;
        showAnswerFeedback(choice, false);
    }

    public void pre(View ignored) {
        previousQuestion();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.content_test);
        super.onCreate(savedInstanceState);
        testName = getIntent().getStringExtra("test_name");
        questionView = (TextView) findViewById(R.id.txtQuestion);
        answerButtons[0] = (TextView) findViewById(R.id.btAnswer1);
        answerButtons[1] = (TextView) findViewById(R.id.btAnswer2);
        answerButtons[2] = (TextView) findViewById(R.id.btAnswer3);
        numberView = (TextView) findViewById(R.id.txtQuestionNumber);
        descriptionView = (TextView) findViewById(R.id.txtHint);
        hintLayout = (LinearLayout) findViewById(R.id.hitRoot);
        rootLayout = (LinearLayout) findViewById(R.id.rootView);
        progressBar = (RoundCornerProgressBar) findViewById(R.id.progressAnswer);

        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    // Returning true for the down event keeps the following up event coming to
                    // this listener.
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        upX = event.getX();
                        // A swipe must cover more than 150 pixels horizontally; shorter moves are
                        // ignored and vertical movement is not checked.
                        final float deltaX = 150;
                        if (Math.abs(upX - downX) > deltaX) {
                            // swipe from left to right detected
                            if (upX > downX) {
                                onSwipeRight();
                            } else {
                                onSwipeLeft();
                            }
                        }

                        return true;
                    }
                }
                return true;
            }
        });
        for (int i = 0; i < 3; i++) {
            answerButtons[i].setOnClickListener(this);
        }


        // Set before the first showQuestion, which reads index, answeredCount and answers.
        index = 0;
        answeredCount = 0;
        testFile = getIntent().getStringExtra("test_file");
        setHeaderTitle(testName + " TEST " + getIntent().getIntExtra("test_index", 0));
        questions = QuestionLoader.getInstance().loadQuestions(this, testFile + ".json");
        questionCount = questions.size();
        // Java zero-fills the array, so every question starts unanswered.
        answers = new int[questionCount];

        showQuestion(index);
    }
}
