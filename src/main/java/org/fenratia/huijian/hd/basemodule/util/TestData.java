/*
 * Builds canned video-conference data for tests and demos: screen lists, layout geometry,
 * layout-to-terminal bindings, stream selections, meeting start options and SDK keys. Most
 * builders fill entry objects, serialize them with GsonUtil.gsonString, and wrap the JSON with
 * EndPointUtil under a named layout, conference or video endpoint, returning the wrapped string.
 * getWitchServer goes further and pushes its wrapped message into EventBusHander, so the event bus
 * sees it like a received message. The static modId is shared by every layout and binding builder,
 * so setModId must run before them for a different module id to appear in their output. The last
 * few methods return fixed JSON strings that mirror the shape the builders produce.
 */
package org.fenratia.huijian.hd.basemodule.util;

import com.fenratia.galmevel.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.ResultEntry;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RExtenderInitInfo;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RInitOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptionsList;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.conference.RMessageResult;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.conference.RejoiningInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RPointF;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RSizeF;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RectF;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RIPScreenOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RPoint;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RScreen;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RScreenOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RScreens;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RSize;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RTermVideoOptionsExtender;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.galmevel.entry.MeetInfo;
import org.fenratia.galmevel.entry.MeetingOptions;
import org.fenratia.galmevel.sdk.GalmeVel;
import org.fenratia.galmevel.sdk.GalmeVelSDK;

/**
 * 模拟数据
 *
 */
public class TestData {

    /**
     * Terminal id used only by getSelectStreams4 for its single selected stream.
     */
    private static int termId = 5;
    /**
     * Logger with an empty tag at the app-wide level from BaseAppConfigure; only getWitchServer
     * writes to it.
     */
    static SRLog log = new SRLog("",
            BaseAppConfigure.LOG_LEVE);

    /**
     * Each row of the layoutDataN tables is {x, y, width, height} as fractions in the 0 to 1
     * range: columns 0 and 1 become the rect's top-left point and columns 2 and 3 its size. This
     * table has 10 rows: two half-size tiles across the top half and eight quarter-size tiles in
     * two rows below.
     */
    private static double[][] layoutData10 = {{0.0, 0.0, 0.50, 0.50}, {0.5, 0.0, 0.50, 0.5},
            {0.0, 0.5, 0.25, 0.25}, {0.25, 0.5, 0.25, 0.25},
            {0.5, 0.5, 0.25, 0.25}, {0.75, 0.5, 0.25, 0.25},
            {0.0, 0.75, 0.25, 0.25}, {0.25, 0.75, 0.25, 0.25},
            {0.5, 0.75, 0.25, 0.25}, {0.75, 0.75, 0.25, 0.25}};
    /**
     * Eight rows: one 0.75 by 0.75 tile at the top-left, with seven 0.25 tiles running down the
     * right edge and back along the bottom edge.
     */
    private static double[][] layoutData8 = {{0.0, 0.0, 0.75, 0.75}, {0.75, 0.0, 0.25, 0.25},
            {0.75, 0.25, 0.25, 0.25}, {0.75, 0.5, 0.25, 0.25},
            {0.75, 0.75, 0.25, 0.25}, {0.5, 0.75, 0.25, 0.25},
            {0.25, 0.75, 0.25, 0.25}, {0.0, 0.75, 0.25, 0.25}};
    /**
     * Nine rows forming a 3 by 3 grid with step and size 0.33, so the grid stops at 0.99 rather
     * than 1.0 on each axis.
     */
    private static double[][] layoutData9 = {{0.0, 0.0, 0.33, 0.33}, {0.33, 0.0, 0.33, 0.33},
            {0.66, 0.0, 0.33, 0.33}, {0.0, 0.33, 0.33, 0.33},
            {0.33, 0.33, 0.33, 0.33}, {0.66, 0.33, 0.33, 0.33},
            {0.0, 0.66, 0.33, 0.33}, {0.33, 0.66, 0.33, 0.33},
            {0.66, 0.66, 0.33, 0.33}};
    /**
     * Six rows: one two-thirds tile at the top-left and five one-third tiles along the right and
     * bottom edges. The mixed precision (0.66660 against 0.3333) means adjacent edges do not meet
     * exactly.
     */
    private static double[][] layoutData6 = {{0.0, 0.0, 0.66660, 0.66660},
            {0.66660, 0.0, 0.3333, 0.3333}, {0.66660, 0.3333, 0.3333, 0.3333},
            {0.0, 0.66660, 0.3333, 0.3333}, {0.3333, 0.66660, 0.3333, 0.3333},
            {0.66660, 0.66660, 0.3333, 0.3333}};
    /**
     * Four rows: a full-frame tile plus three 0.125 tiles stacked down a column starting at y
     * 0.125, drawn over the full tile.
     */
    private static double[][] layoutData104 = {{0.0, 0.0, 1.0, 1.0}, {0.8399999737739563, 0.125, 0.125, 0.125},
            {0.8399999737739563, 0.25, 0.125, 0.125}, {0.8399999737739563, 0.375, 0.125, 0.125}};
    /**
     * Same three small tiles as layoutData104, but the main tile covers 0.9 by 0.9 instead of the
     * full frame.
     */
    private static double[][] layoutData105 = {{0.0, 0.0, 0.9, 0.9}, {0.8399999737739563, 0.125, 0.125, 0.125},
            {0.8399999737739563, 0.25, 0.125, 0.125}, {0.8399999737739563, 0.375, 0.125, 0.125}};
    /**
     * A single full-frame tile; getLayout falls back to it for any style it does not match, and
     * getLayoutByScreenId and getLayoutBind use its length of 1 as their layout style.
     */
    private static double[][] layoutData = {{0.0, 0.0, 1.0, 1.0}};
    /**
     * Two half-size tiles side by side, vertically centred by starting at y 0.25.
     */
    private static double[][] layoutData2 = {{0.0, 0.25, 0.5, 0.5}, {0.5, 0.25, 0.5, 0.5}};
    /**
     * Three half-size tiles: one centred on top, two side by side below.
     */
    private static double[][] layoutData3 = {{0.25, 0.0, 0.5, 0.5},
            {0.0, 0.5, 0.5, 0.5}, {0.5, 0.5, 0.5, 0.5}};
    /**
     * A 2 by 2 grid of half-size tiles.
     */
    private static double[][] layoutData4 = {{0.0, 0.0, 0.5, 0.5}, {0.5, 0.0, 0.5, 0.5},
            {0.0, 0.5, 0.5, 0.5}, {0.5, 0.5, 0.5, 0.5}};
    /**
     * A full-frame tile plus four 0.125 tiles in a row starting at x 0.25 and y 0.87, overlaid
     * near the bottom.
     */
    private static double[][] layoutData5 = {{0.0, 0.0, 1.0, 1.0}, {0.25, 0.87, 0.125, 0.125},
            {0.375, 0.87, 0.125, 0.125}, {0.5, 0.87, 0.125, 0.125},
            {0.625, 0.87, 0.125, 0.125}};


    /**
     * Module id stamped into every RLayout and RLayoutOptions built here; it is a public mutable
     * static, so a change through setModId affects all later calls from any caller.
     */
    public static int modId = 10001;

    /**
     * Replaces the shared module id; only layouts built after this call carry the new value.
     */
    public static void setModId(int id) {
        modId = id;
    }

    /**
     * Builds two screens with ids 0 and 1. Each is hidden, valid, named "screen_" plus its index,
     * has a modeid equal to its index, and has a resolution rect with top-left (1, 1), width 720
     * and height 1080. getScreenData returns this same content as a fixed JSON string.
     */
    public static RScreens getScreens() {
        List<RScreen> rScreenList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            RScreen rScreen = new RScreen();
            rScreen.setId(i);
            RScreenOptions rScreenOptions = new RScreenOptions();
            rScreenOptions.setIs_hidden(true);
            rScreenOptions.setName("screen_" + i);
            RIPScreenOptions ripScreenOptions = new RIPScreenOptions();
            // The last octet of each screen's address is the loop index, so screen 0 and screen 1
            // get different addresses.
            ripScreenOptions.setIp("10.10.6." + i);
            ripScreenOptions.setIs_valid(true);
            rScreenOptions.setIp_options(ripScreenOptions);
            RRect rRect = new RRect();
            RSize rSize = new RSize();
            // Height and width are set separately, so the size is 720 wide by 1080 tall.
            rSize.setH(1080);
            rSize.setW(720);
            rRect.setSize(rSize);
            RPoint rPoint = new RPoint();
            rPoint.setX(1);
            rPoint.setY(1);
            rRect.setTop_left(rPoint);
            rScreenOptions.setResolution(rRect);
            rScreenOptions.setModeid(i);
            rScreen.setOptions(rScreenOptions);
            rScreenList.add(rScreen);
        }

        // The list is built first and attached at the end, so the returned RScreens holds exactly
        // the two screens made above.
        RScreens rScreens = new RScreens();
        rScreens.setScreens(rScreenList);
        return rScreens;
    }

    /**
     * 切换服务器
     */
    public static void getWitchServer() {
        // A switchServer message whose content field is itself a JSON object encoded as an escaped
        // string; isForce is "1" and the proxy, corporation and company fields are empty.
        String messageResponseText = "{\"content\":\"{\\\"isForce\\\":\\\"1\\\",\\\"proxyAddr\\\":\\\"\\\",\\\"corporationCode\\\":\\\"\\\",\\\"companyID\\\":\\\"\\\",\\\"serverAddr\\\":\\\"http://10.10.26.194\\\"}\",\"type\":\"switchServer\"}";
        log.E("getWitchServer===== data:" + messageResponseText);
        // ToolsUtil.stringToJsonStr turns the escaped text into the form passed on; both the raw
        // and converted text are logged at error level so they show at any log level.
        String messageResponseText2 = ToolsUtil.stringToJsonStr(messageResponseText);
        log.E("getWitchServer==== messageResponseText:" + messageResponseText2);
        //Endpoint
        String wsdefaultpoint = EndPointUtil.getSRWebSocketModuleEndpoint("wsdefaultpoint");
        String response = EndPointUtil.getResponseData(wsdefaultpoint, messageResponseText2, EndPointUtil.getResultEntry());
        log.E(" getWitchServer=====: " + response);
        // Handing the wrapped string to the event bus lets listeners react to a server switch
        // without a real socket message.
        EventBusHander.getInstance().handJsonMessage(response);
    }

    /**
     * 返回
     *
     * @return
     */
    public static ResultEntry getResult() {
        // Code 100 with "noerrors" matches the result section of the canned JSON returned by
        // getInitData, getLayouts and getScreenData.
        ResultEntry resultEntry = new ResultEntry();
        resultEntry.setCode(100);
        resultEntry.setDes("noerrors");
        return resultEntry;
    }

    /**
     * Returns init info for a single extender, uid "uid..5", hidden, named "screen_5", with modeid
     * 5. getInitData returns the same fields as JSON, but with modeid 123.
     */
    public static RExtenderInitInfo getResponseInit() {
        RExtenderInitInfo rExtenderInitInfo = null;
        // The loop runs only for i = 5 and breaks after its first pass, so it behaves as
        // straight-line code with i fixed at 5.
        for (int i = 5; i < 6; i++) {
            rExtenderInitInfo = new RExtenderInitInfo();
            rExtenderInitInfo.setUid("uid.." + i);
            RInitOptions rInitOptions = new RInitOptions();
            rInitOptions.setIs_hidden(true);
            rInitOptions.setName("screen_" + i);
            rInitOptions.setModeid(i);
            rExtenderInitInfo.setOptions(rInitOptions);
            break;
        }
        return rExtenderInitInfo;
    }

    /**
     * Builds two layout option sets, j = 0 and j = 1, each with style 5 and two rects numbered 0
     * and 1. getLayouts returns a JSON string with this shape.
     */
    public static RLayoutOptionsList getRLayoutOptionList() {
        RLayoutOptionsList layoutOptionsList = new RLayoutOptionsList();
        List<RLayoutOptions> layoutOptionsList2 = new ArrayList<>();
        for (int j = 0; j < 2; j++) {
            RLayoutOptions layoutOptions = new RLayoutOptions();
            // Lock and speaker rect ids both follow the outer index, so layout 0 points at rect 0
            // and layout 1 at rect 1.
            layoutOptions.setLock_rectid(j);
            layoutOptions.setLayoutstyle(5);
            layoutOptions.setSpeaker_rectid(j);
            List<RLayoutRectOptions> rectOptions = new ArrayList<>();
            // The rect nickname carries the inner index, giving "测试:0" and "测试:1" in every layout.
            for (int i = 0; i < 2; i++) {
                RLayoutRectOptions rLayoutRectOptions = new RLayoutRectOptions();
                rLayoutRectOptions.setRectid(i); //rectid
                rLayoutRectOptions.setIsR(1);
                rLayoutRectOptions.setNickname("测试:" + i);
                rectOptions.add(rLayoutRectOptions);
            }
            layoutOptions.setRects(rectOptions);
            layoutOptionsList2.add(layoutOptions);
        }
        layoutOptionsList.setLayouts(layoutOptionsList2);

        return layoutOptionsList;
    }


    /**
     * 退出会议或者加入会议
     *
     * @return
     */
    public static String exitConference() {
        // Conference endpoint keyed "id"; the request body is only the default result entry,
        // serialized.
        String endpoint = EndPointUtil.getConferenceModuleEndpoint("id");
        // The request and the wrapped result both come from EndPointUtil.getResultEntry, so the
        // message carries no conference-specific data.
        String request = GsonUtil.gsonString(EndPointUtil.getResultEntry());
        return EndPointUtil.getResponseData(endpoint, request, EndPointUtil.getResultEntry());
    }

    /**
     * 退出会议或者加入会议
     *
     * @return
     */
    public static String enter() {
        // Same as exitConference except for the endpoint key "enter".
        String endpoint = EndPointUtil.getConferenceModuleEndpoint("enter");
        String request = GsonUtil.gsonString(EndPointUtil.getResultEntry());
        return EndPointUtil.getResponseData(endpoint, request, EndPointUtil.getResultEntry());
    }


    /**
     * Produces the same geometry as getLayout(4): four half-size rects numbered 0 to 3 under the
     * shared modId.
     */
    public static String getLayout4() {
        RLayout rLayout = new RLayout();
        rLayout.setModeid(modId);
        List<RLayoutRect> layoutRects = new ArrayList<>();
        // The layout style field holds the number of rects, 4 here, not a separate style code.
        rLayout.setLayoutstyle(layoutData4.length);
        for (int i = 0; i < layoutData4.length; i++) {
            RLayoutRect rLayoutRect = new RLayoutRect();
            rLayoutRect.setRectid(i); //rectid
            RectF rectF = new RectF();
            RPointF rPointF2 = new RPointF();
            // Values are narrowed from double to float for RPointF and RSizeF; the table values
            // such as 0.5 survive unchanged.
            rPointF2.setX((float) layoutData4[i][0]);
            rPointF2.setY((float) layoutData4[i][1]);
            RSizeF rSizeF = new RSizeF();
            rSizeF.setW((float) layoutData4[i][2]);
            rSizeF.setH((float) layoutData4[i][3]);
            rectF.setSize(rSizeF);
            rectF.setTop_left(rPointF2);
            rLayoutRect.setRectF(rectF);
            layoutRects.add(rLayoutRect);
        }
        rLayout.setRects(layoutRects);
        // All geometry builders post to the "layouts:id:rects" layout endpoint with the default
        // result entry.
        String endpoint = EndPointUtil.getSRLayoutEndpoint("layouts:id:rects");
        String request = GsonUtil.gsonString(rLayout);
        return EndPointUtil.getResponseData(endpoint, request, EndPointUtil.getResultEntry());
    }

    /**
     * 获取布局
     *
     * @return
     */
    public static String getLayout(int layoutStyle) {
        // Selects a geometry table by layoutStyle, copies each row into an RLayoutRect whose
        // rectid is its row index, then serializes and wraps the layout for the "layouts:id:rects"
        // endpoint. The style written into the layout is the table's row count, so the input and
        // output can differ. For example, 104 and 105 both yield style 4, 8 yields 8, and any
        // unmatched value, including 0 or 7, yields the single full-frame rect with style 1.
        RLayout rLayout = new RLayout();
        rLayout.setModeid(modId);
        List<RLayoutRect> layoutRects = new ArrayList<>();
        // Style 104 is the full frame with three overlaid 0.125 tiles.
        if (layoutStyle == 104) {
            rLayout.setLayoutstyle(layoutData104.length);
            for (int i = 0; i < layoutData104.length; i++) {
                RLayoutRect rLayoutRect = new RLayoutRect();
                rLayoutRect.setRectid(i);
                RectF rectF = new RectF();
                RPointF rPointF2 = new RPointF();
                rPointF2.setX((float) layoutData104[i][0]);
                rPointF2.setY((float) layoutData104[i][1]);
                RSizeF rSizeF = new RSizeF();
                rSizeF.setW((float) layoutData104[i][2]);
                rSizeF.setH((float) layoutData104[i][3]);
                rectF.setSize(rSizeF);
                rectF.setTop_left(rPointF2);
                rLayoutRect.setRectF(rectF);
                layoutRects.add(rLayoutRect);
            }
        } else if (layoutStyle == 105) {
            rLayout.setLayoutstyle(layoutData105.length);
            for (int i = 0; i < layoutData105.length; i++) {
                RLayoutRect rLayoutRect = new RLayoutRect();
                rLayoutRect.setRectid(i);
                RectF rectF = new RectF();
                RPointF rPointF2 = new RPointF();
                rPointF2.setX((float) layoutData105[i][0]);
                rPointF2.setY((float) layoutData105[i][1]);
                RSizeF rSizeF = new RSizeF();
                rSizeF.setW((float) layoutData105[i][2]);
                rSizeF.setH((float) layoutData105[i][3]);
                rectF.setSize(rSizeF);
                rectF.setTop_left(rPointF2);
                rLayoutRect.setRectF(rectF);
                layoutRects.add(rLayoutRect);
            }
        } else if (layoutStyle == 6) {
            rLayout.setLayoutstyle(layoutData6.length);
            for (int i = 0; i < layoutData6.length; i++) {
                RLayoutRect rLayoutRect = new RLayoutRect();
                rLayoutRect.setRectid(i);
                RectF rectF = new RectF();
                RPointF rPointF2 = new RPointF();
                rPointF2.setX((float) layoutData6[i][0]);
                rPointF2.setY((float) layoutData6[i][1]);
                RSizeF rSizeF = new RSizeF();
                rSizeF.setW((float) layoutData6[i][2]);
                rSizeF.setH((float) layoutData6[i][3]);
                rectF.setSize(rSizeF);
                rectF.setTop_left(rPointF2);
                rLayoutRect.setRectF(rectF);
                layoutRects.add(rLayoutRect);
            }
        } else if (layoutStyle == 8) {
            rLayout.setLayoutstyle(layoutData8.length);
            for (int i = 0; i < layoutData8.length; i++) {
                RLayoutRect rLayoutRect = new RLayoutRect();
                rLayoutRect.setRectid(i);
                RectF rectF = new RectF();
                RPointF rPointF2 = new RPointF();
                rPointF2.setX((float) layoutData8[i][0]);
                rPointF2.setY((float) layoutData8[i][1]);
                RSizeF rSizeF = new RSizeF();
                rSizeF.setW((float) layoutData8[i][2]);
                rSizeF.setH((float) layoutData8[i][3]);
                rectF.setSize(rSizeF);
                rectF.setTop_left(rPointF2);
                rLayoutRect.setRectF(rectF);
                layoutRects.add(rLayoutRect);
            }
        } else if (layoutStyle == 9) {
            rLayout.setLayoutstyle(layoutData9.length);
            for (int i = 0; i < layoutData9.length; i++) {
                RLayoutRect rLayoutRect = new RLayoutRect();
                rLayoutRect.setRectid(i);
                RectF rectF = new RectF();
                RPointF rPointF2 = new RPointF();
                rPointF2.setX((float) layoutData9[i][0]);
                rPointF2.setY((float) layoutData9[i][1]);
                RSizeF rSizeF = new RSizeF();
                rSizeF.setW((float) layoutData9[i][2]);
                rSizeF.setH((float) layoutData9[i][3]);
                rectF.setSize(rSizeF);
                rectF.setTop_left(rPointF2);
                rLayoutRect.setRectF(rectF);
                layoutRects.add(rLayoutRect);
            }
        } else if (layoutStyle == 10) {
            rLayout.setLayoutstyle(layoutData10.length);
            for (int i = 0; i < layoutData10.length; i++) {
                RLayoutRect rLayoutRect = new RLayoutRect();
                rLayoutRect.setRectid(i);
                RectF rectF = new RectF();
                RPointF rPointF2 = new RPointF();
                rPointF2.setX((float) layoutData10[i][0]);
                rPointF2.setY((float) layoutData10[i][1]);
                RSizeF rSizeF = new RSizeF();
                rSizeF.setW((float) layoutData10[i][2]);
                rSizeF.setH((float) layoutData10[i][3]);
                rectF.setSize(rSizeF);
                rectF.setTop_left(rPointF2);
                rLayoutRect.setRectF(rectF);
                layoutRects.add(rLayoutRect);
            }
        } else if (layoutStyle == 4) {
            rLayout.setLayoutstyle(layoutData4.length);
            for (int i = 0; i < layoutData4.length; i++) {
                RLayoutRect rLayoutRect = new RLayoutRect();
                rLayoutRect.setRectid(i);
                RectF rectF = new RectF();
                RPointF rPointF2 = new RPointF();
                rPointF2.setX((float) layoutData4[i][0]);
                rPointF2.setY((float) layoutData4[i][1]);
                RSizeF rSizeF = new RSizeF();
                rSizeF.setW((float) layoutData4[i][2]);
                rSizeF.setH((float) layoutData4[i][3]);
                rectF.setSize(rSizeF);
                rectF.setTop_left(rPointF2);
                rLayoutRect.setRectF(rectF);
                layoutRects.add(rLayoutRect);
            }
        } else if (layoutStyle == 2) {
            rLayout.setLayoutstyle(layoutData2.length);
            for (int i = 0; i < layoutData2.length; i++) {
                RLayoutRect rLayoutRect = new RLayoutRect();
                rLayoutRect.setRectid(i);
                RectF rectF = new RectF();
                RPointF rPointF2 = new RPointF();
                rPointF2.setX((float) layoutData2[i][0]);
                rPointF2.setY((float) layoutData2[i][1]);
                RSizeF rSizeF = new RSizeF();
                rSizeF.setW((float) layoutData2[i][2]);
                rSizeF.setH((float) layoutData2[i][3]);
                rectF.setSize(rSizeF);
                rectF.setTop_left(rPointF2);
                rLayoutRect.setRectF(rectF);
                layoutRects.add(rLayoutRect);
            }
        } else if (layoutStyle == 3) {
            rLayout.setLayoutstyle(layoutData3.length);
            for (int i = 0; i < layoutData3.length; i++) {
                RLayoutRect rLayoutRect = new RLayoutRect();
                rLayoutRect.setRectid(i);
                RectF rectF = new RectF();
                RPointF rPointF2 = new RPointF();
                rPointF2.setX((float) layoutData3[i][0]);
                rPointF2.setY((float) layoutData3[i][1]);
                RSizeF rSizeF = new RSizeF();
                rSizeF.setW((float) layoutData3[i][2]);
                rSizeF.setH((float) layoutData3[i][3]);
                rectF.setSize(rSizeF);
                rectF.setTop_left(rPointF2);
                rLayoutRect.setRectF(rectF);
                layoutRects.add(rLayoutRect);
            }
        } else if (layoutStyle == 5) {
            rLayout.setLayoutstyle(layoutData5.length);
            for (int i = 0; i < layoutData5.length; i++) {
                RLayoutRect rLayoutRect = new RLayoutRect();
                rLayoutRect.setRectid(i);
                RectF rectF = new RectF();
                RPointF rPointF2 = new RPointF();
                rPointF2.setX((float) layoutData5[i][0]);
                rPointF2.setY((float) layoutData5[i][1]);
                RSizeF rSizeF = new RSizeF();
                rSizeF.setW((float) layoutData5[i][2]);
                rSizeF.setH((float) layoutData5[i][3]);
                rectF.setSize(rSizeF);
                rectF.setTop_left(rPointF2);
                rLayoutRect.setRectF(rectF);
                layoutRects.add(rLayoutRect);
            }
        } else {
            rLayout.setLayoutstyle(layoutData.length);
            for (int i = 0; i < layoutData.length; i++) {
                RLayoutRect rLayoutRect = new RLayoutRect();
                rLayoutRect.setRectid(i);
                RectF rectF = new RectF();
                RPointF rPointF2 = new RPointF();
                rPointF2.setX((float) layoutData[i][0]);
                rPointF2.setY((float) layoutData[i][1]);
                RSizeF rSizeF = new RSizeF();
                rSizeF.setW((float) layoutData[i][2]);
                rSizeF.setH((float) layoutData[i][3]);
                rectF.setSize(rSizeF);
                rectF.setTop_left(rPointF2);
                rLayoutRect.setRectF(rectF);
                layoutRects.add(rLayoutRect);
            }
        }
        // The rect list is attached only after the branch, so exactly one table's rects end up in
        // the layout.
        rLayout.setRects(layoutRects);
        String endpoint = EndPointUtil.getSRLayoutEndpoint("layouts:id:rects");
        String request = GsonUtil.gsonString(rLayout);
        String response = EndPointUtil.getResponseData(endpoint, request, EndPointUtil.getResultEntry());

        return response;
    }

    /**
     * 根据会场ID获取布局
     *
     * @return
     */
    public static String getLayoutByScreenId6() {
        // Uses the six-rect table but copies only rows 0 to 4, so the layout reports style 6 while
        // carrying five rects.
        RLayout rLayout = new RLayout();
        rLayout.setModeid(modId);
        rLayout.setLayoutstyle(layoutData6.length);
        List<RLayoutRect> layoutRects = new ArrayList<>();
        // The fixed bound 5 stays within layoutData6's six rows; the last row, the bottom-right
        // tile, is never sent.
        for (int i = 0; i < 5; i++) {
            RLayoutRect rLayoutRect = new RLayoutRect();
            rLayoutRect.setRectid(i);
            RectF rectF = new RectF();
            RPointF rPointF2 = new RPointF();
            rPointF2.setX((float) layoutData6[i][0]);
            rPointF2.setY((float) layoutData6[i][1]);
            RSizeF rSizeF = new RSizeF();
            rSizeF.setW((float) layoutData6[i][2]);
            rSizeF.setH((float) layoutData6[i][3]);
            rectF.setSize(rSizeF);
            rectF.setTop_left(rPointF2);
            rLayoutRect.setRectF(rectF);
            layoutRects.add(rLayoutRect);
        }
        rLayout.setRects(layoutRects);
        String endpoint = EndPointUtil.getSRLayoutEndpoint("layouts:id:rects");
        String request = GsonUtil.gsonString(rLayout);
        return EndPointUtil.getResponseData(endpoint, request, EndPointUtil.getResultEntry());
    }

    /**
     * 根据会场ID获取布局
     *
     * @return
     */
    public static RLayout getLayoutByScreenId() {
        // Returns the layout object unserialized, one full-frame rect with rectid 0 and style 1;
        // getLayoutByModId4 serializes and wraps it.
        RLayout rLayout = new RLayout();
        rLayout.setModeid(modId);
        rLayout.setLayoutstyle(layoutData.length);
        List<RLayoutRect> layoutRects = new ArrayList<>();
        for (int i = 0; i < layoutData.length; i++) {
            RLayoutRect rLayoutRect = new RLayoutRect();
            rLayoutRect.setRectid(i); //rectid
            RectF rectF = new RectF();
            RPointF rPointF2 = new RPointF();
            rPointF2.setX((float) layoutData[i][0]);
            rPointF2.setY((float) layoutData[i][1]);
            RSizeF rSizeF = new RSizeF();
            rSizeF.setW((float) layoutData[i][2]);
            rSizeF.setH((float) layoutData[i][3]);
            rectF.setSize(rSizeF);
            rectF.setTop_left(rPointF2);
            rLayoutRect.setRectF(rectF);
            layoutRects.add(rLayoutRect);

        }
        rLayout.setRects(layoutRects);

        return rLayout;
    }

    /**
     * Builds an enter-wait message on the video module endpoint from an RMessageResult of 0 and
     * "100".
     */
    public static String getEnterWait() {
        String endpoint = EndPointUtil.getSRVideoModuleEndpoint("enterwait");
        String request = GsonUtil.gsonString(new RMessageResult(0, "100"));
        // Unlike the layout builders, this goes through getRequestData with 0 rather than
        // getResponseData with a result entry, so it is framed as a request.
        return EndPointUtil.getRequestData(endpoint, request, 0);
    }

    /**
     * Builds a state change on the video module endpoint carrying a RejoiningInfo with the text
     * "断线重连" and the values 100 and 101.
     */
    public static String getReJoin() {
        String endpoint = EndPointUtil.getSRVideoModuleEndpoint("state:change");
        String request = GsonUtil.gsonString(new RejoiningInfo("断线重连", 100, 101));
        return EndPointUtil.getRequestData(endpoint, request, 0);
    }

    /**
     * 根据会场ID获取布局
     *
     * @return
     */
    public static String getLayoutByModId4() {

        // Wraps the single full-frame layout from getLayoutByScreenId for the rects endpoint, so
        // it picks up the current modId at call time.
        String endpoint = EndPointUtil.getSRLayoutEndpoint("layouts:id:rects");
        String request = GsonUtil.gsonString(getLayoutByScreenId());
        String response = EndPointUtil.getResponseData(endpoint, request, EndPointUtil.getResultEntry());

        return response;
    }

    /**
     * 选择视频流
     *
     * @return
     */
    public static String getSelectStreams(int termCount) {
        // Builds one selection per terminal for the "layouts:id:selectvideos" endpoint, each
        // asking for 720P video with uid 0.
        List<RSelectOptionsExtender> selectOptionsList = new ArrayList<>();
        RSelectStreamOptionsExtender selectStreamOptionsExtender = new RSelectStreamOptionsExtender();
        // j runs one ahead of i, so terminal ids start at 1.
        int j = 0;
        // The bound is inclusive, so termCount + 1 entries are made: termCount 2 gives terminal
        // ids 1, 2 and 3, and termCount 0 still yields one entry for terminal 1.
        for (int i = 0; i <= termCount; i++) {
            RSelectOptionsExtender selectOptionsExtender = new RSelectOptionsExtender();
            j++;
            // The second constructor argument is 0 for every entry.
            RTermVideoOptionsExtender termsrcid = new RTermVideoOptionsExtender(j, 0);
            selectOptionsExtender.setTermsrcid(termsrcid);
            // The video type is the integer value of GalmeVel's 720P video size constant, not a
            // size in pixels.
            selectOptionsExtender.setVideotype(GalmeVel.VideoType.SR_CFG_VIDEO_SIZE_720P.getValue());
            // Each entry gets an empty replacement id built with the no-argument constructor;
            // getSelectStreams4 leaves this field unset.
            selectOptionsExtender.setReplaceid(new RTermVideoOptionsExtender());
            selectOptionsList.add(selectOptionsExtender);
        }

        // The list is attached before and after setting uid; the second call sets the same list
        // again.
        selectStreamOptionsExtender.setExt_params(selectOptionsList);
        selectStreamOptionsExtender.setUid(0);
        selectStreamOptionsExtender.setExt_params(selectOptionsList);

        String endpoint = EndPointUtil.getSRLayoutEndpoint("layouts:id:selectvideos");
        String request = GsonUtil.gsonString(selectStreamOptionsExtender);
        return EndPointUtil.getResponseData(endpoint, request, EndPointUtil.getResultEntry());

    }

    /**
     * 按IP地址选择视频流
     *
     * @return
     */
    public static String getSelectStreams4() {
        // Selects a single stream from terminal termId (5) at 720P, with the stream options
        // addressed by IP and uid 0.
        List<RSelectOptionsExtender> selectOptionsList = new ArrayList<>();
        RSelectStreamOptionsExtender selectStreamOptionsExtender = new RSelectStreamOptionsExtender();
        // The loop runs once with i = 0, so only the termId branch is taken; the else branch would
        // use the index as terminal id if the bound were raised.
        for (int i = 0; i < 1; i++) {
            RSelectOptionsExtender selectOptionsExtender = new RSelectOptionsExtender();
            if (i == 0) {
                RTermVideoOptionsExtender termsrcid = new RTermVideoOptionsExtender(termId, 0);
                selectOptionsExtender.setTermsrcid(termsrcid);
            } else {
                RTermVideoOptionsExtender termsrcid = new RTermVideoOptionsExtender(i, 0);
                selectOptionsExtender.setTermsrcid(termsrcid);
            }

            selectOptionsExtender.setVideotype(GalmeVel.VideoType.SR_CFG_VIDEO_SIZE_720P.getValue());
            selectOptionsList.add(selectOptionsExtender);
        }
        // Unlike getSelectStreams, the request names a fixed address, so the selection is tied to
        // one endpoint device.
        selectStreamOptionsExtender.setIp("10.10.6.40");
        selectStreamOptionsExtender.setUid(0);
        selectStreamOptionsExtender.setExt_params(selectOptionsList);
        String endpoint = EndPointUtil.getSRLayoutEndpoint("layouts:id:selectvideos");
        String request = GsonUtil.gsonString(selectStreamOptionsExtender);
        String response = EndPointUtil.getResponseData(endpoint, request, EndPointUtil.getResultEntry());

        return response;

    }

    /**
     * 布局绑定流
     *
     * @return
     */
    public static String getLayoutByIdBindingStyle(int count, int layoutstyle) {
        // Binds count rects to terminals 1 through count under the given style, with rect 2 as
        // lock and speaker rect and share rect -1, then posts to the "layouts:id:bingding"
        // endpoint.
        RLayoutOptions rLayout = new RLayoutOptions();
        rLayout.setModeid(modId);
        rLayout.setLayoutstyle(layoutstyle);
        // Lock and speaker both name rect 2, which exists only when count is at least 3.
        rLayout.setLock_rectid(2);
        rLayout.setShare_rectid(-1);
        rLayout.setSpeaker_rectid(2);
        List<RLayoutRectOptions> rLayoutRectList = new ArrayList<>();
        // count 0 sends an empty rect list; count 3 binds rects 0, 1 and 2 to terminals 1, 2 and
        // 3.
        for (int i = 0; i < count; i++) {
            RLayoutRectOptions rectOptions = new RLayoutRectOptions();
            rectOptions.setRectid(i);
            rectOptions.setNickname("test");
            // Every rect uses video and audio option 2, rect type 4 and video id 0, the same
            // values as the other binding builders.
            rectOptions.setTermid(i + 1);
            rectOptions.setVideoid(0);
            rectOptions.setVideo_option(2);
            rectOptions.setAudio_option(2);
            rectOptions.setRecttype(4);
            rLayoutRectList.add(rectOptions);
        }
        rLayout.setRects(rLayoutRectList);
        String endpoint = EndPointUtil.getSRLayoutEndpoint("layouts:id:bingding");
        String request = GsonUtil.gsonString(rLayout);
        String response = EndPointUtil.getResponseData(endpoint, request, EndPointUtil.getResultEntry());

        return response;
    }

    /**
     * 布局绑定流
     *
     * @return
     */
    public static String getLayoutBind() {
        // Binds a single rect to terminal 1 under style 1 (the length of layoutData), with lock
        // rect 1 and share and speaker rect 0.
        RLayoutOptions rLayout = new RLayoutOptions();
        rLayout.setModeid(modId);
        rLayout.setLayoutstyle(layoutData.length);
        rLayout.setLock_rectid(1);
        rLayout.setShare_rectid(0);
        rLayout.setSpeaker_rectid(0);
        List<RLayoutRectOptions> rLayoutRectList = new ArrayList<>();
        RLayoutRectOptions rectOptions = new RLayoutRectOptions();
        // The one rect sent has rectid 4, so the ids named by lock, share and speaker do not match
        // a rect in this list.
        rectOptions.setRectid(4);
        rectOptions.setTermid(1);
        rectOptions.setNickname("test-");
        rectOptions.setVideo_option(2);
        rectOptions.setAudio_option(2);
        rectOptions.setRecttype(4);
        rectOptions.setVideoid(0);
        rLayoutRectList.add(rectOptions);
        rLayout.setRects(rLayoutRectList);
        String endpoint = EndPointUtil.getSRLayoutEndpoint("layouts:id:bingding");
        String request = GsonUtil.gsonString(rLayout);
        return EndPointUtil.getResponseData(endpoint, request, EndPointUtil.getResultEntry());
    }

    /**
     * 布局绑定流
     *
     * @return
     */
    public static String getLayoutByIdBinding2(int layoutStyle) {
        // Binds as many rects as layoutStyle, with lock rect 1, speaker rect 2 and share rect -1.
        RLayoutOptions rLayout = new RLayoutOptions();
        rLayout.setModeid(modId);
        rLayout.setLayoutstyle(layoutStyle);
        rLayout.setLock_rectid(1);
        rLayout.setShare_rectid(-1);
        rLayout.setSpeaker_rectid(2);
        List<RLayoutRectOptions> rLayoutRectList = new ArrayList<>();
        // The style doubles as the rect count, so only small styles make sense here; 104 would
        // build 104 rects.
        for (int i = 0; i < layoutStyle; i++) {
            RLayoutRectOptions rectOptions = new RLayoutRectOptions();
            rectOptions.setRectid(i);
            // The first two terminals are swapped: rect 0 gets terminal 2, rect 1 gets terminal 1,
            // and rect i from 2 up gets terminal i + 1. For style 4 this gives 2, 1, 3, 4.
            if (i == 0) {
                rectOptions.setTermid(2);
            } else if (i == 1) {
                rectOptions.setTermid(1);
            } else {
                rectOptions.setTermid(i + 1);
            }
            rectOptions.setNickname("test");
            rectOptions.setVideo_option(2);
            rectOptions.setAudio_option(2);
            rectOptions.setRecttype(4);
            rectOptions.setVideoid(0);
            rLayoutRectList.add(rectOptions);
        }
        rLayout.setRects(rLayoutRectList);
        String endpoint = EndPointUtil.getSRLayoutEndpoint("layouts:id:bingding");
        String request = GsonUtil.gsonString(rLayout);
        String response = EndPointUtil.getResponseData(endpoint, request, EndPointUtil.getResultEntry());

        return response;
    }


    /**
     * 布局绑定流
     *
     * @return
     */
    public static String getLayoutByIdBinding12(boolean isBind6) {
        // Binds rects for style 104, lock rect 1, speaker rect 2 and share rect -1; isBind6 picks
        // between five rects and four.
        RLayoutOptions rLayout = new RLayoutOptions();
        rLayout.setModeid(modId);
        // Style 104 matches the code getLayout accepts for the full-frame-plus-three-tiles
        // geometry, which has four rects.
        rLayout.setLayoutstyle(104);
        rLayout.setLock_rectid(1);
        rLayout.setShare_rectid(-1);
        rLayout.setSpeaker_rectid(2);
        List<RLayoutRectOptions> rLayoutRectList = new ArrayList<>();
        // True binds rects 0 to 4 to terminals 1 to 5, one more rect than that geometry holds.
        if (isBind6) {
            for (int i = 0; i < 5; i++) {
                RLayoutRectOptions rectOptions = new RLayoutRectOptions();
                rectOptions.setRectid(i);
                rectOptions.setNickname("test");
                rectOptions.setTermid(i + 1);
                rectOptions.setVideoid(0);
                rectOptions.setVideo_option(2);
                rectOptions.setAudio_option(2);
                rectOptions.setRecttype(4);
                rLayoutRectList.add(rectOptions);
            }

        } else {
            // False binds four rects with terminal 5 in rect 0 and terminals 2, 3 and 4 in rects 1
            // to 3, so terminal 1 is left out.
            for (int i = 0; i < 4; i++) {
                RLayoutRectOptions rectOptions = new RLayoutRectOptions();
                rectOptions.setRectid(i);
                rectOptions.setNickname("test");
                if (i == 0) {
                    rectOptions.setTermid(5);
                } else {
                    rectOptions.setTermid(i + 1);
                }
                rectOptions.setVideoid(0);
                rectOptions.setVideo_option(2);
                rectOptions.setAudio_option(2);
                rectOptions.setRecttype(4);
                rLayoutRectList.add(rectOptions);
            }
        }

        rLayout.setRects(rLayoutRectList);
        String endpoint = EndPointUtil.getSRLayoutEndpoint("layouts:id:bingding");
        String request = GsonUtil.gsonString(rLayout);
        String response = EndPointUtil.getResponseData(endpoint, request, EndPointUtil.getResultEntry());

        return response;
    }

    /**
     * 布局绑定流
     *
     * @return
     */
    public static String getLayoutByIdBinding104() {
        // Binds the four style-104 rects with terminals rotated: rect 0 gets terminal 4, rects 1
        // and 2 get terminals 2 and 3, and rect 3 gets terminal 1.
        RLayoutOptions rLayout = new RLayoutOptions();
        rLayout.setModeid(modId);
        rLayout.setLayoutstyle(104);
        rLayout.setLock_rectid(1);
        rLayout.setShare_rectid(-1);
        rLayout.setSpeaker_rectid(2);
        List<RLayoutRectOptions> rLayoutRectList = new ArrayList<>();
        // Rect ids still equal the loop index in every branch; only the terminal ids are remapped.
        for (int i = 0; i < 4; i++) {
            RLayoutRectOptions rectOptions = new RLayoutRectOptions();
            if (i == 0) {
                rectOptions.setRectid(0);
                rectOptions.setTermid(4);
            } else if (i == 3) {
                rectOptions.setRectid(3);
                rectOptions.setTermid(1);
            } else {
                rectOptions.setRectid(i);
                rectOptions.setTermid(i + 1);
            }
            rectOptions.setNickname("test");
            rectOptions.setVideo_option(2);
            rectOptions.setAudio_option(2);
            rectOptions.setRecttype(4);
            rectOptions.setVideoid(0);
            rLayoutRectList.add(rectOptions);
        }
        rLayout.setRects(rLayoutRectList);
        String endpoint = EndPointUtil.getSRLayoutEndpoint("layouts:id:bingding");
        String request = GsonUtil.gsonString(rLayout);
        String response = EndPointUtil.getResponseData(endpoint, request, EndPointUtil.getResultEntry());

        return response;
    }

    /**
     * 布局绑定流
     *
     * @return
     */
    public static String getLayoutByIdBinding104_2() {
        // Binds five rects under style 104: terminals 4, 3, 2, 1 and 5 in rects 0 to 4, in that
        // order.
        RLayoutOptions rLayout = new RLayoutOptions();
        rLayout.setModeid(modId);
        rLayout.setLayoutstyle(104);
        rLayout.setLock_rectid(1);
        rLayout.setShare_rectid(-1);
        rLayout.setSpeaker_rectid(2);
        List<RLayoutRectOptions> rLayoutRectList = new ArrayList<>();
        // Each index has its own branch. The else branch is reached only at i = 1, which is why it
        // sets rect 1 to terminal 3.
        for (int i = 0; i < 5; i++) {
            RLayoutRectOptions rectOptions = new RLayoutRectOptions();
            if (i == 0) {
                rectOptions.setRectid(0);
                rectOptions.setTermid(4);
            } else if (i == 3) {
                rectOptions.setRectid(3);
                rectOptions.setTermid(1);
            } else if (i == 4) {
                rectOptions.setRectid(4);
                rectOptions.setTermid(5);
            } else if (i == 2) {
                rectOptions.setRectid(2);
                rectOptions.setTermid(2);
            } else {
                rectOptions.setRectid(1);
                rectOptions.setTermid(3);
            }
            rectOptions.setNickname("test");
            rectOptions.setVideo_option(2);
            rectOptions.setAudio_option(2);
            rectOptions.setRecttype(4);
            rectOptions.setVideoid(0);
            rLayoutRectList.add(rectOptions);
        }
        rLayout.setRects(rLayoutRectList);
        String endpoint = EndPointUtil.getSRLayoutEndpoint("layouts:id:bingding");
        String request = GsonUtil.gsonString(rLayout);
        String response = EndPointUtil.getResponseData(endpoint, request, EndPointUtil.getResultEntry());

        return response;
    }

    /**
     * 布局绑定流
     *
     * @return
     */
    public static String getLayoutByIdBinding104_3() {
        // Binds the four style-104 rects to terminals 5, 3, 2 and 1 in rects 0 to 3, so terminal 4
        // is not shown.
        RLayoutOptions rLayout = new RLayoutOptions();
        rLayout.setModeid(modId);
        rLayout.setLayoutstyle(104);
        rLayout.setLock_rectid(1);
        rLayout.setShare_rectid(-1);
        rLayout.setSpeaker_rectid(2);
        List<RLayoutRectOptions> rLayoutRectList = new ArrayList<>();
        // As in getLayoutByIdBinding104_2, the else branch catches only i = 1.
        for (int i = 0; i < 4; i++) {
            RLayoutRectOptions rectOptions = new RLayoutRectOptions();
            if (i == 0) {
                rectOptions.setRectid(0);
                rectOptions.setTermid(5);
            } else if (i == 3) {
                rectOptions.setRectid(3);
                rectOptions.setTermid(1);
            } else if (i == 2) {
                rectOptions.setRectid(2);
                rectOptions.setTermid(2);
            } else {
                rectOptions.setRectid(1);
                rectOptions.setTermid(3);
            }
            rectOptions.setNickname("test");
            rectOptions.setVideo_option(2);
            rectOptions.setAudio_option(2);
            rectOptions.setRecttype(4);
            rectOptions.setVideoid(0);
            rLayoutRectList.add(rectOptions);
        }
        rLayout.setRects(rLayoutRectList);
        String endpoint = EndPointUtil.getSRLayoutEndpoint("layouts:id:bingding");
        String request = GsonUtil.gsonString(rLayout);
        String response = EndPointUtil.getResponseData(endpoint, request, EndPointUtil.getResultEntry());

        return response;
    }

    /**
     * 布局绑定流
     *
     * @return
     */
    public static String getLayoutByIdBinding(int count, int layoutStyle) {
        // Binds one rect per unit of layoutStyle in rect order, each to terminal rectid + 1, with
        // lock rect 1, speaker rect 2 and share rect -1.
        RLayoutOptions rLayout = new RLayoutOptions();
        rLayout.setModeid(modId);
        rLayout.setLayoutstyle(layoutStyle);
        rLayout.setLock_rectid(1);
        rLayout.setShare_rectid(-1);
        rLayout.setSpeaker_rectid(2);
        List<RLayoutRectOptions> rLayoutRectList = new ArrayList<>();
        // The loop bound is layoutStyle, not count, so count does not change the number of rects;
        // style 4 binds rects 0 to 3 to terminals 1 to 4.
        for (int i = 0; i < layoutStyle; i++) {
            RLayoutRectOptions rectOptions = new RLayoutRectOptions();
            rectOptions.setRectid(i);
            rectOptions.setTermid(i + 1);
            rectOptions.setNickname("test");
            rectOptions.setVideo_option(2);
            rectOptions.setAudio_option(2);
            rectOptions.setRecttype(4);
            rectOptions.setVideoid(0);
            rLayoutRectList.add(rectOptions);
        }
        rLayout.setRects(rLayoutRectList);
        String endpoint = EndPointUtil.getSRLayoutEndpoint("layouts:id:bingding");
        String request = GsonUtil.gsonString(rLayout);
        return EndPointUtil.getResponseData(endpoint, request, EndPointUtil.getResultEntry());
    }

    /**
     * 开始会议
     *
     * @return
     */
    public static MeetInfo getStartMeeting(String meetingSubjectName) {
        // Builds start-meeting info: camera on, not muted, audio and video enabled as "1", start
        // type "2", empty company id, and the caller's subject.
        MeetInfo meetInfo = new MeetInfo();
        meetInfo.setToken("YOUR_TOKEN"); //token
        meetInfo.setThirdAudioVersion("26");
        meetInfo.setCameraOn(true);
        meetInfo.setMute(false);
        meetInfo.setAudioenable("1");
        meetInfo.setVideoenable("1");
        MeetingOptions options = new MeetingOptions();
        // Start type is carried as the string "2" inside MeetingOptions, which is then attached to
        // the meeting info.
        options.setM_startType("2");
        meetInfo.setM_options(options);
        meetInfo.setCompanyID("");
        meetInfo.setM_subject(meetingSubjectName);

        return meetInfo;
    }

    /**
     * GalmeVelSDK设置
     *
     * @param galmeVelSDK
     */
    public static void setSRPassSdk(GalmeVelSDK galmeVelSDK, String passUrl) {
        // Sets the pass URL before the app key so both are on the SDK instance before any later
        // SDK use.
        galmeVelSDK.setPassUrl(passUrl);
        // Sets fixed app key and app id values, two empty strings, "001" and 1 on the given SDK.
        galmeVelSDK.setAppKey("YOUR_APP_KEY", "YOUR_APP_KEY", "YOUR_APP_ID", "YOUR_APP_ID", "", "", "001", 1);
    }

    /**
     * Fixed init response with a header for the extender init endpoint and a result of 100
     * "noerrors"; its data matches getResponseInit apart from modeid 123.
     */
    public static String getInitData() {
        return "{\"data\":{\"options\":{\"is_hidden\":true,\"modeid\":123,\"name\":\"screen_5\"},\"uid\":\"uid..5\"},\"header\":{\"action\":2,\"endpoint\":\"Sr:RMessage:EndPoint:Rtcvideo:Extender:Init\",\"from\":\"client:4k\",\"id\":0,\"schema\":0},\"result\":{\"code\":100,\"des\":\"noerrors\"}}";
    }

    /**
     * Fixed rects response for module 123 with five 0.125-class rects over a full frame; unlike
     * the other canned strings it has no result section.
     */
    public static String getLayoutByModId() {
        return "{\"data\":{\"layouts\":[{\"layoutstyle\":0,\"modeid\":123,\"pri\":0,\"rects\":[{\"rectF\":{\"size\":{\"h\":1.0,\"w\":1.0},\"top_left\":{\"x\":0.0,\"y\":0.0}},\"rectid\":0},{\"rectF\":{\"size\":{\"h\":0.125,\"w\":0.125},\"top_left\":{\"x\":0.25,\"y\":0.25}},\"rectid\":1},{\"rectF\":{\"size\":{\"h\":0.125,\"w\":0.125},\"top_left\":{\"x\":0.375,\"y\":0.87}},\"rectid\":2},{\"rectF\":{\"size\":{\"h\":0.125,\"w\":0.125},\"top_left\":{\"x\":0.5,\"y\":0.87}},\"rectid\":3},{\"rectF\":{\"size\":{\"h\":0.125,\"w\":0.125},\"top_left\":{\"x\":0.625,\"y\":0.87}},\"rectid\":4}]}]},\"header\":{\"action\":1,\"endpoint\":\"Sr:RMessage:EndPoint:Rtcvideo:Layout:layouts:id:rects\",\"from\":\"client:4k\",\"id\":0,\"schema\":0}}";

    }

    /**
     * Fixed layouts list with two style-5 layouts of two rects each, shaped like
     * getRLayoutOptionList output after serialization.
     */
    public static String getLayouts() {
        return "{\"data\":{\"layouts\":[{\"layoutstyle\":5,\"lock_rectid\":0,\"modeid\":123,\"rects\":[{\"audio_option\":0,\"contenttype\":0,\"isR\":1,\"nickname\":\"测试:0\",\"rectid\":0,\"recttype\":0,\"termid\":0,\"toSet\":\"\",\"video_option\":0},{\"audio_option\":0,\"contenttype\":0,\"isR\":1,\"nickname\":\"测试:1\",\"rectid\":1,\"recttype\":0,\"termid\":0,\"toSet\":\"\",\"video_option\":0}],\"share_rectid\":0,\"speaker_rectid\":0},{\"layoutstyle\":5,\"lock_rectid\":1,\"modeid\":0,\"rects\":[{\"audio_option\":0,\"contenttype\":0,\"isR\":1,\"nickname\":\"测试:0\",\"rectid\":0,\"recttype\":0,\"termid\":0,\"toSet\":\"\",\"video_option\":0},{\"audio_option\":0,\"contenttype\":0,\"isR\":1,\"nickname\":\"测试:1\",\"rectid\":1,\"recttype\":0,\"termid\":0,\"toSet\":\"\",\"video_option\":0}],\"share_rectid\":0,\"speaker_rectid\":1}]},\"header\":{\"action\":1,\"endpoint\":\"Sr:RMessage:EndPoint:Rtcvideo:Layout:layouts:\",\"from\":\"client:4k\",\"id\":0,\"schema\":0},\"result\":{\"code\":100,\"des\":\"noerrors\"}}";
    }

    /**
     * Fixed screens response matching getScreens output field for field, under the layouts screens
     * endpoint with a 100 "noerrors" result; the text begins with a space.
     */
    public static String getScreenData() {
        String data = " {\"data\":{\"screens\":[{\"id\":0,\"options\":{\"ip_options\":{\"ip\":\"10.10.6.0\",\"is_valid\":true},\"is_hidden\":true,\"modeid\":0,\"name\":\"screen_0\",\"resolution\":{\"size\":{\"h\":1080,\"w\":720},\"top_left\":{\"x\":1,\"y\":1}}}},{\"id\":1,\"options\":{\"ip_options\":{\"ip\":\"10.10.6.1\",\"is_valid\":true},\"is_hidden\":true,\"modeid\":1,\"name\":\"screen_1\",\"resolution\":{\"size\":{\"h\":1080,\"w\":720},\"top_left\":{\"x\":1,\"y\":1}}}}]},\"header\":{\"action\":1,\"endpoint\":\"Sr:RMessage:EndPoint:Rtcvideo:Layout:layouts:screens\",\"from\":\"client:4k\",\"id\":0,\"schema\":0},\"result\":{\"code\":100,\"des\":\"noerrors\"}}";

        return data;
    }

    /**
     * The only instance method in the class; it returns its local string without building any
     * data.
     */
    public String getSelectData() {
        String data = "";

        return data;
    }


}
