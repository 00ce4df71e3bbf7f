// Stand-in for the app's backend: following and unfollowing users, and a user's follows and fans.
package com.ixvera.blackrabbit.server;

import static com.ixvera.blackrabbit.server.ApiException.fail;
import static com.ixvera.blackrabbit.server.BackendServer.reply;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FollowApi {

    static void install(BackendServer s) {
        Store st = s.store;
        // Follows followersUserId, or unfollows when the caller follows them already.
        s.route("user/userFollowersFans/add", r -> {
            Store.User me = r.me();
            String id = r.need("followersUserId", "followersUserId不能为空");
            if (!st.users.containsKey(id)) {
                throw new ApiException(404, "用户不存在");
            }
            if (id.equals(me.id())) {
                throw fail("不能关注自己");
            }
            Set<String> mine = st.followed(me.id());
            boolean follow = mine.add(id);
            if (!follow) {
                mine.remove(id);
            }
            return reply(null, follow ? "关注成功" : "取消关注");
        });
        // Whom userId (the caller when absent) follows, latest first.
        s.route("user/userFollowersFans/followersList", r -> {
            String owner = owner(r);
            List<JsonObject> rows = new ArrayList<>();
            for (String id : st.followed(owner)) {
                JsonObject o = row(st.users.get(id));
                o.addProperty("userId", owner);
                o.addProperty("attentionUserId", id);
                rows.add(0, o);
            }
            return PostApi.page(rows, r);
        });
        // Who follows userId (the caller when absent); isConcerns: the caller follows that fan.
        s.route("user/userFollowersFans/fansList", r -> {
            String owner = owner(r);
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, Set<String>> f : st.follows.entrySet()) {
                if (f.getValue().contains(owner)) {
                    Store.User fan = st.users.get(f.getKey());
                    JsonObject o = row(fan);
                    o.addProperty("userId", fan.id());
                    o.addProperty("isConcerns", st.isFollowing(r.me(), fan.id()) ? 1 : 0);
                    o.add("fansNum", st.userJson(fan, null).get("fansNum"));
                    rows.add(o);
                }
            }
            return PostApi.page(rows, r);
        });
    }

    private static String owner(Req r) {
        String id = r.str("userId");
        return id == null || id.isEmpty() ? r.me().id() : id;
    }

    private static JsonObject row(Store.User u) {
        JsonObject o = new JsonObject();
        o.add("avatar", u.info.get("avatar"));
        o.add("nickName", u.info.get("nickName"));
        o.add("personalProfile", u.info.get("personalProfile"));
        return o;
    }
}
