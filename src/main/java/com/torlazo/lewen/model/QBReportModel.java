/*
 * Single-entry question-bank report: average time, today's and total bank counts as ints, and
 * accuracy kept as a string rather than a number, so callers display or parse it themselves.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;

public class QBReportModel extends BaseModel<QBReportModel.DataBean> {
    public static class DataBean {
        private int avgTime;
        private int todayBank;
        private String accuracy;
        private int totalBank;

        public int getAvgTime() {
            return avgTime;
        }

        public int getTodayBank() {
            return todayBank;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public int getTotalBank() {
            return totalBank;
        }
    }
}
