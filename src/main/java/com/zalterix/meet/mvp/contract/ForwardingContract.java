/*
 * Declares no members of its own, so implementing it means implementing ApiModel.
 */
package com.zalterix.meet.mvp.contract;

public interface ForwardingContract extends ApiModel {
}
