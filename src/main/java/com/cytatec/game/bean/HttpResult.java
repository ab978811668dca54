/*
 * Generic reply wrapper holding an int code, a message and a typed result; AccountPresenter
 * accepts it only when code is 0 and result is not null.
 */
package com.cytatec.game.bean;

public class HttpResult<T> {

    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
