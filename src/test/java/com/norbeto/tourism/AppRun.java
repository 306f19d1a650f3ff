package com.norbeto.tourism;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbeto.tourism.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app (not a test; run on request, see README): the server stand-in, StartActivity, the
 * first-run agreement, then MainActivity, whose visible texts are printed and screen is saved to
 * target/app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        TestSupport.startServer();
        try {
            Robolectric.buildActivity(StartActivity.class).setup().visible();
            TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog privacy = ShadowDialog.getLatestDialog();
            System.out.println("启动页对话框: " + texts(privacy.getWindow().getDecorView()));
            // Agreeing is what makes StartActivity start the main page, whose intent is consumed
            // on the next line.
            privacy.findViewById(R.id.agreen).performClick();

            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
            // Runs the paused main looper in 50 ms steps for 3 s of wall time, sleeping alongside
            // so that request threads can post their answers.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            View root = main.getWindow().getDecorView();
            System.out.println("主页面: " + texts(root));
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap)); // the first frame starts the images' fade-in
            // Advances looper time so the fade-in started by the first draw runs to its end before
            // the second draw captures the frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/app.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("截图: target/app.png");
        } finally {
            TestSupport.stopServer();
        }
    }

    /**
     * Walks depth first, parents before children, and collects the non-empty texts of shown
     * TextViews; isShown also drops views under a hidden ancestor.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
