/*
 * Checks the collection screen end to end. A course is added to user 1's collection through the
 * API first. The screen is then opened from the home screen's collection entry, and the course tab
 * must list that course while the goods tab shows its empty text. The server and the login must
 * both be set up before any activity is built, because each screen loads its lists from that
 * server.
 */
package com.torlazo.lewen.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.TestSupport;
import com.torlazo.lewen.http.ApiClient;
import com.torlazo.lewen.http.ApiStores;
import com.torlazo.lewen.model.bean.CollectBean;
import com.torlazo.lewen.v2.VHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.torlazo.lewen.v2.CollegeTest.tap;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void tabsListCollectedCoursesAndGoods() {
        TestSupport.login("1", "护士");
        CollectBean bean = new CollectBean();
        bean.setUserId("1");
        bean.setCommodityId("101");
        bean.setType("1");
        // The item is added with type "1", which the course tab is expected to list. Status "0"
        // means the server accepted it, and blockingFirst makes sure it exists before the screen
        // queries.
        assertEquals("0", ApiClient.retrofit().create(ApiStores.class).addCollect(bean).blockingFirst().getStatus());
        VHomeActivity home = Robolectric.setupActivity(VHomeActivity.class);
        Intent intent = tap(home, home.findViewById(R.id.tv_user_collect));
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class, intent).setup().get();
        // The tab strip's first child holds one TextView per tab, in tab order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) collect.findViewById(R.id.st_collect)).getChildAt(0);
        assertEquals("课程", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("商品", ((TextView) tabs.getChildAt(1)).getText().toString());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) collect.findViewById(R.id.collect_vp)).getAdapter();
        // Both pages load asynchronously, so the test polls until each fragment has a view, the
        // course list holds two children, and the goods page, which has nothing collected, shows
        // its empty text.
        TestSupport.waitFor(() -> pages.getItem(0).getView() != null && pages.getItem(1).getView() != null
                && ((ViewGroup) pages.getItem(0).getView().findViewById(R.id.ll_collect)).getChildCount() == 2
                && pages.getItem(1).getView().findViewById(R.id.tv_collect_empty).getVisibility() == View.VISIBLE);
        // The collected course is expected at child index 1 of the list.
        View row = ((ViewGroup) pages.getItem(0).getView().findViewById(R.id.ll_collect)).getChildAt(1);
        assertEquals("护士资格精讲班", ((TextView) row.findViewById(R.id.tv_collect_name)).getText().toString());
    }
}
