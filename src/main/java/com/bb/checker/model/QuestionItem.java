package com.bb.checker.model;

import java.util.List;

/**
 * One question of a test file: its choices and the 1-based number of the right one.
 */
public class QuestionItem {
    private String question;
    private List<String> answers;
    private int correctAnswer;
    private String description;

    public String getQuestion() {
        return question;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public String getDescription() {
        return description;
    }

    public int getNumOfAnswer() {
        return answers.size();
    }
}
