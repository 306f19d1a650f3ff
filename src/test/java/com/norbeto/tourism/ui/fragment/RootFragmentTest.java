/*
 * Checks RootFragment's visibility callbacks through Tab, a minimal subclass that records the name
 * of each callback in a string. One test follows a single fragment through a series of hint
 * changes. The other detaches and then attaches two fragments, which rebuilds their views, and
 * checks that only the visible one ever got its first-load call.
 */
package com.norbeto.tourism.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.norbeto.tourism.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RootFragmentTest {

    public static class Tab extends RootFragment {
        /**
         * Names are appended in call order, so one string comparison checks both which callbacks
         * ran and their order.
         */
        String calls = "";

        /**
         * Any layout serves here, since only the callbacks are under test.
         */
        @Override protected int getContentViewLayoutID() { return R.layout.activity_start; }
        @Override protected void initViewsAndEvents(View view) { }
        @Override protected void onFirstUserVisible() { calls += "first "; }
        @Override protected void onUserInvisible() { calls += "invisible "; }
        @Override protected void onUserVisible() { calls += "visible "; }
    }

    @Test
    public void shownTabLoadsOnceThenFollowsItsHints() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Tab tab = new Tab();
        // The hint is set before the fragment is added, so the commit below is what triggers the
        // first-visible call.
        tab.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(false);
        // The repeated false hint adds no second invisible call.
        tab.setUserVisibleHint(false);
        tab.setUserVisibleHint(true);
        assertEquals("first invisible visible ", tab.calls);
    }

    @Test
    public void aRecreatedViewDoesNotLoadAgainNorLoadsAHiddenTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Tab shown = new Tab();
        Tab hidden = new Tab();
        shown.setUserVisibleHint(true);
        hidden.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shown).add(android.R.id.content, hidden).commitNow();
        // a pager detaches pages out of reach and attaches them again: their views are rebuilt
        activity.getSupportFragmentManager().beginTransaction().detach(shown).detach(hidden).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(shown).attach(hidden).commitNow();
        // The rebuild brings no second first call, and the hidden tab gets none at all.
        assertEquals("first ", shown.calls);
        assertEquals("", hidden.calls);
    }
}
