// Stand-in for the app's backend: config groups and the static pages, as seeded.
package com.ixvera.blackrabbit.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class ConfigApi {

    static void install(BackendServer s) {
        Store st = s.store;
        for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("pages").entrySet()) {
            s.page(e.getKey(), e.getValue().getAsString());
        }
        // A SystemConfigBean-shaped object holding the group's fields.
        s.route("config/config/queryByConfigGroup", r -> {
            JsonObject groups = st.seed.getAsJsonObject("configGroups");
            JsonElement group = groups.get(r.need("configGroup", "configGroup不能为空"));
            if (group == null) {
                throw new ApiException(404, "配置不存在");
            }
            return group;
        });
    }
}
