/*
 * Stand-in lending server (see LenderServer): charity projects and donations.
 *
 * State: the banner, the project classes, the projects with their parties (executor "Publicid", initiator
 * "Initiatorid"), news and final reports, and the donations (start-up values in stubs/server/data/charity.json).
 * A project's raised amount, progress and donor count, and the totals of a class or of all projects, are computed
 * from the donations. A donation (AddWeal) is paid from the user's balance (Store.User.balance).
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.AccountModule.money;
import static standin.AccountModule.now;
import static standin.AccountModule.round;
import static standin.LenderServer.err;
import static standin.LenderServer.obj;
import static standin.LenderServer.ok;

final class CharityModule implements LenderServer.Module {

    static final class WealClass {
        int id;
        String className;
        String classjianjie;
        String classDescrible;
        String Image;
        String DonationState;
    }

    static final class Project {
        int id;
        int typeId;
        String proName;
        String proJianjie;
        String img;
        String beginTime;
        String endTime;
        String proaddress;
        String prointruction;
        String endreport;
        int raiseTarget;
        int Publicid;
        int Initiatorid;
        List<Map<String, String>> news = new ArrayList<>();
    }

    static final class Party {
        int id;
        String name;
        String img;
        String jianjie;
        String description;
    }

    static final class Donation {
        int projectId;
        String userName;
        int uid;
        double amount;
        String ctime;
    }

    private JsonObject seed;
    private final Map<Integer, WealClass> classes = new LinkedHashMap<>();
    private final Map<Integer, Project> projects = new LinkedHashMap<>();
    private final Map<Integer, Party> parties = new LinkedHashMap<>();
    private final List<Donation> donations = new ArrayList<>();

    @Override
    public void register(LenderServer s) {
        seed = Store.seed("charity").getAsJsonObject();
        for (WealClass c : LenderServer.GSON.fromJson(seed.get("classes"), WealClass[].class)) {
            classes.put(c.id, c);
        }
        for (Project p : LenderServer.GSON.fromJson(seed.get("projects"), Project[].class)) {
            projects.put(p.id, p);
        }
        for (Party p : LenderServer.GSON.fromJson(seed.get("parties"), Party[].class)) {
            parties.put(p.id, p);
        }
        for (Donation d : LenderServer.GSON.fromJson(seed.get("donations"), Donation[].class)) {
            donations.add(d);
        }
        String m = "CommonWeal";
        s.api(m, "GetMoneyAndPeople", this::moneyAndPeople);
        s.api(m, "GetClassList", this::classList);
        s.api(m, "GetWealList", this::wealList);
        s.api(m, "GetWealDetail", r -> project(r, this::detail));
        s.api(m, "AddWeal", this::addWeal);
        s.api(m, "GetWealRecordById", r -> project(r, p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Donation d : donationsTo(p)) {
                list.add(0, obj("userName", d.userName, "amount", money(d.amount), "ctime", d.ctime));
            }
            return ok(obj("list", list));
        }));
        s.api(m, "GetUserWealList", this::userWealList);
        s.api(m, "GetEndReprot", r -> project(r, p -> ok(obj("endreport", p.endreport))));
        s.api(m, "GetPublic", r -> project(r, p -> party(parties.get(p.Publicid))));
        s.api(m, "GetInitiator", r -> project(r, p -> party(parties.get(p.Initiatorid))));
        s.api(m, "GetNews", r -> project(r, p -> ok(obj("list", p.news))));
    }

    private interface ProjectHandler {
        Object handle(Project p);
    }

    /** Answers about the project whose id is "Id". */
    private synchronized Object project(Req r, ProjectHandler h) {
        Project p = projects.get(r.i("Id", 0));
        return p == null ? err(-1, "项目不存在") : h.handle(p);
    }

    private static Object party(Party p) {
        return p == null ? err(-1, "暂无信息")
                : ok(obj("name", p.name, "img", p.img, "jianjie", p.jianjie, "description", p.description));
    }

    private List<Donation> donationsTo(Project p) {
        List<Donation> list = new ArrayList<>();
        for (Donation d : donations) {
            if (d.projectId == p.id) {
                list.add(d);
            }
        }
        return list;
    }

    private double raised(List<Donation> list) {
        double sum = 0;
        for (Donation d : list) {
            sum += d.amount;
        }
        return round(sum);
    }

    private static int donors(List<Donation> list) {
        Set<String> names = new LinkedHashSet<>();
        for (Donation d : list) {
            names.add(d.userName);
        }
        return names.size();
    }

    /** The donations to the projects of a class (typeId), or to all projects (no typeId). */
    private List<Donation> donationsIn(int typeId) {
        List<Donation> list = new ArrayList<>();
        for (Donation d : donations) {
            if (typeId == 0 || projects.get(d.projectId).typeId == typeId) {
                list.add(d);
            }
        }
        return list;
    }

    private synchronized Object moneyAndPeople(Req r) {
        List<Donation> list = donationsIn(r.i("typeId", 0));
        return ok(obj("money", money(raised(list)), "peopleCount", String.valueOf(donors(list)),
                "imgList", seed.get("banners")));
    }

    private synchronized Object classList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (WealClass c : classes.values()) {
            list.add(obj("id", c.id, "className", c.className, "classjianjie", c.classjianjie,
                    "classDescrible", c.classDescrible, "Image", c.Image, "DonationState", c.DonationState,
                    "PeopleCount", String.valueOf(donors(donationsIn(c.id)))));
        }
        return ok(obj("list", list));
    }

    /** Progress in whole percent, at most 100. */
    private static int percent(double raised, int target) {
        return target <= 0 ? 100 : (int) Math.min(100, Math.floor(raised * 100 / target));
    }

    private synchronized Object wealList(Req r) {
        List<Project> all = new ArrayList<>();
        for (Project p : projects.values()) {
            if (p.typeId == r.i("typeId", 0)) {
                all.add(p);
            }
        }
        int size = Math.max(1, r.i("pageSize", 5));
        int from = Math.min(all.size(), Math.max(0, r.i("pageIndex", 1) - 1) * size);
        List<Map<String, Object>> page = new ArrayList<>();
        for (Project p : all.subList(from, Math.min(from + size, all.size()))) {
            List<Donation> list = donationsTo(p);
            int pc = percent(raised(list), p.raiseTarget);
            page.add(obj("rownum", ++from, "id", p.id, "proName", p.proName, "proJianjie", p.proJianjie,
                    "img", p.img, "img2", p.img, "raiseTarget", p.raiseTarget, "putStartTime", p.beginTime,
                    "putEndTime", p.endTime, "cTime", p.beginTime, "proaddress", p.proaddress,
                    "proState", pc < 100 ? 0 : 1, "stateName", pc < 100 ? "募捐中" : "已完成",
                    "jindu", pc + "%", "wealAmount", money(raised(list)), "peopleCount", String.valueOf(donors(list))));
        }
        return ok(obj("list", page));
    }

    private Object detail(Project p) {
        List<Donation> list = donationsTo(p);
        double raised = raised(list);
        return ok(obj("id", p.id, "beginTime", p.beginTime, "endTime", p.endTime, "img", p.img,
                "needAmount", p.raiseTarget, "leftAmount", round(Math.max(0, p.raiseTarget - raised)),
                "jinDu", percent(raised, p.raiseTarget) + "%", "proName", p.proName, "proJianjie", p.proJianjie,
                "Initiatorid", p.Initiatorid, "Publicid", p.Publicid, "wealAmount", raised,
                "peopleCount", String.valueOf(donors(list)), "proclassName", classes.get(p.typeId).className,
                "prointruction", p.prointruction));
    }

    private Object addWeal(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return err(-1, "请先登录");
        }
        double amount = r.d("amount", 0);
        synchronized (this) {
            Project p = projects.get(r.i("Id", 0));
            if (p == null) {
                return err(-1, "项目不存在");
            }
            if (amount <= 0) {
                return err(-1, "请输入正确的捐款金额");
            }
            if (raised(donationsTo(p)) >= p.raiseTarget) {
                return err(-1, "该项目已完成筹款，感谢您的关注");
            }
            synchronized (u) {
                if (u.balance < amount) {
                    return err(-1, "账户余额不足，请先充值");
                }
                u.balance = round(u.balance - amount);
            }
            Donation d = new Donation();
            d.projectId = p.id;
            d.userName = u.userName;
            d.uid = u.id;
            d.amount = amount;
            d.ctime = now();
            donations.add(d);
            return ok(null, "捐款成功，感谢您的爱心！");
        }
    }

    private Object userWealList(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return err(-1, "请先登录");
        }
        synchronized (this) {
            List<Map<String, Object>> list = new ArrayList<>();
            Set<Integer> projectIds = new LinkedHashSet<>();
            double sum = 0;
            for (Donation d : donations) {
                if (d.uid == u.id) {
                    Project p = projects.get(d.projectId);
                    projectIds.add(p.id);
                    sum += d.amount;
                    list.add(0, obj("id", String.valueOf(p.id), "wealTime", d.ctime, "wealAmount", money(d.amount),
                            "img", p.img, "className", classes.get(p.typeId).className, "address", p.proaddress,
                            "jianJie", p.proJianjie, "proName", p.proName));
                }
            }
            return ok(obj("userImg", "", "myWealCount", String.valueOf(projectIds.size()),
                    "myWealAmount", money(sum), "list", list));
        }
    }
}
