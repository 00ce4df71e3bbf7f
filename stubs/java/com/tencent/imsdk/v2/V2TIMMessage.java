// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served): see StandInCloud.
package com.tencent.imsdk.v2;

/** A sent group message, handed to the sender's callback. getTextElem() is null for custom ones. */
public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    private final String groupID;
    private final V2TIMTextElem textElem;

    V2TIMMessage(String groupID, V2TIMTextElem textElem) {
        this.groupID = groupID;
        this.textElem = textElem;
    }

    public String getGroupID() {
        return groupID;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }
}
