/*
 * List response whose entries, an empty DataBean, carry no fields.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;
import java.util.List;

public class FreeCourseModel extends BaseModel<List<FreeCourseModel.DataBean>> {
    public static class DataBean {
    }
}
