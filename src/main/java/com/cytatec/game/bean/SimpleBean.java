/*
 * Minimal reply with both code and message held as strings, so callers compare the code as text,
 * such as "0".
 */
package com.cytatec.game.bean;

public class SimpleBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
