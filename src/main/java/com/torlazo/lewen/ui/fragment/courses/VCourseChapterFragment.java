/*
 * Shows a course package's courses, the chapters of the chosen course and, on demand, each
 * chapter's sections, and lets the user pick a section to play. The course list comes from the
 * arguments; clicking a course calls getChapter, clicking a chapter calls getChildData, and each
 * stores its network result in the inner adapter. Sections live in chidData, keyed by chapter
 * position, and that same map object is handed to the adapter, so both read the same entries.
 * Picking a section posts a VideoModel on EventBus, and incoming DrmNextModel events move the
 * highlighted section.
 */
package com.torlazo.lewen.ui.fragment.courses;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.weltavia.olibs.bean.DrmNextModel;
import com.weltavia.olibs.bean.SeactionModel;
import com.torlazo.lewen.R;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.base.XFragment;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CourseChapterListModel;
import com.torlazo.lewen.model.CourseClassModel;
import com.torlazo.lewen.model.VideoModel;
import com.torlazo.lewen.utils.AppUtils;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.v4.MyCChapterTitleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VCourseChapterFragment extends XFragment {
    @BindView(R.id.rv_cc_content)
    ExpandableListView contents;
    @BindView(R.id.rv_cc_title)
    RecyclerView titles;
    @BindView(R.id.tv_empty)
    TextView empty;
    @BindView(R.id.tv_cc_title)
    TextView titleContent;
    /**
     * Courses from the CLASSDATA argument; the first one is loaded when the view is set up.
     */
    private List<CourseClassModel.DataBean.CourselistBean> courselist;
    private MyCChapterTitleAdapter titleAdapter;
    private MyContentExpandAdapter contentAdapter;
    private String userId;
    /**
     * Name of the course whose chapters were last requested, set at request time and used in the
     * now-playing header.
     */
    private String courseRoot;
    private String playingName;
    /**
     * Chapter position last clicked; getChildData copies it into a local before its request goes
     * out.
     */
    private int mClickIndex = 0;
    /**
     * mCourseStatusTemp follows the course last clicked in the list, and mCourseStatus takes its
     * value only when a section is clicked; a value of 0 blocks playback with a buy-the-course
     * toast.
     */
    private int mCourseStatus = 0;
    private int mCourseStatusTemp = 0;
    /**
     * Sections per chapter position, filled one chapter at a time by getChildData and emptied
     * whenever a new chapter list arrives.
     */
    private Map<Integer, List<SeactionModel.DataBean>> chidData = new HashMap<>();
    /**
     * Once true, getChapter stops overwriting the header with the course name and chapter count.
     */
    private boolean isPlay = false;

    /**
     * initView reads CLASSDATA and calls getCourselist on it, so classData must not be null; a
     * null or empty VNAME leaves the default header.
     */
    public static VCourseChapterFragment newInstance(CourseClassModel.DataBean classData, String name) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CLASSDATA", classData);
        bundle.putString("VNAME", name);
        VCourseChapterFragment fragment = new VCourseChapterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.vcourse_chapter_fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // Registered here and again in onResume only when not already registered, since EventBus
        // rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        titles.setLayoutManager(new LinearLayoutManager(getContext()));
        titles.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        titleAdapter = new MyCChapterTitleAdapter();
        titles.setAdapter(titleAdapter);
        userId = SpUtils.getString(mActivity, "user_id", "");
        CourseClassModel.DataBean classData = (CourseClassModel.DataBean) getArguments().getSerializable("CLASSDATA");
        playingName = getArguments().getString("VNAME");
        courselist = classData.getCourselist();

        // A non-empty name means a video is already playing, so the header shows it and chapter
        // loads leave the header alone.
        if (!TextUtils.isEmpty(playingName)) {
            titleContent.setText("正在播放：" + playingName);
            isPlay = true;
        }

        // With no courses only the empty notice shows; no content adapter or list listeners are
        // set up.
        if (courselist != null && courselist.size() > 0) {
            empty.setVisibility(View.GONE);
            titleAdapter.setData(courselist);
            contentAdapter = new MyContentExpandAdapter(getContext());
            contents.setAdapter(contentAdapter);
            titleAdapter.setListner(new MyCChapterTitleAdapter.ICChapterClickListner() {

                @Override
                public void onClickListener(String courseName, String courseId, int courseStatus) {
                    // The clicked course's status is only recorded here; it takes effect on the
                    // next section click.
                    mCourseStatusTemp = courseStatus;
                    getChapter(courseName, courseId, false);
                }
            });
            //根据第一个完成数据加载
            getChapter(courselist.get(0).getCourseName(), courselist.get(0).getId(), true);
            // Both status fields start from the first course, the one loaded above.
            mCourseStatusTemp = courselist.get(0).getCourseStatus();
            mCourseStatus = courselist.get(0).getCourseStatus();
            contents.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Returning true below consumes the click, so the list never expands a group
                    // by itself: collapsing happens at once, but expanding waits until
                    // getChildData has stored the sections and calls expandGroup.
                    if (contents.isGroupExpanded(groupPosition))
                        contents.collapseGroup(groupPosition);
                    else {

                        // getGroup returns null before any chapter list has been set, in which
                        // case nothing is fetched.
                        CourseChapterListModel.DataBean chapter = (CourseChapterListModel.DataBean) contentAdapter.getGroup(groupPosition);
                        if (chapter != null) {
                            // getChildData keeps it for its own response.
                            mClickIndex = groupPosition;
                            getChildData(chapter);
                        }
                    }
                    return true;
                }
            });
            contents.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Returning false leaves child clicks unhandled here; section clicks are
                    // handled by the listener set on each row in getChildView.
                    return false;
                }
            });
        } else {
            empty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requests the chapter list for courseId with a freshly read user id; on status "0" with at
     * least one chapter it replaces the adapter's chapters, otherwise it only shows a toast and
     * the previous chapters stay.
     */
    private void getChapter(final String courseName, String courseId, final boolean isInitial) {
        courseRoot = courseName;
        addSubscription(apiStores().courseChapterList(courseId, SpUtils.getString(mActivity, "user_id", ""), 1), new ApiCallback<CourseChapterListModel>() {

            @Override
            public void onSuccess(CourseChapterListModel model) {
                if (model.getStatus().equals("0") && model.getData() != null && model.getData().size() > 0) {
                    if (!isPlay) {
                        // For example a course named Math with 5 chapters shows Math, then 共5章 on
                        // the next line.
                        titleContent.setText(courseName + "\n共" + model.getData().size() + "章");
                    }


                    // Groups 0 to the new chapter count minus one are collapsed before the data is
                    // swapped.
                    for (int i = 0; i < model.getData().size(); i++) {
                        contents.collapseGroup(i);
                    }
                    // Cleared only now, while no open group still shows the previous course's
                    // sections, so they are not shown under the new course's chapter positions.
                    chidData.clear();

                    // The emptied map goes in as the child data, and setData also resets the
                    // highlighted section to none.
                    contentAdapter.setData(model.getData(), chidData);
                } else {
                    Toast.makeText(getContext(), "当前目录下暂无内容", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //根据大类id获取子数据
    private void getChildData(CourseChapterListModel.DataBean data) {
        // Taken as a final local at request time: if the user clicks chapter 2 and then chapter 4
        // before chapter 2's sections arrive, chapter 2's response is still stored under key 2 and
        // expands group 2.
        final int index = mClickIndex;
        addSubscription(apiStores().courseSectionList(data.getId(), userId, 1), new ApiCallback<SeactionModel>() {

            @Override
            public void onSuccess(SeactionModel model) {
                if (model.getStatus().equals("0") && model.getData() != null && model.getData().size() > 0) {

                    // put replaces any earlier list for this chapter, so reopening a chapter
                    // fetches and stores its sections again.
                    chidData.put(index, model.getData());
                    contentAdapter.setChildData(chidData);
                    // Expanded only after the entry exists, since getChildrenCount and
                    // getChildView read chidData for this position.
                    contents.expandGroup(index, true);
                } else {

                    Toast.makeText(getContext(), "当前章下暂无内容", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void attachView() {

    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Row holder shared by group and section rows; group rows fill textView, textViewCount and
     * rootstate, section rows fill textViewChild, tvSchedule, line and seactionRoot.
     */
    static class ViewChild {
        TextView textView;
        TextView textViewChild;
        TextView tvSchedule;
        TextView textViewCount;
        LinearLayout seactionRoot;
        View line;
        ImageView rootstate;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the conditional register in onResume; while paused, play-next events are not
        // received.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again after onPause, so play-next events keep moving the selection.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Moves the highlight to the section index carried by the event within the currently selected
     * chapter; a position of -1 leaves it unchanged.
     */
    @Subscribe
    public void changePlay(DrmNextModel model) {
        if (model.getPosition() != -1) {

            contentAdapter.setSelectChild(model.getPosition());
        }
    }

    public class MyContentExpandAdapter extends BaseExpandableListAdapter {
        private LayoutInflater mInflater;
        /**
         * -1 means no section is highlighted; a row is highlighted only when both its chapter and
         * section positions match.
         */
        private int selectGroup = -1;
        private int selectChild = -1;
        //大类数据
        private ArrayList<CourseChapterListModel.DataBean> rootData;
        //小类数据
        private Map<Integer, List<SeactionModel.DataBean>> chidData;

        public MyContentExpandAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            return rootData != null ? rootData.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Reads the list stored for this chapter; groups are expanded only after getChildData
            // has stored one.
            return chidData != null ? chidData.get(groupPosition).size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return rootData != null ? rootData.get(groupPosition) : null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return chidData != null ? chidData.get(groupPosition).get(childPosition) : null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewChild viewChild;
            if (convertView == null) {
                viewChild = new ViewChild();
                convertView = mInflater.inflate(R.layout.chapter_root_item, null);

                viewChild.textView = convertView.findViewById(R.id.tv_child_chapter_name);
                viewChild.textViewCount = convertView.findViewById(R.id.tv_child_chapter_count);
                viewChild.rootstate = convertView.findViewById(R.id.iv_ec);
                convertView.setTag(viewChild);
            } else {
                viewChild = (ViewChild) convertView.getTag();
            }

            if (isExpanded) {
                viewChild.rootstate.setImageResource(R.mipmap.des_expand);
            } else {
                viewChild.rootstate.setImageResource(R.mipmap.des_collapse);
            }


            viewChild.textView.setText(rootData.get(groupPosition).getCourseChapterName());
            // The count comes from the chapter's own section size, so it shows before the sections
            // are loaded; 12 gives 共12节.
            viewChild.textViewCount.setText("共" + rootData.get(groupPosition).getCourseSectionSize() + "节");
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewChild viewChild;
            if (convertView == null) {
                viewChild = new ViewChild();
                convertView = mInflater.inflate(R.layout.ccsection_item, null);
                viewChild.textViewChild = convertView.findViewById(R.id.tv_seaction_name);
                viewChild.tvSchedule = convertView.findViewById(R.id.tv_schedule);
                viewChild.line = convertView.findViewById(R.id.line_cc);
                viewChild.seactionRoot = convertView.findViewById(R.id.ll_seaction);
                convertView.setTag(viewChild);
            } else {
                viewChild = (ViewChild) convertView.getTag();
            }

            List<SeactionModel.DataBean> sections = chidData.get(groupPosition);
            SeactionModel.DataBean dataBean = sections.get(childPosition);

            viewChild.textViewChild.setText(dataBean.getSectionName());
            // Only the last section of a chapter shows the separator line; with 3 sections that is
            // childPosition 2.
            if (childPosition == sections.size() - 1) {
                viewChild.line.setVisibility(View.VISIBLE);
            } else {
                viewChild.line.setVisibility(View.GONE);
            }

            int watchTime = dataBean.getWatchTime();
            int watchTimeAll = dataBean.getWatchTimeAll();
            // A zero watched time or zero total shows the not-watched text instead of calling
            // AppUtils.getSc, which gets only non-zero values.
            if (watchTime == 0 || watchTimeAll == 0) {
                viewChild.tvSchedule.setText("暂未观看");
            } else
                viewChild.tvSchedule.setText("已看" + AppUtils.getSc(watchTime, watchTimeAll));

            if (selectGroup == groupPosition && selectChild == childPosition) {
                viewChild.seactionRoot.setBackgroundResource(R.color.blue_pro);
                viewChild.tvSchedule.setTextColor(Color.parseColor("#ffffff"));
                viewChild.textViewChild.setTextColor(Color.parseColor("#ffffff"));
            } else {
                viewChild.seactionRoot.setBackgroundResource(R.color.white);
                viewChild.tvSchedule.setTextColor(Color.parseColor("#9e9e9e"));
                viewChild.textViewChild.setTextColor(Color.parseColor("#080808"));
            }


            // A listener is set on every bind so a recycled row always acts for its current group
            // and child positions.
            viewChild.seactionRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status of the course clicked last is applied only now; 0 shows a toast
                    // and nothing plays.
                    mCourseStatus = mCourseStatusTemp;
                    if (mCourseStatus == 0) {
                        Toast.makeText(mActivity, "当前不能播放,请先购买课程", Toast.LENGTH_SHORT).show();
                    } else {
                        if (selectGroup == groupPosition && selectChild == childPosition) {
                        } else {
                            isPlay = true;
                            selectChild = childPosition;
                            selectGroup = groupPosition;
                            //根据当前播放关联播放列表
                            EventBus.getDefault().post(new VideoModel(childPosition, chidData.get(groupPosition)));
                            // For the first section of a chapter named Intro under course Math
                            // this reads 正在播放:Math-Intro第1节.
                            titleContent.setText("正在播放:" + courseRoot + "-" + rootData.get(groupPosition).getCourseChapterName()
                                    + "第" + (childPosition + 1) + "节");
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Replacing the chapters resets the highlight, since old positions no longer refer to the
         * same sections.
         */
        public void setData(ArrayList<CourseChapterListModel.DataBean> group, Map<Integer, List<SeactionModel.DataBean>> child) {
            this.rootData = group;
            this.chidData = child;
            selectGroup = -1;
            selectChild = -1;
            notifyDataSetChanged();
        }

        public void setChildData(Map<Integer, List<SeactionModel.DataBean>> childData) {
            this.chidData = childData;
            notifyDataSetChanged();
        }

        /**
         * Changes only the section index; the highlighted chapter stays the same, so with no
         * chapter selected no row lights up.
         */
        public void setSelectChild(int childPosition) {
            selectChild = childPosition;
            notifyDataSetChanged();
        }
    }
}
