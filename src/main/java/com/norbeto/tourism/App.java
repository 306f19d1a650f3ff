/*
 * Application singleton that prepares shared services when the process starts. It initialises the
 * utility library and skin manager, registers every router pattern, installs the push message
 * handler and, if fine-location permission is already held, starts one location fix. The fix is
 * kept in mLocation and also posted on EventBus as a LocationEvent. Screens can therefore read the
 * last fix through getLoacation or subscribe for the next one.
 */
package com.norbeto.tourism;

import android.Manifest;
import android.app.Application;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.Utils;
import com.norbeto.tourism.event.LocationEvent;
import com.norbeto.tourism.ui.LookBigPicActivity;
import com.norbeto.tourism.ui.ScenicMapActivity;
import com.norbeto.tourism.ui.ScenicVideoActivity;
import com.norbeto.tourism.ui.ScenicVideoMainActivity;
import com.norbeto.tourism.ui.guangwushan.DaHuaVideoActivity;
import com.norbeto.tourism.ui.guangwushan.VideoDetailActivity;
import com.norbeto.tourism.ui.mojing.CaptureVideoActivity;
import com.norbeto.tourism.ui.guangwushan.DrunkInSCActivity;
import com.norbeto.tourism.ui.PeripheryActivity;
import com.norbeto.tourism.ui.UserStrategyActivity;
import com.norbeto.tourism.ui.webview.WebViewCommonActivity;
import com.norbeto.tourism.ui.webview.WebViewMediaActivity;
import com.norbeto.tourism.ui.webview.WebViewPaymentActivity;
import com.norbeto.tourism.util.BaiduLocationUtil;
import com.norbeto.tourism.util.UmengMessageHandlerHelper;
import com.norbeto.tourism.util.router.Router;
import com.umeng.message.PushAgent;

import cn.feng.skin.manager.loader.SkinManager;
import de.greenrobot.event.EventBus;
import pub.devrel.easypermissions.EasyPermissions;

public class App extends Application {

    /**
     * 网页文字缩放，0 为默认
     */
    public static int websize = 0;

    /**
     * Assigned in onCreate, so getInstance returns null until the Application has been created.
     */
    private static App instance;

    /**
     * 最近一次定位，没有定位时为 null
     */
    private BDLocation mLocation;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the helpers below are initialised, so anything they trigger can already
        // reach App.getInstance().
        instance = this;
        Utils.init(this);
        SkinManager.getInstance().init(this);
        initRouter();
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setMessageHandler(new UmengMessageHandlerHelper(this, pushAgent));
        // Location is started here only when the permission is already granted; otherwise nothing
        // is requested, and startLocation must be called once the permission exists.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        }
    }

    /**
     * Binds each route pattern to one activity on the shared router, which keeps this Application
     * as its context.
     */
    private void initRouter() {
        Router router = Router.sharedRouter();
        router.setContext(this);
        router.map("webview/common/:url/:title", WebViewCommonActivity.class);
        router.map("webview/media/:url/:title", WebViewMediaActivity.class);
        // The parameter order differs between routes: payment takes title before url, while common
        // and media take url before title. Links must follow each pattern's exact order.
        router.map("webview/payment/:title/:url", WebViewPaymentActivity.class);
        router.map("picture/:json", LookBigPicActivity.class);
        router.map("scenic/map/:title/:lat/:lng/:address", ScenicMapActivity.class);
        router.map("scenic/video", ScenicVideoMainActivity.class);
        router.map("scenic/video/:json", ScenicVideoActivity.class);
        router.map("video/list/:video", VideoDetailActivity.class);
        router.map("video/camera", DaHuaVideoActivity.class);
        router.map("video/push/:PARAM_PUSH_URL", CaptureVideoActivity.class);
        router.map("video/drunk", DrunkInSCActivity.class);
        router.map("periphery/:name/:spcid/:type/:json", PeripheryActivity.class);
        router.map("strategy/:name/:spcid/:json", UserStrategyActivity.class);
    }

    /**
     * Returns the last successful fix, or null if none has succeeded; a failed attempt leaves any
     * earlier fix in place.
     */
    public BDLocation getLoacation() {
        return mLocation;
    }

    /**
     * 定位一次，结果以 LocationEvent 发出
     */
    public void startLocation() {
        new BaiduLocationUtil(this, new BaiduLocationUtil.LocationListener() {
            @Override
            public void succeed(BDLocation location) {
                // The field is set before the event is posted, so a subscriber that calls
                // getLoacation while handling the event sees the new fix.
                mLocation = location;
                EventBus.getDefault().post(new LocationEvent(location));
            }

            @Override
            public void failed(BDLocation location) {
                // A failure still posts an event, carrying null, so subscribers waiting for a fix
                // are told; mLocation keeps any earlier fix.
                EventBus.getDefault().post(new LocationEvent(null));
            }
        });
    }
}
