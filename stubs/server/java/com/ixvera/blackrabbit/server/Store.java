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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.Set;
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
    /**
     * Gold records, oldest first: userId, changeMold (1 income, 2 spending), goldChangeTitle,
     * goldChangeNum, createTime (WalletApi.record).
     */
    final List<JsonObject> goldRecords = new ArrayList<>();
    /** Pay orders, oldest first: unpaid until BackendServer.payLastOrder (WalletApi). */
    final List<JsonObject> orders = new ArrayList<>();
    /** Uploaded files by key, served back at "files/<key>". */
    final Map<String, byte[]> files = new HashMap<>();
    /**
     * Posts, oldest first, as ContentManageBean-shaped JSON: id, userId, dynamicContent,
     * dynamicTypeId ("1,2"), dynamicTypeTitle, imgOrVideo (1 pictures, 2 video), imgUrl (comma
     * list), videoUrl, mainImg, cityCode, cityName, createTime, the counts, and examineStatus
     * (0 in review, 1 published, 2 rejected, with rejectionReason). See review().
     */
    final List<JsonObject> posts = new ArrayList<>();
    /** Real-name verification requests (AuthenticationStateBean-shaped) by user id. */
    final Map<String, JsonObject> verifications = new HashMap<>();
    private int nextPostId = 1;
    /** Users' messages, oldest first (MessageApi; others add through MessageApi.add). */
    final List<JsonObject> messages = new ArrayList<>();
    /** Live rooms by id, and each user's blacklist: blocker id -> blocked ids (LiveApi). */
    final Map<String, JsonObject> lives = new LinkedHashMap<>();
    final Map<String, Set<String>> blocks = new HashMap<>();
    /** Who follows whom: user id -> the ids they follow, in the order followed. */
    final Map<String, Set<String>> follows = new HashMap<>();
    /** Post ids each user collected, in the order collected. */
    final Map<String, Set<String>> collections = new HashMap<>();
    /**
     * Comments, oldest first: id, dynamicId, userId, content, createTime, topId ("0" for a comment
     * on the post, else the comment whose thread holds this reply) and replyUserId (the author of
     * the comment answered).
     */
    final List<JsonObject> comments = new ArrayList<>();
    /** Reports as posted (reporter userId, tagIds, description, imgs, reportUserId). */
    final List<JsonObject> reports = new ArrayList<>();
    int nextCommentId = 1;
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
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            posts.add(e.getAsJsonObject().deepCopy());
            nextPostId = Math.max(nextPostId, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("follows").entrySet()) {
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                followed(e.getKey()).add(id.getAsString());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            comments.add(e.getAsJsonObject().deepCopy());
            nextCommentId = Math.max(nextCommentId, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("verifications")) {
            verifications.put(e.getAsJsonObject().get("userId").getAsString(), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("lives")) {
            lives.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("givenGifts")) {
            givenGifts.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("goldRecords")) {
            goldRecords.add(e.getAsJsonObject().deepCopy());
        }
    }

    String newPostId() {
        return String.valueOf(nextPostId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A post as the app reads it: with its author's current name, avatar and live status. */
    JsonObject postJson(JsonObject post) {
        JsonObject o = post.deepCopy();
        User u = users.get(post.get("userId").getAsString());
        if (u != null) {
            o.add("userNickName", u.info.get("nickName"));
            o.add("userAvatar", u.info.get("avatar"));
            o.add("userLiveStatus", u.info.get("liveStatus"));
        }
        return o;
    }

    /** The ids this user follows (a live set). */
    Set<String> followed(String userId) {
        if (!follows.containsKey(userId)) {
            follows.put(userId, new LinkedHashSet<String>());
        }
        return follows.get(userId);
    }

    boolean isFollowing(User viewer, String userId) {
        return viewer != null && followed(viewer.id()).contains(userId);
    }

    /** A user's info with the counts of follows and fans, and isFollow for the viewer (may be null). */
    JsonObject userJson(User u, User viewer) {
        JsonObject o = u.info.deepCopy();
        int fans = 0;
        for (Set<String> f : follows.values()) {
            fans += f.contains(u.id()) ? 1 : 0;
        }
        o.addProperty("concernsNum", followed(u.id()).size());
        o.addProperty("fansNum", fans);
        o.addProperty("isFollow", isFollowing(viewer, u.id()) ? 1 : 0);
        return o;
    }

    /**
     * The reviewer. A post or verification request in review (examineStatus 0) is reviewed once
     * it is seed "reviewSeconds" old, or at once when now is true: a post whose text holds one of
     * seed "blockedWords" is rejected with the reason "内容含有违规词：<word>", the others are
     * published; a verification request passes when its ID number is a valid 18-digit one (check
     * digit included), else it is refused with the reason "身份证号码有误".
     */
    void review(boolean now) {
        long due = System.currentTimeMillis() - seed.get("reviewSeconds").getAsLong() * 1000;
        for (JsonObject p : posts) {
            if (inReview(p, now, due)) {
                String reason = null;
                for (JsonElement w : seed.getAsJsonArray("blockedWords")) {
                    if (p.get("dynamicContent").getAsString().contains(w.getAsString())) {
                        reason = "内容含有违规词：" + w.getAsString();
                    }
                }
                decide(p, reason);
            }
        }
        for (JsonObject v : verifications.values()) {
            if (inReview(v, now, due)) {
                decide(v, validIdCard(v.get("idCard").getAsString()) ? null : "身份证号码有误");
            }
        }
    }

    private static boolean inReview(JsonObject o, boolean now, long due) {
        try {
            return o.get("examineStatus").getAsInt() == 0 && (now
                    || new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.get("createTime").getAsString()).getTime() <= due);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void decide(JsonObject o, String rejection) {
        o.addProperty("examineStatus", rejection == null ? 1 : 2);
        o.addProperty("rejectionReason", rejection == null ? "" : rejection);
        o.addProperty("examineTime", now());
    }

    /** GB 11643: 17 digits, then the check digit (0-9 or X) of their weighted sum. */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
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

    /** Refuses a missing or wrong code; a right one stays usable. */
    void checkCode(String phone, String captcha) {
        if (captcha == null || captcha.isEmpty()) {
            throw ApiException.fail("请输入验证码");
        }
        if (!captcha.equals(smsCodes.get(phone))) {
            throw ApiException.fail("验证码错误");
        }
    }

    /** Refuses a missing or wrong code; a right one is used up. */
    void useCode(String phone, String captcha) {
        checkCode(phone, captcha);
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
