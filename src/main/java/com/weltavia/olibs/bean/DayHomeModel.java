/*
 * Server response whose data carries a continuous count, a user count, a list of head image
 * strings and a list of day entries, each day exposing only a boolean sign-in flag; every field is
 * read through a getter.
 */
package com.weltavia.olibs.bean;

import java.util.List;

public class DayHomeModel extends BaseModel<DayHomeModel.DataBean> {
    public static class DataBean {
        private int continuousCount;
        private int userCount;
        private List<String> headImgList;
        private List<DayListBean> dayList;

        public int getContinuousCount() {
            return continuousCount;
        }

        public int getUserCount() {
            return userCount;
        }

        public List<String> getHeadImgList() {
            return headImgList;
        }

        public List<DayListBean> getDayList() {
            return dayList;
        }

        public static class DayListBean {
            private boolean issignIn;

            public boolean isIssignIn() {
                return issignIn;
            }
        }
    }
}
