package com.valtabex.qq.goodtilibrary.service.model;

/**
 * A question type of a chapter and the index of its first question.
 */
public class ClassifyIndexEntity {

    private String typeName;
    private int index;

    public String getTypeName() {
        return typeName;
    }

    public int getIndex() {
        return index;
    }
}
