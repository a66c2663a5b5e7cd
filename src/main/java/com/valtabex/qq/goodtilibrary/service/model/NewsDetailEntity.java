/*
 * Gson fills it from the news/detail answer, and it is passed to getNewsDetailSuccess.
 */
package com.valtabex.qq.goodtilibrary.service.model;

public class NewsDetailEntity {

    private String title;
    /**
     * The article body as HTML.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
