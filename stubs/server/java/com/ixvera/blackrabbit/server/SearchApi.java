// Stand-in for the app's backend: the hot search words (seeded), the user search and the live
// room search.
package com.ixvera.blackrabbit.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SearchApi {

    static void install(BackendServer s) {
        Store st = s.store;
        s.route("currency/hotSearch/list", r -> {
            List<JsonObject> words = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("hotSearch")) {
                words.add(e.getAsJsonObject());
            }
            words.sort((a, b) -> Double.compare(b.get("heat").getAsDouble(), a.get("heat").getAsDouble()));
            return PostApi.page(words, r);
        });
        // Users whose nickname contains the word (all users for an empty one), as SearchUserBean.
        s.route("userinfo/userList", r -> {
            String word = r.str("nickName") == null ? "" : r.str("nickName");
            List<JsonObject> found = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (u.info.get("nickName").getAsString().contains(word)) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"id", "avatar", "nickName", "personalProfile"}) {
                        row.add(k, u.info.get(k));
                    }
                    row.addProperty("isFollow", st.isFollowing(r.user(), u.id()) ? 1 : 0);
                    found.add(row);
                }
            }
            return PostApi.page(found, r);
        });
        // Rooms that are live, of the type (all for an empty one) and with the word in the theme.
        s.route("live/liveList", r -> {
            String type = r.str("liveTypeId"), word = r.str("theme") == null ? "" : r.str("theme");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject live : st.lives.values()) {
                if (live.get("liveStatus").getAsInt() == LiveApi.LIVE && live.get("theme").getAsString().contains(word)
                        && (type == null || type.isEmpty() || type.equals(live.get("liveTypeId").getAsString()))) {
                    JsonObject anchor = st.users.get(live.get("userId").getAsString()).info;
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"id", "userId", "theme", "thumb"}) {
                        row.add(k, live.get(k));
                    }
                    row.add("userAvatar", anchor.get("avatar"));
                    row.add("userNickname", anchor.get("nickName"));
                    found.add(row);
                }
            }
            return PostApi.page(found, r);
        });
    }
}
