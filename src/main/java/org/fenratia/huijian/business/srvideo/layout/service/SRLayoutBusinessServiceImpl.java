/*
 * Serves screen-layout data from a shared layout DAO and applies layout updates that arrive as
 * endpoint messages. `init` must run first, because it fetches the three DAO singletons. Before
 * that, every getter returns null, `clearLayoutData` does nothing and `handerMessage` drops every
 * message. `handerMessage` strips the layout namespace from the endpoint, checks meeting and UI
 * state on the video DAO, and maps the remaining path to a numeric type. It then parses the
 * payload with Gson, keeps entries whose mode id matches the initialize DAO's mode id, writes them
 * to the layout DAO and calls the one registered listener.
 */
package org.fenratia.huijian.business.srvideo.layout.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.galmevel.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.business.initialize.dao.ISRInitializeBusinessDao;
import org.fenratia.huijian.business.initialize.dao.impl.SRInitializeBusinessDaoImpl;
import org.fenratia.huijian.business.srvideo.layout.dao.ISRLayoutDao;
import org.fenratia.huijian.business.srvideo.layout.dao.impl.SRLayoutDaoImpl;
import org.fenratia.huijian.business.srvideo.video.dao.ISRVideoDao;
import org.fenratia.huijian.business.srvideo.video.dao.impl.SRVideoDaoimpl;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptionsList;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionsExtender;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRLayoutBusinessService;
import org.fenratia.huijian.hd.basemodule.util.EndPointUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * 描述:布局
 */
@Route(path = "/srbusiness/srvideo/video/service")
public class SRLayoutBusinessServiceImpl implements ISRLayoutBusinessService {
    /**
     * Tag shared by the SRLog instance and every `PubLogUtil.writeToFile` call in this class.
     */
    private String TAG = SRLayoutBusinessServiceImpl.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    /**
     * Stays null until `init`; each delegating getter checks it and returns null instead of
     * throwing.
     */
    ISRLayoutDao isrLayoutDao = null;

    /**
     * Supplies the current mode id that incoming layouts and bindings are compared against.
     */
    ISRInitializeBusinessDao isrInitializeBusinessDao = null;

    ISRVideoDao isrVideoDao = null;

    /**
     * Holds one listener at a time; a new `set` call replaces the old one, and every notification
     * is skipped while it is null.
     */
    private ISRLayoutBusinessListener isrLayoutBusinessListener;

    @Override
    public void setISRLayoutBusinessListener(ISRLayoutBusinessListener listener) {
        isrLayoutBusinessListener = listener;
    }

    @Override
    public void removeISRLayoutBusinessListener() {
        isrLayoutBusinessListener = null;
    }

    @Override
    public RLayout getRLayout(int modeId) {
        // Before `init` this returns null, so callers must handle a missing layout as well as an
        // unknown mode id.
        if (isrLayoutDao != null) {
            return isrLayoutDao.getRLayout(modeId);
        }
        return null;
    }

    @Override
    public List<RSelectOptionsExtender> getSelectStreams() {
        if (isrLayoutDao != null) {
            return isrLayoutDao.getSelectStreams();
        }
        return null;
    }

    @Override
    public RLayoutOptions getRLayoutOptions(int modeId) {
        if (isrLayoutDao != null) {
            return isrLayoutDao.getRLayoutOptions(modeId);
        }
        return null;
    }

    @Override
    public RLayoutOptions getCacheRLayoutOption(int modeId) {
        if (isrLayoutDao != null) {
            return isrLayoutDao.getCacheRLayoutOption(modeId);
        }
        return null;
    }

    @Override
    public List<RSelectOptionsExtender> selectVideos() {
        if (isrLayoutDao != null) {
            return isrLayoutDao.selectVideos();
        }
        return null;
    }


    @Override
    public void clearLayoutData() {
        // The DAO is cleared only after `init`; before that the call is a no-op.
        if (isrLayoutDao != null) {
            log.E("clearLayoutData....清除布局");
            isrLayoutDao.clearLayoutData();
        }
    }

    @Override
    public void handerMessage(String endPoint, String json) {
        try {
            // A null or empty payload is ignored without any log entry.
            if (json != null && !json.equals("")) {
                // The rest of the endpoint after the "sr:rmessage:endpoint:rtcvideo:layout:"
                // prefix is what the switch below matches, for example "layouts:id:rects".
                String noNameSpaceEndpoint = ToolsUtil.getNoNameSpaceEndPoint("sr:rmessage:endpoint:rtcvideo:layout:", endPoint);
                // Until `init` has set the video DAO, every message is dropped here.
                if (null == isrVideoDao) return;
                if (noNameSpaceEndpoint == null) {
                    return;
                }
                // Three gates run in order: the ubox meeting flag, extender meeting state equal to
                // 1, and finished UI; the first one that fails writes a file log and drops the
                // message.
                boolean isMeeting = isrVideoDao.getUboxIsMeeting();
                if (!isMeeting) {
                    PubLogUtil.writeToFile(TAG, "getUboxIsMeeting==false");
                    return;
                }
                //判断会议状态,不为1表示不在会议中
                if (isrVideoDao.getExtenderMeeting() != 1) {
                    PubLogUtil.writeToFile(TAG, "getExtenderMeeting不在会中==:" + isrVideoDao.getExtenderMeeting());
                    return;
                }

                if (!isrVideoDao.getFinishedUI()) {
                    PubLogUtil.writeToFile(TAG, "isrVideoDao.getFinishedUI()==false");
                    return;
                }
                PubLogUtil.writeToFile(TAG, "7a转发消息 : " + endPoint + " noNameSpaceEndpoint: " + noNameSpaceEndpoint + "" + " json: " + json);

                // Stays -1 for any unlisted path, which the second switch ignores. The numbers do
                // not follow case order ("selectvideos" is 2), and paths must match the sender's
                // spelling exactly, including "bingdings".
                int type = -1;

                switch (noNameSpaceEndpoint) {
                    case "layouts:rects":
                        type = 0;
                        break;
                    case "layouts:id:rects":
                        type = 1;
                        break;
                    case "layouts":
                        type = 3;
                        break;
                    case "layouts:bingdings":
                        type = 4;
                        break;
                    case "layouts:id:bingding":
                        type = 5;
                        break;
                    case "layouts:id:selectvideos":
                        type = 2;
                        break;
                    default:
                        break;
                }
                String data = "";
                switch (type) {
                    case 0:
                        // Extracts the data part of the message as a JSON string; an empty result
                        // ends handling before Gson is called.
                        data = ToolsUtil.stringToJsonStr(EndPointUtil.getData(json));
                        if (StringUtil.isEmptyOrNull(data)) return;
                        RLayouts rLayouts = GsonUtil.gsonToBean(data, RLayouts.class);
                        if (rLayouts != null) {
                            List<RLayout> list = new ArrayList<>();
                            List<RLayout> layouts = rLayouts.getLayouts();
                            if (layouts != null && !layouts.isEmpty()) {
                                RLayout rLayout;
                                // Keeps only non-null layouts for the current mode. For example,
                                // with mode id 1 and incoming mode ids 1, 2 and 1, two layouts are
                                // stored.
                                for (int i = 0; i < layouts.size(); i++) {
                                    rLayout = layouts.get(i);
                                    if (rLayout != null) {
                                        if (rLayout.getModeid() == isrInitializeBusinessDao.getModeid()) {
                                            list.add(rLayout);
                                        }
                                    }
                                }
                            }
                            // If no layout matches, the stored list is left as it was and the
                            // listener is not called.
                            if (list.size() > 0) {
                                isrLayoutDao.setRLayoutsList(list);
                                if (null != isrLayoutBusinessListener) {
                                    isrLayoutBusinessListener.createOrUpdateScreenLayout();
                                }
                            }
                        }
                        break;
                    case 1:
                        data = ToolsUtil.stringToJsonStr(EndPointUtil.getData(json));
                        if (BaseAppConfigure.isOtherLog) {
                            PubLogUtil.writeToFile(TAG, "获取的布局: " + data + " getModeid(): " + isrInitializeBusinessDao.getModeid() + " getLayoutData: " + data);
                        }

                        if (StringUtil.isEmptyOrNull(data)) return;
                        RLayout mRLayout = GsonUtil.gsonToBean(data, RLayout.class);
                        // A single layout is added or updated only when its mode id matches;
                        // otherwise the message changes nothing.
                        if (mRLayout != null && mRLayout.getModeid() == isrInitializeBusinessDao.getModeid()) {
                            isrLayoutDao.addOrUpdateRLayout(mRLayout);
                            if (null != isrLayoutBusinessListener) {
                                isrLayoutBusinessListener.createOrUpdateScreenLayout();
                            }
                        }
                        break;
                    case 2:
                        data = ToolsUtil.stringToJsonStr(EndPointUtil.getData(json));
                        if (StringUtil.isEmptyOrNull(data)) return;
                        // Selected streams are not filtered by mode. The listener receives the
                        // JSON string rather than the parsed object.
                        RSelectStreamOptionsExtender rSelectOptionsExtender = GsonUtil.gsonToBean(data, RSelectStreamOptionsExtender.class);
                        if (rSelectOptionsExtender != null) {
                            isrLayoutDao.setSelectStreams(rSelectOptionsExtender);
                            if (isrLayoutBusinessListener != null) {
                                isrLayoutBusinessListener.updateSelectStreams(data);
                            }
                        }
                        break;
                    case 3:
                        // The "layouts" and "layouts:bingdings" paths both go through the same
                        // bulk binding handler.
                        bindLayout(json);
                        break;
                    case 4:
                        bindLayout(json);

                        break;
                    case 5:
                        data = ToolsUtil.stringToJsonStr(EndPointUtil.getData(json));
                        // If parsing returns null, handling ends at the check below, after the
                        // optional log.
                        RLayoutOptions rLayoutOptions = GsonUtil.gsonToBean(data, RLayoutOptions.class);
                        if (BaseAppConfigure.isOtherLog) {
                            PubLogUtil.writeToFile(TAG, "获取的布局--获取当前屏幕绑定信息: " + rLayoutOptions + " getModeid:" + isrInitializeBusinessDao.getModeid());
                        }
                        if (rLayoutOptions == null) return;
                        if (rLayoutOptions.getModeid() == isrInitializeBusinessDao.getModeid()) {
                            //更新当前布局的所有关系
                            isrLayoutDao.setLocalRectId(rLayoutOptions.getLocal_rectids());
                            isrLayoutDao.updateRLayoutOptions(rLayoutOptions);
                            if (null != isrLayoutBusinessListener) {
                                isrLayoutBusinessListener.updateScreenBind();
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception, parse errors included, is printed and swallowed, so a bad message is
            // dropped without reaching the listener.
            e.printStackTrace();
        }

    }

    /**
     * Parses a list of binding options and stores the whole list. When extra logging is on, it
     * prints the lock, share and speaker rect ids and the per-rect options for the first entry
     * matching the current mode.
     */
    private void bindLayout(String json) {
        if (BaseAppConfigure.isOtherLog) {
            PubLogUtil.writeToFile(TAG, "bindLayout :" + json + " \ngetModeid: " + isrInitializeBusinessDao.getModeid());
        }

        String data = ToolsUtil.stringToJsonStr(EndPointUtil.getData(json));
        // A null parse result returns before the DAO or listener is touched.
        RLayoutOptionsList rLayoutOptionsList = GsonUtil.gsonToBean(data, RLayoutOptionsList.class);
        if (rLayoutOptionsList == null) return;
        if (BaseAppConfigure.isOtherLog) {
            log.E("rLayoutOptionsList: " + rLayoutOptionsList.toString());
            List<RLayoutOptions> datas = rLayoutOptionsList.getLayouts();
            if (datas != null) {
                // 只打印与当前模式匹配的第一个布局的绑定关系
                for (RLayoutOptions options : datas) {
                    if (isrInitializeBusinessDao.getModeid() == options.getModeid()) {

                        log.E("7a转发的绑定关系: getLock_rectid:" + options.getLock_rectid()
                                + " getShare_rectid:" + options.getShare_rectid()
                                + " getSpeaker_rectid: " + options.getSpeaker_rectid());

                        List<RLayoutRectOptions> rectOptionses = options.getRects();
                        // Logs every rect of the matching entry; the break below stops after that
                        // first match.
                        for (RLayoutRectOptions option : rectOptionses) {
                            log.E("7a转发的绑定关系option=== getModeid:" + options.getModeid()
                                    + " getRectid: " + option.getRectid()
                                    + " getAudio_option:" + option.getAudio_option()
                                    + " getVideo_option: " + option.getVideo_option()
                                    + " getTermid:" + option.getTermid()
                                    + " getVideoid: " + option.getVideoid()
                                    + " getNickname:" + option.getNickname()
                                    + "  getLock_rectid:" + options.getLock_rectid()
                                    + " getShare_rectid:" + options.getShare_rectid()
                                    + " getSpeaker_rectid: " + options.getSpeaker_rectid());
                        }

                        break;
                    }
                }
            }
        }
        // Unlike the rect-layout cases, the list is stored without filtering by mode id, so
        // entries for other modes are kept too.
        isrLayoutDao.setRLayoutOptionsList(rLayoutOptionsList.getLayouts());
        // The listener is told to refresh bindings even when the list has no entry for the current
        // mode.
        if (null != isrLayoutBusinessListener) {
            isrLayoutBusinessListener.updateScreenBind();
        }
    }

    @Override
    public void init(Context context) {
        // Each DAO is fetched only if still null, so repeated `init` calls keep the same
        // references; the context is not used.
        if (isrLayoutDao == null) {
            isrLayoutDao = SRLayoutDaoImpl.getInstance();
        }
        if (isrInitializeBusinessDao == null) {
            isrInitializeBusinessDao = SRInitializeBusinessDaoImpl.getInstance();
        }
        if (isrVideoDao == null) {
            isrVideoDao = SRVideoDaoimpl.getInstance();
        }

    }
}
