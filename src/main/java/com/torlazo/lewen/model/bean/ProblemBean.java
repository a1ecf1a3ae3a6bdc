/*
 * Plain holder with public fields for category names, ids, times and a total.
 */
package com.torlazo.lewen.model.bean;

public class ProblemBean {
    public String categoryName;
    public String subCategoryName;
    public String categoryId;
    public String categorySubId;
    public int times;
    public int totalTime;
}
