/*
 * Keeps the id that names a task's download directory and the playlist URL. state is volatile, so
 * other threads see the value that the download thread last set.
 */
package com.torlazo.lewen.download.entity;

/**
 * One stream to fetch; the manager moves it from WAITING through DOWNLOADING to FINISHED or FAILED.
 */
public class DownloadTask {
    /**
     * States are plain ints, and a new task starts at WAITING.
     */
    public static final int WAITING = 0;
    public static final int DOWNLOADING = 1;
    public static final int FINISHED = 2;
    public static final int FAILED = 3;

    private final String taskId;
    private final String url;
    private volatile int state = WAITING;

    public DownloadTask(String taskId, String name, String mimeType, String suffix, String url,
                        String sourceUrl, String title, long size) {
        this.taskId = taskId;
        this.url = url;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
