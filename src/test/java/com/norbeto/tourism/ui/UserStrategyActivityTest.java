/*
 * Drives UserStrategyActivity under Robolectric against a local test server that is started once
 * for the whole class. Each test opens the activity through the router's strategy route, built
 * from a category name, a category id and a JSON condition carrying sdid and tdid. It then waits
 * for rows to appear in the paged list and checks which rows stay as filters are chosen. Filter
 * popups open through the popup helper. That helper clicks a header twice: the first click creates
 * the popup window, and the second comes after the window's type list has an adapter. One test
 * replaces the shared server with its own trimmed filter data and restarts the shared server in
 * its finally block.
 */
package com.norbeto.tourism.ui;

import static com.norbeto.tourism.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.server.TourismServer;
import com.norbeto.tourism.util.router.Router;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Product list of one category (strategy route): the filters on one paged list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class UserStrategyActivityTest {

    /**
     * Runs once per class, so every test shares one server on TestSupport's port.
     */
    @BeforeClass
    public static void start() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        TestSupport.stopServer();
    }

    /**
     * Shorthand for a tdid of "0", which every test except the area test uses.
     */
    private static UserStrategyActivity open(String name, String spcid, String sdid) {
        return open(name, spcid, sdid, "0");
    }

    private static UserStrategyActivity open(String name, String spcid, String sdid, String tdid) {
        // The condition JSON is built by concatenation and then Uri-encoded, so its quotes and
        // braces travel as one segment of the route. The values of sdid and tdid are pasted in
        // unescaped, so they must be plain values such as "15" or "101".
        String json = Uri.encode("{\"condition\":\"\",\"latitude\":\"\",\"longitude\":\"\",\"order\":\"0\",\"sdid\":\"" + sdid
                + "\",\"tdid\":\"" + tdid + "\",\"paid\":[]}");
        // setup() runs create, start and resume, so the first load has been requested when this
        // returns. Its results still arrive later, which is why every test waits before asserting.
        return Robolectric.buildActivity(UserStrategyActivity.class,
                Router.sharedRouter().intentFor("strategy/" + name + "/" + spcid + "/" + json)).setup().get();
    }

    private static boolean shows(UserStrategyActivity activity, String text) {
        // Only the texts of the result list are searched, never the toolbar or the filter headers.
        return Shown.texts(activity.findViewById(R.id.recycler_view)).contains(text);
    }

    @Test
    public void routeListsItsCategoryWithThePassedStar() throws Exception {
        // The value 15 goes in as sdid, the passed star. The test expects the hotel row and not
        // the guesthouse row, showing that the first load already used that star.
        UserStrategyActivity activity = open("住宿", "3", "15");
        waitFor(() -> shows(activity, "光雾山温泉酒店"));
        assertEquals("住宿", ((TextView) activity.findViewById(R.id.toolBar_title)).getText().toString());
        assertFalse(shows(activity, "剑门关民宿"));
        ViewGroup headers = (ViewGroup) activity.findViewById(R.id.filter_type_recycler_view);
        // Three headers in this order: category, destination and sort.
        assertEquals(Arrays.asList("全部分类", "目的地", "推荐排序"), Shown.texts(headers));

        // the passed star is chosen in the popup once the filters have come: its group opens on the stars
        View popup = popup(headers, "全部分类");
        assertEquals(Arrays.asList("全部", "五星", "四星"), Shown.texts(popup.findViewById(R.id.detail_listview)));
    }

    @Test
    public void searchNarrowsTheListAndAStrategyOpensItsPage() throws Exception {
        UserStrategyActivity activity = open("旅游攻略", "5", "0");
        waitFor(() -> shows(activity, "剑门蜀道两日游"));
        ((EditText) activity.findViewById(R.id.search)).setText("红叶");
        activity.findViewById(R.id.search_btn).performClick();
        // Both conditions are awaited, so the search must have replaced the earlier rows rather
        // than only adding to them.
        waitFor(() -> shows(activity, "光雾山红叶两日游") && !shows(activity, "剑门蜀道两日游"));

        Shown.row((ViewGroup) activity.findViewById(R.id.recycler_view), "光雾山红叶两日游").performClick();
        // The tap starts a detail page whose url joins the row's id 14 with spc_id 5, so the
        // category id is carried into the link.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("ascenic/detail/14?spc_id=5", page.getStringExtra("url"));
        assertEquals("光雾山红叶两日游", page.getStringExtra("title"));
    }

    @Test
    public void attributeChosenNarrowsTheList() throws Exception {
        UserStrategyActivity activity = open("旅游攻略", "5", "0");
        ViewGroup headers = (ViewGroup) activity.findViewById(R.id.filter_type_recycler_view);
        waitFor(() -> shows(activity, "剑门蜀道两日游"));
        View popup = popup(headers, "全部分类");
        ((ListView) popup.findViewById(R.id.detail_listview)).performItemClick(null, 1, 1); // 天数 › 一日游
        popup.findViewById(R.id.submit).performClick();

        // The one-day trip stays while the two-day trips leave the list.
        waitFor(() -> shows(activity, "通江红色一日游") && !shows(activity, "剑门蜀道两日游"));
        assertFalse(shows(activity, "光雾山红叶两日游"));
    }

    @Test
    public void filtersWithoutAttributesShowTheStarsTheAreaAndClearTheSort() throws Exception {
        // Stops the shared server so that this test's own server can bind the same port.
        TestSupport.stopServer();
        TourismServer server = new TourismServer(TestSupport.PORT);
        JsonObject data = TourismServer.load("server-content.json");
        JsonObject type = new JsonObject(); // sorts only: no attributes, no stars
        type.add("attr", new JsonArray());
        type.add("star", new JsonArray());
        type.add("sort", data.get("sorts"));
        // The deep copy is separate from type, so adding star to it leaves type with an empty star
        // array.
        JsonObject stars = type.deepCopy(); // stays: stars and sorts, no attributes
        stars.add("star", data.getAsJsonObject("filters").getAsJsonObject("3").get("star"));
        // Category 3 is answered with the star filters and any other category with sorts only.
        server.route("filter/type", r -> TourismServer.ok("3".equals(r.param("spcid")) ? stars : type));
        server.start();
        try {
            UserStrategyActivity stays = open("住宿", "3", "0");
            waitFor(() -> shows(stays, "光雾山温泉酒店"));
            View starPopup = popup((ViewGroup) stays.findViewById(R.id.filter_type_recycler_view), "全部分类");
            // Having no attributes, the category popup lists the stars instead.
            assertEquals(Arrays.asList("全部", "五星", "四星"), Shown.texts(starPopup.findViewById(R.id.detail_listview)));

            // The tdid of 101 passes an area; the destination popup is then expected to list the
            // four areas.
            UserStrategyActivity byArea = open("旅游攻略", "5", "0", "101");
            waitFor(() -> shows(byArea, "光雾山红叶两日游"));
            View areas = popup((ViewGroup) byArea.findViewById(R.id.filter_type_recycler_view), "目的地");
            assertEquals(Arrays.asList("巴中市", "南江县", "通江县", "巴州区"), Shown.texts(areas.findViewById(R.id.detail_listview)));

            UserStrategyActivity activity = open("旅游攻略", "5", "0");
            ViewGroup headers = (ViewGroup) activity.findViewById(R.id.filter_type_recycler_view);
            waitFor(() -> shows(activity, "剑门蜀道两日游"));
            // Opens the sort header the way the popup helper does, but waits for no detail list,
            // because the choice is made in the type list itself.
            Shown.row(headers, "推荐排序").performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            waitFor(() -> ((ListView) popup.findViewById(R.id.type_listview)).getAdapter() != null);
            Shown.row(headers, "推荐排序").performClick();
            ((ListView) popup.findViewById(R.id.type_listview)).performItemClick(null, 2, 2); // 人气最高
            waitFor(() -> Shown.texts(headers).contains("人气最高"));
            // Clear puts the header back to its default text.
            popup.findViewById(R.id.clear).performClick();
            waitFor(() -> Shown.texts(headers).contains("推荐排序"));
        } finally {
            // This server is stopped first so that the shared one can take the port again.
            server.stop();
            TestSupport.startServer();
        }
    }

    /** Opens the filter popup on a header, once it has its filters. */
    private static View popup(ViewGroup headers, String header) throws Exception {
        // The first click creates the popup window, which getLatestPopupWindow then returns.
        Shown.row(headers, header).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The type list gets an adapter only once the filter data has arrived.
        waitFor(() -> ((ListView) popup.findViewById(R.id.type_listview)).getAdapter() != null);
        // The second click on the same header comes after the filters exist, and only then is the
        // detail list awaited.
        Shown.row(headers, header).performClick();
        waitFor(() -> popup.findViewById(R.id.detail_listview).isShown());
        return popup;
    }

    @Test
    public void destinationChosenNarrowsTheList() throws Exception {
        UserStrategyActivity activity = open("旅游攻略", "5", "0");
        ViewGroup headers = (ViewGroup) activity.findViewById(R.id.filter_type_recycler_view);
        waitFor(() -> shows(activity, "剑门蜀道两日游"));
        ((ListView) popup(headers, "目的地").findViewById(R.id.detail_listview)).performItemClick(null, 2, 2);

        // The header takes the chosen county's name, and rows outside that county leave the list.
        waitFor(() -> Shown.texts(headers).contains("通江县") && shows(activity, "通江红色一日游"));
        assertFalse(shows(activity, "光雾山红叶两日游"));
        assertFalse(shows(activity, "剑门蜀道两日游"));
    }
}
