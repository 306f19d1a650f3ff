/*
 * Checks two things: a "picture/" route carrying an encoded JSON list of pictures opens
 * LookBigPicActivity with one pager page per picture and its name, and PhotoView fits a bitmap
 * into its bounds and caps pinch zoom. shownName idles the main looper so that the primary item
 * reflects the last page change.
 */
package com.norbeto.tourism.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.adapter.ImageScaleAdapter;
import com.norbeto.tourism.util.router.Router;
import com.norbeto.tourism.view.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LookBigPicActivityTest {

    private static String shownName(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ((ImageScaleAdapter) pager.getAdapter()).getPrimaryItem().findViewById(R.id.description)).getText().toString();
    }

    @Test
    public void pictureRoutePagesThroughItsPicturesWithTheirNames() {
        // The router starts the activity; the intent it sent is read back from the application
        // shadow and used to build the activity.
        Router.sharedRouter().open("picture/" + Uri.encode("[{\"pp_Url\":\"pic_gws_1.png\",\"pp_Name\":\"光雾山红叶\"},"
                + "{\"pp_Url\":\"pic_gws_2.png\",\"pp_Name\":\"十八月潭\"}]"));
        LookBigPicActivity activity = Robolectric.buildActivity(LookBigPicActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.look_big_pic_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("光雾山红叶", shownName(pager));
        pager.setCurrentItem(1, false);
        assertEquals("十八月潭", shownName(pager));
    }

    private static MotionEvent pinch(long down, int action, float left, float right) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = left;
        at[1].x = right;
        at[0].y = at[1].y = 200;
        // Two pointers with ids 0 and 1, both at y 200. The trailing arguments are meta and button
        // state 0, x/y precision 1, and device, edge flags, source and flags all 0.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void photoViewFitsItsPictureAndPinchZoomsItUpToThreeTimes() {
        PhotoView photo = new PhotoView(RuntimeEnvironment.getApplication(), null);
        // The FrameLayout gives the PhotoView a parent.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(photo);
        photo.setImageDrawable(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        // In a 400×400 view, the 200×100 bitmap fits the width at scale 400/200 = 2. That makes it
        // 400×200, centred vertically with (400 − 200) / 2 = 100 px at the top.
        photo.layout(0, 0, 400, 400);
        float[] m = new float[9];
        photo.getImageMatrix().getValues(m);
        assertEquals(2f, m[Matrix.MSCALE_X], 0.01f);
        assertEquals(100f, m[Matrix.MTRANS_Y], 0.01f);

        long down = SystemClock.uptimeMillis();
        // The first finger goes down at x 150.
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 150, 200, 0));
        // The second pointer joins at index 1, which is shifted into the action, 100 px to the
        // right of the first finger.
        photo.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 250));
        // Forty moves spread the fingers from 100 to 900 px apart, far more than the zoom cap
        // allows.
        for (int spread = 10; spread <= 400; spread += 10) {
            photo.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_MOVE, 150 - spread, 250 + spread));
        }
        photo.getImageMatrix().getValues(m);
        // 6 is three times the fitted scale of 2, so the zoom stopped at its cap.
        assertEquals(6f, m[Matrix.MSCALE_X], 0.01f);
        // The zoomed image is 200 × 6 = 1200 px wide, and its left edge stays at or left of 0
        // while its right edge stays at or past 400, so it still covers the view.
        assertTrue(m[Matrix.MTRANS_X] <= 0 && m[Matrix.MTRANS_X] + 1200 >= 400);
    }
}
