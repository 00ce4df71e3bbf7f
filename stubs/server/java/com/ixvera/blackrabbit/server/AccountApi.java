// Stand-in for the app's backend: SMS codes, registration, login, bind phone, logout, user info.
package com.ixvera.blackrabbit.server;

import static com.ixvera.blackrabbit.server.ApiException.fail;
import static com.ixvera.blackrabbit.server.BackendServer.reply;

final class AccountApi {

    static void install(BackendServer s) {
        Store st = s.store;
        s.route("sms/aliSend", r -> {
            st.sendSms(r.need("userName", "请输入手机号"), r.str("event"));
            return reply(null, "发送成功");
        });
        s.route("user/register", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            String password = r.need("password", "请输入密码");
            if (st.userByMobile(mobile) != null) {
                throw fail("该手机号已注册");
            }
            st.useCode(mobile, r.str("captcha"));
            return reply(st.session(st.addUser(mobile, password, null, null)), "注册成功");
        });
        s.route("user/login", r -> {
            Store.User u = registered(st, r.need("mobile", "请输入手机号"));
            if (!u.checkPassword(r.need("password", "请输入密码"))) {
                throw fail("密码错误");
            }
            return reply(st.session(u), "登录成功");
        });
        // A third-party login: the account its openId is bound to (user/bindOpenId), else 1001.
        s.route("user/thirdLogin", r -> {
            String openId = r.need("openId", "openId不能为空");
            for (Store.User u : st.users.values()) {
                if (openId.equals(u.openId)) {
                    return reply(st.session(u), "登录成功");
                }
            }
            throw new ApiException(1001, "请先绑定手机号");
        });
        s.route("user/verifiLogin", r -> {
            Store.User u = registered(st, r.need("mobile", "请输入手机号"));
            st.useCode(u.mobile(), r.str("captcha"));
            return reply(st.session(u), "登录成功");
        });
        s.route("user/forgetPwd", r -> {
            Store.User u = registered(st, r.need("mobile", "请输入手机号"));
            String password = r.need("password", "请输入密码");
            st.useCode(u.mobile(), r.str("captcha"));
            u.passwordHash = Store.hash(password);
            return reply(st.session(u), "密码已重置");
        });
        // Binds a third-party account (openId, platform) to the phone, making the account if new.
        s.route("user/bindOpenId", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            String password = r.need("password", "请输入密码");
            Store.User u = st.userByMobile(mobile);
            if (u != null && !u.checkPassword(password)) {
                throw fail("密码错误");
            }
            st.useCode(mobile, r.str("captcha"));
            if (u == null) {
                u = st.addUser(mobile, password, r.str("nickName"), r.str("avatar"));
            }
            u.openId = r.str("openId");
            return reply(st.session(u), "绑定成功");
        });
        s.route("user/logout", r -> {
            r.me();
            st.tokens.remove(r.token);
            return reply(null, "退出成功");
        });
        // The caller, or the user named by "user_id" (or "userId", a profile), with the counts of
        // follows and fans and whether the caller follows them.
        s.route("userinfo/userInfo", r -> {
            Store.User me = r.me();
            String id = r.str("user_id") == null || r.str("user_id").isEmpty() ? r.str("userId") : r.str("user_id");
            Store.User u = id == null || id.isEmpty() ? me : st.users.get(id);
            if (u == null) {
                throw new ApiException(404, "用户不存在");
            }
            return st.userJson(u, me);
        });
    }

    private static Store.User registered(Store st, String mobile) {
        Store.User u = st.userByMobile(mobile);
        if (u == null) {
            throw fail("该手机号未注册");
        }
        return u;
    }
}
