// Stand-in for the Tencent IM cloud (the service behind com.tencent.imsdk.v2, not served): the
// UserSig key check, profiles, logins, groups with members and mutes, message routing and
// one-to-one chats with their conversations, all in this JVM. V2TIMManager / V2TIMGroupManager
// are the client side.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Users are separate logins in one JVM: state is kept per user id, and the current login (the
 * sender of messages, the owner of new listeners) is the one that logged in last, or, while a
 * user's listener or callback runs, that user: each login is its own phone. Listeners and
 * callbacks run on the main thread. The backend replacement calls userSig, createOwnedGroup,
 * mutedMembers and sendGroupCustomMessage.
 */
public final class StandInCloud {
    private static final String DEFAULT_SECRET = "blackrabbit-im-stand-in-secret";

    /** user id -> profile (fields never null) */
    private static final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    /** logged-in users, oldest first; the last one is the current login */
    private static final LinkedHashSet<String> logins = new LinkedHashSet<>();
    /** user id -> listeners added while that user was the current login */
    private static final Map<String, List<V2TIMSimpleMsgListener>> msgListeners = new HashMap<>();
    private static final Map<String, List<V2TIMGroupListener>> groupListeners = new HashMap<>();
    private static final Map<String, Group> groups = new HashMap<>();
    private static int seq;
    /** While a user's listener or callback runs (main thread): that user. */
    private static String acting;

    static final class Group {
        final String owner;
        /** user ids in join order */
        final LinkedHashSet<String> members = new LinkedHashSet<>();
        /** user id -> muted until (epoch seconds) */
        final Map<String, Long> muteUntil = new HashMap<>();

        Group(String owner) {
            this.owner = owner;
        }
    }

    private StandInCloud() {
    }

    /** The IM key check: HMAC-SHA256 of the user id, hex, with the secret from "im.secretKey". */
    public static String userSig(String userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            String secret = System.getProperty("im.secretKey", DEFAULT_SECRET);
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(userId.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Members of the group whose mute has not run out: user id -> muted until (epoch seconds). */
    public static synchronized Map<String, Long> mutedMembers(String groupId) {
        Map<String, Long> result = new LinkedHashMap<>();
        Group group = groups.get(groupId);
        if (group != null) {
            long now = System.currentTimeMillis() / 1000;
            for (Map.Entry<String, Long> e : group.muteUntil.entrySet()) {
                if (e.getValue() > now) result.put(e.getKey(), e.getValue());
            }
        }
        return result;
    }

    /** Admin message (e.g. {"data":{"cmd":999}}): every member's listeners get it. */
    public static void sendGroupCustomMessage(String groupId, String fromUserId, byte[] data) {
        List<String> to;
        synchronized (StandInCloud.class) {
            Group group = groups.get(groupId);
            if (group == null) return;
            to = new ArrayList<>(group.members);
        }
        deliverCustom(to, groupId, fromUserId, data);
    }

    /** The backend's group creation (IM REST API): a live room's group owned by the anchor, who
     * joins it like the others. False if the id is taken. */
    public static synchronized boolean createOwnedGroup(String groupId, String owner) {
        if (groups.containsKey(groupId)) return false;
        groups.put(groupId, new Group(owner));
        return true;
    }

    /** Forgets every login, listener, group and profile (for tests). */
    public static synchronized void reset() {
        profiles.clear();
        logins.clear();
        msgListeners.clear();
        groupListeners.clear();
        groups.clear();
        conversations.clear();
        conversationListeners.clear();
    }

    // ---- used by the client classes ----

    /**
     * The user whose phone acts: the one whose listener or callback is running, else the last
     * login.
     */
    static synchronized String current() {
        if (acting != null) return acting;
        String last = null;
        for (String id : logins) last = id;
        return last;
    }

    static synchronized void login(String userId) {
        logins.remove(userId);
        logins.add(userId);
        profile(userId);
    }

    /** Logs the user out; a logged-out user leaves its groups. */
    static void logout(String userId) {
        List<String> left = new ArrayList<>();
        synchronized (StandInCloud.class) {
            logins.remove(userId);
            for (Map.Entry<String, Group> e : groups.entrySet()) {
                if (e.getValue().members.contains(userId)) left.add(e.getKey());
            }
        }
        for (String groupId : left) quit(groupId, userId);
    }

    static synchronized void setProfile(String userId, V2TIMUserFullInfo info) {
        V2TIMUserFullInfo p = profile(userId);
        if (info.nickName != null) p.nickName = info.nickName;
        if (info.faceUrl != null) p.faceUrl = info.faceUrl;
    }

    static synchronized V2TIMUserFullInfo userInfo(String userId) {
        V2TIMUserFullInfo p = profile(userId);
        V2TIMUserFullInfo copy = new V2TIMUserFullInfo();
        copy.userID = p.userID;
        copy.nickName = p.nickName;
        copy.faceUrl = p.faceUrl;
        return copy;
    }

    static synchronized V2TIMGroupMemberFullInfo memberInfo(String userId) {
        V2TIMUserFullInfo p = profile(userId);
        V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
        info.userID = p.userID;
        info.nickName = p.nickName;
        info.faceUrl = p.faceUrl;
        return info;
    }

    private static V2TIMUserFullInfo profile(String userId) {
        V2TIMUserFullInfo p = profiles.get(userId);
        if (p == null) {
            p = new V2TIMUserFullInfo();
            p.userID = userId;
            p.nickName = "";
            p.faceUrl = "";
            profiles.put(userId, p);
        }
        return p;
    }

    static synchronized void addListener(V2TIMSimpleMsgListener l) {
        listeners(msgListeners, current()).add(l);
    }

    static synchronized void removeListener(V2TIMSimpleMsgListener l) {
        for (List<V2TIMSimpleMsgListener> list : msgListeners.values()) list.remove(l);
    }

    static synchronized void addListener(V2TIMGroupListener l) {
        listeners(groupListeners, current()).add(l);
    }

    static synchronized void removeListener(V2TIMGroupListener l) {
        for (List<V2TIMGroupListener> list : groupListeners.values()) list.remove(l);
    }

    private static <L> List<L> listeners(Map<String, List<L>> map, String userId) {
        List<L> list = map.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            map.put(userId, list);
        }
        return list;
    }

    /**
     * Hands the event to each listener of these users (taken when the delivery runs), as that
     * user's phone: calls made from the listener act for its user.
     */
    private static <L> void deliver(Map<String, List<L>> map, Collection<String> userIds, Consumer<L> event) {
        for (String id : userIds) {
            List<L> list;
            synchronized (StandInCloud.class) {
                list = map.containsKey(id) ? new ArrayList<>(map.get(id)) : Collections.<L>emptyList();
            }
            for (L l : list) actAs(id, () -> event.accept(l));
        }
    }

    /** Runs r as the user's phone (main thread): current() is that user meanwhile. */
    private static void actAs(String userId, Runnable r) {
        String before = acting;
        acting = userId;
        try {
            r.run();
        } finally {
            acting = before;
        }
    }

    static synchronized Group group(String groupId) {
        return groups.get(groupId);
    }

    static synchronized List<String> members(String groupId) {
        Group group = groups.get(groupId);
        return group == null ? Collections.<String>emptyList() : new ArrayList<>(group.members);
    }

    /** Creates the group with its owner as first member; null if the id is taken. */
    static synchronized String createGroup(String groupId, String owner) {
        if (groupId == null || groupId.isEmpty()) groupId = "@TGS#" + (++seq);
        if (groups.containsKey(groupId)) return null;
        Group group = new Group(owner);
        group.members.add(owner);
        groups.put(groupId, group);
        return groupId;
    }

    /** Joins (the group is made on first join); the members, joiner included, get onMemberEnter. */
    static void join(final String groupId, String userId) {
        final List<String> to;
        synchronized (StandInCloud.class) {
            Group group = groups.get(groupId);
            if (group == null) {
                group = new Group(null);
                groups.put(groupId, group);
            }
            if (!group.members.add(userId)) return;
            to = new ArrayList<>(group.members);
        }
        final List<V2TIMGroupMemberInfo> entered = new ArrayList<>();
        entered.add(memberInfo(userId));
        // listeners are looked up when this runs, so the joiner's own, added right after
        // joinGroup, are included
        post(() -> {
            deliver(groupListeners, to, (V2TIMGroupListener l) -> l.onMemberEnter(groupId, entered));
        });
    }

    /** Leaves; the remaining members get onMemberLeave. False if the user was no member. */
    static boolean quit(final String groupId, String userId) {
        final List<String> to;
        synchronized (StandInCloud.class) {
            Group group = groups.get(groupId);
            if (group == null || !group.members.remove(userId)) return false;
            to = new ArrayList<>(group.members);
        }
        final V2TIMGroupMemberInfo member = memberInfo(userId);
        post(() -> {
            deliver(groupListeners, to, (V2TIMGroupListener l) -> l.onMemberLeave(groupId, member));
        });
        return true;
    }

    /** Removes the group; the other former members get onGroupDismissed. */
    static boolean dismiss(final String groupId, String opUserId) {
        final List<String> to;
        synchronized (StandInCloud.class) {
            Group group = groups.remove(groupId);
            if (group == null) return false;
            to = new ArrayList<>(group.members);
            to.remove(opUserId);
        }
        final V2TIMGroupMemberInfo opUser = memberInfo(opUserId);
        post(() -> {
            deliver(groupListeners, to, (V2TIMGroupListener l) -> l.onGroupDismissed(groupId, opUser));
        });
        return true;
    }

    /** Sets (seconds > 0) or lifts (0) a mute; the members get onMemberInfoChanged. */
    static void mute(final String groupId, String userId, int seconds) {
        final List<String> to;
        synchronized (StandInCloud.class) {
            Group group = groups.get(groupId);
            if (group == null) return;
            if (seconds > 0) {
                group.muteUntil.put(userId, System.currentTimeMillis() / 1000 + seconds);
            } else {
                group.muteUntil.remove(userId);
            }
            to = new ArrayList<>(group.members);
        }
        final List<V2TIMGroupMemberChangeInfo> changes = new ArrayList<>();
        changes.add(new V2TIMGroupMemberChangeInfo(userId));
        post(() -> {
            deliver(groupListeners, to, (V2TIMGroupListener l) -> l.onMemberInfoChanged(groupId, changes));
        });
    }

    static synchronized boolean isMuted(String groupId, String userId) {
        return mutedMembers(groupId).containsKey(userId);
    }

    private static synchronized String nextMsgId() {
        return "stand-in-msg-" + (++seq);
    }

    /** Hands a group text to the other members' listeners; returns the message id. */
    static String deliverText(List<String> to, final String groupId, String fromUserId, final String text) {
        final String msgId = nextMsgId();
        final List<String> others = new ArrayList<>(to);
        others.remove(fromUserId);
        final V2TIMGroupMemberInfo sender = memberInfo(fromUserId);
        post(() -> {
            deliver(msgListeners, others, (V2TIMSimpleMsgListener l) -> l.onRecvGroupTextMessage(msgId, groupId, sender, text));
        });
        return msgId;
    }

    /** Hands group custom data to the other members' listeners; returns the message id. */
    static String deliverCustom(List<String> to, final String groupId, String fromUserId, final byte[] data) {
        final String msgId = nextMsgId();
        final List<String> others = new ArrayList<>(to);
        others.remove(fromUserId);
        final V2TIMGroupMemberInfo sender = memberInfo(fromUserId);
        post(() -> {
            deliver(msgListeners, others, (V2TIMSimpleMsgListener l) -> l.onRecvGroupCustomMessage(msgId, groupId, sender, data.clone()));
        });
        return msgId;
    }

    // ---- one-to-one chats: the TUIKit conversation list and chat screen stand-ins read these ----

    /** One user's conversation with a peer: its lines ("sender: text"), the last text, unread count. */
    public static final class Conversation {
        public final String peer;
        public String showName;
        public String lastText = "";
        public int unread;
        public final List<String> lines = new ArrayList<>();

        Conversation(String peer) {
            this.peer = peer;
        }
    }

    /** user id -> peer id -> conversation, most recently active last */
    private static final Map<String, LinkedHashMap<String, Conversation>> conversations = new HashMap<>();
    /** user id -> conversation listeners added while that user was the current login */
    private static final Map<String, List<Runnable>> conversationListeners = new HashMap<>();

    /** The current login's conversations, most recent first (copies; showName: nickname or id). */
    public static synchronized List<Conversation> conversations() {
        List<Conversation> result = new ArrayList<>();
        Map<String, Conversation> mine = conversations.get(current());
        if (mine == null) return result;
        for (Conversation c : mine.values()) {
            Conversation copy = new Conversation(c.peer);
            String nick = profile(c.peer).nickName;
            copy.showName = nick.isEmpty() ? c.peer : nick;
            copy.lastText = c.lastText;
            copy.unread = c.unread;
            copy.lines.addAll(c.lines);
            result.add(0, copy);
        }
        return result;
    }

    /** Marks the current login's conversation with the peer as read; its listeners hear of it. */
    public static void markRead(String peer) {
        String me;
        synchronized (StandInCloud.class) {
            me = current();
            Map<String, Conversation> mine = conversations.get(me);
            if (mine == null || !mine.containsKey(peer)) return;
            mine.get(peer).unread = 0;
        }
        notifyConversations(Collections.singletonList(me));
    }

    /** Called on the main thread when a conversation of the current login changes. */
    public static synchronized void addConversationListener(Runnable l) {
        listeners(conversationListeners, current()).add(l);
    }

    public static synchronized void removeConversationListener(Runnable l) {
        for (List<Runnable> list : conversationListeners.values()) list.remove(l);
    }

    /** Hands a one-to-one text to the receiver's listeners and to both users' conversations. */
    static String deliverC2C(String from, final String to, final String text) {
        final String msgId = nextMsgId();
        synchronized (StandInCloud.class) {
            String line = (profile(from).nickName.isEmpty() ? from : profile(from).nickName) + ": " + text;
            for (String[] pair : new String[][]{{from, to}, {to, from}}) {
                LinkedHashMap<String, Conversation> mine = conversations.get(pair[0]);
                if (mine == null) {
                    mine = new LinkedHashMap<>();
                    conversations.put(pair[0], mine);
                }
                Conversation c = mine.remove(pair[1]);
                if (c == null) c = new Conversation(pair[1]);
                c.lastText = text;
                c.lines.add(line);
                if (pair[0].equals(to)) c.unread++;
                mine.put(pair[1], c);
            }
        }
        final V2TIMUserInfo sender = userInfo(from);
        post(() -> {
            deliver(msgListeners, Collections.singletonList(to), (V2TIMSimpleMsgListener l) -> l.onRecvC2CTextMessage(msgId, sender, text));
        });
        notifyConversations(Arrays.asList(from, to));
        return msgId;
    }

    private static void notifyConversations(Collection<String> userIds) {
        post(() -> {
            deliver(conversationListeners, userIds, (Runnable l) -> l.run());
        });
    }

    // ---- main-thread callbacks ----

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Posts a callback; it runs as the phone that made the call. */
    private static void answer(Runnable r) {
        String caller = current();
        post(() -> actAs(caller, r));
    }

    static void ok(final V2TIMCallback cb) {
        if (cb != null) answer(cb::onSuccess);
    }

    static <T> void ok(final V2TIMValueCallback<T> cb, final T value) {
        if (cb != null) answer(() -> cb.onSuccess(value));
    }

    static void fail(final V2TIMCallback cb, final int code, final String desc) {
        if (cb != null) answer(() -> cb.onError(code, desc));
    }

    static void fail(final V2TIMValueCallback<?> cb, final int code, final String desc) {
        if (cb != null) answer(() -> cb.onError(code, desc));
    }
}
