/*
 * Stand-in web API (see StubServer): what the chat and live parts call: users and friends
 * (interface_rcd.asmx/rcd_*; users are known by their rongyunid), the black list, the live
 * watch records and the file upload. Replies are computed from the store (seed/rong.json, the
 * users of seed/login.json and seed/home.json, home's live_video rows); writes change it.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.LoginEndpoints.result;

public class RongEndpoints {

    private static final String RCD = "interface_rcd.asmx/";

    private static Map<String, String> userById(Req req, String rongyunid) {
        return req.store.find("users", "rongyunid", rongyunid);
    }

    /** The reply bean of a user: username (rongyunid), realname, userface. */
    private static Map<String, Object> userInfo(Map<String, String> user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("username", user.get("rongyunid"));
        row.put("realname", user.get("personname"));
        row.put("userface", user.get("headportraitpath"));
        return row;
    }

    private static boolean friends(Req req, String a, String b) {
        for (Map<String, String> f : req.store.where("rcd_friends", "username", a)) {
            if (b.equals(f.get("friendname"))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> list(List<Object> rows) {
        Map<String, Object> reply = result(true, "");
        reply.put("data", rows);
        return reply;
    }

    private static int nextId(Req req, String table) {
        int max = 0;
        for (Map<String, String> row : req.store.table(table)) {
            max = Math.max(max, Integer.parseInt(row.get("id")));
        }
        return max + 1;
    }

    interface Locked {
        Object handle(Req req) throws Exception;
    }

    private static StubServer.Handler locked(Locked h) {
        return req -> {
            synchronized (req.store) {
                return h.handle(req);
            }
        };
    }

    public static void register(StubServer s) {
        s.on(RCD + "rcd_user_getuserinfo", locked(req -> {
            Map<String, String> user = userById(req, req.param("username"));
            if (user == null) {
                return result(false, "用户不存在");
            }
            Map<String, Object> reply = result(true, "");
            reply.putAll(userInfo(user));
            return reply;
        }));
        s.on(RCD + "rcd_user_searchuser", locked(req -> {
            String key = req.param("searchname");
            for (Map<String, String> user : req.store.table("users")) {
                if (key.equals(user.get("mobilephone")) || key.equals(user.get("personname")) || key.equals(user.get("usr_login"))) {
                    Map<String, Object> reply = result(true, "");
                    reply.putAll(userInfo(user));
                    return reply;
                }
            }
            return result(false, "没有找到该用户");
        }));
        s.on(RCD + "rcd_friend_sendaddfriend", locked(req -> {
            String me = req.param("username");
            String other = req.param("friendname");
            if (userById(req, me) == null || userById(req, other) == null || me.equals(other)) {
                return result(false, "用户不存在");
            }
            if (friends(req, me, other)) {
                return result(false, "对方已是您的好友");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(nextId(req, "rcd_friend_requests")));
            row.put("username", me);
            row.put("friendname", other);
            row.put("message", "请求添加您为好友");
            row.put("state", "0");
            row.put("createdate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).format(new Date()));
            req.store.insert("rcd_friend_requests", row);
            return result(true, "好友请求已发送");
        }));
        // The requests a user got (verify = their state: 0 waiting, 1 added, 2 refused) and sent
        // (verify 10 while waiting).
        s.on(RCD + "rcd_friend_sendlist", locked(req -> {
            String me = req.param("username");
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> r : req.store.table("rcd_friend_requests")) {
                boolean got = me.equals(r.get("friendname"));
                if (!got && !me.equals(r.get("username"))) {
                    continue;
                }
                Map<String, String> other = userById(req, got ? r.get("username") : r.get("friendname"));
                if (other == null) {
                    continue;
                }
                Map<String, Object> row = userInfo(other);
                row.put("id", Integer.parseInt(r.get("id")));
                row.put("message", r.get("message"));
                int state = Integer.parseInt(r.get("state"));
                row.put("verify", !got && state == 0 ? 10 : state);
                row.put("createdate", r.get("createdate"));
                rows.add(row);
            }
            return list(rows);
        }));
        s.on(RCD + "rcd_friend_agreefriend", locked(req -> answer(req, true)));
        s.on(RCD + "rcd_friend_unagreefriend", locked(req -> answer(req, false)));
        s.on(RCD + "rcd_friend_myfriends", locked(req -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> f : req.store.where("rcd_friends", "username", req.param("username"))) {
                Map<String, String> user = userById(req, f.get("friendname"));
                if (user != null) {
                    Map<String, Object> row = userInfo(user);
                    row.put("displayname", f.get("displayname"));
                    rows.add(row);
                }
            }
            return list(rows);
        }));
        s.on(RCD + "rcd_user_blackuserlist", locked(req -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> b : req.store.where("rcd_blacklist", "username", req.param("username"))) {
                Map<String, String> user = userById(req, b.get("blackusername"));
                if (user != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("username", user.get("rongyunid"));
                    row.put("realname", user.get("personname"));
                    rows.add(row);
                }
            }
            return list(rows);
        }));
        s.on(RCD + "rcd_user_addblackuser", locked(req -> {
            if (userById(req, req.param("blackusername")) == null) {
                return result(false, "用户不存在");
            }
            if (findBlack(req) == null) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("username", req.param("username"));
                row.put("blackusername", req.param("blackusername"));
                req.store.insert("rcd_blacklist", row);
            }
            return result(true, "已加入黑名单");
        }));
        s.on(RCD + "rcd_user_removeblackuser", locked(req -> {
            Map<String, String> row = findBlack(req);
            if (row == null) {
                return result(false, "该用户不在黑名单中");
            }
            req.store.table("rcd_blacklist").remove(row);
            return result(true, "已移出黑名单");
        }));
        registerLive(s);
        s.on("interface_public.asmx/set_UpLoadFile", locked(RongEndpoints::upload));
    }

    private static Map<String, String> findBlack(Req req) {
        for (Map<String, String> b : req.store.where("rcd_blacklist", "username", req.param("username"))) {
            if (req.param("blackusername").equals(b.get("blackusername"))) {
                return b;
            }
        }
        return null;
    }

    /** Agrees to (friends both ways) or refuses a waiting friend request. */
    private static Object answer(Req req, boolean agree) {
        Map<String, String> r = req.store.find("rcd_friend_requests", "id", req.param("id"));
        if (r == null || !"0".equals(r.get("state"))) {
            return result(false, "好友请求不存在或已处理");
        }
        r.put("state", agree ? "1" : "2");
        if (agree) {
            String[][] pairs = {{r.get("username"), r.get("friendname")}, {r.get("friendname"), r.get("username")}};
            for (String[] pair : pairs) {
                if (!friends(req, pair[0], pair[1])) {
                    Map<String, String> f = new LinkedHashMap<>();
                    f.put("username", pair[0]);
                    f.put("friendname", pair[1]);
                    f.put("displayname", "");
                    req.store.insert("rcd_friends", f);
                }
            }
        }
        return result(true, agree ? "已添加好友" : "已拒绝");
    }

    private static void registerLive(StubServer s) {
        // Who watched a broadcast; the reply counts the distinct watchers.
        s.on("interface_public.asmx/set_ShipinhuiyiLog", req -> {
            Map<String, String> user = LoginEndpoints.user(req);
            if (user == null) {
                return result(false, "登录已失效，请重新登录");
            }
            synchronized (req.store) {
                String oid = req.param("u_broadcast_mainoid");
                int watchers = 0;
                boolean seen = false;
                for (Map<String, String> w : req.store.where("live_watch_log", "u_broadcast_mainoid", oid)) {
                    watchers++;
                    seen |= user.get("usr_login").equals(w.get("usr_login"));
                }
                if (!seen) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("u_broadcast_mainoid", oid);
                    row.put("usr_login", user.get("usr_login"));
                    req.store.insert("live_watch_log", row);
                    watchers++;
                }
                Map<String, Object> reply = result(true, "");
                reply.put("intValue", watchers);
                return reply;
            }
        });
        s.on("interface_public.asmx/set_ShipinhuiyiMinute", req -> {
            Map<String, String> user = LoginEndpoints.user(req);
            if (user == null) {
                return result(false, "登录已失效，请重新登录");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("u_broadcast_mainoid", req.param("u_broadcast_mainoid"));
            row.put("usr_login", user.get("usr_login"));
            row.put("startTime", req.param("startTime"));
            row.put("endTime", req.param("endTime"));
            synchronized (req.store) {
                req.store.insert("live_watch_minutes", row);
            }
            return result(true, "");
        });
        // The presenter's stream state (signincondition) of a live_video row.
        s.on("interface_master.asmx/set_ShipinHuiYiliu", req -> {
            if (LoginEndpoints.user(req) == null) {
                return result(false, "登录已失效，请重新登录");
            }
            synchronized (req.store) {
                Map<String, String> video = req.store.find("live_video", "intid", req.param("intid"));
                if (video == null) {
                    return result(false, "直播不存在");
                }
                video.put("signincondition", req.param("signincondition"));
                return result(true, "");
            }
        });
        // The live socket address of a known broadcast (the room's member list is sent empty).
        s.on("api/Socket/GetUserList", req -> {
            synchronized (req.store) {
                if (req.store.find("live", "u_broadcast_mainoid", req.param("hyid")) == null) {
                    return result(false, "直播不存在");
                }
                Map<String, Object> reply = result(true, "");
                reply.put("url", "ws://127.0.0.1:" + req.server.port() + "/socket/" + req.param("hyid"));
                reply.put("datalist", new ArrayList<>());
                return reply;
            }
        });
    }

    /** Keeps the uploaded files, each answered at upload/<its path> with its bytes; msg lists their paths under the upload folder. */
    private static Object upload(Req req) {
        // read one char a byte, so that a part's offsets in the text are its offsets in the bytes
        String body = new String(req.raw, StandardCharsets.ISO_8859_1);
        Matcher folder = Pattern.compile("name=\"folder\"\r\n\r\n([^\r\n]*)").matcher(body);
        String dir = folder.find() && !folder.group(1).isEmpty() ? folder.group(1) : "files";
        String boundary = "\r\n" + body.substring(0, Math.max(0, body.indexOf("\r\n")));
        Matcher file = Pattern.compile("name=\"file\"; filename=\"([^\"]+)\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n").matcher(body);
        List<String> paths = new ArrayList<>();
        while (file.find()) {
            String name = new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String path = dir + "/" + UUID.randomUUID().toString().substring(0, 8) + "_" + name;
            int end = body.indexOf(boundary, file.end());
            byte[] bytes = Arrays.copyOfRange(req.raw, file.end(), end < 0 ? req.raw.length : end);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("path", path);
            req.store.insert("uploads", row);
            req.server.on("upload/" + path, r -> bytes);
            paths.add(path);
        }
        return result(true, String.join(",", paths));
    }
}
