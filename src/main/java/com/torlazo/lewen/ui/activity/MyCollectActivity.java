/*
 * Shows the user's collects in two swipeable tabs, each backed by one CollectFragment that loads
 * its own data with the type code it is given. The pager adapter and the tab strip pair titles
 * with pages by position, so the two arrays must stay in the same order. No presenter is created.
 */
package com.torlazo.lewen.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.torlazo.lewen.R;
import com.torlazo.lewen.adapter.MyTabPagerAdapter;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.ui.fragment.CollectFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The user's collects in two tabs: courses (type 1) and goods (type 2).
 */
public class MyCollectActivity extends XActivity {

    @BindView(R.id.st_collect)
    SlidingTabLayout collect;
    @BindView(R.id.collect_vp)
    ViewPager viewPager;
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.tv_title_edit)
    TextView edit;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {
        title.setText("我的收藏");
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        String[] titles = {"课程", "商品"};
        // Position 0 is courses ("1") and position 1 is goods ("2"). Reordering this list without
        // the titles array would mislabel the tabs.
        List<Fragment> pages = Arrays.asList(CollectFragment.newInstance("1"), CollectFragment.newInstance("2"));
        viewPager.setAdapter(new MyTabPagerAdapter(getSupportFragmentManager(), titles, pages));
        collect.setViewPager(viewPager, titles);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
