package com.ixvera.blackrabbit.common;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * UserSig made on the device, which the app does not use: IM login and the TRTC co-host room take
 * the sig the server sends. Only for testing: the key ships with the app.
 */
public class GenerateTestUserSig {
    /** Secret key of the IM / TRTC application (the stand-in cloud's default key). */
    private static final String SECRETKEY = "blackrabbit-im-stand-in-secret";

    /** HMAC-SHA256 of the user id with SECRETKEY, as hex. */
    public static String genTestUserSigss(String userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(userId.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
