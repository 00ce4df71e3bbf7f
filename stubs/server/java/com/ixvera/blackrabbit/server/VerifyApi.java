// Stand-in for the app's backend: real-name verification requests and their review state.
package com.ixvera.blackrabbit.server;

import static com.ixvera.blackrabbit.server.ApiException.fail;
import static com.ixvera.blackrabbit.server.BackendServer.reply;

import com.google.gson.JsonObject;

final class VerifyApi {

    static void install(BackendServer s) {
        Store st = s.store;
        // The phone's SMS code (event "authentication") is checked; the request enters review.
        s.route("user/userAuthentication/authentication", r -> {
            String me = r.me().id();
            JsonObject old = st.verifications.get(me);
            if (old != null && old.get("examineStatus").getAsInt() != 2) {
                throw fail(old.get("examineStatus").getAsInt() == 0 ? "实名认证审核中" : "已完成实名认证");
            }
            JsonObject v = new JsonObject();
            v.addProperty("userId", me);
            v.addProperty("realName", r.need("realName", "请输入您的真实姓名"));
            v.addProperty("idCard", r.need("idCard", "请输入您的身份证号码"));
            String mobile = r.need("mobile", "请输入您的联系方式");
            v.addProperty("mobile", mobile);
            v.addProperty("cardPositive", r.need("cardPositive", "请上传身份证正面图片"));
            v.addProperty("cardBack", r.need("cardBack", "请上传身份证反面图片"));
            st.useCode(mobile, r.str("verificationCode"));
            v.addProperty("createTime", Store.now());
            v.addProperty("examineStatus", 0);
            v.addProperty("rejectionReason", "");
            st.verifications.put(me, v);
            return reply(null, "提交成功，请等待审核");
        });
        // The caller's request; none yet is refused with the message the app looks for.
        s.route("user/userAuthentication/authenticationInfo", r -> {
            st.review(false);
            JsonObject v = st.verifications.get(r.me().id());
            if (v == null) {
                throw fail("您还未进行实名认证");
            }
            return v;
        });
    }
}
