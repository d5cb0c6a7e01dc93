package listener;

import android.view.View;

import model.UiConfig;
import model.UpdateConfig;

/**
 * Stand-in for UpdateAppUtils 2.x's UI hook (listener.OnInitUiListener, not served): gets the update
 * dialog's view once it is built.
 */
public interface OnInitUiListener {
    void onInitUpdateUi(View view, UpdateConfig updateConfig, UiConfig uiConfig);
}
