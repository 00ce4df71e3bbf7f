// Stand-in for the app's backend: the published posts as the feeds, a profile, a search and the
// video feed list them; one post with the caller's follow and collect state; collecting, sharing,
// and comments with their replies.
package com.ixvera.blackrabbit.server;

import static com.ixvera.blackrabbit.server.ApiException.fail;
import static com.ixvera.blackrabbit.server.BackendServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class DynamicApi {

    static void install(BackendServer s) {
        Store st = s.store;
        // source: 1 the city (cityCode), 2 the whole feed, 3 a search (dynamicContent), 4 a user's
        // posts (userId); dynamicTypeId "0" (热门) is every type, most viewed first.
        s.route("home/dynamic/list", r -> {
            List<JsonObject> found = published(st, r, false);
            if ("0".equals(r.str("dynamicTypeId"))) {
                Collections.sort(found, (a, b) -> b.get("browseNum").getAsInt() - a.get("browseNum").getAsInt());
            }
            return PostApi.page(listed(st, r, found), r);
        });
        // The video posts after the one that opened the video feed ("id"), by the same filters.
        s.route("home/dynamic/queryVideoList", r -> {
            List<JsonObject> found = published(st, r, true);
            found.removeIf(p -> p.get("id").getAsString().equals(r.str("id")));
            return PostApi.page(listed(st, r, found), r);
        });
        // Each request for the post counts a view.
        s.route("user/dynamic/queryById", r -> {
            JsonObject p = post(st, r.need("dynamicId", "dynamicId不能为空"));
            bump(p, "browseNum", 1);
            JsonObject o = item(st, r.user(), p);
            o.addProperty("isFollow", st.isFollowing(r.user(), p.get("userId").getAsString()) ? 1 : 0);
            return o;
        });
        // Collects the post, or uncollects it when it is collected.
        s.route("user/dynamic/collectionDynamic", r -> {
            JsonObject p = post(st, r.need("dynamicId", "dynamicId不能为空"));
            Set<String> mine = collected(st, r.me().id());
            boolean collect = mine.add(p.get("id").getAsString());
            if (!collect) {
                mine.remove(p.get("id").getAsString());
            }
            bump(p, "collectionNum", collect ? 1 : -1);
            return reply(null, collect ? "收藏成功" : "取消收藏");
        });
        // The caller's collected posts, latest collected first.
        s.route("dynamic/dynamicCollection/list", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (String id : collected(st, r.me().id())) {
                found.add(0, item(st, r.user(), post(st, id)));
            }
            return PostApi.page(found, r);
        });
        s.route("home/dynamic/shareDynamicNum", r -> {
            bump(post(st, r.need("dynamicId", "dynamicId不能为空")), "shareNum", 1);
            return null;
        });
        // A comment on the post (parentId empty or "0") or a reply to a comment or reply; the data
        // is the post's new comment count.
        s.route("dynamic/dynamicComment/addComment", r -> {
            String me = r.me().id();
            JsonObject p = post(st, r.need("dynamicId", "dynamicId不能为空"));
            String content = r.need("content", "请输入评论内容");
            String parentId = r.str("parentId") == null || r.str("parentId").isEmpty() ? "0" : r.str("parentId");
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(st.nextCommentId++));
            c.addProperty("dynamicId", p.get("id").getAsString());
            c.addProperty("userId", me);
            c.addProperty("content", content);
            c.addProperty("createTime", Store.now());
            c.addProperty("topId", "0");
            c.addProperty("replyUserId", "");
            if (!"0".equals(parentId)) {
                JsonObject parent = comment(st, parentId);
                String top = parent.get("topId").getAsString();
                c.addProperty("topId", "0".equals(top) ? parentId : top);
                c.addProperty("replyUserId", parent.get("userId").getAsString());
            }
            st.comments.add(c);
            bump(p, "commentNum", 1);
            // the author of the post, or of the comment answered, gets a comment message
            String to = "0".equals(parentId) ? p.get("userId").getAsString() : c.get("replyUserId").getAsString();
            if (!to.equals(me)) {
                MessageApi.add(st, to, MessageApi.COMMENT, "评论了你的动态", content, p.get("id").getAsString(), r.me());
            }
            return reply(p.get("commentNum").getAsString(), "评论成功");
        });
        // A post's comments, newest first, each with all its replies (oldest first).
        s.route("dynamic/dynamicComment/commentList", r -> {
            String id = post(st, r.need("dynamicId", "dynamicId不能为空")).get("id").getAsString();
            List<JsonObject> tops = new ArrayList<>();
            for (JsonObject c : st.comments) {
                if (c.get("dynamicId").getAsString().equals(id) && "0".equals(c.get("topId").getAsString())) {
                    JsonArray replies = new JsonArray();
                    for (JsonObject reply : st.comments) {
                        if (reply.get("topId").getAsString().equals(c.get("id").getAsString())) {
                            replies.add(commentJson(st, reply));
                        }
                    }
                    JsonObject o = commentJson(st, c);
                    JsonObject children = new JsonObject();
                    children.add("records", replies);
                    o.add("childrenPageVO", children);
                    tops.add(0, o);
                }
            }
            return PostApi.page(tops, r);
        });
        // The author of the comment or of the post deletes it, with its replies.
        s.route("dynamic/dynamicComment/deleteComment", r -> {
            String me = r.me().id();
            JsonObject c = comment(st, r.need("commentId", "commentId不能为空"));
            JsonObject p = post(st, c.get("dynamicId").getAsString());
            if (!me.equals(c.get("userId").getAsString()) && !me.equals(p.get("userId").getAsString())) {
                throw fail("只能删除自己的评论");
            }
            String id = c.get("id").getAsString();
            int before = st.comments.size();
            st.comments.removeIf(o -> o.get("id").getAsString().equals(id) || o.get("topId").getAsString().equals(id));
            bump(p, "commentNum", st.comments.size() - before);
            return reply(null, "删除成功");
        });
    }

    /** The published posts that match the request's source and filters, newest first. */
    private static List<JsonObject> published(Store st, Req r, boolean videos) {
        st.review(false);
        String source = r.str("source") == null ? "2" : r.str("source");
        String type = r.str("dynamicTypeId");
        String city = r.str("cityCode");
        String text = r.str("dynamicContent");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : st.posts) {
            boolean match = p.get("examineStatus").getAsInt() == 1
                    && (!videos || p.get("imgOrVideo").getAsInt() != 1)
                    && (type == null || type.isEmpty() || "0".equals(type)
                            || ("," + p.get("dynamicTypeId").getAsString() + ",").contains("," + type + ","))
                    && (!"1".equals(source) || city == null || city.isEmpty() || city.equals(str(p, "cityCode")))
                    && (!"3".equals(source) || text == null || p.get("dynamicContent").getAsString().contains(text))
                    && (!"4".equals(source) || r.str("userId") == null || r.str("userId").equals(p.get("userId").getAsString()))
                    && (!"5".equals(source) || r.user() != null && collected(st, r.user().id()).contains(p.get("id").getAsString()));
            if (match) {
                found.add(0, p);
            }
        }
        return found;
    }

    private static List<JsonObject> listed(Store st, Req r, List<JsonObject> found) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : found) {
            items.add(item(st, r.user(), p));
        }
        return items;
    }

    /** A post as a list item: its cover is the first picture when it has none of its own. */
    private static JsonObject item(Store st, Store.User viewer, JsonObject p) {
        JsonObject o = st.postJson(p);
        if (str(p, "mainImg").isEmpty() && !str(p, "imgUrl").isEmpty()) {
            o.addProperty("mainImg", str(p, "imgUrl").split(",")[0]);
        }
        o.addProperty("isCollection", viewer != null && collected(st, viewer.id()).contains(p.get("id").getAsString()) ? 1 : 0);
        return o;
    }

    private static JsonObject commentJson(Store st, JsonObject c) {
        JsonObject o = c.deepCopy();
        Store.User u = st.users.get(c.get("userId").getAsString());
        o.add("userNickname", u.info.get("nickName"));
        o.add("userAvatar", u.info.get("avatar"));
        Store.User to = st.users.get(c.get("replyUserId").getAsString());
        o.add("replyUserNickname", to == null ? null : to.info.get("nickName"));
        return o;
    }

    private static JsonObject post(Store st, String id) {
        for (JsonObject p : st.posts) {
            if (p.get("id").getAsString().equals(id)) {
                return p;
            }
        }
        throw new ApiException(404, "动态不存在");
    }

    private static JsonObject comment(Store st, String id) {
        for (JsonObject c : st.comments) {
            if (c.get("id").getAsString().equals(id)) {
                return c;
            }
        }
        throw new ApiException(404, "评论不存在");
    }

    private static Set<String> collected(Store st, String userId) {
        if (!st.collections.containsKey(userId)) {
            st.collections.put(userId, new LinkedHashSet<String>());
        }
        return st.collections.get(userId);
    }

    /** Adds delta to a count that the post keeps as text. */
    private static void bump(JsonObject p, String count, int delta) {
        p.addProperty(count, String.valueOf(Integer.parseInt(str(p, count).isEmpty() ? "0" : str(p, count)) + delta));
    }

    private static String str(JsonObject o, String key) {
        return o.get(key) == null || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
