/* Stand-in web API (see StubServer): login and the push id. */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginEndpoints {

    /** The reply every write and failure shares: {"succ":..., "msg":...}. */
    public static Map<String, Object> result(boolean succ, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("succ", succ);
        reply.put("msg", msg);
        return reply;
    }

    /** The user a request names by its usr_login and logintoken, or null. */
    public static Map<String, String> user(Req req) {
        Map<String, String> user = req.store.find("users", "usr_login", req.param("usr_login"));
        return user != null && user.get("logintoken").equals(req.param("logintoken")) ? user : null;
    }

    public static void register(StubServer s) {
        s.on("interface_login.asmx/checkLogin_1_4_0", req -> {
            Map<String, String> user = req.store.find("users", "usr_login", req.param("usr_login"));
            if (user == null || !user.get("password").equals(req.param("password"))) {
                return result(false, "用户名或密码错误");
            }
            Map<String, Object> reply = result(true, "登录成功");
            for (Map.Entry<String, String> e : user.entrySet()) {
                if (!e.getKey().equals("password") && !e.getKey().equals("pushid")) {
                    reply.put(e.getKey(), e.getValue());
                }
            }
            reply.put("serverinf", req.server.base());
            reply.put("serverdb", req.server.base());
            reply.put("serverurl", req.server.base());
            return reply;
        });
        s.on("interface_public.asmx/set_PushID", req -> {
            Map<String, String> user = user(req);
            if (user == null) {
                return result(false, "用户未登录");
            }
            synchronized (req.store) {
                user.put("pushid", req.param("pushid"));
            }
            return result(true, "");
        });
    }
}
