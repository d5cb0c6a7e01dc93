/*
 * Pairs a view and a model that add nothing to ApiView and ApiModel.
 */
package com.zalterix.meet.mvp.contract;

public interface ExtendedContract {
    interface ExtendedView extends ApiView{}
    interface ExtendedModel extends ApiModel{}
}
