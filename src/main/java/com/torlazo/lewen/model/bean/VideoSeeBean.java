/*
 * Public fields cover class, video, course and chapter identity plus a watch time kept as text;
 * the nested course object exposes only an int isyoumei.
 */
package com.torlazo.lewen.model.bean;

/**
 * The user's last watched section, read by field.
 */
public class VideoSeeBean {
    public String classId;
    public String videoId;
    public String courseId;
    public String courseChapterName;
    public String watchTime;
    public CourseBean course;

    public static class CourseBean {
        private int isyoumei;

        public int getIsyoumei() {
            return isyoumei;
        }
    }
}
