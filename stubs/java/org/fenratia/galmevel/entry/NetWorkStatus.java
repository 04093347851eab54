/*
 * Stand-in for the native video SDK's network status entry (no registry serves the SDK): plain data
 * holder.
 */
package org.fenratia.galmevel.entry;

public class NetWorkStatus {
    private int network_upload_status;
    private int network_download_status;
    public NetWorkStatus(int network_upload_status, int network_download_status) {
        this.network_upload_status = network_upload_status;
        this.network_download_status = network_download_status;
    }

    public int getNetwork_upload_status() {
        return network_upload_status;
    }

    public int getNetwork_download_status() {
        return network_download_status;
    }

}
