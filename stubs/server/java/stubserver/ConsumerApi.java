// Replacement for the app's API server: the endpoints of the area "consumer: cart, orders, appeals, points, scan code".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Food orders from the cart (table groundOrders), online orders claimed from partner malls
 * (partnerOrders, grouped by parentOrderId), appeals, points (the consumer's integral fields,
 * pointRecords, exchanges), favourites (favorites, shared with the goods and merchant pages) and
 * the consumer's ID and QR code.
 */
public final class ConsumerApi {

    /** Ground order states: 0 待付款, 1 待奖励, 2 已奖励, 3 订单取消, 4 未查看 (new, not yet seen by the merchant). */
    static final String[] GROUND_STATES = {"待付款", "待奖励", "已奖励", "订单取消", "未查看"};
    static final int GROUND_NEW = 4, GROUND_CANCELLED = 3, GROUND_UNPAID = 0;
    /** The consumer may cancel an order the merchant has not confirmed once this much time has passed. */
    static final Duration CANCEL_AFTER = Duration.ofHours(24);
    static final Map<Integer, String> ONLINE_STATES = Map.of(1, "已奖励", 2, "待奖励", 3, "等待订单", 4, "订单失败",
            -1, "订单关闭", -2, "申诉中", -3, "申诉失败", -4, "申诉成功", -5, "已取消申诉");
    static final Map<Integer, String> ORDER_TYPES = Map.of(2, "淘宝订单", 3, "拼多多订单", 4, "商城返利");
    static final Map<Integer, String> APPEAL_STATES = Map.of(0, "待处理", 1, "申诉成功", 2, "已驳回", -1, "已取消");
    static final int APPEALING = -2;
    private static final DateTimeFormatter SLASHED = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    private ConsumerApi() {
    }

    public static void register(StubServer s) {
        State st = s.state;

        // ---- food orders from the cart and the consumer's offline (ground) orders
        s.post("api/APP_User/submitAppFoodOrder", r -> submitFoodOrder(st, r));
        s.post("api/APP_User/APPUserGroundOrderList", r -> {
            String me = id(r.needConsumer());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : Rows.sorted(mine(st, "groundOrders", me), "created", true)) rows.add(groundRow(s, o));
            rows = Rows.filter(rows, Rows.timeIn("creationTime", r.str("StartTime"), r.str("EndTime")),
                    Rows.eq("stateCode", r.str("State")), Rows.like(r.str("OrderNoOrMerchantName"), "orderNumber", "merchantName"));
            return Rows.paged(r, rows, 20, "count", "list", o -> o);
        });
        s.post("api/User/UserGroundOrderModel", r -> groundDetail(s, groundOrder(st, r, "orderID")));
        // the consumer's action on an order the merchant has left unconfirmed for 24 hours: cancel it
        s.post("api/User/CollectionConfirmation", r -> {
            JsonObject o = groundOrder(st, r, "Ordernumber");
            int state = Rows.integer(o, "state");
            if (state != GROUND_NEW && state != GROUND_UNPAID) throw ApiError.refuse("订单已" + GROUND_STATES[state] + "，不能取消");
            if (LocalDateTime.parse(Rows.str(o, "created"), State.TIME).plus(CANCEL_AFTER).isAfter(LocalDateTime.now(st.clock)))
                throw ApiError.refuse("下单24小时后商家仍未确认才可取消");
            o.addProperty("state", GROUND_CANCELLED);
            o.addProperty("finished", st.now());
            return "订单已取消";
        });

        // ---- online orders: claim, list, detail
        s.post("api/User/submitOrder", r -> {
            String me = id(r.needConsumer());
            String no = r.str("ordersn").trim();
            if (no.isEmpty()) throw ApiError.refuse("订单号不能为空");
            JsonObject o = Rows.find(st.table("partnerOrders"), "orderNumber", no);
            if (o == null) throw ApiError.refuse("未查询到该订单，请确认订单号或稍后再试");
            String owner = Rows.str(o, "consumerId");
            if (owner.equals(me)) throw ApiError.refuse("该订单已在您的订单中");
            if (!owner.isEmpty() && !owner.equals("0")) throw ApiError.refuse("该订单已被其他用户追单");
            o.addProperty("consumerId", Long.parseLong(me));
            return "追单成功";
        });
        s.post("api/APP_User/UserAPPOnlineOrderList", r -> {
            String me = id(r.needConsumer());
            List<JsonObject> rows = Rows.filter(Rows.sorted(mine(st, "partnerOrders", me), "created", true),
                    Rows.timeIn("created", r.str("StartTime"), r.str("EndTime")), Rows.eq("state", r.str("State")),
                    Rows.eq("orderType", r.str("OrderType")), Rows.like(r.str("OrderNo"), "orderNumber", "parentOrderId"));
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject o : rows) groups.computeIfAbsent(Rows.str(o, "parentOrderId"), k -> new JsonArray()).add(onlineRow(s, o));
            List<JsonObject> list = new ArrayList<>();
            groups.forEach((parent, orders) -> list.add(Rows.obj("parentOrderId", parent, "userOrderList", orders, "itemType", 0)));
            return Rows.paged(r, list, 20, "count", "list", o -> o);
        });
        s.post("api/APP_User/UserAPPOnlineOrderModel", r -> {
            String me = id(r.needConsumer());
            String no = r.str("OrderNo");
            List<JsonObject> rows = Rows.filter(mine(st, "partnerOrders", me), o -> Rows.str(o, "parentOrderId").equals(no)
                    || Rows.str(o, "orderNumber").equals(no));
            if (rows.isEmpty()) throw ApiError.refuse("订单不存在");
            JsonArray details = new JsonArray();
            double money = 0, points = 0;
            String rewarded = "";
            for (JsonObject o : rows) {
                money += Rows.num(o, "money");
                points += Rows.num(o, "points");
                if (Rows.str(o, "rewardTime").compareTo(rewarded) > 0) rewarded = Rows.str(o, "rewardTime");
                details.add(Rows.obj("orderID", Rows.str(o, "id"), "orderNumber", Rows.str(o, "orderNumber"),
                        "goosName", Rows.str(o, "name"), "img", s.abs(Rows.str(o, "img")), "orderMoney", Rows.str(o, "money"),
                        "bonusPoints", Rows.str(o, "points"), "orderType", ORDER_TYPES.get(Rows.integer(o, "orderType")),
                        "createrTime", Rows.str(o, "created"), "integralToUserTime", Rows.str(o, "rewardTime"),
                        "state", ONLINE_STATES.get(Rows.integer(o, "state"))));
            }
            JsonObject first = rows.get(0);
            return Rows.obj("parentOrderId", Rows.str(first, "parentOrderId"), "orderCreatedTime", Rows.str(first, "created"),
                    "orderType", ORDER_TYPES.get(Rows.integer(first, "orderType")), "totalOrderAmount", money(money),
                    "TotalPoints", String.valueOf(Math.round(points)), "IntegralToUserTime", rewarded,
                    "OrderStatus", ONLINE_STATES.get(Rows.integer(first, "state")), "userOnlineOrderDetails", details);
        });

        // ---- appeals
        s.post("api/APP_User/GetAppOrderComplaintList", r -> {
            String me = id(r.needConsumer());
            List<JsonObject> rows = Rows.filter(Rows.sorted(mine(st, "appeals", me), "created", true),
                    Rows.timeIn("created", r.str("StartTime"), r.str("EndTime")), Rows.eq("state", r.str("State")),
                    Rows.eq("orderType", r.str("OrderType")), Rows.like(r.str("OrderNo"), "orderNumber"));
            return Rows.paged(r, rows, 20, "count", "list", a -> Rows.obj("orderNumber", Rows.str(a, "orderNumber"),
                    "complaintTime", Rows.str(a, "created"), "ordertype", ORDER_TYPES.get(Rows.integer(a, "orderType")),
                    "orderstate", APPEAL_STATES.get(Rows.integer(a, "state")), "resultOfHandling", Rows.str(a, "result"),
                    "description", Rows.str(a, "content")));
        });
        s.post("api/User/AddOrderAppealList", r -> {
            String me = id(r.needConsumer());
            String no = r.str("orderSerialNumber").trim();
            int type = r.integer("orderType", 0);
            String content = r.str("ComplaintContent");
            if (no.isEmpty()) throw ApiError.refuse("订单号不能为空");
            if (!ORDER_TYPES.containsKey(type)) throw ApiError.refuse("请选择平台类型");
            if (content.length() > 500) throw ApiError.refuse("申诉说明最多500字符");
            for (JsonObject a : mine(st, "appeals", me))
                if (Rows.str(a, "orderNumber").equals(no) && Rows.integer(a, "state") == 0) throw ApiError.refuse("该订单已在申诉中");
            JsonObject order = Rows.find(st.table("partnerOrders"), "orderNumber", no);
            if (order != null && !Rows.str(order, "consumerId").equals(me) && !Rows.str(order, "consumerId").equals("0"))
                throw ApiError.refuse("该订单不属于您，不能申诉");
            if (order != null && Rows.str(order, "consumerId").equals(me)) order.addProperty("state", APPEALING);
            JsonObject a = new JsonObject();
            a.addProperty("consumerId", Long.parseLong(me));
            a.addProperty("orderNumber", no);
            a.addProperty("orderType", type);
            a.addProperty("content", content);
            a.addProperty("state", 0);
            a.addProperty("result", "");
            st.add("appeals", a);
            return "申诉已提交，请耐心等待处理";
        });

        // ---- points
        s.get("api/User/UserIntegralRecordInfo", r -> {
            JsonObject c = r.needConsumer();
            return Rows.obj("userIntegral", Rows.str(c, "integral"), "userIntegralTotal", Rows.str(c, "integralTotal"),
                    "userIntegralUsed", Rows.str(c, "integralUsed"));
        });
        s.get("api/APP_User/GetAppUserIntegralBanner", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : Rows.filter(st.table("banners"), Rows.eq("place", "integral")))
                list.add(Rows.obj("BanaerID", Rows.str(b, "id"), "title", Rows.str(b, "title"),
                        "picurl", s.abs(Rows.str(b, "pic")), "clickurl", s.abs(Rows.str(b, "url"))));
            return list;
        });
        // an exchange request takes the points off the balance at once; the record stays "处理中" until handled
        s.post("api/User/IntegralExchange", r -> {
            JsonObject c = r.needConsumer();
            long n = (long) r.num("IntegralNum", 0);
            if (n <= 0 || n != r.num("IntegralNum", 0)) throw ApiError.refuse("暂无可兑换的积分");
            long balance = (long) Rows.num(c, "integral");
            if (n > balance) throw ApiError.refuse("积分不足，当前可兑换" + balance + "积分");
            c.addProperty("integral", balance - n);
            c.addProperty("integralUsed", (long) Rows.num(c, "integralUsed") + n);
            JsonObject e = new JsonObject();
            e.addProperty("consumerId", c.get("id").getAsLong());
            e.addProperty("number", String.valueOf(n));
            e.addProperty("state", "处理中");
            e.addProperty("time", st.now());
            st.add("exchanges", e);
            return "兑换申请已提交";
        });
        s.post("api/APP_User/APPUserIntegralRecords", r -> Rows.paged(r,
                Rows.sorted(mine(st, "pointRecords", id(r.needConsumer())), "time", true), 20, "count", "list",
                p -> Rows.obj("orderNumber", Rows.str(p, "orderNumber"), "consumptionName", Rows.str(p, "name"),
                        "fromName", Rows.str(p, "from"), "platformType", Rows.str(p, "platform"),
                        "consumptionTime", Rows.str(p, "time"), "consumptionNumber", Rows.str(p, "number"))));
        s.post("api/APP_User/UserUsedIntegralRecords", r -> Rows.paged(r,
                Rows.sorted(mine(st, "exchanges", id(r.needConsumer())), "time", true), 20, "count", "list",
                e -> Rows.obj("state", Rows.str(e, "state"), "time", Rows.str(e, "time"), "number", Rows.str(e, "number"))));

        // ---- favourites (categoryType 1 online goods, 2 goods of a shop, 3 shops)
        s.get("api/APP_User/GetFavoriteList", r -> {
            String me = id(r.needConsumer());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : Rows.sorted(Rows.filter(mine(st, "favorites", me), Rows.eq("categoryType", r.str("categoryType"))), "created", true)) {
                JsonObject item = favouriteItem(s, Rows.integer(f, "itemType"), Rows.str(f, "itemId"));
                if (item == null) continue; // the goods or shop is gone
                item.addProperty("FavoriteID", Rows.str(f, "id"));
                item.addProperty("CreatedDate", Rows.str(f, "created"));
                list.add(item);
            }
            return Rows.obj("count", list.size(), "list", list);
        });
        // a toggle: adds the favourite when absent, removes it when present (the answer then says 取消)
        s.post("api/APP_User/UpdateFavorite", r -> {
            String me = id(r.needConsumer());
            String itemId = r.str("ItemID");
            int itemType = r.integer("ItemType", 0);
            for (JsonObject f : mine(st, "favorites", me))
                if (Rows.str(f, "itemId").equals(itemId) && Rows.integer(f, "itemType") == itemType) {
                    st.table("favorites").remove(f);
                    return Rows.obj("msg", "取消收藏成功");
                }
            if (favouriteItem(s, itemType, itemId) == null) throw ApiError.refuse("收藏的商品或店铺不存在");
            JsonObject f = new JsonObject();
            f.addProperty("consumerId", Long.parseLong(me));
            f.addProperty("itemId", itemId);
            f.addProperty("itemType", itemType);
            f.addProperty("categoryType", itemType <= 2 ? 1 : itemType <= 4 ? 2 : 3);
            st.add("favorites", f);
            return Rows.obj("msg", "收藏成功");
        });

        // ---- the consumer's ID number and the QR code a merchant scans to award points
        s.get("api/User/GetUserPassportNo", r -> {
            JsonObject c = r.needConsumer();
            return Rows.obj("passportNo", Rows.str(c, "passportNo"), "UserId", Rows.str(c, "id"));
        });
        s.get("api/User/GetVerificationNum", r -> {
            JsonObject c = r.needConsumer();
            String phone = Rows.str(c, "phone").isEmpty() ? Rows.str(c, "passportNo") : Rows.str(c, "phone");
            String content = StubServer.GSON.toJson(Rows.obj("QRtype", "2", "phone", phone));
            String path = st.putFile("qr", "user-" + id(c) + ".png", StubServer.png(qr(content)));
            return Rows.obj("result", content, "qRcodeImagePath", s.abs(path));
        });
    }

    private static Object submitFoodOrder(State st, Req r) {
        String me = id(r.needConsumer());
        JsonObject merchant = Rows.get(st.table("merchants"), r.str("MerchantID"), "商家");
        if (Rows.integer(merchant, "auditStatus") != 1 || Rows.integer(merchant, "closed") == 1)
            throw ApiError.refuse("该店铺暂不能下单");
        JsonArray list = r.array("goodsList");
        if (list.size() == 0) throw ApiError.refuse("请至少选择一件商品");
        JsonArray goods = new JsonArray();
        double money = 0;
        long points = 0;
        for (JsonElement e : list) {
            JsonObject g = e.getAsJsonObject();
            JsonObject p = Rows.find(st.table("products"), "id", Rows.str(g, "goodsID"));
            if (p == null || !Rows.str(p, "merchantId").equals(id(merchant)) || Rows.integer(p, "onShelf") != 1)
                throw ApiError.refuse("商品已下架：" + Rows.str(g, "goodsName"));
            int number = Rows.integer(g, "goodsNumber");
            if (number < 1) throw ApiError.refuse("商品数量不正确：" + Rows.str(p, "name"));
            long unitPoints = Long.parseLong(MerchantApi.points(st, p));
            money += Rows.num(p, "price") * number;
            points += unitPoints * number;
            goods.add(Rows.obj("goodsId", Rows.str(p, "id"), "name", Rows.str(p, "name"), "price", Rows.str(p, "price"),
                    "number", number, "photo", Rows.str(p, "img"), "remarks", Rows.str(g, "remarks"),
                    "fanbi", Rows.str(p, "rate"), "points", String.valueOf(unitPoints * number)));
        }
        String tableId = r.str("TableId");
        JsonObject qr = Rows.find(st.table("tableQrs"), "id", tableId);
        JsonObject o = new JsonObject();
        long id = st.nextId();
        o.addProperty("orderNumber", "GD" + LocalDateTime.now(st.clock).format(DateTimeFormatter.BASIC_ISO_DATE) + id);
        o.addProperty("consumerId", Long.parseLong(me));
        o.addProperty("merchantId", merchant.get("id").getAsLong());
        o.addProperty("table", qr != null && Rows.str(qr, "merchantId").equals(id(merchant)) ? Rows.str(qr, "name") : tableId);
        o.add("goods", goods);
        o.addProperty("money", money(money));
        o.addProperty("points", String.valueOf(points));
        o.addProperty("state", GROUND_NEW);
        o.addProperty("finished", "");
        st.add("groundOrders", o);
        return "下单成功，请在商家处完成支付";
    }

    private static JsonObject groundOrder(State st, Req r, String param) {
        String me = id(r.needConsumer());
        JsonObject o = Rows.find(mine(st, "groundOrders", me), "orderNumber", r.str(param));
        if (o == null) throw ApiError.refuse("订单不存在");
        return o;
    }

    private static JsonObject groundRow(StubServer s, JsonObject o) {
        JsonObject m = Rows.find(s.state.table("merchants"), "id", Rows.str(o, "merchantId"));
        int state = Rows.integer(o, "state");
        return Rows.obj("ID", Rows.str(o, "id"), "orderNumber", Rows.str(o, "orderNumber"), "MerchantID", Rows.str(o, "merchantId"),
                "merchantName", m == null ? "" : Rows.str(m, "name"), "Phtoto", m == null ? "" : s.abs(Rows.str(m, "logo")),
                "creationTime", Rows.str(o, "created"), "money", Rows.str(o, "money"), "integralCount", Rows.str(o, "points"),
                "state", GROUND_STATES[state], "stateCode", String.valueOf(state), "table", Rows.str(o, "table"), "IsComment", "0");
    }

    private static JsonObject groundDetail(StubServer s, JsonObject o) {
        JsonArray goods = new JsonArray();
        int count = 0;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            int n = Rows.integer(g, "number");
            count += n;
            goods.add(Rows.obj("goodsID", Rows.str(g, "goodsId"), "goodsName", Rows.str(g, "name"), "goodsPrice", Rows.str(g, "price"),
                    "goodsNumber", String.valueOf(n), "photo", s.abs(Rows.str(g, "photo")), "remarks", Rows.str(g, "remarks"),
                    "subtotal", money(Rows.num(g, "price") * n), "GoodsFanbi", Rows.str(g, "fanbi"),
                    "GoodsIntegralCount", Rows.str(g, "points"), "ClickUrl", ""));
        }
        int state = Rows.integer(o, "state");
        String created = LocalDateTime.parse(Rows.str(o, "created"), State.TIME).format(SLASHED);
        return Rows.obj("orderID", Rows.str(o, "id"), "orderNumber", Rows.str(o, "orderNumber"), "MerchantID", Rows.str(o, "merchantId"),
                "table", Rows.str(o, "table"), "createrTime", created, "state", GROUND_STATES[state],
                "bonusPoints", Rows.str(o, "points"), "goodsCount", String.valueOf(count), "orderGoodsList", goods,
                "orderTotalPrices", Rows.str(o, "money"), "orderMoney", Rows.str(o, "money"), "orderGoodRealMoney", Rows.str(o, "money"),
                "integralToUserTime", state == 2 ? Rows.str(o, "finished") : "", "accomplishTime", Rows.str(o, "finished"),
                "GoosName", goods.size() == 0 ? "" : Rows.str(goods.get(0).getAsJsonObject(), "goodsName"), "isCommet", "0");
    }

    private static JsonObject onlineRow(StubServer s, JsonObject o) {
        String goodsId = Rows.str(o, "goodsId");
        return Rows.obj("ID", Rows.str(o, "id"), "orderNumber", Rows.str(o, "orderNumber"),
                "ParentOrderNumber", Rows.str(o, "parentOrderId"), "name", Rows.str(o, "name"), "img", s.abs(Rows.str(o, "img")),
                "money", Rows.str(o, "money"), "preReturnIntegral", Rows.str(o, "points"), "fanli", Rows.str(o, "points"),
                "orderType", ORDER_TYPES.get(Rows.integer(o, "orderType")), "orderState", Rows.integer(o, "state"),
                "state", ONLINE_STATES.get(Rows.integer(o, "state")), "createTime", Rows.str(o, "created"),
                "goods_Id", goodsId.isEmpty() ? null : goodsId, "Iscomment", "0");
    }

    /** A favourite's goods or shop as the list shows it: itemType 1 PDD / 2 Taobao goods, 3 shop / 4 food goods, 5 shop / 6 restaurant. */
    static JsonObject favouriteItem(StubServer s, int itemType, String itemId) {
        State st = s.state;
        if (itemType == 1 || itemType == 2) {
            JsonObject g = Rows.find(Rows.filter(st.table("partnerGoods"), Rows.eq("channel", String.valueOf(itemType))), "id", itemId);
            return g == null ? null : item(itemType, itemId, Rows.str(g, "title"), s.abs(Rows.str(g, "pic")), Rows.str(g, "price"),
                    Rows.str(g, "points"), "");
        }
        if (itemType == 3 || itemType == 4) {
            JsonObject p = Rows.find(st.table("products"), "id", itemId);
            return p == null ? null : item(itemType, itemId, Rows.str(p, "name"), s.abs(Rows.str(p, "img")), Rows.str(p, "price"),
                    MerchantApi.points(st, p), "");
        }
        JsonObject m = itemType == 5 || itemType == 6 ? Rows.find(st.table("merchants"), "id", itemId) : null;
        return m == null ? null : item(itemType, itemId, Rows.str(m, "name"), s.abs(Rows.str(m, "logo")), "", "",
                Rows.str(m, "returnPercent"));
    }

    private static JsonObject item(int type, String id, String name, String img, String price, String fanli, String ratio) {
        return Rows.obj("itemType", type, "itemID", id, "itemName", name, "itemImgURL", img, "itemPrice", price,
                "itemFanli", fanli, "itemRatio", ratio);
    }

    private static List<JsonObject> mine(State st, String table, String consumerId) {
        return Rows.filter(st.table(table), Rows.eq("consumerId", consumerId));
    }

    private static String id(JsonObject row) {
        return row.get("id").getAsString();
    }

    private static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static BufferedImage qr(String content) {
        try {
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            return img;
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }
}
