/*
 * Declares a view and a model that extend the framework's IView and IModel without adding methods.
 */
package com.zalterix.meet.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * <pre>
 *     desc   : 空的Mvp模式
 * </pre>
 */
public interface EmptyMvpContract {
    interface EmptyMvpView extends IView{}
    interface EmptyMvpModel extends IModel{}
}
