package com.cyvadex.rongcloud.chat.server;

import android.content.Context;
import android.text.TextUtils;

import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.rongcloud.chat.R;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.server.network.http.SyncHttpClient;
import com.cyvadex.rongcloud.chat.server.utils.json.JsonMananger;

/**
 * The base of the web-API actions: the context, the HTTP client, the server address and the
 * reply parser. The address is the one that login saved (serverinf; proposalServerinf for the
 * proposal interfaces), else the default_server_url setting.
 */
public class BaseAction {

    protected Context mContext;
    protected SyncHttpClient httpManager;

    public BaseAction(Context context) {
        this.mContext = context;
        this.httpManager = new SyncHttpClient();
    }

    protected String getURL(String relativePath) {
        PreferenceUtil preferences = new PreferenceUtil(mContext);
        String base = relativePath.startsWith("Proposal")
                ? preferences.getProposalServiceInterface() : preferences.getServiceInterface();
        if (TextUtils.isEmpty(base)) {
            base = mContext.getString(R.string.default_server_url);
        }
        return base + relativePath;
    }

    public <T> T jsonToBean(String json, Class<T> cls) throws HttpException {
        return JsonMananger.jsonToBean(json, cls);
    }
}
