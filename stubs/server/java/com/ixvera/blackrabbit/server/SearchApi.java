// Stand-in for the app's backend: the hot search words (seeded) and the user search.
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
                    row.addProperty("isFollow", 0);
                    found.add(row);
                }
            }
            return PostApi.page(found, r);
        });
    }
}
