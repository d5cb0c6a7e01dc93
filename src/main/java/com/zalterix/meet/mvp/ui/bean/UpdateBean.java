/*
 * Declares an empty class: no fields, no methods, only the default constructor.
 */
package com.zalterix.meet.mvp.ui.bean;

public class UpdateBean {
}
