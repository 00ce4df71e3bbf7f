/*
 * Holds one top-level comment and, nested, one page of its replies, shaped as the server's JSON
 * and filled by deserialization; it has only getters. A reply carries its own author and the
 * nickname of the comment it answers, so a list can show who replied to whom without a further
 * lookup.
 */
package com.ixvera.blackrabbit.ui.home.bean;

import java.util.List;

/**
 * A top-level comment of a post with the first page of its replies (childrenPageVO.records).
 */
public class DynamicCommitBean {
    private String id;
    private String userId;
    private String userAvatar;
    private String userNickname;
    private String content;
    private String createTime;
    /**
     * Stays null when the JSON has no childrenPageVO, so callers must check it before reading
     * records.
     */
    private ChildrenPageVODTO childrenPageVO;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ChildrenPageVODTO getChildrenPageVO() {
        return childrenPageVO;
    }

    public static class ChildrenPageVODTO {
        /**
         * Likewise null, not empty, when the page carries no records key.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        /**
         * A reply; replyUserNickname is the author of the comment it answers.
         */
        public static class RecordsDTO {
            private String id;
            private String userAvatar;
            private String userNickname;
            private String replyUserNickname;
            private String content;
            private String createTime;

            public String getId() {
                return id;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getUserNickname() {
                return userNickname;
            }

            public String getReplyUserNickname() {
                return replyUserNickname;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
