package com.jess.arms.mvp;

/**
 * Stand-in for MVPArms (com.jess.arms), written for this project: a presenter's data layer.
 */
public interface IModel {

    /**
     * Called when the presenter is destroyed: let go of what the model holds.
     */
    void onDestroy();
}
