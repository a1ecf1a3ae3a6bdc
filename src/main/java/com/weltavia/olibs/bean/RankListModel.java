/*
 * Server response whose data is a list of ranking entries, each giving a nickname, an exercise
 * count and a head image string through getters.
 */
package com.weltavia.olibs.bean;

import java.util.List;

public class RankListModel extends BaseModel<List<RankListModel.DataBean>> {
    public static class DataBean {
        private String nickname;
        private int exerciseCount;
        private String headimg;

        public String getNickname() {
            return nickname;
        }

        public int getExerciseCount() {
            return exerciseCount;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
