// Replacement for the app's API server: the endpoints of the area "merchant integral, manage, order, qr, scan, search, sort, nearby".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * The calling merchant's points (its fields recharged, sent, surplus; tables recharges and awards),
 * products and product classes, food orders (groundOrders), table QR codes (tableQrs), and the
 * city lists and keyword search of the offline merchants. Points given to a consumer go to the
 * consumer's integral fields and pointRecords, as the consumer's own screens read them.
 */
public final class MerchantOpsApi {

    /** Ground order states as the merchant sees them (4 is a new order, waiting for the merchant). */
    static final String[] ORDER_STATES = {"待付款", "待奖励", "已奖励", "订单取消", "待确认"};

    private MerchantOpsApi() {
    }

    public static void register(StubServer s) {
        State st = s.state;

        // ---- points: totals, in (recharges), out (awards), recharge packages and the shop card
        s.post("api/Merchant/MerchantIntegral", r -> {
            JsonObject m = r.needMerchant();
            return Rows.obj("Integral", Rows.obj("RechargeIntegral", Rows.str(m, "recharged"),
                    "SendIntegral", Rows.str(m, "sent"), "SurplusIntegral", Rows.str(m, "surplus")));
        });
        s.post("api/APP_Merchanter/APP_RechangeList", r -> Rows.paged(r, Rows.sorted(mine(st, "recharges", r), "created", true),
                20, "count", "list", c -> Rows.obj("createTime", Rows.str(c, "created"), "ID", Rows.str(c, "id"),
                        "number", Rows.str(c, "number"), "state", Rows.str(c, "state"))));
        s.post("api/APP_Merchanter/APPMerchantUseIntegralRecords", r -> {
            String text = r.str("PassportNo").trim();
            Predicate<JsonObject> who = a -> {
                JsonObject c = Rows.find(st.accounts(State.CONSUMER), "id", Rows.str(a, "consumerId"));
                return c != null && (Rows.str(c, "phone").contains(text) || Rows.str(c, "passportNo").contains(text));
            };
            List<JsonObject> rows = Rows.filter(Rows.sorted(mine(st, "awards", r), "created", true),
                    Rows.timeIn("created", r.str("FromDate"), r.str("ToDate")),
                    Rows.numIn("number", r.str("FromPoints"), r.str("ToPoints")), who);
            return Rows.paged(r, rows, 20, "Count", "list", a -> Rows.obj("time", Rows.str(a, "created"),
                    "userName", card(st, Rows.str(a, "consumerId")), "amount", Rows.str(a, "money"),
                    "number", Rows.str(a, "number"), "type", Rows.str(a, "type"), "Id", Rows.str(a, "id"),
                    "RebateRatio", Rows.str(a, "rate")));
        });
        s.post("api/Merchant/SelectRechargeMoney", r -> {
            JsonObject m = r.needMerchant();
            List<Object> prices = new ArrayList<>();
            for (JsonElement p : st.settings.getAsJsonArray("rechargePrices")) prices.add(Rows.obj("price", p.getAsString()));
            return Rows.obj("merchantInfo", Rows.obj("BeginWorkTime", Rows.str(m, "beginWork"), "EndWorkTime", Rows.str(m, "endWork"),
                            "logo", s.abs(Rows.str(m, "logo")), "name", Rows.str(m, "name"), "Site", Rows.str(m, "address"),
                            "TelPhpne", Rows.str(m, "tel"), "URl", Rows.str(m, "url"), "describe", Rows.str(m, "describe")),
                    "RechangeBanner", s.abs(Rows.str(st.settings, "rechargeBanner")), "recharge", prices, "RechargeType", "");
        });
        // a recharge waits for its payment, which this replacement never takes: it stays 待支付 and adds no points
        s.post("api/APP_Merchanter/APPRecharge", r -> {
            JsonObject m = r.needMerchant();
            String price = r.str("price");
            boolean offered = false;
            for (JsonElement p : st.settings.getAsJsonArray("rechargePrices")) offered |= p.getAsString().equals(price);
            if (!offered) throw ApiError.refuse("请选择套餐");
            String name = r.str("Name").trim();
            if (name.isEmpty() || name.length() > 50) throw ApiError.refuse("商家名称为1到50个字符");
            m.addProperty("name", name);
            m.addProperty("describe", r.str("Remark"));
            if (!r.str("Logo").isEmpty()) m.addProperty("logo", MerchantApi.path(r.str("Logo")));
            m.addProperty("url", r.str("Url"));
            JsonObject c = new JsonObject();
            c.addProperty("merchantId", m.get("id").getAsLong());
            c.addProperty("price", price);
            c.addProperty("number", String.valueOf((long) (Double.parseDouble(price) * perYuan(st))));
            c.addProperty("state", "待支付");
            st.add("recharges", c);
            return Rows.obj("url", s.abs("pay/recharge?id=" + Rows.str(c, "id")));
        });
        s.get("pay/recharge", r -> new StubServer.Raw("text/html; charset=utf-8",
                "<html><body><h3>在线支付未开通</h3><p>订单未支付</p></body></html>".getBytes(StandardCharsets.UTF_8)));
        s.get("api/Merchant/RmbExchangeRate", r -> (int) perYuan(st));
        s.post("api/Merchant/ReturnUserIntegrals", r -> {
            JsonObject m = r.needMerchant();
            String card = r.str("Mobile").trim();
            JsonObject c = card.isEmpty() ? null : st.accounts(State.CONSUMER).stream().filter(u ->
                    card.equals(Rows.str(u, "phone")) || card.equalsIgnoreCase(Rows.str(u, "passportNo"))).findFirst().orElse(null);
            if (c == null) throw ApiError.refuse("该消费者不存在");
            double money = r.num("SpendMoney", 0);
            int rate = r.integer("Rate", 0);
            if (money <= 0) throw ApiError.refuse("请输入正确的消费金额");
            if (rate < 1 || rate > 60 || rate != r.num("Rate", 0)) throw ApiError.refuse("奖励比例为在1到60之间的整数");
            award(st, m, c, (long) (money * rate * perYuan(st) / 100), money(money), String.valueOf(rate), "", "扫码奖励");
            return "积分奖励成功";
        });

        // ---- products and their classes
        s.post("api/Merchant/Products", r -> {
            String state = r.str("State");
            Predicate<JsonObject> shelf = p -> state.isEmpty() || (state.equals("2") ? Rows.integer(p, "audit") == 0
                    : Rows.integer(p, "audit") == 1 && Rows.str(p, "onShelf").equals(state));
            List<JsonObject> rows = Rows.filter(Rows.sorted(mine(st, "products", r), "created", true), shelf,
                    Rows.eq("classId", r.str("Catid")), Rows.like(r.str("ProductName"), "name"),
                    Rows.timeIn("created", r.str("OnShelevesTimeBegin"), r.str("OnShelevesTimeEnd")));
            return Rows.paged(r, rows, 20, "count", "list", p -> Rows.obj("picurl", s.abs(Rows.str(p, "img")),
                    "name", Rows.str(p, "name"), "state", shelfState(p), "cat", className(st, p),
                    "createrTime", Rows.str(p, "created"), "price", Rows.str(p, "price"), "isshow", Rows.str(p, "onShelf"),
                    "ID", Rows.str(p, "id")));
        });
        s.post("api/Merchant/ShowProduct", r -> {
            JsonObject p = own(st, r, "products", r.str("ProductId"), "产品");
            return Rows.obj("cat", className(st, p), "catID", Rows.str(p, "classId"), "createrTimr", Rows.str(p, "created"),
                    "ID", Rows.str(p, "id"), "isshangjia", Rows.integer(p, "onShelf") == 1 ? "上架" : "下架",
                    "name", Rows.str(p, "name"), "picList", MerchantApi.abs(s, p.getAsJsonArray("pics")),
                    "fanli", Rows.str(p, "rate"), "picurl", s.abs(Rows.str(p, "img")), "price", Rows.str(p, "price"),
                    "state", shelfState(p), "title", Rows.str(p, "describe"));
        });
        s.post("api/Merchant/UpOrDownProduct", r -> {
            JsonObject p = own(st, r, "products", r.str("ProductId"), "产品");
            if (Rows.integer(p, "audit") != 1) throw ApiError.refuse("产品审核中，暂不能上下架");
            boolean up = r.integer("UpOrDown", 0) == 1;
            p.addProperty("onShelf", up ? 1 : 0);
            return up ? "上架成功" : "下架成功";
        });
        // a new product waits for the platform's review (audit 0) before consumers see it
        s.post("api/Merchant/AddProduct", r -> {
            JsonObject p = new JsonObject();
            p.addProperty("merchantId", r.needMerchant().get("id").getAsLong());
            p.addProperty("audit", 0);
            p.addProperty("sales", 0);
            fillProduct(st, r, p, r.integer("OnShelves", 0));
            st.add("products", p);
            return "添加成功，请等待审核";
        });
        s.post("api/Merchant/EditProduct", r -> {
            fillProduct(st, r, own(st, r, "products", r.str("ProductID"), "产品"), r.integer("UpOrDown", 0));
            return "修改成功";
        });
        s.get("api/Merchant/GetProductCategory", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject c : mine(st, "productClasses", r))
                out.add(Rows.obj("CategoryFanbi", Rows.str(c, "rate"), "categoryID", Rows.str(c, "id"), "categoryName", Rows.str(c, "name")));
            return out;
        });
        s.post("api/APP_Merchanter/APPGetProcoteClassList", r -> Rows.paged(r, Rows.sorted(mine(st, "productClasses", r), "created", true),
                20, "count", "list", c -> Rows.obj("ClassName", Rows.str(c, "name"), "ClassPic", s.abs(Rows.str(c, "pic")),
                        "CreatTime", Rows.str(c, "created"), "ID", Rows.str(c, "id"), "Rate", Rows.str(c, "rate"))));
        s.post("api/APP_Merchanter/APPAddProcoteClass", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("merchantId", r.needMerchant().get("id").getAsLong());
            fillClass(c, r.str("RateName"), r.str("picUrl"), r);
            st.add("productClasses", c);
            return "添加成功";
        });
        s.post("api/APP_Merchanter/APPUpProcoteClass", r -> {
            fillClass(own(st, r, "productClasses", r.str("ClassID"), "分类"), r.str("ClassName"), r.str("ClassPic"), r);
            return "修改成功";
        });
        s.post("api/Merchant/DeleteProcoteClass", r -> {
            JsonObject c = own(st, r, "productClasses", r.str("RateId"), "分类");
            if (Rows.find(st.table("products"), "classId", Rows.str(c, "id")) != null) throw ApiError.refuse("该分类下还有产品，不能删除");
            st.table("productClasses").remove(c);
            return "删除成功";
        });

        // ---- food orders
        s.get("api/Merchant/MerchantIntegr", r -> {
            JsonObject m = r.needMerchant();
            long waiting = 0;
            for (JsonObject o : mine(st, "groundOrders", r)) if ("014".contains(Rows.str(o, "state"))) waiting += (long) Rows.num(o, "points");
            return Rows.obj("surplusIntegral", Rows.str(m, "surplus"), "tobeReturnIntegral", String.valueOf(waiting));
        });
        s.post("api/APP_Merchanter/APP_GetOrderlist", r -> {
            String text = r.str("UserName").trim().toLowerCase(Locale.ROOT);
            Predicate<JsonObject> who = o -> {
                JsonObject c = Rows.find(st.accounts(State.CONSUMER), "id", Rows.str(o, "consumerId"));
                return text.isEmpty() || c != null && Rows.like(text, "phone", "nickName", "passportNo").test(c);
            };
            List<JsonObject> rows = Rows.filter(Rows.sorted(mine(st, "groundOrders", r), "created", true),
                    Rows.timeIn("created", r.str("BingTime"), r.str("entTime")), Rows.eq("state", r.str("state")), who);
            JsonObject page = Rows.paged(r, rows, 20, "count", "list", o -> Rows.obj("userName", card(st, Rows.str(o, "consumerId")),
                    "orderCreateTime", Rows.str(o, "created"), "orderID", Rows.str(o, "id"), "orderIntgralCount", Rows.str(o, "points"),
                    "orderMoney", Rows.str(o, "money"), "orderNumber", Rows.str(o, "orderNumber"), "orderState", stateText(o),
                    "table", Rows.str(o, "table")));
            page.addProperty("OrdersCount", rows.size());
            return page;
        });
        s.post("api/APP_Merchanter/APP_GetOrderInfo", r -> {
            JsonObject o = order(st, r, r.str("OrderId"));
            JsonArray goods = new JsonArray();
            int count = 0;
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                count += Rows.integer(g, "number");
                goods.add(Rows.obj("GoodsFanbi", Rows.str(g, "fanbi"), "GoodsIntegralCount", Rows.str(g, "points"),
                        "Photo", s.abs(Rows.str(g, "photo")), "remarks", Rows.str(g, "remarks"),
                        "subtotal", money(Rows.num(g, "price") * Rows.integer(g, "number")), "goodsID", Rows.str(g, "goodsId"),
                        "goodsName", Rows.str(g, "name"), "goodsNumber", Rows.str(g, "number"), "goodsPrice", Rows.str(g, "price")));
            }
            return Rows.obj("goodsCount", String.valueOf(count), "integral", Rows.str(o, "points"),
                    "userphone", card(st, Rows.str(o, "consumerId")), "accomplishTime", Rows.str(o, "finished"),
                    "orderCreateTime", Rows.str(o, "created"), "orderGoodRealMoney", Rows.str(o, "money"), "orderGoodsList", goods,
                    "orderID", Rows.str(o, "id"), "orderNumber", Rows.str(o, "orderNumber"), "orderState", stateText(o),
                    "orderTotalPrices", Rows.str(o, "money"), "table", Rows.str(o, "table"));
        });
        s.post("api/Merchant/CancelOrder", r -> {
            JsonObject o = open(order(st, r, r.str("OrderNo")));
            o.addProperty("state", 3);
            o.addProperty("finished", st.now());
            return "订单已取消";
        });
        s.post("api/Merchant/confirmOrderPay", r -> {
            open(order(st, r, r.str("OrderNo"))).addProperty("state", 1);
            return "订单已确认";
        });
        s.post("api/Merchant/confirmOrder", r -> {
            JsonObject o = order(st, r, r.str("OrderNo"));
            if (Rows.integer(o, "state") != 1) throw ApiError.refuse("订单" + stateText(o) + "，不能奖励积分");
            JsonObject c = Rows.get(st.accounts(State.CONSUMER), Rows.str(o, "consumerId"), "消费者");
            JsonObject m = r.needMerchant();
            award(st, m, c, (long) Rows.num(o, "points"), Rows.str(o, "money"), "", Rows.str(o, "orderNumber"), "订单奖励");
            o.addProperty("state", 2);
            o.addProperty("finished", st.now());
            return "积分奖励成功";
        });

        // ---- table QR codes: each image holds {QRtype:"1", merchanterId, tablenumber}, the form the scan screen reads
        s.post("api/Merchant/GetQuickMakList", r -> {
            JsonObject m = r.needMerchant();
            List<JsonObject> rows = Rows.filter(Rows.sorted(mine(st, "tableQrs", r), "created", true), Rows.like(r.str("tableKey"), "name"));
            return Rows.paged(r, rows, 10, "count", "list", q -> {
                if (Rows.str(q, "image").isEmpty()) {
                    String content = StubServer.GSON.toJson(Rows.obj("QRtype", "1", "merchanterId", Rows.str(m, "id"),
                            "tablenumber", Rows.str(q, "name")));
                    q.addProperty("image", st.putFile("qr", "table.png", StubServer.png(ConsumerApi.qr(content))));
                }
                return Rows.obj("qRcodeImage", s.abs(Rows.str(q, "image")), "qRcodeName", Rows.str(q, "name"));
            });
        });
        s.post("api/Merchant/AddMyQuickMak", r -> {
            String name = r.str("Name").trim();
            if (name.isEmpty() || name.length() > 6) throw ApiError.refuse("桌号为1到6个字符");
            if (Rows.find(mine(st, "tableQrs", r), "name", name) != null) throw ApiError.refuse("桌号已存在");
            JsonObject q = new JsonObject();
            q.addProperty("merchantId", r.needMerchant().get("id").getAsLong());
            q.addProperty("name", name);
            q.addProperty("image", "");
            st.add("tableQrs", q);
            return "添加成功";
        });
        s.post("api/Merchant/DeleteQuickMak", r -> {
            JsonObject q = Rows.find(mine(st, "tableQrs", r), "name", r.str("QRcodeName"));
            if (q == null) throw ApiError.refuse("二维码不存在");
            st.table("tableQrs").remove(q);
            return "删除成功";
        });

        // ---- cities with merchants, and the keyword search of merchants (group 1 food, 0 shopping)
        s.get("api/Food/Citys", r -> cities(s, "1"));
        s.get("api/shopping/Citys", r -> cities(s, "0"));
        s.post("api/APP_GJMS/APPFoodKeyWordSearch", r -> search(s, r, "1"));
        s.post("api/APP_GJMS/APPShopKeyWordSearch", r -> search(s, r, "0"));
    }

    private static List<Object> cities(StubServer s, String group) {
        List<Object> out = new ArrayList<>();
        for (String code : MainApi.cityCodes(s, group)) out.add(Rows.obj("cityId", code, "cityName", MainApi.cityName(s, code)));
        return out;
    }

    /** Merchants whose name or description holds the keyword, nearest first once located (0,0 is not a fix). */
    private static JsonObject search(StubServer s, Req r, String group) {
        String key = r.str("KeyValue").trim();
        if (key.isEmpty()) throw ApiError.refuse("搜索内容不能为空");
        boolean located = r.num("PointY", 0) != 0 || r.num("PointX", 0) != 0;
        List<JsonObject> rows = Rows.filter(MainApi.shown(s, group), Rows.like(key, "name", "describe"));
        if (located) rows.sort(Comparator.comparingDouble(m -> MainApi.km(r, m)));
        return Rows.paged(r, rows, 20, "count", "list", m -> MainApi.offlineRow(s, r, m, group.equals("1"), located));
    }

    /**
     * Moves points from the merchant to the consumer: the merchant's sent and surplus, the
     * consumer's balance and total, an "out" row (awards) and the consumer's record (pointRecords).
     */
    private static void award(State st, JsonObject m, JsonObject c, long points, String money, String rate, String orderNumber, String type) {
        if (points <= 0) throw ApiError.refuse("奖励积分须大于0");
        long surplus = (long) Rows.num(m, "surplus");
        if (points > surplus) throw ApiError.refuse("剩余积分不足，请先充值");
        m.addProperty("surplus", surplus - points);
        m.addProperty("sent", (long) Rows.num(m, "sent") + points);
        c.addProperty("integral", (long) Rows.num(c, "integral") + points);
        c.addProperty("integralTotal", (long) Rows.num(c, "integralTotal") + points);
        JsonObject a = new JsonObject();
        a.addProperty("merchantId", m.get("id").getAsLong());
        a.addProperty("consumerId", c.get("id").getAsLong());
        a.addProperty("orderNumber", orderNumber);
        a.addProperty("money", money);
        a.addProperty("rate", rate);
        a.addProperty("number", String.valueOf(points));
        a.addProperty("type", type);
        st.add("awards", a);
        JsonObject p = new JsonObject();
        p.addProperty("consumerId", c.get("id").getAsLong());
        p.addProperty("orderNumber", orderNumber);
        p.addProperty("name", orderNumber.isEmpty() ? type : "到店消费");
        p.addProperty("from", Rows.str(m, "name"));
        p.addProperty("platform", "实体店");
        p.addProperty("number", String.valueOf(points));
        p.addProperty("time", st.now());
        st.add("pointRecords", p);
    }

    private static void fillProduct(State st, Req r, JsonObject p, int onShelf) {
        JsonObject c = own(st, r, "productClasses", r.str("CatID"), "分类");
        String name = r.str("ProductName").trim();
        double price = r.num("ProductPrice", 0);
        int rate = r.integer("Rate", 0);
        JsonArray pics = new JsonArray();
        for (JsonElement e : r.array("picList")) pics.add(MerchantApi.path(e.getAsString()));
        if (name.isEmpty() || name.length() > 50) throw ApiError.refuse("产品名称为1到50个字符");
        if (price <= 0) throw ApiError.refuse("请输入正确的产品价格");
        if (rate < 1 || rate > 60) throw ApiError.refuse("奖励比例为在1到60之间的整数");
        if (pics.size() == 0) throw ApiError.refuse("产品详情图不能为空");
        p.addProperty("classId", c.get("id").getAsLong());
        p.addProperty("name", name);
        p.addProperty("describe", r.str("ProductDescribe"));
        p.addProperty("price", r.str("ProductPrice").trim());
        p.addProperty("img", r.str("ProductImg").isEmpty() ? pics.get(0).getAsString() : MerchantApi.path(r.str("ProductImg")));
        p.add("pics", pics);
        p.addProperty("rate", String.valueOf(rate));
        p.addProperty("onShelf", onShelf == 1 ? 1 : 0);
    }

    private static void fillClass(JsonObject c, String name, String pic, Req r) {
        int rate = r.integer("Rate", 0);
        if (name.trim().isEmpty() || name.trim().length() > 20) throw ApiError.refuse("产品分类名称为1到20个字符");
        if (rate < 1 || rate > 60) throw ApiError.refuse("奖励比例为在1到60之间的整数");
        c.addProperty("name", name.trim());
        c.addProperty("pic", MerchantApi.path(pic));
        c.addProperty("rate", String.format(Locale.ROOT, "%.2f", (double) rate));
    }

    /** The rows of a table that belong to the calling merchant. */
    private static List<JsonObject> mine(State st, String table, Req r) {
        return Rows.filter(st.table(table), Rows.eq("merchantId", Rows.str(r.needMerchant(), "id")));
    }

    /** The calling merchant's row of a table with that id; Code 0 "<what>不存在" otherwise. */
    private static JsonObject own(State st, Req r, String table, String id, String what) {
        return Rows.get(mine(st, table, r), id, what);
    }

    private static JsonObject order(State st, Req r, String number) {
        JsonObject o = Rows.find(mine(st, "groundOrders", r), "orderNumber", number);
        if (o == null) throw ApiError.refuse("订单不存在");
        return o;
    }

    /** An order the merchant may still confirm or cancel (待付款 or 待确认). */
    private static JsonObject open(JsonObject o) {
        int state = Rows.integer(o, "state");
        if (state != 0 && state != 4) throw ApiError.refuse("订单" + stateText(o) + "，不能操作");
        return o;
    }

    private static String stateText(JsonObject o) {
        return ORDER_STATES[Rows.integer(o, "state")];
    }

    private static String shelfState(JsonObject p) {
        return Rows.integer(p, "audit") != 1 ? "待审核" : Rows.integer(p, "onShelf") == 1 ? "上架" : "下架";
    }

    private static String className(State st, JsonObject p) {
        JsonObject c = Rows.find(st.table("productClasses"), "id", Rows.str(p, "classId"));
        return c == null ? "" : Rows.str(c, "name");
    }

    /** How the merchant sees a consumer: the phone, else the ID number. */
    private static String card(State st, String consumerId) {
        JsonObject c = Rows.find(st.accounts(State.CONSUMER), "id", consumerId);
        return c == null ? "" : Rows.str(c, "phone").isEmpty() ? Rows.str(c, "passportNo") : Rows.str(c, "phone");
    }

    private static double perYuan(State st) {
        return Rows.num(st.settings, "exchangeRate");
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
