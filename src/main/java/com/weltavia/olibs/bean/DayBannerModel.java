/*
 * Server response whose data holds a list of banner entries, each offering only an image URL
 * through a getter.
 */
package com.weltavia.olibs.bean;

import java.util.List;

public class DayBannerModel extends BaseModel<DayBannerModel.DataBean> {
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
