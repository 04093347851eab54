/*
 * Stand-in web API (see StubServer): what the event, duty-record, shared-space, statistics, proposal,
 * report, questionnaire, finance and video-conference-list screens call. Every reply is computed from
 * the store (seed/work.json plus the users, deputies, orgs and events of the other seed files); writes
 * change it. The proposal interfaces (ProposalApi.do / ProposalDetailApi.do) take JSON bodies and name
 * the user by userLogin ("admin" for office staff); api/func/... names it by the token checkuser hands out.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static stubserver.LoginEndpoints.result;

public class WorkEndpoints {

    private static final String PUB = "interface_public.asmx/";
    private static final String USR = "interface_user.asmx/";
    private static final String MST = "interface_master.asmx/";
    private static final String PA = "ProposalApi.do?method=";
    private static final String PDA = "ProposalDetailApi.do?method=";
    private static final String FUNC = "api/func/";

    interface UserHandler {
        Object handle(Req req, Map<String, String> user) throws Exception;
    }

    /** A handler that runs only for a signed-in user (usr_login + logintoken), holding the store. */
    private static StubServer.Handler auth(UserHandler h) {
        return req -> {
            Map<String, String> user = LoginEndpoints.user(req);
            if (user == null) {
                return result(false, "登录已失效，请重新登录");
            }
            synchronized (req.store) {
                return h.handle(req, user);
            }
        };
    }

    /** A proposal interface: the JSON body's userLogin names the user ("admin" = office staff). */
    private static StubServer.Handler proposal(UserHandler h) {
        return req -> {
            String login = req.json().has("userLogin") ? req.json().get("userLogin").getAsString() : "";
            synchronized (req.store) {
                Map<String, String> user = "admin".equals(login) ? admin(req.store) : req.store.find("users", "usr_login", login);
                if (user == null) {
                    return result(false, "用户不存在");
                }
                return h.handle(req, user);
            }
        };
    }

    /** A conference interface: the token that checkuser gave names the user. */
    private static StubServer.Handler conference(UserHandler h) {
        return req -> {
            synchronized (req.store) {
                Map<String, String> token = req.store.find("conf_tokens", "token", req.param("token"));
                Map<String, String> user = token == null ? null : req.store.find("users", "ucml_contactoid", token.get("userid"));
                if (user == null || !"srd".equals(req.param("appid"))) {
                    return result(false, "会议账号校验失败，请重新进入");
                }
                return h.handle(req, user);
            }
        };
    }

    private static Map<String, String> admin(Store store) {
        return store.find("users", "usertype", "2");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static int num(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isDeputy(Map<String, String> user) {
        return "1".equals(user.get("usertype"));
    }

    /** The named columns of a row (null as ""); columns listed in ints go out as numbers. */
    private static Map<String, Object> pick(Map<String, String> row, String[] keys, String... ints) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, row.get(k) == null ? "" : row.get(k));
        }
        for (String k : ints) {
            out.put(k, num(row.get(k) == null ? "" : row.get(k)));
        }
        return out;
    }

    private static Map<String, String> row(String... kv) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            r.put(kv[i], kv[i + 1]);
        }
        return r;
    }

    /** A page (pageindex counts from 0, pagesize rows, 30 when absent) of a list under the given name. */
    private static Map<String, Object> page(Req req, String name, List<?> rows) {
        int index = Math.max(0, num(req.param("pageindex")));
        int size = req.param("pagesize").isEmpty() ? 30 : Math.max(1, num(req.param("pagesize")));
        Map<String, Object> reply = result(true, "");
        reply.put("dataPageIndex", index);
        reply.put(name, new ArrayList<>(rows.subList(Math.min(rows.size(), index * size), Math.min(rows.size(), (index + 1) * size))));
        return reply;
    }

    private static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> reply = result(true, "");
        reply.put(key, value);
        return reply;
    }

    /** The dic entry name of a code (or the code when there is none). */
    private static String dicName(Store store, String dicid, String code) {
        for (Map<String, String> d : store.where("dic", "dicid", dicid)) {
            if (d.get("codeid").equals(code)) {
                return d.get("codename");
            }
        }
        return code == null ? "" : code;
    }

    /** A column of the congress term in office (seed table "period"): its id, name, session and whether it sits. */
    private static String period(Store store, String column) {
        return store.table("period").get(0).get(column);
    }

    private static Map<String, String> deputyByUser(Store store, String useroid) {
        return store.find("rddb", "ucml_useroid", useroid);
    }

    public static void register(StubServer s) {
        registerCampaign(s);
        registerResumption(s);
        registerStatistics(s);
        registerProposal(s);
        registerReport(s);
        registerQuestionnaire(s);
        registerFinance(s);
        registerConference(s);
    }

    // ---------------------------------------------------------------- events (活动): notices, sign-up, management

    private static final String[] HUODONG = {"u_activity_mainoid", "title", "typedesc", "addr", "starttime", "endtime",
            "applyendtime", "condition", "content", "xianshizt", "orgdept", "u_sys_periodoid", "sys_createdby"};

    private static List<Map<String, String>> invited(Store store, String activity) {
        return store.where("huodong_attendee", "u_activity_mainoid", activity);
    }

    private static Map<String, String> invitation(Store store, String activity, Map<String, String> user) {
        for (Map<String, String> a : invited(store, activity)) {
            if (a.get("ucml_useroid").equals(user.get("ucml_useroid"))) {
                return a;
            }
        }
        return null;
    }

    private static Map<String, String> signup(Store store, String activity, Map<String, String> user) {
        for (Map<String, String> a : store.where("huodong_signup", "u_activity_mainoid", activity)) {
            if (a.get("ucml_useroid").equals(user.get("ucml_useroid"))) {
                return a;
            }
        }
        return null;
    }

    /** A deputy by user oid, or by contact oid (the edit screen hands contact oids back as user oids). */
    private static Map<String, String> deputy(Store store, String oid) {
        Map<String, String> d = store.find("rddb", "ucml_useroid", oid);
        return d != null ? d : store.find("rddb", "ucml_contactoid", oid);
    }

    private static void registerCampaign(StubServer s) {
        // a deputy's event notices: the events he is invited to or may sign up for
        s.on(USR + "get_HuodongTongzhiList_1_2_0", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> h : req.store.table("huodong")) {
                String id = h.get("u_activity_mainoid");
                Map<String, String> inv = invitation(req.store, id, user);
                boolean open = "1".equals(h.get("isparticipation"));
                if ((inv == null && (!open || "1".equals(req.param("qiandaoqingkuang"))))
                        || (!req.param("typedesc").isEmpty() && !req.param("typedesc").equals(h.get("typedesc")))) {
                    continue;
                }
                Map<String, Object> r = pick(h, HUODONG, "isparticipation", "participationsum");
                r.put("isyingyao", inv != null ? "1" : "0");
                r.put("isbaoming", signup(req.store, id, user) != null ? "1" : "0");
                r.put("isqiandao", inv != null && "1".equals(inv.get("qiandao")) ? "1" : "0");
                r.put("attendeesum", invited(req.store, id).size());
                r.put("attendefsum", req.store.where("huodong_signup", "u_activity_mainoid", id).size());
                rows.add(r);
            }
            return page(req, "dataList", rows);
        }));
        s.on(USR + "Set_Huodongbaoming", auth((req, user) -> {
            Map<String, String> h = req.store.find("huodong", "u_activity_mainoid", req.param("u_activity_mainoid"));
            if (h == null) {
                return result(false, "活动不存在");
            }
            Map<String, String> mine = signup(req.store, h.get("u_activity_mainoid"), user);
            if ("0".equals(req.param("isbaoming"))) {
                if (mine == null) {
                    return result(false, "尚未报名");
                }
                req.store.table("huodong_signup").remove(mine);
                return result(true, "已取消报名");
            }
            if (mine != null) {
                return result(false, "已报名，请勿重复报名");
            }
            int limit = num(h.get("participationsum") == null ? "" : h.get("participationsum"));
            if (!"1".equals(h.get("isparticipation"))) {
                return result(false, "该活动不接受报名");
            }
            if (limit > 0 && req.store.where("huodong_signup", "u_activity_mainoid", h.get("u_activity_mainoid")).size() >= limit) {
                return result(false, "报名人数已满");
            }
            req.store.insert("huodong_signup", row("u_activity_mainoid", h.get("u_activity_mainoid"),
                    "ucml_useroid", user.get("ucml_useroid"), "ucml_contactoid", user.get("ucml_contactoid"), "time", now()));
            return result(true, "报名成功");
        }));
        // create (empty oid) or edit an event with its invited deputies
        s.on(MST + "insert_HuodongInfo", auth((req, user) -> {
            if (req.param("title").isEmpty()) {
                return result(false, "活动名称不能为空");
            }
            String id = req.param("u_activity_mainoid");
            Map<String, String> h = id.isEmpty() ? null : req.store.find("huodong", "u_activity_mainoid", id);
            if (!id.isEmpty() && h == null) {
                return result(false, "活动不存在");
            }
            if (h == null) {
                id = "h-" + UUID.randomUUID().toString().substring(0, 8);
                h = row("u_activity_mainoid", id, "condition", "1", "xianshizt", "1", "u_sys_periodoid", period(req.store, "u_sys_periodoid"),
                        "sys_createdby", user.get("ucml_useroid"), "version", "app", "qrcode", "qrcode/huodong.png?id=" + id);
                req.store.insert("huodong", h);
            }
            for (String k : new String[]{"title", "addr", "starttime", "endtime", "applyendtime", "orgdeptoid", "typedesc",
                    "isparticipation", "participationsum", "content"}) {
                h.put(k, req.param(k));
            }
            h.put("typedesczw", dicName(req.store, "cv_hdtypedesc", req.param("typedesc")));
            h.put("orgdept", dicName(req.store, "u_department", req.param("orgdeptoid")));
            Map<String, Map<String, String>> before = new LinkedHashMap<>();
            for (Map<String, String> a : invited(req.store, id)) {
                before.put(a.get("ucml_contactoid"), a);
            }
            req.store.delete("huodong_attendee", "u_activity_mainoid", id);
            for (String oid : req.param("attendelist").split(",")) {
                Map<String, String> d = oid.isEmpty() ? null : deputy(req.store, oid);
                if (d != null) {
                    Map<String, String> old = before.get(d.get("ucml_contactoid"));
                    req.store.insert("huodong_attendee", row("u_activity_mainoid", id, "ucml_contactoid", d.get("ucml_contactoid"),
                            "ucml_useroid", d.get("ucml_useroid"), "qiandao", old == null ? "0" : old.get("qiandao")));
                }
            }
            return result(true, "保存成功");
        }));
        s.on(MST + "delete_HuodongInfo", auth((req, user) -> {
            Map<String, String> h = req.store.find("huodong", "u_activity_mainoid", req.param("u_activity_mainoid"));
            if (h == null) {
                return result(false, "活动不存在");
            }
            if (!user.get("ucml_useroid").equals(h.get("sys_createdby"))) {
                return result(false, "只能删除自己创建的活动");
            }
            req.store.table("huodong").remove(h);
            req.store.delete("huodong_attendee", "u_activity_mainoid", h.get("u_activity_mainoid"));
            req.store.delete("huodong_signup", "u_activity_mainoid", h.get("u_activity_mainoid"));
            return result(true, "删除成功");
        }));
        s.on(MST + "Editcondition_HuodongInfo", auth((req, user) -> {
            Map<String, String> h = req.store.find("huodong", "u_activity_mainoid", req.param("u_activity_mainoid"));
            if (h == null) {
                return result(false, "活动不存在");
            }
            h.put("condition", req.param("condition"));
            h.put("xianshizt", "2".equals(req.param("condition")) ? "2" : "1");
            return result(true, "");
        }));
        // the invited deputies of an event, grouped by delegation
        s.on(PUB + "get_HD_AttendeeList", auth((req, user) -> {
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, String> a : invited(req.store, req.param("u_activity_mainoid"))) {
                Map<String, String> d = req.store.find("rddb", "ucml_contactoid", a.get("ucml_contactoid"));
                Map<String, Object> g = groups.computeIfAbsent(d.get("ucml_divisionoid"), k -> {
                    Map<String, Object> n = new LinkedHashMap<>();
                    n.put("objid", k);
                    n.put("objname", d.get("orgname_dbt"));
                    n.put("dataListchild", new ArrayList<Object>());
                    return n;
                });
                @SuppressWarnings("unchecked")
                List<Object> children = (List<Object>) g.get("dataListchild");
                children.add(pick(d, new String[]{"personname", "ucml_contactoid"}));
                g.put("rowsCount", children.size());
            }
            Map<String, Object> reply = ok("dataList", new ArrayList<>(groups.values()));
            reply.put("objCount", groups.size());
            return reply;
        }));
        // the deputies of a delegation (sent as ucml_divisionoid), optionally by name; the app keys
        // picked deputies by their contact id, which it reads from ucml_useroid
        s.on(MST + "get_RddbList", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> d : req.store.table("rddb")) {
                if ((req.param("ucml_divisionoid").isEmpty() || req.param("ucml_divisionoid").equals(d.get("ucml_divisionoid")))
                        && d.get("personname").contains(req.param("searchname"))) {
                    Map<String, Object> r = pick(d, new String[]{"personname", "ucml_divisionoid"});
                    r.put("ucml_useroid", d.get("ucml_contactoid"));
                    rows.add(r);
                }
            }
            return ok("dataTable", rows);
        }));
        // mark the listed deputies present (1) or absent (0)
        s.on(MST + "set_huodongQiandaoPL", auth((req, user) -> {
            if (!"0".equals(req.param("runtype")) && !"1".equals(req.param("runtype"))) {
                return result(false, "签到状态无效");
            }
            int changed = 0;
            for (String contact : req.param("ucml_contactoidList").split(",")) {
                for (Map<String, String> a : invited(req.store, req.param("u_activity_mainoid"))) {
                    if (a.get("ucml_contactoid").equals(contact)) {
                        a.put("qiandao", req.param("runtype"));
                        changed++;
                    }
                }
            }
            return changed > 0 ? result(true, "设置成功") : result(false, "请选择代表");
        }));
    }

    // ---------------------------------------------------------------- duty records (履职), audit, shared space

    private static final String[] LVZHI = {"u_res_mainoid", "title", "typedesc", "typedescz", "conditionz", "sharetime", "content",
            "condition", "memo", "sys_createdby", "sys_division", "sys_org", "organizername", "createrrealname", "headportraitpath"};

    private static final String[] CONDITIONS = {"", "未提交", "已提交", "已通过", "未通过"};

    private static List<Object> images(Map<String, String> r) {
        List<Object> list = new ArrayList<>();
        int i = 0;
        for (String path : (r.get("imagelist") == null ? "" : r.get("imagelist")).split(",")) {
            if (!path.isEmpty()) {
                list.add(row("u_res_photooid", r.get("u_res_mainoid") + "-" + i++, "folderpath", path));
            }
        }
        return list;
    }

    private static List<Object> comments(Store store, String id) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> c : store.where("lvzhi_comment", "u_res_mainoid", id)) {
            list.add(pick(c, new String[]{"u_res_commenteroid", "commenteroid", "commenttime", "personname", "commentcontent"}));
        }
        return list;
    }

    /** A record as the lists show it, with the like and comment state for the asking user. */
    private static Map<String, Object> lvzhiItem(Store store, Map<String, String> r, Map<String, String> user) {
        Map<String, Object> item = pick(r, LVZHI);
        String id = r.get("u_res_mainoid");
        String time = r.get("sharetime") == null ? "" : r.get("sharetime");
        String[] ymd = (time.length() >= 10 ? time.substring(0, 10) : "--").split("-");
        item.put("year", ymd.length > 0 ? ymd[0] : "");
        item.put("theyear", time.length() >= 10 ? time.substring(0, 10) : time);
        item.put("month", ymd.length > 1 ? "" + num(ymd[1]) : "");
        item.put("day", ymd.length > 2 ? "" + num(ymd[2]) : "");
        item.put("imglist", images(r));
        item.put("pllist", comments(store, id));
        int zan = 0;
        boolean mine = false;
        for (Map<String, String> z : store.where("lvzhi_zan", "u_res_mainoid", id)) {
            zan++;
            mine |= z.get("usr_login").equals(user.get("usr_login"));
        }
        item.put("sumzan", zan);
        item.put("iszan", mine ? 1 : 0);
        item.put("sumpling", store.where("lvzhi_comment", "u_res_mainoid", id).size());
        return item;
    }

    /** Records newest first (by share time). */
    private static List<Map<String, String>> lvzhiSorted(Store store) {
        List<Map<String, String>> rows = new ArrayList<>(store.table("lvzhi"));
        rows.sort((a, b) -> String.valueOf(b.get("sharetime")).compareTo(String.valueOf(a.get("sharetime"))));
        return rows;
    }

    private static Object saveLvzhi(Req req, Map<String, String> user, Map<String, String> r) {
        if (req.param("title").isEmpty() || req.param("typedesc").isEmpty()) {
            return result(false, "请填写履职名称和类型");
        }
        for (String k : new String[]{"title", "typedesc", "isshare", "sharetime", "content", "memo", "condition", "attendelist", "imagelist"}) {
            r.put(k, req.param(k));
        }
        r.put("typedescz", dicName(req.store, "cv_lztypedesc", req.param("typedesc")));
        int c = num(req.param("condition"));
        r.put("conditionz", c > 0 && c < CONDITIONS.length ? CONDITIONS[c] : "");
        r.put("aborreason", "");
        return result(true, "2".equals(req.param("condition")) ? "提交成功" : "保存成功");
    }

    private static void registerResumption(StubServer s) {
        // the seed records' pictures, under the upload folder the app reads them from
        for (Map<String, String> r : s.store.table("lvzhi")) {
            HomeEndpoints.pictures(s, r.get("imagelist"), new Color(0x2E7D32));
        }
        s.on(USR + "get_LvzhiList", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> r : lvzhiSorted(req.store)) {
                if (user.get("ucml_useroid").equals(r.get("sys_createdby"))) {
                    rows.add(lvzhiItem(req.store, r, user));
                }
            }
            return page(req, "dataList", rows);
        }));
        // group duty: the events the deputy was invited to
        s.on(USR + "get_LvzhiList_JT", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> h : req.store.table("huodong")) {
                if (invitation(req.store, h.get("u_activity_mainoid"), user) != null) {
                    Map<String, Object> r = pick(h, HUODONG, "isparticipation", "participationsum");
                    r.put("isyingyao", "1");
                    r.put("isbaoming", "0");
                    r.put("isqiandao", "1".equals(invitation(req.store, h.get("u_activity_mainoid"), user).get("qiandao")) ? "1" : "0");
                    rows.add(r);
                }
            }
            return page(req, "dataList", rows);
        }));
        s.on(USR + "set_LvzhiInster", auth((req, user) -> {
            Map<String, String> r = row("u_res_mainoid", "lz-" + UUID.randomUUID().toString().substring(0, 8),
                    "sys_createdby", user.get("ucml_useroid"), "createrrealname", user.get("personname"),
                    "sys_division", user.get("ucml_divisionoid"), "sys_org", user.get("ucml_organizeoid"),
                    "organizeroid", user.get("ucml_useroid"), "organizername", user.get("personname"),
                    "headportraitpath", user.get("headportraitpath"));
            Object reply = saveLvzhi(req, user, r);
            if (Boolean.TRUE.equals(((Map<?, ?>) reply).get("succ"))) {
                req.store.insert("lvzhi", r);
            }
            return reply;
        }));
        s.on(USR + "set_LvzhiEdit", auth((req, user) -> {
            Map<String, String> r = req.store.find("lvzhi", "u_res_mainoid", req.param("u_res_mainoid"));
            if (r == null) {
                return result(false, "履职记录不存在");
            }
            if (isDeputy(user) && !user.get("ucml_useroid").equals(r.get("sys_createdby"))) {
                return result(false, "只能修改自己的履职记录");
            }
            return saveLvzhi(req, user, r);
        }));
        s.on(USR + "set_LvzhiDelete", auth((req, user) -> {
            Map<String, String> r = req.store.find("lvzhi", "u_res_mainoid", req.param("u_res_mainoid"));
            if (r == null || !user.get("ucml_useroid").equals(r.get("sys_createdby"))) {
                return result(false, "只能删除自己的履职记录");
            }
            req.store.table("lvzhi").remove(r);
            return result(true, "删除成功");
        }));
        s.on(PUB + "get_LvzhiInfo_1_2_0", auth((req, user) -> {
            Map<String, String> r = req.store.find("lvzhi", "u_res_mainoid", req.param("u_res_mainoid"));
            if (r == null) {
                return result(false, "履职记录不存在");
            }
            Map<String, Object> reply = result(true, "");
            reply.putAll(lvzhiItem(req.store, r, user));
            reply.putAll(pick(r, new String[]{"organizeroid", "aborreason"}, "isshare"));
            reply.put("u_sys_periodoid", period(req.store, "u_sys_periodoid"));
            reply.put("managerlogo", !isDeputy(user) && "2".equals(r.get("condition")) ? "1" : "0");
            Map<String, String> creator = deputyByUser(req.store, r.get("sys_createdby"));
            reply.put("createrphone", creator == null ? "" : creator.get("mobilephone"));
            List<Object> attendees = new ArrayList<>();
            for (String oid : (r.get("attendelist") == null ? "" : r.get("attendelist")).split(",")) {
                Map<String, String> d = oid.isEmpty() ? null : deputy(req.store, oid);
                if (d != null) {
                    attendees.add(row("participationeroid", d.get("ucml_useroid"), "personname", d.get("personname"),
                            "orgid", d.get("ucml_divisionoid"), "orgname", d.get("orgname_dbt")));
                }
            }
            reply.put("attendelist", attendees);
            return reply;
        }));
        // the office's audit list: every submitted record (drafts stay private)
        s.on(MST + "get_LvzhiList", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> r : lvzhiSorted(req.store)) {
                if (!"1".equals(r.get("condition"))
                        && (req.param("typedesc").isEmpty() || req.param("typedesc").equals(r.get("typedesc")))) {
                    rows.add(lvzhiItem(req.store, r, user));
                }
            }
            return page(req, "dataList", rows);
        }));
        // approve (3) or reject (4, with a reason)
        s.on(MST + "set_LvzhiAudit1_2_0", auth((req, user) -> {
            Map<String, String> r = req.store.find("lvzhi", "u_res_mainoid", req.param("u_res_mainoid"));
            if (r == null) {
                return result(false, "履职记录不存在");
            }
            if (!"2".equals(r.get("condition"))) {
                return result(false, "该记录不在待审核状态");
            }
            String condition = req.param("condition");
            if (!"3".equals(condition) && !"4".equals(condition)) {
                return result(false, "审核状态无效");
            }
            if ("4".equals(condition) && req.param("aborreason").isEmpty()) {
                return result(false, "请填写驳回原因");
            }
            r.put("condition", condition);
            r.put("conditionz", CONDITIONS[num(condition)]);
            r.put("aborreason", req.param("aborreason"));
            if (!req.param("changetypedwsc").isEmpty()) {
                r.put("typedesc", req.param("changetypedwsc"));
                r.put("typedescz", dicName(req.store, "cv_lztypedesc", req.param("changetypedwsc")));
            }
            return result(true, "审核完成");
        }));
        // the shared space: approved, shared records of everyone
        s.on(PUB + "get_LvzhiList", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> r : lvzhiSorted(req.store)) {
                if ("3".equals(r.get("condition")) && "1".equals(r.get("isshare"))) {
                    rows.add(lvzhiItem(req.store, r, user));
                }
            }
            return page(req, "dataList", rows);
        }));
        // like (runtype 1) or unlike (0); the reply carries the new like count
        s.on(PUB + "set_Dianzan", auth((req, user) -> {
            String id = req.param("u_res_mainoid");
            if (req.store.find("lvzhi", "u_res_mainoid", id) == null) {
                return result(false, "履职记录不存在");
            }
            Map<String, String> mine = null;
            for (Map<String, String> z : req.store.where("lvzhi_zan", "u_res_mainoid", id)) {
                mine = z.get("usr_login").equals(user.get("usr_login")) ? z : mine;
            }
            if ("1".equals(req.param("runtype")) && mine == null) {
                req.store.insert("lvzhi_zan", row("u_res_mainoid", id, "usr_login", user.get("usr_login")));
            } else if ("0".equals(req.param("runtype")) && mine != null) {
                req.store.table("lvzhi_zan").remove(mine);
            }
            return ok("intValue", req.store.where("lvzhi_zan", "u_res_mainoid", id).size());
        }));
        // add a comment (runtype 1); the reply carries the record's comments and their count
        s.on(PUB + "set_Pinglun", auth((req, user) -> {
            String id = req.param("u_res_mainoid");
            if (req.store.find("lvzhi", "u_res_mainoid", id) == null) {
                return result(false, "履职记录不存在");
            }
            if ("1".equals(req.param("runtype"))) {
                if (req.param("commentcontent").trim().isEmpty()) {
                    return result(false, "评论内容不能为空");
                }
                req.store.insert("lvzhi_comment", row("u_res_commenteroid", UUID.randomUUID().toString(), "u_res_mainoid", id,
                        "commenteroid", user.get("ucml_contactoid"), "personname", user.get("personname"),
                        "commentcontent", req.param("commentcontent"), "commenttime", now()));
            } else {
                req.store.delete("lvzhi_comment", "u_res_commenteroid", req.param("u_res_commenteroid"));
            }
            Map<String, Object> reply = result(true, "评论成功");
            reply.put("dataTable", comments(req.store, id));
            reply.put("intValue", req.store.where("lvzhi_comment", "u_res_mainoid", id).size());
            return reply;
        }));
    }

    // ---------------------------------------------------------------- duty statistics: tables and charts

    /** Approved records per duty type code for the deputies the filter keeps (type order of the dic). */
    private static Map<String, Integer> countByType(Store store, java.util.function.Predicate<Map<String, String>> creator) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, String> t : store.where("dic", "dicid", "cv_lztypedesc")) {
            counts.put(t.get("codeid"), 0);
        }
        for (Map<String, String> r : store.table("lvzhi")) {
            Map<String, String> d = deputyByUser(store, r.get("sys_createdby"));
            if ("3".equals(r.get("condition")) && d != null && creator.test(d) && counts.containsKey(r.get("typedesc"))) {
                counts.put(r.get("typedesc"), counts.get(r.get("typedesc")) + 1);
            }
        }
        return counts;
    }

    private static String typeTitles(Store store) {
        List<String> names = new ArrayList<>();
        for (Map<String, String> t : store.where("dic", "dicid", "cv_lztypedesc")) {
            names.add(t.get("codename"));
        }
        names.add("合计");
        return String.join(",", names);
    }

    private static String rowString(Map<String, Integer> counts) {
        List<String> cells = new ArrayList<>();
        int sum = 0;
        for (int c : counts.values()) {
            cells.add("" + c);
            sum += c;
        }
        cells.add("" + sum);
        return String.join(",", cells);
    }

    /** Whether a deputy belongs to the org a statistics request names (the office's own org covers everyone). */
    private static boolean inOrg(Store store, Map<String, String> d, String org) {
        if (store.find("orgs", "ucml_organizeoid", org) == null) {
            return true;
        }
        return org.equals(d.get("ucml_organizeoid")) || org.equals(d.get("ucml_divisionoid"));
    }

    private static Map<String, Object> statItem(String name, int value, int total) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("statisticalname", name);
        item.put("statisticalvalue", "" + value);
        item.put("statisticalmemo", total == 0 ? "0%" : Math.round(value * 100f / total) + "%");
        return item;
    }

    private static void registerStatistics(StubServer s) {
        // one deputy's approved records per duty type
        s.on(PUB + "get_LvzhitongjiDB_1_2_0", auth((req, user) -> {
            String who = req.param("acceptdaibiaoid");
            Map<String, Integer> counts = countByType(req.store, d -> who.equals(d.get("ucml_useroid")));
            List<Object> rows = new ArrayList<>();
            int order = 1;
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("codeid", e.getKey());
                r.put("codename", dicName(req.store, "cv_lztypedesc", e.getKey()));
                r.put("lzsl", e.getValue());
                r.put("ordernoc", "" + order++);
                rows.add(r);
            }
            return ok("lvzhilist", rows);
        }));
        // per delegation: approved records per type, then the sum
        s.on(MST + "get_StatisticalTableORG", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> o : req.store.where("orgs", "orgtype", "DBT")) {
                String org = o.get("ucml_organizeoid");
                rows.add(row("objid", org, "objname", o.get("orgname"),
                        "objrowstring", rowString(countByType(req.store, d -> org.equals(d.get("ucml_divisionoid"))))));
            }
            Map<String, Object> reply = ok("dataList", rows);
            reply.put("coltitle", typeTitles(req.store));
            return reply;
        }));
        // per deputy of one delegation
        s.on(MST + "get_StatisticalTableDIV", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> d : req.store.where("rddb", "ucml_divisionoid", req.param("acceptguid"))) {
                String who = d.get("ucml_useroid");
                rows.add(row("objid", who, "objname", d.get("personname"),
                        "objrowstring", rowString(countByType(req.store, x -> who.equals(x.get("ucml_useroid"))))));
            }
            Map<String, Object> reply = ok("dataList", rows);
            reply.put("coltitle", typeTitles(req.store));
            return reply;
        }));
        // one deputy's approved records (of one type, or all), newest first
        s.on(PUB + "get_StatisticalTablePersonC", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> r : lvzhiSorted(req.store)) {
                if ("3".equals(r.get("condition")) && req.param("acceptguid").equals(r.get("sys_createdby"))
                        && (req.param("codeid").isEmpty() || req.param("codeid").equals(r.get("typedesc")))) {
                    Map<String, String> d = deputyByUser(req.store, r.get("sys_createdby"));
                    rows.add(row("title", r.get("title"), "typename", r.get("typedescz"),
                            "orgdept", d == null ? "" : d.get("orgname_dbt"), "tjtime", r.get("sharetime").length() >= 10 ? r.get("sharetime").substring(0, 10) : r.get("sharetime")));
                }
            }
            return ok("dataTable", rows);
        }));
        s.on(MST + "get_StatisticalType", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> t : req.store.table("stat_types")) {
                rows.add(pick(t, new String[]{"statisticalcode", "statisticaltitle"}));
            }
            return ok("dataList", rows);
        }));
        // dbtj_10: approved records per duty type; dbtj_20: signed-in event attendance per delegation
        s.on(MST + "get_StatisticalList", auth((req, user) -> {
            String org = req.param("acceptorg");
            List<Object> list = new ArrayList<>();
            List<Object> draw = new ArrayList<>();
            Map<String, Object> reply = result(true, "");
            if ("dbtj_20".equals(req.param("statisticalcode"))) {
                Map<String, Integer> byGroup = new LinkedHashMap<>();
                for (Map<String, String> o : req.store.where("orgs", "orgtype", "DBT")) {
                    byGroup.put(o.get("orgname"), 0);
                }
                for (Map<String, String> a : req.store.table("huodong_attendee")) {
                    Map<String, String> d = req.store.find("rddb", "ucml_contactoid", a.get("ucml_contactoid"));
                    if ("1".equals(a.get("qiandao")) && d != null && inOrg(req.store, d, org) && byGroup.containsKey(d.get("orgname_dbt"))) {
                        byGroup.merge(d.get("orgname_dbt"), 1, Integer::sum);
                    }
                }
                fill(byGroup, list, draw);
                reply.put("statisticaltitlev1", "代表团");
                reply.put("statisticaltitlev2", "签到人次");
            } else {
                Map<String, Integer> byName = new LinkedHashMap<>();
                for (Map.Entry<String, Integer> e : countByType(req.store, d -> inOrg(req.store, d, org)).entrySet()) {
                    byName.put(dicName(req.store, "cv_lztypedesc", e.getKey()), e.getValue());
                }
                fill(byName, list, draw);
                reply.put("statisticaltitlev1", "履职类型");
                reply.put("statisticaltitlev2", "数量");
            }
            reply.put("dataList", list);
            reply.put("dataListdraw", draw);
            return reply;
        }));
        // dbtj_90: totals by duty type and by delegation
        s.on(MST + "get_StatisticalListZH", auth((req, user) -> {
            String org = req.param("acceptorg");
            Map<String, Integer> byType = countByType(req.store, d -> inOrg(req.store, d, org));
            int total = 0;
            List<Object> typeItems = new ArrayList<>();
            for (Map.Entry<String, Integer> e : byType.entrySet()) {
                total += e.getValue();
            }
            for (Map.Entry<String, Integer> e : byType.entrySet()) {
                Map<String, Object> item = statItem(dicName(req.store, "cv_lztypedesc", e.getKey()), e.getValue(), total);
                item.put("statisticalcode", e.getKey());
                typeItems.add(item);
            }
            List<Object> groupItems = new ArrayList<>();
            for (Map<String, String> o : req.store.where("orgs", "orgtype", "DBT")) {
                String g = o.get("ucml_organizeoid");
                int n = 0;
                for (int c : countByType(req.store, d -> g.equals(d.get("ucml_divisionoid")) && inOrg(req.store, d, org)).values()) {
                    n += c;
                }
                Map<String, Object> item = statItem(o.get("orgname"), n, total);
                item.put("statisticalcode", g);
                groupItems.add(item);
            }
            List<Object> groups = new ArrayList<>();
            groups.add(zh("type", "按履职类型", typeItems));
            groups.add(zh("group", "按代表团", groupItems));
            Map<String, Object> reply = ok("dataList", groups);
            reply.put("period", period(req.store, "periodname"));
            reply.put("sumtotal", "" + total);
            return reply;
        }));
    }

    private static void fill(Map<String, Integer> counts, List<Object> list, List<Object> draw) {
        int total = 0;
        for (int c : counts.values()) {
            total += c;
        }
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            list.add(statItem(e.getKey(), e.getValue(), total));
            if (e.getValue() > 0) {
                draw.add(statItem(e.getKey(), e.getValue(), total));
            }
        }
    }

    private static Map<String, Object> zh(String code, String title, List<Object> items) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("statisticalcode", code);
        g.put("statisticaltitle", title);
        g.put("dataListb", items);
        return g;
    }

    // ---------------------------------------------------------------- proposals (建议): ProposalApi.do / ProposalDetailApi.do

    private static final String[] PROPOSAL_ITEM = {"npcProposalTitle", "npcProposalProcessState", "createTime", "npcProposalName",
            "npcPgaMode", "npcPgaModeName", "sponsorName", "orgName", "npcPsStandardFirstNames", "npcProposalGn"};

    private static int proposalId(Req req) {
        JsonObject body = req.json();
        return num(str(body, body.has("id") ? "id" : "npcOpeationId"));
    }

    private static Map<String, String> proposalRow(Store store, int id) {
        return store.find("proposals", "id", "" + id);
    }

    private static Map<String, Object> proposalItem(Map<String, String> p) {
        Map<String, Object> item = pick(p, PROPOSAL_ITEM);
        item.put("id", num(p.get("id")));
        return item;
    }

    /** Whether the user may see the proposal: office staff see all, a deputy his own and the ones he seconds. */
    private static boolean visible(Store store, Map<String, String> p, Map<String, String> user) {
        return !isDeputy(user) || user.get("usr_login").equals(p.get("userLogin")) || seconds(store, p, user);
    }

    private static boolean seconds(Store store, Map<String, String> p, Map<String, String> user) {
        Map<String, String> me = store.find("proposal_seconders", "usr_login", user.get("usr_login"));
        for (String id : (p.get("secondedId") == null ? "" : p.get("secondedId")).split(",")) {
            if (me != null && id.equals(me.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether a comma list filter (empty = any) holds the value. */
    private static boolean among(String filter, String value) {
        if (filter.isEmpty()) {
            return true;
        }
        for (String f : filter.split(",")) {
            if (f.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a comma list filter (empty = any) holds the column of one of a proposal's rows in table (its replies, evaluations). */
    private static boolean anyAmong(Store store, String table, Map<String, String> p, String column, String filter) {
        boolean match = filter.isEmpty();
        for (Map<String, String> r : store.where(table, "proposalId", p.get("id"))) {
            match |= among(filter, r.get(column));
        }
        return match;
    }

    private static List<Map<String, String>> units(Store store, Map<String, String> p, String round) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> u : store.where("proposal_units", "proposalId", p.get("id"))) {
            if (round == null || round.equals(u.get("round"))) {
                rows.add(u);
            }
        }
        return rows;
    }

    /** The row of a proposal's table for the unit asked for (dptId), or its first unit. */
    private static Map<String, String> forUnit(Store store, String table, Map<String, String> p, String dptId) {
        Map<String, String> first = null;
        for (Map<String, String> r : store.where(table, "proposalId", p.get("id"))) {
            if (dptId.isEmpty() || dptId.equals(r.get("dptId"))) {
                first = first == null ? r : first;
            }
        }
        return first;
    }

    private static String keywordName(Store store, String code) {
        Map<String, String> k = store.find("pkeywords", "npcKeywordCode", code);
        return k == null ? "" : k.get("npcKeywordName");
    }

    private static int year(Map<String, String> p) {
        return num(p.get("createTime").substring(0, 4));
    }

    private static Map<String, Object> keyword(Map<String, String> k) {
        Map<String, Object> out = pick(k, new String[]{"npcKeywordName", "npcKeywordCode"}, "npcKeywordPid", "npcKeywordGrade");
        out.put("id", num(k.get("id")));
        return out;
    }

    private static Map<String, Object> reply(Object result) {
        return ok("result", result);
    }

    private static void registerProposal(StubServer s) {
        s.on(PA + "GetKeyWord", proposal((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> k : req.store.where("pkeywords", "npcKeywordGrade", "1")) {
                rows.add(keyword(k));
            }
            return reply(rows);
        }));
        // the keyword groups under a top keyword, each with its keywords
        s.on(PA + "GetKeyWordChild", proposal((req, user) -> {
            List<Object> groups = new ArrayList<>();
            for (Map<String, String> g : req.store.where("pkeywords", "npcKeywordPid", str(req.json(), "keyPid"))) {
                Map<String, Object> group = keyword(g);
                List<Object> children = new ArrayList<>();
                for (Map<String, String> c : req.store.where("pkeywords", "npcKeywordPid", g.get("id"))) {
                    Map<String, Object> child = keyword(c);
                    child.put("child", new ArrayList<>());
                    children.add(child);
                }
                group.put("child", children);
                groups.add(group);
            }
            return reply(groups);
        }));
        // what a new proposal starts with: session, lead deputy, today
        s.on(PA + "GetCreateData", proposal((req, user) -> {
            if (!isDeputy(user)) {
                return result(false, "只有代表可以提出建议");
            }
            Map<String, String> d = deputyByUser(req.store, user.get("ucml_useroid"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("createTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
            data.put("npcProposalName", user.get("personname"));
            data.put("npcDeputiesId", num(d == null ? "" : d.getOrDefault("proposalDeputiesId", "")));
            data.put("npcFallDueName", period(req.store, "session"));
            data.put("npcProposalCalssify", period(req.store, "sitting"));
            data.put("npcProposalCalssifyName", "1".equals(period(req.store, "sitting")) ? "大会期间" : "闭会期间");
            return reply(data);
        }));
        s.on(PA + "GetDeputies", proposal((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> g : req.store.table("proposal_deputies")) {
                Map<String, Object> r = pick(g, new String[]{"npcDeputiesName"});
                r.put("id", num(g.get("id")));
                r.put("countNumber", req.store.where("proposal_seconders", "deputiesId", g.get("id")).size());
                rows.add(r);
            }
            return reply(rows);
        }));
        s.on(PA + "GetSeconders", proposal((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> p : req.store.where("proposal_seconders", "deputiesId", str(req.json(), "deputies"))) {
                if (!p.get("usr_login").equals(user.get("usr_login"))) {
                    Map<String, Object> r = pick(p, new String[]{"personnelHeagimg", "personnelName", "deputiesName"});
                    r.put("id", num(p.get("id")));
                    r.put("userId", num(p.get("userId")));
                    rows.add(r);
                }
            }
            return reply(rows);
        }));
        // flag 0: no proposal has this title yet; 1: one has (the screen asks before sending)
        s.on(PA + "IsNameExist", proposal((req, user) -> {
            String title = str(req.json(), "tit").trim();
            if (title.isEmpty()) {
                Map<String, Object> r = result(true, "");
                r.put("flag", 2);
                r.put("error", "建议标题不能为空");
                return r;
            }
            Map<String, Object> r = result(true, "");
            boolean exists = req.store.find("proposals", "npcProposalTitle", title) != null;
            r.put("flag", exists ? 1 : 0);
            r.put("error", exists ? "已存在标题为“" + title + "”的建议，是否继续提交？" : "");
            return r;
        }));
        s.on(PA + "UpdateProposal", proposal((req, user) -> {
            JsonObject b = req.json();
            if (!isDeputy(user)) {
                return result(false, "只有代表可以提出建议");
            }
            if (str(b, "npcProposalTitle").trim().isEmpty() || str(b, "npcProposalContent").trim().isEmpty()) {
                return result(false, "建议标题和内容不能为空");
            }
            int max = 0;
            int gn = 0;
            for (Map<String, String> p : req.store.table("proposals")) {
                max = Math.max(max, num(p.get("id")));
                gn = Math.max(gn, num(p.get("npcProposalGn")));
            }
            Map<String, String> d = deputyByUser(req.store, user.get("ucml_useroid"));
            Map<String, String> p = row("id", "" + (max + 1), "userLogin", user.get("usr_login"),
                    "npcProposalGn", "" + (gn + 1), "npcProposalProcessState", "待交办", "npcPgaMode", "", "npcPgaModeName", "",
                    "sponsorName", "", "npcPsStandardFirstNames", "", "npcFallDueName", period(req.store, "session"), "npcIsVip", "0",
                    "orgName", d == null ? "" : d.get("orgname_dbt"), "npcDeputiesId", d == null ? "" : d.getOrDefault("proposalDeputiesId", ""));
            for (String k : new String[]{"npcProposalCategory", "npcProposalTitle", "npcProposalName", "secondedId", "npcProposalKeyword",
                    "npcProposalContent", "npcProposalOpiinion", "npcProposalOpiinionContent", "npcProposalMode", "npcProposalYear",
                    "npcProposalCommunicate", "npcProposalAnswer", "createTime", "npcProposalCalssify", "npcProposalLinkMan"}) {
                p.put(k, str(b, k));
            }
            if (p.get("createTime").length() < 10) {
                p.put("createTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
            }
            req.store.insert("proposals", p);
            req.store.insert("proposal_logs", row("proposalId", p.get("id"), "id", UUID.randomUUID().toString().substring(0, 6),
                    "createTime", now(), "npcOlContent", user.get("personname") + "提出建议"));
            return result(true, "提交成功");
        }));
        s.on(PA + "GetProposalList", proposal((req, user) -> {
            JsonObject b = req.json();
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> p : req.store.table("proposals")) {
                boolean unitMatch = str(b, "companyId").isEmpty();
                for (Map<String, String> u : units(req.store, p, null)) {
                    unitMatch |= among(str(b, "companyId"), u.get("code"));
                }
                int gnValue = num(p.get("npcProposalGn"));
                if (visible(req.store, p, user) && unitMatch
                        && (!"1".equals(str(b, "isMy")) || user.get("usr_login").equals(p.get("userLogin")))
                        && (str(b, "query").isEmpty() || p.get("npcProposalTitle").contains(str(b, "query")))
                        && (among(str(b, "ztc"), p.get("npcProposalCategory")) || among(str(b, "ztc"), p.get("npcProposalKeyword")))
                        && among(str(b, "cblx"), p.get("npcPgaMode")) && among(str(b, "npcIsVip"), p.get("npcIsVip"))
                        && anyAmong(req.store, "proposal_replies", p, "npc_REPLY_STANDARD", str(b, "answerType"))
                        && anyAmong(req.store, "proposal_evals", p, "npc_REPLY_RATE_RESULT", str(b, "myd"))
                        && among(str(b, "blnd"), "" + year(p))
                        && (str(b, "minGn").isEmpty() || gnValue >= num(str(b, "minGn")))
                        && (str(b, "maxGn").isEmpty() || gnValue <= num(str(b, "maxGn")))) {
                    rows.add(p);
                }
            }
            String sort = str(b, "sort");
            if (!sort.isEmpty()) {
                String column = sort.startsWith("NpcProposalGn") ? "npcProposalGn" : "createTime";
                rows.sort((x, y) -> column.equals("npcProposalGn")
                        ? Integer.compare(num(x.get(column)), num(y.get(column))) : x.get(column).compareTo(y.get(column)));
                if (sort.endsWith("DESC")) {
                    Collections.reverse(rows);
                }
            }
            int limit = Math.max(1, num(str(b, "limit")));
            int start = Math.max(1, num(str(b, "start")));
            List<Object> page = new ArrayList<>();
            for (int i = (start - 1) * limit; i < Math.min(rows.size(), start * limit); i++) {
                page.add(proposalItem(rows.get(i)));
            }
            Map<String, Object> r = reply(page);
            r.put("totalCount", rows.size());
            r.put("totalPage", (rows.size() + limit - 1) / limit);
            return r;
        }));
        // the filter groups of the list
        s.on(PA + "GetParams", proposal((req, user) -> {
            Map<String, Object> r = result(true, "");
            int maxGn = 0;
            List<Object> years = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Map<String, String> p : req.store.table("proposals")) {
                maxGn = Math.max(maxGn, num(p.get("npcProposalGn")));
                if (!seen.contains("" + year(p))) {
                    seen.add("" + year(p));
                    years.add(row("name", year(p) + "年", "code", "" + year(p)));
                }
            }
            List<Object> units = new ArrayList<>();
            for (Map<String, String> o : req.store.table("proposal_orgs")) {
                units.add(row("name", o.get("name"), "code", o.get("code")));
            }
            List<Object> ztc = new ArrayList<>();
            for (Map<String, String> k : req.store.where("pkeywords", "npcKeywordGrade", "2")) {
                ztc.add(row("name", k.get("npcKeywordName"), "code", k.get("npcKeywordCode")));
            }
            r.put("maxGn", maxGn);
            r.put("isMy", isDeputy(user) ? list(row("name", "全部", "code", "0"), row("name", "我的", "code", "1")) : new ArrayList<>());
            r.put("myd", list(row("name", "满意", "code", "1"), row("name", "基本满意", "code", "2"), row("name", "不满意", "code", "3")));
            r.put("answerType", list(row("name", "A类", "code", "1"), row("name", "B类", "code", "2"), row("name", "C类", "code", "3")));
            r.put("cblx", list(row("name", "单办", "code", "1"), row("name", "主协办", "code", "2")));
            r.put("companyId", units);
            r.put("ztc", ztc);
            r.put("npcIsVip", list(row("name", "全部", "code", ""), row("name", "重点建议", "code", "1")));
            r.put("blnd", years);
            return r;
        }));
        // the handling units for the filter drawer's unit list
        s.on(PA + "GetDptListAPP", proposal((req, user) -> {
            JsonObject b = req.json();
            int limit = Math.max(1, num(str(b, "limit")));
            int start = Math.max(1, num(str(b, "start")));
            List<Map<String, String>> all = req.store.table("proposal_orgs");
            List<Object> rows = new ArrayList<>();
            for (int i = (start - 1) * limit; i < Math.min(all.size(), start * limit); i++) {
                rows.add(row("name", all.get(i).get("name"), "code", all.get(i).get("code")));
            }
            return reply(rows);
        }));
        // the handling units of a proposal with their handling state
        s.on(PA + "GetOrgTypeDetail", proposal((req, user) -> {
            Map<String, String> p = proposalRow(req.store, proposalId(req));
            if (p == null || !visible(req.store, p, user)) {
                return result(false, "建议不存在");
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> u : units(req.store, p, null)) {
                Map<String, String> o = req.store.find("proposal_orgs", "code", u.get("code"));
                rows.add(row("npcDeputiesName", u.get("name"), "npcPsTypeName", u.get("type"),
                        "npcPsStateName", "1".equals(u.get("done")) ? "已办结" : "办理中",
                        "npcNdabLiaisonName", o == null ? "" : o.get("liaison"), "npcNdabLiaisonTel", o == null ? "" : o.get("tel")));
            }
            return reply(rows);
        }));
        // the detail tabs: detail always, then replies, evaluation (the proposer and the office) and the log
        s.on(PA + "GetAllView", proposal((req, user) -> {
            Map<String, String> p = proposalRow(req.store, proposalId(req));
            if (p == null || !visible(req.store, p, user)) {
                return result(false, "建议不存在");
            }
            List<Object> tabs = new ArrayList<>();
            tabs.add(menu(1, "建议内容", "GetProposalDetail"));
            if (!req.store.where("proposal_replies", "proposalId", p.get("id")).isEmpty()) {
                tabs.add(menu(2, "办理答复", "GetProposalReply"));
                if (!isDeputy(user) || user.get("usr_login").equals(p.get("userLogin"))) {
                    tabs.add(menu(4, "满意度评价", "GetProposalEvaluate"));
                }
            }
            tabs.add(menu(6, "办理日志", "GetProposalLog"));
            return reply(tabs);
        }));
        s.on(PA + "GetProposalDetail", proposal((req, user) -> {
            Map<String, String> p = proposalRow(req.store, proposalId(req));
            if (p == null || !visible(req.store, p, user)) {
                return result(false, "建议不存在");
            }
            Map<String, Object> d = pick(p, new String[]{"npcProposalTitle", "createTime", "npcProposalName", "npcProposalGn",
                    "npcProposalContent", "npcProposalOpiinion", "npcProposalOpiinionContent", "npcProposalMode", "npcProposalYear",
                    "npcFallDueName", "npcVipCompanyName", "npcVipName", "npcVipLinkman"}, "npcIsVip", "npcProposalCommunicate", "npcProposalAnswer");
            d.put("id", num(p.get("id")));
            d.put("npcKeywordName", keywordName(req.store, p.get("npcProposalKeyword")));
            d.put("npcProposalCategoryName", keywordName(req.store, p.get("npcProposalCategory")));
            d.put("npcDeputiesName", p.get("orgName"));
            d.put("npcProposalCalssifyName", "1".equals(p.get("npcProposalCalssify")) ? "大会期间" : "闭会期间");
            d.put("npcProposalOpiinionName", "1".equals(p.get("npcProposalOpiinion")) ? "公开" : "不公开");
            d.put("npcIsVipName", "1".equals(p.get("npcIsVip")) ? "是" : "否");
            d.put("npcProposalTel", p.get("npcProposalLinkMan"));
            List<String> names = new ArrayList<>();
            for (String id : (p.get("secondedId") == null ? "" : p.get("secondedId")).split(",")) {
                Map<String, String> sec = id.isEmpty() ? null : req.store.find("proposal_seconders", "userId", id);
                if (sec != null) {
                    names.add(sec.get("personnelName"));
                }
            }
            d.put("sencondedName", String.join("、", names));
            return reply(d);
        }));
        for (String round : new String[]{"", "Again"}) {
            String number = round.isEmpty() ? "1" : "2";
            s.on(PA + "GetSpoinsorDpt" + round, proposal((req, user) -> unitList(req, user, number)));
            s.on(PA + "GetEvaluateDpt" + round, proposal((req, user) -> unitList(req, user, number)));
        }
        s.on(PA + "GetProposalReply", proposal((req, user) -> {
            Map<String, String> p = proposalRow(req.store, proposalId(req));
            if (p == null || !visible(req.store, p, user)) {
                return result(false, "建议不存在");
            }
            Map<String, String> r = forUnit(req.store, "proposal_replies", p, str(req.json(), "dptId"));
            List<Object> rows = new ArrayList<>();
            if (r != null) {
                Map<String, Object> out = new LinkedHashMap<>(r);
                out.remove("proposalId");
                out.remove("dptId");
                out.put("npc_REPLY_STANDARD", num(r.get("npc_REPLY_STANDARD")));
                rows.add(out);
            }
            return reply(rows);
        }));
        s.on(PA + "GetProposalEvaluate", proposal((req, user) -> {
            Map<String, String> p = proposalRow(req.store, proposalId(req));
            if (p == null || !visible(req.store, p, user)) {
                return result(false, "建议不存在");
            }
            Map<String, String> e = forUnit(req.store, "proposal_evals", p, str(req.json(), "dptId"));
            List<Object> rows = new ArrayList<>();
            if (e != null) {
                rows.add(evaluation(e));
            }
            return reply(rows);
        }));
        // the proposer rates how a unit handled it (once)
        s.on(PA + "UpdateEvaluate", proposal((req, user) -> {
            JsonObject b = req.json();
            Map<String, String> e = req.store.find("proposal_evals", "id", str(b, "id"));
            Map<String, String> p = e == null ? null : req.store.find("proposals", "id", e.get("proposalId"));
            if (p == null || !user.get("usr_login").equals(p.get("userLogin"))) {
                return result(false, "只有建议提出人可以评价");
            }
            if (num(e.get("npc_REPLY_RATE_RESULT")) != 0) {
                return result(false, "已评价，不能重复评价");
            }
            String[] names = {"", "满意", "基本满意", "不满意"};
            int rate = num(str(b, "npcReplyRateResult"));
            int attitude = num(str(b, "npcReplyRateAttitude"));
            if (rate < 1 || rate > 3 || attitude < 1 || attitude > 3) {
                return result(false, "请选择评价结果");
            }
            e.put("npc_REPLY_RATE_RESULT", "" + rate);
            e.put("npc_REPLY_RATE_RESULT_NAME", names[rate]);
            e.put("npc_REPLY_RATE_ATTITUDE", "" + attitude);
            e.put("npc_REPLY_RATE_ATTITUDE_NAME", names[attitude]);
            e.put("npc_REPLY_EVAL_CONTENT", str(b, "npcReplyEvalContent"));
            e.put("npc_REPLY_RATE_TIME", now());
            req.store.insert("proposal_logs", row("proposalId", p.get("id"), "id", UUID.randomUUID().toString().substring(0, 6),
                    "createTime", now(), "npcOlContent", user.get("personname") + "评价了" + e.get("npc_DEPUTIES_NAME") + "的办理：" + names[rate]));
            return result(true, "评价成功");
        }));
        s.on(PA + "GetProposalLog", proposal((req, user) -> {
            Map<String, String> p = proposalRow(req.store, proposalId(req));
            if (p == null || !visible(req.store, p, user)) {
                return result(false, "建议不存在");
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> l : req.store.where("proposal_logs", "proposalId", p.get("id"))) {
                Map<String, Object> r = pick(l, new String[]{"createTime", "npcOlContent"});
                r.put("id", num(l.get("id")));
                rows.add(r);
            }
            return reply(rows);
        }));
        registerProposalStatistics(s);
    }

    private static Map<String, Object> menu(int code, String name, String data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        m.put("data", data);
        return m;
    }

    @SafeVarargs
    private static List<Object> list(Map<String, String>... rows) {
        return new ArrayList<>(java.util.Arrays.asList(rows));
    }

    private static Object unitList(Req req, Map<String, String> user, String round) {
        Map<String, String> p = proposalRow(req.store, proposalId(req));
        if (p == null || !visible(req.store, p, user)) {
            return result(false, "建议不存在");
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> u : units(req.store, p, round)) {
            rows.add(row("code", u.get("code"), "name", u.get("name")));
        }
        return reply(rows);
    }

    private static final String[] EVAL_INTS = {"npc_PS_ID", "npc_PROPOSAL_ID", "npc_REPLY_STANDARD", "npc_REPLY_INFO_OPEN",
            "npc_REPLY_MODE", "npc_REPLY_RATE_ATTITUDE", "npc_REPLY_RATE_RESULT", "create_USER"};

    private static Map<String, Object> evaluation(Map<String, String> e) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, String> c : e.entrySet()) {
            if (!c.getKey().equals("proposalId") && !c.getKey().equals("dptId")) {
                out.put(c.getKey(), c.getValue());
            }
        }
        out.put("id", num(e.get("id")));
        for (String k : EVAL_INTS) {
            out.put(k, num(e.get(k) == null ? "" : e.get(k)));
        }
        return out;
    }

    private static String percent(int part, int total) {
        return total == 0 ? "0%" : String.format(Locale.ROOT, "%.1f%%", part * 100f / total);
    }

    private static Map<String, Object> totalGroup(Map<String, Integer> counts, int all) {
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", e.getKey());
            item.put("total", e.getValue());
            item.put("per", percent(e.getValue(), all));
            item.put("last", false);
            items.add(item);
        }
        return ok("resultDBJYHZItem", items);
    }

    private static void registerProposalStatistics(StubServer s) {
        // per handling unit (then the sum): total/done, then single, split, lead and assisting handling (count/done each)
        s.on(PDA + "GetCBBLQKB", proposal((req, user) -> {
            String[] kinds = {"单办", "分办", "主办", "协办"};
            List<Object> rows = new ArrayList<>();
            int[] sum = new int[10];
            List<Map<String, String>> orgs = new ArrayList<>(req.store.table("proposal_orgs"));
            orgs.add(row("code", "0", "name", "合计"));
            for (Map<String, String> o : orgs) {
                boolean total = "0".equals(o.get("code"));
                int[] cells = total ? sum : new int[10];
                for (Map<String, String> u : req.store.where("proposal_units", "code", o.get("code"))) {
                    int done = "1".equals(u.get("done")) ? 1 : 0;
                    cells[0]++;
                    cells[1] += done;
                    for (int k = 0; k < kinds.length; k++) {
                        if (kinds[k].equals(u.get("type"))) {
                            cells[2 + 2 * k]++;
                            cells[3 + 2 * k] += done;
                        }
                    }
                }
                List<String> text = new ArrayList<>();
                for (int c = 0; c < cells.length; c++) {
                    text.add("" + cells[c]);
                    sum[c] += total ? 0 : cells[c];
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("npcDeputiesId", num(o.get("code")));
                r.put("npcDeputiesName", o.get("name"));
                r.put("totalString", String.join(",", text));
                rows.add(r);
            }
            return reply(rows);
        }));
        // the summary: proposals by session, by handling type and by handling result
        s.on(PDA + "GetDBJYHZ", proposal((req, user) -> {
            Map<String, Integer> session = new LinkedHashMap<>();
            Map<String, Integer> handling = new LinkedHashMap<>();
            Map<String, Integer> results = new LinkedHashMap<>();
            session.put("大会期间", 0);
            session.put("闭会期间", 0);
            int all = 0;
            for (Map<String, String> p : req.store.table("proposals")) {
                all++;
                session.merge("1".equals(p.get("npcProposalCalssify")) ? "大会期间" : "闭会期间", 1, Integer::sum);
                handling.merge(p.get("npcPgaModeName").isEmpty() ? "待交办" : p.get("npcPgaModeName"), 1, Integer::sum);
                results.merge(p.get("npcPsStandardFirstNames").isEmpty() ? "办理中" : p.get("npcPsStandardFirstNames"), 1, Integer::sum);
            }
            Map<String, Integer> sum = new LinkedHashMap<>();
            sum.put("建议总数", all);
            return reply(list2(totalGroup(sum, all), totalGroup(session, all), totalGroup(handling, all), totalGroup(results, all)));
        }));
        s.on(PA + "GetYearRange", proposal((req, user) -> {
            TreeMap<Integer, Boolean> years = new TreeMap<>(Collections.reverseOrder());
            for (Map<String, String> p : req.store.table("proposals")) {
                years.put(year(p), true);
            }
            List<Object> rows = new ArrayList<>();
            for (int y : years.keySet()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("code", y);
                r.put("name", "" + y);
                rows.add(r);
            }
            return reply(rows);
        }));
        // one year's proposals per keyword group (the pie)
        s.on(PA + "GetKeywordOneByYear", proposal((req, user) -> {
            int y = num(str(req.json(), "year"));
            String[] colors = {"#E57373", "#64B5F6", "#81C784", "#FFB74D", "#BA68C8", "#4DB6AC"};
            Map<String, Integer> counts = new LinkedHashMap<>();
            int total = 0;
            for (Map<String, String> p : req.store.table("proposals")) {
                if (year(p) == y && !p.get("npcProposalCategory").isEmpty()) {
                    counts.merge(p.get("npcProposalCategory"), 1, Integer::sum);
                    total++;
                }
            }
            List<Object> rows = new ArrayList<>();
            int i = 0;
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("color", colors[i++ % colors.length]);
                r.put("icon", "");
                r.put("year", y);
                r.put("totalCount", e.getValue());
                r.put("per", percent(e.getValue(), total));
                r.put("key_CODE", e.getKey());
                r.put("npc_KEYWORD_NAME", keywordName(req.store, e.getKey()));
                rows.add(r);
            }
            Map<String, Object> r = reply(rows);
            r.put("total", total);
            return r;
        }));
        // one year's proposals of a keyword group per keyword
        s.on(PA + "GetKeywordSecondYear", proposal((req, user) -> {
            int y = num(str(req.json(), "year"));
            String group = str(req.json(), "code");
            Map<String, Integer> counts = new LinkedHashMap<>();
            int total = 0;
            for (Map<String, String> p : req.store.table("proposals")) {
                if (year(p) == y && group.equals(p.get("npcProposalCategory"))) {
                    counts.merge(p.get("npcProposalKeyword"), 1, Integer::sum);
                    total++;
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("totalCount", e.getValue());
                r.put("per", percent(e.getValue(), total));
                r.put("npc_KEYWORD_NAME", keywordName(req.store, e.getKey()));
                rows.add(r);
            }
            return reply(rows);
        }));
        s.on(PA + "GetProposalCountByYear", proposal((req, user) -> {
            TreeMap<Integer, Integer> counts = new TreeMap<>();
            for (Map<String, String> p : req.store.table("proposals")) {
                counts.merge(year(p), 1, Integer::sum);
            }
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("proposal_YEAR", e.getKey());
                r.put("proposal_COUNT", e.getValue());
                rows.add(r);
            }
            return reply(rows);
        }));
    }

    @SafeVarargs
    private static List<Object> list2(Map<String, Object>... rows) {
        return new ArrayList<>(java.util.Arrays.asList(rows));
    }

    // ---------------------------------------------------------------- reports (调研 1 / 述职 2)

    private static final String[] REPORT = {"u_inv_mainoid", "typedesc", "title", "content", "issueer", "headportraitpath",
            "issuetime", "u_sys_periodoid", "photopath", "realname"};

    private static Map<String, Object> report(Map<String, String> r, Map<String, String> user) {
        Map<String, Object> out = pick(r, REPORT);
        out.put("iscanedit", user.get("ucml_useroid").equals(r.get("creator")) ? 1 : 0);
        return out;
    }

    private static void registerReport(StubServer s) {
        // the seed reports' pictures (foldertype 1), under the upload folder the app reads them from
        for (Map<String, String> f : s.store.where("report_folders", "foldertype", "1")) {
            HomeEndpoints.pictures(s, f.get("folderpath"), new Color(0xEF6C00));
        }
        s.on(PUB + "get_DbbgList", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            List<Map<String, String>> all = new ArrayList<>(req.store.table("reports"));
            all.sort((a, b) -> b.get("issuetime").compareTo(a.get("issuetime")));
            for (Map<String, String> r : all) {
                if (req.param("typedesc").equals(r.get("typedesc")) && r.get("title").contains(req.param("title"))) {
                    rows.add(report(r, user));
                }
            }
            return page(req, "dataList", rows);
        }));
        s.on(PUB + "get_DbbgInfo", auth((req, user) -> {
            Map<String, String> r = req.store.find("reports", "u_inv_mainoid", req.param("u_inv_mainoid"));
            if (r == null) {
                return result(false, "报告不存在");
            }
            Map<String, Object> reply = result(true, "");
            reply.putAll(report(r, user));
            List<Object> folders = new ArrayList<>();
            for (Map<String, String> f : req.store.where("report_folders", "u_inv_mainoid", r.get("u_inv_mainoid"))) {
                folders.add(pick(f, new String[]{"u_inv_folderoid", "u_inv_mainoid", "folderpath", "foldername", "foldertype", "uploadtime"}));
            }
            reply.put("folderlist", folders);
            return reply;
        }));
        // a new report; its pictures are the uploaded paths in folderlist
        s.on(PUB + "set_DbbgInster", auth((req, user) -> {
            if (req.param("title").trim().isEmpty() || req.param("content").trim().isEmpty()) {
                return result(false, "标题和内容不能为空");
            }
            if (!"1".equals(req.param("typedesc")) && !"2".equals(req.param("typedesc"))) {
                return result(false, "报告类型无效");
            }
            Map<String, String> issuer = deputy(req.store, req.param("issueer"));
            if (issuer == null) {
                return result(false, "请选择报告代表");
            }
            String id = "bg-" + UUID.randomUUID().toString().substring(0, 8);
            req.store.insert("reports", row("u_inv_mainoid", id, "typedesc", req.param("typedesc"), "title", req.param("title"),
                    "content", req.param("content"), "issueer", issuer.get("ucml_useroid"), "realname", issuer.get("personname"),
                    "headportraitpath", issuer.get("headportraitpath"), "issuetime", now(), "u_sys_periodoid", period(req.store, "u_sys_periodoid"),
                    "photopath", "", "creator", user.get("ucml_useroid")));
            for (String path : req.param("folderlist").split(",")) {
                if (!path.isEmpty()) {
                    req.store.insert("report_folders", row("u_inv_folderoid", UUID.randomUUID().toString().substring(0, 8),
                            "u_inv_mainoid", id, "folderpath", path, "foldername", path.substring(path.lastIndexOf('/') + 1),
                            "foldertype", "1", "uploadtime", now()));
                }
            }
            return result(true, "提交成功");
        }));
        s.on(PUB + "set_DbbgDelete", auth((req, user) -> {
            Map<String, String> r = req.store.find("reports", "u_inv_mainoid", req.param("u_inv_mainoid"));
            if (r == null || !user.get("ucml_useroid").equals(r.get("creator"))) {
                return result(false, "只能删除自己提交的报告");
            }
            req.store.table("reports").remove(r);
            req.store.delete("report_folders", "u_inv_mainoid", r.get("u_inv_mainoid"));
            return result(true, "删除成功");
        }));
    }

    // ---------------------------------------------------------------- questionnaires (问卷)

    private static final String[] WENJUAN = {"wenjuanoid", "title", "content", "sponsorunit", "endtime", "issueer", "issuetime", "u_sys_periodoid"};

    private static boolean answered(Store store, String wenjuan, Map<String, String> user) {
        for (Map<String, String> a : store.where("wenjuan_answers", "wenjuanoid", wenjuan)) {
            if (a.get("usr_login").equals(user.get("usr_login"))) {
                return true;
            }
        }
        return false;
    }

    private static List<Map<String, String>> answersOf(Store store, String question, String login) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> a : store.where("wenjuan_answers", "questionid", question)) {
            if (login == null || a.get("usr_login").equals(login)) {
                rows.add(a);
            }
        }
        return rows;
    }

    private static int respondents(Store store, String wenjuan) {
        List<String> who = new ArrayList<>();
        for (Map<String, String> a : store.where("wenjuan_answers", "wenjuanoid", wenjuan)) {
            if (!who.contains(a.get("usr_login"))) {
                who.add(a.get("usr_login"));
            }
        }
        return who.size();
    }

    private static Object wenjuanList(Req req, Map<String, String> user) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> w : req.store.table("wenjuan")) {
            Map<String, Object> r = pick(w, new String[]{"wenjuanoid", "title", "content", "sponsorunit", "endtime"}, "istimeinner");
            r.put("answered", isDeputy(user) && answered(req.store, w.get("wenjuanoid"), user) ? 1 : 0);
            rows.add(r);
        }
        return page(req, "dataList", rows);
    }

    private static Map<String, Object> wenjuanHead(Store store, Map<String, String> w, Map<String, String> user) {
        Map<String, Object> reply = result(true, "");
        reply.putAll(pick(w, WENJUAN, "istimeinner"));
        reply.put("answered", answered(store, w.get("wenjuanoid"), user) ? 1 : 0);
        reply.put("zongrenshu", store.table("rddb").size());
        reply.put("yidarenshu", respondents(store, w.get("wenjuanoid")));
        return reply;
    }

    private static void registerQuestionnaire(StubServer s) {
        s.on(USR + "get_WenjuanList", auth(WorkEndpoints::wenjuanList));
        s.on(MST + "get_WenjuanList", auth(WorkEndpoints::wenjuanList));
        // a questionnaire with the asking deputy's own answers marked
        s.on(USR + "get_WenjuanInfo", auth((req, user) -> {
            Map<String, String> w = req.store.find("wenjuan", "wenjuanoid", req.param("wenjuanoid"));
            if (w == null) {
                return result(false, "问卷不存在");
            }
            Map<String, Object> reply = wenjuanHead(req.store, w, user);
            List<Object> questions = new ArrayList<>();
            for (Map<String, String> q : req.store.where("wenjuan_questions", "wenjuanoid", w.get("wenjuanoid"))) {
                List<Map<String, String>> mine = answersOf(req.store, q.get("questionid"), user.get("usr_login"));
                Map<String, Object> qo = pick(q, new String[]{"questionid", "wenjuanoid", "questionconcent", "answertype"});
                qo.put("answertext", mine.isEmpty() || mine.get(0).get("answertext") == null ? "" : mine.get(0).get("answertext"));
                List<Object> options = new ArrayList<>();
                for (Map<String, String> o : req.store.where("wenjuan_options", "questionid", q.get("questionid"))) {
                    boolean picked = false;
                    for (Map<String, String> a : mine) {
                        picked |= o.get("optionoid").equals(a.get("optionoid"));
                    }
                    Map<String, Object> oo = pick(o, new String[]{"optionoid", "questionid", "wenjuanoid", "loption"});
                    oo.put("isselected", picked ? "1" : "0");
                    options.add(oo);
                }
                qo.put("optionlist", options);
                questions.add(qo);
            }
            reply.put("questionlist", questions);
            return reply;
        }));
        // the answers as one JSON list: [{questionid, answertype, answertext, optionlist: "oid,oid"}]
        s.on(USR + "set_WenjuanAnswer", auth((req, user) -> {
            Map<String, String> w = req.store.find("wenjuan", "wenjuanoid", req.param("wenjuanoid"));
            if (w == null) {
                return result(false, "问卷不存在");
            }
            if (!"1".equals(w.get("istimeinner"))) {
                return result(false, "问卷已结束");
            }
            if (answered(req.store, w.get("wenjuanoid"), user)) {
                return result(false, "您已提交过该问卷");
            }
            JsonArray answers = JsonParser.parseString(req.param("acceptanswerstring")).getAsJsonArray();
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                Map<String, String> q = req.store.find("wenjuan_questions", "questionid", str(a, "questionid"));
                if (q == null || !q.get("wenjuanoid").equals(w.get("wenjuanoid"))) {
                    return result(false, "问题不存在");
                }
                if ("3".equals(q.get("answertype"))) {
                    rows.add(row("wenjuanoid", w.get("wenjuanoid"), "questionid", q.get("questionid"),
                            "usr_login", user.get("usr_login"), "optionoid", "", "answertext", str(a, "answertext")));
                    continue;
                }
                String[] picked = str(a, "optionlist").isEmpty() ? new String[0] : str(a, "optionlist").split(",");
                if (picked.length == 0 || ("1".equals(q.get("answertype")) && picked.length > 1)) {
                    return result(false, "请完成第" + (req.store.where("wenjuan_questions", "wenjuanoid", w.get("wenjuanoid")).indexOf(q) + 1) + "题");
                }
                for (String o : picked) {
                    rows.add(row("wenjuanoid", w.get("wenjuanoid"), "questionid", q.get("questionid"),
                            "usr_login", user.get("usr_login"), "optionoid", o, "answertext", ""));
                }
            }
            if (rows.isEmpty()) {
                return result(false, "请填写问卷");
            }
            for (Map<String, String> r : rows) {
                req.store.insert("wenjuan_answers", r);
            }
            return result(true, "提交成功");
        }));
        // per question: how many answered and how often each option was picked
        s.on(MST + "get_WenjuanInfoTJ", auth((req, user) -> {
            Map<String, String> w = req.store.find("wenjuan", "wenjuanoid", req.param("wenjuanoid"));
            if (w == null) {
                return result(false, "问卷不存在");
            }
            Map<String, Object> reply = wenjuanHead(req.store, w, user);
            reply.put("canswer", num(reply.get("yidarenshu").toString()));
            List<Object> questions = new ArrayList<>();
            for (Map<String, String> q : req.store.where("wenjuan_questions", "wenjuanoid", w.get("wenjuanoid"))) {
                List<Map<String, String>> all = answersOf(req.store, q.get("questionid"), null);
                List<String> who = new ArrayList<>();
                for (Map<String, String> a : all) {
                    if (!who.contains(a.get("usr_login"))) {
                        who.add(a.get("usr_login"));
                    }
                }
                Map<String, Object> qo = pick(q, new String[]{"questionid", "wenjuanoid", "questionconcent", "answertype"});
                qo.put("answertext", "");
                qo.put("answersum", who.size());
                List<Object> options = new ArrayList<>();
                for (Map<String, String> o : req.store.where("wenjuan_options", "questionid", q.get("questionid"))) {
                    int times = 0;
                    for (Map<String, String> a : all) {
                        times += o.get("optionoid").equals(a.get("optionoid")) ? 1 : 0;
                    }
                    Map<String, Object> oo = pick(o, new String[]{"optionoid", "questionid", "loption"});
                    oo.put("selecttimes", "" + times);
                    options.add(oo);
                }
                qo.put("optionlist", options);
                questions.add(qo);
            }
            reply.put("questionlist", questions);
            return reply;
        }));
        // the text answers to one question
        s.on(MST + "get_QustionAnswerTextList", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> a : answersOf(req.store, req.param("questionid"), null)) {
                Map<String, String> u = req.store.find("users", "usr_login", a.get("usr_login"));
                rows.add(row("ucml_contactoid", u == null ? "" : u.get("ucml_contactoid"), "personname", u == null ? "" : u.get("personname"),
                        "headportraitpath", u == null ? "" : u.get("headportraitpath"), "explain", a.get("answertext")));
            }
            return page(req, "dataTable", rows);
        }));
    }

    // ---------------------------------------------------------------- finance oversight (财经监督): documents, PDFs, comments

    private static Map<String, Object> dicItem(Store store, Map<String, String> d) {
        Map<String, Object> item = pick(d, new String[]{"codeid", "codename", "codeorder"});
        List<Object> children = new ArrayList<>();
        for (Map<String, String> c : store.where("finance_dic", "parent", d.get("codeid"))) {
            children.add(dicItem(store, c));
        }
        item.put("childlist", children);
        return item;
    }

    /** A small PDF of the given number of pages, each showing the title. */
    static String pdf(String title, int pages) {
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        int objects = 3 + 2 * pages;
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        String[] bodies = new String[objects + 1];
        bodies[1] = "<< /Type /Catalog /Pages 2 0 R >>";
        bodies[2] = "<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>";
        bodies[3] = "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>";
        for (int i = 0; i < pages; i++) {
            String text = "BT /F1 18 Tf 72 720 Td (" + title.replaceAll("[^A-Za-z0-9 .-]", "") + " - " + (i + 1) + ") Tj ET";
            bodies[4 + 2 * i] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents " + (5 + 2 * i)
                    + " 0 R /Resources << /Font << /F1 3 0 R >> >> >>";
            bodies[5 + 2 * i] = "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream";
        }
        for (int n = 1; n <= objects; n++) {
            offsets.add(out.length());
            out.append(n).append(" 0 obj\n").append(bodies[n]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            out.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        }
        out.append("trailer\n<< /Size ").append(objects + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString();
    }

    private static List<Object> financeComments(Store store, String infoid, Map<String, String> user) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> c : store.where("finance_comments", "infoid", infoid)) {
            Map<String, Object> r = pick(c, new String[]{"id", "commenteroid", "commenttime", "personname", "commentcontent", "headportraitpath"});
            r.put("ismine", c.get("usr_login").equals(user.get("usr_login")) ? "1" : "0");
            rows.add(0, r);
        }
        return rows;
    }

    private static void registerFinance(StubServer s) {
        // the tabs (with their sub types) of one finance module
        s.on(PUB + "get_CZJD_DIC", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> d : req.store.where("finance_dic", "dicid", req.param("dicid"))) {
                if (d.get("parent").isEmpty()) {
                    rows.add(dicItem(req.store, d));
                }
            }
            Map<String, Object> reply = ok("dataList", rows);
            reply.put("dicLevel", "2");
            reply.put("dicSum", rows.size());
            return reply;
        }));
        s.on(PUB + "get_CZJD_yearList", auth((req, user) -> {
            TreeMap<String, Boolean> years = new TreeMap<>(Collections.reverseOrder());
            for (Map<String, String> f : req.store.where("finance_docs", "dicid", req.param("typeid"))) {
                years.put(f.get("year"), true);
            }
            return ok("dataList", new ArrayList<>(years.keySet()));
        }));
        // documents of a module and tab, by sub type, year and title
        s.on(PUB + "get_CZJDList", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> f : req.store.where("finance_docs", "dicid", req.param("typeid"))) {
                if (f.get("tabid").equals(req.param("subtypeid"))
                        && (req.param("type_three").isEmpty() || req.param("type_three").equals(f.get("subtype")))
                        && (req.param("year").isEmpty() || req.param("year").equals(f.get("year")))
                        && f.get("title").contains(req.param("search"))) {
                    rows.add(pick(f, new String[]{"id", "title", "department", "creattime"}));
                }
            }
            return page(req, "dataList", rows);
        }));
        s.on(PUB + "get_CZJDInfo", auth((req, user) -> {
            Map<String, String> f = req.store.find("finance_docs", "id", req.param("infoid"));
            if (f == null) {
                return result(false, "文件不存在");
            }
            Map<String, Object> reply = result(true, "");
            reply.put("filepath", req.server.base() + "files/finance.pdf?id=" + f.get("id"));
            reply.put("isallowcomment", f.get("isallowcomment"));
            reply.put("commentnum", "" + req.store.where("finance_comments", "infoid", f.get("id")).size());
            return reply;
        }));
        s.on("files/finance.pdf", req -> {
            synchronized (req.store) {
                Map<String, String> f = req.store.find("finance_docs", "id", req.param("id"));
                return f == null ? "" : pdf(f.get("id"), Math.max(1, num(f.get("pages"))));
            }
        });
        s.on(PUB + "get_CZJDPinglunList", auth((req, user) -> page(req, "dataTable", financeComments(req.store, req.param("infoid"), user))));
        // add (runtype 1) or delete one's own (0) comment; intValue is the new count
        s.on(PUB + "set_CZJDPinglun", auth((req, user) -> {
            Map<String, String> f = req.store.find("finance_docs", "id", req.param("infoid"));
            if (f == null) {
                return result(false, "文件不存在");
            }
            if ("1".equals(req.param("runtype"))) {
                if (!"1".equals(f.get("isallowcomment"))) {
                    return result(false, "该文件不允许评论");
                }
                if (req.param("commentcontent").trim().isEmpty()) {
                    return result(false, "评论内容不能为空");
                }
                req.store.insert("finance_comments", row("id", UUID.randomUUID().toString().substring(0, 8), "infoid", f.get("id"),
                        "usr_login", user.get("usr_login"), "commenteroid", user.get("ucml_contactoid"), "personname", user.get("personname"),
                        "headportraitpath", user.get("headportraitpath"), "commentcontent", req.param("commentcontent"), "commenttime", now()));
            } else {
                Map<String, String> c = req.store.find("finance_comments", "id", req.param("commentid"));
                if (c == null || !c.get("usr_login").equals(user.get("usr_login"))) {
                    return result(false, "只能删除自己的评论");
                }
                req.store.table("finance_comments").remove(c);
            }
            Map<String, Object> reply = result(true, "1".equals(req.param("runtype")) ? "评论成功" : "删除成功");
            reply.put("intValue", req.store.where("finance_comments", "infoid", f.get("id")).size());
            return reply;
        }));
    }

    // ---------------------------------------------------------------- video conferences (api/func)

    private static final String[] CONFERENCE = {"confId", "thirdConfId", "confName", "confPwd", "startTime", "endTime", "audioEnable",
            "videoEnable", "micAutoEnable", "camaraAutoEnable", "autoRec", "chairman", "chairmanName", "chairmanuserid", "suid", "nickname"};

    /** 1 in progress, 2 ended, 0 not started (times as yyyy-MM-dd HH:mm). */
    private static String started(Map<String, String> c) {
        String time = now();
        if (time.compareTo(c.get("endTime")) > 0) {
            return "2";
        }
        return time.compareTo(c.get("startTime")) >= 0 ? "1" : "0";
    }

    private static List<Map<String, String>> participants(Map<String, String> c) {
        List<Map<String, String>> people = new ArrayList<>();
        String json = c.get("participantsJsonString");
        if (json == null || json.isEmpty()) {
            return people;
        }
        for (JsonElement g : JsonParser.parseString(json).getAsJsonArray()) {
            JsonElement users = g.getAsJsonObject().get("userlist");
            for (JsonElement u : users == null ? new JsonArray() : users.getAsJsonArray()) {
                people.add(row("group", str(g.getAsJsonObject(), "id"), "userid", str(u.getAsJsonObject(), "userid"),
                        "realname", str(u.getAsJsonObject(), "realname")));
            }
        }
        return people;
    }

    private static boolean takesPart(Store store, Map<String, String> c, Map<String, String> user) {
        if (user.get("ucml_contactoid").equals(c.get("userid")) || user.get("ucml_useroid").equals(c.get("chairmanuserid"))
                || user.get("ucml_contactoid").equals(c.get("chairmanuserid"))) {
            return true;
        }
        for (Map<String, String> p : participants(c)) {
            Map<String, String> d = deputy(store, p.get("userid"));
            if (d != null && d.get("ucml_contactoid").equals(user.get("ucml_contactoid"))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> conferenceItem(Map<String, String> c) {
        Map<String, Object> item = pick(c, CONFERENCE);
        item.put("hasStarted", started(c));
        return item;
    }

    private static void registerConference(StubServer s) {
        // api/func/checkuser, the conference account, is VideoEndpoints'
        // the conferences a user created or takes part in, newest first; pageindex counts from 1
        s.on(FUNC + "conference_list", conference((req, user) -> {
            List<Map<String, String>> mine = new ArrayList<>();
            for (Map<String, String> c : req.store.table("conferences")) {
                if (takesPart(req.store, c, user)) {
                    mine.add(c);
                }
            }
            mine.sort((a, b) -> b.get("startTime").compareTo(a.get("startTime")));
            int index = Math.max(1, num(req.param("pageindex")));
            int size = Math.max(1, num(req.param("pagecount")));
            List<Object> rows = new ArrayList<>();
            for (int i = (index - 1) * size; i < Math.min(mine.size(), index * size); i++) {
                rows.add(conferenceItem(mine.get(i)));
            }
            Map<String, Object> reply = ok("data", rows);
            reply.put("pageindex", index);
            return reply;
        }));
        s.on(FUNC + "conference_detail", conference((req, user) -> {
            Map<String, String> c = req.store.find("conferences", "confId", req.param("confId"));
            if (c == null || !takesPart(req.store, c, user)) {
                return result(false, "会议不存在");
            }
            Map<String, Object> data = conferenceItem(c);
            data.put("startType", c.get("startType"));
            data.put("chairmanDepartmentId", c.get("chairmanDepartmentId"));
            List<String> names = new ArrayList<>();
            for (Map<String, String> p : participants(c)) {
                names.add(p.get("realname"));
            }
            data.put("usernamelist", String.join("，", names));
            return ok("data", data);
        }));
        // create (no confId) or change (one's own) conference
        s.on(FUNC + "conference_create", conference((req, user) -> {
            if (isDeputy(user)) {
                return result(false, "无创建会议的权限");
            }
            if (req.param("confName").trim().isEmpty() || req.param("startTime").isEmpty() || req.param("endTime").isEmpty()) {
                return result(false, "请填写会议主题和时间");
            }
            if (req.param("startTime").compareTo(req.param("endTime")) > 0) {
                return result(false, "结束时间不能早于开始时间");
            }
            String suid = req.store.find("conf_tokens", "token", req.param("token")).get("suid");
            Map<String, String> c;
            if (req.param("confId").isEmpty()) {
                int max = 80000000;
                for (Map<String, String> other : req.store.table("conferences")) {
                    max = Math.max(max, num(other.get("confId")));
                }
                c = req.store.insert("conferences", row("confId", "" + (max + 1), "thirdConfId", "" + (max + 1), "suid", suid,
                        "userid", user.get("ucml_contactoid"), "nickname", user.get("personname")));
            } else {
                c = req.store.find("conferences", "confId", req.param("confId"));
                if (c == null || !suid.equals(c.get("suid"))) {
                    return result(false, "只能修改自己创建的会议");
                }
            }
            for (String k : new String[]{"confName", "confPwd", "startTime", "endTime", "startType", "audioEnable", "videoEnable",
                    "micAutoEnable", "camaraAutoEnable", "autoRec", "chairmanDepartmentId", "participantsJsonString"}) {
                c.put(k, req.param(k));
            }
            Map<String, String> chairman = deputy(req.store, req.param("userid"));
            c.put("chairmanuserid", chairman == null ? user.get("ucml_useroid") : chairman.get("ucml_contactoid"));
            c.put("chairmanName", chairman == null ? user.get("personname") : chairman.get("personname"));
            c.put("chairman", c.get("chairmanuserid"));
            return result(true, req.param("confId").isEmpty() ? "会议创建成功" : "会议修改成功");
        }));
        s.on(FUNC + "conference_delete", conference((req, user) -> {
            Map<String, String> c = req.store.find("conferences", "confId", req.param("confId"));
            String suid = req.store.find("conf_tokens", "token", req.param("token")).get("suid");
            if (c == null || !suid.equals(c.get("suid"))) {
                return result(false, "只能删除自己创建的会议");
            }
            req.store.table("conferences").remove(c);
            return result(true, "删除成功");
        }));
        // the participants grouped as they were chosen
        s.on(FUNC + "conference_userlist", conference((req, user) -> {
            Map<String, String> c = req.store.find("conferences", "confId", req.param("confId"));
            if (c == null) {
                return result(false, "会议不存在");
            }
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, String> p : participants(c)) {
                Map<String, Object> g = groups.computeIfAbsent(p.get("group"), k -> {
                    Map<String, Object> n = new LinkedHashMap<>();
                    n.put("id", k);
                    n.put("userlist", new ArrayList<Object>());
                    return n;
                });
                @SuppressWarnings("unchecked")
                List<Object> people = (List<Object>) g.get("userlist");
                people.add(row("userid", p.get("userid"), "realname", p.get("realname")));
                g.put("sum", "" + people.size());
            }
            return ok("data", new ArrayList<>(groups.values()));
        }));
    }
}
