package com.torlazo.lewen.download.entity;

/**
 * Asks the home screen to queue the download of a section's stream.
 */
public class AddNewDownloadTaskEvent {
    private final String url;
    private final String name;
    private final String hwSize;

    public AddNewDownloadTaskEvent(String url, String name, String hwSize) {
        this.url = url;
        this.name = name;
        this.hwSize = hwSize;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getHwSize() {
        return hwSize;
    }
}
