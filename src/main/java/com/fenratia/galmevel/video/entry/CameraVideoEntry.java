/*
 * Holds a camera's type and device id as two mutable ints with plain getters and setters, and no
 * check is made on either value.
 */
package com.fenratia.galmevel.video.entry;

public class CameraVideoEntry {
    private int cameraType;
    private int cameraDeviceId;

    public CameraVideoEntry(int cameratype, int cameraDeviceId) {
        this.cameraType = cameratype;
        this.cameraDeviceId = cameraDeviceId;
    }

    /**
     * Leaves both ints at 0.
     */
    public CameraVideoEntry() {
    }

    public int getCameraDeviceId() {
        return cameraDeviceId;
    }

    public void setCameraDeviceId(int cameraDeviceId) {
        this.cameraDeviceId = cameraDeviceId;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }
}
