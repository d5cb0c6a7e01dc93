/*
 * Adds nothing to MeetModel and has no view side, unlike the paired contracts.
 */
package com.zalterix.meet.mvp.contract;

public interface ModelOnlyContract extends MeetModel {
}
