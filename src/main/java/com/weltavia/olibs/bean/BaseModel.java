package com.weltavia.olibs.bean;

import java.io.Serializable;

/**
 * Every answer of the API server: status "0" is success, anything else carries a message.
 */
public class BaseModel<T> implements Serializable {
    public String status;
    public String message;
    public T data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
