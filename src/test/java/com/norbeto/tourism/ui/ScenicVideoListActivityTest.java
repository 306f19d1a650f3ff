/*
 * Checks the per-spot video screen, opened with a "scenic_id" extra against a local test server
 * that is started before each test and stopped after it. The tabs are a radio group over a view
 * pager. A tab's selection is read from its text color, and each tab's list is found by matching
 * the "type" argument of the attached fragments. What is playing is read from the shadow of the
 * player's inner VideoView, so a path counts only once that view is started. The 1000dp height
 * qualifier sets the screen size the layouts are measured against.
 */
package com.norbeto.tourism.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.ijkplayer.PlayerView;
import com.norbeto.tourism.net.Api;
import com.norbeto.tourism.ui.webview.WebViewCommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ScenicVideoListActivityTest {

    /**
     * Text color of the selected tab; unselected tabs are compared against 0xFF333333.
     */
    private static final int ORANGE = 0xFFFF7F00;

    @Before
    public void start() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void stop() {
        TestSupport.stopServer();
    }

    /**
     * Builds the activity with only the "scenic_id" extra and runs setup, so it is created,
     * started and resumed before it is returned.
     */
    private static ScenicVideoListActivity open(String scenicId) {
        return Robolectric.buildActivity(ScenicVideoListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ScenicVideoListActivity.class).putExtra("scenic_id", scenicId)).setup().get();
    }

    private static int tabColor(ScenicVideoListActivity activity, int tab) {
        return ((RadioButton) ((RadioGroup) activity.findViewById(R.id.tabButtonLayout)).getChildAt(tab)).getCurrentTextColor();
    }

    /**
     * Returns the recycler view of the first attached fragment whose "type" argument equals type.
     * A fragment without arguments throws here, and an absent type fails with an AssertionError
     * that names it.
     */
    private static RecyclerView list(ScenicVideoListActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab of type " + type);
    }

    /**
     * Returns the path only while the shadow reports START, so a video that is loaded but not
     * started gives null.
     */
    private static String playing(ScenicVideoListActivity activity) {
        ShadowVideoView video = shadowOf(((PlayerView) activity.findViewById(R.id.ijkplayer)).getVideoView());
        return video.getCurrentVideoState() == ShadowVideoView.START ? video.getVideoPath() : null;
    }

    @Test
    public void opensOnTheSpotsFirstTypeAndALiveItemPlaysOnceResolved() throws Exception {
        ScenicVideoListActivity activity = open("1");
        ViewPager pager = activity.findViewById(R.id.fragmentViewPager);
        // Spot "1" must open on the first tab and mark it as selected, which settles only after
        // loading, hence the poll.
        TestSupport.waitFor(() -> pager.getCurrentItem() == 0 && tabColor(activity, 0) == ORANGE);
        assertEquals(0xFF333333, tabColor(activity, 2));

        // The fragment of type 2 holds the live items, and two rows must load before one is
        // clicked.
        RecyclerView live = list(activity, 2);
        TestSupport.waitFor(() -> ListRows.texts(live, R.id.video_title).size() == 2);
        ListRows.click(live, R.id.video_title, "大坝实时");
        // A live item is first resolved to a stream path under the server's base URL, so playback
        // is polled for rather than checked at once.
        TestSupport.waitFor(() -> (Api.getBaseUrl() + "media/live_1001.m3u8").equals(playing(activity)));

        // Tapping the item that is already playing must not restart it; the toast saying the
        // current video is playing is expected instead.
        ListRows.click(live, R.id.video_title, "大坝实时");
        assertEquals("当前视频正在播放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownSpotStaysOnTheLastTabWithItMarked() {
        // With an id the server does not know, the pager stays on index 2 with that tab colored as
        // selected and the first tab not.
        ScenicVideoListActivity activity = open("99");
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.fragmentViewPager)).getCurrentItem());
        assertEquals(ORANGE, tabColor(activity, 2));
        assertEquals(0xFF333333, tabColor(activity, 0));
    }

    @Test
    public void directVideoWaitsForPlayAndWebItemOpensItsPage() throws Exception {
        ScenicVideoListActivity activity = open("1");
        ((RadioGroup) activity.findViewById(R.id.tabButtonLayout)).getChildAt(1).performClick();
        RecyclerView videos = list(activity, 4);
        TestSupport.waitFor(() -> ListRows.texts(videos, R.id.video_title).contains("大坝红叶"));
        ListRows.click(videos, R.id.video_title, "大坝红叶");
        // Choosing a direct video does not start it; it plays only after the player's second child
        // is clicked.
        assertNull(playing(activity));
        ((PlayerView) activity.findViewById(R.id.ijkplayer)).getChildAt(1).performClick();
        assertEquals(Api.getBaseUrl() + "media/gws_01.mp4", playing(activity));

        ((RadioGroup) activity.findViewById(R.id.tabButtonLayout)).getChildAt(2).performClick();
        // The third tab's fragment has type 6, and its items start a web page instead of playing.
        RecyclerView pages = list(activity, 6);
        TestSupport.waitFor(() -> ListRows.texts(pages, R.id.video_title).contains("大坝全景"));
        ListRows.click(pages, R.id.video_title, "大坝全景");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewCommonActivity.class.getName(), page.getComponent().getClassName());
        // The url extra is the relative path "page/panorama/1", with no base URL in front.
        assertEquals("page/panorama/1", page.getStringExtra("url"));
    }
}
