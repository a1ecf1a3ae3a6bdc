/*
 * Response whose data is a plain String; declares nothing of its own.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;

public class SwitchProModel extends BaseModel<String> {
}
