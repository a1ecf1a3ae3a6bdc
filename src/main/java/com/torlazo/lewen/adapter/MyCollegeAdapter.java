/*
 * Lists course classes in a RecyclerView. Each row is inflated from college_course_item and filled
 * from the bean at its position, and a tap on the row opens that class's courses screen. The
 * adapter keeps the list it was given by reference, so callers change that same list.
 */
package com.torlazo.lewen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torlazo.lewen.R;
import com.torlazo.lewen.model.CourseListModel;
import com.torlazo.lewen.model.bean.CollegeBean;
import com.torlazo.lewen.utils.Navigation;

import java.util.List;

/**
 * Course classes: cover, name, course count and price; a tap opens the class.
 */
public class MyCollegeAdapter extends RecyclerView.Adapter<MyCollegeAdapter.Holder> {
    /**
     * Used for three things: inflating rows, tying each Glide load to its lifecycle, and starting
     * the courses screen on a tap.
     */
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never called.
     */
    private List<CourseListModel.DataBean> list;

    /** The college page's recommended classes; type is the caller's list kind. */
    public MyCollegeAdapter(Context context, int type, CollegeBean.DataBean data) {
        // Only the class list of the college data is kept, and data itself must not be null.
        this(context, data.getCourselist());
    }

    public MyCollegeAdapter(Context context, List<CourseListModel.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself, while
        // parent still supplies the layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.college_course_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CourseListModel.DataBean bean = list.get(position);
        holder.name.setText(bean.getClassName());
        // A course count of 5 reads 共5门课程.
        holder.count.setText("共" + bean.getCourseCount() + "门课程");
        holder.price.setText("¥" + bean.getPrice());
        // The same cover image stands in while loading and after a failed load, so a row never
        // shows a blank cover.
        Glide.with(context).load(bean.getImgUrl()).apply(new RequestOptions()
                .placeholder(R.mipmap.holder_cover).error(R.mipmap.holder_cover)).into(holder.cover);
        // The lambda captures this position's bean, so a recycled holder gets a new listener on
        // each bind and a tap opens the class now shown.
        holder.itemView.setOnClickListener(v -> Navigation.getInstance().startCoursesActivity(context, bean.getId(), 0));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the four views once per row, so binds never call findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView count;
        TextView price;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_college_cover);
            name = itemView.findViewById(R.id.tv_college_name);
            count = itemView.findViewById(R.id.tv_college_count);
            price = itemView.findViewById(R.id.tv_college_price);
        }
    }
}
