/*
 * Lazy singleton that turns incoming text into MessageEvent posts on the default EventBus.
 * `handJsonMessage` drops empty or non-JSON input, then extracts the endpoint.
 * `setNameSpaceEndpoint` classifies that endpoint by the first namespace substring it contains,
 * fills the event and posts it. The handMessageEvent overloads instead post a fresh event each
 * call under the fixed handle "sr:huijian:event:message". The JSON path shares endpoint,
 * nameSpace, noNamePoint and one reused MessageEvent across calls, and none of these fields is
 * synchronized.
 */
package org.fenratia.huijian.hd.basemodule.handler;

import com.fenratia.galmevel.base.util.log.SRLog;

import org.greenrobot.eventbus.EventBus;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;

public class EventBusHander {
    private SRLog log = new SRLog(EventBusHander.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Volatile so that a thread seeing a non-null value also sees the fully constructed object
     * under double-checked locking.
     */
    private static volatile EventBusHander intatnce = null;

    public static EventBusHander getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops a second
        // construction when two threads race past the outer one.
        if (intatnce == null) {
            synchronized (EventBusHander.class) {
                if (intatnce == null) {
                    intatnce = new EventBusHander();
                }
            }
        }
        return intatnce;
    }

    private String endpoint = "";
    /**
     * Created on the first JSON message and then reused for every later post. Subscribers
     * therefore get the same object each time, and each call overwrites its handle, endpoint and
     * message.
     */
    private MessageEvent messageEvent = null;
    /**
     * Starts equal to MessageEvent's default handle. It and noNamePoint return to these initial
     * values when an endpoint is empty or matches no prefix.
     */
    private String nameSpace = "default_endpoint";
    /**
     * The endpoint with the matched namespace removed by ToolsUtil.getNoNameSpaceEndPoint. It
     * stays empty when nothing matched.
     */
    private String noNamePoint = "";

    //处理json
    public void handJsonMessage(String message) {
        // Null, empty and non-JSON messages return without posting anything.
        if (message != null && !message.equals("")) {
            if (ToolsUtil.isJson(message)) {//是json
                endpoint = ToolsUtil.getEndPoint(message);
                setNameSpaceEndpoint(endpoint, message, 0);
            }
        }

    }

    //处理nameSpace与Endpoint
    private void setNameSpaceEndpoint(String endpoint, String message, int type) {
        // Resetting first keeps a previous message's namespace from leaking into one that matches
        // no prefix.
        nameSpace = "default_endpoint";
        noNamePoint = "";
        if (!StringUtil.isEmptyOrNull(endpoint)) {
            // Tests run top to bottom with case-sensitive contains, and the first hit wins. For
            // example, "sr:rmessage:endpoint:rtcvideo:layout:main" reaches the fourth branch,
            // while a lowercase "sr:rmessage:endpoint:srapp:x" matches nothing and posts under
            // "default_endpoint".
            if (endpoint.contains("Sr:RMessage:EndPoint:srapp:")) {
                nameSpace = "Sr:RMessage:EndPoint:srapp:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endpoint);
            } else if (endpoint.contains("sr:rmessage:endpoint:srwebsocket:")) {
                nameSpace = "sr:rmessage:endpoint:srwebsocket:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endpoint);
            } else if (endpoint.contains("sr:rmessage:endpoint:rtcvideo:extender:")) {
                nameSpace = "sr:rmessage:endpoint:rtcvideo:extender:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endpoint);
            } else if (endpoint.contains("sr:rmessage:endpoint:rtcvideo:layout:")) {
                nameSpace = "sr:rmessage:endpoint:rtcvideo:layout:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endpoint);
            } else if (endpoint.contains("action:conference:")) {
                nameSpace = "action:conference:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endpoint);
                log.E("nameSpace: " + nameSpace + " noNamePoint: " + noNamePoint);
            } else if (endpoint.contains("conferences:")) {
                // Endpoints with "conferences:" share the "action:conference:" handle, but the
                // prefix stripped is "conferences:". Conference subscribers receive both forms.
                nameSpace = "action:conference:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint("conferences:", endpoint);
                log.E("nameSpace: " + nameSpace + " noNamePoint: " + noNamePoint);
            } else if (endpoint.contains("action:device:")) {
                nameSpace = "action:device:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint("action:device:", endpoint);
            }
        }
        if (messageEvent == null)
            messageEvent = new MessageEvent();
        messageEvent.setHandle(nameSpace);
        messageEvent.setEndpoint(noNamePoint);
        messageEvent.setMessage(message);

        EventBus.getDefault().post(messageEvent);
    }

    /**
     * The handle argument goes into the event's endpoint field, not its handle. A null or empty
     * argument leaves that endpoint null, and an empty messageInfo leaves message null.
     */
    public void handMessageEvent(String handle, String messageInfo) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setHandle("sr:huijian:event:message");
        if (!StringUtil.isEmptyOrNull(handle))
            messageEvent.setEndpoint(handle);
        if (!StringUtil.isEmptyOrNull(messageInfo))
            messageEvent.setMessage(messageInfo);
        EventBus.getDefault().post(messageEvent);
    }

    public void handMessageEvent(String handle, boolean flag) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setHandle("sr:huijian:event:message");
        if (!StringUtil.isEmptyOrNull(handle))
            messageEvent.setEndpoint(handle);
        // The flag is set unconditionally, so false is posted explicitly rather than left as the
        // default.
        messageEvent.setMessageBoolean(flag);
        EventBus.getDefault().post(messageEvent);
    }

    public void handMessageEvent(String handle, Object messageInfo) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setHandle("sr:huijian:event:message");
        if (!StringUtil.isEmptyOrNull(handle))
            messageEvent.setEndpoint(handle);
        if (messageInfo != null)
            messageEvent.setObject(messageInfo);
        EventBus.getDefault().post(messageEvent);
    }
}
