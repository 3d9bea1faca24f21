/*
 * Runs the in-app update: with the server advertising version 53, pressing the update button
 * downloads the new build into the cache directory and starts the package installer, after which
 * the screen closes.
 */
package com.valtano.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ProgressBar;

import backend.Backend;

import com.valtano.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.Screens;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @After
    public void resetBackend() throws Exception {
        Backend.start().files.clear();
    }

    @Test
    public void buttonDownloadsNewBuildAndOpensInstaller() throws Exception {
        Backend.start().put("version.json", "{\"version_code\": 53, \"version_name\": \"5.3\"}");
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class,
                new Intent().putExtra("new_ver_id", 53)).setup().get();
        activity.findViewById(R.id.btn_update).performClick();
        Intent installer = Screens.awaitStarted(10000);
        Screens.settle(100);

        byte[] served;
        // Reads the build straight from its download address so the saved file can be compared
        // byte for byte.
        try (InputStream in = new URL("https://downloads.example/app/ReleaseV53.apk").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(new File(activity.getCacheDir(), "update.apk").toPath()));
        ProgressBar bar = activity.findViewById(R.id.progress_update);
        // The progress bar ends full once the download completes.
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer receives the APK as a content URI from the app's file provider under its
        // cache path, with the package-archive MIME type, not as a plain file path.
        assertEquals("content://com.valtano.fileprovider/cache/update.apk", installer.getDataString());
        assertTrue(activity.isFinishing());
    }
}
