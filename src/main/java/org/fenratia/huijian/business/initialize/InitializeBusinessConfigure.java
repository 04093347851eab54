/*
 * Groups string constants that name stored initialization entries, one for shared data and one for
 * a UUID value.
 */
package org.fenratia.huijian.business.initialize;

public class InitializeBusinessConfigure {

    public static class SPData {
        public static final String SPDATA = "init_share_data";
        public static final String UUID = "init_uuid_value";
    }

}
