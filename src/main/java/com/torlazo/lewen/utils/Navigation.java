/*
 * Holds one shared launcher for the app's screens. Callers pass plain values, and each method
 * either builds a bare explicit Intent or hands the values to the target activity's createIntent
 * factory. That way the extra keys are defined by the screen that reads them. The class keeps no
 * state, so the singleton only serves as a common access point.
 */
package com.torlazo.lewen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torlazo.lewen.model.CourseClassModel;
import com.torlazo.lewen.ui.activity.CoursePayActivity;
import com.torlazo.lewen.ui.activity.ExamSiteActivity;
import com.torlazo.lewen.ui.activity.LoginActivity;
import com.torlazo.lewen.ui.activity.MoreCourseActivity;
import com.torlazo.lewen.ui.activity.ProfressionActivity;
import com.torlazo.lewen.ui.activity.college.MyDrmCourseDesActivity;
import com.torlazo.lewen.ui.player.NiceFreePlayerActivity;
import com.torlazo.lewen.v2.DrmCourseActivity;
import com.torlazo.lewen.v4.PraRecodeActivity;
import com.torlazo.lewen.v4.PracticeListActivity;
import com.torlazo.lewen.v4.VExamActivity;

import java.util.List;

/**
 * Opens the app's screens with their extras.
 */
public class Navigation {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final Navigation INSTANCE = new Navigation();

    public static Navigation getInstance() {
        return INSTANCE;
    }

    public void startLoginActivity(Context context) {
        // The login and exam-site screens take no extras, so a plain explicit Intent is enough for
        // them.
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * fromLogin: the chooser goes on to the home screen after a choice, else it returns.
     */
    public void startProfressionActivity(Activity activity, boolean fromLogin) {
        // fromLogin goes to the chooser's factory unchanged, and the chooser acts on it.
        activity.startActivity(ProfressionActivity.createIntent(activity, fromLogin));
    }

    public void startMoreCourseActivity(Context context, String pro) {
        context.startActivity(MoreCourseActivity.createIntent(context, pro));
    }

    public void startExamSiteActivity(Context context) {
        context.startActivity(new Intent(context, ExamSiteActivity.class));
    }

    public void startPlayerActivity(Context context, String videoId, String logo, String mobile,
                                    String shareName, String shareImg) {
        // All five strings pass through unchanged; the player's factory decides which extra key
        // each one goes under.
        context.startActivity(NiceFreePlayerActivity.createIntent(context, videoId, logo, mobile, shareName, shareImg));
    }

    public void startCoursesActivity(Context context, String id, int buy) {
        // buy goes through as an int for the course screen; DrmCourseActivity decides what its
        // values mean.
        context.startActivity(DrmCourseActivity.createIntent(context, id, buy));
    }

    public void startMyCourseDesActivity(Context context, String courseId, String mobile, String logos, String coverImg) {
        context.startActivity(MyDrmCourseDesActivity.createIntent(context, courseId, mobile, logos, coverImg));
    }

    public void startCoursePayActivity(Activity activity, double price, List<CourseClassModel.DataBean.CourselistBean> list,
                                       String grade, String classId) {
        // The total price, the chosen course list, grade and classId go to the pay screen in one
        // Intent built by its factory.
        activity.startActivity(CoursePayActivity.createIntent(activity, price, list, grade, classId));
    }

    /**
     * time: the minutes left for the practice; typeName: the kind of question set shown in the title.
     */
    public void startVExamActivity(Context context, String categoryId, String categorySubId, int time,
                                   String typeName, int type) {
        // type is forwarded as is; the chapter list adapter passes 0.
        context.startActivity(VExamActivity.createIntent(context, categoryId, categorySubId, time, typeName, type));
    }

    /**
     * type 1: the practices handed in; type 0: the questions answered wrong.
     */
    public void startPraRecodeActivity(Context context, int type) {
        context.startActivity(PraRecodeActivity.createIntent(context, type));
    }

    public void startDayActivity(Context context, String type) {
        // startDayActivity and startChapterPracticeActivity build the same Intent. Only the type
        // string chosen by the caller tells the list screen which sets to show.
        context.startActivity(PracticeListActivity.createIntent(context, type));
    }

    public void startChapterPracticeActivity(Context context, String type) {
        context.startActivity(PracticeListActivity.createIntent(context, type));
    }
}
