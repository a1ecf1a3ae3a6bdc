/*
 * Shows a ranking screen with a header for the signed-in user's own rank, exercise count and
 * avatar, above a paged list of ranked users. initView binds the views, reads the stored user id,
 * asks for the user's summary, sets up the list with a load-more footer and fetches the first
 * page. Each page that comes back is appended to the adapter, so the list grows page by page. The
 * page field is shared between the load-more listener and the list callback, which move it forward
 * and back.
 */
package com.torlazo.lewen.v4;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.weltavia.olibs.bean.RankListModel;
import com.weltavia.olibs.bean.RankUserModel;
import com.torlazo.lewen.R;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.utils.SpUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

//每日排行
public class DayRankActivity extends XActivity{
    private FrameLayout ivTitleBack;
    private TextView tvTitleName,tvDayRankOwn,tvDayRankCount;
    private SwipeMenuRecyclerView rankRv;
    private MyRankListAdapter adapter;
    private ImageView icon;
    private String userId;
    /**
     * The 1-based number of the last page asked for. With pages 1 and 2 shown it is 2; load-more
     * makes it 3, and a failure sets it back to 2.
     */
    private int page=1;

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter, so every request goes through addSubscription and apiStores
        // directly.
        return null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_day_rank;
    }

    @Override
    protected void initView() {
        ivTitleBack = findViewById(R.id.iv_title_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tvDayRankOwn = findViewById(R.id.tv_day_rank_own);
        tvDayRankCount = findViewById(R.id.tv_day_rank_count);
        icon = findViewById(R.id.iv_day_rank_icon);
        rankRv = findViewById(R.id.rank_rv);

        tvTitleName.setText("排行榜");

        // An empty string is the default when nothing is stored, and that value is sent as it is
        // to getUser.
        userId = SpUtils.getString(this, "user_id", "");

        userRank();
        //加载排行榜列表
        rankRv.setLayoutManager(new LinearLayoutManager(this));
        // Adds the swipe library's default footer, which calls the listener below when the user
        // scrolls to the end.
        rankRv.useDefaultLoadMore();
        rankRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rankRv.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; a failed request steps it back.
                page+=1;
                loadRankList();
            }
        });
        adapter = new MyRankListAdapter();
        rankRv.setAdapter(adapter);

        // Fetches page 1; load-more can only fire after this call reports that more may follow.
        loadRankList();
    }

    @Override
    public void initListener() {
        super.initListener();
        ivTitleBack.setOnClickListener(view -> finish());
    }

    /**
     * Fetches the current page and appends it to the list. A failed page leaves the list unchanged.
     */
    private void loadRankList(){
        addSubscription(apiStores().getRankList(page, "lewen"), new ApiCallback<RankListModel>() {
            @Override
            public void onSuccess(RankListModel model) {
                // Only status "0" is applied; any other status leaves both the list and the footer
                // as they are.
                if (model.getStatus().equals("0")){
                    adapter.setData(model.getData());
                    // The list only asks for more after it is told that more may follow.
                    rankRv.loadMoreFinish(false, !model.getData().isEmpty());
                }
            }

            @Override
            public void onFailure(String msg) {
                // The page is stepped back and the list may ask again, so the next load-more
                // retries the page that failed.
                page-=1;
                rankRv.loadMoreFinish(false, true);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void userRank(){
        addSubscription(apiStores().getUser(userId, "lewen"), new ApiCallback<RankUserModel>() {
            @Override
            public void onSuccess(RankUserModel model) {
                if (model.getStatus().equals("0")){
                    // Both numbers become text by concatenating with an empty string.
                    tvDayRankOwn.setText(model.getData().getRankCount()+"");
                    tvDayRankCount.setText(model.getData().getExerciseCount()+"");
                    // Glide is tied to this activity, and the avatar is cropped to a circle before
                    // it is shown in the header.
                    Glide.with(DayRankActivity.this)
                            .load(model.getData().getHeadImg())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(icon);
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Keeps the rows of every page loaded so far, in the order the server sent them, so a row's
     * position is its rank.
     */
    private class MyRankListAdapter extends RecyclerView.Adapter<MyRankListAdapter.MyRankViewHolder>{
        private List<RankListModel.DataBean> data = new ArrayList<>();

        @NonNull
        @Override
        public MyRankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyRankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.day_rank_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyRankViewHolder viewHolder, final int position) {
            // With no rows getItemCount is 0, so this guard only matters if a bind comes before
            // data arrives.
            if (data.size()==0){
                return;
            }
            RankListModel.DataBean bean = data.get(position);
            viewHolder.tvUserRankName.setText(bean.getNickname());
            viewHolder.tvUserRankCount.setText(bean.getExerciseCount()+"");
            Glide.with(DayRankActivity.this)
                    .load(bean.getHeadimg())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(viewHolder.ivUserRankIcon);

            // The first three positions get a medal; every other position clears it, as a
            // recycled row may still hold one.
            switch (position){
                case 0:
                    viewHolder.ivBg.setImageResource(R.mipmap.rank11);
                    break;
                case 1:
                    viewHolder.ivBg.setImageResource(R.mipmap.rank22);
                    break;
                case 2:
                    viewHolder.ivBg.setImageResource(R.mipmap.rank33);
                    break;
                default:
                    viewHolder.ivBg.setImageDrawable(null);
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Appends instead of replacing, so page 2 lands after page 1, and then every visible row
         * is redrawn.
         */
        public void setData(List<RankListModel.DataBean> data){
            this.data.addAll(data);
            notifyDataSetChanged();
        }

        public class MyRankViewHolder extends RecyclerView.ViewHolder{

            private ImageView ivUserRankIcon,ivBg;
            private TextView tvUserRankPosition,tvUserRankName,tvUserRankCount;
            public MyRankViewHolder(@NonNull View itemView) {
                super(itemView);

                ivUserRankIcon = itemView.findViewById(R.id.iv_user_rank_icon);
                tvUserRankPosition = itemView.findViewById(R.id.tv_user_rank_position);
                tvUserRankName = itemView.findViewById(R.id.tv_user_rank_name);
                tvUserRankCount = itemView.findViewById(R.id.tv_user_rank_count);
                ivBg=itemView.findViewById(R.id.iv_rank_bg);
            }
        }
    }
}
