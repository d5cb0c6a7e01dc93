/*
 * Names two modes, fixed and dynamic, as a plain enum.
 */
package com.zalterix.meetlib.model;

public enum NetworkQosParam {
    fixed,
    dynamic

}
