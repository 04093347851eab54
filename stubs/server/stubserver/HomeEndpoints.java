/*
 * Stand-in web API (see StubServer): what the start, login (SMS check, password), home, news, sign-in,
 * deputy directory, rankings, live, profile, memo and help screens call. Every reply is computed from
 * the store (seed/home.json and the users of seed/login.json); writes change it.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import static stubserver.LoginEndpoints.result;

/**
 * Registers the handlers of the web API on a StubServer and computes every reply from the store
 * held by each request. Each handler returns a map built from result(true/false, message), with
 * extra keys that the app's screens read. Routes that change the store run while holding a lock on
 * req.store. Most routes are wrapped by auth, so they need a signed-in user; a few are open or use
 * byLogin. register must be called after the store is loaded, because registerHome reads the
 * festival and news tables when it runs.
 */
public class HomeEndpoints {

    /**
     * Route prefixes: shared calls, login calls, the deputy's calls and the office's calls. Every
     * route name is a prefix joined to a method name.
     */
    private static final String PUB = "interface_public.asmx/";
    private static final String LGN = "interface_login.asmx/";
    private static final String USR = "interface_user.asmx/";
    private static final String MST = "interface_master.asmx/";
    /**
     * Source of the random six-digit SMS codes. It is only used inside a lock on the store.
     */
    private static final Random RANDOM = new Random();

    /** A handler that runs only for a signed-in user (usr_login + logintoken). */
    interface UserHandler {
        Object handle(Req req, Map<String, String> user) throws Exception;
    }

    /**
     * Looks up the signed-in user first and refuses the call with a "login expired" failure when
     * there is none. Otherwise it runs the handler while holding a lock on the store, so that the
     * handler's reads and writes of several tables are not interleaved with another request's.
     */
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

    /** For the calls the app sends without a logintoken (the like): the user its usr_login names. */
    private static StubServer.Handler byLogin(UserHandler h) {
        // The lookup and the handler run under the same lock. A usr_login that matches no user row
        // gives a "user does not exist" failure, and the handler never runs.
        return req -> {
            synchronized (req.store) {
                Map<String, String> user = req.store.find("users", "usr_login", req.param("usr_login"));
                return user == null ? result(false, "用户不存在") : h.handle(req, user);
            }
        };
    }

    /** Registers the same handler under interface_user (deputy) and interface_master (office). */
    private static void both(StubServer s, String method, UserHandler h) {
        // Each prefix gets its own auth wrapper around the same handler, so both routes behave the
        // same way. Whether the caller is a deputy or an office user is decided inside the handler
        // from the user's usertype, not from the route.
        s.on(USR + method, auth(h));
        s.on(MST + method, auth(h));
    }

    /**
     * Timestamps for comments, alerts and memos are written as minute-precision text in the JVM's
     * default time zone.
     */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * Any text that does not parse counts as 0, and so does a null: Integer.parseInt throws
     * NumberFormatException for it, which is a RuntimeException. For example, "12" gives 12, while
     * "", "abc" and a missing column all give 0.
     */
    private static int num(String value) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The named columns of a row; columns listed in ints go out as numbers. */
    private static Map<String, Object> pick(Map<String, String> row, String[] keys, String... ints) {
        // The LinkedHashMap keeps the keys columns first, then the ints columns, in the order
        // given. A column missing from the row goes out as null when listed in keys and as 0 when
        // listed in ints. If a name is in both lists, the number wins, because it is put last.
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, row.get(k));
        }
        for (String k : ints) {
            out.put(k, num(row.get(k)));
        }
        return out;
    }

    /** A page (pageindex counts from 0, 30 rows) of a reply list under the given name. */
    private static Map<String, Object> page(Req req, String name, List<?> rows) {
        // A negative or unparsable pageindex becomes page 0. A missing pagesize means 30 rows, but
        // an unparsable one gives 0 and therefore an empty page.
        int index = Math.max(0, num(req.param("pageindex")));
        int size = req.param("pagesize").isEmpty() ? 30 : num(req.param("pagesize"));
        Map<String, Object> reply = result(true, "");
        reply.put("dataPageIndex", index);
        // Both bounds are clamped to the list size, so a page past the end comes out empty instead
        // of throwing. Example with 75 rows and size 30: page 2 gives subList(60, 75), which is 15
        // rows; page 3 gives subList(75, 75), which is empty.
        reply.put(name, rows.subList(Math.min(rows.size(), index * size), Math.min(rows.size(), (index + 1) * size)));
        return reply;
    }

    private static boolean isDeputy(Map<String, String> user) {
        // A usertype of "1" marks a deputy. Any other value, including a missing one, is treated
        // as the office.
        return "1".equals(user.get("usertype"));
    }

    // ---------------------------------------------------------------- login: SMS check and password

    private static void registerLogin(StubServer s) {
        // Refuses a phone number that no user has bound. It then deletes any earlier code for that
        // phone before inserting the new one, so there is at most one pending code per phone.
        s.on(LGN + "set_PassowrdSend", req -> {
            synchronized (req.store) {
                if (req.store.find("users", "mobilephone", req.param("phonecode")) == null) {
                    return result(false, "该手机号未绑定用户");
                }
                req.store.delete("sms_codes", "phonecode", req.param("phonecode"));
                Map<String, String> code = new LinkedHashMap<>();
                code.put("phonecode", req.param("phonecode"));
                code.put("yanzhengtype", req.param("yanzhengtype"));
                // The code is zero-padded to six digits. For example, a random value of 4217
                // becomes "004217".
                code.put("checkcode", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
                // The code starts out unverified. set_PassowrdRefer marks it, and
                // set_PassowrdReset checks the mark.
                code.put("verified", "0");
                req.store.insert("sms_codes", code);
                return result(true, "验证码已发送");
            }
        });
        s.on(LGN + "set_PassowrdRefer", req -> {
            synchronized (req.store) {
                Map<String, String> code = req.store.find("sms_codes", "phonecode", req.param("phonecode"));
                // The code row is kept after a successful check, so that the reset call that
                // follows can still find it by phone.
                if (code == null || !code.get("checkcode").equals(req.param("checkcode"))) {
                    return result(false, "验证码错误");
                }
                code.put("verified", "1");
                return result(true, "验证成功");
            }
        });
        s.on(LGN + "set_PassowrdReset", req -> {
            synchronized (req.store) {
                Map<String, String> code = req.store.find("sms_codes", "phonecode", req.param("phonecode"));
                Map<String, String> user = req.store.find("users", "mobilephone", req.param("phonecode"));
                // A reset needs a code for this phone that was marked verified, plus a user bound
                // to the same mobile number. Deleting the code afterwards means one SMS check
                // allows one reset.
                if (code == null || !"1".equals(code.get("verified")) || user == null) {
                    return result(false, "请先完成短信验证");
                }
                user.put("password", req.param("passwordnew"));
                req.store.delete("sms_codes", "phonecode", req.param("phonecode"));
                return result(true, "密码已重置");
            }
        });
        s.on(LGN + "set_PassowrdEdit", auth((req, user) -> {
            // Changing the password needs the old one. The new password is written onto the user
            // map that auth handed over.
            if (!user.get("password").equals(req.param("passwordold"))) {
                return result(false, "原密码错误");
            }
            user.put("password", req.param("passwordnew"));
            return result(true, "密码修改成功");
        }));
        s.on(LGN + "get_AppEdition", req -> {
            synchronized (req.store) {
                List<Map<String, String>> rows = req.store.table("app_edition");
                if (rows.isEmpty()) {
                    return result(false, "暂无版本信息");
                }
                Map<String, Object> reply = result(true, "");
                // Only the first app_edition row is used. activepath is then replaced by the same
                // path prefixed with the server's base address; this put must come after putAll or
                // the plain path would remain.
                reply.putAll(pick(rows.get(0), new String[]{"activeeditionname", "activetitle", "activecontext", "activepath", "lapseeditionname"}));
                reply.put("activepath", req.server.base() + rows.get(0).get("activepath"));
                return reply;
            }
        });
        s.on(LGN + "get_HelpList", req -> {
            synchronized (req.store) {
                List<Object> rows = new ArrayList<>();
                for (Map<String, String> r : req.store.table("help")) {
                    rows.add(pick(r, new String[]{"u_help_ydoid", "title", "issuetime"}));
                }
                // Help entries go out as a page of summaries in store order. The text itself comes
                // from get_HelpInfo.
                return page(req, "dataList", rows);
            }
        });
        s.on(LGN + "get_HelpInfo", req -> {
            synchronized (req.store) {
                Map<String, String> help = req.store.find("help", "u_help_ydoid", req.param("u_help_ydoid"));
                if (help == null) {
                    return result(false, "帮助内容不存在");
                }
                Map<String, Object> reply = result(true, "");
                reply.put("content", help.get("content"));
                return reply;
            }
        });
    }

    // ---------------------------------------------------------------- home: menu, banner, counters

    private static void registerHome(StubServer s) {
        // Builds the menu for the user's usertype. Rows marked menu "1" go into objectmenulist1
        // and all other rows into objectmenulist2. The reply also carries the festival band taken
        // from the first festival row.
        s.on(PUB + "get_userPower150", auth((req, user) -> {
            Map<String, Object> reply = result(true, "");
            String timelog = "";
            List<Object> m4 = new ArrayList<>();
            List<Object> grid = new ArrayList<>();
            for (Map<String, String> r : req.store.where("user_power", "usertype", user.get("usertype"))) {
                Map<String, Object> item = pick(r, new String[]{"title", "key", "icon", "menuid"});
                ("1".equals(r.get("menu")) ? m4 : grid).add(item);
                // Keeps the timelog that sorts last by String.compareTo, starting from "". For
                // example, rows with "b" and "a" give "b". When there are no rows, it stays "".
                timelog = r.get("timelog").compareTo(timelog) > 0 ? r.get("timelog") : timelog;
            }
            // "0" tells the app that the menu has not changed since the timelog it sent, and "1"
            // that it should refresh.
            reply.put("nemurefresh", timelog.equals(req.param("timelog")) ? "0" : "1");
            reply.put("timelog", timelog);
            // Assumes the festival table has at least one row; get(0) throws on an empty list.
            Map<String, String> festival = req.store.table("festival").get(0);
            reply.put("specialShow", festival.get("specialShow"));
            reply.put("specialURL", req.server.base() + festival.get("specialURL"));
            reply.put("specialIcon", req.server.base() + festival.get("specialIcon"));
            reply.put("objectmenulist1", m4);
            reply.put("objectmenulist2", grid);
            return reply;
        }));
        // the festival page and its band image, at the addresses the seed's festival record names
        Map<String, String> festival = s.store.table("festival").get(0);
        // The route paths are read from the seed once, when routes are registered. The page text
        // reads the same festival map on every request.
        s.on(festival.get("specialURL"), req -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + festival.get("title")
                + "</title></head><body><h1>" + festival.get("title") + "</h1><p>" + festival.get("content") + "</p></body></html>");
        s.on(festival.get("specialIcon"), req -> solid(720, 160, new Color(0xC62828), festival.get("specialIcon")));
        // the pictures of the seed's news (the banner's among them), under the upload folder the app reads them from
        for (Map<String, String> r : s.store.table("news")) {
            // Picture routes exist only for news present at registration time. News inserted later
            // get no picture route from here.
            pictures(s, r.get("firstphoto"), new Color(0x1565C0));
        }
        s.on(PUB + "get_newsLunbo_1_1_2", auth((req, user) -> {
            List<Object> banner = new ArrayList<>();
            // The banner holds every news row with lunbo "1", in store order.
            for (Map<String, String> r : req.store.where("news", "lunbo", "1")) {
                banner.add(news(req.store, r, user));
            }
            List<Object> groups = new ArrayList<>();
            for (Map<String, String> tab : req.store.table("news_tabs")) {
                List<Object> latest = new ArrayList<>();
                // Only the first three news of each tab's type, in store order, are kept. The loop
                // still walks the rest without adding them.
                for (Map<String, String> r : req.store.where("news", "newstablenametype", tab.get("tabtype"))) {
                    if (latest.size() < 3) {
                        latest.add(news(req.store, r, user));
                    }
                }
                Map<String, Object> group = pick(tab, new String[]{"tabshowname", "tabobjname", "tabtype", "typedesc"});
                group.put("dataList_news", latest);
                groups.add(group);
            }
            Map<String, Object> reply = result(true, "");
            reply.put("dataList", banner);
            reply.put("dataList_cv", groups);
            return reply;
        }));
        both(s, "get_HomepageM4", (req, user) -> {
            Map<String, Object> reply = result(true, "");
            Map<String, String> me = req.store.find("rddb", "ucml_contactoid", user.get("ucml_contactoid"));
            int invited = 0;
            for (Map<String, String> a : req.store.table("huodong_attendee")) {
                // For an office user every attendee row counts. For a deputy only his own
                // invitations count. For example, 5 attendee rows, 2 of them the deputy's, give 2
                // for the deputy and 5 for the office.
                invited += !isDeputy(user) || a.get("ucml_contactoid").equals(user.get("ucml_contactoid")) ? 1 : 0;
            }
            int total = 0;
            for (Map<String, String> d : req.store.table("rddb")) {
                total += num(d.get("lvzhi"));
            }
            // For the office this is the number of to-do entries (0 to 2), not a count of
            // activities. For example, 4 unfinished activities and no records awaiting audit give
            // 1.
            reply.put("huodongsum", isDeputy(user) ? invited : todo(req.store).size());
            reply.put("denglupaiming", me == null ? 0 : rank(req.store, me, "denglu"));
            // The sum over all deputies is shown only when the user has no rddb row of his own.
            // Otherwise the user's own count is shown.
            reply.put("lvzhiallsum", me == null ? total : num(me.get("lvzhi")));
            reply.put("lvzhipaiming", me == null ? 0 : rank(req.store, me, "lvzhi"));
            return reply;
        });
        s.on(PUB + "get_AlertLog", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> r : req.store.where("alerts", "usr_login", user.get("usr_login"))) {
                // Inserting at index 0 reverses store order, so the alert inserted last comes
                // first.
                rows.add(0, pick(r, new String[]{"intid", "alerttype", "alerttitle", "alertsource", "cdatec", "isreaded"}));
            }
            Map<String, Object> reply = page(req, "dataList", rows);
            // The unread count covers all of the user's alerts, not just the page returned.
            reply.put("sumnotread", unread(req.store, user));
            return reply;
        }));
        s.on(PUB + "set_AlertLogIsRead", auth((req, user) -> {
            boolean found = false;
            for (Map<String, String> r : req.store.where("alerts", "usr_login", user.get("usr_login"))) {
                // The intid "all" marks every alert of the user as read. If the user has no alerts
                // at all, even "all" gets the "message does not exist" failure.
                if ("all".equals(req.param("intid")) || r.get("intid").equals(req.param("intid"))) {
                    r.put("isreaded", "1");
                    found = true;
                }
            }
            if (!found) {
                return result(false, "消息不存在");
            }
            Map<String, Object> reply = result(true, "");
            reply.put("intValue", unread(req.store, user));
            return reply;
        }));
        s.on(MST + "get_Daibantixing", auth((req, user) -> {
            Map<String, Object> reply = result(true, "");
            reply.put("dataTable", todo(req.store));
            return reply;
        }));
        both(s, "get_lvzhipaiming", (req, user) -> {
            // Ranks deputies by duty count. huodongsum is a fixed 0, and both lvzhiallsum and
            // lvzhisum carry the user's own count, or 0 when the user has no rddb row.
            Map<String, Object> reply = page(req, "dataTable", ranking(req.store, "lvzhi"));
            Map<String, String> me = req.store.find("rddb", "ucml_contactoid", user.get("ucml_contactoid"));
            reply.put("lvzhipaiming", me == null ? 0 : rank(req.store, me, "lvzhi"));
            reply.put("lvzhiallsum", me == null ? 0 : num(me.get("lvzhi")));
            reply.put("lvzhisum", me == null ? 0 : num(me.get("lvzhi")));
            reply.put("huodongsum", 0);
            return reply;
        });
        both(s, "get_denglupaiming", (req, user) -> {
            // The same ranking is built on the denglu column, so the row fields named lvzhi* carry
            // login counts here.
            Map<String, Object> reply = page(req, "dataTable", ranking(req.store, "denglu"));
            Map<String, String> me = req.store.find("rddb", "ucml_contactoid", user.get("ucml_contactoid"));
            reply.put("denglupaiming", me == null ? 0 : rank(req.store, me, "denglu"));
            reply.put("dengluallsum", me == null ? 0 : num(me.get("denglu")));
            return reply;
        });
    }

    /** A picture drawn in one colour, as a JPEG for a .jpg path, else as a PNG. */
    static byte[] solid(int width, int height, Color color, String path) throws Exception {
        // TYPE_INT_RGB has no alpha channel, which the JPEG writer accepts. The whole picture is
        // filled with the one colour.
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, path.endsWith(".jpg") ? "JPEG" : "PNG", out);
        return out.toByteArray();
    }

    /** Answers each picture of a comma-separated list at upload/<its path> with a solid picture. */
    static void pictures(StubServer s, String list, Color color) {
        // A null list registers nothing, and empty items are skipped. For example, "a.jpg,,b.png"
        // registers two routes: a 640×360 JPEG and a 640×360 PNG.
        for (String path : list == null ? new String[0] : list.split(",")) {
            if (!path.isEmpty()) {
                s.on("upload/" + path, req -> solid(640, 360, color, path));
            }
        }
    }

    private static int unread(Store store, Map<String, String> user) {
        int n = 0;
        for (Map<String, String> r : store.where("alerts", "usr_login", user.get("usr_login"))) {
            // Any isreaded other than "1", including a missing one, counts as unread.
            n += "1".equals(r.get("isreaded")) ? 0 : 1;
        }
        return n;
    }

    /** Office to-do list: activities not finished (HDTX) and submitted duty records waiting for audit (LZSH, condition 2). */
    private static List<Object> todo(Store store) {
        int activities = 0;
        for (Map<String, String> h : store.table("huodong")) {
            // Every activity whose condition is not "2" counts as not finished.
            activities += "2".equals(h.get("condition")) ? 0 : 1;
        }
        int records = 0;
        for (Map<String, String> r : store.table("lvzhi")) {
            records += "2".equals(r.get("condition")) ? 1 : 0;
        }
        List<Object> rows = new ArrayList<>();
        String[][] items = {{"活动提醒", "" + activities, "HDTX"}, {"履职审核", "" + records, "LZSH"}};
        for (String[] item : items) {
            // An entry is listed only when its count is above zero, and the count goes out as
            // text. For example, 3 activities with 1 finished give one HDTX row with watingsum
            // "2"; the LZSH row is left out when no record has condition "2".
            if (num(item[1]) > 0) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("watingtitle", item[0]);
                row.put("watingsum", item[1]);
                row.put("pagefoward", item[2]);
                rows.add(row);
            }
        }
        return rows;
    }

    /** 1-based place of a deputy by the count in column, most first. */
    private static int rank(Store store, Map<String, String> me, String column) {
        // Place is one more than the number of deputies with a strictly higher count, so ties
        // share a place. For example, with counts 5, 3, 3 and 1, both 3s are 2nd and the 1 is 4th.
        int place = 1;
        for (Map<String, String> d : store.table("rddb")) {
            place += num(d.get(column)) > num(me.get(column)) ? 1 : 0;
        }
        return place;
    }

    private static List<Object> ranking(Store store, String column) {
        List<Map<String, String>> sorted = new ArrayList<>(store.table("rddb"));
        // Sorts by count, highest first. List.sort is stable, so deputies with equal counts keep
        // their store order.
        sorted.sort((a, b) -> num(b.get(column)) - num(a.get(column)));
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> d : sorted) {
            Map<String, Object> row = pick(d, new String[]{"personname", "headportraitpath", "orgname_dbt"});
            row.put("contactoid", d.get("ucml_contactoid"));
            row.put("lvzhiallsum", num(d.get(column)));
            // The rank is recomputed by a full scan for each row, so the listed place matches
            // rank, ties included. The same value goes out under both lvzhiallpaixu and intpx.
            row.put("lvzhiallpaixu", rank(store, d, column));
            row.put("intpx", rank(store, d, column));
            rows.add(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------- news

    private static final String[] NEWS = {"newstablename", "newsmainoid", "typedesc", "title", "issueunit", "content",
            "issueer", "issuetime", "source", "firstvideo", "firstphoto", "isvideo"};

    private static boolean has(Store store, String table, Map<String, String> user, String newsmainoid) {
        // A mark belongs to the user when a row for this newsmainoid has the same usr_login.
        for (Map<String, String> r : store.where(table, "newsmainoid", newsmainoid)) {
            if (r.get("usr_login").equals(user.get("usr_login"))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> news(Store store, Map<String, String> r, Map<String, String> user) {
        // visittimes goes out as a number. affirm goes out as "1"/"0" text and iscollect as a 1/0
        // number, as each is put below.
        Map<String, Object> item = pick(r, NEWS, "visittimes");
        if ("cv_inform".equals(r.get("newstablenametype")) && "3".equals(r.get("typedesc"))) {
            // a notice (通报) shows visittimes as the number who confirmed it
            item.put("visittimes", store.where("news_confirm", "newsmainoid", r.get("newsmainoid")).size());
        }
        item.put("affirm", has(store, "news_confirm", user, r.get("newsmainoid")) ? "1" : "0");
        item.put("iscollect", has(store, "news_collect", user, r.get("newsmainoid")) ? 1 : 0);
        return item;
    }

    private static Map<String, String> newsRow(Req req) {
        Map<String, String> r = req.store.find("news", "newsmainoid", req.param("newsmainoid"));
        // The request must name both the news id and the table it belongs to. A matching id under
        // another newstablename is treated as not found.
        return r != null && r.get("newstablename").equals(req.param("newstablename")) ? r : null;
    }

    /** Adds (runtype 1) or removes (runtype 0) the user's mark in table; replies the new count in intValue. */
    private static Object mark(Req req, Map<String, String> user, String table) {
        Map<String, String> r = newsRow(req);
        if (r == null) {
            return result(false, "信息不存在");
        }
        boolean marked = has(req.store, table, user, r.get("newsmainoid"));
        // runtype "1" inserts only when the user has no mark yet, so repeated likes or collects do
        // not add rows. runtype "0" removes every row this user has for the news. Any other
        // runtype changes nothing but still returns the count.
        if ("1".equals(req.param("runtype")) && !marked) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("newsmainoid", r.get("newsmainoid"));
            row.put("newstablename", r.get("newstablename"));
            row.put("usr_login", user.get("usr_login"));
            req.store.insert(table, row);
        } else if ("0".equals(req.param("runtype"))) {
            // Edits, in place, the list that store.table returns, which is how the removal reaches
            // the store.
            req.store.table(table).removeIf(m -> m.get("newsmainoid").equals(r.get("newsmainoid"))
                    && m.get("usr_login").equals(user.get("usr_login")));
        }
        Map<String, Object> reply = result(true, "");
        // intValue is the count after the change, taken over all users.
        reply.put("intValue", req.store.where(table, "newsmainoid", r.get("newsmainoid")).size());
        return reply;
    }

    private static void registerNews(StubServer s) {
        s.on(PUB + "get_DicByName", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> r : req.store.where("dic", "dicid", req.param("dicid"))) {
                rows.add(pick(r, new String[]{"codeid", "codename", "codevalueoid"}));
            }
            Map<String, Object> reply = result(true, "");
            reply.put("dataList", rows);
            return reply;
        }));
        s.on(PUB + "get_NewsList", auth((req, user) -> {
            String type = req.param("typedesc");
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> r : req.store.where("news", "newstablenametype", req.param("newstablenametype"))) {
                // An empty typedesc or "-1" selects every type. An empty title matches every row,
                // because String.contains("") is true.
                if ((type.isEmpty() || type.equals("-1") || type.equals(r.get("typedesc")))
                        && r.get("title").contains(req.param("title"))) {
                    rows.add(news(req.store, r, user));
                }
            }
            return page(req, "dataList", rows);
        }));
        s.on(PUB + "get_collectNewsList", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            // Collected news are listed in the order they were collected. Collects whose news row
            // no longer exists are skipped.
            for (Map<String, String> c : req.store.where("news_collect", "usr_login", user.get("usr_login"))) {
                Map<String, String> r = req.store.find("news", "newsmainoid", c.get("newsmainoid"));
                if (r != null) {
                    rows.add(news(req.store, r, user));
                }
            }
            return page(req, "dataList", rows);
        }));
        s.on(PUB + "get_newsInfo", auth((req, user) -> {
            Map<String, String> r = newsRow(req);
            if (r == null) {
                return result(false, "信息不存在");
            }
            // The visit count is raised before the reply is built, so the reply already shows this
            // visit. For a notice, news() replaces it with the confirmation count.
            r.put("visittimes", "" + (num(r.get("visittimes")) + 1));
            Map<String, Object> reply = result(true, "");
            reply.putAll(news(req.store, r, user));
            reply.put("collectsum", req.store.where("news_collect", "newsmainoid", r.get("newsmainoid")).size());
            reply.put("sumzan", req.store.where("news_zan", "newsmainoid", r.get("newsmainoid")).size());
            reply.put("iszan", has(req.store, "news_zan", user, r.get("newsmainoid")) ? 1 : 0);
            reply.put("sumpling", req.store.where("news_comment", "newsmainoid", r.get("newsmainoid")).size());
            return reply;
        }));
        s.on(PUB + "set_NewsCollect", auth((req, user) -> mark(req, user, "news_collect")));
        // Liking goes through byLogin, so it needs only usr_login and no logintoken.
        s.on(PUB + "set_newsDianzan", byLogin((req, user) -> mark(req, user, "news_zan")));
        s.on(PUB + "set_NewsConfirm", auth((req, user) -> {
            Map<String, String> r = newsRow(req);
            if (r == null) {
                return result(false, "信息不存在");
            }
            // Confirming is idempotent: a second confirm by the same user adds no row but still
            // succeeds.
            if (!has(req.store, "news_confirm", user, r.get("newsmainoid"))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("newsmainoid", r.get("newsmainoid"));
                row.put("usr_login", user.get("usr_login"));
                req.store.insert("news_confirm", row);
            }
            return result(true, "已确认");
        }));
        s.on(PUB + "get_newsPinglunList", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> c : req.store.where("news_comment", "newsmainoid", req.param("newsmainoid"))) {
                Map<String, Object> row = pick(c, new String[]{"commenteroid", "u_news_commenteroid", "commenttime", "personname",
                        "commentcontent", "headportraitpath"});
                row.put("inmine", c.get("usr_login").equals(user.get("usr_login")) ? "1" : "0");
                // Newest comments come first. inmine is "1" on the caller's own comments.
                rows.add(0, row);
            }
            Map<String, Object> reply = page(req, "dataTable", rows);
            // intValue is the total number of comments, not the size of the page.
            reply.put("intValue", rows.size());
            return reply;
        }));
        s.on(PUB + "set_newsPinglun", auth((req, user) -> {
            Map<String, String> r = newsRow(req);
            if (r == null) {
                return result(false, "信息不存在");
            }
            // runtype "1" adds a comment and refuses blank text. Any other runtype deletes the
            // comment named by u_news_commenteroid, but only if it is the caller's own.
            if ("1".equals(req.param("runtype"))) {
                if (req.param("commentcontent").trim().isEmpty()) {
                    return result(false, "评论内容不能为空");
                }
                Map<String, String> c = new LinkedHashMap<>();
                c.put("u_news_commenteroid", UUID.randomUUID().toString());
                c.put("commenteroid", user.get("ucml_contactoid"));
                c.put("newsmainoid", r.get("newsmainoid"));
                c.put("usr_login", user.get("usr_login"));
                c.put("personname", user.get("personname"));
                c.put("headportraitpath", user.get("headportraitpath"));
                c.put("commentcontent", req.param("commentcontent"));
                c.put("commenttime", now());
                req.store.insert("news_comment", c);
            } else {
                req.store.table("news_comment").removeIf(c -> c.get("u_news_commenteroid").equals(req.param("u_news_commenteroid"))
                        && c.get("usr_login").equals(user.get("usr_login")));
            }
            Map<String, Object> reply = result(true, "");
            reply.put("intValue", req.store.where("news_comment", "newsmainoid", r.get("newsmainoid")).size());
            return reply;
        }));
        s.on(PUB + "get_NewsAttendeeList", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> d : req.store.table("rddb")) {
                boolean confirmed = false;
                for (Map<String, String> c : req.store.where("news_confirm", "newsmainoid", req.param("newsmainoid"))) {
                    // A deputy counts as confirmed when any confirmation of this news carries his
                    // usr_login.
                    confirmed |= c.get("usr_login").equals(d.get("usr_login"));
                }
                // affirm "1" lists those who confirmed and "0" those who did not. Any other value
                // lists no one.
                if ((confirmed ? "1" : "0").equals(req.param("affirm"))) {
                    Map<String, Object> row = pick(d, new String[]{"personname", "mobilephone", "headportraitpath"});
                    row.put("attendeeeroid", d.get("ucml_contactoid"));
                    row.put("affirm", confirmed ? "1" : "0");
                    row.put("dbtname", d.get("orgname_dbt"));
                    rows.add(row);
                }
            }
            return page(req, "dataTable", rows);
        }));
        s.on(PUB + "get_NewsListdbdhxqB", auth((req, user) -> {
            // The reply uses the first detail row of this news with the requested typedesc.
            for (Map<String, String> d : req.store.where("dhzn_detail", "newsmainoid", req.param("newsmainoid"))) {
                if (d.get("typedesc").equals(req.param("typedesc"))) {
                    Map<String, Object> reply = result(true, "");
                    reply.put("content", d.get("content"));
                    return reply;
                }
            }
            return result(false, "暂无内容");
        }));
        s.on("upload/periodical", req -> {
            synchronized (req.store) {
                Map<String, String> f = req.store.find("files", "name", req.param("name"));
                // A name with no file row gives an empty body, not a failure reply.
                return f == null ? "" : f.get("content");
            }
        });
    }

    // ---------------------------------------------------------------- sign-in

    private static final String[] HUODONG = {"u_activity_mainoid", "title", "typedesc", "addr", "starttime", "endtime",
            "applyendtime", "condition", "content", "xianshizt", "orgdept", "u_sys_periodoid", "sys_createdby"};

    /**
     * The deputies of an activity that a list (qingdaotype) asks for: invited ones that are 0 absent,
     * 1 signed in, 2 or 3 all invited; 4 those signed up (huodong_signup).
     */
    private static List<Map<String, String>> attendees(Store store, String activity, String type) {
        // Sign-up rows come straight from huodong_signup. The other types filter the invitation
        // rows by qiandao, so type "1" matches qiandao "1" and a type such as "5" matches only
        // rows with that exact value.
        if ("4".equals(type)) {
            return store.where("huodong_signup", "u_activity_mainoid", activity);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> a : store.where("huodong_attendee", "u_activity_mainoid", activity)) {
            if ("2".equals(type) || "3".equals(type) || a.get("qiandao").equals(type)) {
                rows.add(a);
            }
        }
        return rows;
    }

    /** A PNG of the QR code holding this text, as the sign-in scan reads it. */
    private static byte[] qrcode(String text) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The QR matrix is 240×240 pixels and is written out as a PNG.
        MatrixToImageWriter.writeToStream(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240), "PNG", png);
        return png.toByteArray();
    }

    private static void registerSign(StubServer s) {
        // the QR images the scan reads: an event's code holds its u_activity_mainoid, a deputy's his ucml_useroid
        s.on("upload/qrcode/huodong.png", req -> {
            synchronized (req.store) {
                Map<String, String> h = req.store.find("huodong", "u_activity_mainoid", req.param("id"));
                // The id parameter selects the activity. An unknown id gives an empty body instead
                // of an image.
                return h == null ? "" : qrcode(h.get("u_activity_mainoid"));
            }
        });
        s.on("upload/qrcode/rddb.png", req -> {
            synchronized (req.store) {
                Map<String, String> d = req.store.find("rddb", "ucml_useroid", req.param("id"));
                return d == null ? "" : qrcode(d.get("ucml_useroid"));
            }
        });
        s.on(PUB + "set_huodongQiandao", auth((req, user) -> {
            Map<String, String> h = req.store.find("huodong", "u_activity_mainoid", req.param("u_activity_mainoid"));
            if (h == null) {
                return result(false, "二维码无效，未找到该活动");
            }
            Map<String, Object> reply = result(true, "");
            Map<String, String> me = null;
            // The invitee is chosen by the ucml_useroid parameter, not by the signed-in user. If
            // several invitation rows match, the last one wins.
            for (Map<String, String> a : attendees(req.store, h.get("u_activity_mainoid"), "2")) {
                me = a.get("ucml_useroid").equals(req.param("ucml_useroid")) ? a : me;
            }
            if (me == null) {
                reply.put("missionresult", "0");
                reply.put("missionresultstring", "不在本次活动的邀请名单中，签到失败");
            } else if ("1".equals(me.get("qiandao"))) {
                reply.put("missionresult", "2");
                reply.put("missionresultstring", "已签到，无需重复签到");
            } else {
                me.put("qiandao", "1");
                reply.put("missionresult", "1");
                reply.put("missionresultstring", "签到成功");
            }
            reply.put("title", h.get("title"));
            reply.put("starttime", h.get("starttime"));
            // Counted after the update, so a fresh sign-in is already included in the number.
            reply.put("allsumattended", "" + attendees(req.store, h.get("u_activity_mainoid"), "1").size());
            return reply;
        }));
        s.on(MST + "get_HuodongList", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> h : req.store.table("huodong")) {
                // An empty condition or typedesc matches any value. An empty title matches every
                // activity.
                if ((req.param("condition").isEmpty() || req.param("condition").equals(h.get("condition")))
                        && (req.param("typedesc").isEmpty() || req.param("typedesc").equals(h.get("typedesc")))
                        && h.get("title").contains(req.param("title"))) {
                    Map<String, Object> row = pick(h, HUODONG);
                    // attendeesum counts everyone invited and attendefsum those signed in, both as
                    // numbers.
                    row.put("attendeesum", attendees(req.store, h.get("u_activity_mainoid"), "2").size());
                    row.put("attendefsum", attendees(req.store, h.get("u_activity_mainoid"), "1").size());
                    rows.add(row);
                }
            }
            return page(req, "dataList", rows);
        }));
        s.on(PUB + "get_HuodongInfo_1_2_0", auth((req, user) -> {
            Map<String, String> h = req.store.find("huodong", "u_activity_mainoid", req.param("u_activity_mainoid"));
            if (h == null) {
                return result(false, "活动不存在");
            }
            Map<String, Object> reply = result(true, "");
            // The whole activity row is copied into the reply first, so the puts that follow
            // override any stored column of the same name.
            reply.putAll(h);
            // typedesczw falls back to the plain typedesc when the row has no typedesczw column.
            reply.put("typedesczw", h.containsKey("typedesczw") ? h.get("typedesczw") : h.get("typedesc"));
            Map<String, String> me = null;
            for (Map<String, String> a : attendees(req.store, h.get("u_activity_mainoid"), "2")) {
                me = a.get("ucml_contactoid").equals(user.get("ucml_contactoid")) ? a : me;
            }
            boolean signedUp = false;
            for (Map<String, String> su : req.store.where("huodong_signup", "u_activity_mainoid", h.get("u_activity_mainoid"))) {
                signedUp |= su.get("ucml_contactoid").equals(user.get("ucml_contactoid"));
            }
            // isyingyao and isbaoming go out as 1/0 numbers, while isqiandao goes out as "1"/"0"
            // text.
            reply.put("isyingyao", me != null ? 1 : 0);
            reply.put("isqiandao", me != null && "1".equals(me.get("qiandao")) ? "1" : "0");
            reply.put("isbaoming", signedUp ? 1 : 0);
            reply.put("isparticipation", num(h.get("isparticipation")));
            reply.put("participationsum", num(h.get("participationsum")));
            // the counts go out as the text the screens show and test ("0人": no list to open)
            reply.put("allsumattendee", attendees(req.store, h.get("u_activity_mainoid"), "2").size() + "人");
            reply.put("allsumattended", attendees(req.store, h.get("u_activity_mainoid"), "1").size() + "人");
            reply.put("allsumattendout", attendees(req.store, h.get("u_activity_mainoid"), "0").size() + "人");
            // Type "3" selects every invitation, the same as type "2" above, and type "4" counts
            // sign-ups.
            reply.put("attendeesum", attendees(req.store, h.get("u_activity_mainoid"), "3").size() + "人");
            reply.put("attendefsum", attendees(req.store, h.get("u_activity_mainoid"), "4").size() + "人");
            return reply;
        }));
        s.on(MST + "get_RddbList_forhuodong_Div", auth((req, user) -> {
            Map<String, Map<String, String>> groups = new LinkedHashMap<>();
            for (Map<String, String> a : attendees(req.store, req.param("u_activity_mainoid"), req.param("qingdaotype"))) {
                Map<String, String> d = req.store.find("rddb", "ucml_contactoid", a.get("ucml_contactoid"));
                // Groups the requested attendees by their deputy's division, in the order
                // divisions are first seen. renshu grows from num(null), which is 0, so the first
                // member makes it "1".
                Map<String, String> g = groups.computeIfAbsent(d.get("ucml_divisionoid"), k -> new LinkedHashMap<>());
                g.put("ucml_divisionoid", d.get("ucml_divisionoid"));
                g.put("orgname_dbt", d.get("orgname_dbt"));
                g.put("renshu", "" + (num(g.get("renshu")) + 1));
            }
            Map<String, Object> reply = result(true, "");
            reply.put("dataTable", new ArrayList<>(groups.values()));
            return reply;
        }));
        s.on(MST + "get_RddbList_forhuodong_bydiv", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> a : attendees(req.store, req.param("u_activity_mainoid"), req.param("qingdaotype"))) {
                Map<String, String> d = req.store.find("rddb", "ucml_contactoid", a.get("ucml_contactoid"));
                // An empty division filter matches all divisions, and an empty name matches
                // everyone.
                if ((req.param("chaxun_divisionoid").isEmpty() || req.param("chaxun_divisionoid").equals(d.get("ucml_divisionoid")))
                        && d.get("personname").contains(req.param("personname"))) {
                    Map<String, Object> row = deputy(d);
                    // issignin comes from the attendee row. Sign-up rows have no qiandao, so they
                    // give 0.
                    row.put("issignin", num(a.get("qiandao")));
                    rows.add(row);
                }
            }
            return page(req, "dataTable", rows);
        }));
        s.on(MST + "set_sendalert", auth((req, user) -> {
            // An alertid that names no activity still sends the alerts, but with an empty title
            // after the prefix.
            Map<String, String> h = req.store.find("huodong", "u_activity_mainoid", req.param("alertid"));
            int sent = 0;
            // Contact ids that match no deputy are skipped. The call fails only when none of the
            // ids matched.
            for (String contact : req.param("contactoidlist").split(",")) {
                Map<String, String> d = req.store.find("rddb", "ucml_contactoid", contact);
                if (d == null) {
                    continue;
                }
                Map<String, String> alert = new LinkedHashMap<>();
                alert.put("intid", UUID.randomUUID().toString());
                alert.put("usr_login", d.get("usr_login"));
                alert.put("alerttype", "1");
                alert.put("alerttitle", "签到提醒：" + (h == null ? "" : h.get("title")));
                // The source text joins the sender's name with the alerttype and alertlogo
                // parameters, exactly as they were sent.
                alert.put("alertsource", user.get("personname") + "（" + req.param("alerttype") + "/" + req.param("alertlogo") + "）");
                alert.put("cdatec", now());
                alert.put("isreaded", "0");
                req.store.insert("alerts", alert);
                sent++;
            }
            return sent > 0 ? result(true, "提醒已发送") : result(false, "请选择提醒的代表");
        }));
    }

    // ---------------------------------------------------------------- deputy directory and profile

    private static final String[] RDDB = {"u_sys_periodoid", "usr_login", "personname", "sex", "lnation", "birthday", "party",
            "worktime", "record", "profession", "cardid", "education", "organization", "presentoccupation", "orgname_dbt", "islr", "islocked",
            "homeaddress", "mobilephone", "ucml_contactoid", "headportraitpath", "zzeducation", "professionstructure"};

    private static Map<String, Object> deputy(Map<String, String> d) {
        // These are the directory fields of a deputy, used by the lists and searches below.
        return pick(d, new String[]{"personname", "ucml_contactoid", "ucml_divisionoid", "ucml_organizeoid", "mobilephone",
                "orgname_dbt", "orgname_rdjg", "headportraitpath", "rongyunid"});
    }

    private static void registerDirectory(StubServer s) {
        s.on(MST + "get_OrgList", auth((req, user) -> orgs(req, "DBT")));
        s.on(MST + "get_orgDepartList", auth((req, user) -> orgs(req, "RDJG")));
        s.on(MST + "get_RddbListDBXX_1_1_1", auth((req, user) -> {
            // runtype "RDJG" selects deputies by organisation, and any other value selects them by
            // division.
            String column = "RDJG".equals(req.param("runtype")) ? "ucml_organizeoid" : "ucml_divisionoid";
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> d : req.store.where("rddb", column, req.param("acceptorgid"))) {
                rows.add(deputy(d));
            }
            return page(req, "dataList", rows);
        }));
        s.on(MST + "get_RddbListDBXXbynameorphone_1_2_0", auth((req, user) -> {
            String key = req.param("nameorphone");
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> d : req.store.table("rddb")) {
                // An empty search key returns no rows rather than all deputies. Otherwise, a match
                // in either the name or the mobile number lists the deputy.
                if (!key.isEmpty() && (d.get("personname").contains(key) || d.get("mobilephone").contains(key))) {
                    rows.add(deputy(d));
                }
            }
            return page(req, "dataList", rows);
        }));
        s.on(PUB + "get_RddbInfo_1_1_1", auth((req, user) -> {
            // The own profile screen sends the user id in this field, the directory the contact id.
            Map<String, String> d = req.store.find("rddb", "ucml_contactoid", req.param("ucml_contactoid"));
            // If no deputy has that contact id, the same value is tried as a ucml_useroid.
            d = d != null ? d : req.store.find("rddb", "ucml_useroid", req.param("ucml_contactoid"));
            if (d == null) {
                return result(false, "代表信息不存在");
            }
            Map<String, Object> reply = result(true, "");
            reply.putAll(pick(d, RDDB));
            // Points at the rddb.png QR route, with this deputy's ucml_useroid as the id that
            // route looks up.
            reply.put("qrcode", "qrcode/rddb.png?id=" + d.get("ucml_useroid"));
            return reply;
        }));
        s.on(USR + "set_DaibiaoInfo", auth((req, user) -> {
            Map<String, String> d = req.store.find("rddb", "ucml_contactoid", user.get("ucml_contactoid"));
            // A profile with an edit awaiting audit is locked. A user without a deputy row is
            // refused with the same message.
            if (d == null || "1".equals(d.get("islocked"))) {
                return result(false, "资料正在审核中，暂不能修改");
            }
            JsonObject info = JsonParser.parseString(req.param("acceptUserInfo")).getAsJsonObject();
            Map<String, String> alter = new LinkedHashMap<>();
            alter.put("u_contact_alteroid", UUID.randomUUID().toString());
            alter.put("ucml_contactoid", d.get("ucml_contactoid"));
            for (String k : ALTER) {
                // A field that is absent or JSON null in acceptUserInfo becomes "", and an empty
                // value keeps the deputy's current value. Sex and nation arrive as dictionary
                // codes and are stored by name; for example, sex "1" is looked up in SexType, and
                // an unknown code is kept as sent.
                String value = info.has(k) && !info.get(k).isJsonNull() ? info.get(k).getAsString() : "";
                if (!value.isEmpty() && (k.equals("sex") || k.equals("lnation"))) {
                    value = codename(req.store, k.equals("sex") ? "SexType" : "National", value);
                }
                alter.put(k, value.isEmpty() ? d.get(k) : value);
            }
            req.store.insert("rddb_alter", alter);
            // Locking the profile makes further edits fail until the office audits this request.
            d.put("islocked", "1");
            return result(true, "已提交，等待审核");
        }));
        s.on(MST + "get_RddbList_daishenhe", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> a : req.store.table("rddb_alter")) {
                Map<String, String> d = req.store.find("rddb", "ucml_contactoid", a.get("ucml_contactoid"));
                // Lists one row per pending edit, showing the deputy's current directory fields.
                rows.add(pick(d, new String[]{"ucml_contactoid", "orgname_dbt", "headportraitpath", "personname", "mobilephone"}));
            }
            return page(req, "dataList", rows);
        }));
        s.on(MST + "get_RddbDBXX_duibi", auth((req, user) -> {
            Map<String, String> d = req.store.find("rddb", "ucml_contactoid", req.param("ucml_contactoid"));
            Map<String, String> a = req.store.find("rddb_alter", "ucml_contactoid", req.param("ucml_contactoid"));
            if (d == null || a == null) {
                return result(false, "没有待审核的资料");
            }
            Map<String, Object> audit = new LinkedHashMap<>();
            audit.put("ucml_contactoid", a.get("ucml_contactoid"));
            audit.put("u_contact_alteroid", a.get("u_contact_alteroid"));
            for (String k : ALTER) {
                audit.put(k, a.get(k));
                // IsEdit is "1" when the pending value is present and differs from the current
                // one. Comparing the two lets the audit screen highlight what changed.
                audit.put(k + "IsEdit", a.get(k) != null && !a.get(k).equals(d.get(k)) ? "1" : "0");
            }
            Map<String, Object> reply = result(true, "");
            reply.put("auditInfo", audit);
            reply.put("originalInfo", pick(d, RDDB));
            return reply;
        }));
        s.on(MST + "get_RddbDBXX_shenhe", auth((req, user) -> {
            Map<String, String> a = req.store.find("rddb_alter", "u_contact_alteroid", req.param("u_contact_alteroid"));
            Map<String, String> d = req.store.find("rddb", "ucml_contactoid", req.param("ucml_contactoid"));
            if (a == null || d == null) {
                return result(false, "没有待审核的资料");
            }
            // runtype "2" copies the pending values onto the deputy. Any other runtype rejects
            // them. Either way the profile is unlocked and the pending row is deleted, so exactly
            // one audit closes each request.
            if ("2".equals(req.param("runtype"))) {
                for (String k : ALTER) {
                    d.put(k, a.get(k));
                }
            }
            d.put("islocked", "0");
            req.store.delete("rddb_alter", "u_contact_alteroid", a.get("u_contact_alteroid"));
            return result(true, "2".equals(req.param("runtype")) ? "审核通过" : "已驳回");
        }));
    }

    /** The profile columns a deputy may change (and the audit compares). */
    private static final String[] ALTER = {"orgname_dbt", "headportraitpath", "personname", "mobilephone", "lnation", "birthday",
            "sex", "presentoccupation"};

    /** The name of a dictionary code (the app sends codes for sex and nation). */
    private static String codename(Store store, String dicid, String codeid) {
        for (Map<String, String> r : store.where("dic", "dicid", dicid)) {
            if (r.get("codeid").equals(codeid)) {
                return r.get("codename");
            }
        }
        // A code that is not in the dictionary is returned unchanged.
        return codeid;
    }

    private static Object orgs(Req req, String type) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> o : req.store.where("orgs", "orgtype", type)) {
            Map<String, Object> row = pick(o, new String[]{"ucml_organizeoid", "orgname"});
            String column = "RDJG".equals(type) ? "ucml_organizeoid" : "ucml_divisionoid";
            // Organisations of both types are keyed by ucml_organizeoid. An office (RDJG) counts
            // deputies by their organisation column, and a delegation (DBT) counts them by their
            // division column.
            row.put("renshu", req.store.where("rddb", column, o.get("ucml_organizeoid")).size());
            rows.add(row);
        }
        Map<String, Object> reply = result(true, "");
        reply.put("dataTable", rows);
        return reply;
    }

    // ---------------------------------------------------------------- live, memos

    private static void registerLiveAndMemos(StubServer s) {
        both(s, "get_ShipinHuiYiList", (req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> l : req.store.table("live")) {
                rows.add(pick(l, new String[]{"u_broadcast_mainoid", "title", "issueunit", "timestart", "timeend", "condition"}));
            }
            return page(req, "dataList", rows);
        });
        s.on(PUB + "get_ShipinHuiYiLiu", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> v : req.store.where("live_video", "u_broadcast_mainoid", req.param("u_broadcast_mainoid"))) {
                rows.add(pick(v, new String[]{"intid", "realname", "userface", "rongyunid", "targetId", "signincondition",
                        "vodidstringget", "vodidstringset", "vodviewstring"}, "ismaster"));
            }
            Map<String, Object> reply = result(true, "");
            reply.put("dataList", rows);
            return reply;
        }));
        // No login is needed here, but the store is still locked while reading. The key parameter
        // is the broadcast id, and the list goes out under the lowercase name datalist.
        s.on("api/Socket/GetVideoInfoList", req -> {
            synchronized (req.store) {
                List<Object> rows = new ArrayList<>();
                for (Map<String, String> v : req.store.where("live_review", "u_broadcast_mainoid", req.param("key"))) {
                    rows.add(pick(v, new String[]{"title", "videourl"}));
                }
                Map<String, Object> reply = result(true, "");
                reply.put("datalist", rows);
                return reply;
            }
        });
        s.on(PUB + "get_LetterList", auth((req, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> l : req.store.where("letters", "usr_login", user.get("usr_login"))) {
                // The user's memos are listed newest first.
                rows.add(0, pick(l, new String[]{"letteroid", "lettercontext", "edittimec"}));
            }
            return page(req, "dataTable", rows);
        }));
        s.on(PUB + "get_LetterInfo", auth((req, user) -> {
            Map<String, String> l = req.store.find("letters", "letteroid", req.param("Letteroid"));
            // A memo that belongs to another user is reported as missing, the same as one that
            // does not exist.
            if (l == null || !l.get("usr_login").equals(user.get("usr_login"))) {
                return result(false, "备忘录不存在");
            }
            Map<String, Object> reply = result(true, "");
            reply.putAll(pick(l, new String[]{"lettercontext", "edittimec"}));
            return reply;
        }));
        s.on(PUB + "set_Letter", auth((req, user) -> {
            if (req.param("Lettercontext").trim().isEmpty()) {
                return result(false, "备忘录内容不能为空");
            }
            // An id that matches no memo, an empty one included, creates a new memo owned by the
            // caller. An existing memo is updated only by its owner.
            Map<String, String> l = req.store.find("letters", "letteroid", req.param("Letteroid"));
            if (l == null) {
                l = new LinkedHashMap<>();
                l.put("letteroid", UUID.randomUUID().toString());
                l.put("usr_login", user.get("usr_login"));
                req.store.insert("letters", l);
            } else if (!l.get("usr_login").equals(user.get("usr_login"))) {
                return result(false, "备忘录不存在");
            }
            // Content and edit time are both written for new and existing memos.
            l.put("lettercontext", req.param("Lettercontext"));
            l.put("edittimec", now());
            return result(true, "保存成功");
        }));
        s.on(PUB + "set_LetterDelete", auth((req, user) -> {
            Map<String, String> l = req.store.find("letters", "letteroid", req.param("Letteroid"));
            if (l == null || !l.get("usr_login").equals(user.get("usr_login"))) {
                return result(false, "备忘录不存在");
            }
            // Deletes only after the owner check above.
            req.store.delete("letters", "letteroid", l.get("letteroid"));
            return result(true, "删除成功");
        }));
    }

    public static void register(StubServer s) {
        // registerHome reads the festival and news tables while registering, so the store must
        // already hold the seed when this runs.
        registerLogin(s);
        registerHome(s);
        registerNews(s);
        registerSign(s);
        registerDirectory(s);
        registerLiveAndMemos(s);
    }
}
