/*
 * One account entry with an id and account text; selected is transient, so Java serialization
 * leaves it out, and it starts false on every new instance.
 */
package com.cytatec.game.bean;

public class PTBDrawAccountBean {

    private int id;
    private String account;
    private transient boolean selected;

    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
