/*
 * Receives the chosen course list, grade and class id as intent extras written by createIntent,
 * renders each course as a name with a two-decimal discount price, and sums those prices into the
 * total. On submit it joins the course ids with commas and calls createOrder with the stored user
 * id; a "0" status with data opens payment and closes this screen, anything else shows the
 * server's message.
 */
package com.torlazo.lewen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CourseClassModel;
import com.torlazo.lewen.model.OrderModel;
import com.torlazo.lewen.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the chosen courses of a class and their total, and creates the order that
 * OidPayActivity then pays.
 */
public class CoursePayActivity extends XActivity {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.tv_pay_courses)
    TextView courses;
    @BindView(R.id.tv_pay_total)
    TextView total;

    /**
     * Set once in initView from the LIST extra; submit walks it again for the ids, so the order
     * holds exactly the courses that were shown.
     */
    private List<CourseClassModel.DataBean.CourselistBean> list;
    private String grade;
    private String classId;

    /**
     * price is not used: the total is the sum of the chosen courses' discount prices.
     */
    public static Intent createIntent(Context context, double price, List<CourseClassModel.DataBean.CourselistBean> list,
                                      String grade, String classId) {
        Intent intent = new Intent(context, CoursePayActivity.class);
        // Copied into an ArrayList, which is Serializable, so it can go into the extra; its
        // elements must be Serializable as well for the extra to be written.
        intent.putExtra("LIST", new ArrayList<>(list));
        intent.putExtra("GRADE", grade);
        intent.putExtra("CLASS_ID", classId);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_pay;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        title.setText("确认订单");
        findViewById(R.id.iv_title_back).setOnClickListener(view -> finish());
        Intent intent = getIntent();
        // Unchecked cast back from the Serializable extra; this screen must be started through
        // createIntent, since without the LIST extra this is null and the loop below cannot run.
        list = (List<CourseClassModel.DataBean.CourselistBean>) intent.getSerializableExtra("LIST");
        grade = intent.getStringExtra("GRADE");
        classId = intent.getStringExtra("CLASS_ID");
        // For discount prices 99.5 and 20 the loop writes the lines "A  ¥99.50" and "B  ¥20.00"
        // and sums to 119.5, shown as 119.50.
        double sum = 0;
        StringBuilder names = new StringBuilder();
        for (CourseClassModel.DataBean.CourselistBean course : list) {
            sum += course.getDiscountPrice();
            names.append(course.getCourseName()).append("  ¥")
                    .append(String.format("%.2f", course.getDiscountPrice())).append('\n');
        }
        // trim drops the newline left after the last course.
        courses.setText(names.toString().trim());
        // String.format without a locale uses the device's default, so the decimal mark follows
        // the device setting.
        total.setText(String.format("%.2f", sum));
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the order request goes straight through apiStores().
        return null;
    }

    @OnClick(R.id.tv_pay_submit)
    void submit() {
        List<String> ids = new ArrayList<>();
        for (CourseClassModel.DataBean.CourselistBean course : list) {
            ids.add(course.getId());
        }
        // Ids are joined in list order, so ids 3 and 7 become "3,7"; with no stored user id an
        // empty string is sent.
        addSubscription(apiStores().createOrder(SpUtils.getString(this, "user_id", ""), classId,
                TextUtils.join(",", ids), grade), new ApiCallback<OrderModel>() {
            @Override
            public void onSuccess(OrderModel model) {
                // Both checks are needed: a "0" status with null data would leave no order to pay,
                // so it falls through to the message instead.
                if ("0".equals(model.getStatus()) && model.getData() != null) {
                    OrderModel.DataBean order = model.getData();
                    startActivity(OidPayActivity.createIntent(CoursePayActivity.this, order.getOid(),
                            order.getTotal(), order.getOrderNo()));
                    // finish removes this screen, so going back from payment skips the
                    // confirmation form.
                    finish();
                } else {
                    toastShow(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }

            // Nothing to undo here, as this request shows no progress dialog.
            @Override
            public void onFinish() {
            }
        });
    }
}
