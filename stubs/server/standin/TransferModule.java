/*
 * Stand-in lending server (see LenderServer): claim transfer (债权转让), notification settings (通知设置),
 * complaints and suggestions (投诉建议).
 *
 * Claims: a user puts part or all of the principal still due on an investment in repayment (AccountModule's
 * "investments") up for transfer with UserCenter.ApplyTransfer. The claim is listed for config.days days as a loan
 * of kind 1 (债权转让) in InvestModule, where other users buy it like any loan (Invest2016.GetDetails, the bank's
 * ApplyLoan page; InvestModule records the buyer's investment). Each purchase moves that much principal (and its
 * interest) off the seller's investment and pays the seller the principal less the discount and the fee
 * (config.feeRate of the principal). State: the claims and the feedback (this module); per user in
 * Store.User.extra "notices" -> Map<Integer, int[]>, the channels (system, email, SMS) of each kind of notice,
 * start-up values in stubs/server/data/transfer.json.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static standin.AccountModule.money;
import static standin.AccountModule.notLoggedIn;
import static standin.AccountModule.now;
import static standin.AccountModule.round;
import static standin.InvestModule.rate;
import static standin.LenderServer.err;
import static standin.LenderServer.obj;
import static standin.LenderServer.ok;

final class TransferModule implements LenderServer.Module {

    private static final List<Claim> CLAIMS = new CopyOnWriteArrayList<>();
    /** Complaints and suggestions as they came in: user, kind (complaint or proposal) and the fields sent. */
    static final List<Map<String, String>> FEEDBACK = new CopyOnWriteArrayList<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(9001);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static JsonObject seed;

    /** A claim put up for transfer, listed as the InvestModule loan `loan`. */
    static final class Claim {
        Store.User seller;
        AccountModule.Investment from;
        InvestModule.Loan loan;
        /** The principal that could be transferred when the claim was listed (原投资金额). */
        double principal;
        double amount;
        /** Percent of the principal the buyer does not pay (折让率). */
        double discountRate;
        String addTime;
        String endTime;
        String fullTime;
    }

    /** The bids of a claim's loan: each bid InvestModule adds is a purchase that moves principal to the buyer. */
    private static final class ClaimBids extends ArrayList<InvestModule.Bid> {
        private final Claim claim;

        ClaimBids(Claim claim) {
            this.claim = claim;
        }

        @Override
        public boolean add(InvestModule.Bid b) {
            super.add(b);
            sold(claim, b.amount);
            return true;
        }
    }

    @Override
    public void register(LenderServer s) {
        seed = Store.seed("transfer").getAsJsonObject();
        s.api("UserCenter2016", "Transferable2016", this::transferable);
        s.api("UserCenter2016", "TransferCanReceiveMoeny", this::canReceive);
        s.api("UserCenter", "ApplyTransfer", this::apply);
        s.api("UserCenter2016", "Transfering", this::transfering);
        s.api("UserCenter2016", "Transfered", this::transfered);
        s.api("UserCenter2016", "BorrowingTransfer", r -> bought(r, true));
        s.api("UserCenter2016", "BoughtTransfer", r -> bought(r, false));
        s.api("UserCenter2016", "GetInvestMoneyInfo", this::moneyInfo);
        s.path("/usercenter/borrow/TransferRule.html",
                r -> Resp.html("<html><body>" + seed.get("transferRule").getAsString() + "</body></html>"));
        s.api("UserCenterApi", "GetNoticeSettings", this::notices);
        s.api("UserCenterApi", "SetNoticeSetting", this::setNotice);
        s.api("ComplaintsSuggestions", "InsertComplaint", r -> feedback(r, "complaint"));
        s.api("ComplaintsSuggestions", "InsertProposal", r -> feedback(r, "proposal"));
    }

    private static double config(String key) {
        return seed.getAsJsonObject("config").get(key).getAsDouble();
    }

    // ---- claims --------------------------------------------------------------------------------

    /** The principal of an investment that is due and not on offer in an open claim. */
    private static double available(AccountModule.Investment in) {
        double a = in.duePrincipal();
        for (Claim c : CLAIMS) {
            if (c.from == in && c.loan.open()) {
                a -= c.loan.left();
            }
        }
        return round(a);
    }

    /** What a user may still put up today. */
    private static double leftToday(Store.User u) {
        double left = config("dailyLimit");
        String today = now().substring(0, 10);
        for (Claim c : CLAIMS) {
            if (c.seller == u && c.addTime.startsWith(today)) {
                left -= c.amount;
            }
        }
        return round(left);
    }

    private static String title(String borrowId) {
        InvestModule.Loan l = InvestModule.loan(borrowId);
        return l != null ? l.title : "借款" + borrowId;
    }

    /** The page of rows that pageIndex and pageSize ask for, with the row count. */
    private static Map<String, Object> page(Req r, List<Map<String, Object>> rows, Object... more) {
        Map<String, Object> data = obj(more);
        data.put("rowCount", rows.size());
        data.put("list", LenderServer.page(rows, Math.max(1, r.i("pageIndex", 1)), Math.max(1, r.i("pageSize", 15))));
        return ok(data);
    }

    private Object transferable(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (AccountModule.Investment in : AccountModule.investments(u)) {
            double available = available(in);
            if (!"repaying".equals(in.state) || available <= 0) {
                continue;
            }
            String next = in.endDate();
            for (AccountModule.Period p : in.periods) {
                if (!p.paid) {
                    next = p.payDate;
                    break;
                }
            }
            rows.add(obj("borrowId", in.borrowId, "loanId", String.valueOf(in.id), "borrowTitle", title(in.borrowId),
                    "nextPayDate", next, "lastDay", in.endDate(), "principal", money(available),
                    "interest", money(in.dueInterest()), "borrowInterestRate", rate(in.rate), "isOldLoan", "0",
                    "redPacket", "0.00"));
        }
        return page(r, rows, "leftAmountToday", money(leftToday(u)));
    }

    private Object canReceive(Req r) {
        if (r.user() == null) {
            return notLoggedIn();
        }
        double principal = r.d("principal", 0);
        double fee = round(principal * config("feeRate"));
        return ok(obj("money", round(principal * (1 - r.d("discountRate", 0) / 100) - fee), "fee", money(fee)));
    }

    private Object apply(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        AccountModule.Investment from = null;
        for (AccountModule.Investment in : AccountModule.investments(u)) {
            if (String.valueOf(in.id).equals(r.p("loanId")) && "repaying".equals(in.state)) {
                from = in;
            }
        }
        double amount = r.d("principal", 0);
        double discount = r.d("discountRate", 0);
        int days = (int) config("days");
        synchronized (InvestModule.class) {
            double available = from == null ? 0 : available(from);
            if (from == null || available <= 0) {
                return err(-1, "该债权不可转让");
            }
            if (amount < Math.min(config("minAmount"), available)) {
                return err(-1, "转让金额不能少于" + (int) config("minAmount") + "元");
            }
            if (amount > available) {
                return err(-1, "转让金额不能大于可转让本金" + money(available) + "元");
            }
            if (amount > leftToday(u)) {
                return err(-1, "转让金额超出今日剩余可转让额度");
            }
            if (discount < 0 || discount >= 100) {
                return err(-1, "折让率有误");
            }
            Claim c = new Claim();
            c.seller = u;
            c.from = from;
            c.principal = available;
            c.amount = amount;
            c.discountRate = discount;
            c.addTime = now();
            c.endTime = LocalDateTime.now().plusDays(days).format(TIME);
            int periods = 0;
            for (AccountModule.Period p : from.periods) {
                periods += p.paid ? 0 : 1;
            }
            InvestModule.Loan l = new InvestModule.Loan();
            l.id = String.valueOf(NEXT_ID.getAndIncrement());
            l.kind = 1;
            l.borrowkind = InvestModule.KIND_NAMES[1];
            l.borrowkindId = "3";
            l.title = "债权转让（借款" + from.borrowId + "）";
            l.rate = from.rate;
            l.months = Math.max(1, periods);
            l.amount = amount;
            l.unitAmount = Math.min(config("minAmount"), amount);
            l.daysLeft = days;
            l.deadline = Instant.now().plusSeconds(days * 86400L);
            l.backtype = "按月付息到期还本";
            l.borrower = from.borrowerName;
            l.zheranglv = String.valueOf(discount / 100);
            l.diya = "";
            l.counterguarantee = "";
            l.bids = new ClaimBids(c);
            c.loan = l;
            CLAIMS.add(c);
            InvestModule.add(l);
        }
        return ok(null, "申请转让成功，您的债权将挂出" + days + "天");
    }

    /** A purchase of part of a claim: the seller's investment shrinks by it and the seller is paid. */
    private static void sold(Claim c, double amount) {
        AccountModule.Investment in = c.from;
        double due = in.duePrincipal();
        double k = due > 0 ? Math.max(0, (due - amount) / due) : 0;
        for (AccountModule.Period p : in.periods) {
            if (!p.paid) {
                p.principal = round(p.principal * k);
                p.interest = round(p.interest * k);
                p.jiaXi = round(p.jiaXi * k);
            }
        }
        in.amount = round(in.amount - amount);
        if (in.duePrincipal() <= 0) {
            in.state = "finished";
        }
        double fee = round(amount * config("feeRate"));
        c.seller.balance = round(c.seller.balance + amount * (1 - c.discountRate / 100) - fee);
        if (c.loan.left() <= 0) {
            c.fullTime = now();
        }
    }

    /** A claim as the transfer lists show it. */
    private static Map<String, Object> row(Claim c) {
        return obj("borrowId", c.from.borrowId, "borrowTitle", c.loan.title, "borrowAmount", money(c.amount),
                "transferPercent", String.valueOf(Math.round(c.amount * 100 / c.principal)),
                "borrowEndtime", c.endTime, "transferProgress", String.valueOf(c.loan.jindu()),
                "principal", money(c.principal), "discountRate", String.valueOf(c.discountRate / 100),
                "borrowInterestRate", rate(c.loan.rate), "borrowPassDate", c.addTime);
    }

    private Object transfering(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Claim c : CLAIMS) {
            if (c.seller == u && c.loan.open()) {
                rows.add(row(c));
            }
        }
        return page(r, rows);
    }

    /** Claims of the user that are closed (sold out or past their days) with something sold. */
    private Object transfered(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Claim c : CLAIMS) {
            if (c.seller == u && !c.loan.open() && c.loan.raised() > 0) {
                Map<String, Object> m = row(c);
                m.put("borrowAmount", money(c.loan.raised()));
                m.put("borrowPassDate", c.fullTime != null ? c.fullTime : c.endTime);
                rows.add(m);
            }
        }
        return page(r, rows);
    }

    /** The user's purchases of claims still open (认购中) or closed (已认购). */
    private Object bought(Req r, boolean open) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Claim c : CLAIMS) {
            if (c.loan.open() != open) {
                continue;
            }
            for (InvestModule.Bid b : c.loan.bids) {
                if (b.user.equals(u.userName)) {
                    Map<String, Object> m = row(c);
                    m.put("loanAddtime", b.addtime);
                    m.put("loanTendererMoney", money(b.amount));
                    rows.add(m);
                }
            }
        }
        return page(r, rows);
    }

    /** What buying amount of a claim brings (the buy screen asks, and shows its own figures). */
    private Object moneyInfo(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        InvestModule.Loan l = InvestModule.loan(r.p("borrowId"));
        if (l == null) {
            return err(-1, "借款不存在");
        }
        double amount = r.d("amount", 0);
        return ok(obj("realPayAmount", amount, "profit", round(amount * l.rate / 100 * l.years()),
                "userAvailable", u.balance));
    }

    // ---- notification settings -------------------------------------------------------------------

    /** The channels (system, email, SMS; 1 on, 0 off) of each kind of notice of a user. */
    @SuppressWarnings("unchecked")
    private static Map<Integer, int[]> noticesOf(Store.User u) {
        return (Map<Integer, int[]>) u.extra.computeIfAbsent("notices", k -> {
            Map<Integer, int[]> m = new TreeMap<>();
            JsonObject d = seed.getAsJsonObject("noticeDefault");
            for (JsonElement id : seed.getAsJsonArray("noticeIds")) {
                m.put(id.getAsInt(), new int[]{d.get("system").getAsInt(), d.get("email").getAsInt(), d.get("sms").getAsInt()});
            }
            return m;
        });
    }

    private static Map<String, Object> setting(int id, int[] c) {
        return obj("id", id, "system", c[0], "email", c[1], "sms", c[2]);
    }

    private Object notices(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : noticesOf(u).entrySet()) {
            list.add(setting(e.getKey(), e.getValue()));
        }
        return ok(obj("settings", list));
    }

    /** One channel of one kind: type 1 system, 2 email, 4 SMS; value 1 on, 0 off. */
    private Object setNotice(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        int[] c = noticesOf(u).get(r.i("id", -1));
        int type = r.i("type", 0);
        int value = r.i("value", -1);
        int channel = type == 1 ? 0 : type == 2 ? 1 : type == 4 ? 2 : -1;
        if (c == null || channel < 0 || (value != 0 && value != 1)) {
            return err(-1, "设置项不存在");
        }
        c[channel] = value;
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(setting(r.i("id", -1), c));
        return ok(obj("settings", list), "设置成功");
    }

    // ---- complaints and suggestions ------------------------------------------------------------------

    private Object feedback(Req r, String kind) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        if (r.p("eventDescription", "").trim().isEmpty()) {
            return err(-1, "内容不能为空");
        }
        Map<String, String> f = new TreeMap<>(r.params);
        f.remove("pwd");
        f.put("kind", kind);
        f.put("user", u.userName);
        f.put("addTime", now());
        FEEDBACK.add(f);
        return ok(null, "提交成功");
    }
}
