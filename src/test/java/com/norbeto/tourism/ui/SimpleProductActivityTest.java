/*
 * Tests the search results screen, started with extras for the category id, the category name and
 * the search text, against the test server shared by the class. Results are read as the list's
 * visible texts, including its end-of-list footer. One test opens a product's page. The other
 * posts a filter map on the default EventBus and expects the shown results to be replaced.
 */
package com.norbeto.tourism.ui;

import static com.norbeto.tourism.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/** Search results: the list of the category narrowed by the search text; a product opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SimpleProductActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        TestSupport.stopServer();
    }

    @Test
    public void resultsListTheCategorysMatchesAndOpenTheirPage() throws Exception {
        // spcid "1" with name "景点" and condition "光雾山" picks that category and narrows it by the
        // text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleProductActivity.class)
                .putExtra("spcid", "1").putExtra("name", "景点").putExtra("condition", "光雾山");
        SimpleProductActivity activity = Robolectric.buildActivity(SimpleProductActivity.class, intent).setup().get();
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.list);
        waitFor(() -> Shown.texts(list).contains("光雾山"));
        assertEquals("景点", ((TextView) activity.findViewById(R.id.toolBar_title)).getText().toString());
        // Two results and the footer "没有更多了" are expected, and the toolbar title is the category
        // name passed in.
        assertEquals(Arrays.asList("光雾山", "红叶之乡", "没有更多了"), Shown.texts(list));

        Shown.row(list, "光雾山").performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The started activity gets the product's relative url, with the category id as spc_id,
        // and the product name as its title.
        assertEquals("ascenic/detail/1?spc_id=1", page.getStringExtra("url"));
        assertEquals("光雾山", page.getStringExtra("title"));
    }

    @Test
    public void aFilterReplacesTheResultsShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleProductActivity.class)
                .putExtra("spcid", "1").putExtra("name", "景点").putExtra("condition", "光雾山");
        // The controller is kept so the activity can be destroyed at the end.
        ActivityController<SimpleProductActivity> controller = Robolectric.buildActivity(SimpleProductActivity.class, intent).setup();
        ViewGroup list = (ViewGroup) controller.get().findViewById(R.id.list);
        waitFor(() -> Shown.texts(list).contains("光雾山"));

        Map<String, String> filter = new HashMap<>();
        filter.put("spcid", "1");
        filter.put("condition", "诺水");
        // The map uses the same keys as the intent extras. The old rows must be gone afterwards,
        // not followed by the new ones.
        EventBus.getDefault().post(filter);
        waitFor(() -> Shown.texts(list).equals(Arrays.asList("诺水河", "溶洞奇观", "没有更多了")));
        // Tears the activity down, since the default EventBus is a process-wide singleton shared
        // with later tests.
        controller.destroy();
    }
}
