// Replacement for the app's API server: the endpoints of the app's start (version check, invite link) and of the main screen's five tabs.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Merchants (table merchants) show on the tabs once audited (auditStatus 1); group 0 = shopping,
 * 1 = food. Cities and provinces are named from the table regions.
 */
public final class MainApi {

    private MainApi() {
    }

    public static void register(StubServer s) {
        // the newest release for the phone type (1 = Android); no token needed
        s.get("api/APP_Version/GetAppVersion", r -> {
            List<JsonObject> found = Rows.filter(s.state.table("versions"), Rows.eq("phoneType", r.str("phoneType", "1")));
            JsonObject newest = found.stream().max((a, b) -> compareVersions(
                    Rows.str(a, "versionNumber"), Rows.str(b, "versionNumber"))).orElse(null);
            if (newest == null) throw ApiError.refuse("暂无版本信息");
            return Rows.obj("versionNumber", Rows.str(newest, "versionNumber"),
                    "downLoadUrl", s.abs(Rows.str(newest, "downLoadUrl")));
        });
        // the caller's registration link, ending in invitecode=<its code>
        s.get("api/User/UserInviterUrl", r -> inviteLink(s, r.needConsumer()));
        s.get("api/Merchant/MerchantInviterUrl", r -> inviteLink(s, r.needMerchant()));

        // ---- home
        s.get("api/Webconfig/GetBannerGoods", r -> banners(s, "home"));
        s.get("api/Webconfig/GetWebMessage", r -> map(s.state.table("notices"), n -> Rows.obj("message", Rows.str(n, "message"))));
        s.post("api/APP_Webconfig/GetAPPHomeCategory", r -> Rows.paged(r, s.state.table("homeCategories"), 100, "count", "modelList",
                c -> Rows.obj("ID", Rows.str(c, "id"), "appHomeClassName", Rows.str(c, "name"),
                        "appHomeClassPicurl", s.abs(Rows.str(c, "pic")), "appHomeClassUrl", s.abs(Rows.str(c, "url")),
                        "AppHomeClassType", Rows.integer(c, "type"))));
        s.get("api/Webconfig/GetHomePageCats", r -> map(Rows.filter(s.state.table("partnerCategories"), Rows.eq("home", "true")),
                c -> Rows.obj("ClassName", Rows.str(c, "name"), "phoneClassName", Rows.str(c, "name"),
                        "phonePic", s.abs(Rows.str(c, "pic")), "type", Rows.str(c, "channel"), "classid", Rows.str(c, "id"))));
        // the merchants of a group (MerchantType 0 shopping, 1 food) in a city; CityID "" = the default city
        s.post("api/Webconfig/GetMerchanters", r -> {
            String group = r.str("MerchantType", "0");
            List<JsonObject> cities = new ArrayList<>();
            for (String code : cityCodes(s, group)) cities.add(Rows.obj("cityId", code, "cityName", cityName(s, code)));
            String city = r.str("CityID");
            if (city.isEmpty()) {
                String def = Rows.str(s.state.settings, "defaultCityCode");
                city = cityCodes(s, group).contains(def) || cities.isEmpty() ? def : Rows.str(cities.get(0), "cityId");
            }
            List<Object> merchants = map(Rows.filter(shown(s, group), Rows.eq("cityCode", city)),
                    m -> Rows.obj("merchantid", Rows.str(m, "id"), "picurl", s.abs(firstImage(m)),
                            "title1", Rows.str(m, "name"), "title2", Rows.str(m, "describe"), "clickurl", ""));
            return List.of(Rows.obj("merchants", merchants, "city", cities,
                    "currentcity", Rows.obj("cityId", city, "cityName", cityName(s, city)),
                    "title1", group.equals("1") ? "美食广场" : "超市便利", "title2", "", "clickUrl", ""));
        });
        s.get("api/APP_Webconfig/APPGetCat", r -> Rows.obj("sysCategorysVoA", map(s.state.table("discountGroups"), d -> {
            List<Object> items = new ArrayList<>();
            for (JsonElement id : d.getAsJsonArray("goods")) {
                JsonObject g = Rows.find(s.state.table("partnerGoods"), "id", id.getAsString());
                if (g != null) items.add(Rows.obj("goodID", Rows.str(g, "id"), "titleA", Rows.str(g, "title"),
                        "titleB", Rows.str(g, "shop"), "MerchantName", Rows.str(g, "shop"), "picurl", s.abs(Rows.str(g, "pic")),
                        "logo", s.abs(Rows.str(g, "logo")), "fanli", Rows.str(g, "points"), "price", Rows.str(g, "price"),
                        "cickurl", s.abs(Rows.str(g, "url"))));
            }
            return Rows.obj("titleA", Rows.str(d, "titleA"), "titleB", Rows.str(d, "titleB"), "catType", Rows.str(d, "catType"),
                    "type", Rows.str(d, "type"), "ClickUrl", s.abs(Rows.str(d, "clickUrl")), "categorysItems", items);
        })));
        s.get("api/APP_Webconfig/GetAPPHomeProductsClass", r -> map(s.state.table("homeTabs"),
                t -> Rows.obj("a_Home_ClassId", Rows.integer(t, "id"), "a_Home_ClassName", Rows.str(t, "name"))));
        s.post("api/APP_Webconfig/GetAPPHomeProducts", r -> Rows.obj("more_click", "", "modelList",
                map(Rows.filter(s.state.table("partnerGoods"), Rows.eq("homeTab", r.str("A_Home_ClassId", "0"))),
                        g -> Rows.obj("goodsId", Rows.str(g, "id"), "goodType", Rows.integer(g, "channel"),
                                "titleA", Rows.str(g, "title"), "merchantName", Rows.str(g, "shop"), "picurl", s.abs(Rows.str(g, "pic")),
                                "logo", s.abs(Rows.str(g, "logo")), "fanli", Rows.str(g, "points"), "price", Rows.str(g, "price"),
                                "cickurl", s.abs(Rows.str(g, "url"))))));

        // ---- online
        s.get("api/APP_YQF/GetAppBannerGoods", r -> banners(s, "online"));
        s.post("api/YiQiFa/GetMerchaterClass", r -> Rows.paged(r, s.state.table("malls"), 100, "count", "list",
                m -> Rows.obj("ID", Rows.str(m, "id"), "title", Rows.str(m, "title"), "picurl", s.abs(Rows.str(m, "pic")),
                        "fanli", Rows.str(m, "fanli"), "URL", s.abs(Rows.str(m, "url")), "Lable", Rows.str(m, "label"))));
        // the caller's tracked link into a partner mall
        s.post("api/YiQiFa/ClickToBuy/*", r -> {
            State.User u = r.needUser();
            JsonObject mall = Rows.find(s.state.table("malls"), "id", r.tail());
            if (mall == null || Rows.str(mall, "url").isEmpty()) throw ApiError.refuse("该商城暂不支持跳转");
            return s.abs(Rows.str(mall, "url")) + "?uid=" + u.role() + "-" + u.id();
        });

        // ---- offline
        s.get("api/APP_GJMS/APP_FoodCategorys", r -> categories(s, "1"));
        s.get("api/APP_GJMS/APP_ShopCategorys", r -> categories(s, "0"));
        s.get("api/Webconfig/GetProvinceCitiesWithMerchants", r -> {
            List<String> codes = cityCodes(s, "");
            List<Object> provinces = new ArrayList<>();
            for (JsonObject p : s.state.table("regions")) {
                List<Object> cities = new ArrayList<>();
                for (JsonElement c : p.getAsJsonArray("cityList")) {
                    String code = Rows.str(c.getAsJsonObject(), "cityCode");
                    if (codes.contains(code)) cities.add(Rows.obj("cityCode", code,
                            "cityName", Rows.str(c.getAsJsonObject(), "cityName"), "provinceCode", Rows.str(p, "provinceCode")));
                }
                if (!cities.isEmpty()) provinces.add(Rows.obj("provinceCode", Rows.str(p, "provinceCode"),
                        "provinceName", Rows.str(p, "provinceName"), "cityList", cities));
            }
            return Rows.obj("provinceList", provinces);
        });
        s.post("api/APP_GJMS/APPFoodNearBy", r -> nearBy(s, r, "1"));
        s.post("api/APP_GJMS/APPShopNearBy", r -> nearBy(s, r, "0"));

        // ---- school
        s.get("api/APP_QuestionAnswer/GetAppHelpCenterBanner", r -> banners(s, "school"));
        s.get("api/QuestionAnswer/Q_A_Class", r -> Rows.obj("Class", map(s.state.table("schoolClasses"),
                c -> Rows.obj("ID", Rows.str(c, "id"), "name", Rows.str(c, "name"), "title", Rows.str(c, "title"),
                        "htIpIco", s.abs(Rows.str(c, "icon")), "ClickUrl", s.abs(Rows.str(c, "url"))))));
        // the articles of a school class or of a home menu entry
        s.post("api/QuestionAnswer/Q_A_ByClass", r -> {
            JsonObject c = Rows.find(s.state.table("schoolClasses"), "id", r.str("ID"));
            if (c == null) c = Rows.find(s.state.table("homeCategories"), "id", r.str("ID"));
            String name = c == null ? "" : Rows.str(c, "name");
            return map(Rows.filter(s.state.table("articles"), x -> Rows.str(x, "classId").equals(r.str("ID"))),
                    a -> Rows.obj("ID", Rows.str(a, "id"), "title", Rows.str(a, "title"), "content", Rows.str(a, "content"),
                            "className", name));
        });

        // ---- mine
        s.get("api/User/UserMessageCount", r -> unread(s, State.CONSUMER, r.needConsumer(), r.str("status", "0")));
        s.get("api/Merchant/MerchantMessageCount", r -> unread(s, State.MERCHANT, r.needMerchant(), "0"));
        s.get("api/User/GetUserInfo", r -> {
            JsonObject u = r.needConsumer();
            String phone = Rows.str(u, "phone");
            JsonObject agreement = Rows.find(s.state.table("agreements"), "type", "1");
            return Rows.obj("nickName", Rows.str(u, "nickName"), "userImg", s.abs(Rows.str(u, "img")),
                    "userTel", phone.isEmpty() ? null : phone, "isPhoneExist", phone.isEmpty() ? 1 : 0,
                    "isTBAuthorization", Rows.integer(u, "tbAuth"), "isPddAuthorization", Rows.integer(u, "pddAuth"),
                    "agreement", agreement == null ? "" : Rows.str(agreement, "html"),
                    "userJifen", List.of(Rows.obj("userIntegral", Rows.str(u, "integral"),
                            "userIntegralTotal", Rows.str(u, "integralTotal"), "userIntegralUsed", Rows.str(u, "integralUsed"))));
        });
        // the promotion running now, if any
        s.get("api/User/ActivityMessage", r -> {
            r.needConsumer();
            String now = s.state.now();
            for (JsonObject p : s.state.table("promotions"))
                if (Rows.str(p, "active").equals("true") && now.compareTo(Rows.str(p, "from")) >= 0 && now.compareTo(Rows.str(p, "to")) <= 0)
                    return Rows.obj("activityState", true, "activityMessage", Rows.obj("LgoinState", Rows.integer(p, "loginState"),
                            "loginMessage", Rows.str(p, "message"), "day", Rows.integer(p, "day")));
            return Rows.obj("activityState", false, "activityMessage", null);
        });
        // the number of the merchant's orders waiting for its confirmation (state 4)
        s.post("api/Merchant/MerchantOrderListRealtime", r -> String.valueOf(Rows.filter(s.state.table("groundOrders"),
                Rows.eq("merchantId", Rows.str(r.needMerchant(), "id")), Rows.eq("state", "4")).size()));
        // once a day: credits checkInPoints and records it
        s.get("api/APP_User/APPUserCheckIn", r -> {
            JsonObject u = r.needConsumer();
            String today = LocalDate.now(s.state.clock).toString();
            if (Rows.filter(s.state.table("checkIns"), Rows.eq("consumerId", Rows.str(u, "id")), Rows.eq("date", today)).size() > 0)
                throw ApiError.refuse("今天已经签到过了，明天再来吧");
            int points = Rows.integer(s.state.settings, "checkInPoints");
            s.state.add("checkIns", Rows.obj("consumerId", Rows.integer(u, "id"), "date", today));
            u.addProperty("integral", Rows.integer(u, "integral") + points);
            u.addProperty("integralTotal", Rows.integer(u, "integralTotal") + points);
            s.state.add("pointRecords", Rows.obj("consumerId", Rows.integer(u, "id"), "orderNumber", "", "name", "每日签到",
                    "from", "签到", "platform", "签到", "number", String.valueOf(points), "time", s.state.now()));
            return Rows.obj("msg", "签到成功", "checkInMsg", "获得" + points + "积分");
        });
        // platformType 1 = PDD, 2 = Taobao
        s.get("api/APP_Taobao/CancelAuthorization", r -> {
            JsonObject u = r.needConsumer();
            boolean pdd = r.str("platformType").equals("1");
            u.addProperty(pdd ? "pddAuth" : "tbAuth", 0);
            return "已取消" + (pdd ? "拼多多" : "淘宝") + "授权";
        });
    }

    static JsonObject inviteLink(StubServer s, JsonObject account) {
        return Rows.obj("url", s.abs("register?invitecode=" + Rows.str(account, "inviteCode")));
    }

    /** Compares dotted versions segment by segment as numbers ("1.10.0" > "1.9.2"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static List<Object> map(List<JsonObject> rows, java.util.function.Function<JsonObject, Object> f) {
        List<Object> out = new ArrayList<>();
        for (JsonObject row : rows) out.add(f.apply(row));
        return out;
    }

    static List<Object> banners(StubServer s, String place) {
        return map(Rows.filter(s.state.table("banners"), Rows.eq("place", place)),
                b -> Rows.obj("BanaerID", Rows.str(b, "id"), "title", Rows.str(b, "title"),
                        "picurl", s.abs(Rows.str(b, "pic")), "clickurl", s.abs(Rows.str(b, "url"))));
    }

    /** Audited merchants of a group ("" = both). */
    static List<JsonObject> shown(StubServer s, String group) {
        return Rows.filter(s.state.accounts(State.MERCHANT), Rows.eq("auditStatus", "1"), Rows.eq("group", group));
    }

    /** The codes of the cities that have merchants of the group, in the order of regions. */
    static List<String> cityCodes(StubServer s, String group) {
        Map<String, String> found = new LinkedHashMap<>();
        for (JsonObject p : s.state.table("regions"))
            for (JsonElement c : p.getAsJsonArray("cityList")) found.put(Rows.str(c.getAsJsonObject(), "cityCode"), "");
        found.keySet().retainAll(map(shown(s, group), m -> Rows.str(m, "cityCode")));
        return new ArrayList<>(found.keySet());
    }

    static String cityName(StubServer s, String code) {
        for (JsonObject p : s.state.table("regions"))
            for (JsonElement c : p.getAsJsonArray("cityList"))
                if (Rows.str(c.getAsJsonObject(), "cityCode").equals(code)) return Rows.str(c.getAsJsonObject(), "cityName");
        return "";
    }

    static String firstImage(JsonObject m) {
        return m.getAsJsonArray("images").size() == 0 ? Rows.str(m, "logo") : m.getAsJsonArray("images").get(0).getAsString();
    }

    static List<String> images(StubServer s, JsonObject m) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("images")) out.add(s.abs(e.getAsString()));
        return out;
    }

    static List<Object> categories(StubServer s, String group) {
        return map(Rows.filter(s.state.table("merchantCategories"), Rows.eq("group", group)),
                c -> Rows.obj("classsId", Rows.str(c, "id"), "classname", Rows.str(c, "name"), "classPic", s.abs(Rows.str(c, "pic"))));
    }

    static JsonObject unread(StubServer s, int role, JsonObject owner, String read) {
        return Rows.obj("count", Rows.filter(s.state.table("messages"), Rows.eq("role", String.valueOf(role)),
                Rows.eq("ownerId", Rows.str(owner, "id")), Rows.eq("read", read)).size());
    }

    /**
     * Merchants of a group in the category (Category "0" = all) and the city (BdCityCode, else City
     * by name), with their distance from PointY/PointX (latitude/longitude) when given; Sort "" or
     * "0" = nearest first, 1/2 reward %, 4/3 reputation, 6/5 points left (ascending/descending).
     */
    static JsonObject nearBy(StubServer s, Req r, String group) {
        String category = r.str("Category").equals("0") ? "" : r.str("Category");
        String code = r.str("BdCityCode");
        List<JsonObject> rows = Rows.filter(shown(s, group), Rows.eq("categoryId", category),
                code.isEmpty() ? Rows.eq("city", r.str("City")) : Rows.eq("cityCode", code));
        boolean located = !r.str("PointY").isEmpty() && !r.str("PointX").isEmpty();
        Comparator<JsonObject> distance = Comparator.comparingDouble(m -> km(r, m));
        String sort = r.str("Sort");
        Comparator<JsonObject> order = switch (sort) {
            case "1", "2" -> Rows.by("returnPercent");
            case "3", "4" -> Rows.by("reputation");
            case "5", "6" -> Rows.by("surplus");
            default -> located ? distance : Rows.by("id");
        };
        if (sort.equals("2") || sort.equals("3") || sort.equals("5")) order = order.reversed();
        rows.sort(order);
        boolean food = group.equals("1");
        return Rows.paged(r, rows, 20, "count", "list", m -> offlineRow(s, r, m, food, located));
    }

    /** A merchant as the offline lists show it (MainOfflineShopBean), with its distance when located. */
    static JsonObject offlineRow(StubServer s, Req r, JsonObject m, boolean food, boolean located) {
        return Rows.obj(
                food ? "mertchntID" : "mertchatId", Rows.str(m, "id"),
                "mertchatName", Rows.str(m, "name"), "titleName", Rows.str(m, "name"),
                "mertchatLogo", s.abs(Rows.str(m, "logo")), "mertchatImage", s.abs(firstImage(m)),
                "image", images(s, m),
                food ? "mertchntReputationIntegral" : "reputationIntegral", Rows.str(m, "reputation"),
                food ? "mertchntResidueIntegral" : "residueIntegral", Rows.str(m, "surplus"),
                food ? "mertchntMaxFanli" : "fanli", Rows.str(m, "returnPercent"),
                "cityName", Rows.str(m, "city"), "merchantClose", Rows.integer(m, "closed"),
                "pointX", Rows.str(m, "lng"), "pointY", Rows.str(m, "lat"),
                "distance", located ? String.format("%.1fkm", km(r, m)) : "");
    }

    static double km(Req r, JsonObject m) {
        return Rows.km(r.num("PointY", 0), r.num("PointX", 0), Rows.num(m, "lat"), Rows.num(m, "lng"));
    }
}
