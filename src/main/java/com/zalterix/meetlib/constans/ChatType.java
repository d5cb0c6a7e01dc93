/*
 * Two chat scopes with ordinals ALL=0 and Me=1.
 */
package com.zalterix.meetlib.constans;

public enum ChatType {
    ALL, Me
}
