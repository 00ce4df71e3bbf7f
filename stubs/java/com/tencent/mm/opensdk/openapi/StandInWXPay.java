// Part of the WeChat open SDK stand-in (no such class in the real SDK): the billing switch.
// The stand-in WeChat answers every pay request "the user cancelled" (errCode -2). ONLY TESTS may
// set `paid` to true, to make it answer "paid" (errCode 0); app code must never touch it.
package com.tencent.mm.opensdk.openapi;

public final class StandInWXPay {
    public static volatile boolean paid = false;

    private StandInWXPay() {
    }
}
