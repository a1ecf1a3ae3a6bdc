/*
 * Lists the courses of a class as rows, each with its name and a bought or not-bought label taken
 * from courseStatus, where 1 means bought. The adapter keeps one selected row index, which setData
 * resets to the first row whenever it supplies a new list. A tap moves the selection, redraws
 * every row so the old highlight is cleared, and passes the tapped course's name, id and status to
 * the listener if one is set.
 */
package com.torlazo.lewen.v4;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.model.CourseClassModel;

import java.util.List;

/**
 * The courses of a class, each marked bought or not; the tapped one is highlighted and reported.
 */
public class MyCChapterTitleAdapter extends RecyclerView.Adapter<MyCChapterTitleAdapter.Holder> {
    private List<CourseClassModel.DataBean.CourselistBean> data;
    private ICChapterClickListner listner;
    /**
     * Starts at 0, so the first course shows as selected before any tap.
     */
    private int selected = 0;

    public interface ICChapterClickListner {
        void onClickListener(String courseName, String courseId, int courseStatus);
    }

    public void setData(List<CourseClassModel.DataBean.CourselistBean> data) {
        this.data = data;
        // A new list puts the highlight back on its first row, so an index from the previous list
        // is not carried over.
        selected = 0;
        notifyDataSetChanged();
    }

    public void setListner(ICChapterClickListner listner) {
        this.listner = listner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cchapter_title_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CourseClassModel.DataBean.CourselistBean bean = data.get(position);
        holder.name.setText(bean.getCourseName());
        holder.status.setText(bean.getCourseStatus() == 1 ? "已购" : "未购");
        boolean isSelected = position == selected;
        holder.itemView.setBackgroundResource(isSelected ? R.color.blue_pro : R.color.white);
        int color = holder.itemView.getResources().getColor(isSelected ? R.color.white : R.color.text_main);
        holder.name.setTextColor(color);
        holder.status.setTextColor(color);
        holder.itemView.setOnClickListener(v -> {
            // The position is read from the holder when the tap happens, not from the bound
            // position, because holders are rebound as rows change. The full refresh then repaints
            // both the old and the new selection.
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (listner != null) {
                listner.onClickListener(bean.getCourseName(), bean.getId(), bean.getCourseStatus());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is first called, shows no rows.
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        TextView status;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_cc_course_name);
            status = itemView.findViewById(R.id.tv_cc_course_status);
        }
    }
}
