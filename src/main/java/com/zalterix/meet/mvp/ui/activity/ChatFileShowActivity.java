/*
 * Shows a chat attachment's icon, name and size from the launching intent, then opens the file in
 * the QbSdk file reader. openFile checks the local chatFile folder first. Only if the file is
 * absent does it hide the retry button and start a FileDownloader, whose callbacks hop to the UI
 * thread to show either the file or the failure text and button. Tapping that button runs openFile
 * again, so a retry goes through the same local check.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerChatFileShowComponent;
import com.zalterix.meet.mvp.contract.StubContract;
import com.zalterix.meet.mvp.presenter.ChatFileShowPresenter;
import com.zalterix.meet.mvp.ui.util.FileUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.FileDownloader;
import com.zalterix.meet.util.StorageUtils;
import com.zalterix.meetlib.util.LogUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 聊天文件：显示文件图标、名称和大小，下载到本地（已下载过的不再下载）后用文件浏览打开
 * Intent：fileName、fileSize、fileUrl
 */
public class ChatFileShowActivity extends BaseConferenceActivity<ChatFileShowPresenter> implements StubContract.View2 {

    @BindView(R.id.document_img)
    ImageView documentImg;
    @BindView(R.id.document_title)
    TextView documentTitle;
    @BindView(R.id.document_size)
    TextView documentSize;
    @BindView(R.id.download_button)
    TextView downloadButton;

    /**
     * Bare file name set in initData; openFile uses it both as the local file's name and as the
     * name to download under.
     */
    private String fileName;
    private String fileUrl;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_chat_file_show;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChatFileShowComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 文件名来自发送者，只取名字部分
        fileName = new File(getIntent().getStringExtra("fileName")).getName();
        fileUrl = getIntent().getStringExtra("fileUrl");
        setTitle(fileName);
        // The icon is chosen from the file name's suffix.
        documentImg.setImageResource(FileUtils.getFileIconBySuffix(fileName));
        documentTitle.setText(fileName);
        documentSize.setText(getIntent().getStringExtra("fileSize"));
        // The first attempt to open starts at once, without waiting for a tap.
        openFile();
    }

    /**
     * 下载失败后点击重试
     */
    @OnClick(R.id.download_button)
    public void retryDownload(View v) {
        // Rapid repeated taps are dropped so one failure does not start several downloads.
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }
        openFile();
    }

    private void openFile() {
        String directory = StorageUtils.getBasePath(this) + "/chatFile/";
        File file = new File(directory, fileName);
        // Any file already present under this name counts as downloaded and is opened directly.
        if (file.exists()) {
            showFile(file.getPath());
            return;
        }
        // The button stays hidden while a download runs; only the failure callback shows it again.
        downloadButton.setVisibility(View.GONE);
        new FileDownloader(directory, fileName, new FileDownloader.DownloadListener() {
            @Override
            public void onDownloadFailed() {
                // Downloader callbacks are posted to the UI thread before they touch views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A screen that is already finishing skips the update.
                        if (!isFinishing()) {
                            downloadButton.setText(R.string.download_fail);
                            downloadButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onDownloadComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            // Opens the path built above, the same directory and name the
                            // downloader was given.
                            showFile(file.getPath());
                        }
                    }
                });
            }

            // Progress updates are ignored; none are shown.
            @Override
            public void onProgress(int progress) {

            }
        }).download(fileUrl);
    }

    private void showFile(String path) {
        HashMap<String, String> localExtraParams = new HashMap<String, String>();
        localExtraParams.put("style", "2");
        localExtraParams.put("local", "true");
        QbSdk.openFileReader(this, path, localExtraParams, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // The reader's callback value is only logged.
                LogUtils.debugInfo(value);
            }
        });
    }
}
