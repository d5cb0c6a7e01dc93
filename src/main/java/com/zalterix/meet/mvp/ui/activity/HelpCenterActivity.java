/*
 * Feedback screen: it prefills name, contact, device info and app version, lets the user attach
 * images, and sends everything as a multipart request through the presenter. picPaths backs the
 * three-column thumbnail grid and ends with the "KTY_ADD_PIC_URL" entry, shown as the add tile,
 * while fewer than nine images are held. selectedMedia mirrors it in the same order. Tapping the
 * add tile asks the presenter for media permissions. The bottom dialog built in onUploadStart
 * launches the camera or gallery, and onActivityResult rebuilds picPaths from the result. The
 * confirm button validates input before submitFeedback builds the request, and a successful upload
 * closes the screen.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xw.repo.XEditText;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerHelpCenterComponent;
import com.zalterix.meet.mvp.contract.FileUploadContract;
import com.zalterix.meet.mvp.model.request.FeedBackRequestBean;
import com.zalterix.meet.mvp.presenter.HelpCenterPresenter;
import com.zalterix.meet.mvp.ui.adapter.SelectPicAdapter;
import com.zalterix.meet.mvp.ui.bean.BottomActionBean;
import com.zalterix.meet.mvp.ui.widget.CommonBottomDialog;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.DeviceInfoUtil;
import com.zalterix.meet.util.ImageEngine;
import com.zalterix.meet.util.SensitiveWordUtil;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.util.CacheDataUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HelpCenterActivity extends BaseConferenceActivity<HelpCenterPresenter> implements FileUploadContract.View2 {
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.title_close)
    TextView titleClose;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.head_line)
    View headLine;
    @BindView(R.id.name_edit)
    XEditText nameEdit;
    @BindView(R.id.connect_edit)
    XEditText connectEdit;
    @BindView(R.id.help_xtbb)
    TextView helpXtbb;
    @BindView(R.id.help_zybbh)
    TextView helpZybbh;
    @BindView(R.id.problem_edit)
    XEditText problemEdit;
    @BindView(R.id.picture_recycler_view)
    RecyclerView pictureRecyclerView;
    @BindView(R.id.confirm_button)
    RoundTextView confirmButton;
    @Inject
    RxPermissions rxPermissions;
    @BindView(R.id.full_img)
    ImageView fullImg;
    private CommonBottomDialog bottomDialog;
    /**
     * Compressed file paths of the attached images, index-aligned with selectedMedia, plus the
     * trailing add-tile entry.
     */
    private List<String> picPaths = new ArrayList<>();
    private SelectPicAdapter picAdapter;
    /**
     * Handed back to the gallery as its preselection so reopening it shows the current choice. The
     * gallery result replaces this list, while camera results are appended to it.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerHelpCenterComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The @BindView fields are resolved against this layout.
        return R.layout.activity_help_center;
    }

    @Override
    public Activity getHostActivity() {
        return HelpCenterActivity.this;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .barColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        setTitle(getString(R.string.option_help));
        nameEdit.setTextEx(CacheDataUtil.getUserName());
        connectEdit.setTextEx(CacheDataUtil.getMail());
        helpXtbb.setText(DeviceInfoUtil.getDeviceInfo());
        helpZybbh.setText(CacheDataUtil.getAppVersionName());
        // Starting with the add entry alone means a list of size one holds no image, which
        // uploadPics relies on.
        picPaths.add("KTY_ADD_PIC_URL");
        GridLayoutManager manager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        pictureRecyclerView.setLayoutManager(manager);
        picAdapter = new SelectPicAdapter(picPaths);
        picAdapter.bindToRecyclerView(pictureRecyclerView);
        pictureRecyclerView.setAdapter(picAdapter);
        // Deleting removes the same index from both lists, which stay aligned because picPaths is
        // always rebuilt from selectedMedia in order. Example: [a, b, add] with index 0 deleted
        // leaves [b, add]. A full list of nine images gets the add entry back after one is
        // deleted.
        picAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (view.getId() == R.id.pic_delete) {
                picPaths.remove(i);
                selectedMedia.remove(i);
                if (!"KTY_ADD_PIC_URL".equals(picPaths.get(picPaths.size() - 1))) {
                    picPaths.add("KTY_ADD_PIC_URL");
                }
                picAdapter.notifyDataSetChanged();
            }
        });
        picAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The fast-click guard sits only on the add tile, so quick repeated taps do not
            // request permissions twice.
            if (picPaths.get(i).equals("KTY_ADD_PIC_URL")) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                mPresenter.requestMediaPermissions();
            } else {
                // Any other tile shows its image full screen in fullImg, which a tap on it or the
                // back key hides again.
                fullImg.setVisibility(View.VISIBLE);
                Glide.with(HelpCenterActivity.this).load(picPaths.get(i)).into(fullImg);
            }
        });

    }

    @OnClick(R.id.confirm_button)
    public void uploadPics(View view) {
        // Checks run in order and stop at the first failure, each with its own toast.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (TextUtils.isEmpty(nameEdit.getTextEx())) {
            showToastMessage(getString(R.string.qsrxm1));
            return;
        }
        if (TextUtils.isEmpty(connectEdit.getTextEx())) {
            showToastMessage(getString(R.string.qsrsjhhzyx));
            return;
        }
        // The description may be empty only if an image is attached. A size of 1 means only the
        // add entry is present, while one image gives [img, add], size 2.
        if (TextUtils.isEmpty(problemEdit.getTextEx()) && picPaths.size() == 1) {
            showToastMessage(getString(R.string.qsrwtms));
            return;
        }
        // The sensitive-word check runs on the trimmed text and only when it is non-empty, so
        // image-only feedback skips it.
        String content = problemEdit.getEditableText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            if (SensitiveWordUtil.containsSensitiveWord(content)) {
                showMessage(getString(R.string.has_sensitive_world));
                return;
            }
        }
        submitFeedback();
    }

    @OnClick(R.id.full_img)
    public void clickUserImage(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        fullImg.setVisibility(View.GONE);
    }

    private void submitFeedback() {
        try {
            FeedBackRequestBean params = new FeedBackRequestBean();
            // Each text value goes in as its own multipart/form-data part. An empty description is
            // still sent as an empty part.
            params.setAppVersion(RequestBody.create(MediaType.parse("multipart/form-data"), CacheDataUtil.getAppVersionName()));
            params.setContact(RequestBody.create(MediaType.parse("multipart/form-data"), connectEdit.getTextEx()));
            params.setDescription(RequestBody.create(MediaType.parse("multipart/form-data"), problemEdit.getTextEx()));
            params.setName(RequestBody.create(MediaType.parse("multipart/form-data"), nameEdit.getTextEx()));
            params.setUserAgent(RequestBody.create(MediaType.parse("multipart/form-data"), DeviceInfoUtil.getDeviceInfo()));
            if (!picPaths.isEmpty()) {
                List<MultipartBody.Part> imageParts = new ArrayList<>();
                // Every path except the add entry becomes a file part under the shared form name
                // "images", named after the file. With only the add entry the image list is set
                // but empty.
                for (String path : picPaths) {
                    if ("KTY_ADD_PIC_URL".equals(path)) {
                        continue;
                    }
                    File file = new File(path);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData("images", file.getName(), requestBody);
                    imageParts.add(filePart);
                }
                params.setImages(imageParts);
            }
            mPresenter.submitFeedback(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the action by the title resource id stored in the bean. The camera captures one
     * compressed image. The gallery allows up to nine with the current selection preloaded.
     * Results come back through onActivityResult under REQUEST_CAMERA or CHOOSE_REQUEST.
     */
    private CommonBottomDialog.OnItemClickCallback itemClickCallback = new CommonBottomDialog.OnItemClickCallback() {
        @Override
        public void onItemClick(View view, BottomActionBean dataBean, int position) {
            if (dataBean != null) {
                switch (dataBean.getTitleRes()) {
                    case R.string.paizhao:
                        PictureSelector.create(HelpCenterActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .loadImageEngine(ImageEngine.create())
                                .enableCrop(false)
                                .withAspectRatio(1, 1)// 指定裁剪比例
                                .previewImage(true)//预览图片
                                .compress(true)//开启压缩
                                .minimumCompressSize(60)
                                .compressQuality(60)
                                .synOrAsy(false)
                                .forResult(PictureConfig.REQUEST_CAMERA);
                        break;
                    case R.string.congxiangcexuanze:
                        PictureSelector.create(HelpCenterActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.MULTIPLE)
                                .maxSelectNum(9)
                                .loadImageEngine(ImageEngine.create())
                                .enableCrop(false)
                                .withAspectRatio(1, 1)// 指定裁剪比例
                                .previewImage(true)//预览图片
                                .compress(true)//开启压缩
                                .minimumCompressSize(60)
                                .compressQuality(60)
                                .synOrAsy(false)
                                .selectionData(selectedMedia)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                }
            }
        }
    };

    /**
     * The string resource ids double as the keys that itemClickCallback switches on. Their order
     * sets the order of rows in the dialog.
     */
    private List<BottomActionBean> buildBottomActions() {
        List<BottomActionBean> bottomActionBeans = new ArrayList<>();
        bottomActionBeans.add(new BottomActionBean(getString(R.string.paizhao), R.string.paizhao));
        bottomActionBeans.add(new BottomActionBean(getString(R.string.congxiangcexuanze), R.string.congxiangcexuanze));
        return bottomActionBeans;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves both lists and the grid untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //图片选择结果回调
                    selectedMedia.clear();
                    // The gallery result replaces selectedMedia outright, since it already
                    // includes the preselected items passed in.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    picPaths.clear();
                    if (selectedMedia != null && selectedMedia.size() > 0) {
                        for (LocalMedia media : selectedMedia) {
                            picPaths.add(media.getCompressPath());
                        }
                    }
                    // The add entry is appended only below nine images. Example: three chosen
                    // images give four grid entries, and nine give nine with no add tile.
                    if (picPaths.size() < 9) {
                        picPaths.add("KTY_ADD_PIC_URL");
                    }
                    picAdapter.notifyDataSetChanged();
                    break;
                case PictureConfig.REQUEST_CAMERA:
                    //拍照后的逻辑
                    selectedMedia.addAll(PictureSelector.obtainMultipleResult(data));
                    picPaths.clear();
                    if (selectedMedia != null && selectedMedia.size() > 0) {
                        for (LocalMedia media : selectedMedia) {
                            picPaths.add(media.getCompressPath());
                        }
                    }
                    if (picPaths.size() < 9) {
                        picPaths.add("KTY_ADD_PIC_URL");
                    }
                    picAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void onPermissionsResult(List<String> strings) {
        // This only shows a refusal toast; the list passed in is not read.
        ToastUtils.show(activityContext, getString(R.string.premission_no_allow_image));
    }

    @Override
    public void onUploadStart() {
        // Each call builds a new dialog and replaces the reference, so onDestroy dismisses only
        // the latest one.
        bottomDialog = new CommonBottomDialog(this, R.style.dialog_bottom);
        bottomDialog.setListData(buildBottomActions());
        bottomDialog.setClickCallback(itemClickCallback);
        // 触摸其他位置关闭Dialog
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        bottomDialog.inDuration(300);
        bottomDialog.outDuration(300);
        bottomDialog.show();
    }

    @Override
    public void onUploadSuccess() {
        showToastMessage(getString(R.string.tjfksuccess));
        // Closing the screen on success discards the form, so a second submission cannot follow.
        finish();
    }

    @Override
    public void onUploadFailed() {
        showToastMessage(getString(R.string.tjfkcc));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so its window does not outlive the destroyed activity.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
            bottomDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the full-screen preview, and leaves the screen only when no preview is
        // showing.
        if (fullImg.getVisibility()==View.VISIBLE){
            fullImg.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
