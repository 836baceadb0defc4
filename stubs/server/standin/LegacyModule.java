/*
 * Stand-in lending server (see LenderServer): endpoints that only the screens of other versions call.
 *
 * - 安心宝 current deposit (PayPlan module): money moves between the user's balance and the amount held in
 *   the product. Buying needs the product open (config.leftSecond 0), a positive multiple of 100 within the
 *   balance, the user's limit and the platform's quota for the day. Transfers out take the redemption quota
 *   of the day and one of the month's transfers; when today's quota is used up the user books a transfer
 *   out for tomorrow or the day after (one booking at a time), carried out with RedeemByOrderID once its
 *   day has come.
 * - 余额生息 balance interest (UserCenter ...InterestRise...): opened with the withdrawal password; the daily
 *   income is a list kept per user.
 * - 体验金 trial money (UserCenterApi.ashx ...Experience...): gifts are claimed into the user's trial money,
 *   bid on the trial loans, and the interest they earned is exchanged into the balance.
 * State per user in Store.User.extra "payPlan", "interestRise", "experience"; the platform's quotas per day
 * here. Start-up values in stubs/server/data/legacy.json.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.AccountModule.money;
import static standin.AccountModule.notLoggedIn;
import static standin.AccountModule.now;
import static standin.AccountModule.round;
import static standin.LenderServer.err;
import static standin.LenderServer.obj;
import static standin.LenderServer.ok;

public final class LegacyModule implements LenderServer.Module {

    static JsonObject config;
    /** Platform amounts used per day: "buy:2015-01-01", "redeem:2015-01-01" (taken or booked). */
    private static final Map<String, Double> USED = new ConcurrentHashMap<>();

    static final class PayPlan {
        double held;
        double totalProfit;
        double yesterdayProfit;
        int redeemsLeft;
        /** The booked transfer out, if any. */
        double orderAmount;
        LocalDate orderDay;
        final List<Map<String, Object>> records = new ArrayList<>();
    }

    static final class InterestRise {
        boolean opened;
        String openDate;
        final List<Map<String, Object>> returns = new ArrayList<>();
    }

    static final class Experience {
        final List<Map<String, Object>> drawable = new ArrayList<>();
        final List<Map<String, Object>> drawn = new ArrayList<>();
        final List<Map<String, Object>> bids = new ArrayList<>();
        double invested;
        double canExchange;
        double exchanged;
        double interestBacking;
    }

    @Override
    public void register(LenderServer s) {
        JsonObject seed = Store.seed("legacy").getAsJsonObject();
        config = seed.getAsJsonObject("config");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("users").entrySet()) {
            Store.User u = s.store.byName(e.getKey());
            if (u != null) {
                seedUser(u, e.getValue().getAsJsonObject());
            }
        }
        s.api("PayPlan", "GetUserPayPlanInfo", r -> withUser(r, this::payPlanInfo));
        s.api("PayPlan", "GetUserRedomInfo", r -> withUser(r, this::redeemInfo));
        s.api("PayPlan", "GetLeftSecond", r -> ok(null, String.valueOf(config.get("leftSecond").getAsLong())));
        s.api("PayPlan", "BuyPayPlan", r -> withUser(r, u -> buy(u, r.d("amount", 0))));
        s.api("PayPlan", "RedomPayPlan", r -> withUser(r, u -> redeem(u, r.d("amount", 0))));
        s.api("PayPlan", "RedeemOrderTomorrow", r -> withUser(r, u -> book(u, r.d("amount", 0), 1)));
        s.api("PayPlan", "RedeemOrderTheDayAfterTomorrow", r -> withUser(r, u -> book(u, r.d("amount", 0), 2)));
        s.api("PayPlan", "RedeemByOrderID", r -> withUser(r, this::redeemBooked));
        s.api("PayPlan", "GetPayPlanList", r -> withUser(r, u -> {
            List<Map<String, Object>> ofType = new ArrayList<>();
            for (Map<String, Object> rec : payPlan(u).records) {
                if (String.valueOf(r.i("typeId", 0)).equals(rec.get("TypeId"))) {
                    ofType.add(rec);
                }
            }
            return page(ofType, r, "list");
        }));

        s.api("UserCenter", "GetInterestRiseSummary", r -> withUser(r, this::riseSummary));
        s.api("UserCenter", "OpenInterestRise", r -> withUser(r, u -> openRise(u, r.p("drawPwd", ""))));
        s.api("UserCenter", "GetInterestRiseReturnList", r -> withUser(r, u -> riseReturns(u, r)));
        s.api("UserCenterApi", "GetInterrestRiseProtocalHtml", r -> ok(config.get("interestRiseProtocol").getAsString()));

        s.api("UserCenterApi", "GetExperienceSummary", r -> withUser(r, this::experienceSummary));
        s.api("UserCenterApi", "GetDrawableExperienceList", r -> withUser(r, u -> list(experience(u).drawable)));
        s.api("UserCenterApi", "DrawExperience", r -> withUser(r, u -> draw(u, r.p("sourceId", ""))));
        s.api("UserCenterApi", "GetExperienceDrawList", r -> withUser(r, u -> list(experience(u).drawn)));
        s.api("UserCenterApi", "GetExperienceBidList", r -> list(jsonList(config.getAsJsonArray("experienceLoans"))));
        s.api("UserCenterApi", "ExperienceLoan", r -> withUser(r, u -> bid(u, r.p("productId", ""), r.d("amount", 0))));
        s.api("UserCenterApi", "GetExperenceLoanHistory", r -> withUser(r, u -> list(experience(u).bids)));
        s.api("UserCenterApi", "ExchangeExperienceInterest", r -> withUser(r, u -> exchange(u, r.d("amount", 0))));
    }

    interface UserHandler {
        Object handle(Store.User u) throws Exception;
    }

    private static Object withUser(Req r, UserHandler h) throws Exception {
        Store.User u = r.user();
        return u == null ? notLoggedIn() : h.handle(u);
    }

    private static Map<String, Object> list(List<?> items) {
        return ok(obj("totalCount", items.size(), "list", new ArrayList<>(items)));
    }

    private static Map<String, Object> page(List<?> items, Req r, String key) {
        return ok(obj("totalCount", items.size(), key, LenderServer.page(items, r.i("pageIndex", 1), r.i("pageSize", 12))));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> jsonList(com.google.gson.JsonArray a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(LenderServer.GSON.fromJson(e, Map.class));
        }
        return out;
    }

    private static double cfg(String key) {
        return config.get(key).getAsDouble();
    }

    private static void seedUser(Store.User u, JsonObject o) {
        if (o.has("payPlan")) {
            JsonObject p = o.getAsJsonObject("payPlan");
            PayPlan pp = payPlan(u);
            pp.held = p.get("held").getAsDouble();
            pp.totalProfit = p.get("totalProfit").getAsDouble();
            pp.yesterdayProfit = p.get("yesterdayProfit").getAsDouble();
            pp.records.addAll(jsonList(p.getAsJsonArray("records")));
        }
        if (o.has("interestRise")) {
            JsonObject p = o.getAsJsonObject("interestRise");
            InterestRise ir = interestRise(u);
            ir.opened = true;
            ir.openDate = p.get("openDate").getAsString();
            ir.returns.addAll(jsonList(p.getAsJsonArray("returns")));
        }
        if (o.has("experience")) {
            JsonObject p = o.getAsJsonObject("experience");
            Experience ex = experience(u);
            ex.canExchange = p.get("canExchange").getAsDouble();
            ex.exchanged = p.get("exchanged").getAsDouble();
            ex.drawn.addAll(jsonList(p.getAsJsonArray("drawn")));
        }
    }

    // ---- 安心宝 (PayPlan) ----------------------------------------------------------------------

    static PayPlan payPlan(Store.User u) {
        return (PayPlan) u.extra.computeIfAbsent("payPlan", k -> {
            PayPlan p = new PayPlan();
            p.redeemsLeft = (int) cfg("redeemsPerMonth");
            return p;
        });
    }

    private static double used(String kind, LocalDate day) {
        return USED.getOrDefault(kind + ":" + day, 0.0);
    }

    private static void use(String kind, LocalDate day, double amount) {
        USED.merge(kind + ":" + day, amount, Double::sum);
    }

    /**
     * Takes (or, negative, gives back) part of the platform's daily quota of "buy" or "redeem" in so many days,
     * as other users' transfers would.
     */
    public static void useQuota(String kind, int inDays, double amount) {
        use(kind, LocalDate.now().plusDays(inDays), amount);
    }

    private static double buyLeftToday() {
        return Math.max(0, cfg("dailyBuyQuota") - used("buy", LocalDate.now()));
    }

    private static double redeemLeft(int inDays) {
        return Math.max(0, cfg("dailyRedeemQuota") - used("redeem", LocalDate.now().plusDays(inDays)));
    }

    /** What the user may take out now: the amount held less a booking, within today's quota. */
    private static double canRedeemNow(PayPlan p) {
        return Math.min(p.held - p.orderAmount, redeemLeft(0));
    }

    private Object payPlanInfo(Store.User u) {
        PayPlan p = payPlan(u);
        return ok(obj("availableAmount", round(u.balance), "buyedPayPlanAmount", round(p.held),
                "totalProfit", round(p.totalProfit), "yesterdayProfit", round(p.yesterdayProfit),
                "yearInterestrate", cfg("yearRate"), "availableRedomAmount", round(p.held - p.orderAmount),
                "tenthoundProfit", round(10000 * cfg("yearRate") / 365),
                "firstGetProfitTime", LocalDate.now().plusDays(1).toString(),
                "todayLeftAmount", round(buyLeftToday()), "todayLeftRedomAmount", round(redeemLeft(0)),
                "userNowCanBuyAmount", round(Math.min(cfg("userBuyLimit") - p.held, buyLeftToday())),
                "userNowLeftRedomCount", p.redeemsLeft, "userNowCanRedomAmount", round(canRedeemNow(p))));
    }

    private Object redeemInfo(Store.User u) {
        PayPlan p = payPlan(u);
        boolean booked = p.orderDay != null;
        return ok(obj("IsExsitOrder", booked ? 1 : 0,
                "IsExsitOrderToday", booked && !p.orderDay.isAfter(LocalDate.now()) ? 1 : 0,
                "allOrderAmount", round(p.orderAmount), "availableRedomAmount", round(p.held - p.orderAmount),
                "buyedPayPlanAmount", round(p.held), "todayOrderAmount", 0,
                "todayLeftRedomAmount", round(redeemLeft(0)), "tomorrowLeftRedomAmount", round(redeemLeft(1)),
                "thedayafterTomorrowLeftRedomAmount", round(redeemLeft(2)),
                "userNowCanRedomAmount", round(canRedeemNow(p)), "userNowLeftRedomCount", p.redeemsLeft));
    }

    private static String checkHundreds(double amount) {
        return amount <= 0 || amount % 100 != 0 ? "请输入100的整数倍" : null;
    }

    /** A transfer (type 1 in, 2 out) or a day's profit (type 0) of the user's 安心宝. */
    private static void record(PayPlan p, Store.User u, int type, double amount) {
        p.records.add(0, obj("ID", String.valueOf(p.records.size() + 1), "UserId", String.valueOf(u.id),
                "Amount", money(amount), "TypeId", String.valueOf(type), "RemainAmount", money(p.held),
                "Ctime", now()));
    }

    private Object buy(Store.User u, double amount) {
        PayPlan p = payPlan(u);
        String wrong = checkHundreds(amount);
        if (wrong != null) {
            return err(-1, wrong);
        }
        if (config.get("leftSecond").getAsLong() != 0) {
            return err(-1, "当前不在开放时间");
        }
        if (buyLeftToday() <= 0) {
            return err(-1, "今日开放额度已满");
        }
        if (amount > u.balance) {
            return err(-1, "账户余额不足");
        }
        if (amount > buyLeftToday() || p.held + amount > cfg("userBuyLimit")) {
            return err(-1, "超出目前可转入上限");
        }
        u.balance = round(u.balance - amount);
        p.held += amount;
        use("buy", LocalDate.now(), amount);
        record(p, u, 1, amount);
        return ok(null, "转入成功");
    }

    private Object redeem(Store.User u, double amount) {
        PayPlan p = payPlan(u);
        String wrong = checkHundreds(amount);
        if (wrong != null) {
            return err(-1, wrong);
        }
        if (p.redeemsLeft <= 0) {
            return err(-1, "本月您已达到赎回次数上限");
        }
        if (amount > canRedeemNow(p)) {
            return err(-1, "超出当前可赎回金额");
        }
        payOut(u, p, amount, LocalDate.now());
        return ok(null, "转出成功");
    }

    private static void payOut(Store.User u, PayPlan p, double amount, LocalDate quotaDay) {
        p.held -= amount;
        p.redeemsLeft--;
        u.balance = round(u.balance + amount);
        use("redeem", quotaDay, amount);
        record(p, u, 2, amount);
    }

    private Object book(Store.User u, double amount, int inDays) {
        PayPlan p = payPlan(u);
        String wrong = checkHundreds(amount);
        if (wrong != null) {
            return err(-1, wrong);
        }
        if (p.orderDay != null) {
            return err(-1, "您已有一笔预约转出");
        }
        if (amount > p.held || amount > redeemLeft(inDays)) {
            return err(-1, "超出可预约赎回上限");
        }
        p.orderAmount = amount;
        p.orderDay = LocalDate.now().plusDays(inDays);
        use("redeem", p.orderDay, amount);
        return ok(null, "预约成功");
    }

    private Object redeemBooked(Store.User u) {
        PayPlan p = payPlan(u);
        if (p.orderDay == null || p.orderDay.isAfter(LocalDate.now())) {
            return err(-1, "没有可转出的预约");
        }
        double amount = p.orderAmount;
        p.orderAmount = 0;
        p.orderDay = null;
        use("redeem", LocalDate.now(), -amount);
        payOut(u, p, amount, LocalDate.now());
        return ok(null, "转出成功");
    }

    // ---- 余额生息 -------------------------------------------------------------------------------

    static InterestRise interestRise(Store.User u) {
        return (InterestRise) u.extra.computeIfAbsent("interestRise", k -> new InterestRise());
    }

    private Object riseSummary(Store.User u) {
        InterestRise ir = interestRise(u);
        double total = 0;
        for (Map<String, Object> ret : ir.returns) {
            total += Double.parseDouble(String.valueOf(ret.get("amount")));
        }
        Object today = ir.returns.isEmpty() ? 0 : Double.parseDouble(String.valueOf(ir.returns.get(0).get("amount")));
        return ok(obj("sevenDayReturnRates", cfg("sevenDayRate"), "returnPerTenThousand", cfg("returnPerTenThousand"),
                "todayReutrn", today, "totalReturn", round(total), "openDate", ir.openDate,
                "hasOpened", ir.opened ? 1 : 0));
    }

    private Object openRise(Store.User u, String drawPwd) {
        if (u.drawPwdMd5 == null) {
            return err(-1, "请先设置提现密码");
        }
        if (!u.drawPwdMd5.equalsIgnoreCase(drawPwd)) {
            return err(-1, "提现密码错误");
        }
        InterestRise ir = interestRise(u);
        if (!ir.opened) {
            ir.opened = true;
            ir.openDate = now().replace(' ', 'T');
        }
        return riseSummary(u);
    }

    private Object riseReturns(Store.User u, Req r) {
        Map<String, Object> answer = page(interestRise(u).returns, r, "returns");
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) answer.get("data");
        data.put("totalCount", String.valueOf(data.get("totalCount")));
        return answer;
    }

    // ---- 体验金 ---------------------------------------------------------------------------------

    static Experience experience(Store.User u) {
        return (Experience) u.extra.computeIfAbsent("experience", k -> {
            Experience ex = new Experience();
            ex.drawable.addAll(jsonList(config.getAsJsonArray("experienceGifts")));
            return ex;
        });
    }

    private static double drawnTotal(Experience ex) {
        double total = 0;
        for (Map<String, Object> d : ex.drawn) {
            total += ((Number) d.get("amount")).doubleValue();
        }
        return total;
    }

    private Object experienceSummary(Store.User u) {
        Experience ex = experience(u);
        double total = drawnTotal(ex);
        return obj("errorNo", "0", "message", "成功", "data", obj("totalExperience", round(total),
                "availableExperience", round(total - ex.invested), "exchangedInterest", round(ex.exchanged),
                "canExchangedInterest", round(ex.canExchange), "interestBacked", round(ex.exchanged + ex.canExchange),
                "interestBacking", round(ex.interestBacking), "investMoney", round(ex.invested)));
    }

    private Object draw(Store.User u, String sourceId) {
        Experience ex = experience(u);
        for (Map<String, Object> gift : ex.drawable) {
            if (sourceId.equals(gift.get("sourceId"))) {
                ex.drawable.remove(gift);
                double amount = Double.parseDouble(String.valueOf(gift.get("amount")));
                LocalDate today = LocalDate.now();
                ex.drawn.add(0, obj("id", ex.drawn.size() + 1, "amount", amount, "addTime", today + "T00:00:00",
                        "passTime", today.plusDays((long) cfg("experienceDays")) + "T00:00:00",
                        "sourceName", gift.get("sourceName"), "state", 1));
                return obj("errorNo", "0", "message", "领取成功", "data", obj("amount", money(amount)));
            }
        }
        return obj("errorNo", "-1", "message", "该体验金已领取", "data", null);
    }

    private Object bid(Store.User u, String productId, double amount) {
        Experience ex = experience(u);
        for (Map<String, Object> loan : jsonList(config.getAsJsonArray("experienceLoans"))) {
            if (!productId.equals(loan.get("id"))) {
                continue;
            }
            if (amount <= 0 || amount > drawnTotal(ex) - ex.invested) {
                return obj("errorNo", "-1", "message", "可投体验金不足");
            }
            if (amount > Double.parseDouble(String.valueOf(loan.get("amount")))) {
                return obj("errorNo", "-1", "message", "投资额超过借款额度");
            }
            double interest = round(amount * Double.parseDouble(String.valueOf(loan.get("interestRate"))) / 100
                    * Double.parseDouble(String.valueOf(loan.get("period"))) / 365);
            ex.invested += amount;
            ex.interestBacking += interest;
            ex.bids.add(0, obj("title", loan.get("title"), "amount", amount, "interest", interest,
                    "addTime", now().replace(' ', 'T')));
            return obj("errorNo", "0", "message", "OK");
        }
        return obj("errorNo", "-1", "message", "借款不存在");
    }

    private Object exchange(Store.User u, double amount) {
        Experience ex = experience(u);
        if (amount <= 0 || amount > ex.canExchange) {
            return obj("errorNo", "-1", "message", "金额超出可兑换利息额");
        }
        ex.canExchange -= amount;
        ex.exchanged += amount;
        u.balance = round(u.balance + amount);
        return obj("errorNo", "0", "message", "兑换成功");
    }
}
