// Stand-in for the Dahua DPSDK (not served): no platform is reached; every call reports success (0) and sends no data;
// the group tree (organisation, devices, channels) is held here as the XML the platform hands out.
package com.dh.DpsdkCore;

public class IDpsdkCore {
    private static final int HANDLE = 1;
    private static int sNextSeq = 1;
    private static final byte[] GROUP_XML = ("<Organization><Department coding=\"001\" name=\"光雾山景区\">"
            + "<Device id=\"1000001\" name=\"大坝\" status=\"1\">"
            + "<Channel id=\"1000001$1$0$0\" name=\"大坝观景台\" status=\"1\" right=\"1\"/>"
            + "<Channel id=\"1000001$1$0$1\" name=\"大坝停车场\" status=\"0\" right=\"1\"/>"
            + "<Channel id=\"1000001$1$0$2\" name=\"大坝机房\" status=\"1\" right=\"0\"/></Device>"
            + "<Device id=\"1000002\" name=\"桃园\" status=\"0\">"
            + "<Channel id=\"1000002$1$0$0\" name=\"桃园入口\" status=\"1\" right=\"1\"/></Device>"
            + "</Department></Organization>").getBytes(java.nio.charset.StandardCharsets.UTF_8);

    public static int DPSDK_Create(int nType, Return_Value_Info_t handle) {
        handle.nReturnValue = HANDLE;
        return 0;
    }

    /**
     * The callback is dropped, so no login or connection status ever reaches it; the SDK reports
     * platform status changes through it.
     */
    public static int DPSDK_SetDPSDKStatusCallback(int nPDLLHandle, fDPSDKStatusCallback callback) {
        return 0;
    }

    public static int DPSDK_Login(int nPDLLHandle, Login_Info_t loginInfo, int nTimeout) {
        return 0;
    }

    public static int DPSDK_SetCompressType(int nPDLLHandle, int nType) {
        return 0;
    }

    public static int DPSDK_LoadDGroupInfo(int nPDLLHandle, Return_Value_Info_t nGroupLen, int nTimeout) {
        nGroupLen.nReturnValue = GROUP_XML.length;
        return 0;
    }

    public static int DPSDK_GetDGroupStr(int nPDLLHandle, byte[] szGroupBuf, int nGroupLen, int nTimeout) {
        System.arraycopy(GROUP_XML, 0, szGroupBuf, 0, Math.min(nGroupLen, GROUP_XML.length));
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
