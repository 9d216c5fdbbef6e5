package com.bb.checker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One question of a test file: its choices and the 1-based number of the right one. The asset keys
 * are short (q, a, c, d) to keep the 555 test files small.
 */
public class QuestionItem {
    @SerializedName("q")
    private String question;
    @SerializedName("a")
    private List<String> answers;
    @SerializedName("c")
    private int correctAnswer;
    @SerializedName("d")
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
