/*
 * Base for list replies, which subclasses extend only to fix the element type; getData returns
 * null when the list was never filled in.
 */
package com.cytatec.game.bean;

import java.util.List;

/**
 * 列表应答：code、msg 与 data 列表
 */
public class ListResult<T> {

    private int code;
    private String msg;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
