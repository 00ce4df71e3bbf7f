// Stand-in for the gift animation module's cn.qssq666.giftmodule.interfacei.GiftModelI: a gift
// to show in a GiftAnimLayout bar.
package cn.qssq666.giftmodule.interfacei;

public interface GiftModelI {
    /** How many of this gift one send counts for. */
    int getShowcount();

    String getGiftImage();

    String getTitle();
}
