/*
 * Empty model class with no fields or methods.
 */
package com.cytatec.game.bean;

public class ServicesBean {
}
