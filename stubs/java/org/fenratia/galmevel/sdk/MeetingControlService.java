/*
 * Stand-in for the native video SDK's in-meeting control service (no registry serves the SDK). It
 * changes the in-memory meeting of MeetingService and reports each change to the listener, like
 * the server would. Methods returning int answer 0 when done and -1 when refused: outside a
 * meeting, for an unknown terminal, or when a chair-only action comes from another terminal.
 */
package org.fenratia.galmevel.sdk;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.galmevel.entry.DelParticipant;
import org.fenratia.galmevel.entry.LiveSetting;
import org.fenratia.galmevel.entry.PermissionHandUp;
import org.fenratia.galmevel.entry.RecvAudioStreamInfo;
import org.fenratia.galmevel.entry.RecvVideoStreamInfo;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.galmevel.entry.SRError;
import org.fenratia.galmevel.entry.SRMediaPScreenInfo;
import org.fenratia.galmevel.entry.SRRecvStreamInfo;
import org.fenratia.galmevel.entry.SRSendStreamInfo;
import org.fenratia.galmevel.entry.SendMessageTerm;
import org.fenratia.galmevel.entry.TermInfo;

public class MeetingControlService {
    private static final int OK = 0;
    private static final int REFUSED = -1;

    private final MeetingService ms;
    private int outputVolume;
    private String[] userCmd;

    MeetingControlService(MeetingService ms) {
        this.ms = ms;
    }

    public void SetOutputDeviceVolume(int volume) {
        this.outputVolume = volume;
    }

    public int muteAudio(int termId) {
        return setMute(termId, true);
    }

    public int unMuteAudio(int termId) {
        return setMute(termId, false);
    }

    /** A terminal may (un)mute itself; the chair may (un)mute anyone. */
    private int setMute(int termId, boolean mute) {
        synchronized (ms) {
            if (ms.room == null) {
                return REFUSED;
            }
            MeetingService.Term t = ms.room.find(termId);
            if (t == null || (t != ms.self && !ms.isChair())) {
                return REFUSED;
            }
            changeMute(t, mute);
            return OK;
        }
    }

    private void changeMute(MeetingService.Term t, final boolean mute) {
        if (t.muted == mute) {
            return;
        }
        t.muted = mute;
        final int id = t.termid;
        ms.post(new MeetingService.Event() {
            @Override
            public void send(MeetingServiceListener l) {
                l.onTermAudioRecUnOrMuteCallBack(id, mute);
            }
        });
    }

    /** Chair only: forcing mutes every other terminal, which then cannot unmute itself. */
    public int setForceMuteAudio(final boolean forceMute) {
        synchronized (ms) {
            if (!ms.isChair()) {
                return REFUSED;
            }
            ms.room.forceMute = forceMute;
            if (forceMute) {
                muteOthers(true);
            }
            ms.post(new MeetingService.Event() {
                @Override
                public void send(MeetingServiceListener l) {
                    l.onConfForceMuteAllTermCallBack(forceMute);
                }
            });
            return OK;
        }
    }

    private void muteOthers(boolean mute) {
        for (MeetingService.Term t : ms.room.terms) {
            if (t.termid != ms.room.masterId) {
                changeMute(t, mute);
            }
        }
    }

    /** Chair only: a locked meeting lets nobody new join. */
    public int setLockOrUnLockConf(boolean lock) {
        synchronized (ms) {
            if (!ms.isChair()) {
                return REFUSED;
            }
            ms.room.locked = lock;
            return OK;
        }
    }

    /**
     * Chair only: the users are struck from the meeting's participants; one still in the meeting
     * is removed (onTermLeaveCallBack), then all are reported with onUpdateDelPaticipantsCallback.
     */
    public void delParticipants(List<DelParticipant> participants) {
        synchronized (ms) {
            if (!ms.isChair() || participants == null) {
                return;
            }
            final List<TermInfo> deleted = new ArrayList<>();
            for (DelParticipant p : participants) {
                if (p == null) {
                    continue;
                }
                String name = ms.room.known.remove(p.getSuid());
                MeetingService.Term online = ms.room.findBySuid(p.getSuid());
                if (online != null && online != ms.self) {
                    removeTerm(online, "deleted by chair");
                }
                if (name != null) {
                    MeetingService.Term gone = new MeetingService.Term(0, p.getSuid(), name, false, false, 1, 0);
                    deleted.add(gone.toTermInfo(false));
                }
            }
            if (!deleted.isEmpty()) {
                ms.post(new MeetingService.Event() {
                    @Override
                    public void send(MeetingServiceListener l) {
                        l.onUpdateDelPaticipantsCallback(deleted);
                    }
                });
            }
        }
    }

    private void removeTerm(MeetingService.Term t, final String reason) {
        ms.room.terms.remove(t);
        if (ms.room.duoTermId == t.termid) {
            ms.room.duoTermId = 0;
            ms.room.dualVideo = null;
        }
        final int id = t.termid;
        ms.post(new MeetingService.Event() {
            @Override
            public void send(MeetingServiceListener l) {
                l.onTermLeaveCallBack(id, new SRError(0, reason, ""));
            }
        });
    }

    /** The stand-in has no audio device of its own to reset. */
    public int resetAudioDevice() {
        return OK;
    }

    public void startMeetingRecord(int ispushout, List<SRMediaPScreenInfo> screens) {
        setRecord(1);
    }

    public void stopMeetingRecord(int ispushout, List<SRMediaPScreenInfo> screens) {
        setRecord(0);
    }

    private void setRecord(final int state) {
        synchronized (ms) {
            if (!ms.isChair() || ms.room.recstate == state) {
                return;
            }
            ms.room.recstate = state;
            ms.post(new MeetingService.Event() {
                @Override
                public void send(MeetingServiceListener l) {
                    l.onIndTerCRSRecStateCallBack(state, null);
                }
            });
        }
    }

    /** Chair only: the play address is the setting's play prefix followed by the meeting number. */
    public void startMeetingLive(final LiveSetting liveSetting, int ispushout, List<SRMediaPScreenInfo> screens) {
        synchronized (ms) {
            if (!ms.isChair() || ms.room.livestate == 1 || liveSetting == null) {
                return;
            }
            String prefix = liveSetting.getPlayaddrprefix() == null ? "" : liveSetting.getPlayaddrprefix();
            ms.room.livestate = 1;
            ms.room.liveSetting = liveSetting;
            ms.room.liveplayurl = prefix + ms.room.confId;
            final String url = ms.room.liveplayurl;
            ms.post(new MeetingService.Event() {
                @Override
                public void send(MeetingServiceListener l) {
                    l.OnIndTerCRSLiveStateCallBack(1, url, liveSetting, null);
                }
            });
        }
    }

    public void stopMeetingLive(int ispushout, List<SRMediaPScreenInfo> screens) {
        synchronized (ms) {
            if (!ms.isChair() || ms.room.livestate == 0) {
                return;
            }
            ms.room.livestate = 0;
            ms.room.liveplayurl = "";
            final LiveSetting setting = ms.room.liveSetting;
            ms.post(new MeetingService.Event() {
                @Override
                public void send(MeetingServiceListener l) {
                    l.OnIndTerCRSLiveStateCallBack(0, "", setting, null);
                }
            });
        }
    }

    /**
     * The message is kept in the meeting's chat log. The sender gets no callback for its own
     * message (the module records what it sent itself).
     */
    public int sendConfMessage(List<SendMessageTerm> terms, String message) {
        synchronized (ms) {
            if (ms.room == null || message == null) {
                return REFUSED;
            }
            ms.room.chat.add(message);
            return OK;
        }
    }

    public void ChangeSendDualVideoStatus(SRConfigureDualVideo dualVideo) {
        synchronized (ms) {
            if (ms.room != null && ms.room.duoTermId == ms.self.termid) {
                ms.room.dualVideo = dualVideo;
            }
        }
    }

    /** Chair only: (un)mutes every terminal but the chair, then reports the all-mute state. */
    public int muteAllAudio(final boolean isMute) {
        synchronized (ms) {
            if (!ms.isChair()) {
                return REFUSED;
            }
            muteOthers(isMute);
            ms.post(new MeetingService.Event() {
                @Override
                public void send(MeetingServiceListener l) {
                    l.onMuteAudioAllTermNotifyCallBack(isMute);
                }
            });
            return OK;
        }
    }

    public int handUp(boolean handUp) {
        synchronized (ms) {
            if (ms.room == null) {
                return REFUSED;
            }
            changeHand(ms.self, handUp);
            return OK;
        }
    }

    private void changeHand(MeetingService.Term t, final boolean handUp) {
        if (t.handUp == handUp) {
            return;
        }
        t.handUp = handUp;
        final int id = t.termid;
        ms.post(new MeetingService.Event() {
            @Override
            public void send(MeetingServiceListener l) {
                l.onTermHandUpCallBack(id, handUp);
            }
        });
    }

    /** Chair only: the hand goes down; a granted request also unmutes the terminal. */
    public int rspWhoHandUp(PermissionHandUp permissionHandUp) {
        synchronized (ms) {
            if (!ms.isChair() || permissionHandUp == null) {
                return REFUSED;
            }
            MeetingService.Term t = ms.room.find(permissionHandUp.getPermissionsTermId());
            if (t == null) {
                return REFUSED;
            }
            changeHand(t, false);
            if (permissionHandUp.isIspermission()) {
                changeMute(t, false);
            }
            return OK;
        }
    }

    public int putAllHandDown() {
        synchronized (ms) {
            if (!ms.isChair()) {
                return REFUSED;
            }
            for (MeetingService.Term t : ms.room.terms) {
                t.handUp = false;
            }
            ms.post(new MeetingService.Event() {
                @Override
                public void send(MeetingServiceListener l) {
                    l.OnIndTerPutAllHandDownCallBack();
                }
            });
            return OK;
        }
    }

    /** Chair only: the terminal is put out of the meeting. */
    public int removeTerminal(int termid) {
        synchronized (ms) {
            if (!ms.isChair()) {
                return REFUSED;
            }
            MeetingService.Term t = ms.room.find(termid);
            if (t == null) {
                return REFUSED;
            }
            removeTerm(t, "removed by chair");
            return OK;
        }
    }

    /** Chair only: hands the chair to another terminal (the module reports the transfer itself). */
    public int setMasterId(int termId) {
        synchronized (ms) {
            if (!ms.isChair() || ms.room.find(termId) == null) {
                return REFUSED;
            }
            ms.room.masterId = termId;
            return OK;
        }
    }

    public int changeName(final String name) {
        synchronized (ms) {
            if (ms.room == null || name == null || name.isEmpty()) {
                return REFUSED;
            }
            ms.self.name = name;
            ms.room.known.put(ms.self.suid, name);
            final int id = ms.self.termid;
            ms.post(new MeetingService.Event() {
                @Override
                public void send(MeetingServiceListener l) {
                    l.onTermChangeNameCallBack(id, name);
                }
            });
            return OK;
        }
    }

    /** Reports what the local terminal sends: the size of its last sent frame. */
    public void getSendStreamInfo(int id) {
        synchronized (ms) {
            if (ms.room == null) {
                return;
            }
            final List<SRSendStreamInfo> list = new ArrayList<>();
            list.add(new SRSendStreamInfo("H264", ms.sentWidth, ms.sentHeight, MeetingService.NETWORK_GOOD));
            ms.post(new MeetingService.Event() {
                @Override
                public void send(MeetingServiceListener l) {
                    l.onSendStreamInfoStatsCallBack(list);
                }
            });
        }
    }

    /** Nothing is received from the other terminals in the stand-in, so the lists are empty. */
    public void getRecvStreamInfo(int id) {
        synchronized (ms) {
            if (ms.room == null) {
                return;
            }
            final List<SRRecvStreamInfo> list = new ArrayList<>();
            list.add(new SRRecvStreamInfo(new ArrayList<RecvAudioStreamInfo>(), new ArrayList<RecvVideoStreamInfo>(),
                    MeetingService.NETWORK_GOOD));
            ms.post(new MeetingService.Event() {
                @Override
                public void send(MeetingServiceListener l) {
                    l.onRecvStreamInfoStatsCallBack(list);
                }
            });
        }
    }

    /** Chair only: fixes (or frees) everyone's main picture on the terminal's sources. */
    public int lockOrUnLock(final int termId, ArrayList<Integer> srcids, final boolean lock) {
        synchronized (ms) {
            if (!ms.isChair() || ms.room.find(termId) == null) {
                return REFUSED;
            }
            ms.room.lockTermId = lock ? termId : 0;
            final List<Integer> ids = srcids == null ? new ArrayList<Integer>() : new ArrayList<>(srcids);
            ms.post(new MeetingService.Event() {
                @Override
                public void send(MeetingServiceListener l) {
                    l.onLockOrUnLockVideoCallBack(termId, ids, lock);
                }
            });
            return OK;
        }
    }

    public void SetUserCmdToEngine(String[] params) {
        this.userCmd = params;
    }
}
