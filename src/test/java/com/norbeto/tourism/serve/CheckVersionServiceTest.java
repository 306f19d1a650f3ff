/*
 * Runs the version check service against the shared server, which is started before each test,
 * with an extra that marks the check as user-initiated or automatic. When the installed
 * versionCode is older, the service starts DialogContainer. Confirming its dialog starts
 * DownloadService with the apk's url, name and id, and finishes the container. When the versions
 * are equal, a user check only shows a toast that the app is current and starts no activity.
 */
package com.norbeto.tourism.serve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The server's newest Android version is 58 (versionCode), the manifest's too. */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private void check(boolean isUserCheck) {
        // The boolean goes in under TYPE_IS_USER_CHECK.
        Robolectric.buildService(CheckVersionService.class,
                new Intent().putExtra(CheckVersionService.TYPE_IS_USER_CHECK, isUserCheck)).create().startCommand(0, 1);
    }

    @Test
    public void anOlderInstallShowsTheUpdateDialogAndConfirmingDownloads() throws Exception {
        // Lowers the installed versionCode to 57 through the package manager shadow, so the
        // server's 58 counts as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 57;
        check(false);
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda stores it in the
        // array slot to keep it for the assertions.
        TestSupport.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(DialogContainer.class.getName(), started[0].getComponent().getClassName());

        // setup() takes the container through create, start and resume, which puts the update
        // dialog on screen.
        DialogContainer container = Robolectric.buildActivity(DialogContainer.class, started[0]).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("5.8", ((TextView) dialog.findViewById(R.id.tv_app_new_version_name)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm_btn).performClick();

        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("url").endsWith("/appInterface/resource/apk/thyy_v58_1.apk"));
        assertEquals("thyy_v58_1.apk", download.getStringExtra("name"));
        // getIntExtra falls back to 0, so 7 shows that the id was actually set.
        assertEquals(7, download.getIntExtra("id", 0));
        assertTrue(container.isFinishing());
    }

    @Test
    public void theSameVersionShowsNoDialog() throws Exception {
        check(true);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.update_info_is_new), ShadowToast.getTextOfLatestToast());
        // An equal version starts no dialog activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
