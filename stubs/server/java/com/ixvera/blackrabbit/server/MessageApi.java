// Stand-in for the app's backend: a user's messages (type 1 system notices, 3 comments on their
// posts), their unread counts, and the lists that mark what they show as read.
package com.ixvera.blackrabbit.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class MessageApi {
    static final int SYSTEM = 1, COMMENT = 3;

    static void install(BackendServer s) {
        Store st = s.store;
        for (JsonElement e : st.seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("id", String.valueOf(st.messages.size() + 1));
            m.addProperty("read", false);
            st.messages.add(m);
        }
        s.route("message/unreadCount", r -> {
            String me = r.me().id();
            JsonObject data = new JsonObject();
            data.addProperty("interactionCount", unread(st, me, COMMENT));
            data.addProperty("interactionTitle", latest(st, me, COMMENT, "content"));
            data.addProperty("noticeCount", unread(st, me, SYSTEM));
            data.addProperty("noticeTitle", latest(st, me, SYSTEM, "title"));
            return data;
        });
        // Newest first; the page it returns is read from then on.
        s.route("message/listByType", r -> {
            String me = r.me().id();
            int type = r.num("type", SYSTEM);
            List<JsonObject> mine = new ArrayList<>();
            for (int i = st.messages.size() - 1; i >= 0; i--) {
                JsonObject m = st.messages.get(i);
                if (m.get("toUserId").getAsString().equals(me) && m.get("type").getAsInt() == type) {
                    mine.add(m);
                }
            }
            JsonObject page = PostApi.page(mine, r);
            for (JsonElement m : page.getAsJsonArray("records")) {
                m.getAsJsonObject().addProperty("read", true);
            }
            return page;
        });
    }

    /**
     * Adds an unread message for userId about foreignId (a post id, or null); from is the user
     * who caused it (null for system notices).
     */
    static void add(Store st, String userId, int type, String title, String content, String foreignId, Store.User from) {
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(st.messages.size() + 1));
        m.addProperty("toUserId", userId);
        m.addProperty("type", type);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("foreignId", foreignId);
        m.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.addProperty("read", false);
        if (from != null) {
            // the commenter, as ChatCommentBean reads it
            m.addProperty("userId", from.id());
            m.add("nickName", from.info.get("nickName"));
            m.add("userAvatar", from.info.get("avatar"));
        }
        st.messages.add(m);
    }

    private static int unread(Store st, String userId, int type) {
        int n = 0;
        for (JsonObject m : st.messages) {
            if (m.get("toUserId").getAsString().equals(userId) && m.get("type").getAsInt() == type
                    && !m.get("read").getAsBoolean()) {
                n++;
            }
        }
        return n;
    }

    /** A field of the user's newest message of this type, or "". */
    private static String latest(Store st, String userId, int type, String field) {
        for (int i = st.messages.size() - 1; i >= 0; i--) {
            JsonObject m = st.messages.get(i);
            if (m.get("toUserId").getAsString().equals(userId) && m.get("type").getAsInt() == type) {
                return m.get(field).getAsString();
            }
        }
        return "";
    }
}
