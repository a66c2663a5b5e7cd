package com.valtabex.qq.goodtilibrary.service.model;

/**
 * One local result of this practice run, kept in ConstantInfo.pResultList.
 */
public class PracticeResultEntity {

    private final boolean isRight;

    public PracticeResultEntity(boolean isRight) {
        this.isRight = isRight;
    }
}
