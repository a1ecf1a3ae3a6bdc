/*
 * Server response whose data is one entry with a rank count, an exercise count and a head image
 * string, all exposed through getters.
 */
package com.weltavia.olibs.bean;

public class RankUserModel extends BaseModel<RankUserModel.DataBean> {
    public static class DataBean {
        private int rankCount;
        private int exerciseCount;
        private String headImg;

        public int getRankCount() {
            return rankCount;
        }

        public int getExerciseCount() {
            return exerciseCount;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
