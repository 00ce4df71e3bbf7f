// Stand-in for TUIKit's DraftInfo (com.tencent.qcloud.tuikit.tuiconversation, not served).
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import java.io.Serializable;

public class DraftInfo implements Serializable {
    /**
     * No setters here, so the draft text stays null and its time 0, unlike the real class.
     */
    private String draftText;
    private long draftTime;

    public String getDraftText() {
        return draftText;
    }

    public long getDraftTime() {
        return draftTime;
    }
}
