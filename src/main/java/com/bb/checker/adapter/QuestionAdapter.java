/*
 * Backs a list view that shows a whole test at once and records one choice per question. getView
 * binds each row from the QuestionList and the choices array, and each choice's click listener
 * writes the 1-based choice into that array. submit later reads the array to count right and
 * skipped answers and passes the counts to the OnTestFinishListener. setShowAnswer switches every
 * row into a locked, coloured review and triggers a rebind. The choices array is sized once in the
 * constructor, so it matches the list only while the list keeps its size.
 */
package com.bb.checker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bb.checker.listener.OnTestFinishListener;
import com.bb.checker.model.QuestionItem;
import com.bb.checker.model.QuestionList;
import com.bb.english.checker.R;

/**
 * Adapter for a whole test as a list. Each row shows a question with its choices and remembers the
 * chosen one: choices[i] is 0 while question i is unanswered, otherwise the 1-based choice.
 */
public final class QuestionAdapter extends BaseAdapter {

    /**
     * A row has only three choice buttons, so a question with more than three answers shows just
     * its first three.
     */
    private static final int[] ANSWER_IDS = {R.id.btAnswer1, R.id.btAnswer2, R.id.btAnswer3};

    private Context context;
    private QuestionList questions;
    private OnTestFinishListener listener;
    private int[] choices;
    private boolean showAnswer = false;

    public QuestionAdapter(Context context, QuestionList questions, OnTestFinishListener listener) {
        this.context = context;
        this.questions = questions;
        this.listener = listener;
        choices = new int[questions.size()];
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Counts the right and the unanswered questions and hands them on with the total.
     */
    public void submit(String testFile) {
        int correct = 0;
        int skip = 0;
        // A wrong answer counts as neither right nor skipped, so the receiver derives wrong as
        // total − skip − correct. For example, choices {2, 0} against right answers {2, 1} give
        // correct 1, skip 1 and wrong 0.
        for (int i = 0; i < questions.size(); i++) {
            if (choices[i] == 0) skip++;
            else if (choices[i] == questions.get(i).getCorrectAnswer()) correct++;
        }
        listener.onTestFinished(testFile, skip, correct, questions.size());
    }

    /**
     * Shows the right answers in green and wrong choices in red, and locks the choices.
     */
    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question, parent, false);
        }
        // Rows are recycled, so the group's check is cleared before each button is re-checked from
        // choices[position]. Without this, a reused row would keep the previous question's
        // selection.
        QuestionItem item = questions.get(position);
        ((TextView) convertView.findViewById(R.id.txtQuestion)).setText((position + 1) + ". " + item.getQuestion());
        ((RadioGroup) convertView.findViewById(R.id.groupAnswer)).clearCheck();
        for (int i = 0; i < ANSWER_IDS.length; i++) {
            RadioButton answer = (RadioButton) convertView.findViewById(ANSWER_IDS[i]);
            final int choice = i + 1;
            // Buttons past this question's answer count are hidden and skipped, so they keep no
            // stale text or listener effect.
            answer.setVisibility(i < item.getNumOfAnswer() ? View.VISIBLE : View.GONE);
            if (i >= item.getNumOfAnswer()) continue;
            answer.setText(item.getAnswers().get(i));
            answer.setChecked(choices[position] == choice);
            answer.setEnabled(!showAnswer);
            // In review the right choice turns green even when it was the one chosen, and a chosen
            // wrong choice turns red. Every other button, and every button outside review, stays
            // transparent.
            int color = Color.TRANSPARENT;
            if (showAnswer && choice == item.getCorrectAnswer()) {
                color = context.getResources().getColor(R.color.correctAnswer);
            } else if (showAnswer && choice == choices[position]) {
                color = context.getResources().getColor(R.color.bg_red);
            }
            answer.setBackgroundColor(color);
            // Each bind sets a fresh listener that captures this row's position, so a recycled
            // view never writes into the old question's slot. Buttons disabled in review take no
            // clicks, so the choices stay fixed.
            answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choices[position] = choice;
                }
            });
        }
        return convertView;
    }
}
