/*
 * A single success callback with no failure counterpart.
 */
package com.torlazo.lewen.v2.view;

public interface IUploadShortImgView {

    void onUploadSuccess();
}
