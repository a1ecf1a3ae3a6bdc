package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.SeactionModel;

import java.util.List;

/**
 * Posted when a section is tapped: the chapter's sections and the index to start from.
 */
public class VideoModel {
    private int position;
    private List<SeactionModel.DataBean> model;

    public VideoModel(int position, List<SeactionModel.DataBean> model) {
        this.position = position;
        this.model = model;
    }

    public int getPosition() {
        return position;
    }

    public List<SeactionModel.DataBean> getModel() {
        return model;
    }
}
