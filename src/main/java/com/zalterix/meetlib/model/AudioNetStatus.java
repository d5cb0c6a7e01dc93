/*
 * Ranks network quality in three steps, and ordinal() gives GOOD 0, COMMON 1 and BAD 2.
 */
package com.zalterix.meetlib.model;

public enum AudioNetStatus {
    GOOD,COMMON,BAD;
}
