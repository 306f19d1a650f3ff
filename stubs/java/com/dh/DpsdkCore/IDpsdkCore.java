// Stand-in for the Dahua DPSDK (not served): no platform is reached; every call reports success (0) and sends no data.
package com.dh.DpsdkCore;

public class IDpsdkCore {
    private static final int HANDLE = 1;
    private static int sNextSeq = 1;

    public static int DPSDK_Create(int nType, Return_Value_Info_t handle) {
        handle.nReturnValue = HANDLE;
        return 0;
    }

    public static int DPSDK_SetDPSDKStatusCallback(int nPDLLHandle, fDPSDKStatusCallback callback) {
        return 0;
    }

    public static int DPSDK_Login(int nPDLLHandle, Login_Info_t loginInfo, int nTimeout) {
        return 0;
    }

    public static int DPSDK_SetCompressType(int nPDLLHandle, int nType) {
        return 0;
    }

    public static int DPSDK_Logout(int nPDLLHandle, int nTimeout) {
        return 0;
    }

    public static int DPSDK_Destroy(int nPDLLHandle) {
        return 0;
    }

    public static int DPSDK_GetChannelInfoById(int nPDLLHandle, byte[] szCameraId, Enc_Channel_Info_Ex_t info) {
        return 0;
    }

    public static synchronized int DPSDK_GetRealStream(int nPDLLHandle, Return_Value_Info_t seq, Get_RealStream_Info_t info,
                                                       fMediaDataCallback callback, int nTimeout) {
        seq.nReturnValue = sNextSeq++;
        return 0;
    }

    public static int DPSDK_CloseRealStreamBySeq(int nPDLLHandle, int nSeq, int nTimeout) {
        return 0;
    }
}
