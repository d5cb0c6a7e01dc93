/*
 * Extends MeetModel and adds no methods; it serves as a shared parent for the API-backed model
 * contracts.
 */
package com.zalterix.meet.mvp.contract;

public interface ApiModel extends MeetModel {
}
