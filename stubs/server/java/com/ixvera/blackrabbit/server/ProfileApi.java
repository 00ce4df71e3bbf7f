// Stand-in for the app's backend: the own profile, password and phone changes, account
// cancellation requests and feedback (with the replies the seed holds).
package com.ixvera.blackrabbit.server;

import static com.ixvera.blackrabbit.server.ApiException.fail;
import static com.ixvera.blackrabbit.server.BackendServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class ProfileApi {

    static void install(BackendServer s) {
        Store st = s.store;
        JsonArray feedbackTypes = st.seed.getAsJsonArray("feedbackTypes");
        JsonArray cancellationTypes = st.seed.getAsJsonArray("cancellationTypes");
        // Sent feedback (each with its userId), newest last; the seed's carry replies.
        JsonArray feedbacks = st.seed.getAsJsonArray("feedbacks").deepCopy();
        // The last cancellation request of each user, by user id.
        Map<String, JsonObject> cancellations = new HashMap<>();

        s.route("user/improveInformation", r -> {
            JsonObject info = r.me().info;
            if (r.str("avatar") != null) {
                info.addProperty("avatar", r.str("avatar"));
            }
            info.addProperty("nickName", r.need("nickname", "请输入昵称"));
            info.addProperty("sex", r.num("sex", 0));
            info.addProperty("birthday", r.need("birthday", "请选择生日"));
            info.addProperty("personalProfile", r.need("personalProfile", "请输入个性签名"));
            return reply(null, "保存成功");
        });
        // type 1: with the old password; type 2: with an SMS code to the bound phone.
        s.route("user/updatePwd", r -> {
            Store.User u = r.me();
            String pwd = r.need("newPwd", "请输入新密码");
            if (!pwd.equals(r.str("confirmNewPwd"))) {
                throw fail("两次输入的密码不一致");
            }
            if (r.num("type", 1) == 1) {
                if (!u.checkPassword(r.need("oldPwd", "请输入旧密码"))) {
                    throw fail("旧密码错误");
                }
            } else {
                st.useCode(u.mobile(), r.str("captcha"));
            }
            u.passwordHash = Store.hash(pwd);
            logout(st, u);
            return reply(null, "密码修改成功，请重新登录");
        });
        // Codes to both the old and the new number: both are checked before either is used up.
        s.route("user/updateMobile", r -> {
            Store.User u = r.me();
            String mobile = r.need("newMobile", "请输入手机号");
            if (st.userByMobile(mobile) != null) {
                throw fail("该手机号已注册");
            }
            st.checkCode(u.mobile(), r.str("oldMobileCaptcha"));
            st.useCode(mobile, r.str("newMobileCaptcha"));
            st.useCode(u.mobile(), r.str("oldMobileCaptcha"));
            u.info.addProperty("mobile", mobile);
            logout(st, u);
            return reply(null, "手机号修改成功，请重新登录");
        });

        s.route("user/userCancellationType/list", r -> records(cancellationTypes));
        // examineStatus stays 0 (in review): nothing here reviews a request.
        s.route("user/userCancellationApply/queryApply", r -> cancellations.get(r.me().id()));
        s.route("user/userCancellationApply/cancellationApply", r -> {
            Store.User u = r.me();
            JsonObject apply = new JsonObject();
            apply.addProperty("cancellationType", r.need("cancellationType", "请选择注销账号类型"));
            apply.addProperty("reason", r.need("reason", "请输入注销账号原因"));
            apply.addProperty("examineStatus", 0);
            apply.addProperty("createTime", now());
            cancellations.put(u.id(), apply);
            logout(st, u);
            return reply(null, "提交成功");
        });

        s.route("currency/feedbackType/list", r -> records(feedbackTypes));
        s.route("currency/feedback/add", r -> {
            Store.User u = r.me();
            String typeId = r.need("typeId", "请选择反馈类型");
            JsonObject f = new JsonObject();
            f.addProperty("userId", u.id());
            f.addProperty("typeId", typeId);
            for (JsonElement t : feedbackTypes) {
                if (t.getAsJsonObject().get("id").getAsString().equals(typeId)) {
                    f.add("typeTitle", t.getAsJsonObject().get("typeTitle"));
                }
            }
            f.addProperty("content", r.need("content", "请输入反馈内容"));
            f.addProperty("imgs", r.str("imgs"));
            f.addProperty("replyContent", "");
            f.addProperty("createTime", now());
            feedbacks.add(f);
            return reply(null, "反馈成功");
        });
        // The caller's feedback, newest first; paged by pageNo/pageSize when pageNo is sent.
        s.route("currency/feedback/list", r -> {
            String me = r.me().id();
            JsonArray mine = new JsonArray();
            for (int i = feedbacks.size() - 1; i >= 0; i--) {
                if (feedbacks.get(i).getAsJsonObject().get("userId").getAsString().equals(me)) {
                    mine.add(feedbacks.get(i));
                }
            }
            if (r.str("pageNo") == null) {
                return records(mine);
            }
            int size = r.num("pageSize", 10);
            int from = (r.num("pageNo", 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(mine.size(), from + size); i++) {
                page.add(mine.get(i));
            }
            return records(page);
        });
    }

    private static JsonObject records(JsonArray list) {
        JsonObject page = new JsonObject();
        page.add("records", list);
        return page;
    }

    /** Ends every session of the user (after a password or phone change, or a cancellation). */
    private static void logout(Store st, Store.User u) {
        st.tokens.values().removeIf(u.id()::equals);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
