// Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.constants.ConstantsAPI: the command
// type of a pay request and its response (same value as the real SDK).
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
