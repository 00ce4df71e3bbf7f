// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served): see StandInCloud.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    V2TIMGroupMemberFullInfo() {
    }
}
