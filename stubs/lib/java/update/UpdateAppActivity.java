package update;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for UpdateAppUtils 2.x's update dialog screen (update.UpdateAppActivity, not served; the app's
 * manifest declares it). Shows the title and content in the custom layout (uiType "CUSTOM") or a plain
 * built-in one, hands the view to the OnInitUiListener, and drives the download from its buttons.
 */
public class UpdateAppActivity extends Activity {

    private UpdateAppUtils utils;
    private TextView sureButton;
    private View cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        utils = UpdateAppUtils.getInstance();
        View view;
        TextView title;
        TextView content;
        if ("CUSTOM".equals(utils.uiConfig.getUiType())) {
            view = LayoutInflater.from(this).inflate(utils.uiConfig.getCustomLayoutId(), null, false);
            title = view.findViewById(id("tv_update_title"));
            content = view.findViewById(id("tv_update_content"));
            sureButton = view.findViewById(id("btn_update_sure"));
            cancelButton = view.findViewById(id("btn_update_cancel"));
        } else {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            layout.setPadding(padding, padding, padding, padding);
            title = new TextView(this);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            content = new TextView(this);
            content.setPadding(0, padding / 2, 0, padding / 2);
            LinearLayout buttons = new LinearLayout(this);
            Button cancel = new Button(this);
            // The built-in view has fixed texts on its buttons, here and in the install and retry
            // states. The library's UiConfig has its own update, cancel and download-failure
            // button texts, which its dialog shows.
            cancel.setText("暂不更新");
            sureButton = new Button(this);
            sureButton.setText("立即更新");
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
            buttons.addView(sureButton, new LinearLayout.LayoutParams(0, -2, 1));
            layout.addView(title);
            layout.addView(content);
            layout.addView(buttons);
            cancelButton = cancel;
            view = layout;
        }
        if (title != null) {
            title.setText(utils.updateTitle);
        }
        if (content != null) {
            content.setText(utils.updateContent);
        }
        if (cancelButton != null) {
            cancelButton.setVisibility(utils.updateConfig.isForce() ? View.GONE : View.VISIBLE);
            cancelButton.setOnClickListener(v -> finish());
        }
        if (sureButton != null) {
            sureButton.setOnClickListener(v -> confirm());
        }
        setContentView(view);
        utils.attach(this);
        if (utils.onInitUiListener != null) {
            utils.onInitUiListener.onInitUpdateUi(view, utils.updateConfig, utils.uiConfig);
        }
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    private void confirm() {
        boolean downloading = utils.confirm(this);
        if (downloading && !utils.updateConfig.isForce() && !utils.updateConfig.isAlwaysShowDownLoadDialog() && !isFinishing()) {
            Toast.makeText(getApplicationContext(), utils.uiConfig.getDownloadingToastText(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    void showProgress(int percent) {
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }
        if (sureButton != null) {
            sureButton.setText(utils.uiConfig.getDownloadingBtnText() + percent + "%");
        }
    }

    void showInstall() {
        if (sureButton != null) {
            sureButton.setText("立即安装");
        }
    }

    void showRetry() {
        if (cancelButton != null && !utils.updateConfig.isForce()) {
            cancelButton.setVisibility(View.VISIBLE);
        }
        if (sureButton != null) {
            sureButton.setText("下载失败，点击重试");
        }
    }

    @Override
    public void onBackPressed() {
        if (!utils.updateConfig.isForce()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        utils.detach(this);
        super.onDestroy();
    }
}
