/*
 * Read through the getters only; each record holds one gift with its giver's name and avatar.
 */
package com.ixvera.blackrabbit.ui.live.bean;

import java.util.List;

/**
 * `live/liveGift/list`: the gifts a live received, one page, and their total in gold.
 */
public class LiveGiftBean {
    /**
     * An int, while each record's goldNum is a Double.
     */
    private int giftGoldSum;
    private PageListDTO pageList;

    public int getGiftGoldSum() {
        return giftGoldSum;
    }

    public PageListDTO getPageList() {
        return pageList;
    }

    public static class PageListDTO {
        private List<RecordsDTO> records;

        /**
         * null when the response has no records array.
         */
        public List<RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {
            private String giftName;
            /**
             * Boxed: it is null when absent, so unboxing it throws NullPointerException.
             */
            private Double goldNum;
            private String userNickname;
            private String giftUrl;
            private String userAvatar;

            public String getGiftName() {
                return giftName;
            }

            public Double getGoldNum() {
                return goldNum;
            }

            public String getUserNickname() {
                return userNickname;
            }

            public String getGiftUrl() {
                return giftUrl;
            }

            public String getUserAvatar() {
                return userAvatar;
            }
        }
    }
}
