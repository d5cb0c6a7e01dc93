/*
 * Declares a view and a model that extend the framework's IView and IModel without adding methods.
 */
package com.zalterix.meet.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * <pre>
 *     desc   : 原生Mvp模式
 * </pre>
 */
public interface PlainMvpContract {
    interface PlainMvpView extends IView{}
    interface PlainMvpModel extends IModel{}
}
