/*
 * Wraps the Baidu location SDK client. The constructor configures a one-shot, high-accuracy
 * request that includes the address, a location description and a POI list, registers an internal
 * listener and starts the client at once. Each result is passed to the caller's LocationListener
 * through succeed or failed. startLoaction, stopLoaction and requestLoaction forward to the
 * client.
 */
package com.norbeto.tourism.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BaiduLocationUtil {
    private Context mContext;
    private LocationClientOption option;
    private LocationClient mLocationClient = null;
    /**
     * The caller's callback. mListener passes every result to it.
     */
    private LocationListener myLoactionListener;

    public BaiduLocationUtil(Context context, LocationListener lis) {
        if (lis == null) {
            new NullPointerException("LocationListener can't be null");
        }
        mContext = context;
        myLoactionListener = lis;
        // option is an instance field that starts as null, so each new instance builds its own
        // options here.
        if (option == null) {
            option = new LocationClientOption();
            //定位模式：选择为高精准模式
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //扫描间隔为0：只定位一次
            option.setScanSpan(0);
            //需要返回地址
            option.setIsNeedAddress(true);
            //打开GPS
            option.setOpenGps(true);
            //每次定位成功后通知
            option.setLocationNotify(true);
            //需要位置语义化描述
            option.setIsNeedLocationDescribe(true);
            //需要POI
            option.setIsNeedLocationPoiList(true);
            //退出应用时一并结束定位SDK进程
            option.setIgnoreKillProcess(false);
            option.SetIgnoreCacheException(false);
            //不开启模拟位置
            option.setEnableSimulateGps(false);
        }

        //初始化定位
        mLocationClient = new LocationClient(mContext.getApplicationContext());
        //加入定位配置
        mLocationClient.setLocOption(option);
        //注册监听回调函数
        mLocationClient.registerLocationListener(mListener);
        //开启定位
        mLocationClient.start();

    }

    /**
     * 开启定位回调
     */
    public void startLoaction() {
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }

    /**
     * 停止定位回调
     */
    public void stopLoaction() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    /**
     * 重新定位回调
     */
    public void requestLoaction() {
        if (mLocationClient != null) {
            // Asks the started client for a new fix. The result arrives through mListener.
            mLocationClient.requestLocation();
        }
    }

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null result, or one whose type code is 167, goes to failed, and all other results
            // go to succeed. As a result, failed may receive null.
            if (bdLocation == null || bdLocation.getLocType() == 167) {
                myLoactionListener.failed(bdLocation);
                return;
            }
            myLoactionListener.succeed(bdLocation);
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    /**
     * Callers must implement both methods, and mListener calls them for each result.
     */
    public interface LocationListener {
        void succeed(BDLocation location);

        void failed(BDLocation location);
    }

}
