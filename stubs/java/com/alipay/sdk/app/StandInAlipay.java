// Part of the Alipay SDK stand-in (no such class in the real SDK): the billing switch. The
// stand-in Alipay answers every payV2 "the user cancelled" (resultStatus 6001). ONLY TESTS may set
// `paid` to true, to make it answer "paid" (resultStatus 9000); app code must never touch it.
package com.alipay.sdk.app;

public final class StandInAlipay {
    public static volatile boolean paid = false;

    private StandInAlipay() {
    }
}
