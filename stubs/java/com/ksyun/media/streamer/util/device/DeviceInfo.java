/*
 * Stand-in for the Kingsoft KSY streamer SDK (com.ksyun.media.streamer.util.device.DeviceInfo):
 * what the device can do; encode_h264 is 1 when it has an H.264 hardware encoder.
 */
package com.ksyun.media.streamer.util.device;

public class DeviceInfo {
    public int encode_h264;
    public String model;

    public String printDeviceInfo() {
        return "model=" + model + " encode_h264=" + encode_h264;
    }
}
