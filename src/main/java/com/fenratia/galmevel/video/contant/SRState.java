/*
 * Wraps state values in enums. Each constant carries a fixed int set through its constructor and
 * read back with getState, or with getValue for eSRSdkMeetState. Every enum except eSRSdkMeetState
 * numbers from 1. That int is separate from ordinal(), which always starts at 0, so conversions
 * between ints and constants must go through getState or getValue.
 */
package com.fenratia.galmevel.video.contant;

public class SRState {

    /**
     * Here the state is ordinal() + 1, so eSRSdkConference_AudioOnly has ordinal 1 but state 2.
     */
    public enum eSRSdkConferenceState{
        //空闲状态
        eSRSdkConference_Idel(1),
        //音频会议
        eSRSdkConference_AudioOnly(2),
        //正在放映
        eSRSdkConference_InProjection(3),
        //放映中止
        eSRSdkConference_ProjectionPause(4);

        private int State;

        eSRSdkConferenceState(int state){
            this.State = state;
        }

        public int getState(){
            return State;
        }
    }


    public enum eSRSdkParticipantsState{
        //正常状态
        eSRSdkParticipants_Normal(1),
        //通话中
        eSRSdkParticipants_InCall(2),
        //离开状态
        eSRSdkParticipants_Leave(3);

        private int State;

        eSRSdkParticipantsState(int state){
            this.State = state;
        }

        public int getState(){
            return State;
        }
    }

    public enum eSRSdkTerminalAudioDeviceState{
        //无音频设备
        eSRSdkTerminalAudioDevice_UnExist(1),
        //有音频设备
        eSRSdkTerminalAudioDevice_Exist(2);

        private int State;

        eSRSdkTerminalAudioDeviceState(int state){
            this.State = state;
        }

        public int getState(){
            return State;
        }
    }


    public enum eSRSdkShareMarkState{
        //允许标注
        eSRSdkShareMarkState_Allow(1),
        //禁止标注
        eSRSdkShareMarkState_Forbid(2);

        private int State;

        eSRSdkShareMarkState(int state){
            this.State = state;
        }

        public int getState(){
            return State;
        }
    }

    public enum eSRSdkStateType{
        //会议状态
        eSRSdkStateType_ConferenceState(1),
        //与会人状态
        eSRSdkStateType_ParticipantsState(2),
        //本端终端是否有音频设备
        eSRSdkStateType_TerminalHasAudioDevice(3),
        //本端终端是否有视频设备
        eSRSdkStateType_TerminalHasVideoDevice(4),
        //本端是否允许标注状态
        eSRSdkStateType_ShareMarkState(5);

        private int State;

        eSRSdkStateType(int state){
            this.State = state;
        }

        public int getState(){
            return State;
        }
    }

    /**
     * Values run 0 to 5 in declaration order, so here they match ordinal(). getValue still keeps
     * the number fixed if constants are reordered.
     */
    public enum eSRSdkMeetState{
        //默认
        eSRSdkMeetState_default(0),
        //本端正常离开
        eSRSdkMeetState_leave(1),
        //本端会议结束
        eSRSdkMeetState_end(2),
        //被提出会议
        eSRSdkMeetState_be_leave(3),
        //被动会议结束
        eSRSdkMeetState_be_end(4),
        //离开进入等候区
        eSRSdkMeetState_leave_wait(5);

        private int Value;

        eSRSdkMeetState(int value){
            this.Value = value;
        }

        public int getValue(){
            return Value;
        }
    }

}
