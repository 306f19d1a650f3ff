/*
 * Plays a live camera stream full screen. One second after creation the handler runs initVideo and
 * then openVideo. initVideo takes the SDK handle, turns the intent's channelId into the camera id,
 * picks a free play port, binds the SurfaceView to that port and builds fm to push each received
 * packet into it. openVideo opens and starts the port, then asks IDpsdkCore for the camera's
 * real-time stream. The sequence number kept in m_nSeq is what stopVideo closes on destroy before
 * stopping the port. If either side fails to open, the activity shows a toast and finishes.
 */
package com.norbeto.tourism.ui.guangwushan.guangwushan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.company.PlaySDK.IPlaySDK;
import com.dh.DpsdkCore.Enc_Channel_Info_Ex_t;
import com.dh.DpsdkCore.Get_RealStream_Info_t;
import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Return_Value_Info_t;
import com.dh.DpsdkCore.fMediaDataCallback;
import com.norbeto.tourism.R;
import com.norbeto.tourism.ui.guangwushan.DaHuaVideoActivity;
import com.norbeto.tourism.ui.guangwushan.utils.LogUtil;
import com.norbeto.tourism.ui.guangwushan.utils.ToastUtils;

public class MVideoPlayActivity extends Activity {

    /**
     * Camera id as bytes, taken from the channelId extra; openVideo copies it into the stream
     * request.
     */
    private byte[] m_szCameraId     = null;
    /**
     * Set in initVideo from another activity's static getter and passed to every IDpsdkCore call.
     */
    private int m_pDLLHandle        = 0;

    SurfaceView m_svPlayer = null;
    /**
     * Chosen in initVideo and shared by the surface callback, fm, StartRealPlay and StopRealPlay.
     */
    private int m_nPort = 0;

    /**
     * Sequence number of the open stream, set only when DPSDK_GetRealStream returns 0; stopVideo
     * closes the stream by this number.
     */
    private int  m_nSeq = 0;
    /**
     * Passed unchanged as the timeout argument to both the stream request and the stream close.
     */
    private int mTimeOut = 30000;
    private RelativeLayout mProgressLayout;

    /**
     * Built in initVideo; it must exist before openVideo hands it to DPSDK_GetRealStream.
     */
    private fMediaDataCallback fm;

    /**
     * Created without a Looper while the activity is constructed, so messages are handled on the
     * main thread; the message's what value is never read.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // initVideo must run first, because it sets the handle, camera id, port and fm that
            // openVideo uses.
            initVideo();
            openVideo();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_video_real_play);

        m_svPlayer = (SurfaceView) findViewById(R.id.sv_player);
        mProgressLayout = (RelativeLayout) findViewById(R.id.pb_progress);

        // Defers both setup steps by 1000 ms instead of running them inside onCreate.
        handler.sendEmptyMessageDelayed(0,1000);

    }

    private void initVideo(){
        m_pDLLHandle = DaHuaVideoActivity.getDpsdkHandle();

        Intent intent = getIntent();
        String channelId = intent.getStringExtra("channelId");

        // The intent must carry a channelId extra; getBytes encodes it with the platform's default
        // charset.
        m_szCameraId = channelId.getBytes();
        m_nPort = IPlaySDK.PLAYGetFreePort();
        m_svPlayer.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
                LogUtil.d("xss", "surfaceChanged");
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtil.d("xss", "surfaceCreated");
                // Binds the port when the surface appears after this callback has been added.
                IPlaySDK.InitSurface(m_nPort, m_svPlayer);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                LogUtil.d("xss", "surfaceDestroyed");
            }
        });
        // The surface is usually made before this runs, one second after onCreate, and then
        // surfaceCreated does not come for it.
        Surface surface = m_svPlayer.getHolder().getSurface();
        if (surface != null && surface.isValid()) IPlaySDK.InitSurface(m_nPort, m_svPlayer);

        fm = new fMediaDataCallback() {
            @Override
            public void invoke(int lRealHandle, int iDataType, int iStreamType,
                               byte[] pHeadData, int iHeadDataLen, byte[] pData,
                               int iDataLen) {
                // Only the payload is forwarded; the header and type arguments are ignored.
                IPlaySDK.PLAYInputData(m_nPort, pData, iDataLen);
            }
        };
    }

    private void openVideo(){
        // The port is opened and playing before the stream is requested, because fm writes every
        // packet into it.
        if (!StartRealPlay())
        {
            LogUtil.e("xss", "StartRealPlay failed!");

            Toast.makeText(getApplicationContext(), getResources().getString(R.string.video_play_faild),Toast.LENGTH_SHORT).show();
            finish();
            return;
        }


        try {
            Return_Value_Info_t lRVInfo = new Return_Value_Info_t();
            Get_RealStream_Info_t g_RSInfo= new Get_RealStream_Info_t();
            // An id longer than szCameraId makes arraycopy throw; the catch below turns that into
            // a toast and finish().
            System.arraycopy(m_szCameraId, 0, g_RSInfo.szCameraId, 0, m_szCameraId.length);
            LogUtil.i("m_szCameraId" + m_szCameraId);
            g_RSInfo.nMediaType = 1;
            g_RSInfo.nRight = 0;
            g_RSInfo.nStreamType = 1;
            g_RSInfo.nTransType = 1;

            Enc_Channel_Info_Ex_t info = new Enc_Channel_Info_Ex_t();
            IDpsdkCore.DPSDK_GetChannelInfoById(m_pDLLHandle, m_szCameraId, info);

            int ret = IDpsdkCore.DPSDK_GetRealStream(m_pDLLHandle, lRVInfo, g_RSInfo, fm, mTimeOut);
            // IDpsdkCore reports success as 0, the opposite of the play SDK calls in
            // StartRealPlay.
            if(ret == 0) {
                m_nSeq = lRVInfo.nReturnValue;
                LogUtil.e("xss DPSDK_GetRealStream success!", "" +  ret);
            }
            else {
                // Closes the port that StartRealPlay opened, so it is not left open when the
                // request fails.
                StopRealPlay();
                LogUtil.e("xss DPSDK_GetRealStream failed!", "" +  ret);
                ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.video_play_faild));
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.video_play_faild));
            finish();
            LogUtil.e("xss", e.toString());
        }
        // Runs on success and after both failure paths inside the try, but not after the early
        // return above.
        mProgressLayout.setVisibility(View.GONE);
    }

    private void stopVideo(){
        // The close call runs on a new thread rather than the main thread, and StopRealPlay
        // follows it there whatever the close returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int ret = IDpsdkCore.DPSDK_CloseRealStreamBySeq(m_pDLLHandle, m_nSeq, mTimeOut);
                if (ret != 0)
                {
                    LogUtil.e("xss", "DPSDK_CloseRealStreamByCameraId failed! ret = " + ret);
                }
                else
                {
                    LogUtil.e("xss", "DPSDK_CloseRealStreamByCameraId success!");
                }
                StopRealPlay();
            }
        }).start();
    }

    /**
     * Stops sound sharing, then playback, then the stream on the port; an exception is printed and
     * not rethrown, so callers carry on.
     */
    public void StopRealPlay()
    {
        try {
            IPlaySDK.PLAYStopSoundShare(m_nPort);
            IPlaySDK.PLAYStop(m_nPort);
            IPlaySDK.PLAYCloseStream(m_nPort);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean StartRealPlay()
    {
        // Returns false without touching the SDK when there is no SurfaceView.
        if (m_svPlayer == null) {
            return false;
        }

        boolean bSuccess = false;

        // the play SDK returns non-zero on success
        int nRet = IPlaySDK.PLAYOpenStream(m_nPort, null, 0, 1024 * 900);
        bSuccess = (nRet != 0) ? true : false;

        if (bSuccess) {
            IPlaySDK.PLAYSetDecCBStream(m_nPort, 1);
            IPlaySDK.PLAYStopSound();
            // Example: if PLAYOpenStream returns 1 but PLAYPlay returns 0, the stream is closed
            // below and false is returned.
            nRet = IPlaySDK.PLAYPlay(m_nPort, m_svPlayer);
            bSuccess = (nRet != 0) ? true : false;
            LogUtil.i("StartRealPlay", "StartRealPlay1");

            if (!bSuccess) {

                IPlaySDK.PLAYCloseStream(m_nPort);
                LogUtil.i("StartRealPlay", "StartRealPlay4");
            }
        }
        else {
            LogUtil.i("StartRealPlay", "StartRealPlay5");
        }
        return bSuccess;
    }

    @Override
    protected void onDestroy() {
        // A setup still waiting for its second does not run once the screen is gone.
        handler.removeCallbacksAndMessages(null);
        // The stream close and port stop keep running on their own thread after super.onDestroy
        // returns.
        stopVideo();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
