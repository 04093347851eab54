/*
 * Stand-in for the native video SDK's entry singleton (no registry serves the SDK). It keeps the
 * settings the module hands it (server addresses, keys, the local user) and gives out the meeting
 * service, the in-meeting control service and the login service of the stand-in engine, which
 * holds meetings in memory (see MeetingService).
 */
package org.fenratia.galmevel.sdk;

public class GalmeVelSDK {
    private static GalmeVelSDK instance;

    private boolean initialized;
    private int platformType;
    private String passUrl = "";
    private String doMain = "";
    private String inviteUrl = "";
    private String companyID = "";
    private String appId = "";
    private String secretKey = "";
    private String uid = "";
    private String nickName = "";
    private int termType;
    private String paasToken = "";
    private String paasNickname = "";
    private int paasUid;

    private final MeetingService meetingService;
    private final MeetingControlService meetingControlService;
    private final AuthServer authServer;

    private GalmeVelSDK() {
        meetingService = new MeetingService(this);
        meetingControlService = new MeetingControlService(meetingService);
        authServer = new AuthServer(this);
    }

    public static synchronized GalmeVelSDK getInstance() {
        if (instance == null) {
            instance = new GalmeVelSDK();
        }
        return instance;
    }

    public void initialize(boolean isSDKFile, boolean isH264, int platformType, boolean isUseHardEncode) {
        initialize(isSDKFile, isH264, platformType, isUseHardEncode, 0);
    }

    /**
     * The stand-in engine needs no native library, so starting it always succeeds.
     */
    public synchronized void initialize(boolean isSDKFile, boolean isH264, int platformType, boolean isUseHardEncode,
                                        int engineType) {
        this.platformType = platformType;
        initialized = true;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Stops the engine: a meeting still joined is left without callbacks.
     */
    public synchronized void unInit() {
        meetingService.release();
        initialized = false;
    }

    /**
     * The stand-in talks to the REST server in plain HTTP, so there is no certificate set-up to do.
     */
    public void initOkHttpSSL() {
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    public MeetingControlService getMeetingControlService() {
        return meetingControlService;
    }

    public AuthServer getAuthServer() {
        return authServer;
    }

    public void setAppKey(String appId, String secretKey, String uid, String thirdUid, String reserved1,
                          String reserved2, String nickName, int termType) {
        this.appId = appId;
        this.secretKey = secretKey;
        this.uid = uid;
        this.nickName = nickName;
        this.termType = termType;
    }

    public void setPassUrl(String passUrl) {
        this.passUrl = passUrl;
    }

    public String getPassUrl() {
        return passUrl;
    }

    public void setDoMain(String doMain) {
        this.doMain = doMain;
    }

    String getDoMain() {
        return doMain;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    String getCompanyID() {
        return companyID;
    }

    public void setPaasToken(String paasToken) {
        this.paasToken = paasToken;
    }

    public void setPaasUid(int paasUid) {
        this.paasUid = paasUid;
    }

    public void setPaasNickname(String paasNickname) {
        this.paasNickname = paasNickname;
    }

    String getAppId() {
        return appId;
    }

    String getSecretKey() {
        return secretKey;
    }

    int getTermType() {
        return termType;
    }

    /**
     * The local user's id as the engine numbers it: the id from a REST start/join when there was
     * one, else the uid given with setAppKey (a non-numeric uid gets a stable number from its text).
     */
    int getLocalSuid() {
        if (paasUid != 0) {
            return paasUid;
        }
        if (uid == null || uid.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(uid.trim());
        } catch (NumberFormatException e) {
            return uid.hashCode() & 0x7fffffff;
        }
    }

    String getLocalNickname() {
        if (paasNickname != null && !paasNickname.isEmpty()) {
            return paasNickname;
        }
        return nickName;
    }
}
