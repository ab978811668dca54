/*
 * Reply to the init request; it adds nothing to SimpleBean's string code and message.
 */
package com.cytatec.game.bean;

public class InitBean extends SimpleBean {
}
