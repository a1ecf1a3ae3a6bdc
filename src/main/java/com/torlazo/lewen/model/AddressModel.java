/*
 * The answer's payload is a list of entries, each holding an id and the address text, which Gson
 * sets through the private fields.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;
import java.util.List;

public class AddressModel extends BaseModel<List<AddressModel.DataBean>> {
    public static class DataBean {
        private String id;
        private String address;

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }
    }
}
