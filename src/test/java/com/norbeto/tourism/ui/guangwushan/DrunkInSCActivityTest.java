/*
 * Starts the test server inside the test and stops it after every test. The test waits until the
 * recycler has an adapter and the banner's pager holds one page, then checks the title bar and the
 * block summary.
 */
package com.norbeto.tourism.ui.guangwushan;

import static com.norbeto.tourism.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.adapter.Blocks;
import com.norbeto.tourism.view.banner.BannerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The templated video page (app_gwsvideo): its banner and its video blocks. */
@RunWith(RobolectricTestRunner.class)
public class DrunkInSCActivityTest {

    @After
    public void stop() {
        // Running in @After stops the server even when the test fails.
        TestSupport.stopServer();
    }

    @Test
    public void showsItsBannerAndItsBlocks() throws Exception {
        // The server is started before the activity is built so the page's loads have something to
        // reach.
        TestSupport.startServer();
        DrunkInSCActivity page = Robolectric.buildActivity(DrunkInSCActivity.class).setup().get();
        // The pager is taken as the BannerView's first child; the cast fails if that child is
        // something else.
        ViewPager banner = (ViewPager) ((BannerView) page.findViewById(R.id.main_banner_view)).getChildAt(0);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter() != null && banner.getAdapter().getCount() == 1);
        assertEquals("醉四川", ((TextView) page.findViewById(R.id.title_bar_title)).getText().toString());
        // The whole summary string is compared, so any change in block order, count or title fails
        // the test.
        assertEquals("[光雾山视频:4:大坝红叶, 推荐视频:2:诺水河溶洞]", Blocks.shown(list));
    }
}
