// Stand-in for the app's backend: coins and money. Membership options, pay orders
// (signed for the WeChat / Alipay stand-ins, kept unpaid until a test's BackendServer.payLastOrder,
// the payment provider's notice), the coin records, payout account bindings and withdrawals.
package com.ixvera.blackrabbit.server;

import static com.ixvera.blackrabbit.server.ApiException.fail;
import static com.ixvera.blackrabbit.server.BackendServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class WalletApi {

    static void install(BackendServer s) {
        Store st = s.store;
        JsonArray goldConfigs = st.seed.getAsJsonArray("goldConfigs");
        JsonArray memberInfos = st.seed.getAsJsonArray("memberInfos");
        JsonArray withdrawalConfigs = st.seed.getAsJsonArray("withdrawalConfigs");
        Map<String, JsonObject> binds = new HashMap<>();

        s.route("currency/memberInfo/list", r -> page(list(memberInfos), r));
        s.route("transaction/withdrawalConfig/list", r -> page(list(withdrawalConfigs), r));
        // The caller's records of one kind, newest first.
        s.route("user/userGoldRecord/list", r -> {
            String me = r.me().id();
            String mold = r.need("changeMold", "changeMold不能为空");
            List<JsonElement> mine = new ArrayList<>();
            for (JsonObject o : st.goldRecords) {
                if (me.equals(o.get("userId").getAsString()) && mold.equals(o.get("changeMold").getAsString())) {
                    mine.add(0, o);
                }
            }
            return page(mine, r);
        });

        // A new unpaid order for a recharge option (pay/*Pay) or a membership (pay/*Member).
        for (String path : new String[]{"pay/wxPay", "pay/aliPay", "pay/wxMember", "pay/aliMember"}) {
            boolean member = path.endsWith("Member");
            boolean wx = path.startsWith("pay/wx");
            s.route(path, r -> {
                Store.User me = r.me();
                JsonObject item = find(member ? memberInfos : goldConfigs, r.need("sourceId", "sourceId不能为空"));
                if (item == null) {
                    throw new ApiException(404, "商品不存在");
                }
                String orderNo = UUID.randomUUID().toString().replace("-", "");
                String money = item.get(member ? "price" : "buyMoney").getAsString();
                JsonObject order = new JsonObject();
                order.addProperty("orderNo", orderNo);
                order.addProperty("userId", me.id());
                order.addProperty("sourceId", item.get("id").getAsString());
                order.addProperty("member", member);
                order.addProperty("channel", wx ? "wx" : "ali");
                order.addProperty("money", money);
                order.addProperty("status", "unpaid");
                st.orders.add(order);
                JsonObject data = new JsonObject();
                // The sign is a hash of orderNo and money, unlike a WeChat Pay app signature,
                // which is computed from the request fields with the merchant key.
                if (wx) {
                    JsonObject req = new JsonObject();
                    req.addProperty("appid", "wx_standin_app");
                    req.addProperty("partnerid", "1900000109");
                    req.addProperty("prepayid", "wx" + orderNo);
                    req.addProperty("noncestr", orderNo.substring(0, 16));
                    req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    req.addProperty("sign", Store.hash(orderNo + money).substring(0, 32).toUpperCase());
                    data.add("result", req);
                } else {
                    // The order string carries only these three fields and a plain hash, unlike an
                    // Alipay app-pay order string, which is RSA-signed and also carries fields
                    // such as method and biz_content.
                    String info = "app_id=standin_alipay&out_trade_no=" + orderNo + "&total_amount=" + money;
                    data.addProperty("result", info + "&sign=" + Store.hash(info));
                }
                return data;
            });
        }

        // The caller's payout accounts (fields null until bound).
        s.route("userinfo/getBindInfo", r -> bind(binds, r.me().id()));
        // Binds the given accounts; a field left out keeps its value.
        s.route("userinfo/bindTripartite", r -> {
            JsonObject b = bind(binds, r.me().id());
            boolean any = false;
            for (String key : new String[]{"aliCollectionCode", "aliRealName", "wxCollectionCode", "wxRealName"}) {
                String v = r.str(key);
                if (v != null && !v.isEmpty()) {
                    b.addProperty(key, v);
                    any |= key.endsWith("CollectionCode");
                }
            }
            if (!any) {
                throw fail("请输入收款账号");
            }
            return reply(b, "绑定成功");
        });
        // withdrawaMode 2 WeChat, 1 Alipay: needs that account bound (code 11) and the coins.
        s.route("transaction/withdrawalApply/apply", r -> {
            Store.User me = r.me();
            JsonObject option = find(withdrawalConfigs, r.need("withdrawalId", "请选择提现的小兔币"));
            if (option == null) {
                throw new ApiException(404, "提现选项不存在");
            }
            String account = "2".equals(r.str("withdrawaMode")) ? "wxCollectionCode" : "aliCollectionCode";
            if (bind(binds, me.id()).get(account).isJsonNull()) {
                throw new ApiException(11, "请先绑定提现账号");
            }
            int gold = option.get("goldNum").getAsInt();
            int left = me.info.get("goldSurplusAll").getAsInt();
            if (gold > left) {
                throw fail("小兔币余额不足");
            }
            me.info.addProperty("goldSurplusAll", left - gold);
            me.info.addProperty("cashWithdrawalMoney", me.info.get("cashWithdrawalMoney").getAsBigDecimal()
                    .add(option.get("rmbNum").getAsBigDecimal()));
            JsonObject rec = record(st, me.id(), 2, "提现", gold);
            rec.addProperty("withdrawaMode", r.str("withdrawaMode"));
            rec.add("rmbNum", option.get("rmbNum"));
            return reply(null, "提现申请已提交");
        });
    }

    /** Adds a gold record of the user (changeMold 1 income, 2 spending) and returns it. */
    static JsonObject record(Store st, String userId, int changeMold, String title, int gold) {
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", userId);
        rec.addProperty("changeMold", changeMold);
        rec.addProperty("goldChangeTitle", title);
        rec.addProperty("goldChangeNum", gold);
        rec.addProperty("createTime", Store.now());
        st.goldRecords.add(rec);
        return rec;
    }

    /**
     * Marks the order paid and applies it: a recharge adds its gold and the bonus (a "充值"
     * record); a membership sets the option's memberType, adds its months to the expiry (or to today
     * when none is left) and gives its giveGold (a "开通会员" record).
     */
    static void pay(Store st, JsonObject order) {
        order.addProperty("status", "paid");
        Store.User u = st.users.get(order.get("userId").getAsString());
        String id = order.get("sourceId").getAsString();
        boolean member = order.get("member").getAsBoolean();
        JsonObject option = find(st.seed.getAsJsonArray(member ? "memberInfos" : "goldConfigs"), id);
        int gold;
        if (member) {
            u.info.add("memberType", option.get("memberType"));
            String expiry = u.info.get("memberExpireTime").getAsString();
            LocalDate from = expiry.isEmpty() ? LocalDate.now() : LocalDate.parse(expiry);
            from = from.isAfter(LocalDate.now()) ? from : LocalDate.now();
            u.info.addProperty("memberExpireTime", from.plusMonths(option.get("months").getAsInt()).toString());
            gold = option.get("giveGold").getAsInt();
        } else {
            gold = option.get("goldNum").getAsInt() + option.get("goldNumGive").getAsInt();
        }
        u.info.addProperty("goldSurplusAll", u.info.get("goldSurplusAll").getAsInt() + gold);
        record(st, u.id(), 1, member ? "开通会员" : "充值", gold);
    }

    private static JsonObject bind(Map<String, JsonObject> binds, String userId) {
        JsonObject b = binds.get(userId);
        if (b == null) {
            b = new JsonObject();
            b.addProperty("userId", userId);
            for (String key : new String[]{"aliCollectionCode", "aliRealName", "wxCollectionCode", "wxRealName"}) {
                b.add(key, null);
            }
            binds.put(userId, b);
        }
        return b;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonElement> list(JsonArray items) {
        List<JsonElement> l = new ArrayList<>();
        items.forEach(l::add);
        return l;
    }

    /** {"records": [...]} of page pageNo (from 1) of pageSize (10) items, with total. */
    static JsonObject page(List<JsonElement> items, Req r) {
        int size = r.num("pageSize", 10);
        int from = Math.min(items.size(), (r.num("pageNo", 1) - 1) * size);
        JsonArray recs = new JsonArray();
        items.subList(from, Math.min(items.size(), from + size)).forEach(recs::add);
        JsonObject page = new JsonObject();
        page.add("records", recs);
        page.addProperty("total", items.size());
        return page;
    }
}
