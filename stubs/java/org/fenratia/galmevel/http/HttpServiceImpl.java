/*
 * Stand-in for the native video SDK's REST client (no registry serves the SDK). Each call posts a
 * form to the server set with GalmeVelSDK.setPassUrl and hands the converted reply, or the failure
 * (transport: code 2; server refusal: the server's code), to the callback on the main thread;
 * the engine's join asks a meeting's password on its own thread and waits for the reply.
 */
package org.fenratia.galmevel.http;

import com.fenratia.galmevel.common.http.okhttp.OkHttpUtils;
import com.fenratia.galmevel.common.http.okhttp.callback.GenericsCallback;
import com.fenratia.galmevel.common.http.okhttp.callback.JsonGenericsSerializator;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenratia.galmevel.entry.ConferenceInfo;
import org.fenratia.galmevel.entry.MeeingListParams;
import org.fenratia.galmevel.entry.MeetDetailInfo;
import org.fenratia.galmevel.http.bean.MeetDetailInfoBean;
import org.fenratia.galmevel.http.bean.MeetingListBean;
import org.fenratia.galmevel.http.callback.OnHasPwdCallBack;
import org.fenratia.galmevel.http.callback.OnMeetingDetailInfoCallBack;
import org.fenratia.galmevel.http.callback.OnMeetingListCallBack;
import org.fenratia.galmevel.sdk.GalmeVelSDK;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class HttpServiceImpl {
    private static final String SUCCESS_CODE = "200";
    private static HttpServiceImpl instance;

    private HttpServiceImpl() {
    }

    public static synchronized HttpServiceImpl getInstance() {
        if (instance == null) {
            instance = new HttpServiceImpl();
        }
        return instance;
    }

    public void getMeetingList(MeeingListParams p, final OnMeetingListCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", value(p.getAppId()));
        params.put("secretKey", value(p.getSecretKey()));
        params.put("token", value(p.getToken()));
        params.put("timestamp", value(p.getTimestamp()));
        if (p.getStart() > 0) {
            params.put("start", String.valueOf(p.getStart()));
        }
        if (p.getNumber() > 0) {
            params.put("itemNumPerPage", String.valueOf(p.getNumber()));
        }
        OkHttpUtils.post().url(GalmeVelSDK.getInstance().getPassUrl() + "/conference/list").params(params).build()
                .execute(new GenericsCallback<MeetingListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        back.onFailed(2, e.getMessage());
                    }

                    @Override
                    public void onResponse(MeetingListBean bean, int id) {
                        if (bean == null || !ok(bean.code)) {
                            back.onFailed(code(bean == null ? null : bean.code, bean == null ? null : bean.errorCode), "");
                            return;
                        }
                        List<ConferenceInfo> list = new ArrayList<>();
                        if (bean.data != null && bean.data.list != null) {
                            for (MeetingListBean.Conference c : bean.data.list) {
                                ConferenceInfo info = new ConferenceInfo();
                                info.setConfId(c.confId);
                                info.setConfName(c.confName);
                                info.setConfPwd(c.confPwd);
                                info.setSubject(c.thirdConfId != null ? c.thirdConfId : c.subject);
                                info.setStartTime(c.startTime);
                                info.setEndTime(c.endTime);
                                info.setChairmanName(c.chairmanName);
                                info.setHasStarted(c.hasStarted);
                                list.add(info);
                            }
                        }
                        back.onSuccess(list);
                    }
                });
    }

    public void getMeetingPwd(String appId, String token, String confId, String companyId, final OnHasPwdCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", value(appId));
        params.put("token", value(token));
        params.put("thirdConfId", value(confId));
        params.put("companyID", value(companyId));
        OkHttpUtils.post().url(GalmeVelSDK.getInstance().getPassUrl() + "/conference/haspwd").params(params).build()
                .execute(new GenericsCallback<JsonObject>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        back.onFailed(2, e.getMessage());
                    }

                    @Override
                    public void onResponse(JsonObject reply, int id) {
                        String code = text(reply, "code");
                        if (reply == null || !ok(code)) {
                            back.onFailed(code(code, text(reply, "errorCode")), "");
                            return;
                        }
                        back.onSuccess("1".equals(text(reply, "hasPwd")));
                    }
                });
    }

    public void getMeetingInfo(String appId, String token, String confId, String companyId, String reserved,
                               final OnMeetingDetailInfoCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", value(appId));
        params.put("token", value(token));
        params.put("confId", value(confId));
        params.put("companyID", value(companyId));
        OkHttpUtils.post().url(GalmeVelSDK.getInstance().getPassUrl() + "/conference/get").params(params).build()
                .execute(new GenericsCallback<MeetDetailInfoBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        back.onFailed(2, e.getMessage());
                    }

                    @Override
                    public void onResponse(MeetDetailInfoBean bean, int id) {
                        if (bean == null || !ok(bean.code) || bean.data == null) {
                            back.onFailed(code(bean == null ? null : bean.code, bean == null ? null : bean.errorCode), "");
                            return;
                        }
                        MeetDetailInfo info = new MeetDetailInfo();
                        info.setConfId(bean.data.confId);
                        info.setConfName(bean.data.confName);
                        info.setConfPwd(bean.data.confPwd);
                        info.setSubject(bean.data.thirdConfId != null ? bean.data.thirdConfId : bean.data.subject);
                        info.setChairman(bean.data.chairman);
                        info.setChairmanname(bean.data.chairmanName);
                        info.setStartTime(bean.data.startTime);
                        info.setEndTime(bean.data.endTime);
                        back.onSuccess(info);
                    }
                });
    }

    /**
     * The password of the meeting the server holds under this number, asked on the calling thread:
     * "" when the server holds no such meeting, null when the server cannot be asked or refuses
     * the account.
     */
    public String getConferencePwd(String appId, String secretKey, String token, String number) {
        FormBody body = new FormBody.Builder().add("appId", value(appId)).add("secretKey", value(secretKey))
                .add("token", value(token)).add("thirdConfId", value(number)).build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder()
                .url(GalmeVelSDK.getInstance().getPassUrl() + "/conference/get").post(body).build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (ok(text(reply, "code"))) {
                return value(text(reply.getAsJsonObject("data"), "confPwd"));
            }
            return "10001".equals(text(reply, "errorCode")) ? "" : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static boolean ok(String code) {
        return code == null || SUCCESS_CODE.equals(code);
    }

    private static int code(String code, String errorCode) {
        try {
            return Integer.parseInt(errorCode != null ? errorCode : code);
        } catch (NumberFormatException e) {
            return 100;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }
}
