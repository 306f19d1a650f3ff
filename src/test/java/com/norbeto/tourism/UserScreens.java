package com.norbeto.tourism;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Taps and typing on the my tab's screens, as a user does them. */
public final class UserScreens {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen the app asked for last, with its extras. */
    public static <T extends Activity> T openStarted(Class<T> type) {
        Intent intent = nextStarted();
        // nextStarted removes the intent from the shadow's queue, so each started screen can be
        // opened only once.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        // Idling after the click runs whatever the click posted before the next step.
        activity.findViewById(id).performClick();
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a message starting with the text and returns it. */
    public static String awaitToast(String start) throws Exception {
        TestSupport.waitFor(() -> toast() != null && toast().startsWith(start));
        String text = toast();
        // Resetting keeps a later awaitToast from matching this same message again.
        ShadowToast.reset();
        return text;
    }

    /** Taps get-code (the phone typed) and reads the code from the message the server sends. */
    public static String code(Activity activity, int getCodeId) throws Exception {
        click(activity, getCodeId);
        // Only digits are kept, e.g. "验证码已发送123456" gives "123456". Any other digits in the
        // message would join the code.
        return awaitToast("验证码已发送").replaceAll("\\D", "");
    }

    /** Ticks the agreement box and agrees in the privacy dialog, the gate of each login form. */
    public static void agree(Activity activity) throws Exception {
        ((CheckBox) activity.findViewById(com.norbeto.tourism.R.id.cb)).setChecked(true);
        // The reset makes the wait below see the dialog this click opens, not an earlier one.
        ShadowDialog.reset();
        click(activity, com.norbeto.tourism.R.id.tips2);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(com.norbeto.tourism.R.id.agreen).performClick();
        idle();
    }

    /** The texts the screen shows, laid out at a phone's size. */
    public static List<String> shownTexts(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // An exact 1080x1920 px layout gives every view a size even if the window was never laid
        // out.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Invisible and gone views are skipped along with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are kept. Buttons, check boxes and edit fields are TextViews too and are
        // collected.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
