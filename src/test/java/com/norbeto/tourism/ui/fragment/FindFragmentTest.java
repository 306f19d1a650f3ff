/*
 * Tests MainActivity's find tab under Robolectric. It covers the blocks loaded into find_listview,
 * the activity each tap starts, a second reordered load handed straight to the fragment, and the
 * error-and-retry path when the server is down. Each test starts the server itself when it needs
 * one, and the server is stopped after every test.
 */
package com.norbeto.tourism.ui.fragment;

import static com.norbeto.tourism.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.adapter.Blocks;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.norbeto.tourism.net.apiserve.FindAreaDataApi;
import com.norbeto.tourism.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** MainActivity's find tab: the blocks of app_find, their taps, and the retry after a failed first load. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    @After
    public void stop() {
        TestSupport.stopServer();
    }

    private static MainActivity openFindTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_find).performClick();
        return main;
    }

    /**
     * Searches only the FindFragment's own view, so ids shared with other tabs resolve to this
     * tab. Returns null when no FindFragment is attached.
     */
    private static View findView(MainActivity main, int id) {
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FindFragment) {
                return tab.getView().findViewById(id);
            }
        }
        return null;
    }

    private static int blocks(MainActivity main) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.find_listview);
        // Returns -1 while the list is not yet in the hierarchy, so a waitFor on a count keeps
        // polling instead of throwing.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void findTabShowsItsBlocksAndATapOpensTheItemsLink() throws Exception {
        TestSupport.startServer();
        MainActivity main = openFindTab();
        waitFor(() -> blocks(main) == 4);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.find_listview);
        String shown = "[热点景区:4:光雾山, 热点美食:3:南江黄羊, 热门住宿:2:光雾山温泉酒店, 最佳旅行:2:光雾山红叶两日游]";
        assertEquals(shown, Blocks.shown(list));
        // Block 1, item 0, opens a web page titled with that item.
        assertEquals("WebViewCommonActivity 南江黄羊", Blocks.tap(list, 1, 0));

        // loaded again, each block's items the other way round, with a block the find page has no
        // row for: that block is left out, the rows are bound again, keep one tag icon ("惠") and
        // their own chip, and a tap opens the new item
        final FindFragment find = (FindFragment) main.getSupportFragmentManager().getFragments().stream().filter(FindFragment.class::isInstance).findFirst().get();
        // Inserted at index 1, so the expected text also shows that the blocks after it keep their
        // places.
        final TemplateAreaContent other = new TemplateAreaContent();
        other.setTac_Code("area_glamour");
        // An array, so the anonymous listener can set it; the test polls it because the load
        // answers asynchronously.
        final boolean[] loaded = {false};
        new FindAreaDataApi(main, new FindAreaDataApi.LoadFindArea() {
            @Override
            public void loadFindArea(List<TemplateAreaContent> areas) {
                for (TemplateAreaContent area : areas) {
                    // Reversing each block's node list changes which item comes first, so the new
                    // first titles prove that the rows were bound again.
                    Collections.reverse(area.getNode());
                }
                areas.add(1, other);
                // Hands the altered list to the tab's own callback, as the tab's own load would.
                find.loadFindArea(areas);
                loaded[0] = true;
            }

            @Override
            public void loadFailed(String message) {
            }
        }).getFindAreaData();
        waitFor(() -> loaded[0]);
        assertEquals("[热点景区:4:剑门关, 热点美食:3:广元蒸凉面, 热门住宿:2:剑门关民宿, 最佳旅行:2:剑门蜀道两日游]", Blocks.shown(list));
        assertEquals("WebViewCommonActivity 剑门关", Blocks.tap(list, 0, 0));
        assertEquals("WebViewCommonActivity 广元蒸凉面", Blocks.tap(list, 1, 0));
        View row = Blocks.item(list, 1, 0);
        // Counts of exactly one show that the rebound row kept none of the views from its earlier
        // binding.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.scenic_tag_layout)).getChildCount());
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.scenic_lable_layout)).getChildCount());
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorAndItsRetryLoads() throws Exception {
        // With no server running, the tab's first load fails.
        TestSupport.stopServer();
        MainActivity main = openFindTab();
        // Null is checked first because the fragment's view may not exist yet.
        waitFor(() -> findView(main, R.id.refresh_bt) != null && findView(main, R.id.refresh_bt).isShown());
        TestSupport.startServer();
        // The retry reloads against the restarted server, after which the loading layout is
        // expected to be gone.
        findView(main, R.id.refresh_bt).performClick();
        waitFor(() -> blocks(main) == 4);
        assertEquals(View.GONE, findView(main, R.id.loading_layout).getVisibility());
    }
}
