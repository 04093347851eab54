/*
 * Serializable settings bean of three boolean flags and two int codes, filled through setters and
 * printed by toString. No field has an initializer, so every flag starts false and both ints start
 * at 0.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo;

import java.io.Serializable;

public class InitSdkEntry implements Serializable {

    private boolean isH264;
    private int platformType;
    private boolean isSDKFile;
    private boolean isUseHardEncode;
    private int srengineType;

    /**
     * Bean-style introspection names the boolean properties from these accessors as h264, SDKFile
     * and useHardEncode, not after the is-prefixed fields. This matters to any tool that maps this
     * class by accessors rather than by fields.
     */
    public boolean isH264() {
        return isH264;
    }

    public void setH264(boolean h264) {
        isH264 = h264;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public boolean isSDKFile() {
        return isSDKFile;
    }

    public void setSDKFile(boolean SDKFile) {
        isSDKFile = SDKFile;
    }

    public boolean isUseHardEncode() {
        return isUseHardEncode;
    }

    public void setUseHardEncode(boolean useHardEncode) {
        isUseHardEncode = useHardEncode;
    }

    public int getSrengineType() {
        return srengineType;
    }

    public void setSrengineType(int srengineType) {
        this.srengineType = srengineType;
    }

    @Override
    public String toString() {
        return "InitSdkEntry{" +
                "isH264=" + isH264 +
                ", platformType=" + platformType +
                ", isSDKFile=" + isSDKFile +
                ", isUseHardEncode=" + isUseHardEncode +
                ", srengineType=" + srengineType +
                '}';
    }
}
