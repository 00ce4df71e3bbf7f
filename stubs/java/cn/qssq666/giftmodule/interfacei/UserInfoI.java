// Stand-in for the gift animation module's cn.qssq666.giftmodule.interfacei.UserInfoI: the sender
// shown in a GiftAnimLayout bar.
package cn.qssq666.giftmodule.interfacei;

public interface UserInfoI {
    String getFace();

    String getUserId();

    String getName();
}
