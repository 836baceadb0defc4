/*
 * Stand-in lending server (see LenderServer): loans, loan details, bids, investing, red bags and coupons while
 * investing, auto-bid, reminders.
 *
 * State: the loans (start-up loans in stubs/server/data/invest.json) with their bids; a loan's raised amount is the
 * sum of its bids. Per user, in Store.User.extra:
 *   "loanRecords"   -> List<Record>, every bid the user paid or tried to pay (AddLoan, the bank's ApplyLoan page),
 *                      read back by UserCenter2016.GetLoanRecord on the result screen;
 *   "autoLoan"      -> AutoLoan, the signed auto-bid protocol; "autoLoanSigns" -> List<Record> of signing tries;
 *   "borrowReminds" -> List<Remind>, the new-loan reminders; "autoLoans" -> List<OldAutoLoan>, the auto-bid
 *                      rules of the older screens (UserCenterApi.ashx GetAutoLoanList ...).
 * A bid that goes through lowers User.balance, marks the red bags and the rate coupon it used as used in the account
 * module's records, and is recorded for the account area with AccountModule.addInvestment(.., "bid").
 * Red bags: a custody account's bag counts as part of the amount it pays the bank, a non-custody account's bag is
 * added to the amount it invests (as the invest screens show the total).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static standin.AccountModule.money;
import static standin.AccountModule.notLoggedIn;
import static standin.AccountModule.now;
import static standin.AccountModule.round;
import static standin.LenderServer.envelope;
import static standin.LenderServer.err;
import static standin.LenderServer.obj;
import static standin.LenderServer.ok;

final class InvestModule implements LenderServer.Module {

    static final String[] KIND_NAMES = {"抵押贷", "债权转让", "周转贷"};
    private static final Map<String, Loan> LOANS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(8001);
    private JsonObject seed;

    /** A loan open for bids: kind 0 mortgage, 1 claim transfer, 2 turnover, -1 the newcomer loan (kind id 14). */
    static final class Loan {
        String id;
        int kind;
        String borrowkind;
        String borrowkindId;
        String title;
        String interestIncrease = "";
        String extLV = "";
        String zheranglv = "0";
        double rate;
        int months;
        int days;
        double amount;
        double unitAmount;
        int daysLeft;
        String backtype;
        String borrower;
        String diya;
        String counterguarantee;
        List<Map<String, String>> tiers;
        List<Bid> bids = new ArrayList<>();
        transient Instant deadline;
        transient String addtime;

        double raised() {
            double s = 0;
            for (Bid b : bids) {
                s += b.amount;
            }
            return round(s);
        }

        double left() {
            return round(amount - raised());
        }

        int jindu() {
            return (int) Math.floor(raised() * 100 / amount);
        }

        boolean open() {
            return left() > 0 && Instant.now().isBefore(deadline);
        }

        /** The share of a year the loan runs. */
        double years() {
            return days > 0 ? days / 365.0 : months / 12.0;
        }

        /** The extra rate (投资奖励) an amount earns: the tier it falls in, else the loan's own. */
        double extraRate(double sum) {
            if (tiers != null) {
                for (Map<String, String> t : tiers) {
                    if (sum >= Double.parseDouble(t.get("MinAmount")) && sum <= Double.parseDouble(t.get("MaxAmount"))) {
                        return Double.parseDouble(t.get("UserType5"));
                    }
                }
                return 0;
            }
            return extLV.isEmpty() ? 0 : Double.parseDouble(extLV);
        }
    }

    static final class Bid {
        String user;
        double amount;
        String addtime;
    }

    /** One bid a user paid or tried to pay. */
    static final class Record {
        int id;
        String borrowId;
        double amount;
        double redPacket;
        double hikeRate;
        double profit;
        double jiaxiProfit;
        double jiaxiquanProfit;
        String addTime;
        boolean paid;
    }

    static final class AutoLoan {
        int id;
        String orderId;
        int priorityType;
        double rate;
        String available;
        String amount;
        String minPeriod;
        String maxPeriod;
        String expiredTime;
        boolean valid = true;
    }

    static final class OldAutoLoan {
        String iD;
        String interestRates;
        String miniAmount;
        String expiredDate;
        String loanCycleMin;
        String loanCycleMax;
        String dailyCheck;
        String state = "1";
        Double tendAmount;
    }

    static final class Remind {
        String id;
        String interestRates;
        String loanCycleMin;
        String loanCycleMax;
        String miniAmount;
    }

    /** What a bid would bring: the figures of GetInvestMoneyInfo, or the reason it can't be made. */
    static final class Quote {
        String error;
        double pays;
        double invested;
        double bagMoney;
        double bagCondition;
        double hikeRate;
        double profit;
        double jiaxiProfit;
        double jiaxiquanProfit;
        List<AccountModule.RedBag> bags = new ArrayList<>();
        AccountModule.Hike hike;
    }

    /** The loan with this id, or null (other modules may list a loan of their own with add). */
    static Loan loan(String id) {
        return id == null ? null : LOANS.get(id);
    }

    static void add(Loan l) {
        l.addtime = l.addtime == null ? now() : l.addtime;
        LOANS.put(l.id, l);
    }

    @Override
    public void register(LenderServer s) {
        seed = Store.seed("invest").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("loans")) {
            Loan l = LenderServer.GSON.fromJson(e, Loan.class);
            l.deadline = Instant.now().plusSeconds(l.daysLeft * 86400L);
            for (Bid b : l.bids) {
                b.addtime = now();
            }
            add(l);
        }
        s.api("Invest", "GetInvestSlides", r -> ok(obj("totalCount", String.valueOf(seed.getAsJsonArray("slides").size()),
                "slides", LenderServer.GSON.fromJson(seed.get("slides"), List.class))));
        s.api("Invest2016", "GetFirstBorrow2016", this::firstBorrow);
        s.api("Invest2016", "GetList2016", this::list);
        s.api("Invest", "GetList", this::oldList);
        for (String m : new String[]{"Invest", "Invest2016"}) {
            s.api(m, "GetDetails", this::details);
            s.api(m, "GetLoanList", this::bids);
            s.api(m, "GetInvestMoneyInfo", this::moneyInfo);
            s.api(m, "AddLoan", this::addLoan);
        }
        s.api("InvestApi", "GetInvestMoneyInfo3", this::moneyInfo);
        s.api("UserCenter2016", "GetLoanRecord", this::loanRecord);
        s.api("NoToken", "CouponOption", r -> couponOption(r, r.p("couponId"), false));
        s.api("NoToken", "JiaxiOption", r -> couponOption(r, r.p("jiaxiId"), true));
        AccountModule.bankCommand("ApplyLoan", this::bankApplyLoan);
        // auto-bid
        s.api("UserCenter2016", "GetAutoLoanDetail", this::autoLoanDetail);
        s.api("UserCenter2016", "AutoLoanValidSet", this::autoLoanValid);
        s.api("UserCenter2016", "EditAutoLoan", this::editAutoLoan);
        s.api("UserCenter2016", "GetAutoLoanAddRecord", this::autoLoanRecord);
        AccountModule.bankCommand("ApplySetAutoLoan", this::bankSetAutoLoan);
        // new-loan reminders
        s.api("UserCenterApi", "GetBorrowRemindList", this::remindList);
        s.api("UserCenterApi", "AddBorrowRemind", this::addRemind);
        s.api("UserCenterApi", "DeleteBorrowReminds", this::deleteReminds);
        // auto-bid rules of the older screens
        s.api("UserCenterApi", "GetAutoLoanList", this::oldAutoLoans);
        s.api("UserCenterApi", "AddAutoLoan", this::addOldAutoLoan);
        s.api("UserCenterApi", "ToggleAutoLoan", this::toggleOldAutoLoan);
        s.api("UserCenterApi", "DeleteAutoLoans", this::deleteOldAutoLoans);
    }

    // ---- helpers -------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private static <T> List<T> userList(Store.User u, String key) {
        return (List<T>) u.extra.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<T>()));
    }

    private static String period(Loan l) {
        return l.days > 0 ? l.days + "天" : l.months + "个月";
    }

    /** A loan as the lists show it (GetList2016, GetFirstBorrow2016). */
    private static Map<String, Object> item(Loan l) {
        return obj("id", l.id, "borrowkind", l.borrowkind, "borrowkindId", l.borrowkindId, "description", l.title,
                "interestrates", rate(l.rate), "interestIncrease", l.interestIncrease,
                "period", String.valueOf(l.days > 0 ? l.days : l.months), "periodType", l.days > 0 ? "天" : "个月",
                "period2", null, "periodType2", null, "periodName", "项目期限", "interestName", "预期年化收益率",
                "jindu", String.valueOf(l.jindu()), "amount", String.format(Locale.ROOT, "%,.2f元", l.amount),
                "unitAmount", (int) l.unitAmount + "元", "unitAmountName", "起投金额");
    }

    static String rate(double r) {
        return r == Math.rint(r) ? String.valueOf((int) r) : String.valueOf(r);
    }

    private static String mask(String name) {
        return name.isEmpty() ? "***" : name.charAt(0) + "***";
    }

    private static boolean hasInvested(Store.User u) {
        return u != null && !AccountModule.investments(u).isEmpty();
    }

    // ---- loans ---------------------------------------------------------------------------------

    private Object firstBorrow(Req r) {
        Store.User u = r.user();
        int[] counts = new int[3];
        Loan newcomer = null;
        for (Loan l : LOANS.values()) {
            if (l.kind >= 0) {
                counts[l.kind]++;
            } else if (newcomer == null) {
                newcomer = l;
            }
        }
        boolean paid = false;
        if (u != null) {
            for (AccountModule.Recharge c : AccountModule.acctOf(u).recharges) {
                paid |= c.state == 1;
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        if (newcomer != null) {
            list.add(item(newcomer));
        }
        return ok(obj("isPayed", paid ? 1 : 0, "isInvested", hasInvested(u) ? 1 : 0,
                "canLoan", newcomer != null && newcomer.open() && !hasInvested(u) ? 1 : 0,
                "diyaCount", counts[0], "zhaiQuanCount", counts[1], "zhouZhuanCount", counts[2], "list", list));
    }

    /** One kind; order 0 open loans first and newest first, 1 term, 2 rate, 3 time; s 2 descending. */
    private static List<Loan> sorted(Req r) {
        int kind = r.i("kind", 0);
        int order = r.i("order", 0);
        List<Loan> mine = new ArrayList<>();
        for (Loan l : LOANS.values()) {
            if (l.kind == kind) {
                mine.add(l);
            }
        }
        Comparator<Loan> c;
        if (order == 1) {
            c = Comparator.comparingDouble(Loan::years);
        } else if (order == 2) {
            c = Comparator.comparingDouble(l -> l.rate);
        } else if (order == 3) {
            c = Comparator.comparing(l -> Integer.parseInt(l.id));
        } else {
            c = Comparator.<Loan, Boolean>comparing(l -> !l.open()).thenComparing(l -> -Integer.parseInt(l.id));
        }
        if (order != 0 && r.i("s", 0) == 2) {
            c = c.reversed();
        }
        mine.sort(c);
        return mine;
    }

    private static List<Loan> page(List<Loan> all, Req r) {
        return LenderServer.page(all, Math.max(1, r.i("pageIndex", 1)), Math.max(1, r.i("pageSize", 10)));
    }

    private Object list(Req r) {
        List<Loan> mine = sorted(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Loan l : page(mine, r)) {
            list.add(item(l));
        }
        return ok(obj("totalCount", mine.size(), "list", list));
    }

    /** The older list (Invest.GetList): the same loans with the fields of that screen. */
    private Object oldList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Loan l : page(sorted(r), r)) {
            list.add(obj("id", l.id, "photo", "", "period", period(l), "interestrates", rate(l.rate),
                    "renci", String.valueOf(l.bids.size()), "unitamount", (int) l.unitAmount + "元", "borrowkind", l.borrowkind,
                    "description", l.title, "jindu", String.valueOf(l.jindu()), "addtime", l.addtime,
                    "amount", String.valueOf((int) l.amount), "verify", "1", "leftamount", rate(l.left()),
                    "backtype", l.backtype, "extLV", l.extLV,
                    "interestratesinfo", l.tiers == null ? "" : LenderServer.GSON.toJson(l.tiers)));
        }
        return ok(obj("list", list));
    }

    private Object details(Req r) {
        Loan l = loan(r.p("borrowId"));
        if (l == null) {
            return err(-1, "借款不存在");
        }
        Store.User u = r.user();
        String available = u == null ? "0.00" : money(u.balance);
        double left = l.left();
        long seconds = Math.max(0, l.deadline.getEpochSecond() - Instant.now().getEpochSecond());
        double interest = round(left * l.rate / 100 * l.years());
        return ok(obj("title", l.title, "description", l.title + "，借款金额" + (int) l.amount + "元，期限" + period(l) + "，"
                        + l.backtype + "。",
                "period", period(l), "amount", String.valueOf((int) l.amount), "backtype", l.backtype,
                "borrowkind", l.borrowkind, "borrowKindId", Integer.parseInt(l.borrowkindId), "interestrates", rate(l.rate),
                "unitamount", (int) l.unitAmount + "元", "jindu", l.jindu() + "%", "leftcount", rate(left),
                "renci", String.valueOf(l.bids.size()), "useravailable", available, "diya", l.diya,
                "zheranglv", l.zheranglv, "userphoto", "", "userinfo", "借款人：" + l.borrower, "addtime", l.addtime,
                "auditinfo", "已审核", "endtime", String.valueOf(seconds), "verify", "1", "remainusers", "",
                "interestratesinfo", l.tiers == null ? "" : LenderServer.GSON.toJson(l.tiers), "extLV", l.extLV,
                "keyongjine", available, "ketoujine", money(left), "lixi", money(interest), "yuanlixi", money(left + interest),
                "antiensure", "", "ensurerate", "", "alreadysale", money(l.raised()), "counterguarantee", l.counterguarantee));
    }

    private Object bids(Req r) {
        Loan l = loan(r.p("borrowId"));
        if (l == null) {
            return err(-1, "借款不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = l.bids.size() - 1; i >= 0; i--) {
            Bid b = l.bids.get(i);
            list.add(obj("uname", mask(b.user), "amount", money(b.amount), "addtime", b.addtime));
        }
        return ok(obj("list", list));
    }

    // ---- investing -----------------------------------------------------------------------------

    /** What investing amount in a loan with these red bags (comma list) and rate coupon would bring. */
    private static Quote quote(Store.User u, Loan l, double amount, String bagIds, String hikeId, boolean custody) {
        Quote q = new Quote();
        AccountModule.Acct a = AccountModule.acctOf(u);
        List<String> ids = new ArrayList<>();
        for (String id : (bagIds == null ? "" : bagIds).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        for (AccountModule.RedBag b : a.redBags) {
            if (b.state == 0 && ids.contains(String.valueOf(b.id))) {
                q.bags.add(b);
                q.bagMoney = round(q.bagMoney + b.amount);
                q.bagCondition += b.condition;
            }
        }
        if (hikeId != null && !hikeId.isEmpty() && amount >= 10000) {
            for (AccountModule.Hike h : a.hikes) {
                if (h.state == 4 && String.valueOf(h.id).equals(hikeId)) {
                    q.hike = h;
                    q.hikeRate = h.rate;
                }
            }
        }
        q.pays = custody ? round(amount - q.bagMoney) : amount;
        q.invested = custody ? amount : round(amount + q.bagMoney);
        q.profit = round(q.invested * l.rate / 100 * l.years());
        q.jiaxiProfit = round(q.invested * l.extraRate(q.invested) / 100 * l.years());
        q.jiaxiquanProfit = round(q.invested * q.hikeRate / 100 * l.years());
        if (ids.size() != q.bags.size()) {
            q.error = "红包不可用，请重新选择红包";
        } else if (q.bags.size() > 20) {
            q.error = "使用红包数量不能大于20个！";
        } else if (amount < q.bagCondition) {
            q.error = "投资金额不足以使用该红包";
        } else if (hikeId != null && !hikeId.isEmpty() && amount >= 10000 && q.hike == null) {
            q.error = "加息券不可用";
        }
        return q;
    }

    /** Makes a bid; returns null when it went through, else the reason it was refused. */
    private static String invest(Store.User u, Loan l, double amount, String bagIds, String hikeId, boolean custody,
                                 Record rec) {
        synchronized (InvestModule.class) {
            if (l == null) {
                return "借款不存在";
            }
            if (!l.open()) {
                return "该借款已满标或已结束";
            }
            double left = l.left();
            if (amount <= 0) {
                return "请输入投资金额";
            }
            if (amount < l.unitAmount && left >= l.unitAmount) {
                return "投资金额不能小于" + (int) l.unitAmount + "元！";
            }
            Quote q = quote(u, l, amount, bagIds, hikeId, custody);
            if (q.error != null) {
                return q.error;
            }
            if (q.invested > left) {
                return "投资金额不能大于" + money(left) + "元！";
            }
            if (q.pays > u.balance) {
                return "您的账户余额不足，请先去充值。";
            }
            u.balance = round(u.balance - q.pays);
            Bid b = new Bid();
            b.user = u.userName;
            b.amount = q.invested;
            b.addtime = now();
            l.bids.add(b);
            for (AccountModule.RedBag bag : q.bags) {
                bag.state = 1;
                bag.useTime = b.addtime.replace(' ', 'T');
            }
            if (q.hike != null) {
                q.hike.state = 1;
                q.hike.useDate = b.addtime.replace(' ', 'T');
            }
            AccountModule.Investment in = AccountModule.addInvestment(u, l.id, l.borrower, q.invested, l.rate,
                    Math.max(1, l.days > 0 ? (l.days + 29) / 30 : l.months), "bid");
            in.borrowTypeName = l.borrowkind;
            for (AccountModule.Period p : in.periods) {
                p.jiaXi = round(q.invested * (q.hikeRate + l.extraRate(q.invested)) / 100 / 12);
            }
            rec.amount = q.invested;
            rec.redPacket = q.bagMoney;
            rec.hikeRate = q.hikeRate;
            rec.profit = q.profit;
            rec.jiaxiProfit = q.jiaxiProfit;
            rec.jiaxiquanProfit = q.jiaxiquanProfit;
            rec.paid = true;
            return null;
        }
    }

    private static Record record(Store.User u, String borrowId, double amount) {
        Record rec = new Record();
        rec.id = NEXT_ID.getAndIncrement();
        rec.borrowId = borrowId;
        rec.amount = amount;
        rec.addTime = now();
        userList(u, "loanRecords").add(rec);
        return rec;
    }

    private Object moneyInfo(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Loan l = loan(r.p("borrowId"));
        if (l == null) {
            return err(-1, "借款不存在");
        }
        Quote q = quote(u, l, r.d("amount", 0), r.p("couponIds"), r.p("couponTicketId"), u.custody);
        AccountModule.Acct a = AccountModule.acctOf(u);
        int bags = 0;
        for (AccountModule.RedBag b : a.redBags) {
            bags += b.state == 0 ? 1 : 0;
        }
        int hikes = 0;
        for (AccountModule.Hike h : a.hikes) {
            hikes += h.state == 4 ? 1 : 0;
        }
        return ok(obj("couponCount", bags, "interestCouponCount", hikes, "realCouponAmount", q.bagMoney,
                "realPayAmount", q.pays, "profit", q.profit, "jiaxiProfit", q.jiaxiProfit,
                "jiaxiquanProfit", q.jiaxiquanProfit, "extraRate", l.extraRate(q.invested) + q.hikeRate,
                "extraProfit", round(q.jiaxiProfit + q.jiaxiquanProfit), "userAvailable", u.balance));
    }

    /** A bid paid from the balance held here (accounts without custody). */
    private Object addLoan(Req r) {
        Store.User u = r.user();
        if (u == null) {
            Map<String, Object> m = notLoggedIn();
            m.put("investNo", "1");
            return m;
        }
        double amount = r.d("amount", 0);
        Record rec = record(u, r.p("borrowId"), amount);
        String refused = invest(u, loan(r.p("borrowId")), amount, r.p("couponIds"), r.p("couponTicketId"), false, rec);
        Map<String, Object> m = refused == null
                ? ok(null, "投标成功！您已成功投资" + money(rec.amount) + "元。")
                : err(-1, refused);
        m.put("investNo", refused == null ? "0" : "1");
        return m;
    }

    /** The bank's page for a custody account's bid: it pays only when the payment stand-in is set to pay. */
    private String bankApplyLoan(Req r, Store.User u, boolean paid) throws Exception {
        double amount = r.d("amount", 0);
        Record rec = record(u, r.p("borrowId"), amount);
        if (!paid) {
            return AccountModule.result(false, rec.id);
        }
        String refused = invest(u, loan(r.p("borrowId")), amount, r.p("redpacketids"), r.p("couponids"), true, rec);
        return refused == null ? AccountModule.result(true, rec.id)
                : "result=-3&resultName=error&message=" + URLEncoder.encode(refused, "UTF-8");
    }

    private Object loanRecord(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        for (Record rec : InvestModule.<Record>userList(u, "loanRecords")) {
            if (String.valueOf(rec.id).equals(r.p("loanId"))) {
                return ok(obj("addTime", rec.addTime, "amount", money(rec.amount), "orderId", "TZ" + rec.id,
                        "redPacketMoney", rec.redPacket == 0 ? "0" : money(rec.redPacket),
                        "jiaxiQuanRate", String.format(Locale.ROOT, "%.2f%%", rec.hikeRate),
                        "loanProfit", money(rec.profit), "jiaxiProfit", money(rec.jiaxiProfit),
                        "jiaxiquanProfit", money(rec.jiaxiquanProfit)));
            }
        }
        return err(-1, "投资记录不存在");
    }

    /** A red bag (or, for jiaxi, a rate coupon) picked (option 1) or put back (2) while investing in a loan. */
    private Object couponOption(Req r, String id, boolean jiaxi) {
        for (Store.User u : r.server.store.users()) {
            AccountModule.Acct a = (AccountModule.Acct) u.extra.get("account");
            if (a == null) {
                continue;
            }
            if (!jiaxi) {
                for (AccountModule.RedBag b : a.redBags) {
                    if (String.valueOf(b.id).equals(id) && b.state == 0) {
                        return ok(null, "");
                    }
                }
            } else {
                for (AccountModule.Hike h : a.hikes) {
                    if (String.valueOf(h.id).equals(id) && h.state == 4) {
                        return ok(null, "");
                    }
                }
            }
        }
        return err(-1, jiaxi ? "加息券不可用" : "红包不可用");
    }

    // ---- auto-bid ------------------------------------------------------------------------------

    private Object autoLoanDetail(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        AutoLoan a = (AutoLoan) u.extra.get("autoLoan");
        if (a == null) {
            return envelope(-1, "您还没有签订自动投标协议", obj());
        }
        return ok(obj("id", String.valueOf(a.id), "orderId", a.orderId, "priorityType", a.priorityType,
                "rates", String.format(Locale.ROOT, "%.2f", a.rate), "amount", a.amount, "minPeriod", a.minPeriod,
                "maxPeriod", a.maxPeriod, "expiredTime", a.expiredTime, "valid", a.valid ? "1" : "0",
                "zhangHuYuE", a.available));
    }

    private Object autoLoanValid(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        AutoLoan a = (AutoLoan) u.extra.get("autoLoan");
        if (a == null || !String.valueOf(a.id).equals(r.p("orderId"))) {
            return err(-1, "自动投标协议不存在");
        }
        a.valid = "0".equals(r.p("s"));
        return ok(null, a.valid ? "自动投标已启用" : "自动投标已停用");
    }

    private Object editAutoLoan(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        AutoLoan a = (AutoLoan) u.extra.get("autoLoan");
        if (a == null || !String.valueOf(a.id).equals(r.p("id"))) {
            return err(-1, "自动投标协议不存在");
        }
        fill(a, r.d("rate", a.rate), r.p("available", a.available), r.p("amount", a.amount), r.p("minPeriod", a.minPeriod),
                r.p("maxPeriod", a.maxPeriod), r.p("expiredDate", a.expiredTime), r.p("dailyCheck", "0"));
        return ok(null, "修改成功");
    }

    private static void fill(AutoLoan a, double rate, String available, String amount, String minPeriod, String maxPeriod,
                             String expired, String priority) {
        a.rate = rate;
        a.available = available;
        a.amount = amount;
        a.minPeriod = minPeriod;
        a.maxPeriod = maxPeriod;
        a.expiredTime = expired;
        a.priorityType = "1".equals(priority) ? 1 : 0;
    }

    /** The bank's page for signing the auto-bid protocol: it signs only when the payment stand-in is set to pay. */
    private String bankSetAutoLoan(Req r, Store.User u, boolean paid) {
        Record rec = new Record();
        rec.id = NEXT_ID.getAndIncrement();
        rec.addTime = now();
        rec.paid = paid;
        userList(u, "autoLoanSigns").add(rec);
        if (paid) {
            AutoLoan a = new AutoLoan();
            a.id = rec.id;
            a.orderId = "ZD" + rec.id;
            fill(a, r.d("rate", 0), r.p("available", "0"), r.p("amount", "0"), r.p("minPeriod", "1"),
                    r.p("maxPeriod", "36"), r.p("expiredTime", ""), r.p("prioritytype", "0"));
            u.extra.put("autoLoan", a);
        }
        return AccountModule.result(paid, rec.id);
    }

    private Object autoLoanRecord(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        for (Record rec : InvestModule.<Record>userList(u, "autoLoanSigns")) {
            if (String.valueOf(rec.id).equals(r.p("recordId")) && rec.paid) {
                return ok(obj("orderId", "ZD" + rec.id));
            }
        }
        return err(-1, "签约未完成");
    }

    // ---- new-loan reminders --------------------------------------------------------------------

    private Object remindList(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<Remind> list = userList(u, "borrowReminds");
        return ok(obj("totalCount", list.size(), "borrowReminds", new ArrayList<>(list)));
    }

    private Object addRemind(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Remind m = new Remind();
        m.id = String.valueOf(NEXT_ID.getAndIncrement());
        m.interestRates = r.p("interestRates", "");
        m.loanCycleMin = r.p("loanCycleMin", "");
        m.loanCycleMax = r.p("loanCycleMax", "");
        m.miniAmount = r.p("miniAmount", "");
        if (r.i("loanCycleMin", 0) < 1 || r.i("loanCycleMax", 0) <= r.i("loanCycleMin", 0) || r.i("miniAmount", 0) < 100) {
            return err(-1, "提醒条件有误");
        }
        userList(u, "borrowReminds").add(m);
        return ok(null, "添加成功");
    }

    private Object deleteReminds(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        String ids = r.p("ids", "");
        List<Remind> list = userList(u, "borrowReminds");
        list.removeIf(m -> ids.contains("\"" + m.id + "\""));
        return ok(null, "删除成功");
    }

    // ---- auto-bid rules of the older screens -----------------------------------------------

    private Object oldAutoLoans(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<OldAutoLoan> list = userList(u, "autoLoans");
        return ok(obj("totalCount", list.size(), "autoLoans", new ArrayList<>(list)));
    }

    private Object addOldAutoLoan(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        OldAutoLoan a = new OldAutoLoan();
        a.iD = String.valueOf(NEXT_ID.getAndIncrement());
        a.interestRates = r.p("interestRates", "");
        a.loanCycleMin = r.p("loanCycleMin", "");
        a.loanCycleMax = r.p("loanCycleMax", "");
        a.miniAmount = r.p("miniAmount", "");
        a.tendAmount = r.d("tendAmount", 0);
        a.expiredDate = r.p("expiredDate", "");
        a.dailyCheck = r.p("dailyCheck", "0");
        userList(u, "autoLoans").add(a);
        return ok(null, "添加成功");
    }

    private Object toggleOldAutoLoan(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        for (OldAutoLoan a : InvestModule.<OldAutoLoan>userList(u, "autoLoans")) {
            if (a.iD.equals(r.p("id"))) {
                a.state = r.p("enable", "0");
                return ok(null, "设置成功");
            }
        }
        return err(-1, "自动投标不存在");
    }

    private Object deleteOldAutoLoans(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        String ids = r.p("ids", "");
        InvestModule.<OldAutoLoan>userList(u, "autoLoans").removeIf(a -> ids.contains("\"" + a.iD + "\""));
        return ok(null, "删除成功");
    }
}
