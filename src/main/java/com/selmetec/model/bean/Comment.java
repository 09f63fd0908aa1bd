/*
 * Models one article comment with its author, text, location, time, reply and favour counts, like
 * flag and replies; every field has a getter and setter, and Reply is a nested pair of replier
 * name and text.
 */
package com.selmetec.model.bean;

import java.util.List;

/**
 * One comment under an article, read by FastJson, which fills it through the setters.
 * createDatetime is text ("yyyy-MM-dd HH:mm:ss"), like is "1" when liked and "0" when not.
 */
public class Comment {
    private String commentId;
    private String userId;
    private String nickname;
    private String headerUrl;
    private String content;
    private String location;
    /**
     * Kept as text; sorting or comparing needs parsing with the stated pattern.
     */
    private String createDatetime;
    /**
     * replyCount is stored apart from replyList; nothing here keeps the two in step.
     */
    private int replyCount;
    private int favourCount;
    /**
     * like is text, not a boolean, so compare it with "1" through equals; a missing value leaves
     * it null.
     */
    private String like;
    /**
     * Stays null unless set, so check before iterating.
     */
    private List<Reply> replyList;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * Counts are set as given; nothing here rejects a negative number.
     */
    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getFavourCount() {
        return favourCount;
    }

    public void setFavourCount(int favourCount) {
        this.favourCount = favourCount;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public List<Reply> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<Reply> replyList) {
        // The list is stored by reference, so later changes to it show through the comment.
        this.replyList = replyList;
    }

    /**
     * One reply to a comment: who wrote it and what.
     */
    public static class Reply {
        /**
         * Reply holds only the replier's nickname and text, no id or time.
         */
        private String nickname;
        private String replyContent;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }
    }
}
