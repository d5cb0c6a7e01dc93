package com.jess.arms.mvp;

/**
 * Stand-in for MVPArms (com.jess.arms), written for this project.
 */
public interface IPresenter {

    void onStart();

    /**
     * Called when the screen is destroyed.
     */
    void onDestroy();
}
