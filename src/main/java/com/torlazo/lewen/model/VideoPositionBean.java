/*
 * greenDAO entity storing a playback position as a long beside a video id and a free tag string,
 * keyed by a generated id.
 */
package com.torlazo.lewen.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The last position, in seconds, reached in a section; one row per section id.
 */
@Entity
public class VideoPositionBean {
    /**
     * A boxed Long so it can be null, letting greenDAO assign the next key when the row is
     * inserted.
     */
    @Id(autoincrement = true)
    private Long id;
    private String videoId;
    private long position;
    private String tag;

    /**
     * Empty constructor for creating a row and filling it through the setters.
     */
    public VideoPositionBean() {
    }

    /**
     * All-field constructor; pass a null id for a new row so the key is generated on insert.
     */
    public VideoPositionBean(Long id, String videoId, long position, String tag) {
        this.id = id;
        this.videoId = videoId;
        this.position = position;
        this.tag = tag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
