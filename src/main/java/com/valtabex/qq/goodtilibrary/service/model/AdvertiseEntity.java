package com.valtabex.qq.goodtilibrary.service.model;

/**
 * The advert shown among a question's comments. linkTo says where a tap leads: 1 and 4 a rich
 * text, 3 a news article (content is its id), 6 a WeChat mini program (content is its user name,
 * url its path).
 */
public class AdvertiseEntity {

    private String title;
    private String image;
    private String content;
    private int linkTo;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public int getLinkTo() {
        return linkTo;
    }

    public String getUrl() {
        return url;
    }
}
