package com.norbeto.tourism.ui.guangwushan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.ui.ListRows;
import com.norbeto.tourism.ui.guangwushan.guangwushan.MVideoPlayActivity;
import com.norbeto.tourism.util.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DaHuaVideoActivityTest {

    @Test
    public void viewableChannelsListedOfflineToastOnlinePlays() throws Exception {
        DaHuaVideoActivity cameras = Robolectric.buildActivity(DaHuaVideoActivity.class,
                Router.sharedRouter().intentFor("video/camera")).setup().get();
        XRecyclerView list = cameras.findViewById(R.id.xrecyclerview);
        List<String> channels = Arrays.asList("大坝观景台 ", "大坝停车场 ", "桃园入口 ");
        TestSupport.waitFor(() -> ListRows.texts(list, R.id.tvText).equals(channels));

        list.refresh();
        assertEquals(channels, ListRows.texts(list, R.id.tvText));

        for (String offline : Arrays.asList("大坝停车场 ", "桃园入口 ")) {
            ShadowToast.reset();
            ListRows.click(list, R.id.tvText, offline);
            assertEquals("亲，暂时无法观看实时视频，请谅解!", ShadowToast.getTextOfLatestToast());
        }
        ListRows.click(list, R.id.tvText, "大坝观景台 ");
        Intent play = shadowOf(cameras).getNextStartedActivity();
        assertEquals("大坝观景台", play.getStringExtra("channelName"));
        assertEquals("1000001$1$0$0", play.getStringExtra("channelId"));

        MVideoPlayActivity player = Robolectric.buildActivity(MVideoPlayActivity.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, player.findViewById(R.id.pb_progress).getVisibility());
        assertFalse(player.isFinishing());
    }
}
