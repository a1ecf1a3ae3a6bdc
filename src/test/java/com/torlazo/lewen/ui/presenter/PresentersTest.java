/*
 * Calls presenters directly, the way their screens do, and checks the callbacks each one makes.
 * Each view interface is replaced by a dynamic proxy that appends the callback name and first
 * argument to the shared calls list. The next method then waits for and consumes those entries one
 * at a time, oldest first. Because all proxies in a test write to that one list, every callback
 * must be consumed in the order it arrives, or the name check fails. Where a write gives no
 * awaited callback, the test polls a follow-up read until the change is visible.
 */
package com.torlazo.lewen.ui.presenter;

import com.torlazo.lewen.TestSupport;
import com.torlazo.lewen.model.AddressModel;
import com.torlazo.lewen.model.CollectModel;
import com.torlazo.lewen.model.CourseListModel;
import com.torlazo.lewen.model.FreeCoursePlayModel;
import com.torlazo.lewen.model.GoodsDesModel;
import com.torlazo.lewen.model.GoodsListModel;
import com.torlazo.lewen.model.LiveModel;
import com.torlazo.lewen.model.bean.AddCarrtBean;
import com.torlazo.lewen.model.bean.ApplyRefundBean;
import com.torlazo.lewen.model.bean.CollectBean;
import com.torlazo.lewen.model.bean.CourseListBean;
import com.torlazo.lewen.model.bean.SaveAddressBean;
import com.torlazo.lewen.model.bean.UploadGoodsBean;
import com.torlazo.lewen.ui.view.IAddressView;
import com.torlazo.lewen.ui.view.IApplyRefundView;
import com.torlazo.lewen.ui.view.ICodeView;
import com.torlazo.lewen.ui.view.ICollectView;
import com.torlazo.lewen.ui.view.ICollegeView;
import com.torlazo.lewen.ui.view.IFreeCourseView;
import com.torlazo.lewen.ui.view.IGoodsDataView;
import com.torlazo.lewen.ui.view.IGoodsDesView;
import com.torlazo.lewen.ui.view.ILiveCourseView;
import com.torlazo.lewen.ui.view.IcollegeCourseView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Presenters called as a screen would call them, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {
    /** Each callback a view received: its name and its first argument. */
    private final List<Object[]> calls = new ArrayList<>();

    /**
     * Returns an implementation of type that records every call and returns null. Any method
     * invoked through it must therefore return void or an object type, since a null return for a
     * primitive type throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        // Methods called with no arguments have null args, so they are recorded with a null first
        // argument.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
            return null;
        });
    }

    /**
     * Blocks through waitFor until a call has been recorded, then removes and returns the oldest
     * one.
     */
    private Object[] take() {
        TestSupport.waitFor(() -> !calls.isEmpty());
        return calls.remove(0);
    }

    /** Waits for the next callback and checks its name; returns its first argument. */
    @SuppressWarnings("unchecked")
    private <T> T next(String name) {
        Object[] call = take();
        assertEquals(name, call[0]);
        return (T) call[1];
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void addressIsSavedListedUpdatedAndDeleted() {
        // Both presenters report into the same calls list, so their callbacks interleave in
        // arrival order.
        AddAddressPresenter add = new AddAddressPresenter(view(ICodeView.class));
        AddressPresenter list = new AddressPresenter(view(IAddressView.class));
        SaveAddressBean bean = new SaveAddressBean();
        bean.setUserId("1");
        bean.setName("张三");
        bean.setPhone("13800000001");
        bean.setAddress("北京市海淀区");
        add.saveAddress(bean);
        next("onCodeSuccess");
        list.getAddressInfo("1", 1, true);
        // The first address in the list is the one just saved, because user 1 has no other address
        // here.
        AddressModel.DataBean saved = this.<AddressModel>next("onAddressSuccess").getData().get(0);
        assertEquals("北京市海淀区", saved.getAddress());

        bean.setId(saved.getId());
        bean.setAddress("上海市浦东新区");
        add.updateAddress(bean);
        next("onCodeSuccess");
        list.getAddressInfo("1", 1, false);
        assertEquals("上海市浦东新区", this.<AddressModel>next("onAddressSuccess").getData().get(0).getAddress());

        list.deleteAddress(saved.getId());
        // Deletion is confirmed by polling. Each attempt lists again and consumes one callback,
        // and polling stops once the listing fails with false as its argument.
        TestSupport.waitFor(() -> {
            list.getAddressInfo("1", 1, false);
            Object[] call = take();
            return call[0].equals("onAddressFailed") && call[1].equals(false);
        });

        // Id 999 matches no saved address, so the update must fail with a non-empty message.
        bean.setId("999");
        add.updateAddress(bean);
        assertTrue(!this.<String>next("onCodeFailed").isEmpty());
    }

    @Test
    public void refundShowsTheOrderedGoodsAndIsAppliedOnce() {
        ApplyRefundPresenter presenter = new ApplyRefundPresenter(view(IApplyRefundView.class));
        presenter.getGoodsDes("9001", "501");
        // The goods detail for order 9001 and goods 501 must carry that order id.
        GoodsDesModel.DataBean goods = next("onGoodsDesSuccess");
        assertEquals("9001", goods.getOrderId());
        ApplyRefundBean bean = new ApplyRefundBean();
        bean.setOrderId("9001");
        bean.setGoodsId("501");
        bean.setUserId("1");
        bean.setReason("不想要了");
        presenter.applyRefund(bean);
        next("onRefundSuccess");
        // A second refund on the same order and goods is refused with the already-applied message.
        // The goods then report refund status "1".
        presenter.applyRefund(bean);
        assertEquals("已申请退款", next("onRefundFailed"));
        presenter.getGoodsDes("9001", "501");
        assertEquals("1", this.<GoodsDesModel.DataBean>next("onGoodsDesSuccess").getRefundStatus());
        // Ids "0" and "0" match no order, so the detail call fails.
        presenter.getGoodsDes("0", "0");
        next("onGoodsDesFailed");
    }

    @Test
    public void goodsAreCollectedListedRemovedAndAddedToTheCart() {
        GoodsDetailPresenter detail = new GoodsDetailPresenter(view(IGoodsDesView.class));
        CollectPresenter collects = new CollectPresenter(view(ICollectView.class));
        CollectBean collect = new CollectBean();
        collect.setUserId("1");
        collect.setCommodityId("501");
        collect.setType("2");
        detail.addCollect(collect);
        Map<String, String> map = new HashMap<>();
        map.put("userId", "1");
        map.put("type", "2");
        map.put("page", "1");
        // No callback is awaited for addCollect, so the list is fetched again on each poll until
        // it holds only goods 501.
        TestSupport.waitFor(() -> {
            collects.getCollectData(map, false);
            List<CollectModel.DataBean> list = next("onCollectSuccess");
            return list.size() == 1 && "501".equals(list.get(0).getCommodityId());
        });
        // Removes goods 501 for user 1, then polls the list until it is empty.
        detail.removeCollect("", "501", "1");
        TestSupport.waitFor(() -> {
            collects.getCollectData(map, true);
            return this.<List<?>>next("onCollectSuccess").isEmpty();
        });

        AddCarrtBean cart = new AddCarrtBean();
        cart.setUserId("1");
        cart.setGoodsId("502");
        cart.setCount(2);
        detail.addCart(cart);
        next("onAddCartSuccess");
        detail.getGoodsDes("502", "1");
        // The cart count of 2 is the count set on the cart bean above.
        assertEquals(2, this.<GoodsDesModel.DataBean>next("onGoodsDesSuccess").getCartCount());
        // Goods id "000" is unknown, so both the detail request and the cart add must fail.
        detail.getGoodsDes("000", "1");
        next("onGoodsDesFailed");
        cart.setGoodsId("000");
        detail.addCart(cart);
        next("onAddCartFailed");
    }

    @Test
    public void goodsAreListedByStatusAndTakenOff() {
        GoodsDataPresenter presenter = new GoodsDataPresenter(view(IGoodsDataView.class));
        Map<String, String> onSale = new HashMap<>();
        onSale.put("status", "1");
        presenter.getGoodsList(onSale);
        // Two goods are on sale with status "1" before any change is made.
        assertEquals(2, this.<List<GoodsListModel.DataBean>>next("onGoodsListSuccess").size());
        UploadGoodsBean bean = new UploadGoodsBean();
        bean.setId("501");
        bean.setUserId("1");
        bean.setStatus(0);
        // Taking goods 501 down with status 0 must hand the "down" tag back to the view.
        // Afterwards the on-sale list starts with 502.
        presenter.updateGoods(bean, "down");
        assertEquals("down", next("onGoodsUplaodSuccess"));
        presenter.getGoodsList(onSale);
        assertEquals("502", this.<List<GoodsListModel.DataBean>>next("onGoodsListSuccess").get(0).getId());
        bean.setId("000");
        presenter.updateGoods(bean, "down");
        next("onGoodsUploadFailed");
    }

    @Test
    public void courseTypesAndTheirClassesAreListed() {
        CollegeCoursePresenter presenter = new CollegeCoursePresenter(view(IcollegeCourseView.class));
        presenter.getCourseTypeList();
        // The course types arrive first, two of them. Type "2" then lists exactly one class, id
        // "201".
        assertEquals(2, this.<List<?>>next("onCourseTypeSuccess").size());
        CourseListBean bean = new CourseListBean();
        bean.setTypeId("2");
        bean.setPage(1);
        presenter.getCourseList(bean);
        List<CourseListModel.DataBean> classes = next("onCourseListSuccess");
        assertEquals("201", classes.get(0).getId());
        assertEquals(1, classes.size());
    }

    @Test
    public void freeSectionsPlayAndUnknownOnesFail() {
        FreeCoursePresenter presenter = new FreeCoursePresenter(view(IFreeCourseView.class));
        presenter.getFreeList(new CourseListBean(), true);
        // A default CourseListBean yields three free sections.
        assertEquals(3, this.<List<?>>next("onFreeCourseSuccess").size());
        presenter.getFreePlayID("1111", "11");
        // Section 1111 resolves to an mp4 path, and an unknown section fails with an empty
        // message.
        assertTrue(this.<FreeCoursePlayModel.DataBean>next("onPlaySuccess").getVideoId().endsWith("/video/1111_0.mp4"));
        presenter.getFreePlayID("0", "0");
        assertEquals("", next("onPlayFailed"));
    }

    @Test
    public void unreachableServerReachesTheView() {
        // With the server stopped, every presenter must still report its failure callback. The
        // refund callback carries the network-failure text.
        TestSupport.stopServer();
        new ApplyRefundPresenter(view(IApplyRefundView.class)).applyRefund(new ApplyRefundBean());
        assertEquals("网络连接失败", next("onRefundFailed"));
        new CollectPresenter(view(ICollectView.class)).getCollectData(new HashMap<>(), true);
        next("onCollectFailed");
        new LivePresenter(view(ILiveCourseView.class)).getLiveList(new HashMap<>());
        next("onLiveListFailed");
    }

    @Test
    public void livesAreListedAndAppointedOnce() {
        LivePresenter lives = new LivePresenter(view(ILiveCourseView.class));
        Map<String, String> map = new HashMap<>();
        map.put("typeId", "1");
        lives.getLiveList(map);
        List<LiveModel.DataBean> list = next("onLiveListSuccess");
        assertEquals("1", list.get(0).getId());
        assertEquals(1, list.size());
        CollagePresenter college = new CollagePresenter(view(ICollegeView.class));
        college.appointLive("1", "2");
        // Appointing the same live twice must answer "0" the first time and "1" the second time.
        assertEquals("0", next("onAppointSuccess"));
        college.appointLive("1", "2");
        assertEquals("1", next("onAppointSuccess"));
    }
}
