/*
 * An answer whose payload type is Object, left untyped.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;

public class CodeModel extends BaseModel<Object> {
}
