// Stand-in for the Dahua DPSDK (not served): media frame callback.
package com.dh.DpsdkCore;

public interface fMediaDataCallback {
    void invoke(int lRealHandle, int iDataType, int iStreamType, byte[] pHeadData, int iHeadDataLen, byte[] pData, int iDataLen);
}
