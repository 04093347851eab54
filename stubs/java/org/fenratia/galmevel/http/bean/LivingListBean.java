/*
 * Stand-in for the native video SDK's REST reply of the live list (no registry serves the SDK):
 * fields named as the JSON keys.
 */
package org.fenratia.galmevel.http.bean;

import java.util.List;

public class LivingListBean {
    public Data data;

    public static class Data {
        public List<Living> list;

    }

    public static class Living {
        public String startTime;
        public String synopsis;
        public String chairman;
        public String subject;
        public String watchAddr;
        public String watchRelatedAddr;
        public long confId;
        public int isPublic;
        public String livePwd;
        public int serviceType;
        public String streamAddr;
        public long liveId;

    }

}
