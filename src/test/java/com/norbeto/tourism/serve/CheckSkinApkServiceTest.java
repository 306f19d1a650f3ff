package com.norbeto.tourism.serve;

import static com.norbeto.tourism.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.norbeto.tourism.StartActivity;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.server.TourismServer;
import com.norbeto.tourism.util.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** The skin check the start screen starts, against the server stand-in's skin/info and resource/ paths. */
@RunWith(RobolectricTestRunner.class)
public class CheckSkinApkServiceTest {

    /**
     * Set only by the test that builds its own server; stays null otherwise.
     */
    private TourismServer server;
    private final SharedPreferences skin = RuntimeEnvironment.getApplication().getSharedPreferences("skin_manager", Context.MODE_PRIVATE);
    private final File springSkin = new File(FileUtils.getSkinCacheDir(), "spring.skin");

    @After
    public void stop() {
        // The shared server is stopped even when the test used its own; that private one is
        // stopped separately.
        TestSupport.stopServer();
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the service as the start screen started it. */
    private CheckSkinApkService runStartedService() {
        // Creating StartActivity is what queues the service intent; the assertion confirms that
        // the intent targets CheckSkinApkService.
        Robolectric.buildActivity(StartActivity.class).create();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CheckSkinApkService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) delivers the started intent with no flags and start id 1.
        return Robolectric.buildService(CheckSkinApkService.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void namedSkinIsDownloadedThenLoaded() throws Exception {
        TestSupport.startServer();
        CheckSkinApkService service = runStartedService();
        // Waiting for stopSelf ensures the service has finished before the preference and the file
        // are read.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(springSkin.getPath(), skin.getString("skin_path", null));
        // A downloaded file is recognised by its first two bytes, "PK" (the ZIP header).
        // ISO-8859-1 maps each byte to exactly one char.
        assertEquals("PK", new String(Files.readAllBytes(springSkin.toPath()), StandardCharsets.ISO_8859_1).substring(0, 2));
    }

    @Test
    public void namedSkinInTheSkinFolderIsLoadedWithoutDownload() throws Exception {
        Files.write(springSkin.toPath(), "local".getBytes(StandardCharsets.UTF_8));
        TestSupport.startServer();
        CheckSkinApkService service = runStartedService();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(springSkin.getPath(), skin.getString("skin_path", null));
        assertEquals("local", new String(Files.readAllBytes(springSkin.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void androidDefaultRestoresTheDefaultSkin() throws Exception {
        // Starts as if the spring skin were applied, so that the reset has something to undo.
        skin.edit().putString("skin_path", springSkin.getPath()).commit();
        Map<String, String> info = new HashMap<>();
        info.put("skinname", "android_default");
        info.put("skinurl", "resource/skin/");
        server = new TourismServer(TestSupport.PORT);
        // Only skin/info is routed, and it answers with the "android_default" name.
        server.route("skin/info", r -> TourismServer.ok(info));
        server.start();
        CheckSkinApkService service = runStartedService();
        // Restoring the default shows up as the preference being removed and the cached file being
        // deleted.
        waitFor(() -> !skin.contains("skin_path"));
        assertTrue(!springSkin.exists());
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }
}
