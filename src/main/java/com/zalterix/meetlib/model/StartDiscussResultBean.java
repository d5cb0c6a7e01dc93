/*
 * Declares an empty class, so an instance carries only its type.
 */
package com.zalterix.meetlib.model;

public class StartDiscussResultBean {
}
