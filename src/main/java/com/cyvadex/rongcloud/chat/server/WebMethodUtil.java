/*
 * Holds only compile-time constants and no methods: int request codes, relative service paths,
 * column and permission keys, sort fragments, jump flags and message-type tags. Each path is a
 * service prefix plus a method name, where the prefix is an .asmx service, an api/ route or a
 * query string ending in method=, so each resolves to one fixed string such as
 * "interface_public.asmx/set_PushID". The int codes fall into several ranges: a low range, the 501
 * to 522 proposal block, 601 and 602, and 701 to 707. Values repeat both across and within these
 * ranges, so a code alone does not always identify one request. Every field is static final and
 * set from a constant expression, so the compiler copies its value into each class that reads it,
 * and a change takes effect only after those classes are recompiled.
 */
package com.cyvadex.rongcloud.chat.server;

/**
 * Has no instance state, so callers reach every member through the class name; the implicit
 * constructor adds nothing.
 */
public class WebMethodUtil {

    /**
     * These tags are Strings, so they must be compared with equals; == matches only other interned
     * constants.
     */
    public static final String LOGO_QD = "QDTX";
    public static final String LOGO_HD = "HD";

    /**
     * The finance codes run from 85 to 92, leaving out 91, which is SET_SHIPINHUIYIMINUTE. 85, 86
     * and 87 are also GETRDDBLIST_DAISHENHE, GETRDDBDBXX_DUIBI and GETRDDBDBXX_SHENHE further
     * down, and 92 is also GET_USER_LIST, so a handler keyed on the int alone cannot tell those
     * requests apart.
     */
    public static final int ADD_FINANCECOMMENT    = 89; //添加财政经济点评
    public static final int GET_FINANCEDETAIL     = 86; //获取财政经济情况字典详情
    public static final int GET_FINANCELIST       = 85; //获取财政经济字典列表
    public static final int GET_FINANCECOMMENT    = 87; //获取财政经济点评列表
    public static final int GET_FINANCEYEAR       = 90; //获取财政经济年份列表
    /**
     * Differs only in case from the String get_CZJD_DIC further down; Java treats the two as
     * separate fields, this one the int code and that one the path.
     */
    public static final int GET_CZJD_DIC       = 92; //获取财政经济分类列表
    public static final int SET_FINANCECOMMENT    = 88; //逻辑删除财政经济评论

    //财政经济分类
    public static final String finance_yssc = "a";
    /**
     * The five category keys are the single lower-case letters a to e in declaration order;
     * matching is case-sensitive, so "A" equals none of them.
     */
    public static final String finance_jjjd = "b";
    public static final String finance_jssc = "c";
    public static final String finance_sjzg = "d";
    public static final String finance_gyzc = "e";

    //-----联网方法-----
    public static final String COMMON_INTERFACE    = "interface_public.asmx/";           // 公共接口
    /**
     * Each service prefix ends in a slash, and the method names appended to it start without one,
     * so concatenation gives exactly one separator: LOGIN_INTERFACE + "get_HelpList" is
     * "interface_login.asmx/get_HelpList". None of them carries a scheme or a host.
     */
    public static final String LOGIN_INTERFACE     = "interface_login.asmx/";            // 登录接口
    public static final String USER_INTERFACE      = "interface_user.asmx/";             // 人大代表、管理员
    public static final String WORK_INTERFACE      = "interface_master.asmx/";           // 人大工作人员
    /**
     * This route also ends in a slash, so GetUserList appended to it gives
     * "api/Socket/GetUserList".
     */
    public static final String SOCKET_INTERFACE    = "api/Socket/";                      // 视频会议Socket接口
    /**
     * These are dictionary and type keys, not paths: they hold no slash, and nothing in this class
     * joins them to a prefix.
     */
    public static final String DAHUITYPE = "cv_dhzn";                                    // 大会指南type
    public static final String GRACEFULL = "cv_mien";                                    // 致辞type
    public static final String INFORMED = "cv_iknow";                                    // 知情权type
    public static final String NOTIFICATION = "cv_inform";
    public static final String PERIODICAL = "cv_periodical";
    public static final String RESUMPTIONSEE = "cv_referto";
    public static final String HUODONGTYPE = "cv_hdtypedesc";                            // 活动类型
    public static final String LVZHITYPE = "cv_lztypedesc";                              // 履职类型
    public static final String HUODONGDEPARTMENT = "u_department";
    public static final String CHAT_DETAIL = "dbtj_90";
    public static final String National = "National";
    public static final String SexType = "SexType";

    //排序方式
    public static final String ID_ASC = "NpcProposalGn ASC";
    /**
     * Each sort value is a field name, one space and then ASC or DESC, the shape of an SQL ORDER
     * BY term; the ID pair and the TIME pair differ only in the direction word.
     */
    public static final String ID_DESC = "NpcProposalGn DESC";
    public static final String TIME_ASC = "CreateTime ASC";
    public static final String TIME_DESC = "CreateTime DESC";

    /**
     * Page size in items. At 30 per page, page n (counting from 1) covers items 30(n−1)+1 to 30n,
     * so page 3 covers items 61 to 90.
     */
    public static final int pageSize = 30;              // 每页条数
    /**
     * 连接
     */
    public static final int CHECK_LOGIN = 1;            // 登陆方法
    /**
     * CHECK_LOGIN and NEWS_LUNBO open the low request range. The values 1 and 2 appear again as
     * JUMP_campaign_type and JUMP_campaign_delegation, so request codes and jump flags must not
     * share one dispatch.
     */
    public static final int NEWS_LUNBO = 2;             // 获取轮播图

    /**
     * 绑定公众号部分
     */
    public static final int NEWSLIST = 11;              // 新闻资讯列表
    public static final int NEWSINFO = 12;              // 新闻信息
    /**
     * 论坛部分
     */
    public static final int HUODONGLIST = 4;            // 获取活动列表
    public static final int ORGLIST = 5;                // 获取组织列表
    public static final int REDDBLIST = 6;              // 人大代表列表
    /**
     * Uses the same trailing-slash rule, so fenratia_login becomes "api/func/checkuser".
     */
    public static final String FENRATIA_INTERFACE = "api/func/";                           // 随锐视频
    public static final String appId = "YOUR_FENRATIA_APP_ID";                            // 随锐视频appId
    public static final String agreement_url = "http://duty.portal.example:8097/privacy.htm";  // 用户个人信息保护协议
    /**
     * Meeting_Server_url and Proposal_Server_url are absolute http bases ending in a slash, unlike
     * the relative prefixes, so a relative path with no leading slash can follow either one
     * directly and yield a single separator.
     */
    public static final String Meeting_Server_url = "http://live.portal.example:8097/";
    public static final String Proposal_Server_url = "http://203.0.113.54:8088/";
    /**
     * Ends in "?method=", so the appended name becomes the value of the method query parameter
     * rather than a path segment: PROPOSAL_INTERFACE + "GetKeyWord" is
     * "ProposalApi.do?method=GetKeyWord". Any further parameters must then start with &, not ?.
     */
    public static final String PROPOSAL_INTERFACE    = "ProposalApi.do?method=";           // 市政协建议案接口
    /**
     * Has the same query form on a second endpoint. Only GetCBBLQKB and GetDBJYHZ are built on it;
     * every other proposal path uses PROPOSAL_INTERFACE.
     */
    public static final String PROPOSAL_DETAIL_INTERFACE    = "ProposalDetailApi.do?method=";           // 市政协建议案接口
    //param区分栏目（通过名称查找）
    public static final String admin_gxkj = "admin_gxkj";//共享空间
    /**
     * Every admin_ key equals its own field name, admin_ plus four lower-case letters, and the
     * user_ keys below follow the same pattern, so a key string maps back to its field by name.
     */
    public static final String admin_wsxt = "admin_wsxt";
    public static final String admin_sphy = "admin_sphy";   //视频会议
    public static final String admin_hdgl = "admin_hdgl";   //8-活动管理（可查看不报名）
    public static final String admin_dlph = "admin_dlph";       //6-登录排行
    public static final String admin_hyzb = "admin_hyzb";       //会议直播
    public static final String admin_wjdc = "admin_wjdc";       //问卷调查
    public static final String admin_tztb = "admin_tztb";       //投票调查
    public static final String admin_dbfc = "admin_dbfc";       //代表发出的信息
    public static final String admin_lztj = "admin_lztj";       //履职统计（不显示）
    public static final String admin_dbtj = "admin_dbtj";
    public static final String admin_dbbg = "admin_dbbg";       //代表报告（不显示）
    public static final String admin_lzph = "admin_lzph";       //履职排行
    public static final String admin_rdqk = "admin_rdqk";       //人大情况
    public static final String admin_lzcy = "admin_lzcy";       //履职参议（不显示）
    public static final String admin_lzgl = "admin_lzgl";       //履职管理
    public static final String admin_dbxx = "admin_dbxx";       //代表信息
    public static final String admin_tjfx = "admin_tjfx";       //9-统计分析（不显示）
    public static final String admin_dbtx = "admin_dbtx";       //待办提醒（不显示）
    public static final String admin_zqzz = "admin_zqzz";       //证券执照

    /**
     * Many user_ keys share a suffix with an admin_ key (gxkj, wsxt, sphy, dlph and others).
     * Because the prefixes differ, each pair is two distinct strings, so a lookup must use the
     * full key including its prefix.
     */
    public static final String user_hdtz = "user_hdtz";         //7-活动通知
    public static final String user_dlph = "user_dlph";         //6-登录排行
    public static final String user_hyzb = "user_hyzb";         //会议直播
    public static final String user_wjdc = "user_wjdc";         //问卷调查
    public static final String user_tztb = "user_tztb";         //投票调查
    public static final String user_rdqk = "user_rdqk";         //人大情况
    public static final String user_lztj = "user_lztj";         //履职统计
    public static final String user_cjjd = "user_cjjd";         //财经经济
    public static final String user_lzph = "user_lzph";         //履职排行
    public static final String user_dhzn = "user_dhzn";         //大会指南
    public static final String user_lzcy = "user_lzcy";         //履职参议
    public static final String user_lzjl = "user_lzjl";         //履职建议
    public static final String user_dbbg = "user_dbbg";         //代表报告
    public static final String user_dbfc = "user_dbfc";         //代表调研
    public static final String user_dbxx = "user_dbxx";         //代表信息
    public static final String user_hdqd = "user_hdqd";         //活动签到
    public static final String user_gxkj = "user_gxkj";         //共享空间
    public static final String user_sphy = "user_sphy";         //视频会议
    public static final String user_wsxt = "user_wsxt";
    public static final String user_jycx = "user_jycx";
    public static final String user_jyxz = "user_jyxz";

    /**
     * 公共接口
     */
    public static final String get_HelpList = LOGIN_INTERFACE + "get_HelpList";   // 获取帮助信息列表
    /**
     * Resolves to "interface_login.asmx/get_HelpInfo", on the login service, as does get_HelpList
     * above it.
     */
    public static final String get_HelpInfo = LOGIN_INTERFACE + "get_HelpInfo";   // 获取帮助信息

    /**
     * 用户登录
     */
    public static final String checkLogin = "interface_login.asmx/checkLogin_1_4_0"; // 尝试登录
    /**
     * Resolves to "interface_public.asmx/set_PushID". checkLogin above writes its prefix out as a
     * literal instead of using LOGIN_INTERFACE, so a change to that prefix would not reach it.
     */
    public static final String set_PushID = COMMON_INTERFACE + "set_PushID";   // 更新设备推送ID

    /**
     * 人大工作视频会议
     */
    public static final boolean isPushDebugModel = true; //定义推送全局debug模式
    /**
     * The two list paths share the method name get_ShipinHuiYiList and differ only in service:
     * this one gives "interface_master.asmx/get_ShipinHuiYiList" and the next gives
     * "interface_user.asmx/get_ShipinHuiYiList".
     */
    public static final String get_ShipinHuiYiMasterList = WORK_INTERFACE + "get_ShipinHuiYiList";   // 人大工作人员返回视频会议列表
    public static final String get_ShipinHuiYiUserList = USER_INTERFACE + "get_ShipinHuiYiList";   // 人大代表返回视频会议列表
    public static final String get_ShipinHuiYiLiu = COMMON_INTERFACE + "get_ShipinHuiYiLiu";   // 获取视频会议推流信息及通道
    /**
     * Stream info is read through the public service, but this start and stop write goes through
     * the master service.
     */
    public static final String set_ShipinHuiYiliu = WORK_INTERFACE + "set_ShipinHuiYiliu";   // 开始/结束视频会议推流
    public static final String set_ShipinhuiyiLog = COMMON_INTERFACE + "set_ShipinhuiyiLog";   // 提交视频会议日志
    public static final String set_ShipinhuiyiMinute = COMMON_INTERFACE + "set_ShipinhuiyiMinute";   // 提交视频会议纪要
    public static final String fenratia_login = FENRATIA_INTERFACE + "checkuser";   // 随锐登录
    /**
     * The five conference_ paths are FENRATIA_INTERFACE plus a lower-case name with underscores,
     * for example "api/func/conference_list".
     */
    public static final String conference_list = FENRATIA_INTERFACE + "conference_list";   // 随锐会议列表
    public static final String conference_detail = FENRATIA_INTERFACE + "conference_detail";   // 随锐会议详情
    public static final String conference_create = FENRATIA_INTERFACE + "conference_create";   // 随锐新增会议
    public static final String conference_delete = FENRATIA_INTERFACE + "conference_delete";   // 随锐删除会议
    public static final String conference_userlist = FENRATIA_INTERFACE + "conference_userlist";   // 随锐会议人员列表
    /**
     * The Socket paths resolve to "api/Socket/GetUserList" and "api/Socket/GetVideoInfoList";
     * their method names are capitalised, unlike the .asmx names.
     */
    public static final String get_user_list = SOCKET_INTERFACE + "GetUserList";   // 获取视频参会人签到列表
    public static final String getVideoInfoList = SOCKET_INTERFACE + "GetVideoInfoList";   // 获取视频信息列表
    /**
     * Batch sign-in goes to the master service, while set_huodongQiandao further down goes to the
     * public service.
     */
    public static final String set_huodongQiandaoPL = WORK_INTERFACE + "set_huodongQiandaoPL";   // 根据不同状态批量签到点击实时刷新列表

    /**
     * The conference codes form one block, 701 to 707, clear of every other code here. The
     * minutes, attendee list and video list codes next to them fall back into the low range, at 91
     * to 93.
     */
    public static final int FENRATIA_LOGIN = 701;          // 随锐登录
    public static final int CONFERENCE_LIST = 702;       // 随锐会议列表
    public static final int CONFERENCE_DETAIL = 703;     // 随锐会议详情
    public static final int CONFERENCE_CREATE = 704;     // 随锐新增会议
    public static final int CONFERENCE_UPDATE = 705;     // 随锐修改会议
    public static final int CONFERENCE_DELETE = 706;     // 随锐删除会议
    public static final int CONFERENCE_USERLIST = 707;   // 随锐会议人员列表
    public static final int SET_SHIPINHUIYIMINUTE = 91;  // 提交视频会议纪要
    /**
     * 92 is also GET_CZJD_DIC, the finance category code, so Java rejects the two as separate case
     * labels in one switch.
     */
    public static final int GET_USER_LIST = 92;          // 获取视频参会人签到列表
    public static final int GET_VIDEO_INFO_LIST = 93;    // 获取视频信息列表

    /**
     * 人大工作
     */
    public static final int RDDBLISTWQD = 28;//获取未签到的人大代表列表——工作人员
    public static final int DAIBANTIXING = 29;//待办提醒
    public static final int GETORGDEPARTLIST = 31;//法定机构列表
    public static final int RDDBLISTDBXXSEARCH = 33;//按姓名或电话检索代表信息
    public static final int REDDLISTDBXX = 26;//代表信息列表
    public static final int RDDBINFO = 27;//代表详情

    /**
     * 活动管理
     */
    public static final int HUODONGINFO = 7;            // 获取活动详情
    public static final int HUODONGTONGZHILIST = 8;            // 获取活动通知列表
    /**
     * Equals HUODONGTONGZHILIST at 8, so a handler that switches on the int sees one case for both
     * listing notices and signing up, and the two cannot both be case labels in the same switch.
     */
    public static final int INSERTHUODONG = 8;            // 插入活动（报名）
    public static final int DELETEHUODONG = 9;            // 删除活动（取消报名）
    public static final int DISBYNAME = 10;            // 通过名称获取字典

    public static final int HUODONGBAOMING = 13;
    public static final int SIGN = 37;                  // 签到

    public static final int GETALERTLOG = 70;//获取后台警告消息框
    public static final int SEETALERTLOGREAD = 71;//忽略警告信息
    public static final int NEWSCOLLECTION = 14;//收藏新闻
    public static final int COLLECTION = 38;//收藏列表

    /**
     * 履职
     */
    public static final int LVZHIMANAGERLIST = 20;  //履职列表--经委

    public static final int LVZHIAUDIT = 25;//建议审核

    public static final int TABLEPERSON = 69;//（总）个人报表
    /**
     * 67 is also HELPINFO in the diary block.
     */
    public static final int TABLEORG = 67;//（总）组织报表
    public static final int TABLEDIV = 68;//（总）分管类型报表

    /**
     * The statistics codes 72, 73 and 74 are also EXCEPTION, DIANZAN and COMMENTLIST, and
     * GETHUODONG's 75 equals SETCOMMENT, so these requests share codes with unrelated ones.
     */
    public static final int GETSTATISTICALTYPE = 72;//统计类型
    public static final int GETSTATISTICALLIST = 73;//统计列表
    public static final int GETSTATISTICALLISTZH = 74;//综合统计列表

    public static final int LVZHIPAIMING = 32; //履职排行（工作人员）
    public static final int LVZHITONGJI = 35; //履职统计（工作人员）
    public static final int LVZHITONGJIDBT = 36; //履职统计代表团(工作人员)
    /**
     * 601 and 519 lie outside the low range of their neighbours. 519 is the one proposal-range
     * number that is not declared in the proposal block.
     */
    public static final int GETPROPOSALCOUNT    = 601; //建议统计
    public static final int GETPROPOSALCOUNTBYYEAR    = 519; //通过年份获取议案数量


    public static final int GETLVZHIPERSONAL = 44;      // 获取个人履职列表（追加"会议"）
    public static final int GETLVZHIGROUP = 45;         // 获取团体履职列表
    /**
     * 34 is also LVZHITONGJIHEAD further down.
     */
    public static final int DHZN = 34;//大会指南

    public static final int GETHUODONG = 75;

    public static final int SETDBBGINSTER = 57; //插入代表报告以及调研附件信息
    public static final int SETDBBGDELETE = 58; //删除代表报告以及调研附件信息
    public static final int GETDBBGLIST = 55;//代表报告
    public static final int GETDBBGINFO = 56;//代表报告详情

    //密码
    public static final int PASSWORDSEND = 40;//发送密码
    public static final int PASSWORDREFER = 41;
    public static final int PASSWRODRESET = 42;//重置密码
    public static final int PASSWORDEDIT = 43;//修改密码

    public static final int NEWSCONFIRM = 81;//新闻已阅

    public static final int DIANZAN = 73;
    public static final int COMMENTLIST = 74;
    public static final int SETCOMMENT = 75;

    public static final int GETHOMEPAGEM4 = 30;//新版首页List


    /**
     * 民情日记
     */
    public static final int GETLVZHILISTJT = 22;        // 获取代表履职信息列表
    /**
     * Shares 22 with GETLVZHILISTJT. The path get_SharedSpaceList below calls the public service's
     * get_LvzhiList method, the same method name that get_LvzhiList uses on the user service.
     */
    public static final int GETSHAREDSPACE = 22;        // 查看共享空间
    public static final int HELPINFO = 67;          // 帮助信息
    public static final int HELPLIST = 39;          // 帮助信息列表
    public static final int LVZHIINSTER = 15;           // 代表履职添加
    public static final int LVZHIEDIT = 16;             // 代表履职编辑
    public static final int LVZHIDELETE = 17;           // 代表履职删除
    public static final int GETPERSONALLVZHI = 18;      // 获取代表履职信息（民情日志）
    public static final int GETPERSONALLVZHIDETAIL = 19;// 获取代表信息（民情日志）
    /**
     * 跳转标识
     */
    public static final int JUMP_campaign_type = 1;
    /**
     * The jump flags run from 1 to 17 in order here, with 18 to 22 following below.
     * JUMP_finance_type at 23 is the only one between 22 and 101, and 101 to 108 form a separate
     * proposal block.
     */
    public static final int JUMP_campaign_delegation = 2;
    public static final int JUMP_report_delegation = 3;
    public static final int JUMP_resumption_delegation_count = 4;
    public static final int JUMP_campaign_add = 5;
    public static final int JUMP_campaign_detail = 6;
    public static final int JUMP_album = 7;
    public static final int JUMP_news_tab = 8;
    public static final int JUMP_news_refresh_succ = 9;
    public static final int JUMP_news_refresh_fail = 10;
    public static final int JUMP_news_refresh = 11;
    public static final int JUMP_add_resumption = 12;
    public static final int JUMP_personal_resumption_refresh = 13;
    public static final int JUMP_personal_resumption_delete = 14;
    public static final int JUMP_personal_resumption_detail = 15;
    public static final int JUMP_group_resumption_refresh = 16;
    public static final int JUMP_qrcode_sign = 17;

    public static final int JUMP_representative_info = 18;
    public static final int JUMP_campaign_sign = 19;
    public static final int JUMP_audit_personal = 22;
    public static final int JUMP_campaign_department = 21;
    public static final int JUMP_news_scan = 20;
    public static final int SHAREDSPACECOMMENT = 24;//评论共享空间
    public static final int SHAREDSPACEDIANZAN = 23;//点赞共享空间
    /**
     * Equals SHAREDSPACEDIANZAN just above, which is a request code, so the two stay apart only if
     * jump flags and request codes never reach the same handler.
     */
    public static final int JUMP_finance_type                = 23;
    /**
     * The proposal jump flags fill 101 to 108 with no gaps, above every other JUMP_ value.
     */
    public static final int JUMP_proposal_get_detail                = 101;
    public static final int JUMP_proposal_get_detail_reply          = 102;
    public static final int JUMP_proposal_reply_unit                = 103;
    public static final int JUMP_proposal_get_log                   = 104;
    public static final int JUMP_proposal_get_evluation             = 105;
    public static final int JUMP_proposal_evaluation_unit           = 106;

    public static final int JUMP_add_proposal_word           = 107;

    public static final int JUMP_proposal_add_evluation      = 108;

    //建议案提案
    public static final int GETKEYWORD                    = 501;
    /**
     * The proposal request codes fill 501 to 522, each number used once. 519 is
     * GETPROPOSALCOUNTBYYEAR in the duty block, and 516 is declared after 517, which does not
     * affect its value.
     */
    public static final int GETKEYWORDCHILD               = 502;
    public static final int GETPROPOSALLIST               = 503;
    public static final int GETALLVIEW                    = 504;
    public static final int GETPROPOSALDETAIL             = 505;
    public static final int GETPROPOSALDETAILREPLY        = 506;
    public static final int GETSPOINSORLIST               = 507;
    public static final int GETPROPOSALLOG                = 508;
    public static final int GETPROPOSALEVALUATION         = 509;
    public static final int GETCREATEDATA                 = 510;
    public static final int UPDATEEVALUATE                = 511;
    public static final int GETDEPUTIES                   = 512;
    public static final int GETSECONDERS                  = 513;
    public static final int UPDATEPROPOSAL                = 514;
    public static final int ISNAMEEXIST                   = 515;
    public static final int GETYEARRANGE                  = 517;
    public static final int GETFIRSTWORDLIST              = 516;
    public static final int GETSECONDWORDLIST             = 518;
    public static final int GETPARAMS                     = 520;
    public static final int GETORGTYPEDETAIL              = 521;
    public static final int GETDPTLISTAPP                 = 522;
    /**
     * 消息类型的获取 (服务端定义)
     */
    public static final String TYPE_TS = "TS"; // 推送消息,无文字信息
    /**
     * The message-type tags are upper-case String literals and matching is case-sensitive, so "ts"
     * would match none of them.
     */
    public static final String TYPE_DX = "DX"; // 文字消息,不接受推送的消息
    public static final String TYPE_BOTH = "BOTH"; // 两者都是
    public static final int EXCEPTION = 72;//提交安卓异常信息

    /**
     * Both values are ints, so dividing one by the other truncates: 15 / 8 is 1. A ratio needs a
     * cast to double first, which gives 1.875.
     */
    public static final int BANNER_width = 15; // 获取banner宽
    public static final int BANNER_height = 8; // 获取banner高
    /**
     * The questionnaire codes 46 to 50 and the voting codes 51 to 54 are consecutive and continue
     * the run after GETLVZHIGROUP at 45.
     */
    public static final int WENJUANLIST = 46;           // 获取问卷列表
    public static final int WENJUANINFO = 47;           // 获取问卷详情
    public static final int WENJUANANSWER = 48;         // 返回问卷答案
    public static final int WENJUANINFOTJ = 49;         // 获取问卷统计
    public static final int QUESTIONTEXTLIST = 50;      // 获取问卷文字答案列表
    public static final int TOUPIAOLIST = 51;           // 获取投票列表
    public static final int TOUPIAOINFO = 52;           // 获取投票详情
    public static final int TOUPIAOANSWER = 53;         // 返回投票答案
    public static final int TOUPIAOINFOTJ = 54;         // 获取投票统计

    public static final int GETRDDBLIST_DAISHENHE = 85; // 待审核的人大代表列表
    public static final int GETRDDBDBXX_DUIBI     = 86;
    public static final int GETRDDBDBXX_SHENHE    = 87;
    public static final int GETHDATTENDEELIST     = 83;
    public static final int NEWSATTENDEELIST      = 82;
    public static final int GETUSERPOWER          = 80;
    public static final int LETTERLIST            = 76;
    public static final int SETLETTER             = 77;
    public static final int LETTERDELETE          = 79;
    public static final int LETTERINFO            = 78;
    public static final int SETQIANDAO            = 84;
    /**
     * 84 is also SETQIANDAO just above, so a log submit and a sign-in cannot be told apart by the
     * code.
     */
    public static final int SETSHIPINHUIYILOG            = 84;//提交视频会议日志
    public static final int SETHUIYILIU_STOP             = 66;//随锐会议结束直播
    public static final int SETHUIYILIU_START            = 65;//随锐会议开始直播
    public static final int LVZHITONGJIHEAD       = 34;//统计图（工作人员）
    /**
     * 76 is also LETTERLIST above.
     */
    public static final int HUODONGCONDITION      = 76;

    public static final int SETPUSHID = 63;             // 设置设备推送ID
    public static final int SETSENDALERT = 64;          // 发送提醒
    public static final int SET_DAIBIAOINFO = 62;       // 代表信息提交
    /**
     * Equals SET_DAIBIAOINFO at 62, so the stream fetch and the representative-info submit share
     * one code.
     */
    public static final int GETHUIYILIU = 62;           // 获取视频会议流
    public static final int GETHUIYILIST = 60;          // 获取大会视频列表
    public static final int GETDENGLUPAIMING = 61;      // 获取代表登陆排名
    public static final int GETAPPEDITION = 59;         // 获取APP版本信息

    //APP用到的API
    public static final String get_SharedSpaceList = "interface_public.asmx/get_LvzhiList";//查看共享空间
    public static final String get_orgDepartList = "interface_master.asmx/get_orgDepartList";//法定机构--事前部分
    public static final String get_work_LvzhiList = "interface_master.asmx/get_LvzhiList";//履职列表

    public static final String get_DicByName = "interface_public.asmx/get_DicByName";//通过名称获取字典


    public static final String get_Daibantixing = "interface_master.asmx/get_Daibantixing";//代办事项--工作人员
    /**
     * Suffixes such as _1_1_2 here, or _1_2_0 and 150 on other paths, are part of the remote
     * method name and are sent exactly as written.
     */
    public static final String get_newsLunbo = "interface_public.asmx/get_newsLunbo_1_1_2";//获取图片轮播
    public static final String get_RddbList = "interface_master.asmx/get_RddbList";//人大代表列表
    public static final String get_RddbListDBXX = "interface_master.asmx/get_RddbListDBXX_1_1_1";//代表信息列表
    public static final String get_RddbListDBXXbynameorphone = "interface_master.asmx/get_RddbListDBXXbynameorphone_1_2_0";//按姓名或电话检索代表信息
    /**
     * The field name and the method differ: this path calls get_RddbList_forhuodong_bydiv.
     */
    public static final String get_RddbListQDQK = "interface_master.asmx/get_RddbList_forhuodong_bydiv";//活动签到情况
    public static final String get_RddbList_forhuodong_Div = "interface_master.asmx/get_RddbList_forhuodong_Div";
    public static final String get_RddbList_daishenhe = "interface_master.asmx/get_RddbList_daishenhe";//待审核的人大代表列表
    public static final String get_RddbDBXX_duibi = "interface_master.asmx/get_RddbDBXX_duibi";
    public static final String get_RddbDBXX_shenhe = "interface_master.asmx/get_RddbDBXX_shenhe";
    public static final String get_RddbInfo = "interface_public.asmx/get_RddbInfo_1_1_1";//代表详情
    public static final String set_DaibiaoInfo = "interface_user.asmx/set_DaibiaoInfo";//代表信息提交

    public static final String get_OrgList = "interface_master.asmx/get_OrgList";//组织列表
    public static final String get_HuodongList = "interface_master.asmx/get_HuodongList";//活动列表
    public static final String get_HuodongInfo = "interface_public.asmx/get_HuodongInfo_1_2_0";//活动详情
    public static final String get_HuodongTongzhiList = "interface_user.asmx/get_HuodongTongzhiList_1_2_0";//活动通知列表
    public static final String insert_HuodongInfo = "interface_master.asmx/insert_HuodongInfo";//新增活动
    public static final String Editcondition_HuodongInfo = "interface_master.asmx/Editcondition_HuodongInfo";//编辑活动
    public static final String delete_HuodongInfo = "interface_master.asmx/delete_HuodongInfo";//删除活动
    public static final String huodong_baoming = "interface_user.asmx/Set_Huodongbaoming";//活动报名
    public static final String get_HD_AttendeeList = "interface_public.asmx/get_HD_AttendeeList";//活动参会人列表
    public static final String set_huodongQiandao = "interface_public.asmx/set_huodongQiandao";//活动签到
    public static final String set_sendalert = "interface_master.asmx/set_sendalert";//发送提醒

    public static final String get_LvzhiList = "interface_user.asmx/get_LvzhiList";//代表履职列表
    public static final String get_LvzhiList_JT = "interface_user.asmx/get_LvzhiList_JT";//团体履职列表
    public static final String get_LvzhiInfo = "interface_public.asmx/get_LvzhiInfo_1_2_0";//履职详情
    public static final String set_LvzhiInster = "interface_user.asmx/set_LvzhiInster";//代表履职添加
    public static final String set_LvzhiEdit = "interface_user.asmx/set_LvzhiEdit";//代表履职编辑
    public static final String set_LvzhiDelete = "interface_user.asmx/set_LvzhiDelete";//代表履职删除
    public static final String set_LvzhiAudit = "interface_master.asmx/set_LvzhiAudit1_2_0";//建议审核
    public static final String get_LvzhitongjiDB = "interface_public.asmx/get_LvzhitongjiDB_1_2_0";//代表履职统计
    public static final String get_LvzhitongjiDBT = "interface_master.asmx/get_LvzhitongjiDBT";//履职统计代表团
    public static final String get_LvzhitongjiDBhead = "interface_public.asmx/get_LvzhitongjiDBhead";//统计图
    public static final String get_LvzhitongjiDbHuodongList = "interface_public.asmx/get_LvzhitongjiDbHuodongList";
    public static final String get_LvzhitongjiDbLvzhiList = "interface_public.asmx/get_LvzhitongjiDbLvzhiList";
    /**
     * The ranking and home-page paths come in pairs that call the same method on two services: the
     * plain field goes to interface_user.asmx and the _work field goes to interface_master.asmx.
     */
    public static final String get_lvzhipaiming = "interface_user.asmx/get_lvzhipaiming";//履职排行--代表
    public static final String get_lvzhipaiming_work = "interface_master.asmx/get_lvzhipaiming";//履职排行--工作人员
    public static final String get_denglupaiming = "interface_user.asmx/get_denglupaiming";//登录排行--代表
    public static final String get_denglupaiming_work = "interface_master.asmx/get_denglupaiming";//登录排行--工作人员
    public static final String get_HomepageM4 = "interface_user.asmx/get_HomepageM4";//新版首页--代表
    public static final String get_HomepageM4_work = "interface_master.asmx/get_HomepageM4";//新版首页--工作人员

    public static final String get_StatisticalType = "interface_master.asmx/get_StatisticalType";//统计类型
    public static final String get_StatisticalList = "interface_master.asmx/get_StatisticalList";//统计列表
    public static final String get_StatisticalListZH = "interface_master.asmx/get_StatisticalListZH";//综合统计列表
    public static final String get_StatisticalTableDIV = "interface_master.asmx/get_StatisticalTableDIV";//（总）分管类型报表
    public static final String get_StatisticalTableORG = "interface_master.asmx/get_StatisticalTableORG";//（总）组织报表
    public static final String get_StatisticalTablePerson = "interface_master.asmx/get_StatisticalTablePerson";//（总）个人报表
    public static final String get_StatisticalTablePersonC = "interface_public.asmx/get_StatisticalTablePersonC";

    public static final String get_DbbgList = "interface_public.asmx/get_DbbgList";//代表报告列表
    public static final String get_DbbgInfo = "interface_public.asmx/get_DbbgInfo";//代表报告详情
    public static final String set_DbbgInster = "interface_public.asmx/set_DbbgInster";//插入代表报告
    public static final String set_DbbgDelete = "interface_public.asmx/set_DbbgDelete";//删除代表报告

    public static final String get_AlertLog = "interface_public.asmx/get_AlertLog";//获取后台警告消息
    public static final String set_AlertLogIsRead = "interface_public.asmx/set_AlertLogIsRead";//忽略警告信息
    public static final String get_userPower = "interface_public.asmx/get_userPower150";//获取用户权限
    public static final String get_AppEdition = "interface_login.asmx/get_AppEdition";//获取APP版本信息
    public static final String set_ExceptionMessage = "interface_login.asmx/set_ExceptionMessage";//提交安卓异常信息

    public static final String get_LetterList = "interface_public.asmx/get_LetterList";//信件列表
    public static final String get_LetterInfo = "interface_public.asmx/get_LetterInfo";//信件详情
    public static final String set_Letter = "interface_public.asmx/set_Letter";//提交信件
    public static final String set_LetterDelete = "interface_public.asmx/set_LetterDelete";//删除信件

    /**
     * The finance fields call methods named with CZJD; get_FinanceList calls get_CZJDList, and
     * get_FinanceYear calls get_CZJD_yearList. Only get_CZJD_DIC keeps the remote name as its
     * field name.
     */
    public static final String get_FinanceList = "interface_public.asmx/get_CZJDList";//财政经济列表
    public static final String get_FinanceDetail = "interface_public.asmx/get_CZJDInfo";//财政经济详情
    public static final String get_FinanceComment = "interface_public.asmx/get_CZJDPinglunList";//财政经济点评列表
    public static final String set_FinanceComment = "interface_public.asmx/set_CZJDPinglun";//财政经济点评
    public static final String get_FinanceYear = "interface_public.asmx/get_CZJD_yearList";//财政经济年份列表
    public static final String get_CZJD_DIC = "interface_public.asmx/get_CZJD_DIC";//财政经济分类列表

    /**
     * Paired like the rankings: get_ and work_get_ name the same method on the user and master
     * services. Details and answers go through the user service, and statistics and text answers
     * go through the master service.
     */
    public static final String get_WenjuanList = "interface_user.asmx/get_WenjuanList";//问卷调查列表--代表
    public static final String work_get_WenjuanList = "interface_master.asmx/get_WenjuanList";//问卷调查列表--工作人员
    public static final String get_WenjuanInfo = "interface_user.asmx/get_WenjuanInfo";//返回问卷调查信息--代表
    public static final String set_WenjuanAnswer = "interface_user.asmx/set_WenjuanAnswer";//提交单条问卷答案调查--代表
    public static final String get_WenjuanInfoTJ = "interface_master.asmx/get_WenjuanInfoTJ";//问卷调查统计--工作人员
    public static final String get_QustionAnswerTextList = "interface_master.asmx/get_QustionAnswerTextList";//问卷文字答案列表

    public static final String get_ToupiaoList = "interface_user.asmx/get_ToupiaoList";//投票调查列表--代表
    public static final String work_get_ToupiaoList = "interface_master.asmx/get_ToupiaoList";//投票调查列表--工作人员
    public static final String get_ToupiaoInfo = "interface_user.asmx/get_ToupiaoInfo";//返回投票调查信息--代表
    public static final String get_ToupiaoInfoTJ = "interface_master.asmx/get_ToupiaoInfoTJ";//投票调查统计信息--工作人员
    public static final String set_ToupiaoAnswer = "interface_user.asmx/set_ToupiaoAnswer";//提交单条投票调查答案--代表

    /**
     * Every news, comment, like and collect path from here down to set_Dianzan goes to the public
     * service.
     */
    public static final String get_NewsList = "interface_public.asmx/get_NewsList";//新闻列表
    public static final String get_newsInfo = "interface_public.asmx/get_newsInfo";//新闻详情
    public static final String get_collectNewsList = "interface_public.asmx/get_collectNewsList";//收藏的新闻列表
    public static final String get_NewsAttendeeList = "interface_public.asmx/get_NewsAttendeeList";
    public static final String set_NewsConfirm = "interface_public.asmx/set_NewsConfirm";//新闻已阅
    public static final String set_newsPinglun = "interface_public.asmx/set_newsPinglun";//评论新闻
    public static final String get_newsPinglunList = "interface_public.asmx/get_newsPinglunList";//获取新闻评论列表
    public static final String set_newsDianzan = "interface_public.asmx/set_newsDianzan";//点赞新闻
    public static final String set_NewsCollect = "interface_public.asmx/set_NewsCollect";//收藏新闻
    public static final String set_Pinglun = "interface_public.asmx/set_Pinglun";//评论
    public static final String set_Dianzan = "interface_public.asmx/set_Dianzan";//点赞


    /**
     * All password paths go to the login service, for example
     * "interface_login.asmx/set_PassowrdSend". The method text is sent as written, so it must
     * match the server's name exactly.
     */
    public static final String set_PassowrdSend = "interface_login.asmx/set_PassowrdSend";//发送密码
    public static final String set_PassowrdRefer = "interface_login.asmx/set_PassowrdRefer";
    public static final String set_PassowrdReset = "interface_login.asmx/set_PassowrdReset";//重置密码
    public static final String set_PassowrdEdit = "interface_login.asmx/set_PassowrdEdit";//修改密码
    public static final String get_NewsListdbdhxq = "interface_public.asmx/get_NewsListdbdhxq";
    public static final String get_NewsListdbdhxqB = "interface_public.asmx/get_NewsListdbdhxqB";

    /**
     * 政协
     */

    public static final String get_keyword                    = PROPOSAL_INTERFACE + "GetKeyWord";//关键字获取
    /**
     * Resolves to "ProposalApi.do?method=GetKeyWordChild".
     */
    public static final String get_keywordchild                    = PROPOSAL_INTERFACE + "GetKeyWordChild";//关键字三级联动获取
    public static final String GetProposalList                    = PROPOSAL_INTERFACE + "GetProposalList";//获取建议案列表
    public static final String GetDptListAPP                    = PROPOSAL_INTERFACE + "GetDptListAPP";//获取部门列表
    public static final String GetAllView                    = PROPOSAL_INTERFACE + "GetAllView";//权限获取
    public static final String GetSpoinsorDpt                    = PROPOSAL_INTERFACE + "GetSpoinsorDpt";//建议案主办单位列表获取
    public static final String GetSpoinsorDptAgain                    = PROPOSAL_INTERFACE + "GetSpoinsorDptAgain";//建议案主办人再次获取内容
    public static final String GetEvaluateDpt                    = PROPOSAL_INTERFACE + "GetEvaluateDpt";//评价单位列表获取
    public static final String GetCBBLQKB                    = PROPOSAL_DETAIL_INTERFACE + "GetCBBLQKB";//获取提案办理情况评价
    public static final String GetDBJYHZ                    = PROPOSAL_DETAIL_INTERFACE + "GetDBJYHZ";
    public static final String GetCreateData                    = PROPOSAL_INTERFACE + "GetCreateData";//获取新增页面数据
    public static final String UpdateEvaluate                    = PROPOSAL_INTERFACE + "UpdateEvaluate";//更新评价
    public static final String GetDeputies                    = PROPOSAL_INTERFACE + "GetDeputies";//人大代表获取
    public static final String GetSeconders                    = PROPOSAL_INTERFACE + "GetSeconders";//附议人获取
    public static final String UpdateProposal                    = PROPOSAL_INTERFACE + "UpdateProposal";//更新提案
    public static final String IsNameExist                    = PROPOSAL_INTERFACE + "IsNameExist";//名称是否已存在
    public static final String GetEvaluateDptAgain                    = PROPOSAL_INTERFACE + "GetEvaluateDptAgain";//获取评价已存
    /**
     * Sends GetKeywordOneByYear, not a method named after the field; GetSecondWordList likewise
     * sends GetKeywordSecondYear.
     */
    public static final String GetFirstWordList                    = PROPOSAL_INTERFACE + "GetKeywordOneByYear";//获取一级检索词
    public static final String GetYearRange                    = PROPOSAL_INTERFACE + "GetYearRange";//获取年份有效期
    public static final String GetSecondWordList                    = PROPOSAL_INTERFACE + "GetKeywordSecondYear";//获取二级检索词
    /**
     * The field spells "count" in lower case, but the value sent is GetProposalCountByYear, and
     * only the string value reaches the server.
     */
    public static final String GetProposalcountByYear                    = PROPOSAL_INTERFACE + "GetProposalCountByYear";//通过年份获取议案数量
    public static final String GetOrgTypeDetail                    = PROPOSAL_INTERFACE + "GetOrgTypeDetail";//组织分类下获取详情
    public static final String GetParams                    = PROPOSAL_INTERFACE + "GetParams";//组织分类获取


    //代办中心
    public static final int GETDBYHZ     = 602; //代办
}
