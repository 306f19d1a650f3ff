// Stand-in for the Dahua DPSDK (not served): platform status callback.
package com.dh.DpsdkCore;

public interface fDPSDKStatusCallback {
    void invoke(int nLoginHandle, int nStatus);
}
