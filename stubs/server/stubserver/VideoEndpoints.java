/*
 * Stand-in web API (see StubServer): the video-conference server the video module talks to, and
 * api/func/checkuser, which hands a deputy the conference account (suid, token, app key and the
 * video server address) the module then uses. Every reply is computed from the store: the
 * conference apps and accounts of seed/video.json, the deputies of the "users" table, the
 * conference tokens ("conf_tokens") and the conferences ("conferences", thirdConfId = meeting
 * number) the conference-list screens keep.
 *
 * The module's business services call the server as <domain>/api/version/get and, once the
 * version is known, <domain>/api/<version>/...; both versions are answered alike.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static stubserver.LoginEndpoints.result;

public class VideoEndpoints {

    /** The REST version the server reports. */
    static final String VERSION = "v3";

    interface AppHandler {
        Object handle(Req req, Map<String, String> app) throws Exception;
    }

    interface TokenHandler {
        Object handle(Req req, Map<String, String> app, Map<String, String> account) throws Exception;
    }

    /** The video server's reply: {"isSuccess", "code", "errorCode"}; code "200" is success. */
    static Map<String, Object> reply(boolean ok, String errorCode) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("isSuccess", ok);
        r.put("code", ok ? "200" : "400");
        r.put("errorCode", ok ? null : errorCode);
        return r;
    }

    static Map<String, Object> reply(String key, Object value) {
        Map<String, Object> r = reply(true, null);
        r.put(key, value);
        return r;
    }

    /** A call that must name a known app by appId (when sent) and its secretKey. */
    private static StubServer.Handler app(AppHandler h) {
        return req -> {
            synchronized (req.store) {
                Map<String, String> app = req.store.find("video_apps", "secretKey", req.param("secretKey"));
                if (app == null || (!req.param("appId").isEmpty() && !app.get("appId").equals(req.param("appId")))) {
                    return reply(false, "16090400");
                }
                return h.handle(req, app);
            }
        };
    }

    /** An app call that must also carry the token of a signed-in conference account. */
    private static StubServer.Handler token(TokenHandler h) {
        return app((req, app) -> {
            Map<String, String> account = account(req.store, req.param("token"));
            if (account == null) {
                return reply(false, "16090401");
            }
            return h.handle(req, app, account);
        });
    }

    /** The conference account a token names: a deputy's (conf_tokens) or a registered one. */
    private static Map<String, String> account(Store store, String token) {
        Map<String, String> account = store.find("conf_tokens", "token", token);
        return account != null ? account : store.find("video_accounts", "token", token);
    }

    private static Map<String, String> row(String... kv) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            r.put(kv[i], kv[i + 1]);
        }
        return r;
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    private static int num(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String val(Map<String, String> row, String key) {
        String v = row.get(key);
        return v == null ? "" : v;
    }

    /** The conference account of a deputy (made on first use), as the conf_tokens row. */
    private static Map<String, String> confAccount(Store store, Map<String, String> user) {
        Map<String, String> token = store.find("conf_tokens", "userid", user.get("ucml_contactoid"));
        if (token == null) {
            token = store.insert("conf_tokens", row("userid", user.get("ucml_contactoid"),
                    "token", "ct-" + UUID.randomUUID().toString().substring(0, 12), "suid", "s-" + user.get("ucml_contactoid")));
        }
        return token;
    }

    /** The deputy of a conference account, or null for an account registered with the video server. */
    private static Map<String, String> deputy(Store store, Map<String, String> account) {
        return account.get("userid") == null ? null : store.find("users", "ucml_contactoid", account.get("userid"));
    }

    private static String nickname(Store store, Map<String, String> account) {
        if (account.get("nickname") != null) {
            return account.get("nickname");
        }
        Map<String, String> user = deputy(store, account);
        return user == null ? account.get("suid") : user.get("personname");
    }

    /** 1 in progress, 2 ended, 0 not started (times as yyyy-MM-dd HH:mm). */
    private static String started(Map<String, String> c) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        if (now.compareTo(val(c, "endTime")) > 0) {
            return "2";
        }
        return now.compareTo(val(c, "startTime")) >= 0 ? "1" : "0";
    }

    /** The users (ucml_useroid, realname) chosen as participants of a conference. */
    private static List<String[]> participants(Map<String, String> c) {
        List<String[]> people = new ArrayList<>();
        String json = c.get("participantsJsonString");
        if (json == null || json.isEmpty()) {
            return people;
        }
        for (JsonElement g : JsonParser.parseString(json).getAsJsonArray()) {
            JsonElement users = g.getAsJsonObject().get("userlist");
            if (users == null) {
                continue;
            }
            for (JsonElement u : users.getAsJsonArray()) {
                people.add(new String[]{u.getAsJsonObject().get("userid").getAsString(),
                        u.getAsJsonObject().get("realname").getAsString()});
            }
        }
        return people;
    }

    private static boolean takesPart(Map<String, String> c, Map<String, String> user) {
        if (user == null) {
            return false;
        }
        if (user.get("ucml_contactoid").equals(c.get("userid")) || user.get("ucml_useroid").equals(c.get("chairmanuserid"))
                || user.get("ucml_contactoid").equals(c.get("chairmanuserid"))) {
            return true;
        }
        for (String[] p : participants(c)) {
            if (p[0].equals(user.get("ucml_useroid")) || p[0].equals(user.get("ucml_contactoid"))) {
                return true;
            }
        }
        return false;
    }

    /** A conference in the video server's form (both spellings the module reads). */
    private static Map<String, Object> conference(Map<String, String> c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("confId", val(c, "thirdConfId"));
        m.put("thirdConfId", val(c, "thirdConfId"));
        m.put("confName", val(c, "confName"));
        m.put("subject", val(c, "confName"));
        m.put("confPwd", val(c, "confPwd"));
        m.put("suid", val(c, "suid"));
        m.put("nickname", val(c, "nickname"));
        m.put("startTime", val(c, "startTime"));
        m.put("endTime", val(c, "endTime"));
        m.put("hasStarted", started(c));
        m.put("confType", "1");
        m.put("startType", val(c, "startType"));
        m.put("chairman", val(c, "chairman"));
        m.put("chairmanName", val(c, "chairmanName"));
        m.put("chairmanname", val(c, "chairmanName"));
        for (String k : new String[]{"micAutoEnable", "camaraAutoEnable", "audioEnable", "videoEnable"}) {
            m.put(k, val(c, k));
            m.put(k.toLowerCase(Locale.ROOT), val(c, k));
        }
        return m;
    }

    public static void register(StubServer s) {
        // the conference account of a deputy; baseurl is the video server (this one)
        s.on("api/func/checkuser", req -> {
            synchronized (req.store) {
                Map<String, String> user = req.store.find("users", "ucml_contactoid", req.param("userid"));
                Map<String, String> app = req.store.find("video_apps", "appId", req.param("appid"));
                if (user == null || app == null) {
                    return result(false, "会议账号不存在");
                }
                Map<String, String> account = confAccount(req.store, user);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("suid", account.get("suid"));
                data.put("token", account.get("token"));
                data.put("account", user.get("usr_login"));
                data.put("appId", app.get("appId"));
                data.put("secretKey", app.get("secretKey"));
                String base = req.server.base();
                data.put("baseurl", base.substring(0, base.length() - 1));
                Map<String, Object> reply = result(true, "");
                reply.put("data", data);
                return reply;
            }
        });

        // the REST version: a known secretKey, and the token of an account (or a company id)
        s.on("api/version/get", app((req, app) -> {
            if (req.param("companyID").isEmpty() && account(req.store, req.param("token")) == null) {
                return reply(false, "16090401");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("version", VERSION);
            return reply("data", data);
        }));

        // where the client configuration file lies: none is kept, the client uses its own
        s.on("huijian4/v1/clientconf/path", req -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("url", "");
            return r;
        });

        for (String v : new String[]{"v2", "v3"}) {
            String api = "api/" + v + "/";
            registerAccounts(s, api);
            registerConferences(s, api);
        }
    }

    private static void registerAccounts(StubServer s, String api) {
        // login by account and MD5 password: a registered account, or a deputy by usr_login
        s.on(api + "user/login", app((req, app) -> {
            Map<String, String> account = req.store.find("video_accounts", "account", req.param("account"));
            if (account != null) {
                if (!account.get("pwd").equals(req.param("pwd"))) {
                    account = null;
                }
            } else {
                Map<String, String> user = req.store.find("users", "usr_login", req.param("account"));
                if (user != null && md5(user.get("password")).equals(req.param("pwd"))) {
                    account = confAccount(req.store, user);
                }
            }
            if (account == null) {
                return reply(false, "16090404");
            }
            Map<String, String> user = deputy(req.store, account);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("suid", account.get("suid"));
            data.put("email", "");
            data.put("phone", user == null ? val(account, "phone") : user.get("mobilephone"));
            data.put("nickname", nickname(req.store, account));
            data.put("token", account.get("token"));
            data.put("timestamp", String.valueOf(System.currentTimeMillis()));
            data.put("companyID", req.param("companyID"));
            data.put("account", req.param("account"));
            data.put("exclusiveConf", "");
            data.put("stServer", new String[0]);
            return reply("data", data);
        }));

        // a new account by phone (mobile) or by device (terminal)
        StubServer.Handler register = app((req, app) -> {
            String account = req.param("phone").isEmpty() ? req.param("uuid") : req.param("phone");
            if (account.isEmpty() || req.store.find("video_accounts", "account", account) != null) {
                return reply(false, "16090405");
            }
            String name = !req.param("nikename").isEmpty() ? req.param("nikename")
                    : !req.param("nickName").isEmpty() ? req.param("nickName") : req.param("nickname");
            String suid = String.valueOf(70000000 + req.store.table("video_accounts").size() + 1);
            req.store.insert("video_accounts", row("account", account, "pwd", req.param("pwd"), "suid", suid,
                    "nickname", name, "phone", req.param("phone"), "token", "vt-" + UUID.randomUUID().toString().substring(0, 12)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("nickName", name);
            data.put("suid", suid);
            return reply("data", data);
        });
        s.on(api + "user/register", register);
        s.on(api + "terminal/register", register);

        // a new nickname for the account of the token
        s.on(api + "user/update", token((req, app, account) -> {
            if (req.param("nickname").trim().isEmpty()) {
                return reply(false, "16090406");
            }
            account.put("nickname", req.param("nickname").trim());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("suid", account.get("suid"));
            data.put("nickname", account.get("nickname"));
            data.put("token", account.get("token"));
            return reply("data", data);
        }));

        // enterprise code check
        s.on(api + "user/checkCertcode", app((req, app) -> {
            Map<String, String> company = req.store.find("video_companies", "corporationCode", req.param("corporationCode"));
            return company == null ? reply(false, "16090407") : reply(true, null);
        }));
    }

    private static void registerConferences(StubServer s, String api) {
        // the detail of a meeting by its number, with its participants
        s.on(api + "conference/get", token((req, app, account) -> {
            Map<String, String> c = req.store.find("conferences", "thirdConfId", req.param("thirdConfId"));
            if (c == null) {
                return reply(false, "10001");
            }
            Map<String, Object> data = conference(c);
            List<Object> people = new ArrayList<>();
            for (String[] p : participants(c)) {
                Map<String, String> user = req.store.find("users", "ucml_useroid", p[0]);
                user = user != null ? user : req.store.find("users", "ucml_contactoid", p[0]);
                Map<String, String> acc = user == null ? null : confAccount(req.store, user);
                people.add(row("suid", acc == null ? "" : acc.get("suid"), "nickname", p[1], "thirdUid", p[0], "type", "1"));
            }
            data.put("participates", people);
            data.put("rooms", new ArrayList<>());
            return reply("data", data);
        }));

        // the meetings the account's deputy created or takes part in; currentPage counts from 1
        s.on(api + "conference/list", token((req, app, account) -> {
            Map<String, String> user = deputy(req.store, account);
            List<Map<String, String>> mine = new ArrayList<>();
            for (Map<String, String> c : req.store.table("conferences")) {
                if (account.get("suid").equals(c.get("suid")) || takesPart(c, user)) {
                    mine.add(c);
                }
            }
            mine.sort((a, b) -> val(b, "startTime").compareTo(val(a, "startTime")));
            int page = Math.max(1, num(req.param("currentPage")));
            int size = req.param("pageSize").isEmpty() ? 20 : Math.max(1, num(req.param("pageSize")));
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                list.add(conference(mine.get(i)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return reply("data", data);
        }));

        // whether a meeting asks for a password
        s.on(api + "conference/haspwd", token((req, app, account) -> {
            String number = req.param("thirdConfId").isEmpty() ? req.param("confId") : req.param("thirdConfId");
            Map<String, String> c = req.store.find("conferences", "thirdConfId", number);
            if (c == null) {
                return reply(false, "10001");
            }
            return reply("hasPwd", val(c, "confPwd").isEmpty() ? 0 : 1);
        }));

        // a new name for a meeting the account holds
        s.on(api + "conference/update", token((req, app, account) -> {
            Map<String, String> c = req.store.find("conferences", "thirdConfId", req.param("thirdConfId"));
            if (c == null) {
                return reply(false, "10001");
            }
            if (!account.get("suid").equals(c.get("suid"))) {
                return reply(false, "10006");
            }
            if (!req.param("confName").trim().isEmpty()) {
                c.put("confName", req.param("confName").trim());
            }
            return reply(true, null);
        }));

        // a record that the account watched a live broadcast of a meeting
        s.on(api + "live/terWatchIt", req -> {
            synchronized (req.store) {
                Map<String, String> account = account(req.store, req.param("token"));
                if (account == null) {
                    return reply(false, "16090401");
                }
                if (req.store.find("conferences", "thirdConfId", req.param("confId")) == null) {
                    return reply(false, "10001");
                }
                req.store.insert("video_live_watches", row("suid", account.get("suid"), "confId", req.param("confId"),
                        "liveId", req.param("liveId"), "clientType", req.param("clientType")));
                return reply(true, null);
            }
        });
    }
}
