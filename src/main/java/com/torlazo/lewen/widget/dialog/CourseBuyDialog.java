/*
 * Builds one checkbox per course of the "COURSE" argument, showing its name and discount price,
 * and one radio button per grade, with the first grade checked. Confirming collects the checked
 * courses from the checkbox tags and refuses an empty choice with a toast. Otherwise it dismisses
 * the dialog and then calls the listener with the courses and the text of the checked grade.
 */
package com.torlazo.lewen.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.torlazo.lewen.R;
import com.torlazo.lewen.model.CourseClassModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick courses of the class (argument "COURSE") and a grade; confirming hands
 * both to the listener.
 */
public class CourseBuyDialog extends BaseDialogFragment {

    public interface OnBuyListener {
        void onBuy(CourseBuyDialog dialog, List<CourseClassModel.DataBean.CourselistBean> list, String grade);
    }

    private OnBuyListener listener;

    public void setListener(OnBuyListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_course_buy;
    }

    @Override
    protected void initView(View view) {
        // The arguments must hold a CourseClassModel.DataBean under "COURSE" with a course list,
        // because the loop below reads getCourselist without a null check.
        CourseClassModel.DataBean data = (CourseClassModel.DataBean) getArguments().getSerializable("COURSE");
        LinearLayout courses = view.findViewById(R.id.ll_buy_courses);
        List<CheckBox> boxes = new ArrayList<>();
        for (CourseClassModel.DataBean.CourselistBean course : data.getCourselist()) {
            CheckBox box = new CheckBox(getContext());
            // The price is shown with two decimals; for example, 199.5 shows as ¥199.50.
            box.setText(course.getCourseName() + "  ¥" + String.format("%.2f", course.getDiscountPrice()));
            // The course is stored as its checkbox's tag, so confirm can map the checked boxes
            // back to courses.
            box.setTag(course);
            courses.addView(box);
            boxes.add(box);
        }
        RadioGroup grades = view.findViewById(R.id.rg_buy_grade);
        if (data.getGrades() != null) {
            for (String grade : data.getGrades()) {
                RadioButton button = new RadioButton(getContext());
                button.setText(grade);
                grades.addView(button);
                // Only the first grade added is checked by default.
                if (grades.getChildCount() == 1) {
                    grades.check(button.getId());
                }
            }
        }
        view.findViewById(R.id.tv_buy_confirm).setOnClickListener(v -> {
            List<CourseClassModel.DataBean.CourselistBean> chosen = new ArrayList<>();
            for (CheckBox box : boxes) {
                if (box.isChecked()) {
                    chosen.add((CourseClassModel.DataBean.CourselistBean) box.getTag());
                }
            }
            if (chosen.isEmpty()) {
                Toast.makeText(getContext(), "请选择课程", Toast.LENGTH_SHORT).show();
                return;
            }
            // With no grades nothing is checked, getCheckedRadioButtonId is -1 and no view is
            // found, so an empty string is passed as the grade.
            RadioButton grade = grades.findViewById(grades.getCheckedRadioButtonId());
            // The dialog is dismissed before the listener runs, and the listener still receives
            // this dialog as its first argument.
            dismiss();
            if (listener != null) {
                listener.onBuy(this, chosen, grade == null ? "" : grade.getText().toString());
            }
        });
    }
}
