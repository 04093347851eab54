/*
 * Stand-in for the native video SDK's meeting service (no registry serves the SDK). Instead of a
 * media server it holds the meetings in memory, by meeting number, for the life of the process:
 * joining adds the local terminal (the first one in a meeting is its chair), inviting adds the
 * invited users, leaving removes the terminal, ending (chair only) drops the meeting. A join must
 * carry the password of the conference the server holds under that meeting number (none when it
 * holds no such conference), else it is refused with 10004, the module's wrong password. Results
 * come back to the one registered MeetingServiceListener on the engine's own thread, like the
 * native callbacks; a change of state is reported once, asking for the state it is already in
 * reports nothing. No media flows: sent frames are only counted, no remote video is rendered.
 */
package org.fenratia.galmevel.sdk;

import com.fenratia.galmevel.base.error.AppError;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.fenratia.galmevel.entry.BufData;
import org.fenratia.galmevel.entry.ConfInfoStatus;
import org.fenratia.galmevel.entry.GroupMeetingRoomInfo;
import org.fenratia.galmevel.entry.InviteInfo;
import org.fenratia.galmevel.entry.MeetInfo;
import org.fenratia.galmevel.entry.MeetingInfo;
import org.fenratia.galmevel.entry.NetWorkStatus;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.galmevel.entry.SRDeviceInfo;
import org.fenratia.galmevel.entry.SRError;
import org.fenratia.galmevel.entry.SRSourceInfo;
import org.fenratia.galmevel.entry.ScreenLableAttr;
import org.fenratia.galmevel.entry.TermExitGroupInfo;
import org.fenratia.galmevel.entry.TermInfo;
import org.fenratia.galmevel.http.HttpServiceImpl;

/**
 * Each start or join goes through enter, which fetches the held password from HttpServiceImpl's
 * getConferencePwd, creates or reuses the shared Room, seats the local Term and posts OnMeetPort
 * and then OnRspJoinConfSuccess. Most later calls read and change room and self under this
 * object's lock. Every callback is queued through post onto the single daemon engine thread, which
 * drops the callback when no listener is registered at the moment it runs.
 */
public class MeetingService {
    /** Join error codes the module maps to messages (platform type 100 = meeting server). */
    static final int ERR_JOIN_FAILED = 10017;
    static final int ERR_NO_CONF_ID = 10008;
    static final int ERR_BAD_PASSWORD = 10004;
    static final int NETWORK_GOOD = 3;
    static final int NETWORK_NONE = 0;

    /** All meetings held by this process, by meeting number (subject). */
    private static final Map<String, Room> ROOMS = new HashMap<>();

    private final GalmeVelSDK sdk;
    private final ExecutorService engine = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "galmevel-engine");
            t.setDaemon(true);
            return t;
        }
    });
    private volatile MeetingServiceListener listener;

    /** The meeting the local terminal is in, and the local terminal; both null outside a meeting. */
    Room room;
    Term self;

    private int speakerMode;
    private int runningStatusTimeout;
    private BufData receiveBuffer;
    private final List<Integer> selectedTermIds = new ArrayList<>();
    int sentWidth;
    int sentHeight;
    long sentFrames;

    MeetingService(GalmeVelSDK sdk) {
        this.sdk = sdk;
    }

    /** One terminal in a meeting. */
    static class Term {
        final int termid;
        final int suid;
        String name;
        boolean muted;
        boolean handUp;
        boolean cameraOn;
        final int termtype;
        final int producttype;

        Term(int termid, int suid, String name, boolean muted, boolean cameraOn, int termtype, int producttype) {
            this.termid = termid;
            this.suid = suid;
            this.name = name;
            this.muted = muted;
            this.cameraOn = cameraOn;
            this.termtype = termtype;
            this.producttype = producttype;
        }

        /** A fresh copy for the listener: one capture device with the main camera as source 0. */
        TermInfo toTermInfo(boolean online) {
            TermInfo t = new TermInfo();
            t.setTermid(termid);
            t.setSuid(suid);
            t.setTername(name);
            t.setIsmuted(muted);
            t.setIshandup(handUp);
            t.setOnline(online);
            t.setTermtype(termtype);
            t.setProducttype(producttype);
            SRSourceInfo camera = new SRSourceInfo();
            camera.setSrcid(0);
            camera.setPriority(0);
            camera.setName("摄像头");
            camera.setOnLive(cameraOn);
            List<SRSourceInfo> sources = new ArrayList<>();
            sources.add(camera);
            SRDeviceInfo device = new SRDeviceInfo();
            device.setType(1);
            device.setSrSourceInfos(sources);
            List<SRDeviceInfo> devices = new ArrayList<>();
            devices.add(device);
            t.devinfos = devices;
            return t;
        }
    }

    /** One meeting held in memory. */
    static class Room {
        final String subject;
        final String confId;
        final String pwd;
        final String audioenable;
        final String videoenable;
        final String startTime;
        final List<Term> terms = new ArrayList<>();
        /** Everyone who has been in the meeting, suid to name, so a re-invited user keeps a name. */
        final Map<Integer, String> known = new LinkedHashMap<>();
        final List<String> chat = new ArrayList<>();
        int nextTermId = 1;
        int masterId;
        int duoTermId;
        SRConfigureDualVideo dualVideo;
        int lockTermId;
        boolean locked;
        boolean forceMute;
        int recstate;
        int livestate;
        String liveplayurl = "";
        org.fenratia.galmevel.entry.LiveSetting liveSetting;

        Room(String subject, String pwd, String audioenable, String videoenable) {
            this.subject = subject;
            this.confId = numberOf(subject);
            this.pwd = pwd == null ? "" : pwd;
            this.audioenable = audioenable;
            this.videoenable = videoenable;
            this.startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        }

        Term find(int termid) {
            for (Term t : terms) {
                if (t.termid == termid) {
                    return t;
                }
            }
            return null;
        }

        Term findBySuid(int suid) {
            for (Term t : terms) {
                if (t.suid == suid) {
                    return t;
                }
            }
            return null;
        }

        private static String numberOf(String subject) {
            String digits = subject.replaceAll("[^0-9]", "");
            if (!digits.isEmpty() && digits.length() <= 18 && digits.equals(subject)) {
                return subject;
            }
            // A subject of 1 to 18 digits is its own conference id, which always fits the
            // Long.parseLong in enter. Any other subject, such as "team a", gets its hash masked
            // to a non-negative int, so the id is at most 10 digits.
            return String.valueOf(subject.hashCode() & 0x7fffffff);
        }
    }

    /** A callback to send to the listener. */
    interface Event {
        void send(MeetingServiceListener l);
    }

    /** Queues a callback on the engine thread, in call order. */
    void post(final Event event) {
        engine.execute(new Runnable() {
            @Override
            public void run() {
                MeetingServiceListener l = listener;
                if (l == null) {
                    return;
                }
                try {
                    event.send(l);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void addMeetingServiceListener(MeetingServiceListener listener) {
        this.listener = listener;
    }

    public void removeMeetingServiceListener() {
        this.listener = null;
    }

    public void StartMeeting(MeetInfo info) {
        enter(info, true);
    }

    public void joinMeeting(MeetInfo info) {
        enter(info, false);
    }

    private synchronized void enter(MeetInfo info, boolean start) {
        if (!sdk.isInitialized() || info == null) {
            postJoinError(ERR_JOIN_FAILED);
            return;
        }
        String subject = info.getM_subject();
        if (subject == null || subject.trim().isEmpty()) {
            postJoinError(ERR_NO_CONF_ID);
            return;
        }
        subject = subject.trim();
        if (room != null) {
            // A second start/join replaces the meeting the terminal is in, without an exit report.
            leaveRoom();
        }
        String held = HttpServiceImpl.getInstance().getConferencePwd(sdk.getAppId(), sdk.getSecretKey(), info.getToken(), subject);
        if (held == null) {
            postJoinError(ERR_JOIN_FAILED);
            return;
        }
        Room r;
        synchronized (ROOMS) {
            r = ROOMS.get(subject);
            if (r == null) {
                // The room is stored before the password and lock checks. A refused join can
                // therefore leave an empty meeting behind, and the next terminal that joins it
                // becomes chair.
                r = new Room(subject, held, info.getAudioenable(), info.getVideoenable());
                ROOMS.put(subject, r);
            }
        }
        String pwd = info.getM_confPwd() == null ? "" : info.getM_confPwd();
        if (!held.isEmpty() && !held.equals(pwd)) {
            postJoinError(ERR_BAD_PASSWORD);
            return;
        }
        if (r.locked) {
            postJoinError(ERR_JOIN_FAILED);
            return;
        }
        int suid = sdk.getLocalSuid();
        String name = info.getNickName();
        if (name == null || name.isEmpty()) {
            name = sdk.getLocalNickname();
        }
        if (name == null || name.isEmpty()) {
            name = String.valueOf(suid);
        }
        Term t = new Term(r.nextTermId++, suid, name, info.isMute(), info.isCameraOn(),
                info.getTermtype() != 0 ? info.getTermtype() : sdk.getTermType(), info.getProducttype());
        // Term ids start at 1, so after leaveRoom sets masterId to 0, find(0) gives null and a
        // start (not a join) takes the empty chair.
        if (r.terms.isEmpty() || (start && r.find(r.masterId) == null)) {
            r.masterId = t.termid;
        }
        r.terms.add(t);
        r.known.put(suid, name);
        room = r;
        self = t;

        final MeetingInfo meetingInfo = new MeetingInfo();
        meetingInfo.setM_subject(r.subject);
        meetingInfo.setM_confId(r.confId);
        meetingInfo.setConfName(r.subject);
        meetingInfo.setConfPwd(r.pwd);
        meetingInfo.setPaasUid(String.valueOf(suid));
        meetingInfo.setPaasNickname(name);
        meetingInfo.setUserName(name);
        meetingInfo.setJoinMeet(!start);
        meetingInfo.setExclusiveConfId(start ? r.subject : "");
        meetingInfo.setAudioenable(r.audioenable);
        meetingInfo.setVideoenable(r.videoenable);
        meetingInfo.setM_startTime(r.startTime);
        meetingInfo.setM_endTime("");
        meetingInfo.setHasStarted("1");
        final GroupMeetingRoomInfo mainRoom = new GroupMeetingRoomInfo();
        mainRoom.setM_confid(Long.parseLong(r.confId));
        mainRoom.setM_conf_domain(sdk.getDoMain());
        mainRoom.setM_gmrid(0);
        mainRoom.setM_gmrtype(0);
        mainRoom.setM_gmrname(r.subject);
        final boolean cameraOn = info.isCameraOn();
        final boolean mute = info.isMute();
        final boolean setting = info.isM_setting();
        final int termid = t.termid;
        post(new Event() {
            @Override
            public void send(MeetingServiceListener l) {
                l.OnMeetPort(meetingInfo, cameraOn, mute, setting);
            }
        });
        post(new Event() {
            @Override
            public void send(MeetingServiceListener l) {
                l.OnRspJoinConfSuccess(termid, "", mainRoom);
            }
        });
    }

    private void postJoinError(int code) {
        final AppError error = new AppError();
        error.setCode(code);
        error.setPlatformType(100);
        post(new Event() {
            @Override
            public void send(MeetingServiceListener l) {
                l.onMeetingError(error);
            }
        });
    }

    /** Takes the local terminal out of its meeting; the chair seat is left empty if it was the chair. */
    private void leaveRoom() {
        Room r = room;
        r.terms.remove(self);
        if (r.masterId == self.termid) {
            r.masterId = 0;
        }
        if (r.duoTermId == self.termid) {
            r.duoTermId = 0;
            r.dualVideo = null;
        }
        if (r.lockTermId == self.termid) {
            r.lockTermId = 0;
        }
        room = null;
        self = null;
        selectedTermIds.clear();
    }

    /**
     * eLeaveDefault: the local terminal leaves and gets OnExitConfCallBack(reason).
     * eLeaveEndMeeting (chair only): the meeting ends, every other terminal is removed (each reported
     * with onTermLeaveCallBack) and the meeting is dropped; the local terminal stays attached until
     * it leaves. From a terminal that is not the chair it is an ordinary leave.
     */
    public synchronized void leaveMeetingWithCmd(GalmeVel.eLeaveMeetingCmd cmd, final String reason) {
        if (room == null) {
            return;
        }
        // Ending the meeting removes it from ROOMS but leaves room and self set. A later
        // eLeaveDefault is what clears them and posts OnExitConfCallBack.
        if (cmd == GalmeVel.eLeaveMeetingCmd.eLeaveEndMeeting && room.masterId == self.termid) {
            synchronized (ROOMS) {
                ROOMS.remove(room.subject);
            }
            for (Term t : new ArrayList<>(room.terms)) {
                if (t == self) {
                    continue;
                }
                room.terms.remove(t);
                final int id = t.termid;
                post(new Event() {
                    @Override
                    public void send(MeetingServiceListener l) {
                        l.onTermLeaveCallBack(id, new SRError(0, "chair end conf", reason));
                    }
                });
            }
            room.duoTermId = 0;
            room.dualVideo = null;
            return;
        }
        leaveRoom();
        post(new Event() {
            @Override
            public void send(MeetingServiceListener l) {
                l.OnExitConfCallBack(reason);
            }
        });
    }

    /** Leaving the waiting room is an ordinary leave with the reason the module gives. */
    public void leaveGroupMeetingWithCmd(TermExitGroupInfo exitGroupInfo) {
        leaveMeetingWithCmd(GalmeVel.eLeaveMeetingCmd.eLeaveDefault, exitGroupInfo == null ? "" : exitGroupInfo.getExitreason());
    }

    public synchronized void getRequestTerminalmList() {
        if (room == null) {
            post(new Event() {
                @Override
                public void send(MeetingServiceListener l) {
                    l.onRspConfTermList(false, 0, 0, null, new SRError(1, "not in meeting", ""));
                }
            });
            return;
        }
        final List<TermInfo> list = new ArrayList<>();
        for (Term t : room.terms) {
            list.add(t.toTermInfo(true));
        }
        final int master = room.masterId;
        final int duo = room.duoTermId;
        post(new Event() {
            @Override
            public void send(MeetingServiceListener l) {
                l.onRspConfTermList(true, master, duo, list, null);
            }
        });
    }

    public synchronized void getConfInfoState() {
        if (room == null) {
            post(new Event() {
                @Override
                public void send(MeetingServiceListener l) {
                    l.onRspConfInfoStatusCallBack(false, null, new SRError(1, "not in meeting", ""));
                }
            });
            return;
        }
        final ConfInfoStatus status = new ConfInfoStatus();
        status.setForcemute(room.forceMute);
        status.setConflocked(room.locked);
        status.setDuovideoterid(room.duoTermId);
        status.setDual_video_config(room.dualVideo);
        status.setRecstate(room.recstate);
        status.setLivestate(room.livestate);
        status.setLiveplayurl(room.liveplayurl);
        post(new Event() {
            @Override
            public void send(MeetingServiceListener l) {
                l.onRspConfInfoStatusCallBack(true, status, null);
            }
        });
    }

    public int getSuid() {
        return sdk.getLocalSuid();
    }

    public synchronized void openCamera(int termId, List<Integer> srcids) {
        setCamera(termId, srcids, true);
    }

    public synchronized void closeCamera(int termId, List<Integer> srcids) {
        setCamera(termId, srcids, false);
    }

    private void setCamera(final int termId, List<Integer> srcids, final boolean open) {
        if (room == null) {
            return;
        }
        Term t = room.find(termId);
        // Only the terminal itself or the chair may switch a camera.
        if (t == null || (t != self && room.masterId != self.termid) || t.cameraOn == open) {
            return;
        }
        t.cameraOn = open;
        final List<Integer> ids = srcids == null ? new ArrayList<Integer>() : new ArrayList<>(srcids);
        post(new Event() {
            @Override
            public void send(MeetingServiceListener l) {
                if (open) {
                    l.onOpenCameraCallBack(termId, ids);
                } else {
                    l.onCloseCameraCallBack(termId, ids);
                }
            }
        });
    }

    public void setSpeakerMode(int speakerMode) {
        this.speakerMode = speakerMode;
    }

    public void setRunningStatusNotify(int timeout, int type, String reason) {
        // Only the timeout is kept here; type and reason are ignored, and this stub never posts
        // SREngineRunningStatusNotifyCallBack.
        this.runningStatusTimeout = timeout;
    }

    public synchronized void sendDataStreamYUV(int len, int w, int h, byte[] y) {
        countFrame(w, h);
    }

    public synchronized void sendDataStreamVideo(int format, byte[] data, int w, int h, int len, boolean isVertical, int cameraType) {
        countFrame(w, h);
    }

    public synchronized void sendDataStreamVideoBuf(int format, ByteBuffer data, int w, int h, int len, boolean isVertical, int cameraType) {
        countFrame(w, h);
    }

    public synchronized void sendDataStreamRGB(int w, int h, int pitch, int[] rgb) {
        countFrame(w, h);
    }

    private void countFrame(int w, int h) {
        if (room == null) {
            return;
        }
        sentWidth = w;
        sentHeight = h;
        sentFrames++;
    }

    public synchronized void requestSelectRemoteVideo(List<TermInfo> terms) {
        selectedTermIds.clear();
        if (terms != null) {
            for (TermInfo t : terms) {
                if (t != null) {
                    selectedTermIds.add(t.getTermid());
                }
            }
        }
    }

    /** Granted when nobody else is sharing; the chair of a share is the terminal that sends it. */
    public synchronized void requestStartSendDualVideo() {
        final SRError refused;
        if (room == null) {
            refused = new SRError(1, "not in meeting", "");
        } else if (room.duoTermId != 0 && room.duoTermId != self.termid) {
            refused = new SRError(2, "other terminal is sharing", "");
        } else {
            room.duoTermId = self.termid;
            refused = null;
        }
        post(new Event() {
            @Override
            public void send(MeetingServiceListener l) {
                l.onRspSendDualVideoCallBack(refused == null, refused);
            }
        });
    }

    /**
     * Stopping posts no callback, and it does nothing when another terminal holds the share.
     */
    public synchronized void requestStopSendDualVideo() {
        if (room != null && room.duoTermId == self.termid) {
            room.duoTermId = 0;
            room.dualVideo = null;
        }
    }

    public synchronized void resposeSendDualVideoProxy(final int termid, boolean agree, String reason) {
        // Agreeing hands the share to termid even when another terminal is sharing, and gives it
        // an empty SRConfigureDualVideo.
        if (room == null || !agree || room.find(termid) == null) {
            return;
        }
        room.duoTermId = termid;
        room.dualVideo = new SRConfigureDualVideo();
        final SRConfigureDualVideo dual = room.dualVideo;
        post(new Event() {
            @Override
            public void send(MeetingServiceListener l) {
                l.OnRecvDualVideoOpenCallBack(termid, dual);
            }
        });
    }

    public synchronized NetWorkStatus getNetWorkState() {
        int status = room == null ? NETWORK_NONE : NETWORK_GOOD;
        return new NetWorkStatus(status, status);
    }

    public void setReceiveByteBufferData(BufData bufData) {
        this.receiveBuffer = bufData;
    }

    public String getCompanyID() {
        return sdk.getCompanyID();
    }

    public String getInviteUrl() {
        return sdk.getInviteUrl();
    }

    public String getDoMain() {
        return sdk.getDoMain();
    }

    /** A label can be drawn only on a running share. */
    public synchronized int sendScreenLabel(ScreenLableAttr attr) {
        return room != null && attr != null && room.duoTermId != 0 ? 0 : -1;
    }

    /**
     * The invited users (suids in participants and rooms, comma separated) join the meeting, each
     * reported with onNewTermJoinCallBack, then onInviteSuccess; users already in it are skipped.
     */
    public synchronized void meetingInvite(InviteInfo inviteInfo) {
        List<Integer> suids = new ArrayList<>();
        if (inviteInfo != null) {
            addSuids(suids, inviteInfo.getParticipants());
            addSuids(suids, inviteInfo.getRooms());
        }
        if (room == null || suids.isEmpty()) {
            final AppError error = new AppError(ERR_JOIN_FAILED, room == null ? "not in meeting" : "nobody to invite");
            post(new Event() {
                @Override
                public void send(MeetingServiceListener l) {
                    l.onInviteError(error);
                }
            });
            return;
        }
        for (int suid : suids) {
            if (room.findBySuid(suid) != null) {
                continue;
            }
            String name = room.known.get(suid);
            if (name == null) {
                name = String.valueOf(suid);
                room.known.put(suid, name);
            }
            // An invited terminal starts muted only when the room is force-muted, always with its
            // camera on, termtype 1 and producttype 0.
            Term t = new Term(room.nextTermId++, suid, name, room.forceMute, true, 1, 0);
            room.terms.add(t);
            final TermInfo joined = t.toTermInfo(true);
            post(new Event() {
                @Override
                public void send(MeetingServiceListener l) {
                    l.onNewTermJoinCallBack(joined);
                }
            });
        }
        post(new Event() {
            @Override
            public void send(MeetingServiceListener l) {
                l.onInviteSuccess();
            }
        });
    }

    private static void addSuids(List<Integer> out, String csv) {
        if (csv == null) {
            return;
        }
        // Blank or non-numeric entries are skipped, so "12, x,,7" gives 12 and 7. Duplicates are
        // kept here and then skipped in meetingInvite by findBySuid.
        for (String s : csv.split(",")) {
            try {
                if (!s.trim().isEmpty()) {
                    out.add(Integer.parseInt(s.trim()));
                }
            } catch (NumberFormatException ignored) {
                // not a user id
            }
        }
    }

    /** Used by unInit: the terminal drops out of its meeting without callbacks. */
    synchronized void release() {
        if (room != null) {
            leaveRoom();
        }
    }

    /** Whether the local terminal chairs its meeting. */
    boolean isChair() {
        return room != null && room.masterId == self.termid;
    }
}
