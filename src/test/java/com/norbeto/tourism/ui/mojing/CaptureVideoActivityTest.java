/*
 * Opens the publishing screen through a router route whose tail is an RTMP address on the loopback
 * host, then clicks the start button twice. After each click and once posted main-thread work has
 * run, it checks the toast, the button's drawable resource and whether the encoder switch is
 * shown.
 */
package com.norbeto.tourism.ui.mojing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.util.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaptureVideoActivityTest {

    /**
     * Returns the resource id that the start button's current drawable was created from, so it can
     * be compared with R.drawable constants.
     */
    private static int image(CaptureVideoActivity live) {
        return shadowOf(((ImageView) live.findViewById(R.id.startBtn)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startThenStopPublishing() {
        CaptureVideoActivity live = Robolectric.buildActivity(CaptureVideoActivity.class,
                Router.sharedRouter().intentFor("video/push/rtmp://127.0.0.1:1935/live/tourism")).setup().get();
        live.findViewById(R.id.startBtn).performClick();
        // The connection result is posted to the main looper, so it is idled before the toast is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_live_stop, image(live));
        // The encoder switch stays hidden while publishing and must come back once publishing
        // stops.
        assertEquals(View.GONE, live.findViewById(R.id.encodeSwitchBtn).getVisibility());

        live.findViewById(R.id.startBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("停止推流", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_live_start, image(live));
        assertEquals(View.VISIBLE, live.findViewById(R.id.encodeSwitchBtn).getVisibility());
    }
}
