/*
 * Server response whose data is a list of sections; each entry carries an id, a name, a duration,
 * an asset id and a size as strings, two integer watch times, a URL and a list of quality options.
 */
package com.weltavia.olibs.bean;

import com.weltavia.olibs.player.QualityListBean;
import java.util.List;

public class SeactionModel extends BaseModel<List<SeactionModel.DataBean>> {
    public static class DataBean {
        private String id;
        private String sectionName;
        private String hwDuration;
        private int watchTime;
        private int watchTimeAll;
        private String hwassetId;
        /**
         * Read together with hwSize and sectionName by the download dialog when a section is
         * tapped.
         */
        private String hwUrl;
        private String hwSize;
        /**
         * The kind of list SampleVideo.setUp takes to play one section in several qualities.
         */
        private List<QualityListBean> qualityList;

        public String getId() {
            return id;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getHwDuration() {
            return hwDuration;
        }

        public int getWatchTime() {
            return watchTime;
        }

        public int getWatchTimeAll() {
            return watchTimeAll;
        }

        public String getHwassetId() {
            return hwassetId;
        }

        public String getHwUrl() {
            return hwUrl;
        }

        public String getHwSize() {
            return hwSize;
        }

        public List<QualityListBean> getQualityList() {
            return qualityList;
        }
    }
}
