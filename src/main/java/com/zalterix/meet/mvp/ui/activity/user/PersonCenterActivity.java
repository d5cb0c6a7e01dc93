/*
 * Shows the signed-in user's profile from cached login data and lets the user replace the avatar.
 * initData fills in the name, contact fields, department and meeting key. It shows either the
 * photo, loaded with a circular crop, or a circle holding the first letter of the name, and falls
 * back to the circle if the load fails. Tapping the avatar hands a camera-permission request to
 * the presenter. onUploadStart opens a camera/gallery sheet, and the chosen picker returns a
 * cropped, compressed image through onActivityResult, which passes its path to uploadAvatar.
 * showUploadTip takes a new photo path, writes it into the cached login bean and the stored
 * contact, and reloads the avatar.
 */
package com.zalterix.meet.mvp.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fly.sweet.dialog.SweetAlertDialog;
import com.flyco.roundview.RoundTextView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.di.PersonCenterComponent;
import com.zalterix.meet.mvp.contract.UploadContract;
import com.zalterix.meet.mvp.model.entity.UserContactBean;
import com.zalterix.meet.mvp.presenter.PersonCenterPresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.PersonalRoomSeetingActivity;
import com.zalterix.meet.mvp.ui.bean.BottomActionBean;
import com.zalterix.meet.mvp.ui.util.FileUtils;
import com.zalterix.meet.mvp.ui.view.TextOptionView;
import com.zalterix.meet.mvp.ui.widget.CommonBottomDialog;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.ImageEngine;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @desp: 个人中心
 */
public class PersonCenterActivity extends BaseConferenceActivity<PersonCenterPresenter> implements UploadContract.UploadView {


    /**
     * Supplied by the component built in setupActivityComponent and exposed to the contract
     * through getRxPermissions.
     */
    @Inject
    RxPermissions     rxPermissions;
    /** 照片选择 */
    private CommonBottomDialog   bottomDialog;
    private SweetAlertDialog     sweetDialog;
    /**
     * Built near the end of initData and passed to both pickers. If anything in initData throws
     * earlier, it stays null.
     */
    private PictureCropParameterStyle pictureStyle;
    /**
     * Bound through PersonCenterActivity_ViewBinding when ButterKnife.bind runs in onCreate. All
     * of these ids are required there, so each field is non-null after binding.
     */
    @BindView(R.id.layout_user_name_edit)
    View                      mUserNameView;
    @BindView(R.id.layout_phone_num)
    View                      mPhoneNumView;
    @BindView(R.id.layout_email)
    View                      mEmailView;
    @BindView(R.id.layout_dept)
    View                      mDeptView;
    @BindView(R.id.layout_company)
    View                      mCompanyView;
    @BindView(R.id.user_name_circle)
    RoundTextView              userNameCircle;
    @BindView(R.id.user_image)
    ImageView                 userImage;
    @BindView(R.id.tv_name)
    TextView                  tvName;
    @BindView(R.id.tv_value)
    TextView                  tvValue;
    @BindView(R.id.meet_key_tx)
    TextView                  meetKeyTx;
    @BindView(R.id.layout_user_meet_key)
    LinearLayout                  layoutUserMeetKey;

    @BindView(R.id.kt_arrow_right)
    ImageView kt_arrow_right;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.grzx));

        // Every step of the profile setup sits in one try block. An exception anywhere, for
        // example from missing cached data, is printed, and the steps after it are skipped,
        // including the one that builds pictureStyle.
        try {
            tvName.setText(getString(R.string.xingming));
            tvValue.setText(CacheDataUtil.getUserName());
            TextOptionView.setOption(mPhoneNumView, R.string.user_info_phone_num, CacheDataUtil.getPhone());
            TextOptionView.setOption(mEmailView, R.string.user_info_email, CacheDataUtil.getMail());
            TextOptionView.setOption(mCompanyView, R.string.user_info_company, CacheDataUtil.getOrgName());
            // The department, meeting key, avatar and meeting-key row depend on the cached login
            // bean. When it is null, these views keep their layout defaults.
            if (CacheDataUtil.getLoginResponseBean() != null) {
                TextOptionView.setOption(mDeptView, R.string.bumen, CacheDataUtil.getLoginResponseBean().getDepartmentName());
                meetKeyTx.setText(FileUtils.formatPhoneNumber(CacheDataUtil.getLoginResponseBean().getMeetingKey()));
                // The isEmpty guard keeps substring(0, 1) from throwing on an empty name. For a
                // five-character name, the circle shows the first character only.
                if (!TextUtils.isEmpty(CacheDataUtil.getUserName())) {
                    userNameCircle.setText(CacheDataUtil.getUserName().substring(0, 1));
                }

                // When a photo URL is present, the image is shown and the letter circle is hidden
                // before the load finishes. onLoadFailed reverses that. Both listener methods
                // return false, so Glide still applies its normal result handling to the target.
                if (!TextUtils.isEmpty(CacheDataUtil.getLoginResponseBean().getPhoto())) {
                    userImage.setVisibility(View.VISIBLE);
                    userNameCircle.setVisibility(View.GONE);
                    ((RequestBuilder) Glide.with(activityContext).load(CacheDataUtil.getLoginResponseBean().getPhoto())
                            .listener(new RequestListener() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                    userImage.setVisibility(View.GONE);
                                    userNameCircle.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .circleCrop()).into(userImage);
                } else {
                    userImage.setVisibility(View.GONE);
                    userNameCircle.setVisibility(View.VISIBLE);
                }
                // This hides the meeting-key row for users without a personal room. Nothing here
                // makes it visible again; the layout default applies otherwise.
                if (!CacheDataUtil.getLoginResponseBean().isPersonalRoom()) {
                    layoutUserMeetKey.setVisibility(View.GONE);
                }
            }


            // For orgType 3 or 5, the arrow is made INVISIBLE rather than GONE, so it keeps its
            // space. clickUserImage blocks avatar changes for the same two values.
            if (CacheDataUtil.getLoginResponseBean() != null && (CacheDataUtil.getLoginResponseBean().getOrgType() == 3 || CacheDataUtil.getLoginResponseBean().getOrgType() == 5)) {
                kt_arrow_right.setVisibility(View.INVISIBLE);
            }
            // The crop screen's colours come from the c_393a3e and white resources plus a parsed
            // literal. The final true is passed as the style's last flag.
            pictureStyle = new PictureCropParameterStyle(ContextCompat.getColor(this, R.color.c_393a3e),
                    ContextCompat.getColor(this, R.color.c_393a3e), Color.parseColor("#393a3e"),
                    ContextCompat.getColor(this, R.color.white), true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.layout_user_name_edit)
    public void changeUserName(View view) {
    }

    @OnClick(R.id.layout_user_meet_key)
    public void clickmeetKey(View view) {
        // This returns early when ClickUtils reports a repeated fast click on this view, so a
        // second login is not started.
        if (ClickUtils.isFastClick(view)) return;
        // This logs in again with the cached token before opening the personal room settings. On
        // success it re-reads isPersonalRoom and hides the row if the flag is false, and it opens
        // the settings screen in either case.
        KTMeetEngine.login(PersonCenterActivity.this, CacheDataUtil.getLoginToken(), new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (!CacheDataUtil.getLoginResponseBean().isPersonalRoom()) {
                    layoutUserMeetKey.setVisibility(View.GONE);
                }
                ArmsUtils.startActivity(PersonalRoomSeetingActivity.class);
            }

            @Override
            public void onFailed(int i, String s) {
                // The SDK's failure message is shown as is. The error code is not used.
                showMessage(s);
            }
        });
    }

    @OnClick(R.id.ll_user_image_layout)
    public void clickUserImage(View view) {
        if (ClickUtils.isFastClick(view)) return;
        // For orgType 3 or 5, the tap is logged and ignored, so no permission request is made.
        if (CacheDataUtil.getLoginResponseBean() != null && (CacheDataUtil.getLoginResponseBean().getOrgType() == 3 || CacheDataUtil.getLoginResponseBean().getOrgType() == 5)) {
            LogUtils.debugInfo("权限不能上传头像");
            return;
        }
        // The permission request goes through the presenter. This activity reacts only through the
        // UploadView callbacks below.
        mPresenter.requestCameraPermission();

    }

    /**
     * Each action carries its title string and that string's resource id. itemClickCallback
     * switches on the id, so paizhao and congxiangcexuanze act as the keys for camera and gallery.
     */
    private List<BottomActionBean> buildBottomActions() {
        List<BottomActionBean> items = new ArrayList<>();
        items.add(
                new BottomActionBean(
                        getString(R.string.paizhao),
                        R.string.paizhao));

        items.add(
                new BottomActionBean(
                        getString(R.string.congxiangcexuanze),
                        R.string.congxiangcexuanze));
        return items;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker result is dropped without any message.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The two request codes match the forResult calls in itemClickCallback. Both branches take
        // only the first item's compressed path, since compress(true) is set for both pickers.
        switch (requestCode) {
            case PictureConfig.REQUEST_CAMERA: {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    uploadImage(selectList.get(0).getCompressPath());
                }
            }
            break;
            case PictureConfig.CHOOSE_REQUEST: {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    uploadImage(selectList.get(0).getCompressPath());
                }
            }
            break;
        }
    }

    /**
     * The upload runs entirely in the presenter. Its outcome comes back through showUploadTip and
     * onUploadFinish.
     */
    private void uploadImage(String path) {
        mPresenter.uploadAvatar(path);
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    /**
     * The list of refused permissions is not inspected. Any refusal produces the same toast.
     */
    @Override
    public void onUploadPermissions(List<String> ls) {
        ToastUtils.showToast(activityContext, getString(R.string.premission_no_allow_image));
    }

    @Override
    public void onUploadStart() {
        // A new sheet is built on each call and replaces the field, which onDestroy uses to
        // dismiss it. The sheet uses 300 ms in and out animations and can be cancelled with back
        // or a tap outside.
        bottomDialog = new CommonBottomDialog(activityContext, R.style.dialog_bottom);
        bottomDialog.setListData(buildBottomActions());
        bottomDialog.setClickCallback(itemClickCallback);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        bottomDialog.inDuration(300);
        bottomDialog.outDuration(300);
        bottomDialog.show();
    }

    /**
     * Turns a sheet selection into a picker launch. A null action is ignored, and an unmatched
     * title id falls through to default without effect.
     */
    private CommonBottomDialog.OnItemClickCallback itemClickCallback =
            new CommonBottomDialog.OnItemClickCallback() {
                @Override
                public void onItemClick(View view, BottomActionBean actionBean, int position) {
                    if (actionBean != null) {
                        // The crop options only set the crop screen's toolbar title, and both
                        // pickers share them.
                        UCrop.Options cropOptions = new UCrop.Options();
                        cropOptions.setToolbarTitle(activityContext.getResources().getString(R.string.update_user_image));
                        switch (actionBean.getTitleRes()) {
                            case R.string.paizhao:
                                // Camera picker: one image, cropped 1:1 to 150×150 with a
                                // free-style crop frame and no grid. It is compressed at quality
                                // 60, with files at or below minimumCompressSize 20 left as they
                                // are, and it returns under REQUEST_CAMERA.
                                PictureSelector.create(PersonCenterActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .setPictureCropStyle(pictureStyle)
                                        .loadImageEngine(ImageEngine.getInstance())
                                        .enableCrop(true)
                                        .withAspectRatio(1, 1)
                                        .showCropFrame(true)
                                        .showCropGrid(false)
                                        .cropImageWideHigh(150, 150)
                                        .previewImage(true)
                                        // 开启压缩
                                        .compress(true)
                                        .minimumCompressSize(20)
                                        .compressQuality(60)
                                        .freeStyleCropEnabled(true)
                                        .rotateEnabled(false)
                                        .scaleEnabled(true)
                                        .isDragFrame(false)
                                        .synOrAsy(false)
                                        .basicUCropConfig(cropOptions)
                                        .forResult(PictureConfig.REQUEST_CAMERA);
                                break;
                            case R.string.congxiangcexuanze:
                                // Gallery picker in SINGLE selection mode with the same crop and
                                // compression settings as the camera branch. It returns under
                                // CHOOSE_REQUEST, which onActivityResult handles in the same way.
                                PictureSelector.create(PersonCenterActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .setPictureCropStyle(pictureStyle)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .loadImageEngine(ImageEngine.getInstance())
                                        .enableCrop(true)
                                        .withAspectRatio(1, 1)
                                        .showCropFrame(true)
                                        .showCropGrid(false)
                                        .cropImageWideHigh(150, 150)
                                        .previewImage(true)
                                        // 开启压缩
                                        .compress(true)
                                        .minimumCompressSize(20)
                                        .compressQuality(60)
                                        .freeStyleCropEnabled(true)
                                        .rotateEnabled(false)
                                        .scaleEnabled(true)
                                        .isDragFrame(false)
                                        .synOrAsy(false)
                                        .basicUCropConfig(cropOptions)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                break;
                            default:
                                break;
                        }
                    }
                }
            };

    @Override
    public void showUploadTip(String path) {
        // An empty or null path shows the ggtxsb message and leaves the avatar and cached data
        // unchanged.
        if (TextUtils.isEmpty(path)) {
            showToastMessage(getResources().getString(R.string.ggtxsb));
        } else {
            //更新图片到数据库和当前登录用户
            if (CacheDataUtil.getLoginResponseBean() != null) {
                // The cached bean is updated first, and then the stored contact for the current
                // user id is updated if one exists. When the bean is null, the database is not
                // touched either.
                CacheDataUtil.getLoginResponseBean().setPhoto(path);
                UserContactBean userContactBean = ChatRecordDao2.getContactById(CacheDataUtil.getUserId());
                if (userContactBean != null) {
                    userContactBean.setPhoto(path);
                    ChatRecordDao2.saveContact(userContactBean);
                }
            }

            ((RequestBuilder) Glide.with(activityContext).load(path).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    // Unlike the load in initData, both outcomes set visibility here, because the
                    // letter circle may be showing when an upload succeeds.
                    userNameCircle.setVisibility(View.VISIBLE);
                    userImage.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    userNameCircle.setVisibility(View.GONE);
                    userImage.setVisibility(View.VISIBLE);
                    return false;
                }
            }).circleCrop()).into(userImage);

        }
    }


    @Override
    public void onUploadFinish() {
        // This shows the same ggtxsb string that showUploadTip uses for an empty path.
        showToastMessage(getResources().getString(R.string.ggtxsb));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed and their fields cleared, so no dialog window stays attached
        // to a destroyed activity.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
            bottomDialog = null;
        }

        if (sweetDialog != null) {
            sweetDialog.dismiss();
            sweetDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates PersonCenterActivity_ViewBinding, which fills the @BindView fields and attaches
        // the @OnClick handlers.
        ButterKnife.bind(this);
    }

    @Override
    public Activity getActivity() {
        // Returns this activity itself to satisfy the UploadView contract.
        return this;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Supplies the @Inject fields, including rxPermissions and the presenter.
        PersonCenterComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout must contain every id that the binding class looks up as required, or binding
        // throws.
        return R.layout.activity_person_center;
    }
}
