/*
 * Adds no members to ApiView, so implementers provide exactly the ApiView members.
 */
package com.zalterix.meet.mvp.contract;

public interface InheritedContract extends ApiView {
}
