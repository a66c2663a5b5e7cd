package com.valtabex.qq.goodtilibrary.service.model;

/**
 * The user's right and wrong answer counts in a chapter, returned after each answer.
 */
public class RightOrWrongNumEntity {

    private int correctCount;
    private int incorrectCount;

    public int getCorrectCount() {
        return correctCount;
    }

    public int getIncorrectCount() {
        return incorrectCount;
    }
}
