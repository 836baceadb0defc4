/*
 * Stand-in lending server (see LenderServer): the gold shop: goods, addresses, orders.
 *
 * State: the banner, the categories and the goods (start-up values in stubs/server/data/shop.json); a good's stock
 * and sales change with each exchange. Per user, in Store.User.extra: "shop.addresses" (List of Address),
 * "shop.orders" (List of Order, newest first), "shop.tokens" (the tokens of the older shop API given to the user).
 * The price is paid in gold (Store.User.gold, logged for the gold history through ForumModule.addGold); a privilege
 * member (AccountModule vipType 1) pays the good's vipPrivilegeDiscount, a wealth member (2) its vipRichesDiscount.
 * A user may exchange at most "limit" of a good (cancelled orders not counted).
 *
 * Two APIs: ShopApi2 (Api.aspx?action=ShopApi2&cmd=...) for the shop screens, and the older ShopApi.ashx?cmd=...
 * for the address screens and the older shop (GoldMoneyMarket{,Detail,Order,Record}Activity): GetToken hands out a
 * token in "message" to each screen; every other command there needs a token given to this user (else errorNo
 * -101, as for a form left open while another account logged in), and an address change answers with it in
 * "message". The older shop's list holds every good, and its order goes to a saved address (addressId) or to the
 * one given with it.
 */
package standin;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.AccountModule.now;
import static standin.LenderServer.err;
import static standin.LenderServer.obj;
import static standin.LenderServer.ok;

final class ShopModule implements LenderServer.Module {

    static final class Good {
        String id;
        String categoryId;
        String name;
        String fname;
        String image;
        String introduction;
        String typeId;
        int price;
        int inventory;
        int limit;
        int sales;
        int views;
        double vipPrivilegeDiscount;
        double vipRichesDiscount;
        boolean recommend;
        String ctime;
    }

    static final class Address {
        String id;
        String rcvPerson;
        String lxPhone;
        String province;
        String city;
        String area = "";
        String address;
        String ctime;
    }

    static final class Order {
        String id;
        String goodId;
        String goodName;
        String image;
        int number;
        int gold;
        /** 0 待发货, 1 已发货, 2 已取消. */
        int state;
        String receiver;
        String phone;
        String address;
        String ctime;
    }

    private static final String[] STATE_NAMES = {"待发货", "已发货", "已取消"};
    private final Map<String, Good> goods = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private JsonObject seed;
    private int nextId = 1;

    @Override
    public void register(LenderServer s) {
        seed = Store.seed("shop").getAsJsonObject();
        for (Good g : LenderServer.GSON.fromJson(seed.get("goods"), Good[].class)) {
            goods.put(g.id, g);
        }
        String m = "ShopApi2";
        s.api(m, "GetShopSwitchable", r -> ok(obj("shopImageList", seed.get("banners"))));
        s.api(m, "GetCategoyList", r -> ok(obj("shopCategoryList", seed.get("categories"))));
        s.api(m, "GetRecommendGoodList", r -> goodList(r, false));
        s.api(m, "GetGoodListByKey", r -> goodList(r, true));
        s.api(m, "UpdateGoodTimes", this::countView);
        s.api(m, "GetGoodDetail", this::goodDetail);
        s.api(m, "GetAddressList", r -> user(r, u -> addressList(u)));
        s.api(m, "OrderSubmit", r -> user(r, u -> orderSubmit(r, u, fields(r), r.p("area", ""))));
        s.api(m, "GetOrderList", r -> user(r, u -> orderList(r, u)));
        s.api(m, "GetOrderDetail", r -> user(r, u -> orderDetail(r, u)));
        s.api(m, "CancelOrder", r -> user(r, u -> cancelOrder(r, u)));

        String old = "ShopApi";
        s.api(old, "GetToken", r -> user(r, u -> ok(null, newToken(u))));
        s.api(old, "GetAddressList", r -> withToken(r, u -> addressList(u)));
        s.api(old, "AddAddress", r -> withToken(r, u -> saveAddress(r, u, new Address())));
        s.api(old, "UpdateAddress", r -> withToken(r, u -> {
            Address a = address(u, r.p("id", ""));
            return a == null ? err(-1, "地址不存在") : saveAddress(r, u, a);
        }));
        s.api(old, "DeleteAddress", r -> withToken(r, u -> {
            Address a = address(u, r.p("id", ""));
            if (a == null) {
                return err(-1, "地址不存在");
            }
            addresses(u).remove(a);
            return ok(null, r.p("token"));
        }));
        s.api(old, "GetGoodList", r -> withToken(r, u -> {
            Map<String, Object> data = page(r, new ArrayList<>(goods.values()));
            data.put("totalGold", u.gold);
            return ok(data);
        }));
        s.api(old, "GetGoodDetail", r -> withToken(r, u -> goodDetail(r)));
        s.api(old, "OrderSubmit", r -> withToken(r, u -> {
            Address a = address(u, r.p("addressId", ""));
            return a == null ? orderSubmit(r, u, fields(r), r.p("area", ""))
                    : orderSubmit(r, u, new String[]{a.rcvPerson, a.lxPhone, a.province, a.city, a.address}, a.area);
        }));
        s.api(old, "GetOrderList", r -> withToken(r, u -> orderList(r, u)));
    }

    private interface UserHandler {
        Object handle(Store.User u) throws Exception;
    }

    private Object user(Req r, UserHandler h) throws Exception {
        Store.User u = r.user();
        if (u == null) {
            return err(-1, "请先登录");
        }
        // Each per-user handler runs under this module's lock, so stock, sales, nextId and the
        // user's lists change one request at a time.
        synchronized (this) {
            return h.handle(u);
        }
    }

    private Object withToken(Req r, UserHandler h) throws Exception {
        // The token must be one that GetToken gave this user; a missing token reads as "" and
        // fails the check.
        return user(r, u -> tokens(u).contains(r.p("token", "")) ? h.handle(u) : err(-101, "请求已失效，请重试"));
    }

    private String newToken(Store.User u) {
        String token = Long.toHexString(random.nextLong());
        tokens(u).add(token);
        return token;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> tokens(Store.User u) {
        return (Set<String>) u.extra.computeIfAbsent("shop.tokens", k -> new HashSet<String>());
    }

    // ---- goods ---------------------------------------------------------------------------------

    /** By key: category, price bounds (0 = none), sord 2 price (sort_key asc|desc), 3 newest, else best-selling. */
    private synchronized Object goodList(Req r, boolean byKey) {
        List<Good> list = new ArrayList<>();
        int min = r.i("mprice", 0);
        int max = r.i("lprice", 0);
        for (Good g : goods.values()) {
            if (byKey ? g.categoryId.equals(r.p("categoryid", "")) && g.price >= min && (max <= 0 || g.price <= max)
                    : g.recommend) {
                list.add(g);
            }
        }
        if (byKey) {
            int sord = r.i("sord", 1);
            // Sord 2 orders by price, ascending unless sort_key is "desc"; sord 3 puts the newest
            // first by comparing the ctime strings; any other value puts the most sales first.
            Comparator<Good> order = sord == 2 ? Comparator.comparingInt(g -> g.price)
                    : sord == 3 ? Comparator.comparing((Good g) -> g.ctime).reversed()
                    : Comparator.comparingInt((Good g) -> g.sales).reversed();
            list.sort(sord == 2 && "desc".equals(r.p("sort_key")) ? order.reversed() : order);
        }
        return ok(page(r, list));
    }

    private static Map<String, Object> page(Req r, List<Good> list) {
        List<Map<String, Object>> page = new ArrayList<>();
        for (Good g : LenderServer.page(list, Math.max(1, r.i("pageIndex", 1)), Math.max(1, r.i("pageSize", 24)))) {
            page.add(obj("id", g.id, "name", g.name, "fname", g.fname, "price", String.valueOf(g.price),
                    "image", g.image, "inventory", String.valueOf(g.inventory)));
        }
        return obj("list", page, "totalCount", list.size());
    }

    private synchronized Object countView(Req r) {
        Good g = goods.get(r.p("goodid", ""));
        if (g == null) {
            return err(-1, "商品不存在");
        }
        g.views++;
        return ok(null);
    }

    private Object goodDetail(Req r) {
        Good g = goods.get(r.p("id", ""));
        if (g == null) {
            return err(-1, "商品不存在");
        }
        Store.User u = r.user();
        synchronized (this) {
            return ok(obj("id", g.id, "name", g.name, "fname", g.fname, "pirce", g.price,
                    "discountPrice", price(u, g), "images", new String[]{g.image}, "orderPageImage", g.image,
                    "xgcount", canBuy(u, g), "inventory", String.valueOf(g.inventory), "typeId", g.typeId,
                    "vipPrivilegeDiscount", g.vipPrivilegeDiscount, "vipRichesDiscount", g.vipRichesDiscount,
                    "introduction", g.introduction, "totalGold", u == null ? 0 : u.gold));
        }
    }

    /** The gold one piece costs this user (whole gold, rounded down). */
    private static int price(Store.User u, Good g) {
        int vip = u == null ? 0 : AccountModule.acctOf(u).vipType;
        double d = vip == 2 ? g.vipRichesDiscount : vip == 1 ? g.vipPrivilegeDiscount : 1.0;
        // Example: price 100 with a discount of 0.95 gives floor(95.0 + 1e-9) = 95; the small
        // addend keeps a product that floating point leaves just under a whole number from
        // dropping by one.
        return (int) Math.floor(g.price * d + 1e-9);
    }

    /** How many more this user may exchange: the limit less what the user holds, at most the stock. */
    private int canBuy(Store.User u, Good g) {
        int held = 0;
        if (u != null) {
            for (Order o : orders(u)) {
                if (o.goodId.equals(g.id) && o.state != 2) {
                    held += o.number;
                }
            }
        }
        // Example: limit 5, 3 held in unshipped or shipped orders, stock 10 gives min(2, 10) = 2;
        // a limit already passed gives 0, not a negative count.
        return Math.max(0, Math.min(g.limit - held, g.inventory));
    }

    // ---- orders --------------------------------------------------------------------------------

    /** The receiver, phone, province, city and address a request gives. */
    private static String[] fields(Req r) {
        return new String[]{r.p("receiver", ""), r.p("phone", ""), r.p("province", ""), r.p("city", ""), r.p("address", "")};
    }

    private Object orderSubmit(Req r, Store.User u, String[] fields, String area) {
        Good g = goods.get(r.p("goodId", ""));
        int number = r.i("number", 0);
        if (g == null || number < 1) {
            return err(-1, "商品不存在");
        }
        // Goods of typeId "3" need no address; for all other goods at least one of the five
        // address fields must be non-empty.
        boolean delivered = !"3".equals(g.typeId);
        if (delivered && String.join("", fields).isEmpty()) {
            return err(-1, "请选择收货地址");
        }
        if (number > g.inventory) {
            return err(-1, "库存不足");
        }
        if (number > canBuy(u, g)) {
            return err(-1, "超过限购数量");
        }
        int cost = price(u, g) * number;
        if (u.gold < cost) {
            return err(-1, "您的金币不足，兑换需要" + cost + "金币，您现有" + u.gold + "金币");
        }
        ForumModule.addGold(u, -cost, "兑换" + g.name);
        g.inventory -= number;
        g.sales += number;
        Order o = new Order();
        o.id = String.valueOf(nextId++);
        o.goodId = g.id;
        o.goodName = g.name;
        o.image = g.image;
        o.number = number;
        o.gold = cost;
        if (delivered) {
            o.receiver = fields[0];
            o.phone = fields[1];
            // Province, city, area and street are joined with no separator.
            o.address = fields[2] + fields[3] + area + fields[4];
        }
        o.ctime = now();
        // Inserting at the front keeps the list newest first.
        orders(u).add(0, o);
        return ok(null, "兑换成功");
    }

    private Object orderList(Req r, Store.User u) {
        List<Order> all = orders(u);
        int size = Math.max(1, r.i("pageSize", 10));
        // pageIndex starts at 1; from is clamped to the list size, so a page past the end comes
        // back empty instead of throwing.
        int from = Math.min(all.size(), Math.max(0, r.i("pageIndex", 1) - 1) * size);
        List<Map<String, Object>> page = new ArrayList<>();
        for (Order o : all.subList(from, Math.min(from + size, all.size()))) {
            page.add(orderJson(o));
        }
        return ok(obj("totalCount", all.size(), "list", page));
    }

    private Object orderDetail(Req r, Store.User u) {
        Order o = order(u, r.p("id", ""));
        return o == null ? err(-1, "订单不存在") : ok(orderJson(o));
    }

    /** The app sends the order's id as goodId. Only an order not yet shipped is cancelled; its gold and stock return. */
    private Object cancelOrder(Req r, Store.User u) {
        Order o = order(u, r.p("goodId", ""));
        if (o == null || o.state != 0) {
            return err(-1, "该订单不能取消");
        }
        o.state = 2;
        ForumModule.addGold(u, o.gold, "取消兑换" + o.goodName);
        Good g = goods.get(o.goodId);
        g.inventory += o.number;
        g.sales -= o.number;
        return ok(null, "订单已取消，" + o.gold + "金币已退回");
    }

    private static Map<String, Object> orderJson(Order o) {
        return obj("id", o.id, "goodName", o.goodName, "image", o.image, "number", o.number, "gold", o.gold,
                "state", o.state, "stateName", STATE_NAMES[o.state], "receiver", o.receiver, "phone", o.phone,
                "address", o.address, "ctime", o.ctime);
    }

    @SuppressWarnings("unchecked")
    private static List<Order> orders(Store.User u) {
        return (List<Order>) u.extra.computeIfAbsent("shop.orders", k -> new ArrayList<Order>());
    }

    private static Order order(Store.User u, String id) {
        for (Order o : orders(u)) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    // ---- addresses -----------------------------------------------------------------------------

    private Object addressList(Store.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Address a : addresses(u)) {
            list.add(obj("id", a.id, "rcvPerson", a.rcvPerson, "lxPhone", a.lxPhone, "province", a.province,
                    "city", a.city, "area", a.area, "address", a.address, "ctime", a.ctime,
                    "isDefault", list.isEmpty() ? "1" : "0"));
        }
        return ok(obj("addresslist", list));
    }

    private Object saveAddress(Req r, Store.User u, Address a) {
        String[] fields = fields(r);
        for (String f : fields) {
            if (f.trim().isEmpty()) {
                return err(-1, "请填写完整的收货信息");
            }
        }
        a.rcvPerson = fields[0];
        a.lxPhone = fields[1];
        a.province = fields[2];
        a.city = fields[3];
        a.address = fields[4];
        // Only a new Address has no id; an update keeps its id and ctime and is already in the
        // user's list.
        if (a.id == null) {
            a.id = String.valueOf(nextId++);
            a.ctime = now();
            addresses(u).add(a);
        }
        return ok(null, r.p("token"));
    }

    @SuppressWarnings("unchecked")
    private static List<Address> addresses(Store.User u) {
        return (List<Address>) u.extra.computeIfAbsent("shop.addresses", k -> new ArrayList<Address>());
    }

    private static Address address(Store.User u, String id) {
        for (Address a : addresses(u)) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }
}
