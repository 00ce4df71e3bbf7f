// Stand-in for the app's backend: the gift catalogue, recharge options, giving gifts in a live room
// (gold from the giver to the anchor), a room's gifts and its givers' ranking.
package com.ixvera.blackrabbit.server;

import static com.ixvera.blackrabbit.server.ApiException.fail;
import static com.ixvera.blackrabbit.server.BackendServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class GiftApi {

    static void install(BackendServer s) {
        Store st = s.store;
        // each gift's picture: a small solid square of its own colour, served under files/
        for (JsonElement e : st.seed.getAsJsonArray("gifts")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            st.files.put("gift/" + id + ".png", square(Color.HSBtoRGB(Integer.parseInt(id) / 14f, 0.6f, 0.95f)));
        }
        // and so is each picture of the seeded posts (files/seed/<name>.png)
        int n = 0;
        for (JsonElement e : st.seed.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            for (String url : (p.get("imgUrl").getAsString() + "," + p.get("mainImg").getAsString()).split(",")) {
                if (url.endsWith(".png")) {
                    st.files.put(url.substring((s.url() + "files/").length()), square(Color.HSBtoRGB(n++ / 6f, 0.4f, 0.9f)));
                }
            }
        }
        s.route("currency/gift/list", r -> records(st.seed.getAsJsonArray("gifts")));
        s.route("currency/goldConfig/list", r -> records(st.seed.getAsJsonArray("goldConfigs")));
        // The giver pays the gift's price in gold to the room's anchor, each with a gold record; the
        // gift is kept with the room's id.
        s.route("live/liveGift/giveGift", r -> {
            Store.User me = r.me();
            String liveId = r.need("liveId", "直播间不存在");
            JsonObject live = st.lives.get(liveId);
            if (live == null) {
                throw new ApiException(404, "直播间不存在");
            }
            JsonObject gift = byId(st.seed.getAsJsonArray("gifts"), r.need("giftId", "请选择礼物"));
            if (gift == null) {
                throw new ApiException(404, "礼物不存在");
            }
            int price = gift.get("giftPrice").getAsInt();
            int gold = me.info.get("goldSurplusAll").getAsInt();
            if (gold < price) {
                throw fail("小兔币余额不足，请先充值");
            }
            me.info.addProperty("goldSurplusAll", gold - price);
            Store.User anchor = st.users.get(live.get("userId").getAsString());
            anchor.info.addProperty("goldSurplusAll", anchor.info.get("goldSurplusAll").getAsInt() + price);
            WalletApi.record(st, me.id(), 2, "打赏礼物", price);
            WalletApi.record(st, anchor.id(), 1, "直播收礼", price);
            JsonObject given = new JsonObject();
            given.addProperty("liveId", liveId);
            given.addProperty("giftId", gift.get("id").getAsString());
            given.addProperty("giftName", gift.get("giftName").getAsString());
            given.addProperty("giftUrl", gift.get("giftUrl").getAsString());
            given.addProperty("goldNum", price);
            given.addProperty("userId", me.id());
            given.addProperty("userNickname", me.info.get("nickName").getAsString());
            given.addProperty("userAvatar", me.info.get("avatar").getAsString());
            st.givenGifts.add(given);
            return reply(null, "赠送成功");
        });
        // The room's gifts, newest first, with their total.
        s.route("live/liveGift/list", r -> {
            List<JsonElement> list = new ArrayList<>();
            long sum = 0;
            for (JsonObject g : st.givenGifts) {
                if (g.get("liveId").getAsString().equals(r.str("liveId"))) {
                    list.add(0, g);
                    sum += g.get("goldNum").getAsLong();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("giftGoldSum", sum);
            data.add("pageList", page(list, r));
            return data;
        });
        // The room's givers by the gold they gave, most first.
        s.route("live/liveGift/giftRanking", r -> {
            Map<String, JsonObject> byUser = new LinkedHashMap<>();
            for (JsonObject g : st.givenGifts) {
                if (!g.get("liveId").getAsString().equals(r.str("liveId"))) {
                    continue;
                }
                JsonObject row = byUser.get(g.get("userId").getAsString());
                if (row == null) {
                    row = new JsonObject();
                    for (String k : new String[]{"userId", "userNickname", "userAvatar"}) {
                        row.add(k, g.get(k));
                    }
                    row.addProperty("goldNumSum", 0L);
                    byUser.put(g.get("userId").getAsString(), row);
                }
                row.addProperty("goldNumSum", row.get("goldNumSum").getAsLong() + g.get("goldNum").getAsLong());
            }
            List<JsonElement> list = new ArrayList<>(byUser.values());
            list.sort((a, b) -> Long.compare(b.getAsJsonObject().get("goldNumSum").getAsLong(),
                    a.getAsJsonObject().get("goldNumSum").getAsLong()));
            return page(list, r);
        });
    }

    private static JsonObject records(JsonArray all) {
        JsonObject data = new JsonObject();
        data.add("records", all);
        return data;
    }

    /** One page by pageNo (from 1) and pageSize (10): {"records": [...], "total", "current"}. */
    private static JsonObject page(List<JsonElement> all, Req r) {
        int pageNo = r.num("pageNo", 1);
        int size = r.num("pageSize", 10);
        JsonArray records = new JsonArray();
        for (int i = (pageNo - 1) * size; i >= 0 && i < all.size() && i < pageNo * size; i++) {
            records.add(all.get(i));
        }
        JsonObject data = records(records);
        data.addProperty("total", all.size());
        data.addProperty("current", pageNo);
        return data;
    }

    private static byte[] square(int rgb) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
