// Stand-in for the app's backend: the report tags, as seeded, and the reports users send.
package com.ixvera.blackrabbit.server;

import static com.ixvera.blackrabbit.server.BackendServer.reply;

import com.google.gson.JsonObject;

final class ReportApi {

    static void install(BackendServer s) {
        Store st = s.store;
        s.route("currency/reportTag/list", r -> {
            JsonObject o = new JsonObject();
            o.add("records", st.seed.getAsJsonArray("reportTags"));
            return o;
        });
        // Kept with the reporter; reportUserId is the user reported, when the report names one.
        s.route("live/liveReport/add", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("userId", r.me().id());
            o.addProperty("tagIds", r.need("tagIds", "请选择举报类型"));
            o.addProperty("description", r.need("description", "请输入举报内容"));
            o.addProperty("imgs", r.str("imgs"));
            o.addProperty("reportUserId", r.str("reportUserId"));
            o.addProperty("createTime", Store.now());
            st.reports.add(o);
            return reply(null, "举报成功");
        });
    }
}
