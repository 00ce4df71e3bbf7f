// Stand-in for the app's backend: post categories, publishing and editing posts, the author's
// content management (by review state) and deleting a post.
package com.ixvera.blackrabbit.server;

import static com.ixvera.blackrabbit.server.ApiException.fail;
import static com.ixvera.blackrabbit.server.BackendServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class PostApi {

    static void install(BackendServer s) {
        Store st = s.store;
        // Categories by source (2 posts, 3 live rooms), as seeded: a plain array.
        s.route("currency/dataType/list", r -> {
            JsonElement types = st.seed.getAsJsonObject("dataTypes").get(r.need("source", "source不能为空"));
            return types == null ? new JsonArray() : types;
        });
        s.route("user/dynamic/releaseDynamic", r -> {
            JsonObject p = new JsonObject();
            p.addProperty("id", st.newPostId());
            p.addProperty("userId", r.me().id());
            p.addProperty("browseNum", "0");
            p.addProperty("collectionNum", "0");
            p.addProperty("commentNum", "0");
            p.addProperty("praiseNum", "0");
            p.addProperty("shareNum", "0");
            fill(st, p, r);
            st.posts.add(p);
            return reply(null, "发布成功，请等待审核");
        });
        // Only the author edits; the post goes back to review.
        s.route("user/dynamic/editDynamic", r -> {
            fill(st, own(st, r, r.need("id", "id不能为空")), r);
            return reply(null, "修改成功，请等待审核");
        });
        // The caller's posts in one review state ("status"), newest first, paged.
        s.route("user/dynamic/dynamicManageList", r -> {
            st.review(false);
            String me = r.me().id();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject p : st.posts) {
                if (p.get("userId").getAsString().equals(me)
                        && p.get("examineStatus").getAsString().equals(r.need("status", "status不能为空"))) {
                    mine.add(0, st.postJson(p));
                }
            }
            return page(mine, r);
        });
        s.route("user/dynamic/deleteDynamic", r -> {
            st.posts.remove(own(st, r, r.need("dynamicId", "dynamicId不能为空")));
            return reply(null, "删除成功");
        });
    }

    /** The post with this id, if the caller wrote it. */
    private static JsonObject own(Store st, Req r, String id) {
        String me = r.me().id();
        for (JsonObject p : st.posts) {
            if (p.get("id").getAsString().equals(id)) {
                if (!p.get("userId").getAsString().equals(me)) {
                    throw fail("只能操作自己的动态");
                }
                return p;
            }
        }
        throw new ApiException(404, "动态不存在");
    }

    /** The posted form onto the post, which (re)enters review. */
    private static void fill(Store st, JsonObject p, Req r) {
        String text = r.need("dynamicContent", "请输入发布动态内容");
        String typeIds = r.need("dynamicTypeIds", "请选择发布分类");
        String video = r.str("videoUrl") == null ? "" : r.str("videoUrl");
        String images = r.str("imgUrl") == null ? "" : r.str("imgUrl");
        if (video.isEmpty() && images.isEmpty()) {
            throw fail("请选择上传文件");
        }
        List<String> titles = new ArrayList<>();
        for (JsonElement t : st.seed.getAsJsonObject("dataTypes").getAsJsonArray("2")) {
            if (("," + typeIds + ",").contains("," + t.getAsJsonObject().get("id").getAsString() + ",")) {
                titles.add(t.getAsJsonObject().get("typeName").getAsString());
            }
        }
        p.addProperty("dynamicContent", text);
        p.addProperty("dynamicTypeId", typeIds);
        p.addProperty("dynamicTypeTitle", String.join(",", titles));
        p.addProperty("imgOrVideo", video.isEmpty() ? 1 : 2);
        p.addProperty("imgUrl", video.isEmpty() ? images : "");
        p.addProperty("videoUrl", video);
        p.addProperty("mainImg", r.str("mainImg") == null ? "" : r.str("mainImg"));
        p.addProperty("cityCode", r.str("cityCode"));
        p.addProperty("cityName", r.str("cityName"));
        p.addProperty("createTime", Store.now());
        p.addProperty("examineStatus", 0);
        p.addProperty("rejectionReason", "");
    }

    /** One page ("pageNo" from 1, "pageSize" default 10) as {"records": [...], "total": n}. */
    static JsonObject page(List<JsonObject> all, Req r) {
        int size = r.num("pageSize", 10);
        int from = Math.min(all.size(), (r.num("pageNo", 1) - 1) * size);
        JsonArray records = new JsonArray();
        for (JsonObject o : all.subList(from, Math.min(all.size(), from + size))) {
            records.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("total", all.size());
        return o;
    }
}
