/*
 * Stand-in for the Kingsoft KSY streamer SDK (com.ksyun.media.streamer.util.device.DeviceInfoTools):
 * looks up this device's encoders (android.media.MediaCodecList) for an H.264 one.
 */
package com.ksyun.media.streamer.util.device;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

public class DeviceInfoTools {
    private static final DeviceInfoTools INSTANCE = new DeviceInfoTools();

    public static DeviceInfoTools getInstance() {
        return INSTANCE;
    }

    public DeviceInfo getDeviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.model = Build.MODEL;
        for (MediaCodecInfo codec : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!codec.isEncoder()) {
                continue;
            }
            for (String type : codec.getSupportedTypes()) {
                if ("video/avc".equalsIgnoreCase(type)) {
                    info.encode_h264 = 1;
                }
            }
        }
        return info;
    }
}
