/*
 * Tests downloads end to end against ApiServer, with user 1 logged in as a nurse before each test.
 * The main test opens DrmCourseActivity for course 101, waits for the course to load, opens the
 * download list and drills from chapter to section to stream. It then waits for the files under
 * filesDir/download. Two smaller tests cover a URL the server does not have and the foreground
 * service's notification.
 */
package com.torlazo.lewen.download;

import android.app.Application;
import android.app.Service;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.torlazo.lewen.App;
import com.torlazo.lewen.R;
import com.torlazo.lewen.TestSupport;
import com.torlazo.lewen.download.entity.DownloadTask;
import com.torlazo.lewen.server.ApiServer;
import com.torlazo.lewen.v2.DrmCourseActivity;
import com.torlazo.lewen.v2.VHomeActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login("1", "护士");
    }

    @Test
    public void sectionChosenOnTheClassScreenEndsOnDisk() throws Exception {
        // The home screen is what queues downloads (see AddNewDownloadTaskEvent), so it is set up
        // first though never shown.
        Robolectric.setupActivity(VHomeActivity.class);
        DrmCourseActivity course = Robolectric.buildActivity(DrmCourseActivity.class,
                DrmCourseActivity.createIntent(app, "101", 1)).setup().get();
        TextView button = course.findViewById(R.id.tv_course_buy);
        // The buy button gets its listener only once the course details have arrived.
        TestSupport.waitFor(button::hasOnClickListeners);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = course.getSupportFragmentManager().findFragmentByTag("CLASS_DOWNLOAD").getView()
                .findViewById(R.id.lv_download);
        // A null view and position 0 pick the first row; each click replaces the list with the
        // next level, which is why each wait checks the new first item.
        list.performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> "第一章 护理学绪论".equals(list.getAdapter().getItem(0)));
        list.performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> "1.1 护理学的发展".equals(list.getAdapter().getItem(0)));
        list.performItemClick(null, 0, 0);
        // The toast must appear at once on choosing the stream, before any bytes arrive.
        assertEquals("添加下载成功", ShadowToast.getTextOfLatestToast());

        File root = new File(app.getFilesDir(), "download");
        // The first task folder's local.m3u8 is taken as the sign that the download is complete.
        TestSupport.waitFor(() -> root.list() != null && new File(root.listFiles()[0], "local.m3u8").exists());
        File dir = root.listFiles()[0];
        for (int n = 0; n < 3; n++) {
            // Each of the three segments must match byte for byte what the server serves for
            // stream 1111.
            assertArrayEquals(ApiServer.segment("1111", n), Files.readAllBytes(new File(dir, n + ".ts").toPath()));
        }
        String local = new String(Files.readAllBytes(new File(dir, "local.m3u8").toPath()), StandardCharsets.UTF_8);
        // The local playlist must name the segments by file name and no longer point at the
        // server.
        assertTrue(local.contains("\n0.ts\n") && local.contains("\n2.ts\n") && !local.contains("http"));
        assertEquals(DownloadForegroundService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The service must be stopped once the queue is done.
        TestSupport.waitFor(() -> shadowOf(app).getNextStoppedService() != null);
    }

    @Test
    public void badUrlLeavesTheTaskFailed() {
        // The server has no such playlist, so the task must end in FAILED rather than hang.
        DownloadTask task = new DownloadTask("bad", "x", "m3u8", "m3u8", "http://127.0.0.1:8686/hls/none.m3u8",
                "", "x", 0);
        App.downloadManager.addTask(task);
        TestSupport.waitFor(() -> task.getState() == DownloadTask.FAILED);
    }

    @Test
    public void serviceShowsItsNotification() {
        // flags 0 and start id 1; the service must go foreground with the title 正在下载.
        Service service = Robolectric.buildService(DownloadForegroundService.class).create().startCommand(0, 1).get();
        assertEquals("正在下载", shadowOf(shadowOf(service).getLastForegroundNotification())
                .getContentTitle().toString());
    }
}
