/*
 * Stand-in lending server (see LenderServer): account summary, assets, balance, recharge, withdraw,
 * records, my investments, repayment plans, redeem, red bags, coupons, VIP, messages, borrowing.
 *
 * Per-user state lives in Store.User.extra:
 *   "account"     -> Acct (this module's records: recharges, withdrawals, bonuses, red bags, coupons,
 *                    tickets, VIP, messages, borrowings, redemptions), built on first use from
 *                    stubs/server/data/account.json ("users" by user name, else "newUser").
 *   "investments" -> List<Investment>, the user's investments with their repayment periods. Other
 *                    modules add one with AccountModule.addInvestment(...) when a bid is made.
 *   "bank"        -> Map<String,String> of the bound card: account (card number), bank (e.g. 招商银行),
 *                    branch (branch name), province, city. Written by the card-binding endpoints.
 *   "photo"       -> String, the avatar URL, when one was uploaded.
 * Money: User.balance is the cash the user may withdraw or invest; Acct.bonus is the bonus balance.
 *
 * The custody bank's H5 pages (/Api/FengFuTG/FengFuTG.aspx?cmd=...) are a payment service that
 * can't be had: the stand-in page answers unpaid (result=-1) unless a test's own call to
 * bankPays(true) sets it to pay. It answers with a page that sends the WebView on to
 * /Api/FengFuTG/FengFuResult?result=..&resultName=..&rid=.., as the bank does when it is done.
 * Other modules add their commands of that page with bankCommand(cmd, handler). The legacy paths
 * /pub/mobileucenter.aspx and /pub/mobileopswithpwd.aspx are dispatched by cmd the same way
 * (legacyCommand(path, cmd, handler)).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static standin.LenderServer.err;
import static standin.LenderServer.obj;
import static standin.LenderServer.ok;

public final class AccountModule implements LenderServer.Module {

    /** One command of the bank's H5 page; returns the query of the result page it sends the user to. */
    public interface BankCommand {
        String run(Req r, Store.User u, boolean paid) throws Exception;
    }

    static final String BANK_PAGE = "/Api/FengFuTG/FengFuTG.aspx";
    static final String BANK_RESULT = "http://m.lender.example/Api/FengFuTG/FengFuResult";
    private static final Map<String, BankCommand> BANK_COMMANDS = new ConcurrentHashMap<>();
    private static final Map<String, LenderServer.Handler> LEGACY_COMMANDS = new ConcurrentHashMap<>();
    private static volatile boolean bankPays;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(5001);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String[] VIP_NAMES = {"一般会员", "特权会员", "财富会员"};

    private JsonObject seed;
    private static AccountModule self;

    /** Sets whether the bank's payment page pays (true) or answers unpaid (false, the default). */
    public static void bankPays(boolean pays) {
        bankPays = pays;
    }

    /** Adds a command of the bank's H5 page (FengFuTG.aspx?cmd=...). */
    public static void bankCommand(String cmd, BankCommand c) {
        BANK_COMMANDS.put(cmd.toLowerCase(Locale.ROOT), c);
    }

    /** Adds a cmd of a legacy path that several areas share (/pub/mobileucenter.aspx ...). */
    public static void legacyCommand(String path, String cmd, LenderServer.Handler h) {
        LEGACY_COMMANDS.put((path + "|" + cmd).toLowerCase(Locale.ROOT), h);
    }

    // ---- state ---------------------------------------------------------------------------------

    /** One repayment of an investment. */
    public static final class Period {
        public String payDate;
        public double principal;
        public double interest;
        public double jiaXi;
        public boolean paid;
    }

    /** One investment of a user; state is bid, repaying, finished or redeemed. */
    public static final class Investment {
        public int id;
        public String borrowId;
        public String borrowerName = "";
        public String borrowTypeName = "抵";
        public double amount;
        public double rate;
        public int months;
        /** 0 bid by hand, 1 auto-bid, 2 from the phone. */
        public String loanType = "2";
        public String addTime;
        public String state = "repaying";
        /** Start-up data: how many periods are already paid. */
        public int paidPeriods;
        public List<Period> periods = new ArrayList<>();

        double paidInterest() {
            double s = 0;
            for (Period p : periods) {
                s += p.paid ? p.interest + p.jiaXi : 0;
            }
            return s;
        }

        double dueInterest() {
            double s = 0;
            for (Period p : periods) {
                s += p.paid ? 0 : p.interest + p.jiaXi;
            }
            return s;
        }

        double duePrincipal() {
            double s = 0;
            for (Period p : periods) {
                s += p.paid ? 0 : p.principal;
            }
            return s;
        }

        String endDate() {
            return periods.isEmpty() ? addTime.substring(0, 10) : periods.get(periods.size() - 1).payDate;
        }
    }

    static final class Recharge {
        int id;
        double amount;
        String addTime;
        String orderId;
        /** 1 paid, 0 failed. */
        int state;
    }

    static final class Draw {
        int id;
        double applyAmount;
        double fee;
        String addTime;
        String orderId;
        /** 1 under review, 2 paying, 3 paid, 4 failed, 5 cancelled, 6 refused and refunded. */
        int state;
    }

    static final class Bonus {
        String addtime;
        double amount;
        double leftAmount;
        String type;
    }

    static final class RedBag {
        int id;
        double amount;
        double condition;
        String expire;
        String useTime = "";
        /** 0 usable, 1 used, 2 expired, 5 merged into another. */
        int state;
        int repeatCount;
    }

    static final class Hike {
        int id;
        float rate;
        /** 4 usable, 1 used, 2 expired. */
        int state = 4;
        String time;
        String expireDate;
        String useDate = "";
    }

    static final class Ticket {
        int id;
        double amount;
        String activateCondition;
        String passTime;
        /** 0 not activated, 1 activated, 2 used, 3 expired. */
        int useState;
    }

    static final class Message {
        int id;
        String title;
        String content;
        String addTime;
        int read;
    }

    static final class Borrow {
        int id;
        String addtime;
        double amount;
        double bx;
        double interestrates;
        String period;
        /** 2 under review, 0 bidding, 3 repaying, 5 settled. */
        int state;
    }

    static final class Redeem {
        double principal;
        double fee;
        String addTime;
        String state;
    }

    /** This module's records of one user. */
    static final class Acct {
        double bonus;
        /** 0 ordinary, 1 privilege, 2 wealth member. */
        int vipType;
        String vipEndTime = "";
        /** Wealth membership: 0 may not apply, 1 may apply, 2 under review. */
        int canApplyCaifu = 1;
        String monthCouponClaimed = "";
        List<Recharge> recharges = new ArrayList<>();
        List<Draw> draws = new ArrayList<>();
        List<Bonus> bonuses = new ArrayList<>();
        List<RedBag> redBags = new ArrayList<>();
        List<Hike> hikes = new ArrayList<>();
        List<Ticket> tickets = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Borrow> borrowings = new ArrayList<>();
        List<Redeem> redeems = new ArrayList<>();
    }

    @Override
    public void register(LenderServer s) {
        self = this;
        seed = Store.seed("account").getAsJsonObject();
        s.api("Configure", "GetPrompt", r -> ok(LenderServer.GSON.fromJson(seed.get("prompt"), Map.class)));
        s.api("UserCenter2016", "GetIsCunGuan", this::isCunGuan);
        s.api("UserCenter2016", "GetUserInfoMoney", this::userInfoMoney);
        s.api("UserCenterApi", "GetTotalAccount", this::totalAccount);
        for (String m : new String[]{"UserCenter", "UserCenter2016"}) {
            s.api(m, "GetTotalAccount", this::totalAccount);
            s.api(m, "GetUserVipInfo", this::vipInfo);
            s.api(m, "UpgradeVip", this::upgradeVip);
        }
        s.api("UserCenter2016", "GetFrozenInfo2016", this::frozenInfo);
        s.api("UserCenter2016", "GetInterestByMonth", r -> interestBy(r, 7, "yuefen"));
        s.api("UserCenter2016", "GetInterestByYear", r -> interestBy(r, 4, "nianfen"));
        s.api("UserCenter", "GetBonusList", this::bonusList);
        // recharge
        s.api("UserCenter2016", "GetChargeInfo", this::chargeInfo);
        s.api("UserCenter2016", "GetPayRecord", this::payRecord);
        s.api("UserCenter2016", "GetChargeHistory", this::chargeHistory);
        s.path("/ChargeTG.aspx", this::chargeTg);
        // Where the older gateway leads when it is done (rurl): the result it was handed.
        s.path("/ChargeHistory.html", r -> Resp.html("<html><body>" + ("0".equals(r.p("result")) ? "充值成功" : "充值失败")
                + "</body></html>"));
        s.path(BANK_PAGE, this::bankPage);
        s.path("/Api/FengFuTG/FengFuResult", r -> Resp.html("<html><body>" + ("0".equals(r.p("result")) ? "成功" : "失败") + "</body></html>"));
        bankCommand("ApplyMobileFastCharge", this::bankCharge);
        bankCommand("ApplyDraw", this::bankDraw);
        bankCommand("AddZhouzhuanBorrow", this::bankBorrow);
        // withdraw
        s.api("UserCenter2016", "GetDrawInfo", this::drawInfo2016);
        s.api("UserCenter2016", "GetDrawFee", this::drawFee2016);
        s.api("UserCenter2016", "GetDrawRecord", this::drawRecord);
        s.api("UserCenter", "GetDrawInfo", this::drawInfo);
        s.api("UserCenter", "GetDrawFee", this::drawFee);
        s.api("UserCenter", "ApplyDrawMoney", this::applyDrawMoney);
        s.api("UserCenterApi", "SendWithdrawCheckCode", this::sendWithdrawCode);
        s.api("UserCenterApi", "GetBankCardBankList", r -> ok(LenderServer.GSON.fromJson(config().get("banks"), List.class)));
        s.api("UserCenter", "UpdateBankInfo", this::updateBankInfo);
        for (String m : new String[]{"UserCenter", "UserCenter2016"}) {
            s.api(m, "GetDrawList", this::drawList);
        }
        s.api("UserCenter", "UndoWithdraw", this::undoWithdraw);
        s.path("/pub/mobileucenter.aspx", r -> legacy("/pub/mobileucenter.aspx", r));
        s.path("/pub/mobileopswithpwd.aspx", r -> legacy("/pub/mobileopswithpwd.aspx", r));
        legacyCommand("/pub/mobileucenter.aspx", "drawfee", this::legacyDrawFee);
        legacyCommand("/pub/mobileopswithpwd.aspx", "adddraw2", this::legacyAddDraw);
        // investments, plans, redeem
        s.api("UserCenter2016", "GetLoanSummary", this::loanSummary);
        s.api("UserCenter2016", "GetLoanInBidList", r -> loanList(r, "bid"));
        s.api("UserCenter2016", "GetLoanList", r -> loanList(r, "repaying"));
        s.api("UserCenter2016", "GetFinishedLoanList", r -> loanList(r, "finished"));
        s.api("UserCenter2016", "GetReturnPlanList2016", this::returnPlan);
        s.api("UserCenter2016", "GetReturnList", this::returnList);
        s.api("UserCenter2016", "GetRedoomFee", this::redeemFee);
        s.api("UserCenter2016", "ApplyRedoom", this::applyRedeem);
        s.api("UserCenter2016", "RedoomHistoryList", this::redeemHistory);
        // red bags, coupons, tickets
        s.api("UserCenter2016", "GetRedBagList", this::redBagList);
        s.api("UserCenter2016", "GetMergerRedBagTotal", r -> merge(r, false));
        s.api("UserCenter2016", "MergerRedBagTotal", r -> merge(r, true));
        s.api("UserCenter2016", "GetInterestCouponTicketList", this::hikeList);
        s.api("UserCenter2016", "CheckCanApplyMonthJiaxiQuan", r -> monthCoupon(r, false));
        s.api("UserCenter2016", "ApplyMonthJiaxiQuan", r -> monthCoupon(r, true));
        s.api("UserCenterApi", "GetCouponList", this::couponList);
        s.api("UserCenterApi", "UseCoupon", this::useCoupon);
        // VIP, messages, borrowing
        s.api("UserCenter2016", "ApplyRiches", this::applyRiches);
        s.api("UserCenterApi", "GetSystemMessageList", this::messageList);
        s.api("UserCenterApi", "ReadSystemMessages", r -> messages(r, false));
        s.api("UserCenterApi", "DeleteSystemMessages", r -> messages(r, true));
        s.api("UserCenter2016", "GetBorrowSummary2016", this::borrowSummary);
        s.api("UserCenter2016", "GetBorrowFeeInfo2016", this::borrowFee);
        s.api("UserCenter", "GetBorrowList", this::borrowList);
    }

    // ---- helpers -------------------------------------------------------------------------------

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private JsonObject config() {
        return seed.getAsJsonObject("config");
    }

    static Map<String, Object> notLoggedIn() {
        return err(-10, "登录已失效，请重新登录");
    }

    /** The account records of a user, for the other modules (red bags and coupons used while investing). */
    static Acct acctOf(Store.User u) {
        return self.acct(u);
    }

    /** The account records of a user, built from the start-up data on first use. */
    Acct acct(Store.User u) {
        synchronized (AccountModule.class) {
            return seeded(u);
        }
    }

    private Acct seeded(Store.User u) {
        Acct a = (Acct) u.extra.get("account");
        if (a == null) {
            JsonObject users = seed.getAsJsonObject("users");
            JsonElement mine = users.has(u.userName) ? users.get(u.userName) : seed.get("newUser");
            JsonObject js = mine.getAsJsonObject();
            a = LenderServer.GSON.fromJson(js, Acct.class);
            for (RedBag b : a.redBags) {
                b.id = NEXT_ID.getAndIncrement();
            }
            for (Hike h : a.hikes) {
                h.id = NEXT_ID.getAndIncrement();
            }
            for (Ticket t : a.tickets) {
                t.id = NEXT_ID.getAndIncrement();
            }
            for (Message m : a.messages) {
                m.id = NEXT_ID.getAndIncrement();
                m.addTime = now();
            }
            for (Recharge c : a.recharges) {
                c.id = NEXT_ID.getAndIncrement();
            }
            for (Draw d : a.draws) {
                d.id = NEXT_ID.getAndIncrement();
            }
            for (Borrow b : a.borrowings) {
                b.id = NEXT_ID.getAndIncrement();
                b.addtime = now();
            }
            if (js.has("balance")) {
                u.balance = js.get("balance").getAsDouble();
            }
            if (js.has("bank") && !u.extra.containsKey("bank")) {
                u.extra.put("bank", new ConcurrentHashMap<>(LenderServer.GSON.<Map<String, String>>fromJson(js.get("bank"),
                        new com.google.gson.reflect.TypeToken<Map<String, String>>() { }.getType())));
            }
            u.extra.put("account", a);
            if (js.has("investments")) {
                for (JsonElement e : js.getAsJsonArray("investments")) {
                    Investment in = LenderServer.GSON.fromJson(e, Investment.class);
                    LocalDate start = LocalDate.now().minusMonths(in.paidPeriods).minusDays(1);
                    addInvestment(u, in, start.atTime(10, 0));
                }
            }
        }
        return a;
    }

    /** A user's investments (with the start-up ones once the account is first used). */
    @SuppressWarnings("unchecked")
    public static synchronized List<Investment> investments(Store.User u) {
        if (self != null && !u.extra.containsKey("account")) {
            self.acct(u);
        }
        return (List<Investment>) u.extra.computeIfAbsent("investments", k -> Collections.synchronizedList(new ArrayList<Investment>()));
    }

    /**
     * Records an investment of a user, made now (for the invest area's bids): monthly interest, the principal
     * with the last period. state is bid, repaying, finished or redeemed.
     */
    public static Investment addInvestment(Store.User u, String borrowId, String borrowerName, double amount,
                                           double rate, int months, String state) {
        Investment in = new Investment();
        in.borrowId = borrowId;
        in.borrowerName = borrowerName;
        in.amount = amount;
        in.rate = rate;
        in.months = months;
        in.state = state;
        return addInvestment(u, in, LocalDateTime.now());
    }

    private static Investment addInvestment(Store.User u, Investment in, LocalDateTime at) {
        LocalDate start = at.toLocalDate();
        in.id = NEXT_ID.getAndIncrement();
        in.addTime = at.format(TIME);
        in.periods = new ArrayList<>();
        double monthly = round(in.amount * in.rate / 100 / 12);
        for (int i = 1; i <= in.months; i++) {
            Period p = new Period();
            p.payDate = start.plusMonths(i).toString();
            p.interest = monthly;
            p.principal = i == in.months ? in.amount : 0;
            p.paid = i <= in.paidPeriods || "finished".equals(in.state);
            in.periods.add(p);
        }
        investments(u).add(in);
        return in;
    }

    private Investment investment(Store.User u, String id) {
        for (Investment in : investments(u)) {
            if (String.valueOf(in.id).equals(id)) {
                return in;
            }
        }
        return null;
    }

    private static Map<String, String> bank(Store.User u) {
        @SuppressWarnings("unchecked")
        Map<String, String> b = (Map<String, String>) u.extra.get("bank");
        return b;
    }

    private static boolean hasMobile(Store.User u) {
        return u.mobile != null && !u.mobile.isEmpty();
    }

    private static boolean hasRealName(Store.User u) {
        return u.realName != null && !u.realName.isEmpty() && u.idCard != null && !u.idCard.isEmpty();
    }

    private boolean hasPaid(Acct a) {
        for (Recharge c : a.recharges) {
            if (c.state == 1) {
                return true;
            }
        }
        return false;
    }

    private String vipEnd(Acct a) {
        return a.vipType == 0 ? "" : a.vipEndTime;
    }

    private static void addBonus(Acct a, double amount, String type) {
        a.bonus = round(a.bonus + amount);
        Bonus b = new Bonus();
        b.addtime = now();
        b.amount = amount;
        b.leftAmount = a.bonus;
        b.type = type;
        a.bonuses.add(0, b);
    }

    private static <T> List<T> page(List<T> all, Req r, int defSize) {
        return LenderServer.page(all, Math.max(1, r.i("pageIndex", r.i("pageindex", 1))),
                Math.max(1, r.i("pageSize", r.i("pagesize", defSize))));
    }

    private static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        for (String p : (s == null ? "" : s).replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!p.isEmpty()) {
                out.add(p);
            }
        }
        return out;
    }

    // ---- summary, assets -----------------------------------------------------------------------

    private Object isCunGuan(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Acct a = acct(u);
        return ok(obj("IdCard", hasRealName(u) ? "1" : "0", "Email", "0", "Mobile", hasMobile(u) ? "1" : "0",
                "hasPayed", hasPaid(a) ? "1" : "0", "IsCunGuan", u.custody ? "1" : "0"));
    }

    private Object userInfoMoney(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Acct a = acct(u);
        double profit = 0;
        double receiving = 0;
        for (Investment in : investments(u)) {
            profit += in.paidInterest();
            receiving += "repaying".equals(in.state) ? in.duePrincipal() + in.dueInterest() : 0;
        }
        Map<String, String> b = bank(u);
        double charged = 0;
        for (Recharge c : a.recharges) {
            charged += c.state == 1 ? c.amount : 0;
        }
        return ok(obj("userName", u.userName, "userVip", VIP_NAMES[a.vipType], "idcard", nz(u.idCard),
                "realName", nz(u.realName), "telphone", nz(u.mobile), "photo", nz((String) u.extra.get("photo")),
                "passLevel", "1", "userAvailable", money(u.balance), "recevingMoney", money(receiving),
                "total", round(profit), "chongZhi", money(charged), "bounsBlance", money(a.bonus),
                "interestRiseOpened", 0, "totalProfit", money(profit),
                "bankAccount", b == null ? "未绑定" : b.get("account")));
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    private List<Map<String, Object>> frozenItems(Store.User u) {
        Acct a = acct(u);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Draw d : a.draws) {
            if (d.state == 1 || d.state == 2) {
                items.add(obj("frozenName", "提现冻结", "name", "提现" + d.orderId, "amount", money(d.applyAmount), "addtime", d.addTime));
            }
        }
        for (Investment in : investments(u)) {
            if ("bid".equals(in.state)) {
                items.add(obj("frozenName", "投标冻结", "name", "借款" + in.borrowId, "amount", money(in.amount), "addtime", in.addTime));
            }
        }
        return items;
    }

    private Object totalAccount(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Acct a = acct(u);
        double frozen = 0;
        for (Map<String, Object> f : frozenItems(u)) {
            frozen += Double.parseDouble((String) f.get("amount"));
        }
        double receiving = 0;
        for (Investment in : investments(u)) {
            receiving += "repaying".equals(in.state) ? in.duePrincipal() + in.dueInterest() : 0;
        }
        double borrowing = 0;
        for (Borrow b : a.borrowings) {
            borrowing += b.state == 3 ? b.bx : 0;
        }
        double totalBonus = 0;
        for (Bonus b : a.bonuses) {
            totalBonus += b.amount > 0 ? b.amount : 0;
        }
        double available = round(u.balance + a.bonus);
        return ok(obj("assetTotal", round(available + frozen + receiving), "totalBouns", round(totalBonus),
                "userAvailable", round(u.balance), "totalAvailable", available, "userBalance", round(a.bonus),
                "ensureMoeny", 0.0, "receivingMoeny", round(receiving), "overdueMoney", 0.0,
                "borrowingMoney", round(borrowing), "payingFee", 0.0, "frozenMoney", round(frozen)));
    }

    private Object frozenInfo(Req r) {
        Store.User u = r.user();
        return u == null ? notLoggedIn() : ok(obj("list", frozenItems(u)));
    }

    /** Interest received, by month (key length 7) or year (key length 4), oldest first. */
    private Object interestBy(Req r, int keyLength, String label) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Map<String, Double> sums = new TreeMap<>();
        for (Investment in : investments(u)) {
            for (Period p : in.periods) {
                if (p.paid) {
                    sums.merge(p.payDate.substring(0, keyLength), p.interest + p.jiaXi, Double::sum);
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Double> e : sums.entrySet()) {
            list.add(obj(label, e.getKey(), "shouyi", (float) round(e.getValue())));
        }
        return ok(obj("list", list));
    }

    private Object bonusList(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Acct a = acct(u);
        List<Map<String, Object>> list = new ArrayList<>();
        double total = 0;
        for (Bonus b : page(a.bonuses, r, 200)) {
            list.add(obj("addtime", b.addtime, "amout", money(b.amount), "leftAmount", money(b.leftAmount), "bounsType", b.type));
        }
        for (Bonus b : a.bonuses) {
            total += b.amount > 0 ? b.amount : 0;
        }
        return ok(obj("totalBouns", money(total), "list", list));
    }

    // ---- recharge ------------------------------------------------------------------------------

    private Object chargeInfo(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Map<String, String> b = bank(u);
        JsonObject c = config();
        return ok(obj("hasBank", b == null ? 0 : 1, "account", b == null ? "" : b.get("account"),
                "bankName", b == null ? "" : b.get("bank"), "singleLimit", b == null ? "" : c.get("singleLimit").getAsString(),
                "dailyLimit", b == null ? "" : c.get("dailyLimit").getAsString(), "bankImg", "",
                "canCancelBankCard", u.extra.containsKey("bankCancel") ? 0 : 1));
    }

    private Recharge recharge(Store.User u, double amount, boolean paid) {
        Acct a = acct(u);
        Recharge c = new Recharge();
        c.id = NEXT_ID.getAndIncrement();
        c.amount = amount;
        c.addTime = now();
        c.orderId = "CZ" + c.id;
        c.state = paid ? 1 : 0;
        a.recharges.add(0, c);
        if (paid) {
            u.balance = round(u.balance + amount);
        }
        return c;
    }

    private Object payRecord(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        for (Recharge c : acct(u).recharges) {
            if (String.valueOf(c.id).equals(r.p("recordId"))) {
                return ok(obj("addTime", c.addTime, "amount", money(c.amount), "orderId", c.orderId, "userAvailable", money(u.balance)));
            }
        }
        return err(-1, "充值记录不存在");
    }

    private Object chargeHistory(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Recharge c : acct(u).recharges) {
            list.add(obj("payAmount", money(c.amount), "addtime", c.addTime, "payState", String.valueOf(c.state)));
        }
        return ok(obj("list", list));
    }

    /** The recharge page of the older payment gateway; when it is done it goes on to rurl. */
    private Object chargeTg(Req r) {
        Store.User u = r.server.store.byId(r.p("userid", ""));
        double amount = r.d("amount", 0);
        if (u == null || amount < 100) {
            return Resp.html("<html><body>充值失败：参数错误</body></html>");
        }
        Recharge c = recharge(u, amount, bankPays);
        String next = "http://m.lender.example/" + r.p("rurl", "ChargeHistory.html") + "?result=" + (c.state == 1 ? 0 : -1);
        return redirectPage(next, c.state == 1 ? "充值成功" : "充值失败");
    }

    private static Resp redirectPage(String next, String text) {
        return Resp.html("<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + next + "\"></head><body>"
                + text + "<script>location.href='" + next + "';</script></body></html>");
    }

    /** The custody bank's H5 page: runs the command, then sends the user on to the result page. */
    private Object bankPage(Req r) throws Exception {
        BankCommand c = BANK_COMMANDS.get(r.p("cmd", "").toLowerCase(Locale.ROOT));
        Store.User u = r.server.store.byId(r.p("userId", r.p("userid", "")));
        String query;
        if (c == null) {
            query = "result=-3&resultName=error&message=" + URLEncoder.encode("未知操作", "UTF-8");
        } else if (u == null) {
            query = "result=-3&resultName=error&message=" + URLEncoder.encode("用户不存在", "UTF-8");
        } else {
            query = c.run(r, u, bankPays);
        }
        return redirectPage(BANK_RESULT + "?" + query, query.startsWith("result=0") ? "成功" : "失败");
    }

    static String result(boolean ok, int rid) {
        return (ok ? "result=0&resultName=success" : "result=-1&resultName=fail") + (rid > 0 ? "&rid=" + rid : "");
    }

    private String bankCharge(Req r, Store.User u, boolean paid) throws Exception {
        double amount = r.d("amount", 0);
        if (amount < 100 || amount > config().get("singleLimit").getAsDouble()) {
            return "result=-3&resultName=error&message=" + URLEncoder.encode("充值金额超出限额", "UTF-8");
        }
        Recharge c = recharge(u, amount, paid);
        return result(paid, c.id);
    }

    // ---- withdraw ------------------------------------------------------------------------------

    private double drawFeeOf(Store.User u) {
        return acct(u).vipType == 0 ? config().get("drawFee").getAsDouble() : 0;
    }

    private Draw draw(Store.User u, double amount, double fee, int state) {
        Acct a = acct(u);
        Draw d = new Draw();
        d.id = NEXT_ID.getAndIncrement();
        d.applyAmount = amount;
        d.fee = fee;
        d.addTime = now();
        d.orderId = "TX" + d.id;
        d.state = state;
        a.draws.add(0, d);
        if (state == 1) {
            u.balance = round(u.balance - amount);
        }
        return d;
    }

    private String bankDraw(Req r, Store.User u, boolean paid) throws Exception {
        double amount = r.d("amount", 0);
        if (amount < 100 || amount > u.balance) {
            return "result=-3&resultName=error&message=" + URLEncoder.encode("提现金额有误", "UTF-8");
        }
        Draw d = draw(u, amount, drawFeeOf(u), paid ? 1 : 4);
        return result(paid, d.id);
    }

    private Object drawInfo2016(Req r) {
        Store.User u = r.user();
        return u == null ? notLoggedIn() : ok(obj("available", money(u.balance)));
    }

    private Object drawFee2016(Req r) {
        Store.User u = r.user();
        return u == null ? notLoggedIn() : ok(obj("fees", money(drawFeeOf(u))));
    }

    private Object drawRecord(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        for (Draw d : acct(u).draws) {
            if (String.valueOf(d.id).equals(r.p("drawRecordId"))) {
                return ok(obj("addTime", d.addTime, "amount", money(d.applyAmount - d.fee), "applyAmount", money(d.applyAmount),
                        "fee", money(d.fee), "orderId", d.orderId, "userAvailable", money(u.balance)));
            }
        }
        return err(-1, "提现记录不存在");
    }

    private Object drawInfo(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Map<String, String> b = bank(u);
        boolean full = b != null && b.get("province") != null && b.get("city") != null && b.get("branch") != null;
        return ok(obj("isFullInfo", full ? 1 : 0, "Available", money(u.balance), "Account", b == null ? "" : b.get("account"),
                "BankName", b == null ? "" : nz(b.get("branch")), "BankType", b == null ? "未绑定" : b.get("bank"),
                "RealName", nz(u.realName), "Mobile", nz(u.mobile), "hasWithdrawn", acct(u).draws.isEmpty() ? 0 : 1));
    }

    private Object drawFee(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        double amount = r.d("drawAccount", 0);
        double fee = drawFeeOf(u);
        return ok(null, "提现金额" + money(amount) + "元，手续费" + money(fee) + "元，实际到账" + money(amount - fee) + "元，是否确认提现？");
    }

    private Object applyDrawMoney(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Acct a = acct(u);
        double amount = r.d("drawAccount", 0);
        if (amount < 100 || amount > u.balance) {
            return err(-15003, "提现金额小于100或者大于您的账户余额！");
        }
        if (u.drawPwdMd5 == null || !u.drawPwdMd5.equalsIgnoreCase(r.p("drawPwd", ""))) {
            return err(-15002, "提现密码错误！");
        }
        if (a.draws.isEmpty() && !r.server.store.checkSms(u.mobile, r.p("checkcode"))) {
            return err(-15010, "验证码错误！");
        }
        draw(u, amount, drawFeeOf(u), 1);
        return ok(obj("available", money(u.balance)), "您的提现申请已经成功提交！");
    }

    private Object sendWithdrawCode(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        if (!hasMobile(u)) {
            return err(-1, "您还没有绑定手机");
        }
        r.server.store.issueSms(u.mobile);
        return ok(null, "验证码已发送");
    }

    private Object updateBankInfo(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Map<String, String> b = bank(u);
        if (b == null) {
            return err(-1, "请先绑定银行卡");
        }
        if (r.p("province", "").isEmpty() || r.p("city", "").isEmpty() || r.p("bankName", "").isEmpty()) {
            return err(-1, "请完整填写开户行信息");
        }
        b.put("province", r.p("province"));
        b.put("city", r.p("city"));
        b.put("branch", r.p("bankName"));
        return ok(null, "修改成功");
    }

    private Object drawList(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Draw d : acct(u).draws) {
            list.add(obj("id", String.valueOf(d.id), "amount", money(d.applyAmount), "addtime", d.addTime, "state", String.valueOf(d.state)));
        }
        return ok(obj("list", list));
    }

    private Object undoWithdraw(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        for (Draw d : acct(u).draws) {
            if (String.valueOf(d.id).equals(r.p("id")) && d.state == 1) {
                d.state = 5;
                u.balance = round(u.balance + d.applyAmount);
                return ok(null, "撤销成功");
            }
        }
        return err(-1, "该提现不能撤销");
    }

    private Object legacy(String path, Req r) throws Exception {
        LenderServer.Handler h = LEGACY_COMMANDS.get((path + "|" + r.p("cmd", "")).toLowerCase(Locale.ROOT));
        return h == null ? new Resp(404, "text/plain", "no such cmd: " + r.p("cmd")) : h.handle(r);
    }

    private Object legacyDrawFee(Req r) {
        Store.User u = r.user();
        return u == null ? Resp.xml("<root><fee></fee></root>") : Resp.xml("<root><fee>" + money(drawFeeOf(u)) + "</fee></root>");
    }

    private Object legacyAddDraw(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return Resp.text("登录已失效，请重新登录");
        }
        double amount = r.d("drawaccount", 0);
        if (u.drawPwdMd5 == null || !u.drawPwdMd5.equalsIgnoreCase(r.p("drawpwd", ""))) {
            return Resp.text("提现密码错误！");
        }
        if (amount < 100 || amount > u.balance) {
            return Resp.text("请正确填写金额！");
        }
        draw(u, amount, drawFeeOf(u), 1);
        return Resp.text("您的申请已经成功提交！");
    }

    // ---- investments, plans, redeem ------------------------------------------------------------

    private Object loanSummary(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        double received = 0;
        double receiving = 0;
        double total = 0;
        Map<String, double[]> by = new LinkedHashMap<>();
        for (String s : new String[]{"bid", "repaying", "finished", "redeemed"}) {
            by.put(s, new double[2]);
        }
        for (Investment in : investments(u)) {
            received += in.paidInterest();
            receiving += "repaying".equals(in.state) ? in.dueInterest() : 0;
            total += in.amount;
            double[] c = by.get(in.state);
            c[0] += in.amount;
            c[1]++;
        }
        return ok(obj("receivedInterest", money(received), "receivingInterest", money(receiving), "receivedAdvance", "0.00",
                "expensedAdvance", "0.00", "loanInBidAmount", money(by.get("bid")[0]), "loanInBidCount", (int) by.get("bid")[1] + "",
                "loanAmount", money(by.get("repaying")[0]), "loanCount", (int) by.get("repaying")[1] + "",
                "finishedLoanAmount", money(by.get("finished")[0]), "finishedLoanCount", (int) by.get("finished")[1] + "",
                "redeemedLoanAmount", money(by.get("redeemed")[0]), "redeemedLoanCount", (int) by.get("redeemed")[1] + "",
                "loanTotalAmount", money(total), "loanTotalProfit", money(received)));
    }

    private Object loanList(Req r, String state) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<Investment> mine = new ArrayList<>();
        for (Investment in : investments(u)) {
            if (state.equals(in.state)) {
                mine.add(in);
            }
        }
        List<Map<String, Object>> loans = new ArrayList<>();
        for (Investment in : page(mine, r, 12)) {
            loans.add(obj("borrowId", in.borrowId, "borrowerName", in.borrowerName, "interest", money(in.paidInterest() + in.dueInterest()),
                    "interestRate", money(in.rate), "loanType", in.loanType, "period", in.months + "个月",
                    "tender", money(in.amount), "addTime", in.addTime));
        }
        return ok(obj("totalCount", String.valueOf(mine.size()), "loans", loans));
    }

    private Object returnPlan(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        String vip = VIP_NAMES[acct(u).vipType];
        Map<String, List<Map<String, Object>>> byDate = new TreeMap<>();
        for (Investment in : investments(u)) {
            if (!"repaying".equals(in.state)) {
                continue;
            }
            double left = in.duePrincipal() + in.dueInterest();
            for (int i = 0; i < in.periods.size(); i++) {
                Period p = in.periods.get(i);
                if (p.paid) {
                    continue;
                }
                double pay = p.principal + p.interest + p.jiaXi;
                left -= pay;
                byDate.computeIfAbsent(p.payDate, k -> new ArrayList<>()).add(obj("amount", money(pay),
                        "benJin", money(p.principal), "borrowId", in.borrowId, "borrowTypeName", in.borrowTypeName,
                        "fee", "0.00", "jiaXi", p.jiaXi, "leftAmount", money(left), "liXi", money(p.interest + p.jiaXi),
                        "payDate", p.payDate, "periodInfo", (i + 1) + "/" + in.periods.size(), "userType", vip));
            }
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byDate.entrySet()) {
            double sum = 0;
            for (Map<String, Object> l : e.getValue()) {
                sum += Double.parseDouble((String) l.get("amount"));
            }
            groups.add(obj("date", e.getKey(), "loanCount", e.getValue().size(), "loanMoney", money(sum), "loanList", e.getValue()));
        }
        return ok(obj("totalCount", groups.size(), "list", page(groups, r, 10)));
    }

    private double redeemedToday(Acct a) {
        double s = 0;
        for (Redeem d : a.redeems) {
            s += d.addTime.startsWith(LocalDate.now().toString()) ? d.principal : 0;
        }
        return s;
    }

    private Object returnList(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Investment in : investments(u)) {
            if ("repaying".equals(in.state)) {
                list.add(obj("id", String.valueOf(in.id), "oldInterest", money(in.paidInterest()), "oldPrincipal", money(in.amount),
                        "appointedDate", in.endDate()));
            }
        }
        double quota = config().get("redeemQuota").getAsDouble() - redeemedToday(acct(u));
        return ok(obj("totalCount", list.size(), "shuHuiYuE", round(quota), "list", list));
    }

    private double redeemFeeOf(Investment in) {
        return round(in.amount * config().get("redeemFeeRate").getAsDouble());
    }

    private Object redeemFee(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Investment in = investment(u, r.p("loanId"));
        return in == null ? err(-1, "投资不存在") : ok(obj("fee", money(redeemFeeOf(in))));
    }

    private Object applyRedeem(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Acct a = acct(u);
        Investment in = investment(u, r.p("loanId"));
        if (in == null || !"repaying".equals(in.state)) {
            return err(-1, "该投资不能赎回");
        }
        if (in.amount > config().get("redeemQuota").getAsDouble() - redeemedToday(a)) {
            return err(-2, "今日赎回额度不足");
        }
        double fee = redeemFeeOf(in);
        in.state = "redeemed";
        u.balance = round(u.balance + in.amount - fee - in.paidInterest());
        Redeem d = new Redeem();
        d.principal = in.amount;
        d.fee = fee;
        d.addTime = now();
        d.state = "赎回成功";
        a.redeems.add(0, d);
        return ok(null, "赎回成功");
    }

    private Object redeemHistory(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Redeem d : acct(u).redeems) {
            list.add(obj("principal", money(d.principal), "fee", money(d.fee), "addTime", d.addTime, "state", d.state));
        }
        return ok(obj("list", list));
    }

    // ---- red bags, rate coupons, investment tickets ---------------------------------------------

    private Object redBagList(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        int type = r.i("typeId", 0);
        List<RedBag> mine = new ArrayList<>();
        for (RedBag b : acct(u).redBags) {
            if (b.state == (type == 6 ? 0 : type)) {
                mine.add(b);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (RedBag b : page(mine, r, 15)) {
            String cond = "投资满" + money(b.condition) + "元可用";
            list.add(obj("id", b.id, "amount", b.amount, "condition", b.condition, "description2", cond,
                    "expire", b.expire, "expires", b.expire, "useTime", b.useTime.isEmpty() ? b.expire : b.useTime,
                    "repeatCount", b.repeatCount, "message", cond));
        }
        return ok(obj("totalCount", mine.size(), "list", list));
    }

    /** Merging: the selected usable red bags (1 to 20) become one with their summed amount and condition. */
    private Object merge(Req r, boolean apply) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Acct a = acct(u);
        List<String> ids = ids(r.p("ids"));
        List<RedBag> picked = new ArrayList<>();
        for (RedBag b : a.redBags) {
            if (b.state == 0 && ids.contains(String.valueOf(b.id))) {
                picked.add(b);
            }
        }
        if (picked.size() < 2 || picked.size() != ids.size() || picked.size() > 20) {
            return err(-1, "请选择2至20个可用红包");
        }
        RedBag m = new RedBag();
        m.expire = picked.get(0).expire;
        for (RedBag b : picked) {
            m.amount = round(m.amount + b.amount);
            m.condition = round(m.condition + b.condition);
            m.expire = b.expire.compareTo(m.expire) < 0 ? b.expire : m.expire;
        }
        if (apply) {
            m.id = NEXT_ID.getAndIncrement();
            m.repeatCount = picked.size();
            for (RedBag b : picked) {
                b.state = 5;
                b.useTime = LocalDateTime.now().format(ISO);
            }
            a.redBags.add(0, m);
            return ok(null, "合并成功");
        }
        return ok(obj("amount", money(m.amount), "expires", m.expire.substring(0, 10),
                "condition", "单笔投资满" + money(m.condition) + "元，可使用。"));
    }

    private Object hikeList(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        int state = r.i("typeId", 0) == 0 ? 4 : r.i("typeId", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Hike h : acct(u).hikes) {
            if (h.state == state) {
                list.add(obj("id", h.id, "rate", h.rate, "state", h.state, "time", h.time, "expireDate", h.expireDate,
                        "useDate", h.useDate.isEmpty() ? h.expireDate : h.useDate, "message", "加息" + h.rate + "%"));
            }
        }
        return LenderServer.envelope(0, "成功", obj("list", list));
    }

    /** The monthly rate coupon of privilege and wealth members, once a month. */
    private Object monthCoupon(Req r, boolean apply) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Acct a = acct(u);
        String month = LocalDate.now().toString().substring(0, 7);
        if (a.vipType == 0) {
            return err(-1, "开通会员后每月可领取加息券");
        }
        if (month.equals(a.monthCouponClaimed)) {
            return err(-2, "本月加息券已领取");
        }
        if (!apply) {
            return ok(null, "可以领取");
        }
        a.monthCouponClaimed = month;
        Hike h = new Hike();
        h.id = NEXT_ID.getAndIncrement();
        h.rate = config().get("monthCouponRate").getAsFloat();
        h.time = LocalDateTime.now().format(ISO);
        h.expireDate = LocalDate.now().plusMonths(1).atStartOfDay().format(ISO);
        a.hikes.add(0, h);
        return ok(null, "领取成功");
    }

    private Object couponList(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<Ticket> mine = new ArrayList<>();
        for (Ticket t : acct(u).tickets) {
            if (String.valueOf(t.useState).equals(r.p("useState"))) {
                mine.add(t);
            }
        }
        List<Map<String, Object>> coupons = new ArrayList<>();
        for (Ticket t : page(mine, r, 100)) {
            coupons.add(obj("id", t.id, "amount", t.amount, "activateCondition", t.activateCondition, "passTime", t.passTime));
        }
        return ok(obj("totalCount", mine.size(), "coupons", coupons));
    }

    /** Using an activated investment ticket pays its amount into the bonus balance. */
    private Object useCoupon(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Acct a = acct(u);
        for (Ticket t : a.tickets) {
            if (String.valueOf(t.id).equals(r.p("id"))) {
                if (t.useState != 1) {
                    return err(-1, t.useState == 0 ? "投资券尚未激活" : "投资券已使用或已过期");
                }
                t.useState = 2;
                addBonus(a, t.amount, "投资券");
                return ok(null, "使用成功");
            }
        }
        return err(-1, "投资券不存在");
    }

    // ---- VIP -----------------------------------------------------------------------------------

    private Object vipInfo(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Acct a = acct(u);
        boolean yuan = "UserCenter".equalsIgnoreCase(r.p("action")) || r.path.toLowerCase(Locale.ROOT).contains("usercenter.ashx");
        long days = a.vipType == 0 ? 0 : Math.max(0, LocalDate.now().until(LocalDate.parse(a.vipEndTime), java.time.temporal.ChronoUnit.DAYS));
        JsonObject c = config();
        return ok(obj("vipEndDays", (int) days, "available", yuan ? money(u.balance) : String.valueOf(u.gold),
                "vipType", String.valueOf(a.vipType), "monthFee", c.get("monthFee").getAsString(), "vipEndTime", vipEnd(a),
                "vipState", a.vipType == 0 ? "0" : "1", "yearFee", c.get("yearFee").getAsString(),
                "yearSaveFee", c.get("yearSaveFee").getAsString(), "halfYearFee", c.get("halfYearFee").getAsString(),
                "halfYearSaveFee", c.get("halfYearSaveFee").getAsString(), "vipName", a.vipType == 0 ? "普通会员" : VIP_NAMES[a.vipType],
                "canApplyCaifu", a.canApplyCaifu));
    }

    /** Opens or renews the privilege membership; paid in yuan (UserCenter) or in gold (UserCenter2016). */
    private Object upgradeVip(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Acct a = acct(u);
        int months = r.i("month", 0);
        JsonObject c = config();
        String feeKey = months == 1 ? "monthFee" : months == 6 ? "halfYearFee" : months == 12 ? "yearFee" : null;
        if (feeKey == null) {
            return err(-1, "请选择开通时长");
        }
        if (a.vipType == 2) {
            return err(-1, "您已是财富会员");
        }
        double fee = c.get(feeKey).getAsDouble();
        boolean yuan = "UserCenter".equalsIgnoreCase(r.p("action")) || r.path.toLowerCase(Locale.ROOT).contains("usercenter.ashx");
        if (yuan ? u.balance < fee : u.gold < fee) {
            return err(-1, yuan ? "账户余额不足" : "金币不足");
        }
        if (yuan) {
            u.balance = round(u.balance - fee);
        } else {
            u.gold -= (int) fee;
        }
        LocalDate from = a.vipType == 1 && LocalDate.parse(a.vipEndTime).isAfter(LocalDate.now()) ? LocalDate.parse(a.vipEndTime) : LocalDate.now();
        a.vipType = 1;
        a.vipEndTime = from.plusMonths(months).toString();
        return ok(null, "恭喜您成为特权会员，有效期至" + a.vipEndTime);
    }

    private Object applyRiches(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Acct a = acct(u);
        if (a.canApplyCaifu != 1) {
            return err(-1, a.canApplyCaifu == 2 ? "您的申请正在审核中" : "您暂不能申请财富会员");
        }
        a.canApplyCaifu = 2;
        return ok(null, "申请已提交，请等待审核");
    }

    // ---- system messages -----------------------------------------------------------------------

    private Object messageList(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Message m : page(acct(u).messages, r, 100)) {
            list.add(obj("id", m.id, "title", m.title, "content", m.content, "addTime", m.addTime, "read", m.read));
        }
        return ok(obj("totalCount", acct(u).messages.size(), "messages", list));
    }

    private Object messages(Req r, boolean delete) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<String> ids = ids(r.p("ids"));
        Acct a = acct(u);
        synchronized (a) {
            if (delete) {
                a.messages.removeIf(m -> ids.contains(String.valueOf(m.id)));
            } else {
                for (Message m : a.messages) {
                    m.read = ids.contains(String.valueOf(m.id)) ? 1 : m.read;
                }
            }
        }
        return ok(obj("ids", ids), delete ? "删除成功" : "已标为已读");
    }

    // ---- borrowing -----------------------------------------------------------------------------

    private double creditLeft(Store.User u, Acct a) {
        double used = 0;
        for (Borrow b : a.borrowings) {
            used += b.state == 5 ? 0 : b.amount;
        }
        return a.vipType == 0 ? 0 : Math.max(0, config().get("borrowLimit").getAsDouble() - used);
    }

    private Object borrowSummary(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Acct a = acct(u);
        int[] counts = new int[6];
        for (Borrow b : a.borrowings) {
            counts[b.state]++;
        }
        Map<String, String> bank = bank(u);
        boolean invested = !investments(u).isEmpty();
        return ok(obj("zhouZhuanDescription", config().get("borrowDescription").getAsString(),
                "activeLimit", invested ? "1" : "0", "money", money(creditLeft(u, a)), "vipType", a.vipType == 0 ? "0" : "1",
                "isCunGuan", u.custody ? "1" : "0", "isSafe", hasMobile(u) && hasRealName(u) && bank != null ? "1" : "0",
                "isUserIcon", u.extra.get("photo") == null ? "0" : "1", "endtime", vipEnd(a),
                "borrowInbidCount", counts[0], "borrowInreturnCount", counts[3], "borrowInOverdueCount", counts[5],
                "borrowUnReleaseCount", counts[2]));
    }

    /** Interest of a turnover loan: by days at one payment (one=1), else by months. */
    private static double borrowInterest(double amount, int period, double ratePercent, boolean days) {
        return round(amount * ratePercent / 100 * (days ? period / 365.0 : period / 12.0));
    }

    private Object borrowFee(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        double amount = r.d("amount", 0);
        int period = r.i("period", 0);
        double rate = r.d("rate", 0);
        if (amount < 1000 || period <= 0 || rate <= 0) {
            return err(-1, "借款信息不完整");
        }
        double interest = borrowInterest(amount, period, rate, r.i("one", 0) == 1);
        return ok(obj("amount", money(amount), "benxi", money(amount + interest),
                "fee", money(amount * config().get("borrowFeeRate").getAsDouble())));
    }

    private String bankBorrow(Req r, Store.User u, boolean paid) throws Exception {
        Acct a = acct(u);
        double amount = r.d("amount", 0);
        if (amount < 1000 || amount > creditLeft(u, a)) {
            return "result=-3&resultName=error&message=" + URLEncoder.encode("借款金额超出可申请金额", "UTF-8");
        }
        if (!paid) {
            return result(false, 0);
        }
        boolean days = r.i("repayType", 1) == 2;
        int period = days ? r.i("days", 0) : r.i("monthes", 0);
        Borrow b = new Borrow();
        b.id = NEXT_ID.getAndIncrement();
        b.addtime = now();
        b.amount = amount;
        b.interestrates = round(r.d("rate", 0) * 100);
        b.period = period + (days ? "天" : "个月");
        b.bx = round(amount + borrowInterest(amount, period, b.interestrates, days));
        b.state = 2;
        a.borrowings.add(0, b);
        return result(true, b.id);
    }

    private static final String[] BORROW_STATES = {"发标中", "", "审核中", "偿还中", "", "已结清"};

    private Object borrowList(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        int s = r.i("s", -1);
        List<Borrow> mine = new ArrayList<>();
        for (Borrow b : acct(u).borrowings) {
            if (s == -1 || b.state == s) {
                mine.add(b);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Borrow b : page(mine, r, 15)) {
            list.add(obj("id", String.valueOf(b.id), "addtime", b.addtime, "amount", money(b.amount), "bx", money(b.bx),
                    "interestrates", money(b.interestrates), "period", b.period, "state", BORROW_STATES[b.state]));
        }
        return ok(obj("totalCount", mine.size(), "list", list));
    }
}
