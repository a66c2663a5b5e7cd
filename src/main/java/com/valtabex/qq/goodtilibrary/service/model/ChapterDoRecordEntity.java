package com.valtabex.qq.goodtilibrary.service.model;

/**
 * Only named by a RealTiView callback that the chapter practice never receives.
 */
public class ChapterDoRecordEntity {
}
