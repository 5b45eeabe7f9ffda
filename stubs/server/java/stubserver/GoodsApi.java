// Replacement for the app's API server: the endpoints of the area "goods: partner categories, lists, details, favourites".
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Partner goods of the seed catalog (table partnerGoods, categories in partnerCategories; channel
 * 1 = PDD, 2 = Taobao), the consumer's authorisation of each channel (consumers.tbAuth / pddAuth)
 * and whether an item is a favourite (table favorites; itemType 1/2 partner goods of that channel,
 * 3/4 products, 5/6 merchants).
 */
public final class GoodsApi {

    static final int PDD = 1;
    static final int TB = 2;
    /** Goods in one recommended section of the classify screen. */
    static final int SECTION_SIZE = 10;

    private GoodsApi() {
    }

    public static void register(StubServer s) {
        // categories of a channel: paged {count, list} (Taobao's without pictures), or a bare array
        s.post("api/APP_PDD/AppGetTopCats", r -> Rows.paged(r, cats(s, PDD), 100, "count", "list", c -> cat(s, c, true)));
        s.post("api/APP_Taobao/GetAppClassNoPic", r -> Rows.paged(r, cats(s, TB), 100, "count", "list", c -> cat(s, c, false)));
        s.get("api/Taobao/GetClass", r -> map(cats(s, TB), c -> cat(s, c, true)));
        // recommended sections: one per category with goods, its best sellers
        s.get("api/PDD/GetrecommendCatGoods", r -> {
            List<Object> list = sections(s, PDD);
            return Rows.obj("count", list.size(), "list", list);
        });
        s.get("api/Taobao/GetClassMaterial", r -> sections(s, TB));
        // goods of a category ("" = all), matching keyword, in the asked order, paged
        s.post("api/PDD/GerPageList", r -> Rows.paged(r, goods(s, PDD, r.str("Catid"), r.str("keyword"), r.integer("sort", 0)),
                20, "count", "list", g -> listItem(s, g)));
        s.post("api/Taobao/optimusByPager", r -> Rows.paged(r, goods(s, TB, r.str("category_id"), r.str("keyword"), r.integer("sort", 0)),
                20, "count", "list", g -> item(s, g)));

        // the caller's authorisation of a channel, and the page that grants it
        s.get("api/PDD/GetUserIsKeepOnRecord", r -> authState(r.needUser(), PDD));
        s.get("api/Taobao/GetUserIsKeepOnRecordTB", r -> authState(r.needUser(), TB));
        s.get("api/PDD/UserKeepOnRecord", r -> authLink(s, r.needConsumer(), PDD));
        s.get("api/Taobao/GetTBAuthorizationLink", r -> authLink(s, r.needConsumer(), TB));
        s.get("partner-auth/*", r -> {
            JsonObject link = Rows.find(s.state.table("authLinks"), "code", r.tail());
            if (link == null) throw new ApiError(404, "授权链接无效或已使用");
            s.state.table("authLinks").remove(link);
            int channel = Rows.integer(link, "channel");
            JsonObject user = Rows.find(s.state.accounts(State.CONSUMER), "id", Rows.str(link, "consumerId"));
            if (user != null) user.addProperty(authKey(channel), 1);
            String html = "<html><body><h3>" + name(channel) + "授权成功</h3><p>请返回应用</p></body></html>";
            return new StubServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });

        // is the item among the calling consumer's favourites
        s.get("api/APP_User/FavoriteItemStatus", r -> {
            State.User u = r.needUser();
            boolean fav = u.role() == State.CONSUMER && favorite(s, u.id(), r.str("itemID"), r.integer("itemType", 0)) != null;
            return Rows.obj("isFavorite", fav);
        });
        // UpdateFavorite, the toggle, is served by ConsumerApi on the same table
    }

    static List<JsonObject> cats(StubServer s, int channel) {
        return Rows.filter(s.state.table("partnerCategories"), Rows.eq("channel", String.valueOf(channel)));
    }

    static JsonObject cat(StubServer s, JsonObject c, boolean pic) {
        return Rows.obj("CatPhoto", pic ? s.abs(Rows.str(c, "pic")) : "", "ClickUrl", "",
                "ID", Rows.str(c, "id"), "titleA", Rows.str(c, "name"));
    }

    static List<Object> sections(StubServer s, int channel) {
        List<Object> out = new ArrayList<>();
        for (JsonObject c : cats(s, channel)) {
            List<JsonObject> best = Rows.page(goods(s, channel, Rows.str(c, "id"), "", 6), 1, SECTION_SIZE);
            if (best.isEmpty()) continue;
            out.add(Rows.obj("catid", Rows.str(c, "id"), "more_clickUrl", "", "proList", map(best, g -> item(s, g)),
                    "titleA", Rows.str(c, "name"), "titleB", ""));
        }
        return out;
    }

    /**
     * The channel's goods in category catId ("" = all) whose title or shop contains keyword, in
     * the order sort: 0 as listed, 1/2 points up/down, 3/4 price up/down, 5/6 sales up/down.
     */
    static List<JsonObject> goods(StubServer s, int channel, String catId, String keyword, int sort) {
        List<JsonObject> rows = Rows.filter(s.state.table("partnerGoods"), Rows.eq("channel", String.valueOf(channel)),
                Rows.eq("catId", catId), Rows.like(keyword, "title", "shop"));
        String key = switch (sort) {
            case 1, 2 -> "points";
            case 3, 4 -> "price";
            case 5, 6 -> "sales";
            default -> null;
        };
        return key == null ? rows : Rows.sorted(rows, key, sort % 2 == 0);
    }

    /** A goods card as the Taobao list and both classify screens read it. */
    static JsonObject item(StubServer s, JsonObject g) {
        return Rows.obj("clickURL", s.abs(Rows.str(g, "url")), "ID", Rows.str(g, "id"), "merchantName", Rows.str(g, "shop"),
                "logo", s.abs(Rows.str(g, "logo")), "picurl", s.abs(Rows.str(g, "pic")), "price", Rows.str(g, "price"),
                "pricesort", Rows.num(g, "price"), "tieleB", points(g), "titleA", Rows.str(g, "title"),
                "type", Rows.str(g, "channel"));
    }

    /** A goods card as the PDD list reads it. */
    static JsonObject listItem(StubServer s, JsonObject g) {
        return Rows.obj("ClickUrl", s.abs(Rows.str(g, "url")), "id", Rows.str(g, "id"), "merchantName", Rows.str(g, "shop"),
                "logo", s.abs(Rows.str(g, "logo")), "picurl", s.abs(Rows.str(g, "pic")), "price", Rows.str(g, "price"),
                "titleA", Rows.str(g, "title"), "titleB", points(g), "type", Rows.str(g, "channel"));
    }

    static String points(JsonObject g) {
        return "约返" + Rows.str(g, "points") + "积分";
    }

    static List<Object> map(List<JsonObject> rows, Function<JsonObject, Object> f) {
        List<Object> out = new ArrayList<>();
        for (JsonObject r : rows) out.add(f.apply(r));
        return out;
    }

    static String authKey(int channel) {
        return channel == PDD ? "pddAuth" : "tbAuth";
    }

    static String name(int channel) {
        return channel == PDD ? "拼多多" : "淘宝";
    }

    /** Whether the user authorised the channel; a merchant never has (the partner channels are the consumers'). */
    static JsonObject authState(State.User u, int channel) {
        if (u.role() != State.CONSUMER) return Rows.obj("isKeepOnRecord", false, "msg", "请使用消费者账号");
        boolean on = Rows.integer(u.row(), authKey(channel)) == 1;
        return Rows.obj("isKeepOnRecord", on,
                "msg", on ? "已授权" : "请先在“我的”页面完成" + name(channel) + "授权");
    }

    /** A one-use link to the page that authorises the channel for this consumer. */
    static JsonObject authLink(StubServer s, JsonObject consumer, int channel) {
        String code = Long.toHexString(s.state.random.nextLong() & Long.MAX_VALUE);
        s.state.add("authLinks", Rows.obj("code", code, "consumerId", Rows.str(consumer, "id"), "channel", channel));
        return Rows.obj("url", s.abs("partner-auth/" + code));
    }

    static JsonObject favorite(StubServer s, String consumer, String itemId, int itemType) {
        for (JsonObject f : s.state.table("favorites"))
            if (Rows.str(f, "consumerId").equals(consumer) && Rows.str(f, "itemId").equals(itemId)
                    && Rows.integer(f, "itemType") == itemType) return f;
        return null;
    }
}
