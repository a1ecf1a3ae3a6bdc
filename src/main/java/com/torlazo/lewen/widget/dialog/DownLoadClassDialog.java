/*
 * Walks the user down three lists in one dialog: the courses carried in the arguments, then the
 * chapters of a tapped course, then the sections of a tapped chapter, the last two fetched from
 * the server. The field level records which list is on screen, and a tap's position is read
 * against the matching list, so level and the adapter contents must change together, which show
 * does. Requests go through load, whose subscriptions are kept until the view is destroyed. A
 * tapped section closes the dialog and hands its URL, name and size to the listener.
 */
package com.torlazo.lewen.widget.dialog;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torlazo.lewen.R;
import com.torlazo.lewen.http.ApiClient;
import com.torlazo.lewen.http.ApiStores;
import com.torlazo.lewen.model.CourseChapterListModel;
import com.torlazo.lewen.model.CourseClassModel;
import com.torlazo.lewen.utils.SpUtils;
import com.weltavia.olibs.bean.BaseModel;
import com.weltavia.olibs.bean.SeactionModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists the courses of the class (argument "CLASS_DOWNLOAD"), then a tapped course's chapters,
 * then a tapped chapter's sections; a tapped section goes to the listener to be downloaded.
 */
public class DownLoadClassDialog extends BaseDialogFragment {

    public interface OnDownloadListener {
        void onDownload(String url, String name, String size);
    }

    private OnDownloadListener listener;
    /**
     * Holds every pending request; cleared in onDestroyView so no result reaches a dialog whose
     * views are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private TextView title;
    private ArrayAdapter<String> adapter;
    /** 0 courses, 1 chapters, 2 sections are listed. */
    private int level;
    /**
     * Kept from the last chapter response so a tap at level 1 can look up the chapter id by
     * position; sections serves level 2 the same way.
     */
    private List<CourseChapterListModel.DataBean> chapters;
    private List<SeactionModel.DataBean> sections;

    public void setListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_download_class;
    }

    @Override
    protected void initView(View view) {
        // The arguments must carry the class under this key; its course list fills the first level
        // without any request.
        CourseClassModel.DataBean data = (CourseClassModel.DataBean) getArguments().getSerializable("CLASS_DOWNLOAD");
        title = view.findViewById(R.id.tv_download_title);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ListView listView = view.findViewById(R.id.lv_download);
        listView.setAdapter(adapter);
        List<String> names = new ArrayList<>();
        for (CourseClassModel.DataBean.CourselistBean course : data.getCourselist()) {
            names.add(course.getCourseName());
        }
        show(0, "选择课程", names);
        // Falls back to an empty id when none is stored; the same id is sent with both list
        // requests.
        String userId = SpUtils.getString(getContext(), "user_id", "");
        ApiStores api = ApiClient.retrofit().create(ApiStores.class);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            // Level changes only when a response succeeds, so after a failed request the same list
            // stays and taps keep their old meaning.
            if (level == 0) {
                load(api.courseChapterList(data.getCourselist().get(position).getId(), userId, 1), list -> {
                    chapters = list;
                    List<String> chapterNames = new ArrayList<>();
                    for (CourseChapterListModel.DataBean chapter : list) {
                        chapterNames.add(chapter.getCourseChapterName());
                    }
                    show(1, "选择章节", chapterNames);
                });
            } else if (level == 1) {
                load(api.courseSectionList(chapters.get(position).getId(), userId, 1), list -> {
                    sections = list;
                    List<String> sectionNames = new ArrayList<>();
                    for (SeactionModel.DataBean section : list) {
                        sectionNames.add(section.getSectionName());
                    }
                    show(2, "选择小节", sectionNames);
                });
            } else {
                SeactionModel.DataBean section = sections.get(position);
                dismiss();
                if (listener != null) {
                    listener.onDownload(section.getHwUrl(), section.getSectionName(), section.getHwSize());
                }
            }
        });
    }

    /**
     * Sets the level together with the items, so a tap's position always indexes the list whose
     * names are shown.
     */
    private void show(int level, String text, List<String> names) {
        this.level = level;
        title.setText(text);
        adapter.clear();
        adapter.addAll(names);
    }

    /**
     * Generic over the element type, so both chapter and section responses fit: the request runs
     * on the IO scheduler and its result arrives on the main thread. A status of "0" with non-null
     * data is passed on, any other status shows the server's message, and a network error shows a
     * fixed text.
     */
    private <T> void load(Observable<? extends BaseModel<? extends List<T>>> request, Consumer<List<T>> onList) {
        disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if ("0".equals(model.getStatus()) && model.getData() != null) {
                        onList.accept(model.getData());
                    } else {
                        toast(model.getMessage());
                    }
                }, e -> toast("网络连接失败")));
    }

    private void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
