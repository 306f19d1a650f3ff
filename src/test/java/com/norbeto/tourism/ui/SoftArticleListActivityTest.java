/*
 * Tests the article screen, whose two tabs of news and notices sit in a view pager, with the test
 * server shared by the class. Each tab's list is reached through the pager adapter's fragment, and
 * a tab counts as loaded once its footer text shows. The qualifier sets a narrow, tall screen for
 * the lists to be measured against.
 */
package com.norbeto.tourism.ui;

import static com.norbeto.tourism.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.ui.webview.WebViewCommonActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Articles: news and notices in two tabs; an article opens its link through the Router. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SoftArticleListActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        TestSupport.stopServer();
    }

    /**
     * Takes the fragment from the adapter's getItem and returns the recycler view inside its view.
     * The fragment must already have a view, or this throws NullPointerException.
     */
    private static ViewGroup page(ViewPager pager, int position) {
        return (ViewGroup) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void twoTabsListTheirArticlesAndAnArticleOpensItsLink() throws Exception {
        SoftArticleListActivity activity = Robolectric.buildActivity(SoftArticleListActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.fragmentViewPager);
        // The footer "没有更多了" is taken as the sign that the first tab has loaded.
        waitFor(() -> Shown.texts(page(pager, 0)).contains("没有更多了"));
        assertTrue(Shown.texts(page(pager, 0)).containsAll(Arrays.asList("光雾山红叶节开幕", "剑门关夜游上线", "2024-10-01")));
        // A notice title must not show among the news.
        assertTrue(!Shown.texts(page(pager, 0)).contains("雨季出行提示"));

        // The right title button moves the pager to the second tab and stays checked.
        activity.findViewById(R.id.title_right_btn).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) activity.findViewById(R.id.title_right_btn)).isChecked());
        waitFor(() -> Shown.texts(page(pager, 1)).contains("没有更多了"));
        assertTrue(Shown.texts(page(pager, 1)).containsAll(Arrays.asList("景区门票优惠公告", "雨季出行提示", "光雾山预约入园")));

        Shown.row(page(pager, 1), "雨季出行提示").performClick();
        // The started activity is read from the application's shadow rather than from the
        // activity's.
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewCommonActivity.class.getName(), article.getComponent().getClassName());
        // The url extra stays percent-encoded: it is "notice/detail/7" with its slashes escaped.
        assertEquals("notice%2Fdetail%2F7", article.getStringExtra("url"));
        assertEquals("雨季出行提示", article.getStringExtra("title"));
    }
}
