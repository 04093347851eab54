/*
 * Stand-in for the native video SDK's YUV buffer entry (no registry serves the SDK): the three
 * planes the engine writes decoded frames into.
 */
package org.fenratia.galmevel.entry;

import java.nio.ByteBuffer;

public class BufData {
    private ByteBuffer yData;
    private ByteBuffer uData;
    private ByteBuffer vData;

    public ByteBuffer getyData() {
        return yData;
    }

    public void setyData(ByteBuffer yData) {
        this.yData = yData;
    }

    public ByteBuffer getuData() {
        return uData;
    }

    public void setuData(ByteBuffer uData) {
        this.uData = uData;
    }

    public ByteBuffer getvData() {
        return vData;
    }

    public void setvData(ByteBuffer vData) {
        this.vData = vData;
    }

}
