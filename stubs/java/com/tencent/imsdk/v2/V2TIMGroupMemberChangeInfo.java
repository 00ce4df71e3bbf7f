// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served): see StandInCloud.
package com.tencent.imsdk.v2;

/** A member change: reported to the group when a member is muted or unmuted. */
public class V2TIMGroupMemberChangeInfo {
    private final String userID;

    V2TIMGroupMemberChangeInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
