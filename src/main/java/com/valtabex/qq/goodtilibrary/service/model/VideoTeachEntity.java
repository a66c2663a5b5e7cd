package com.valtabex.qq.goodtilibrary.service.model;

/**
 * A video explanation of a question; playing it costs coin points until it is bought.
 */
public class VideoTeachEntity {

    private int id;
    private String url;
    private String thumbnail;
    private int coin;
    private boolean isBuy;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getCoin() {
        return coin;
    }

    public boolean isIsBuy() {
        return isBuy;
    }
}
