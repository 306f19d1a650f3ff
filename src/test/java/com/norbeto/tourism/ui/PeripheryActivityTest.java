/*
 * Drives PeripheryActivity, opened through the router's "periphery/<name>/<spcid>/play/<json>"
 * route, against the test server, with a very tall screen qualifier so that many rows are laid out
 * at once. list() reaches the RecyclerView of the pager's current page, and shows() and names()
 * read row texts from it, so most checks wait until the expected text appears. Tests that need
 * different answers stop the shared server, run their own TourismServer on the same port with one
 * route replaced, and restart the shared server in finally so that later tests find it again.
 */
package com.norbeto.tourism.ui;

import static com.norbeto.tourism.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.server.TourismServer;
import com.norbeto.tourism.util.router.Router;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Nearby trips (periphery route): category tabs, one paged list per category, the filter popup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PeripheryActivityTest {

    /**
     * Default search state: empty condition and coordinates, order and ids "0", and no paid
     * entries; Uri.encode escapes its quotes, braces and colons for the route.
     */
    private static final String JSON = Uri.encode(
            "{\"condition\":\"\",\"latitude\":\"\",\"longitude\":\"\",\"order\":\"0\",\"sdid\":\"0\",\"tdid\":\"0\",\"paid\":[]}");

    @BeforeClass
    public static void start() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        TestSupport.stopServer();
    }

    private PeripheryActivity open(String name, String spcid) {
        // intentFor only builds the intent; the activity is then built and set up from it.
        Intent intent = Router.sharedRouter().intentFor("periphery/" + name + "/" + spcid + "/play/" + JSON);
        return Robolectric.buildActivity(PeripheryActivity.class, intent).setup().get();
    }

    /** The list of the page on show (null until the pages are built). */
    private static RecyclerView list(PeripheryActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Before the pager has an adapter, or before the page's view exists, this yields null.
        View page = pager.getAdapter() == null ? null : ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : (RecyclerView) page.findViewById(R.id.list);
    }

    private static boolean shows(PeripheryActivity activity, String text) {
        // False while the list is not built yet, so it can be polled safely.
        return list(activity) != null && Shown.texts(list(activity)).contains(text);
    }

    @Test
    public void routeOpensItsCategoryAndAProductOpensItsPage() throws Exception {
        PeripheryActivity activity = open("美食", "2");
        waitFor(() -> shows(activity, "南江黄羊"));
        assertEquals("美食", ((TextView) activity.findViewById(R.id.toolBar_title)).getText().toString());
        assertTrue(Shown.texts(activity.findViewById(R.id.type_recycler_view)).containsAll(Arrays.asList("景点", "美食", "住宿")));
        assertTrue(Shown.texts(list(activity)).containsAll(Arrays.asList("南江黄羊", "巴中烧烤", "广元蒸凉面")));
        // 光雾山 belongs to the scenic category and must not appear under food.
        assertTrue(!Shown.texts(list(activity)).contains("光雾山"));

        Shown.row(list(activity), "巴中烧烤").performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The tapped product opens its detail page, with its id and category in the url and its
        // name as the title.
        assertEquals("ascenic/detail/10?spc_id=2", page.getStringExtra("url"));
        assertEquals("巴中烧烤", page.getStringExtra("title"));
    }

    @Test
    public void listPagesToItsEnd() throws Exception {
        PeripheryActivity activity = open("景点", "1");
        waitFor(() -> shows(activity, "恩阳古镇"));
        // 剑门关 is not on the first page.
        assertTrue(!Shown.texts(list(activity)).contains("剑门关"));

        // Calling the idle scroll state directly triggers the load-more check. The last page
        // brings the "没有更多了" footer and all four entries.
        list(activity).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> shows(activity, "没有更多了"));
        assertTrue(Shown.texts(list(activity)).containsAll(Arrays.asList("光雾山", "恩阳古镇", "剑门关", "鼓城山")));
    }

    @Test
    public void areaChosenInThePopupNarrowsTheList() throws Exception {
        PeripheryActivity activity = open("景点", "1");
        RecyclerView headers = (RecyclerView) activity.findViewById(R.id.filter_type_recycler_view);
        waitFor(() -> shows(activity, "恩阳古镇"));
        // The first tap on the 区域 header opens the popup.
        Shown.row(headers, "区域").performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // the popup fills in once the page's filters and areas have come; the header then shows the areas
        waitFor(() -> ((ListView) popup.getContentView().findViewById(R.id.type_listview)).getAdapter() != null);
        Shown.row(headers, "区域").performClick();
        ListView districts = (ListView) popup.getContentView().findViewById(R.id.detail_listview);
        // Position 1 in the detail list is chosen, and the header then shows 南江县.
        districts.performItemClick(null, 1, 1);
        waitFor(() -> Shown.texts(headers).contains("南江县"));
        // Submitting applies the area and reloads the list.
        popup.getContentView().findViewById(R.id.submit).performClick();

        waitFor(() -> !shows(activity, "恩阳古镇") && shows(activity, "米仓山"));
        // Exactly these two names, in this order.
        assertEquals(Arrays.asList("光雾山", "米仓山"), names(list(activity)));
    }

    @Test
    public void areaPopupOpenedBeforeTheFiltersCameFillsInWithDistricts() throws Exception {
        TestSupport.stopServer();
        TourismServer server = new TourismServer(TestSupport.PORT);
        JsonObject data = TourismServer.load("server-content.json");
        CountDownLatch opened = new CountDownLatch(1);
        server.route("filter/type", r -> { // a slow answer: the popup is opened before it comes
            // The answer is held for up to 10 seconds until the test has tapped the header, so the
            // popup is open before the filters arrive.
            opened.await(10, TimeUnit.SECONDS);
            // deepCopy keeps the loaded data unchanged when "sort" is added, so repeated requests
            // build from the same original.
            JsonObject type = data.getAsJsonObject("filters").getAsJsonObject(r.param("spcid")).deepCopy();
            type.add("sort", data.get("sorts"));
            return TourismServer.ok(type);
        });
        server.start();
        try {
            PeripheryActivity activity = open("美食", "2"); // the second page: its popup is set up on the areas
            RecyclerView headers = (RecyclerView) activity.findViewById(R.id.filter_type_recycler_view);
            waitFor(() -> Shown.texts(headers).contains("区域"));
            Shown.row(headers, "区域").performClick();
            // Releases the held answer only after the tap.
            opened.countDown();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            waitFor(() -> Shown.texts(popup.findViewById(R.id.type_listview)).contains("广元市"));
            // The detail list shows 巴中市 first, then its three districts.
            assertEquals(Arrays.asList("巴中市", "南江县", "通江县", "巴州区"), Shown.texts(popup.findViewById(R.id.detail_listview)));
        } finally {
            server.stop();
            // Restores the shared server for the tests that run after this one.
            TestSupport.startServer();
        }
    }

    @Test
    public void aCategoryWithoutProductsYetCanBePulledAgain() throws Exception {
        TestSupport.stopServer();
        TourismServer server = new TourismServer(TestSupport.PORT);
        // An empty result: count 0 and no items.
        JsonObject none = new JsonObject();
        none.addProperty("count", 0);
        none.add("items", new JsonArray());
        server.route("product/list", r -> TourismServer.ok(none));
        server.start();
        try {
            PeripheryActivity activity = open("景点", "1");
            // The first, empty load is over once the progress view next to the list is hidden.
            waitFor(() -> list(activity) != null && !((View) list(activity).getParent()).findViewById(R.id.progress).isShown());
            ((XRecyclerView) list(activity)).refresh();
            waitFor(() -> !((View) list(activity).getParent()).findViewById(R.id.progress).isShown());
        } finally {
            server.stop();
            TestSupport.startServer();
        }
    }

    @Test
    public void pullingDownAfterASearchReloadsTheSearch() throws Exception {
        PeripheryActivity activity = open("景点", "1");
        // The test also waits for the filterType field, read by reflection, before searching.
        waitFor(() -> shows(activity, "恩阳古镇") && ReflectionHelpers.getField(activity, "filterType") != null); // filters in
        ((EditText) activity.findViewById(R.id.search)).setText("诺水");
        activity.findViewById(R.id.search_btn).performClick();
        // Searching "诺水" leaves only 诺水河.
        waitFor(() -> names(list(activity)).equals(Arrays.asList("诺水河")));

        RecyclerView list = list(activity);
        // All three events share one time stamp; a 600 px downward drag from y 100 pulls the list
        // to refresh.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 700, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
        View progress = ((View) list.getParent()).findViewById(R.id.progress);
        assertTrue(progress.isShown()); // the refresh has started
        waitFor(() -> !progress.isShown());
        // The refresh reruns the search rather than loading the unfiltered list.
        assertEquals(Arrays.asList("诺水河"), names(list));
    }

    /**
     * Collects the periphery_name text of each attached row, skipping rows without that view.
     */
    private static java.util.List<String> names(RecyclerView list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.periphery_name);
            if (name != null) {
                names.add(((TextView) name).getText().toString());
            }
        }
        return names;
    }
}
