/*
 * Checks the video list and the single-video screen against a local test server that is started
 * before and stopped after each test. A listed video opens ScenicVideoActivity with its details
 * passed as URL-encoded JSON, and scrolling to the end loads exactly one more page. A live entry
 * has its stream URL fetched before play is offered. Missing or unparsable JSON, or no network,
 * closes the screen with a toast.
 */
package com.norbeto.tourism.ui.guangwushan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.ijkplayer.PlayerView;
import com.norbeto.tourism.net.Api;
import com.norbeto.tourism.ui.ListRows;
import com.norbeto.tourism.ui.ScenicVideoActivity;
import com.norbeto.tourism.util.router.Router;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall window lets the list lay out enough rows for the clicks and scroll positions below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class VideoDetailActivityTest {

    @Before
    public void start() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void stop() {
        TestSupport.stopServer();
    }

    @Test
    public void listedVideoOpensAndPlays() throws Exception {
        VideoDetailActivity list = Robolectric.buildActivity(VideoDetailActivity.class,
                Router.sharedRouter().intentFor("video/list/1")).setup().get();
        RecyclerView rows = list.findViewById(R.id.xrecyclerview);
        TestSupport.waitFor(() -> ListRows.texts(rows, R.id.scenic_video_title).contains("十八月潭"));
        ListRows.click(rows, R.id.scenic_video_title, "十八月潭");
        // The click must have started the single-video screen; its JSON extra is checked next.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertTrue(next.getStringExtra("json").startsWith("%7B")); // URL-encoded, as the player decodes it

        ScenicVideoActivity video = Robolectric.buildActivity(ScenicVideoActivity.class, next).setup().get();
        assertEquals("十八月潭", ((TextView) video.findViewById(R.id.toolBar_title)).getText().toString());
        assertEquals("十八个碧潭相连", ((TextView) video.findViewById(R.id.video_content)).getText().toString());
        // Work posted during setup must run before the player's controls are used.
        ShadowLooper.idleMainLooper();
        PlayerView player = video.findViewById(R.id.videoView);
        // The player's second child serves as the play control; clicking it sets the path on the
        // underlying video view.
        player.getChildAt(1).performClick();
        // The expected path is the API base URL plus the media file's relative path.
        assertEquals(Api.getBaseUrl() + "media/gws_03.mp4", shadowOf(player.getVideoView()).getVideoPath());
    }

    @Test
    public void loadingMoreAppendsOnlyTheNextPage() throws Exception {
        VideoDetailActivity list = Robolectric.buildActivity(VideoDetailActivity.class,
                Router.sharedRouter().intentFor("video/list/1")).setup().get();
        RecyclerView rows = list.findViewById(R.id.xrecyclerview);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 12); // refresh header, 10 videos, footer
        // Position 11 is the footer, the last adapter item while ten videos are listed.
        rows.scrollToPosition(11);
        // Waits until the last laid-out child sits at adapter position 10 or higher, meaning the
        // tenth video is on screen.
        TestSupport.waitFor(() -> rows.getChildAdapterPosition(rows.getChildAt(rows.getChildCount() - 1)) >= 10);
        ((XRecyclerView) rows).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 12);
        // 12 items (header, ten videos, footer) plus one video from the next page makes 13; a
        // repeated first page would give more.
        assertEquals(13, rows.getAdapter().getItemCount()); // the 11th video only
    }

    @Test
    public void singleLiveVideoResolvesItsUrlFirst() throws Exception {
        // A live entry whose video_url is an identifier rather than a playable address.
        String json = "{\"video_name\":\"桃园实时\",\"video_url\":\"1002\",\"video_full\":1,\"canplay\":0}";
        // Uri.encode lets the JSON travel as one segment of the router path.
        ScenicVideoActivity video = Robolectric.buildActivity(ScenicVideoActivity.class,
                Router.sharedRouter().intentFor("scenic/video/" + Uri.encode(json))).setup().get();
        PlayerView player = video.findViewById(R.id.videoView);
        // The play control becomes visible only after the stream URL has been resolved.
        TestSupport.waitFor(() -> player.getChildAt(1).getVisibility() == View.VISIBLE);
        player.getChildAt(1).performClick();
        assertEquals(Api.getBaseUrl() + "media/live_1002.m3u8", shadowOf(player.getVideoView()).getVideoPath());
    }

    @Test
    public void singleVideoWithoutJsonOrNetworkCloses() {
        // With no extras at all, the screen finishes right away with the error toast.
        ScenicVideoActivity video = Robolectric.buildActivity(ScenicVideoActivity.class).setup().get();
        assertTrue(video.isFinishing());
        assertEquals("视频信息有误", ShadowToast.getTextOfLatestToast());

        Context app = RuntimeEnvironment.getApplication();
        ShadowToast.reset();
        // An encoded fragment that does not parse as complete video info takes the same error
        // path.
        video = Robolectric.buildActivity(ScenicVideoActivity.class,
                new Intent(app, ScenicVideoActivity.class).putExtra("json", "%7B%22video_name")).setup().get();
        assertTrue(video.isFinishing());
        assertEquals("视频信息有误", ShadowToast.getTextOfLatestToast());

        // A null active network makes the connectivity check fail.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        video = Robolectric.buildActivity(ScenicVideoActivity.class,
                new Intent(app, ScenicVideoActivity.class).putExtra("json", "%7B%7D")).setup().get();
        assertTrue(video.isFinishing());
        assertEquals(app.getString(R.string.net_work_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
