/*
 * Covers the scenic video home screen, opened through the router path "scenic/video" with the test
 * server started and stopped around each test. The first test waits for three spot rows and a
 * banner as the list's second child, then clicks a banner page. It then runs a search, clears it
 * and opens one spot's video list. The second test checks that the search box filters characters
 * as they are typed or pasted.
 */
package com.norbeto.tourism.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.util.router.Router;
import com.norbeto.tourism.view.banner.BannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ScenicVideoMainActivityTest {

    @Before
    public void start() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void stop() {
        TestSupport.stopServer();
    }

    @Test
    public void spotsWithVideosBannerSearchClearAndTapBelowTheBanner() throws Exception {
        ScenicVideoMainActivity main = Robolectric.buildActivity(ScenicVideoMainActivity.class,
                Router.sharedRouter().intentFor("scenic/video")).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The rows and the banner load asynchronously, so both conditions are polled together and
        // neither assertion below runs before its data is there.
        TestSupport.waitFor(() -> ListRows.texts(list, R.id.scenic_video_title).size() == 3
                && list.getChildAt(1) instanceof BannerView);
        assertEquals(Arrays.asList("光雾山", "诺水河", "剑门关"), ListRows.texts(list, R.id.scenic_video_title));
        ViewGroup banner = (ViewGroup) list.getChildAt(1);
        // A banner laid out with zero height would still be a child, so a positive height is
        // checked before clicking into it.
        assertTrue(banner.getHeight() > 0);
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("video"));

        ((EditText) main.findViewById(R.id.search)).setText("诺水");
        main.findViewById(R.id.search_btn).performClick();
        // Searching "诺水" narrows the list to exactly the one spot whose title contains it.
        TestSupport.waitFor(() -> ListRows.texts(list, R.id.scenic_video_title).equals(Collections.singletonList("诺水河")));

        main.findViewById(R.id.ibtn_clear).performClick();
        // Clearing brings back all three spots without another search tap.
        TestSupport.waitFor(() -> ListRows.texts(list, R.id.scenic_video_title).size() == 3);

        ListRows.click(list, R.id.scenic_video_title, "诺水河");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ScenicVideoListActivity.class.getName(), next.getComponent().getClassName());
        // The spot is handed to ScenicVideoListActivity by its id, here "3", under the key
        // "scenic_id".
        assertEquals("3", next.getStringExtra("scenic_id"));
    }

    @Test
    public void emojiAndPercentSignsAreDroppedWhereTheyStand() throws Exception {
        ScenicVideoMainActivity main = Robolectric.buildActivity(ScenicVideoMainActivity.class,
                Router.sharedRouter().intentFor("scenic/video")).setup().get();
        EditText search = main.findViewById(R.id.search);
        search.setText("光雾山");
        // A percent sign inserted between characters is removed where it stands, leaving the text
        // as it was.
        search.getText().insert(2, "%");
        assertEquals("光雾山", search.getText().toString());
        search.setText("诺水\uD83D\uDE00%"); // pasted, ending in an emoji's two halves and a percent sign
        // Only the emoji and the percent sign are dropped; the characters before them stay.
        assertEquals("诺水", search.getText().toString());
    }
}
