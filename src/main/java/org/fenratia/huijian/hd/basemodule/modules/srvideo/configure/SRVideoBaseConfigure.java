/*
 * Holds process-wide video settings as static fields, plus integer code tables for content type,
 * device state, layout mode, rect type and video size selection. VideoPlugManage writes the
 * mutable statics, and the builder in VideoConfiguration reaches them through VideoPlugManage, so
 * a value set there is what every reader in the process sees next.
 */
package org.fenratia.huijian.hd.basemodule.modules.srvideo.configure;

import org.fenratia.galmevel.sdk.GalmeVel;

public class SRVideoBaseConfigure {
    /**
     * Default false; VideoPlugManage.setHardCode writes it, including when
     * VideoConfigBuilder.setHardCodeDecode runs.
     */
    public static boolean isHardEncode;
    public static boolean isH264Decode;
    /**
     * Default 6 matches contentType.monitor_record; VideoPlugManage.setPlatformType replaces it
     * with any int, unchecked against these codes.
     */
    public static int platformType = 6;

    // 1：pc，
    // 2：ubox，
    // 3：标清硬件，
    // 4：android 3288，
    // 5：monitor
    // 6：monitor-record
    // 7：移动端
    public static class contentType {

        public static final int unknow = 0;
        public static final int pc = 1;
        public static final int ubox = 2;
        public static final int standard = 3;
        public static final int android_3288 = 4;
        public static final int monitor = 5;
        public static final int monitor_record = 6;
        public static final int mobile = 7;
    }

    /**
     * videoOption and audioOption share one scheme: 0 no device, 1 device present but closed, 2
     * open.
     */
    public static class videoOption {
        public static final int no_device = 0;
        public static final int close = 1;
        public static final int open = 2;
    }

    public static class audioOption {
        public static final int no_device = 0;
        public static final int close = 1;
        public static final int open = 2;
    }

    public static class mode{
        public static final int DRIVE_MODE = 0;//方块模式
        public static final int SPEECH_MODE = 1;//演讲模式
        public static final int SPLITE_SCEEN_MODE = 2;//分割屏模式
        public static final int GALLERY_MODE = 3;//画廊模式
    }

    public static class rectType{
        public static final int share = 0;
        public static final int voice = 1;
        public static final int focus = 2;
        public static final int local = 3;
        public static final int fixed = 4;
        public static final int poll = 5;
    }

    public static class selectVideoType {
        /**
         * Taken from GalmeVel once, when this nested class is first loaded; setSelectType can later
         * replace the big and small values.
         */
        public static int videoBigType = GalmeVel.VideoType.SR_CFG_VIDEO_SIZE_720P.getValue();//默认大画面720P；
        public static int videoSmallType = GalmeVel.VideoType.SR_CFG_VIDEO_SIZE_180P.getValue();//默认小画面180P；
        /**
         * Not touched by VideoPlugManage.setSelectType, so it keeps the 180P code unless assigned
         * directly.
         */
        public static int shareOrVideoSmallType = GalmeVel.VideoType.SR_CFG_VIDEO_SIZE_180P.getValue();//默认屏幕共享类型180P
    }

}
