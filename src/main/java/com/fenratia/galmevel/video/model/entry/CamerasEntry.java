/*
 * Describes one camera slot: its name, an occupancy type, a mode and a devceId index. It has plain
 * accessors and a toString for logging.
 */
package com.fenratia.galmevel.video.model.entry;

public class CamerasEntry {
    /**
     * The field name starts with a capital letter, so setCameraName assigns it without this.
     */
    private String CameraName;
    private int cameraType;//0=没有占用，1=自己，2=双流，3=文档，
    private int cameraMode;//摄像头模式 0 固定 1 分叠 2 会场
    private int devceId;//本地多流的第几路

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public String getCameraName() {
        return CameraName;
    }

    public void setCameraName(String cameraName) {
        CameraName = cameraName;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }

    public int getDevceId() {
        return devceId;
    }

    public void setDevceId(int devceId) {
        this.devceId = devceId;
    }

    @Override
    public String toString() {
        // String concatenation prints null for an unset name and 0 for any unset int field.
        return "CamerasEntry: CameraName:" + CameraName + ", cameraType:" + cameraType + ", cameraMode:" + cameraMode + ", devceId:" + devceId;
    }
}
