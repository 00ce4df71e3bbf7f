/*
 * Wraps one page of report tags under records, each tag with a client-side checked flag that the
 * screen toggles.
 */
package com.ixvera.blackrabbit.ui.mine.bean;

import java.util.List;

/**
 * The page of report tags (currency/reportTag/list).
 */
public class ReportTypeBean {
    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    /** One tag; checked is the screen's own selection. */
    public static class Records {
        private String id;
        private String tagName;
        /**
         * transient excludes it from Java serialization; it is screen state only and starts false
         * on every new object.
         */
        private transient boolean checked;

        public String getId() {
            return id;
        }

        public String getTagName() {
            return tagName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
