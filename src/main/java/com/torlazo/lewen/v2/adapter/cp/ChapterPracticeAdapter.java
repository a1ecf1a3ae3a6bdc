/*
 * Shows a list of question sets, each with its done and total counts. setData replaces the whole
 * list and redraws it. A click opens the exam screen for that set through Navigation, with
 * getTimes divided by 60 as the time argument.
 */
package com.torlazo.lewen.v2.adapter.cp;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.model.QuestionCateModel;
import com.torlazo.lewen.utils.Navigation;

import java.util.ArrayList;
import java.util.List;

/**
 * Question sets with the user's progress; a row opens the practice of its set.
 */
public class ChapterPracticeAdapter extends RecyclerView.Adapter<ChapterPracticeAdapter.Holder> {
    /**
     * Forwarded unchanged to every exam screen opened from this list.
     */
    private final String typeName;
    private List<QuestionCateModel.DataBean> data = new ArrayList<>();

    /**
     * userId is not needed: the practice screen reads the stored one.
     */
    public ChapterPracticeAdapter(String userId, String typeName) {
        this.typeName = typeName;
    }

    public void setData(List<QuestionCateModel.DataBean> data) {
        // null becomes an empty list, so getItemCount and binding never see null. The list passed
        // in is kept by reference.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qb_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        QuestionCateModel.DataBean bean = data.get(position);
        holder.name.setText(bean.getName());
        // Shows progress as done/total: 12 of 40 answered shows "12/40".
        holder.info.setText(bean.getDoneCount() + "/" + bean.getCount());
        // bean is captured at each bind, so a recycled row always opens the set it currently
        // shows. getTimes uses integer division by 60: 1800 gives 30, 90 gives 1, and anything
        // under 60 gives 0. The final 0 is the type forwarded to the exam screen.
        holder.itemView.setOnClickListener(v -> Navigation.getInstance().startVExamActivity(v.getContext(),
                bean.getCategoryId(), bean.getCategorySubId(), bean.getTimes() / 60, typeName, 0));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name, info;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_qb_item_name);
            info = itemView.findViewById(R.id.tv_qb_item_info);
        }
    }
}
