// Replacement for the app's API server: the endpoints of the area "merchant account and merchant detail pages".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public final class MerchantApi {

    private MerchantApi() {
    }

    public static void register(StubServer s) {
        State st = s.state;
        // the calling merchant's own profile
        s.post("api/Merchant/MerchanterMerchanter", r -> profile(s, r.needMerchant()));
        s.post("api/APP_Merchanter/APPChangeMyInfo", r -> {
            changeInfo(st, r.needMerchant(), r);
            return "修改成功";
        });
        // child categories of a group (0 shopping, 1 food)
        s.post("api/Merchant/GetMerchantCategory", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject c : Rows.filter(st.table("merchantCategories"), Rows.eq("group", r.str("BigCatgroup"))))
                out.add(Rows.obj("id", Rows.str(c, "id"), "categoryName", Rows.str(c, "name")));
            return out;
        });
        s.get("api/APP_Webconfig/GetProvinceCityDistrictList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : st.table("regions"))
                list.add(Rows.obj("provinceCode", p.get("provinceCode"), "provinceName", p.get("provinceName"), "cityList", p.get("cityList")));
            return Rows.obj("count", list.size(), "modelList", list);
        });
        // the public page of a merchant, opened from a list or by scanning a table's QR code
        s.post("api/APP_Detail/AppMerchantInfo", r -> {
            JsonObject m = Rows.get(st.accounts(State.MERCHANT), r.str("MerchantId"), "商家");
            boolean scan = r.bool("IsScanQR");
            String table = r.str("TableNumber");
            if (scan && Rows.filter(st.table("tableQrs"), Rows.eq("merchantId", Rows.str(m, "id")).and(Rows.eq("name", table))).isEmpty())
                throw ApiError.refuse("餐桌不存在");
            return Rows.obj("auditStatus", Rows.integer(m, "auditStatus"), "GoodsUrl", "", "IsQRcode", scan ? 1 : 0,
                    "merchantClose", Rows.integer(m, "closed"), "tablenumber", scan ? table : "", "model", page(s, m));
        });
        s.post("api/APP_Detail/APPGetMerchantProductClass", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject c : Rows.filter(st.table("productClasses"), Rows.eq("merchantId", merchant(st, r.str("MerchantId")))))
                list.add(Rows.obj("id", Rows.str(c, "id"), "categoryName", Rows.str(c, "name"), "MechanterId", Rows.str(c, "merchantId"),
                        "ReturnPrecent", Rows.num(c, "rate"), "picurl", s.abs(Rows.str(c, "pic"))));
            return Rows.obj("list", list);
        });
        // all goods of a merchant, or of one of its goods classes ("" = all)
        s.post("api/Detail/MerchantInfo", r -> {
            JsonObject m = Rows.get(st.accounts(State.MERCHANT), r.str("MerchantId"), "商家");
            List<Object> goods = new ArrayList<>();
            for (JsonObject g : goods(st, Rows.str(m, "id"), r.str("ProductCategoryId"))) goods.add(goodsRow(s, g));
            return Rows.obj("GoodsUrl", "", "IsQRcode", 0, "tablenumber", "",
                    "model", Rows.obj("MertchntID", Rows.str(m, "id"), "mertchntname", Rows.str(m, "name"), "goodsList", goods));
        });
        s.post("api/Food/Products", r -> {
            String id = merchant(st, r.str("MerchantId"));
            JsonObject page = Rows.paged(r, goods(st, id, r.str("ProductCategoryId")), 20, "count", "list", g -> goodsRow(s, g));
            page.addProperty("MerchantId", id);
            page.addProperty("MerchantName", Rows.str(Rows.find(st.accounts(State.MERCHANT), "id", id), "name"));
            return page;
        });
        s.post("api/shopping/Products", r -> Rows.paged(r, goods(st, merchant(st, r.str("MerchanterId")),
                r.str("ProductCategoryId")), 20, "count", "list", g -> goodsRow(s, g)));
        s.post("api/Food/GetMerchanterGoodInfo", r -> goodsDetail(s, r.str("ProductId")));
        s.post("api/shopping/GetMerchanterGoodInfo", r -> goodsDetail(s, r.str("ProductId")));
        // favourites (FavoriteItemStatus, UpdateFavorite) are served by GoodsApi and ConsumerApi, on the shared table favorites
    }

    static JsonObject profile(StubServer s, JsonObject m) {
        JsonObject agreement = Rows.find(s.state.table("agreements"), "type", "2");
        return Rows.obj("address", Rows.str(m, "address"), "AuditStatus", Rows.str(m, "auditStatus"),
                "beginWorkTime", Rows.str(m, "beginWork"), "endWorkTime", Rows.str(m, "endWork"),
                "bigCatgroup", Rows.str(m, "group"), "category", Rows.str(m, "categoryId"),
                "GoodsUrl", "", "Invitelink", MainApi.inviteLink(s, m).get("url"),
                "isPhoneExist", Rows.str(m, "phone").isEmpty() ? 1 : 0, "logo", s.abs(Rows.str(m, "logo")),
                "name", Rows.str(m, "name"), "pointX", Rows.num(m, "lng"), "pointY", Rows.num(m, "lat"),
                "QAintegral", Rows.str(m, "qaIntegral"), "returnPercent", Rows.str(m, "returnPercent"),
                "telPhone", Rows.str(m, "tel"), "URl", Rows.str(m, "url"),
                "agreement", agreement == null ? "" : Rows.str(agreement, "html"), "describe", Rows.str(m, "describe"),
                "introduce", abs(s, m.getAsJsonArray("images")), "phone", Rows.str(m, "phone"),
                "businessLicense", s.abs(Rows.str(m, "businessLicense")), "province", Rows.str(m, "province"),
                "cityName", Rows.str(m, "city"), "City", Rows.str(m, "city"), "district", Rows.str(m, "district"),
                "Street", Rows.str(m, "street"), "video", abs(s, m.getAsJsonArray("video")));
    }

    /** Saves the profile form; pictures and videos may come as full URLs or as paths. */
    static void changeInfo(State st, JsonObject m, Req r) {
        String name = r.str("MerchantName").trim();
        if (name.isEmpty() || name.length() > 50) throw ApiError.refuse("商家名称为1到50个字符");
        int percent;
        try {
            percent = Integer.parseInt(r.str("ReturnPercent").trim());
        } catch (NumberFormatException e) {
            percent = 0;
        }
        if (percent < 1 || percent > 60) throw ApiError.refuse("奖励比例为在1到60之间的整数");
        JsonObject category = Rows.find(st.table("merchantCategories"), "id", r.str("Category"));
        if (category == null) throw ApiError.refuse("请选择商家分类");
        JsonArray images = new JsonArray(), video = new JsonArray();
        for (JsonElement e : r.array("ShowImgs")) {
            String p = path(e.getAsString());
            (p.toLowerCase(Locale.ROOT).matches(".*\\.(mp4|mov|3gp|avi|mkv|webm)$") ? video : images).add(p);
        }
        m.addProperty("name", name);
        m.addProperty("describe", r.str("Remark"));
        m.addProperty("logo", path(r.str("MerchantLogo")));
        m.add("images", images);
        m.add("video", video);
        m.addProperty("url", r.str("URl"));
        m.addProperty("group", Rows.integer(category, "group"));
        m.addProperty("categoryId", Rows.integer(category, "id"));
        m.addProperty("tel", r.str("TelPhone"));
        m.addProperty("beginWork", r.str("BigworkTime"));
        m.addProperty("endWork", r.str("EndworkTime"));
        m.addProperty("returnPercent", String.valueOf(percent));
        m.addProperty("businessLicense", path(r.str("BusinessLicense")));
        m.addProperty("province", r.str("Province"));
        m.addProperty("city", r.str("City"));
        m.addProperty("district", r.str("District"));
        m.addProperty("street", r.str("Street"));
        m.addProperty("address", r.str("Address"));
        m.addProperty("lat", r.num("PointY", 0));
        m.addProperty("lng", r.num("PointX", 0));
        for (JsonObject p : st.table("regions")) { // the codes the city filters use follow the names
            for (JsonElement c : p.getAsJsonArray("cityList")) {
                if (Rows.str(p, "provinceName").equals(r.str("Province")) && Rows.str(c.getAsJsonObject(), "cityName").equals(r.str("City"))) {
                    m.addProperty("provinceCode", Rows.str(p, "provinceCode"));
                    m.addProperty("cityCode", Rows.str(c.getAsJsonObject(), "cityCode"));
                }
            }
        }
    }

    /** The merchant's public page (MerchantDetailModelBean). */
    static JsonObject page(StubServer s, JsonObject m) {
        State st = s.state;
        String id = Rows.str(m, "id");
        List<Object> goods = new ArrayList<>();
        double max = Rows.num(m, "returnPercent");
        for (JsonObject g : goods(st, id, "")) {
            goods.add(goodsRow(s, g));
            max = Math.max(max, Rows.num(g, "rate"));
        }
        List<Object> pins = new ArrayList<>();
        for (JsonObject c : Rows.filter(st.table("comments"), Rows.eq("merchantId", id))) {
            JsonObject u = Rows.find(st.accounts(State.CONSUMER), "id", Rows.str(c, "consumerId"));
            pins.add(Rows.obj("ID", Rows.str(c, "id"), "StarNum", Rows.integer(c, "stars"), "Time", Rows.str(c, "created"),
                    "UserComment", Rows.str(c, "text"), "UserIcon", u == null ? "" : s.abs(Rows.str(u, "img")),
                    "UserNickname", u == null ? "" : Rows.str(u, "nickName")));
        }
        return Rows.obj("GoodsList", goods, "mertchnStory", Rows.str(m, "story"),
                "mertchntBeginWorkTime", Rows.str(m, "beginWork"), "mertchntEndWorkTime", Rows.str(m, "endWork"),
                "MertchntID", id, "mertchntImge", abs(s, m.getAsJsonArray("images")), "mertchntLogo", s.abs(Rows.str(m, "logo")),
                "mertchntMaxFanli", BigDecimal.valueOf(max).stripTrailingZeros().toPlainString() + "%",
                "mertchntReputationIntegral", Rows.str(m, "reputation"), "mertchntResidueIntegral", Rows.str(m, "surplus"),
                "mertchntTel", Rows.str(m, "tel"), "mertchntURL", Rows.str(m, "url"),
                "mertchntX", Rows.num(m, "lng"), "mertchntY", Rows.num(m, "lat"), "mertchntname", Rows.str(m, "name"),
                "mertchntsite", Rows.str(m, "city") + Rows.str(m, "district") + Rows.str(m, "address"),
                "PinList", pins, "video", abs(s, m.getAsJsonArray("video")));
    }

    /** The goods a consumer sees: on the shelf and passed review, of a merchant and class ("" = all), newest first. */
    static List<JsonObject> goods(State st, String merchantId, String classId) {
        Predicate<JsonObject> seen = g -> Rows.integer(g, "onShelf") == 1 && Rows.integer(g, "audit") == 1;
        return Rows.sorted(Rows.filter(st.table("products"),
                Rows.eq("merchantId", merchantId).and(Rows.eq("classId", classId)).and(seen)), "created", true);
    }

    static JsonObject goodsRow(StubServer s, JsonObject g) {
        return Rows.obj("clikUrl", "", "goodsId", Rows.str(g, "id"), "goodsImg", s.abs(Rows.str(g, "img")),
                "goodsMoneny", Rows.str(g, "price"), "goodsName", Rows.str(g, "name"),
                "goodsfanbi", Rows.str(g, "rate"), "goodsfanli", points(s.state, g));
    }

    static JsonObject goodsDetail(StubServer s, String productId) {
        JsonObject g = Rows.find(s.state.table("products"), "id", productId);
        if (g == null || Rows.integer(g, "onShelf") != 1 || Rows.integer(g, "audit") != 1) throw ApiError.refuse("商品不存在或已下架");
        JsonObject m = Rows.find(s.state.accounts(State.MERCHANT), "id", Rows.str(g, "merchantId"));
        return Rows.obj("IsQRcode", 0, "merchantId", Rows.str(g, "merchantId"), "merchantName", m == null ? "" : Rows.str(m, "name"),
                "tablenumber", "", "model", Rows.obj("clickUrl", "", "describe", Rows.str(g, "describe"), "fanbi", Rows.str(g, "rate"),
                        "goodImage", s.abs(Rows.str(g, "img")), "goodInfoPic", abs(s, g.getAsJsonArray("pics")),
                        "goodid", Rows.str(g, "id"), "integral", points(s.state, g), "name", Rows.str(g, "name"), "price", Rows.str(g, "price")));
    }

    /** Points a purchase earns: price x rate% x the points per yuan (e.g. 68.00 at 10% -> 680). */
    static String points(State st, JsonObject g) {
        BigDecimal p = new BigDecimal(Rows.str(g, "price").isEmpty() ? "0" : Rows.str(g, "price"))
                .multiply(BigDecimal.valueOf(Rows.num(g, "rate"))).multiply(BigDecimal.valueOf(Rows.num(st.settings, "exchangeRate")))
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN);
        return p.toPlainString();
    }

    /** The id of an existing merchant; Code 0 when there is none. */
    static String merchant(State st, String id) {
        return Rows.str(Rows.get(st.accounts(State.MERCHANT), id, "商家"), "id");
    }

    static List<String> abs(StubServer s, JsonArray paths) {
        List<String> out = new ArrayList<>();
        if (paths != null) for (JsonElement p : paths) out.add(s.abs(p.getAsString()));
        return out;
    }

    /** A stored path from what the app sends: its own upload host (whatever the app calls it) is dropped. */
    static String path(String v) {
        return v == null ? "" : v.replaceFirst("^https?://[^/]+", "");
    }
}
