/*
 * Builds the question-bank practice tab, which shows the selected category, a row to resume the
 * last exam, a chapter practice list, a daily check-in summary, study statistics and a banner.
 * Butterknife binds the views; initView sets up the list and click handlers and loads the banner
 * once. Each onResume reads the stored user id and "pro" category again and asks
 * ChapterPracticePresenter for the last problem, chapter data, day report and report. The
 * presenter answers through the IChapterPraView methods here, which fill the views. An empty
 * stored user id counts as not logged in, and some actions are blocked with a toast.
 */
package com.torlazo.lewen.v4;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.weltavia.olibs.avaview.DiscussionAvatarView;
import com.weltavia.olibs.bean.CagetoryPrice;
import com.weltavia.olibs.bean.DayBannerModel;
import com.weltavia.olibs.bean.DayHomeModel;
import com.weltavia.olibs.bean.IdentityBean;
import com.torlazo.lewen.R;
import com.torlazo.lewen.base.XFragment;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.QBReportModel;
import com.torlazo.lewen.model.QuestionCateModel;
import com.torlazo.lewen.model.bean.ProblemBean;
import com.torlazo.lewen.utils.Navigation;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.utils.StringUtils;
import com.torlazo.lewen.v2.adapter.cp.ChapterPracticeAdapter;
import com.torlazo.lewen.v2.presenter.ChapterPracticePresenter;
import com.torlazo.lewen.v2.view.IChapterPraView;
import com.torlazo.lewen.v4.ui.QbCollectActivity;
import com.torlazo.lewen.v4.ui.QbReportActivity;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HPraFragment extends XFragment<ChapterPracticePresenter> implements IChapterPraView {


    @BindView(R.id.tv_college_top_title)
    TextView tab;
    @BindView(R.id.tv_couse_title)
    TextView tvCouseTitle;
    @BindView(R.id.tv_cp)
    TextView cp;
    @BindView(R.id.ll_see_video)
    LinearLayout llSeeVideo;
    @BindView(R.id.rv_college_live)
    RecyclerView recyclerView;
    @BindView(R.id.daview)
    DiscussionAvatarView daview;
    @BindView(R.id.tv_hpra_call_days)
    TextView tvHpraCallDays;
    @BindView(R.id.tv_hpra_call_state)
    TextView tvHpraCallState;
    @BindView(R.id.tv_hpra_time)
    TextView tvHpraTime;
    @BindView(R.id.tv_hpra_had)
    TextView tvHpraHad;
    @BindView(R.id.tv_hpra_right)
    TextView tvHpraRight;
    @BindView(R.id.tv_day_degree)
    TextView tvDayDegree;
    @BindView(R.id.tv_day_pra)
    TextView tvDayPra;
    @BindView(R.id.tv_day_time)
    TextView tvDayTime;
    @BindView(R.id.tv_call_person)
    TextView tvCallPerson;
    @BindView(R.id.banner_hpra)
    Banner banner;
    @BindView(R.id.tv_hpra_title)
    TextView tvHpraTitle;
    @BindView(R.id.tv_sutent_one)
    TextView tvSutentOne;
    @BindView(R.id.tv_sutent_two)
    TextView tvSutentTwo;
    @BindView(R.id.tv_sutent_three)
    TextView tvSutentThree;

    Unbinder unbinder;

    private ChapterPracticeAdapter practiceAdapter;
    /**
     * Banner image URLs, cleared and rebuilt on each successful banner load.
     */
    private List<String> imgs = new ArrayList<>();

    /**
     * Request parameters, reused: each onResume clears and refills both maps before sending them.
     */
    private Map<String, String> map = new HashMap<>(), dayMap = new HashMap<>();
    @Override
    protected int getContentViewId() {
        return R.layout.tiku_fragment;
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The adapter is given the user id stored at the moment the view is built, plus the "章节"
        // type.
        practiceAdapter = new ChapterPracticeAdapter(SpUtils.getString(getContext(), "user_id", ""), "章节");
        recyclerView.setAdapter(practiceAdapter);

        tab.setOnClickListener(view -> {
            // No stored user id means not logged in, so a toast is shown and the category screen
            // is not opened.
            if (SpUtils.getString(getContext(), "user_id", "").equals("")) {
                Toast.makeText(mActivity, "请登录", Toast.LENGTH_SHORT).show();
                return;
            }
            Navigation.getInstance().startProfressionActivity(getActivity(),false);
        });

        tvDayPra.setOnClickListener(view -> {
            if (SpUtils.getString(getContext(), "user_id", "").equals("")) {
                Toast.makeText(mActivity, "请登录", Toast.LENGTH_SHORT).show();
                return;
            }
            toClass(getActivity(), DayClockInActivity.class);
        });

        // The banner loads once per view, while the other sections reload on every resume.
        loadBanner();
    }

    private void loadBanner(){
        // Sends the stored user id with the fixed arguments "1" and "lewen".
        addSubscription(apiStores().getDayBanner(SpUtils.getString(getContext(), "user_id", ""),"1","lewen"), new ApiCallback<DayBannerModel>() {
            @Override
            public void onSuccess(DayBannerModel model) {
                if (model.getStatus().equals("0")){
                    // Clearing first keeps a repeated load from doubling the images.
                    imgs.clear();
                    List<DayBannerModel.DataBean.ListBean> list = model.getData().getList();

                    for (int i=0;i<list.size();i++){
                        imgs.add(list.get(i).getImgUrl());
                    }

                    if(imgs != null && banner != null){
                        banner.setImages(imgs).setImageLoader(new GlideImageLoader()).start();
                    }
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
     * Loads banner images with Glide, with corners rounded to a radius of 10 and holder_cover
     * shown while loading and on error.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .apply(new RequestOptions()
                            .transforms(new RoundedCorners(10))
                            .placeholder(R.mipmap.holder_cover)
                            .error(R.mipmap.holder_cover))
                    .into(imageView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the stored category, or "全部" when none is stored.
        tab.setText(SpUtils.getString(getActivity(), "pro", "全部"));
        // Only a logged-in user asks for the last problem; otherwise the resume row is hidden.
        if (!StringUtils.isEmpty(SpUtils.getString(getActivity(), "user_id", ""))) {
            mPresenter.GetProblem(SpUtils.getString(getActivity(), "user_id", ""), SpUtils.getString(getActivity(), "pro", ""));
        } else {
            llSeeVideo.setVisibility(View.GONE);
        }
        map.clear();

        // The chapter request defaults the category to "全部", while GetProblem above defaults it to
        // "".
        map.put("courseTypeSubclassName", SpUtils.getString(getActivity(), "pro", "全部"));
        map.put("types", "章节");
        map.put("userId", SpUtils.getString(getActivity(), "user_id", ""));
        mPresenter.getChapterData(map);

        dayMap.clear();

        dayMap.put("userId", SpUtils.getString(getActivity(), "user_id", ""));
        mPresenter.getDayReport(dayMap);

        // The report is requested even when the user id is empty; the result lands in
        // onReportSuccess or onReportFailed.
        mPresenter.getReport(SpUtils.getString(getActivity(), "user_id", ""));
    }

    @Override
    public void GetProblemSuccess(ProblemBean model) {
        // The resume row is shown only when a model arrives and its categoryName is not empty; the
        // text shown is subCategoryName.
        if (model != null) {
            if (!StringUtils.isEmpty(model.categoryName)) {
                llSeeVideo.setVisibility(View.VISIBLE);
                tvCouseTitle.setText(model.subCategoryName);
                llSeeVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes (times - totalTime) / 60 as the third argument; for example times
                        // 3600 and totalTime 600 give 50.
                        Navigation.getInstance().startVExamActivity(mActivity, model.categoryId, model.categorySubId, (model.times - model.totalTime) / 60, "章节", 9);
                    }
                });
            } else {
                llSeeVideo.setVisibility(View.GONE);
            }

        } else {
            llSeeVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void isOpenSuccess(IdentityBean model) {

    }

    @Override
    public void isOpenError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onExamRootSuccess(List<QuestionCateModel.DataBean> beans) {
        // The title shows the list size, so 12 chapters read "章节练习(12)"; a null or empty list
        // gives "(0)" and hands the adapter null.
        if (beans != null && beans.size() > 0) {
            cp.setText("章节练习(" + beans.size() + ")");
            practiceAdapter.setData(beans);
        } else {
            cp.setText("章节练习(0)");
            practiceAdapter.setData(null);
        }
    }

    @Override
    public void onExamRootFailed() {

    }

    @Override
    public void GetPriceSuccess(CagetoryPrice model) {

    }

    @Override
    public void GetPriceError(String message) {

    }

    @Override
    public void GetProblemError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Butterknife binds this to eight ids. Only the zjmk, relive and subject entries check for
     * login first; the others navigate at once.
     */
    @OnClick({R.id.tv_college_relive, R.id.tv_college_subject, R.id.tv_college_netcourse, R.id.tv_college_cuoti, R.id.tv_college_recode, R.id.tv_college_collect, R.id.tv_college_report, R.id.tv_college_zjmk})
    void praClick(View view) {
        switch (view.getId()) {
            case R.id.tv_college_recode:
                // The practice record screen is opened with 1 here and with 0 for the cuoti entry
                // below.
                Navigation.getInstance().startPraRecodeActivity(getContext(), 1);
                break;
            case R.id.tv_college_zjmk:
                if (!StringUtils.isEmpty(SpUtils.getString(getActivity(), "user_id", ""))) {
                    Navigation.getInstance().startDayActivity(getContext(), "2");
                } else {
                    Toast.makeText(getContext(), "请登录后使用此功能", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_college_relive:
                if (!StringUtils.isEmpty(SpUtils.getString(getActivity(), "user_id", ""))) {
                    // The chapter practice screen takes "1" here and "2" for the subject entry.
                    Navigation.getInstance().startChapterPracticeActivity(getContext(), "1");
                } else {
                    Toast.makeText(getContext(), "请登录后使用此功能", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_college_subject:
                if (!StringUtils.isEmpty(SpUtils.getString(getActivity(), "user_id", ""))) {
                    Navigation.getInstance().startChapterPracticeActivity(getContext(), "2");
                } else {
                    Toast.makeText(getContext(), "请登录后使用此功能", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_college_collect:
                toClass(getContext(), QbCollectActivity.class);
                break;
            case R.id.tv_college_cuoti:
                Navigation.getInstance().startPraRecodeActivity(getContext(), 0);
                break;
            case R.id.tv_college_netcourse:
                toClass(getContext(), BoutiquePaperActivity.class);
                break;
            case R.id.tv_college_report:
                toClass(getContext(), QbReportActivity.class);
                break;
        }
    }


    @Override
    public void onDayReportSuccess(DayHomeModel.DataBean model) {
        // The number of consecutive check-in days, shown as text.
        tvHpraCallDays.setText(model.getContinuousCount() + "");
        tvCallPerson.setText(model.getUserCount() + "人成功打卡");
        List<String> list = model.getHeadImgList();
        // Avatars are set only for a non-empty list, so a null or empty list keeps whatever the
        // view already showed.
        if (list != null && list.size() > 0) {
            daview.initDatas(list);
        }
        List<DayHomeModel.DataBean.DayListBean> dayList = model.getDayList();
        if (dayList != null && dayList.size() > 0) {
            // Only the first dayList entry decides the state. When it is signed in, today's date
            // is added once to the comma-separated "call_date" value: "d1" becomes "d1,d2", and a
            // value that already contains today stays as it is.
            if (dayList.get(0).isIssignIn()) {
                tvHpraCallState.setText("已打卡");
                String call = SpUtils.getString(getContext(), "call_date", "");
                if (call.equals("")) {
                    SpUtils.put(getContext(), "call_date", StringUtils.getDate());
                }else{
                    // contains is a substring test on the whole stored string, not a match against
                    // each comma-separated entry.
                    if (!call.contains(StringUtils.getDate())){
                        SpUtils.put(getContext(), "call_date", call+","+StringUtils.getDate());
                    }
                }
            } else {
                tvHpraCallState.setText("未打卡");
            }
        } else {
            tvHpraCallState.setText("未打卡");
        }
    }

    @Override
    public void onReportSuccess(QBReportModel.DataBean model) {
        tvHpraTime.setText(model.getAvgTime() + "");
        tvHpraHad.setText(model.getTodayBank() + "");
        tvHpraRight.setText(model.getAccuracy() + "");
    }

    @Override
    public void onReportFailed() {
        tvHpraTime.setText("");
        tvHpraHad.setText("");
        tvHpraRight.setText("");
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected ChapterPracticePresenter createPresenter() {
        // The presenter gets this fragment as its view, so all of its results come back through
        // the callbacks above.
        return new ChapterPracticePresenter(this);
    }

}
