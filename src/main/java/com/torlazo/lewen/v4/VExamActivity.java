/*
 * Runs a practice on one question set. initView asks the presenter for the set's questions,
 * onExamSuccess stores them together with an answer slot per question and the ids already
 * collected, and show redraws the current question from index, chosen and collected. Picking an
 * option locks that question and reveals whether it was right, with the answer and the analysis,
 * while prev and next only move index within the list. The collect button asks the server to
 * toggle the collection and mirrors the change in collected when the server replies with status
 * "0". handIn sends the answered questions with the seconds used and closes the screen when the
 * request finishes.
 */
package com.torlazo.lewen.v4;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CodeModel;
import com.torlazo.lewen.model.ExamModel;
import com.torlazo.lewen.model.bean.AnswerBean;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.v2.presenter.AnswerCardPresenter;
import com.torlazo.lewen.v2.view.IAnswerCardView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Practising a question set: one question at a time, each answer marked at once; handing in (or
 * leaving after answering some) sends the answers with the time used.
 */
public class VExamActivity extends XActivity<AnswerCardPresenter> implements IAnswerCardView {
    private TextView tvTitle, tvTime, tvIndex, tvQuestion, tvResult, tvCollect;
    private LinearLayout llOptions;
    /**
     * Empty until the set loads, so the prev and next buttons do nothing before then.
     */
    private List<ExamModel.QuestionBean> questions = new ArrayList<>();
    /**
     * The chosen option letter of each question, null while it is unanswered.
     */
    private String[] chosen = new String[0];
    /**
     * Ids of collected questions, filled from the loaded set and updated by collect, so the
     * collect label is drawn without an extra request.
     */
    private final Set<String> collected = new HashSet<>();
    private int index;
    /**
     * Set by the first handIn and never cleared, because the screen closes once that request
     * finishes. A second hand-in while the first is in flight, whether from the button or from
     * back, is ignored.
     */
    private boolean submitting;
    /**
     * Taken when the activity object is created, so the used time sent by handIn includes the time
     * spent loading the set.
     */
    private final long start = System.currentTimeMillis();
    private String userId;

    /**
     * time: the minutes left; typeName: the kind of question set, shown in the title. type is not
     * needed here.
     */
    public static Intent createIntent(Context context, String categoryId, String categorySubId, int time,
                                      String typeName, int type) {
        return new Intent(context, VExamActivity.class).putExtra("categoryId", categoryId)
                .putExtra("categorySubId", categorySubId).putExtra("time", time).putExtra("typeName", typeName);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_vexam;
    }

    @Override
    protected AnswerCardPresenter createPresenter() {
        return new AnswerCardPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title_name);
        tvTime = findViewById(R.id.tv_exam_time);
        tvIndex = findViewById(R.id.tv_exam_index);
        tvQuestion = findViewById(R.id.tv_exam_question);
        tvResult = findViewById(R.id.tv_exam_result);
        tvCollect = findViewById(R.id.tv_exam_collect);
        llOptions = findViewById(R.id.ll_exam_options);
        tvTitle.setText(getIntent().getStringExtra("typeName"));
        userId = SpUtils.getString(this, "user_id", "");
        // categoryId and categorySubId come from the intent, and the reply arrives in
        // onExamSuccess or onExamFailed.
        mvpPresenter.examData(getIntent().getStringExtra("categoryId"), getIntent().getStringExtra("categorySubId"), userId);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_title_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_exam_prev).setOnClickListener(v -> {
            if (index > 0) {
                index--;
                show();
            }
        });
        findViewById(R.id.tv_exam_next).setOnClickListener(v -> {
            // Stops at the last question; with no questions, size() - 1 is -1, so next does
            // nothing.
            if (index < questions.size() - 1) {
                index++;
                show();
            }
        });
        tvCollect.setOnClickListener(v -> collect());
        findViewById(R.id.tv_exam_submit).setOnClickListener(v -> handIn());
    }

    @Override
    public void onExamSuccess(ExamModel.DataBean data) {
        tvTitle.setText(getIntent().getStringExtra("typeName") + "-" + data.getName());
        // A screen opened without the time left (from the records) shows the set's whole time.
        int time = getIntent().getIntExtra("time", 0);
        // getTimes is divided by 60 to give minutes, so 5400 shows as 90 when the intent carries
        // no positive time.
        tvTime.setText("剩余时间：" + (time > 0 ? time : data.getTimes() / 60) + "分钟");
        // A set without questions keeps the empty list, which show reports as having no questions.
        if (data.getQuestions() != null) {
            questions = data.getQuestions();
        }
        // Sized after questions is settled, so chosen[i] always belongs to questions.get(i). Every
        // slot starts null, which means unanswered.
        chosen = new String[questions.size()];
        for (ExamModel.QuestionBean q : questions) {
            if (q.isCollected()) {
                collected.add(q.getId());
            }
        }
        // index is still 0 here, so the first question is shown.
        show();
    }

    @Override
    public void onExamFailed() {
        toastShow("题目加载失败");
    }

    private void show() {
        // Option buttons are rebuilt on every call, so each redraw reflects the current index and
        // whether that question is locked.
        llOptions.removeAllViews();
        if (questions.isEmpty()) {
            tvQuestion.setText("暂无题目");
            return;
        }
        ExamModel.QuestionBean q = questions.get(index);
        tvIndex.setText((index + 1) + "/" + questions.size());
        tvQuestion.setText(q.getTitle());
        tvCollect.setText(collected.contains(q.getId()) ? "已收藏" : "收藏");
        for (int i = 0; i < q.getOptions().size(); i++) {
            // Options come with their letters ("A. ..."); the answer is the letter.
            String letter = String.valueOf((char) ('A' + i));
            Button button = new Button(this);
            button.setText(q.getOptions().get(i));
            // Once a question has an answer, all its options are disabled, so the first pick is
            // final.
            button.setEnabled(chosen[index] == null);
            button.setOnClickListener(v -> {
                // index is read when the tap happens, but the buttons are rebuilt whenever index
                // changes, so it always refers to the question these buttons were built for.
                chosen[index] = letter;
                show();
            });
            llOptions.addView(button);
        }
        if (chosen[index] == null) {
            tvResult.setText("");
        } else {
            tvResult.setText((chosen[index].equals(q.getAnswer()) ? "回答正确" : "回答错误")
                    + "\n正确答案：" + q.getAnswer() + "\n解析：" + q.getAnalysis());
        }
    }

    private void collect() {
        if (questions.isEmpty()) {
            return;
        }
        // The id is captured now, so a reply that arrives after the user has moved on still
        // toggles the question that was tapped.
        String id = questions.get(index).getId();
        mvpPresenter.collect(userId, id, new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                toastShow(model.getMessage());
                if (model.getStatus().equals("0")) {
                    // Mirrors the server's toggle: an id that was collected is removed, and
                    // otherwise it is added.
                    if (!collected.remove(id)) {
                        collected.add(id);
                    }
                    show();
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the answers given so far and closes the screen when the server has answered.
     */
    private void handIn() {
        if (submitting) {
            return;
        }
        submitting = true;
        List<AnswerBean.Item> items = new ArrayList<>();
        // Unanswered questions are left out, so answering 3 of 20 questions sends 3 items.
        for (int i = 0; i < chosen.length; i++) {
            if (chosen[i] != null) {
                items.add(new AnswerBean.Item(questions.get(i).getId(), chosen[i]));
            }
        }
        AnswerBean bean = new AnswerBean();
        bean.setUserId(userId);
        bean.setCategoryId(getIntent().getStringExtra("categoryId"));
        bean.setCategorySubId(getIntent().getStringExtra("categorySubId"));
        // Whole seconds since start; for example, 125400 ms gives 125.
        bean.setUsedTime((int) ((System.currentTimeMillis() - start) / 1000));
        bean.setAnswers(items);
        mvpPresenter.submit(bean, new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                toastShow(model.getMessage());
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }

            @Override
            public void onFinish() {
                // Runs after either a success or a failure, so the screen closes whatever the
                // outcome.
                finish();
            }
        });
    }

    /**
     * Leaving after answering some questions hands in what was answered, so the practice can be
     * continued from the practice tab.
     */
    @Override
    public void onBackPressed() {
        // Back with no answer given leaves at once. With any answer it hands in instead, and
        // handIn closes the screen when the request is done.
        for (String answer : chosen) {
            if (answer != null) {
                handIn();
                return;
            }
        }
        super.onBackPressed();
    }
}
