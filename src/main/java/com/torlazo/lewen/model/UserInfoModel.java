/*
 * Single-entry user response; LoginActivity stores userId and pro in preferences and treats a null
 * pro as empty, which sends the user to the profession chooser.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;

public class UserInfoModel extends BaseModel<UserInfoModel.DataBean> {
    public static class DataBean {
        private String userId;
        private String phone;
        private String nickname;
        private String pro;

        public String getUserId() {
            return userId;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPro() {
            return pro;
        }
    }
}
