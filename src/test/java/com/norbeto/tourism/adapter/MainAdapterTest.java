package com.norbeto.tourism.adapter;

import static com.norbeto.tourism.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.norbeto.tourism.net.apiserve.MainAreaDataApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home page's templated blocks (app_first) through MainAdapter and its delegates. */
@RunWith(RobolectricTestRunner.class)
public class MainAdapterTest {

    @BeforeClass
    public static void start() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        TestSupport.stopServer();
    }

    /**
     * A bare activity supplies only the context that the API and the adapter need.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Requests the blocks for an area id and runs the looper until the callback has delivered a
     * list; only the first delivery is returned.
     */
    private List<TemplateAreaContent> load(String tdid) throws Exception {
        List<List<TemplateAreaContent>> got = new ArrayList<>();
        MainAreaDataApi api = new MainAreaDataApi(activity, got::add);
        api.setMainAreaApiParams(tdid, "", "");
        api.getMainAreaData();
        waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void eachBlockShowsItsItemsAndATapOpensTheLinkOfTheCurrentData() throws Exception {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MainAdapter adapter = new MainAdapter(activity, load(""));
        list.setAdapter(adapter);
        assertEquals("[养娃攻略:3:十月最佳, 一键到达:3:光雾山, 区域景区:3:光雾山, 活动体验:2:光雾山红叶节, 精品攻略:3:光雾山红叶两日游, "
                + "推荐向导:3:光雾山图集, 热点景区:3:米仓山, 团购优惠:2:光雾山温泉酒店, 醉在巴中:2:光雾山温泉酒店, 玩家指南:3:景区视频]", Blocks.shown(list));
        // Block 1, item 0 opens the web page titled with the item's name; block 9, item 1 opens a
        // screen given no title extra, hence null.
        assertEquals("WebViewCommonActivity 光雾山", Blocks.tap(list, 1, 0));
        assertEquals("DrunkInSCActivity null", Blocks.tap(list, 9, 1));

        // another area: the same kinds of block bound again with other items, one kind twice
        List<TemplateAreaContent> other = load("200");
        // Appends the first block again, so the same kind of block appears twice.
        other.add(other.get(0));
        adapter.refreshData(other);
        // Four blocks: the area's three plus the repeated first one.
        assertEquals("[一键到达:2:剑门关, 热点景区:3:剑门关, 精品攻略:1:剑门蜀道两日游, 一键到达:2:剑门关]", Blocks.shown(list));
        assertEquals("WebViewCommonActivity 剑门关", Blocks.tap(list, 0, 0));
        assertEquals("WebViewCommonActivity 剑门蜀道两日游", Blocks.tap(list, 2, 0));

        // the first area again, each block's items the other way round and every block twice
        List<TemplateAreaContent> again = load("");
        for (TemplateAreaContent block : again) {
            // Each block's node list is reversed in place, so its last item now shows first.
            Collections.reverse(block.getNode());
        }
        // Doubles the list to 20 blocks, with positions 10 to 19 repeating 0 to 9.
        again.addAll(new ArrayList<>(again));
        adapter.refreshData(again);
        String reversed = "养娃攻略:3:古蜀道, 一键到达:3:剑门关, 区域景区:3:诺水河, 活动体验:2:景区直播, 精品攻略:3:剑门蜀道两日游, "
                + "推荐向导:3:实时监控, 热点景区:3:恩阳古镇, 团购优惠:2:剑门关民宿, 醉在巴中:2:南江黄羊";
        assertEquals("[" + reversed + ", 玩家指南:3:入园预约, " + reversed + ", 玩家指南:3:入园预约]", Blocks.shown(list));
        // Positions 8 and 18 are the same block in both halves, and both open the item that
        // reversal moved to the front.
        assertEquals("WebViewCommonActivity 南江黄羊", Blocks.tap(list, 8, 0));
        assertEquals("WebViewCommonActivity 南江黄羊", Blocks.tap(list, 18, 0));
    }

    @Test
    public void blocksWhoseContentArrivesEmptyShowNoItems() throws Exception {
        List<TemplateAreaContent> blocks = load("");
        for (TemplateAreaContent block : blocks) {
            // Empties each block's content list, which Blocks reports as 0 items with no first
            // text.
            block.setTemplateAreaContent(new ArrayList<TemplateAreaContent>());
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MainAdapter(activity, blocks));
        assertEquals("[养娃攻略:0:null, 一键到达:0:null, 区域景区:0:null, 活动体验:0:null, 精品攻略:0:null, "
                + "推荐向导:0:null, 热点景区:0:null, 团购优惠:0:null, 醉在巴中:0:null, 玩家指南:0:null]", Blocks.shown(list));
    }
}
