// Stand-in for the app's backend: live rooms (create, start, the anchor's heartbeat, end with the
// live's figures, an admin close), their IM mutes, my blacklist and the background music list.
package com.ixvera.blackrabbit.server;

import static com.ixvera.blackrabbit.server.ApiException.fail;
import static com.ixvera.blackrabbit.server.BackendServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.v2.StandInCloud;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LiveApi {
    static final int READY = 0, LIVE = 1, ENDED = 2;

    static void install(BackendServer s) {
        Store st = s.store;
        // A room of the caller; its IM group and TRTC room are named after it.
        s.route("live/createLive", r -> {
            Store.User me = r.me();
            String theme = r.need("theme", "请输入直播间名称");
            String id = String.valueOf(st.lives.size() + 1);
            JsonObject live = new JsonObject();
            live.addProperty("id", id);
            live.addProperty("userId", me.id());
            live.addProperty("groupId", "live_" + id);
            live.addProperty("voiceRoomId", Integer.parseInt(id));
            live.addProperty("theme", theme);
            live.addProperty("thumb", r.str("thumb"));
            live.addProperty("liveTypeId", r.num("liveTypeId", 0));
            live.addProperty("pushUrl", "rtmp://127.0.0.1/live/room" + id);
            live.addProperty("pullUrl", s.url() + "live/room" + id + ".flv");
            live.addProperty("liveStatus", READY);
            st.lives.put(id, live);
            StandInCloud.createOwnedGroup("live_" + id, me.id());
            return room(st, live, me);
        });
        s.route("live/startLive", r -> {
            JsonObject live = own(st, r);
            Store.User anchor = st.users.get(live.get("userId").getAsString());
            long now = System.currentTimeMillis();
            live.addProperty("liveStatus", LIVE);
            live.addProperty("startTime", now);
            live.addProperty("refreshTime", now);
            live.addProperty("fansAtStart", fans(st, anchor));
            anchor.info.addProperty("liveStatus", 2); // a user's live state: 2 live (the app's badges)
            return reply(null, "开播成功");
        });
        // Entering a room: a viewer is counted, one on the anchor's blacklist is refused.
        s.route("live/queryGroupLiveById", r -> {
            Store.User me = r.me();
            JsonObject live = live(st, r);
            String anchor = live.get("userId").getAsString();
            if (!anchor.equals(me.id())) {
                if (live.get("liveStatus").getAsInt() != LIVE) {
                    throw fail("主播已下线");
                }
                if (st.blocks.containsKey(anchor) && st.blocks.get(anchor).contains(me.id())) {
                    throw fail("您已被主播拉黑");
                }
                JsonPrimitive id = new JsonPrimitive(me.id());
                if (!viewers(live).contains(id)) viewers(live).add(id);
            }
            return room(st, live, me);
        });
        // The anchor's heartbeat, once a minute while live.
        s.route("live/refreshOnlineTime", r -> {
            JsonObject live = own(st, r);
            long now = System.currentTimeMillis();
            live.addProperty("refreshTime", now);
            live.addProperty("onlineTime", (now - live.get("startTime").getAsLong()) / 1000);
            return null;
        });
        // Ends the room (settlement 0 after an admin close) and returns its EndLiveBean.
        s.route("live/endLive", r -> {
            JsonObject live = own(st, r);
            if (live.get("liveStatus").getAsInt() != ENDED) end(st, live);
            long duration = live.get("onlineTime").getAsLong();
            long gold = 0;
            for (JsonObject g : st.givenGifts) {
                if (g.get("liveId").getAsString().equals(live.get("id").getAsString())) gold += g.get("goldNum").getAsLong();
            }
            Store.User anchor = st.users.get(live.get("userId").getAsString());
            JsonObject bean = new JsonObject();
            bean.addProperty("id", live.get("id").getAsString());
            bean.addProperty("duration", duration);
            bean.addProperty("showDuration", String.format("%02d:%02d:%02d", duration / 3600, duration / 60 % 60, duration % 60));
            bean.addProperty("totalMoney", gold);
            bean.addProperty("followersCount", Math.max(0, fans(st, anchor) - live.get("fansAtStart").getAsInt()));
            bean.addProperty("chatNum", viewers(live).size());
            return bean;
        });
        // The IM group's mutes, in the IM REST API's shape.
        s.route("live/getMutedAccount", r -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Long> e : StandInCloud.mutedMembers(live(st, r).get("groupId").getAsString()).entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("Member_Account", e.getKey());
                o.addProperty("MutedUntil", e.getValue());
                list.add(o);
            }
            return list;
        });
        // The caller blocks the user: kept out of the caller's live rooms until unblocked.
        s.route("liveBlock/blockUser", r -> {
            Store.User me = r.me();
            String id = r.need("userId", "用户不存在");
            if (!st.users.containsKey(id)) throw new ApiException(404, "用户不存在");
            if (id.equals(me.id())) throw fail("不能拉黑自己");
            blocked(st, me).add(id);
            return reply(null, "拉黑成功");
        });
        s.route("liveBlock/list", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (String id : blocked(st, r.me())) {
                Store.User u = st.users.get(id);
                JsonObject o = new JsonObject();
                o.addProperty("blockUserId", id);
                o.addProperty("blockUserNickname", u.info.get("nickName").getAsString());
                o.addProperty("blockUserAvatar", u.info.get("avatar").getAsString());
                list.add(o);
            }
            return page(list, r);
        });
        s.route("liveBlock/unblockUser", r -> {
            blocked(st, r.me()).remove(r.need("userId", "用户不存在"));
            return reply(null, "已移出黑名单");
        });
        s.route("currency/music/list", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("music")) list.add(e);
            return page(list, r);
        });
    }

    /** A copy of the stored room (its state, heartbeat and viewers), for tests. */
    public static JsonObject stored(BackendServer s, String liveId) {
        synchronized (s) {
            return s.store.lives.get(liveId).deepCopy();
        }
    }

    /** The admin closes a room: it ends, and its IM group gets the close command (cmd 999). */
    public static void adminClose(BackendServer s, String liveId) {
        String groupId;
        synchronized (s) {
            JsonObject live = s.store.lives.get(liveId);
            end(s.store, live);
            groupId = live.get("groupId").getAsString();
        }
        StandInCloud.sendGroupCustomMessage(groupId, "admin", "{\"data\":{\"cmd\":999}}".getBytes(StandardCharsets.UTF_8));
    }

    private static void end(Store st, JsonObject live) {
        long now = System.currentTimeMillis();
        long start = live.has("startTime") ? live.get("startTime").getAsLong() : now;
        live.addProperty("liveStatus", ENDED);
        live.addProperty("onlineTime", (now - start) / 1000);
        if (!live.has("fansAtStart")) live.addProperty("fansAtStart", 0);
        st.users.get(live.get("userId").getAsString()).info.addProperty("liveStatus", 0);
    }

    /** The room as LiveRoomBean reads it, with its anchor. */
    private static JsonObject room(Store st, JsonObject live, Store.User me) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "userId", "groupId", "voiceRoomId", "theme", "thumb", "liveTypeId", "pushUrl", "pullUrl", "liveStatus"}) {
            o.add(k, live.get(k));
        }
        Store.User anchor = st.users.get(live.get("userId").getAsString());
        o.add("userNickname", anchor.info.get("nickName"));
        o.add("userAvatar", anchor.info.get("avatar"));
        o.addProperty("isFollow", st.isFollowing(me, anchor.id()) ? 1 : 0);
        return o;
    }

    private static int fans(Store st, Store.User u) {
        return st.userJson(u, null).get("fansNum").getAsInt();
    }

    private static JsonObject live(Store st, Req r) {
        JsonObject live = st.lives.get(r.need("liveId", "直播间不存在"));
        if (live == null) throw new ApiException(404, "直播间不存在");
        return live;
    }

    /** A room of the caller's own. */
    private static JsonObject own(Store st, Req r) {
        Store.User me = r.me();
        JsonObject live = live(st, r);
        if (!live.get("userId").getAsString().equals(me.id())) throw fail("不是您的直播间");
        return live;
    }

    /** The viewers who entered the room, by id. */
    private static JsonArray viewers(JsonObject live) {
        if (!live.has("viewers")) live.add("viewers", new JsonArray());
        return live.getAsJsonArray("viewers");
    }

    static Set<String> blocked(Store st, Store.User u) {
        return st.blocks.computeIfAbsent(u.id(), k -> new LinkedHashSet<>());
    }

    /** One page by pageNo (from 1) and pageSize (10): {"records": [...]}. */
    private static JsonObject page(List<JsonElement> all, Req r) {
        int pageNo = r.num("pageNo", 1);
        int size = r.num("pageSize", 10);
        JsonArray records = new JsonArray();
        for (int i = (pageNo - 1) * size; i >= 0 && i < all.size() && i < pageNo * size; i++) records.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("records", records);
        return data;
    }
}
