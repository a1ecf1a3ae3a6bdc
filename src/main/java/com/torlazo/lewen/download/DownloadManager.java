/*
 * addTask counts queued tasks under the manager's lock. The first task posts a start of the
 * foreground service to the main thread, and the last one to end posts its stop. run rewrites the
 * playlist line by line: it downloads each URI line to a numbered segment and copies every other
 * line as it is.
 */
package com.torlazo.lewen.download;

import android.os.Handler;
import android.os.Looper;

import com.torlazo.lewen.App;
import com.torlazo.lewen.download.entity.DownloadTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches m3u8 streams, one task at a time off the main thread, into
 * files/download/&lt;taskId&gt;/: the segments as 0.ts, 1.ts, ... and local.m3u8 naming them.
 * The foreground service runs while tasks are queued.
 */
public class DownloadManager {
    /**
     * One worker thread, so tasks run in the order they were added and never overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Guarded by this; counts tasks added but not yet ended, whether they finish or fail.
     */
    private int pending;

    public void addTask(DownloadTask task) {
        synchronized (this) {
            // Two quick adds take the count from 0 to 1, which posts the start, then from 1 to 2.
            // The stop is posted only when the count falls back to 0.
            if (pending++ == 0) {
                main.post(() -> App.mainApplication.startDownloadForegroundService());
            }
        }
        executor.execute(() -> {
            run(task);
            synchronized (this) {
                if (--pending == 0) {
                    main.post(() -> App.mainApplication.stopDownloadForegroundService());
                }
            }
        });
    }

    private void run(DownloadTask task) {
        task.setState(DownloadTask.DOWNLOADING);
        try {
            // Each task has its own directory, named by its id, under the app's files directory.
            File dir = new File(App.mainApplication.getFilesDir(), "download/" + task.getTaskId());
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            URL playlist = new URL(task.getUrl());
            StringBuilder local = new StringBuilder();
            int n = 0;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(open(playlist), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    // Blank lines and lines starting with # are copied unchanged; every other line
                    // is taken as a segment URI.
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        // Segments are numbered in playlist order, so the third URI line becomes
                        // 2.ts.
                        String segment = n++ + ".ts";
                        // A relative line resolves against the playlist URL's directory; an
                        // absolute line is used as is.
                        try (InputStream in = open(new URL(playlist, line));
                             OutputStream out = new FileOutputStream(new File(dir, segment))) {
                            byte[] buffer = new byte[8192];
                            int count;
                            while ((count = in.read(buffer)) != -1) {
                                out.write(buffer, 0, count);
                            }
                        }
                        // The URI is replaced by the local file name, so local.m3u8 points at
                        // files beside it.
                        line = segment;
                    }
                    local.append(line).append('\n');
                }
            }
            // Written only after every segment has arrived; an earlier failure leaves the segments
            // behind but no local.m3u8.
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, "local.m3u8")), StandardCharsets.UTF_8)) {
                writer.write(local.toString());
            }
            task.setState(DownloadTask.FINISHED);
        } catch (IOException e) {
            // Any I/O failure, including a single segment, fails the whole task.
            task.setState(DownloadTask.FAILED);
        }
    }

    private InputStream open(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Ten-second timeouts keep a stalled server from holding the single thread and every task
        // queued behind it.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // For an HTTP error status such as 404, getInputStream throws an IOException, which fails
        // the task.
        return connection.getInputStream();
    }
}
