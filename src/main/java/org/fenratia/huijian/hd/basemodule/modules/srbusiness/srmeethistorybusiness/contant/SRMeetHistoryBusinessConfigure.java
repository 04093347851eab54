/*
 * Holds the preference file name and the key strings used to store meeting-join history, plus a
 * static, non-final history size of 10.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.contant;

public class SRMeetHistoryBusinessConfigure {
    public class SPData {
        public static final String SRIMDATA = "sharedPreferences";
        public static final String TEMP_CONFID = "tempConfid";
        public static final String TEMP_SUID = "tempSuid";
        public static final String MEETHISTORYLIST = "meetHistoryList";
    }
    public static  int history_size = 10;
}
