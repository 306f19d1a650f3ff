/*
 * Feeds messages to the handler that PushAgent holds and follows what happens next. A notification
 * message must post exactly one notification, and tapping it must lead through
 * NotificationReceiver and MainActivity to WebViewCommonActivity with the message's title. A
 * custom message sent from a thread without a Looper must still be tracked once the main looper
 * idles. message builds each test's input; posted and tapOpensTheRoutedScreen assert on what the
 * notification manager shadow recorded and on the activities started, in order.
 */
package com.norbeto.tourism.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.norbeto.tourism.receiver.NotificationReceiver;
import com.norbeto.tourism.ui.MainActivity;
import com.norbeto.tourism.ui.webview.WebViewCommonActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Push messages arriving through the handler App registers with PushAgent, and the notification's tap. */
@RunWith(RobolectricTestRunner.class)
public class UmengMessageHandlerHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * builderId and displayType pick the handling path. The routerUrl extra carries an encoded
     * page path and the title that the tap check expects.
     */
    private UMessage message(int builderId, String displayType) {
        UMessage msg = new UMessage();
        msg.title = "春季活动";
        msg.text = "光雾山红叶节开幕";
        msg.builder_id = builderId;
        msg.display_type = displayType;
        msg.extra.put("routerUrl", "webview/common/page%2Factivity%2Fspring/春季活动");
        return msg;
    }

    /**
     * Asserting exactly one notification keeps a stray or duplicate post from passing unnoticed.
     */
    private Notification posted() {
        List<Notification> all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** The content intent broadcasts to NotificationReceiver, which opens MainActivity, which opens the route. */
    private void tapOpensTheRoutedScreen(Notification notification) throws Exception {
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(shadowOf(notification.contentIntent).isBroadcastIntent());
        assertEquals(NotificationReceiver.class.getName(), tap.getComponent().getClassName());
        // Sending the pending intent and idling the main looper delivers the broadcast to the
        // receiver.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Setting up MainActivity starts a permission request first and the routed screen second;
        // getNextStartedActivity returns them in that order, so these checks cannot be swapped.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewCommonActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("春季活动", routed.getStringExtra("title"));
    }

    @Test
    public void customLayoutNotificationTapOpensTheMessagesRoute() throws Exception {
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, message(0, "notification"));
        Notification notification = posted();
        // A positive layout id shows that builder id 0 produced a notification with a custom
        // content layout.
        assertTrue(notification.contentView.getLayoutId() > 0);
        tapOpensTheRoutedScreen(notification);
    }

    @Test
    public void defaultBuilderNotificationTapOpensTheMessagesRoute() throws Exception {
        // Builder id 1 takes the default notification builder, so only the tap chain is checked.
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, message(1, "notification"));
        tapOpensTheRoutedScreen(posted());
    }

    @Test
    public void customMessageFromAThreadWithoutLooperIsTrackedOnTheMainLooper() throws Exception {
        // A plain Thread has no Looper, so tracking only happens if the handler hands the work to
        // the main looper.
        Thread pushThread = new Thread(() -> PushAgent.getInstance(app).getMessageHandler().handleMessage(app, message(0, "custom")));
        pushThread.start();
        pushThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        // The first UTrack log line must start with "click" followed by the message title.
        assertTrue(ShadowLog.getLogsForTag("UTrack").get(0).msg.startsWith("click 春季活动"));
    }
}
