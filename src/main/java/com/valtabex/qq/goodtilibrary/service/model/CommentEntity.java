/*
 * Gson fills it from question/comments, and the list goes to getCommentDataSuccess. Only advertise
 * has a setter, so the advert row is an empty instance with its advertise set.
 */
package com.valtabex.qq.goodtilibrary.service.model;

/**
 * A comment on a question. The advert row among the comments is a CommentEntity that carries only
 * an advertise.
 */
public class CommentEntity {

    private int id;
    private String userName;
    private String userIcon;
    private String content;
    private int thumbUp;
    /**
     * Gson binds these fields by name, so renaming one stops it from reading the server's field of
     * that name. On an advert row they keep their defaults: 0, null and false.
     */
    private boolean thumbUpEd;
    private boolean isUserComment;
    private AdvertiseEntity advertise;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getContent() {
        return content;
    }

    public int getThumbUp() {
        return thumbUp;
    }

    public boolean isThumbUpEd() {
        return thumbUpEd;
    }

    public boolean isIsUserComment() {
        return isUserComment;
    }

    public AdvertiseEntity getAdvertise() {
        return advertise;
    }

    public void setAdvertise(AdvertiseEntity advertise) {
        this.advertise = advertise;
    }
}
