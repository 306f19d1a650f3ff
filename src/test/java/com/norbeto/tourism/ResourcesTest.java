/*
 * Checks that the app's compiled resources load under Robolectric: the application is the app's
 * own class, and a string and a colour resolve to their expected values.
 */
package com.norbeto.tourism;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void resourcesCompiledByAaptLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(App.class, app.getClass());
        assertEquals("旅游", app.getString(R.string.app_name));
        // The expected colour is a full ARGB value, so the alpha byte must come through opaque.
        assertEquals(0xFFFF7F00, app.getResources().getColor(R.color.textColorOrange));
    }
}
