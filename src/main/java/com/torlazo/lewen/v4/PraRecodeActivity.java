/*
 * Shows one of the user's histories as a list, chosen by the int "type" extra: 1 gives the
 * practice sets handed in, and any other value gives the wrong answers. On every resume, load asks
 * the presenter for the list, and the presenter reports back through onHistorySuccess or
 * onHistoryFailed; a failure is drawn as an empty list. The inner adapter reads the activity's
 * type to decide how each row is drawn, and only practice-set rows get a click listener, which
 * reopens the set in VExamActivity. load, userId and tvTitle are protected so a subclass can
 * change the source and the title.
 */
package com.torlazo.lewen.v4;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.model.HistoryModel;
import com.torlazo.lewen.utils.Navigation;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.v2.presenter.HistoryPresenter;
import com.torlazo.lewen.v2.view.IHistoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * type 1: the practices handed in, a tap practises the set again; type 0: the questions answered
 * wrong.
 */
public class PraRecodeActivity extends XActivity<HistoryPresenter> implements IHistoryView {
    private int type;
    protected String userId;
    protected TextView tvTitle;
    private TextView tvEmpty;
    private final RecodeAdapter adapter = new RecodeAdapter();

    public static Intent createIntent(Context context, int type) {
        return new Intent(context, PraRecodeActivity.class).putExtra("type", type);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qb_list;
    }

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter(this);
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        // Falls back to an empty string when no user id is stored, and that value is passed to the
        // presenter as is.
        userId = SpUtils.getString(this, "user_id", "");
        tvTitle = findViewById(R.id.tv_title_name);
        tvTitle.setText(type == 1 ? "做题记录" : "错题本");
        tvEmpty = findViewById(R.id.tv_qb_empty);
        RecyclerView rv = findViewById(R.id.rv_qb_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list when the user comes back from a practice
        // opened from it.
        load();
    }

    protected void load() {
        mvpPresenter.history(userId, type);
    }

    @Override
    public void onHistorySuccess(List<HistoryModel.DataBean> dataBeans) {
        adapter.data = dataBeans;
        adapter.notifyDataSetChanged();
        // dataBeans must not be null; onHistoryFailed passes an empty list so that the empty label
        // shows.
        tvEmpty.setVisibility(dataBeans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHistoryFailed() {
        onHistorySuccess(new ArrayList<>());
    }

    private class RecodeAdapter extends RecyclerView.Adapter<RecodeAdapter.Holder> {
        /**
         * Starts as an empty list rather than null, so getItemCount works before the first load.
         */
        private List<HistoryModel.DataBean> data = new ArrayList<>();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qb_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            HistoryModel.DataBean bean = data.get(position);
            // type is set once in initView, so every row of this screen takes the same branch, and
            // a recycled holder does not carry a click listener from the other branch.
            if (type == 1) {
                holder.name.setText(bean.getName());
                // For a set with 8 right out of 10, done in 95 seconds, this reads right 8/10,
                // time used 95 seconds, followed by the date.
                holder.info.setText("正确" + bean.getRightCount() + "/" + bean.getTotal() + "  用时"
                        + bean.getUsedTime() + "秒  " + bean.getDate());
                // Reopens the same category and subcategory with time 0, so VExamActivity shows
                // the set's full time instead of a time left.
                holder.itemView.setOnClickListener(v -> Navigation.getInstance().startVExamActivity(mActivity,
                        bean.getCategoryId(), bean.getCategorySubId(), 0, "做题记录", 0));
            } else {
                // Collected questions come without the user's answer.
                holder.name.setText(bean.getTitle());
                // A null getMyAnswer drops the my-answer part, so the row shows only the correct
                // answer.
                holder.info.setText((bean.getMyAnswer() == null ? "" : "我的答案：" + bean.getMyAnswer() + "  ")
                        + "正确答案：" + bean.getAnswer());
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView name, info;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_qb_item_name);
                info = itemView.findViewById(R.id.tv_qb_item_info);
            }
        }
    }
}
