/*
 * Stand-in for the vendor capture library's camera singleton (served by no registry): the open
 * camera, the display rotation, per-camera rotation corrections, the preview frame rate, and the
 * preview views the camera draws into.
 */
package com.galmevel.capture.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.galmevel.capture.constant.CameraEntry;

public class CameraInterface {
    private static CameraInterface instance;

    private int rotation;
    private int cameraType = -1;
    private int previewFrameRate;
    private final Map<Integer, Integer> cameraRotations = new HashMap<>();
    private final List<CameraRender> previews = new ArrayList<>();

    private CameraInterface() {
    }

    public static synchronized CameraInterface getInstance() {
        if (instance == null) {
            instance = new CameraInterface();
        }
        return instance;
    }

    /** The display rotation, as a Surface.ROTATION_* value. */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    /** Extra rotation (degrees) for one camera whose sensor is mounted turned. */
    public synchronized void setCameraRotation(int cameraId, int rotation) {
        cameraRotations.put(cameraId, rotation);
    }

    /** The id of the camera being captured, -1 while none is. */
    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public int getPreviewFrameRate() {
        return previewFrameRate;
    }

    public void setPreviewFrameRate(int fps) {
        this.previewFrameRate = fps;
    }

    synchronized void addPreview(CameraRender render) {
        if (!previews.contains(render)) {
            previews.add(render);
        }
    }

    synchronized void removePreview(CameraRender render) {
        previews.remove(render);
        CameraEntry.CaptrueRenderCode.isRender = !previews.isEmpty();
    }

    /** Forgets every preview view. */
    public synchronized void clearGLSurfaceView() {
        previews.clear();
        CameraEntry.CaptrueRenderCode.isRender = false;
    }
}
