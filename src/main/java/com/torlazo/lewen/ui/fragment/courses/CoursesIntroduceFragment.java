/*
 * Fills the class introduction page from the CourseClassModel bean passed in the arguments. The
 * original price is struck through next to the discount price, and both appear twice: in the
 * header and by the course name. Teachers and courses are turned into title/line pairs for two
 * RowAdapter lists. The teacher list starts at one row, and courseClick switches it between one
 * row and all rows by changing the adapter's shown limit. The course list has no row limit; it is
 * folded and unfolded by its visibility. There is no presenter; all data comes from the bean.
 */
package com.torlazo.lewen.ui.fragment.courses;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.base.XFragment;
import com.torlazo.lewen.model.CourseClassModel;
import com.torlazo.lewen.widget.ExpandTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The class introduction: name, course count, prices, teachers (the first one until expanded),
 * all its courses (folded until expanded) and the introduction text.
 */
public class CoursesIntroduceFragment extends XFragment {
    @BindView(R.id.tv_class_course_name)
    TextView introduceName;
    @BindView(R.id.tv_class_course_count)
    TextView introduceClassCount;
    @BindView(R.id.tv_cc_show_price)
    TextView showPrice;
    @BindView(R.id.tv_cc_discount_price)
    TextView disPrice;
    @BindView(R.id.rv_class_teacher_des)
    RecyclerView teachers;
    @BindView(R.id.tv_teacher_expand)
    TextView teacherExpand;
    @BindView(R.id.tv_class_name)
    TextView courseName;
    @BindView(R.id.tv_class_course_disprice)
    TextView discount;
    @BindView(R.id.tv_class_course_price)
    TextView coursePrice;
    @BindView(R.id.tv_expandors_allcourse)
    TextView allCourseState;
    @BindView(R.id.rv_allcourse)
    RecyclerView allcourse;
    @BindView(R.id.expand_introduce)
    ExpandTextView classIntroduce;

    /**
     * Kept so courseClick can change its row limit. The course list needs no such field because
     * its toggle works on visibility.
     */
    private RowAdapter teacherAdapter;

    /**
     * The bean travels as a Serializable argument, so it stays with the fragment's arguments.
     */
    public static CoursesIntroduceFragment newInstance(CourseClassModel.DataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CLASSDATA", bean);
        CoursesIntroduceFragment fragment = new CoursesIntroduceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.courses_introduce_fragment;
    }

    @Override
    public void initView() {
        super.initView();
        CourseClassModel.DataBean bean = (CourseClassModel.DataBean) getArguments().getSerializable("CLASSDATA");
        // Built once and reused for both price pairs. For example, a show price of 199 gives
        // "原价¥199" and a discount price of 99 gives "¥99".
        String show = "原价¥" + bean.getShowPrice();
        String dis = "¥" + bean.getDiscountPrice();
        introduceName.setText(bean.getClassName());
        introduceClassCount.setText("共" + bean.getCourseCount() + "门课程");
        showPrice.setText(show);
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
        // strike-through.
        showPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        disPrice.setText(dis);
        courseName.setText(bean.getClassName());
        coursePrice.setText(show);
        coursePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        discount.setText(dis);
        classIntroduce.setText(bean.getIntroduce());

        List<String[]> rows = new ArrayList<>();
        // A null teacher list gives an empty adapter instead of throwing.
        if (bean.getTeachers() != null) {
            for (CourseClassModel.TeacherBean t : bean.getTeachers()) {
                rows.add(new String[]{t.getName(), t.getDes()});
            }
        }
        // A limit of 1 shows only the first teacher; with no teachers, Math.min makes it 0 rows.
        teacherAdapter = new RowAdapter(rows, 1);
        teachers.setLayoutManager(new LinearLayoutManager(getContext()));
        teachers.setNestedScrollingEnabled(false);
        teachers.setAdapter(teacherAdapter);

        // A new list is needed because the teacher adapter still holds the previous one.
        rows = new ArrayList<>();
        if (bean.getCourselist() != null) {
            for (CourseClassModel.DataBean.CourselistBean c : bean.getCourselist()) {
                // The second line joins both prices; a discount of 99 and a price of 199 give "¥99
                // 原价¥199".
                rows.add(new String[]{c.getCourseName(), "¥" + c.getDiscountPrice() + "  原价¥" + c.getPrice()});
            }
        }
        allcourse.setLayoutManager(new LinearLayoutManager(getContext()));
        allcourse.setNestedScrollingEnabled(false);
        // A limit equal to the row count shows every course.
        allcourse.setAdapter(new RowAdapter(rows, rows.size()));
    }

    /**
     * Handles the two toggle labels; any other view id does nothing.
     */
    void courseClick(View view) {
        if (view.getId() == R.id.tv_teacher_expand) {
            // A limit of exactly 1 means collapsed. Expanding sets Integer.MAX_VALUE so
            // getItemCount falls back to the row count, for example min(MAX_VALUE, 4) = 4.
            boolean expand = teacherAdapter.shown == 1;
            teacherAdapter.shown = expand ? Integer.MAX_VALUE : 1;
            teacherAdapter.notifyDataSetChanged();
            teacherExpand.setText(expand ? "收起" : "展开全部");
        } else if (view.getId() == R.id.tv_expandors_allcourse) {
            // The visibility itself is the state: anything other than VISIBLE counts as folded and
            // gets expanded.
            boolean expand = allcourse.getVisibility() != View.VISIBLE;
            allcourse.setVisibility(expand ? View.VISIBLE : View.GONE);
            allCourseState.setText(expand ? "收起" : "展开全部");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void attachView() {

    }

    /**
     * Rows of a title and a line under it; only the first `shown` rows are listed.
     */
    static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Each entry needs at least two strings: index 0 is the title and index 1 is the line
         * under it.
         */
        private List<String[]> rows;
        /**
         * Package-visible so the fragment can change it; a change only shows after
         * notifyDataSetChanged.
         */
        int shown;

        RowAdapter(List<String[]> rows, int shown) {
            this.rows = rows;
            this.shown = shown;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An empty anonymous holder is enough, because binding looks up both TextViews on
            // every call.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.course_intro_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_intro_item_name)).setText(rows.get(position)[0]);
            ((TextView) holder.itemView.findViewById(R.id.tv_intro_item_des)).setText(rows.get(position)[1]);
        }

        @Override
        public int getItemCount() {
            // Clamps the limit to the real size, so neither a larger limit nor Integer.MAX_VALUE
            // can index past the list.
            return Math.min(shown, rows.size());
        }
    }
}
