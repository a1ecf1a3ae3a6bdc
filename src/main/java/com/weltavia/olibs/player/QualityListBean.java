/*
 * Serializable bean for one video quality option: a label, its URL, and a duration and size that
 * read as 0 until they are set.
 */
package com.weltavia.olibs.player;

import java.io.Serializable;

/** 视频质量详细信息 */
public class QualityListBean implements Serializable {
  private String quality;
  private String qurl;
  private int qduration = 0;
  private int qsize = 0;
  public int getQduration() {
    return qduration;
  }

  public void setQduration(int qduration) {
    this.qduration = qduration;
  }

  public int getQsize() {
    return qsize;
  }

  public void setQsize(int qsize) {
    this.qsize = qsize;
  }

  public String getQuality() {
    return quality;
  }

  public void setQuality(String quality) {
    this.quality = quality;
  }

  public String getQurl() {
    return qurl;
  }

  public void setQurl(String qurl) {
    this.qurl = qurl;
  }
}
