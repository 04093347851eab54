/*
 * Fixed setting keys and option values for a TV settings center, plus one device model string. The
 * nested classes are inner rather than static. Their fields are compile-time constants, so they
 * are read as BaseTVAppConfig.SettingCenter.X with no enclosing instance. Each option group pairs
 * one string key with the int or boolean values stored under it.
 */
package org.fenratia.huijian.hd.basemodule.configure;

public class BaseTVAppConfig {

    public class deviceModel {
        public static final String DEVICE_MODEL_TCL = "rk3399-nextclass";
    }

    public class SettingCenter {
        public static final String SETTING_CENTER = "setting_center";

        public static final String SETTING_CENTER_MEETING_NAME = "setting_center_meeting_name";
        /**
         * _T and _F simply name true and false for the show-meeting-name option.
         */
        public static final boolean SETTING_CENTER_ISSHOW_MEETING_NAME_T = true;
        public static final boolean SETTING_CENTER_ISSHOW_MEETING_NAME_F = false;

        /** 字体大小 */
        public static final String SETTING_CENTER_TEXT_SIZE = "setting_center_text_size";
        /**
         * In ascending size the values are SMALL 9, MIDDLE 12, LARGE 16, SUPER 18, so SUPER is the
         * largest.
         */
        public static final int SETTING_CENTER_TEXTSIZE_LARGE = 16;
        public static final int SETTING_CENTER_TEXTSIZE_MIDDLE = 12;
        public static final int SETTING_CENTER_TEXTSIZE_SMALL = 9;
        public static final int SETTING_CENTER_TEXTSIZE_SUPER = 18;

        public static final String SETTING_CENTER_BACKGROUND = "setting_center_background";
        public static final int SETTING_CENTER_BACKGROUND_00 = 0;
        public static final int SETTING_CENTER_BACKGROUND_01 = 1;
        public static final int SETTING_CENTER_BACKGROUND_02 = 2;
        public static final int SETTING_CENTER_BACKGROUND_03 = 3;


        /**苹果样式 nickName 背景色*/
        public static final String SETTING_CENTER_NICKNAME_BACKGROUND = "setting_center_nickname_background";
        public static final int SETTING_CENTER_NICKNAME_BACKGROUND_0 = 0;//透明
        public static final int SETTING_CENTER_NICKNAME_BACKGROUND_1 = 1;//半透明
        public static final int SETTING_CENTER_NICKNAME_BACKGROUND_2 = 2;//深灰
        public static final int SETTING_CENTER_NICKNAME_BACKGROUND_3 = 3;//浅灰

        /**
         * Local values 0 and 1, not android.view.KeyEvent key codes.
         */
        public static final int SETTING_CENTER_KEYCODE_DPAD_LEFT = 0;
        public static final int SETTING_CENTER_KEYCODE_DPAD_RIGHT = 1;
    }
}
