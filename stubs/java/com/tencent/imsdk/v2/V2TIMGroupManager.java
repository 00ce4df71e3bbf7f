// Stand-in for the Tencent IM SDK's V2TIMGroupManager (com.tencent.imsdk.v2, not served): member
// lists, counts and mutes of the in-process groups in StandInCloud.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    private static final int FILTER_ALL = 0;
    private static final int FILTER_OWNER = 1;
    private static final int FILTER_COMMON = 4;

    V2TIMGroupManager() {
    }

    /** All members in one page (nextSeq is ignored). Filter 0 all, 1 owner, 2 admins (none), 4 the rest. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        if (StandInCloud.current() == null) {
            StandInCloud.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        StandInCloud.Group group = StandInCloud.group(groupID);
        if (group == null) {
            StandInCloud.fail(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        for (String id : StandInCloud.members(groupID)) {
            boolean owner = id.equals(group.owner);
            if (filter == FILTER_ALL || (filter == FILTER_OWNER && owner) || (filter == FILTER_COMMON && !owner)) {
                list.add(StandInCloud.memberInfo(id));
            }
        }
        StandInCloud.ok(callback, new V2TIMGroupMemberInfoResult(list));
    }

    public void getGroupOnlineMemberCount(String groupID, V2TIMValueCallback<Integer> callback) {
        if (callback == null) return;
        if (StandInCloud.group(groupID) == null) {
            StandInCloud.fail(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found");
        } else {
            StandInCloud.ok(callback, StandInCloud.members(groupID).size());
        }
    }

    /** Mutes the user in the group for the given seconds; 0 lifts the mute. */
    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        if (StandInCloud.current() == null) {
            StandInCloud.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (StandInCloud.group(groupID) == null) {
            StandInCloud.fail(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found");
        } else {
            StandInCloud.mute(groupID, userID, seconds);
            StandInCloud.ok(callback);
        }
    }
}
