package com.drabevia.sdk.mduisdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.hz.drama.App;
import com.lanmelor.AdManager;
import com.lanmelor.ApkDownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The partner task SDK's package receiver resumes its paused downloads when an app is installed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PackageChangeTest {

    @Test
    public void packageAddedResumesPausedDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        AdManager.instance = null; // one made in an earlier test registered its receiver with that test's app
        AdManager.getInstance(app);
        ApkDownloadManager downloads = ApkDownloadManager.getInstance(app);
        downloads.taskStatus.put("http://127.0.0.1/task.apk", "3");

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.task")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2", downloads.taskStatus.get("http://127.0.0.1/task.apk"));
    }
}
