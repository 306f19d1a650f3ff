/*
 * Exercises the search screen against the test server, which is started once for the class and
 * stopped and restarted by one test. open() waits until the category label leaves its placeholder,
 * which shows the categories have loaded. search() types text and fires the keyboard search
 * action. The tests cover choosing a category from the popup list, refusing a search before the
 * categories arrive, and the history stored in preferences under "search_history".
 */
package com.norbeto.tourism.ui;

import static com.norbeto.tourism.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.util.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Search: categories in the drop-down, the history (at most 8, newest first, no repeats, clear), opening the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        TestSupport.stopServer();
    }

    /**
     * Setup alone is not enough, because the category label reads "类别" until the server's
     * categories arrive, so the helper polls for a change.
     */
    private static SearchActivity open() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> !"类别".equals(text(activity, R.id.category)));
        return activity;
    }

    private static String text(SearchActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text and then sends IME_ACTION_SEARCH straight to the box, as the keyboard would.
     */
    private static void search(SearchActivity activity, String text) {
        EditText box = (EditText) activity.findViewById(R.id.search);
        box.setText(text);
        shadowOf(activity).setCurrentFocus(box); // Robolectric keeps the focused view apart
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchInAChosenCategoryOpensItsResults() throws Exception {
        SearchActivity activity = open();
        // The first loaded category is selected by default.
        assertEquals("景点", text(activity, R.id.category));
        activity.findViewById(R.id.category).performClick();
        ListView categories = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        // The list is read from the application's latest popup window; it holds four categories,
        // and position 3 is chosen.
        assertEquals(4, categories.getCount());
        categories.performItemClick(null, 3, 3);
        assertEquals("攻略", text(activity, R.id.category));

        search(activity, "红叶");
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleProductActivity.class.getName(), results.getComponent().getClassName());
        // The results screen gets the chosen category's id, its name and the typed text, and the
        // search screen finishes.
        assertEquals("5", results.getStringExtra("spcid"));
        assertEquals("攻略", results.getStringExtra("name"));
        assertEquals("红叶", results.getStringExtra("condition"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSpaceTypedInTheMiddleGoesAloneAndASearchWaitsForTheCategories() throws Exception {
        TestSupport.stopServer(); // the categories do not come
        try {
            // Built without open(), since open() would wait for categories that never come.
            SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
            EditText box = (EditText) activity.findViewById(R.id.search);
            box.setText("红叶");
            // The space typed between the two characters is removed, leaving the text unchanged.
            box.getText().insert(1, " ");
            assertEquals("红叶", box.getText().toString());

            search(activity, "红叶");
            // With no categories loaded, a search only shows a toast saying data is still being
            // fetched, and the screen stays open.
            assertEquals("正在获取数据", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        } finally {
            // Restarted in finally because the other tests in the class share the server started
            // in start().
            TestSupport.startServer();
        }
    }

    @Test
    public void historyKeepsTheNewestEightWithoutRepeatsUntilCleared() throws Exception {
        // Empties the stored history so searches from earlier tests do not count.
        PreferenceUtils.put("search_history", "");
        SearchActivity first = open();
        // Ten searches, with "五" twice. After "九" the history holds eight entries, and "一" has
        // dropped out as the oldest. The repeated "五" moves to the front instead of being added
        // again, which gives 五九八七六四三二.
        for (String text : Arrays.asList("一", "二", "三", "四", "五", "六", "七", "八", "九", "五")) {
            search(first, text);
        }

        // A fresh screen reads the history back from preferences, so the grid shows what was
        // stored.
        SearchActivity activity = open();
        GridView history = (GridView) activity.findViewById(R.id.search_his_gridview);
        assertTrue(activity.findViewById(R.id.search_history_layout).isShown());
        assertEquals(Arrays.asList("五", "九", "八", "七", "六", "四", "三", "二"), Shown.texts(history));

        // Position 1 is "九". Tapping a history entry searches it in the default category, whose id
        // is "1".
        history.performItemClick(null, 1, 1);
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals("九", results.getStringExtra("condition"));
        assertEquals("1", results.getStringExtra("spcid"));

        activity.findViewById(R.id.delete_history).performClick();
        // Clearing empties the grid's adapter and stores an empty string. The "x" default would
        // come back only if the key were missing.
        assertEquals(0, history.getAdapter().getCount());
        assertEquals("", PreferenceUtils.getString("search_history", "x"));
    }
}
