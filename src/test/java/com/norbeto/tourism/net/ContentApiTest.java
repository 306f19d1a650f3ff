package com.norbeto.tourism.net;

import static com.norbeto.tourism.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.bean.Periphery;
import com.norbeto.tourism.bean.VideoDetailItemModel;
import com.norbeto.tourism.bean.VideoModel;
import com.norbeto.tourism.net.apiserve.PeripheryApi;
import com.norbeto.tourism.net.apiserve.ScenicVideoListApi;
import com.norbeto.tourism.net.apiserve.VideoDetailApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Content lists through the app's API classes against the server stand-in: paging to the end, filters, search. */
@RunWith(RobolectricTestRunner.class)
public class ContentApiTest {

    @BeforeClass
    public static void start() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        TestSupport.stopServer();
    }

    /**
     * Not set up; it serves only as the context that the APIs require.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final List<String> names = new ArrayList<>();
    private final List<Boolean> more = new ArrayList<>();
    /**
     * One entry per page delivered, set to true by the end callback.
     */
    private final List<Boolean> ends = new ArrayList<>();

    @Test
    public void peripheryPagesToItsEndAndNarrowsByCategoryAndArea() throws Exception {
        PeripheryApi api = new PeripheryApi(activity, new PeripheryApi.LoadListData() {
            @Override
            public void loadPeripheryData(boolean hasMore, boolean isRefresh, Periphery periphery) {
                for (Periphery.PeripheryItem item : periphery.getItems()) {
                    names.add(item.getP_Name());
                }
                more.add(hasMore);
            }

            @Override
            public void loadFail(String msg) {
            }

            @Override
            public void loadEmpty() {
            }
        });
        // Filters by category 1 and area 0, and the index is reset to 0 before the first request.
        api.setParams(filter("1", "0"));
        api.setIndex(0);
        api.startRequest();
        waitFor(() -> more.size() == 1);
        // The second request goes on from the first without resetting the index, so it fetches the
        // next page.
        api.startRequest();
        waitFor(() -> more.size() == 2);
        assertEquals(8, names.size());
        // Two pages give 8 names in all, with hasMore true then false, so the second page is the
        // last.
        assertEquals("[true, false]", more.toString());

        names.clear();
        // Narrowing to area 101 with the index reset returns two spots and reports no more.
        api.setParams(filter("1", "101"));
        api.setIndex(0);
        api.startRequest();
        waitFor(() -> more.size() == 3);
        assertEquals("[光雾山, 米仓山]", names.toString());
        assertFalse(more.get(2));
    }

    @Test
    public void videoDetailSignalsTheEndAndListsAllSpotsWithoutAnId() throws Exception {
        VideoDetailApi.VideoDetailCallBackListener listener = new VideoDetailApi.VideoDetailCallBackListener() {
            @Override
            public void onLoadData(boolean isRefresh, List<VideoDetailItemModel> videos) {
                for (VideoDetailItemModel video : videos) {
                    names.add(video.getPsi_Name());
                }
                ends.add(false);
            }

            @Override
            public void onLoadComplete() {
                // Flags the most recent page as the one after which nothing more loads.
                ends.set(ends.size() - 1, true);
            }

            @Override
            public void failed() {
            }
        };
        VideoDetailApi api = new VideoDetailApi(activity, "1", "4", listener);
        api.getData(true);
        waitFor(() -> ends.size() == 1);
        // The first, refreshing call is not yet the end; the next call is awaited until the end
        // callback flags its page.
        assertEquals("[false]", ends.toString());
        api.getData(false);
        waitFor(() -> ends.get(ends.size() - 1));
        assertEquals("光雾山冬雪", names.get(names.size() - 1));

        names.clear();
        ends.clear();
        // Built without the second argument, the API lists videos of all spots and ends after one
        // page.
        new VideoDetailApi(activity, "6", listener).getData(true);
        waitFor(() -> ends.size() == 1 && ends.get(0));
        assertEquals("[大坝全景, 香炉山全景, 剑门关全景]", names.toString());
    }

    @Test
    public void scenicVideoSearchSendsItsText() throws Exception {
        ScenicVideoListApi api = new ScenicVideoListApi(activity, new ScenicVideoListApi.OnGetVideoListListener() {
            @Override
            public void onLoadData(boolean isRefresh, List<VideoModel> data) {
                for (VideoModel video : data) {
                    names.add(video.getPsi_Name());
                }
                ends.add(isRefresh);
            }

            @Override
            public void onLoadComplete() {
            }

            @Override
            public void failed() {
            }
        });
        api.setParams("1", 4);
        api.searchVideos("冬雪");
        waitFor(() -> ends.size() == 1);
        assertEquals("[光雾山冬雪]", names.toString());
        // The search text narrows the list to one video, and the result arrives as a refresh.
        assertTrue(ends.get(0));
    }

    /**
     * The full filter map sent by the periphery API; between calls only spcid and tdid vary.
     */
    private static Map<String, String> filter(String spcid, String tdid) {
        Map<String, String> map = new HashMap<>();
        map.put("condition", "");
        map.put("order", "0");
        map.put("paid", "");
        map.put("sdid", "0");
        map.put("spcid", spcid);
        map.put("tdid", tdid);
        return map;
    }
}
