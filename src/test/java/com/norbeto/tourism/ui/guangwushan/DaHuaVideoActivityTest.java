/*
 * Drives the camera screen under Robolectric. The channel list loads through background work, and
 * tapping a channel either toasts for an offline one or starts MVideoPlayActivity. Two race tests
 * stall AsyncTask's serial executor with latches so that a pull-to-refresh, or a screen close,
 * falls while the channel tree is still loading. openedAndClosed runs first in those tests. Every
 * latch from holdBackgroundTasks is counted down in a finally block; otherwise each later
 * AsyncTask in the run would stay queued behind it.
 */
package com.norbeto.tourism.ui.guangwushan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.ui.ListRows;
import com.norbeto.tourism.ui.guangwushan.guangwushan.GroupListManager;
import com.norbeto.tourism.ui.guangwushan.guangwushan.MVideoPlayActivity;
import com.norbeto.tourism.util.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The tall 1000dp window gives the list room to lay out more rows, so reads and clicks by row text
 * can reach each channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DaHuaVideoActivityTest {

    @Test
    public void viewableChannelsListedOfflineToastOnlinePlays() throws Exception {
        DaHuaVideoActivity cameras = Robolectric.buildActivity(DaHuaVideoActivity.class,
                Router.sharedRouter().intentFor("video/camera")).setup().get();
        XRecyclerView list = cameras.findViewById(R.id.xrecyclerview);
        // Each displayed name ends in a space, but the channelName extra checked below has none.
        List<String> channels = Arrays.asList("大坝观景台 ", "大坝停车场 ", "桃园入口 ");
        TestSupport.waitFor(() -> ListRows.texts(list, R.id.tvText).equals(channels));

        // Refreshing an already loaded list must give back the same three rows, not an appended
        // second copy.
        list.refresh();
        assertEquals(channels, ListRows.texts(list, R.id.tvText));

        for (String offline : Arrays.asList("大坝停车场 ", "桃园入口 ")) {
            // Resetting before each click ties the latest toast to that click alone.
            ShadowToast.reset();
            ListRows.click(list, R.id.tvText, offline);
            assertEquals("亲，暂时无法观看实时视频，请谅解!", ShadowToast.getTextOfLatestToast());
        }
        ListRows.click(list, R.id.tvText, "大坝观景台 ");
        // getNextStartedActivity removes the intent it returns, so a later call would not see it
        // again.
        Intent play = shadowOf(cameras).getNextStartedActivity();
        assertEquals("大坝观景台", play.getStringExtra("channelName"));
        assertEquals("1000001$1$0$0", play.getStringExtra("channelId"));

        MVideoPlayActivity player = Robolectric.buildActivity(MVideoPlayActivity.class, play).setup().get();
        // Idling one simulated second runs the player's delayed main-looper work, after which the
        // progress bar is hidden and the activity is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, player.findViewById(R.id.pb_progress).getVisibility());
        assertFalse(player.isFinishing());

        // left within its first second, the player opens nothing
        ActivityController<MVideoPlayActivity> left = Robolectric.buildActivity(MVideoPlayActivity.class, play).setup();
        // The controller is destroyed before that second passes, so the still-visible progress bar
        // shows the delayed work never ran.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, left.get().findViewById(R.id.pb_progress).getVisibility());
    }

    @Test
    public void pullToRefreshWhileTheTreeLoadsEndsWithIt() throws Exception {
        Intent route = openedAndClosed();
        CountDownLatch held = holdBackgroundTasks(); // the login and the tree wait behind this
        XRecyclerView list;
        try {
            list = Robolectric.buildActivity(DaHuaVideoActivity.class, route).setup().get().findViewById(R.id.xrecyclerview);
            list.refresh();
            // The refresh header's text is on screen while the held tree load has not finished.
            assertTrue(refreshing(list));
        } finally {
            // Counting down in finally releases the executor even if the assertion above fails.
            held.countDown();
        }
        TestSupport.waitFor(() -> ListRows.texts(list, R.id.tvText).size() == 3);
        // Once the three channels arrive, the refresh that started during loading must have ended
        // too.
        assertFalse(refreshing(list));
    }

    @Test
    public void screenClosedWhileTheTreeLoadsLeavesTheNextOneTheChannels() throws Exception {
        Intent route = openedAndClosed();
        CountDownLatch login = holdBackgroundTasks();
        // Starting with a real latch lets the finally block count it down even if setup throws
        // before the reassignment below.
        CountDownLatch tree = new CountDownLatch(1);
        XRecyclerView list;
        try {
            ActivityController<DaHuaVideoActivity> first = Robolectric.buildActivity(DaHuaVideoActivity.class, route).setup();
            tree = holdBackgroundTasks(); // queued after the login, before the tree it starts
            // Releasing the login lets it run and submit the tree task, which then waits behind
            // the second blocker.
            login.countDown();
            // A non-null task on the shared GroupListManager singleton marks that the tree load
            // has been handed over.
            TestSupport.waitFor(() -> GroupListManager.getInstance().getTask() != null);
            // The first screen goes away while its tree load is still held.
            first.pause().stop().destroy();
            list = Robolectric.buildActivity(DaHuaVideoActivity.class, route).setup().get().findViewById(R.id.xrecyclerview);
        } finally {
            // A second countDown on a latch already at zero does nothing, so this line only
            // matters if an earlier step threw.
            login.countDown();
            tree.countDown();
        }
        // The replacement screen must still end up with all three channels once the held tree load
        // finishes.
        TestSupport.waitFor(() -> ListRows.texts(list, R.id.tvText).size() == 3);
    }

    /** Opens the camera screen until it lists the channels and closes it, so the next one fetches the tree anew. */
    private static Intent openedAndClosed() throws Exception {
        Intent route = Router.sharedRouter().intentFor("video/camera");
        ActivityController<DaHuaVideoActivity> screen = Robolectric.buildActivity(DaHuaVideoActivity.class, route).setup();
        XRecyclerView list = screen.get().findViewById(R.id.xrecyclerview);
        TestSupport.waitFor(() -> ListRows.texts(list, R.id.tvText).size() == 3);
        screen.pause().stop().destroy();
        return route;
    }

    /**
     * SERIAL_EXECUTOR runs tasks one at a time in submission order, so every AsyncTask submitted
     * after this blocker waits until the returned latch reaches zero. An interrupt while waiting
     * is rethrown unchecked.
     */
    private static CountDownLatch holdBackgroundTasks() {
        CountDownLatch held = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        return held;
    }

    /**
     * Searches the list's views for the refresh header's text; any match means the header is
     * showing.
     */
    private static boolean refreshing(XRecyclerView list) {
        ArrayList<View> shown = new ArrayList<>();
        list.findViewsWithText(shown, "正在刷新...", View.FIND_VIEWS_WITH_TEXT);
        return !shown.isEmpty();
    }
}
