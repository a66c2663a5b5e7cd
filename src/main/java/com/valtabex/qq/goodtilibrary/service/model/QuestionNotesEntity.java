package com.valtabex.qq.goodtilibrary.service.model;

/**
 * The user's note on a question.
 */
public class QuestionNotesEntity {

    private int id;
    private String content;
    /**
     * Image addresses joined with ",".
     */
    private String images;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }
}
