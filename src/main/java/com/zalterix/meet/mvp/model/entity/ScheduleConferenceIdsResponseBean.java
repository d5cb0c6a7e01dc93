/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.zalterix.meet.mvp.model.entity;

public class ScheduleConferenceIdsResponseBean {
}
