// Stand-in for the app's backend: the in-memory store, seeded from the class path resource
// "seed.json" (where "${url}" stands for this server's base address).
package com.ixvera.blackrabbit.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.StandInCloud;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;

public class Store {

    /** An account: its UserInfo JSON plus what the server keeps to itself. */
    public static class User {
        public final JsonObject info;
        String passwordHash;
        String openId;

        User(JsonObject info) {
            this.info = info;
        }

        public String id() {
            return info.get("id").getAsString();
        }

        public String mobile() {
            return info.get("mobile").getAsString();
        }

        boolean checkPassword(String password) {
            return passwordHash != null && passwordHash.equals(hash(password));
        }
    }

    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** Codes not yet used, and the last code sent (kept for tests), by phone. */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    /** Gifts given in live rooms, oldest first (GiftApi). */
    final List<JsonObject> givenGifts = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 10001;

    Store(String baseUrl) {
        Reader in = new InputStreamReader(Store.class.getClassLoader().getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8);
        String text = new Scanner(in).useDelimiter("\\A").next();
        seed = JsonParser.parseString(text.replace("${url}", baseUrl)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject data = e.getAsJsonObject().deepCopy();
            String password = data.remove("password").getAsString();
            User u = newUser(data.get("id").getAsString(), data.get("mobile").getAsString(), password);
            for (Map.Entry<String, JsonElement> f : data.entrySet()) {
                u.info.add(f.getKey(), f.getValue());
            }
        }
    }

    User addUser(String mobile, String password, String nickName, String avatar) {
        User u = newUser(String.valueOf(nextId), mobile, password);
        if (nickName != null && !nickName.isEmpty()) {
            u.info.addProperty("nickName", nickName);
        }
        if (avatar != null && !avatar.isEmpty()) {
            u.info.addProperty("avatar", avatar);
        }
        return u;
    }

    private User newUser(String id, String mobile, String password) {
        JsonObject info = seed.getAsJsonObject("userDefaults").deepCopy();
        info.addProperty("id", id);
        info.addProperty("showId", id);
        info.addProperty("mobile", mobile);
        info.addProperty("nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        info.addProperty("usersig", StandInCloud.userSig(id));
        User u = new User(info);
        u.passwordHash = password == null ? null : hash(password);
        users.put(id, u);
        nextId = Math.max(nextId, Integer.parseInt(id) + 1);
        return u;
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Logs the user in with a new token: the UserDataInfo JSON {"token", "userinfo"}. */
    JsonObject session(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id());
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("userinfo", u.info);
        return data;
    }

    /** The stand-in SMS gateway: makes a 6-digit code, keeps it and prints it. */
    void sendSms(String phone, String event) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        lastSms.put(phone, code);
        System.out.println("[SMS] " + phone + " (" + event + "): " + code);
    }

    /** Refuses a missing or wrong code; a right one is used up. */
    void useCode(String phone, String captcha) {
        if (captcha == null || captcha.isEmpty()) {
            throw ApiException.fail("请输入验证码");
        }
        if (!captcha.equals(smsCodes.get(phone))) {
            throw ApiException.fail("验证码错误");
        }
        smsCodes.remove(phone);
    }

    static String hash(String password) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
