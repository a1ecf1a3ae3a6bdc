package com.torlazo.lewen.v4;

/**
 * The paper sets ("精品试卷") of the stored profession.
 */
public class BoutiquePaperActivity extends PracticeListActivity {

    @Override
    protected String type() {
        return "试卷";
    }
}
