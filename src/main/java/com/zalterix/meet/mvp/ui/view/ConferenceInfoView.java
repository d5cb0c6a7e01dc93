/*
 * Shows one meeting participant as an avatar, a name and a status strip with a host badge and an
 * audio icon. There are two display sizes: full, with a 90 dp avatar, and small, with a 50 dp
 * avatar. The current size is kept in isShowFull, which the avatar load callbacks read when they
 * finish to choose the name's size and visibility. The name TextView's tag holds the result of the
 * last avatar load, and setFullUserName and showSmallSize read it. Call onDestroy to release the
 * bindings; after that, every bound view field is null.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.flyco.roundview.RoundRelativeLayout;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.MeetConstans;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;

/**
 * The inflated layout must contain every view bound below, or binding in init fails during
 * construction.
 */
public class ConferenceInfoView extends RoundRelativeLayout {
    private Context mContext;
    private Unbinder mUnbinder;

    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.current_person_host)
    ImageView personHost;
    @BindView(R.id.current_person_voice)
    ImageView personVoice;
    @BindView(R.id.current_person_tx)
    TextView personName;
    @BindView(R.id.current_person_ly)
    LinearLayout personLy;
    /**
     * The display mode in force when a Glide callback runs decides how that callback styles the
     * name, even if the mode changed after the load started.
     */
    private boolean isShowFull = false;

    public ConferenceInfoView(Context context) {
        this(context, null);
    }

    public ConferenceInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyleAttr is not passed on to the superclass. Inflation and binding both run here, so the
     * bound fields are set by the time any constructor returns.
     */
    public ConferenceInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init(context);
    }

    private void init(Context mContext) {
        this.mContext = mContext;
        // Inflating with this view as the root attaches the layout's children directly to it,
        // which must happen before binding so the ids can be found.
        LayoutInflater.from(this.mContext).inflate(R.layout.view_conference_user_info, this);
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * The text size depends on the tag. It is 18 sp when the last avatar load succeeded (tag true)
     * and 28 sp when the load failed (tag false) or no load has finished yet (tag null), so a name
     * shown without a picture is larger.
     */
    public void setFullUserName(String str) {
        if (userName != null) {
            if (userName.getTag()!=null && (boolean)userName.getTag()) {
                userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            }
            userName.setText(str);
        }
    }

    /**
     * The size is always 18 sp whatever the tag says; visibility is left to the caller.
     */
    public void setSmallUserName(String str) {
        if (userName != null) {
            userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            userName.setText(str);
        }
    }

    /**
     * The name text is left unchanged. Any exception, such as a layout-params cast mismatch or
     * fields already nulled by onDestroy, is printed and swallowed, so the change may be only
     * partly applied.
     */
    public void showFullSize() {
        try {
            // The flag is set first, so it changes even if a later step throws.
            isShowFull = true;
            LinearLayout.LayoutParams userIconParam = (LinearLayout.LayoutParams) userIcon.getLayoutParams();
            userIconParam.width = ArmsUtils.dip2px(getContext(), 90);
            userIconParam.height = ArmsUtils.dip2px(getContext(), 90);
            userIcon.setLayoutParams(userIconParam);

            userName.setVisibility(View.VISIBLE);
            // Unlike setFullUserName, this ignores the tag, so the name stays at 18 sp until the
            // next name setter runs.
            userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) personLy.getLayoutParams();
            // The full mode insets the status strip by 8 dp on the left and right and 10 dp from
            // the bottom.
            layoutParams.leftMargin = ArmsUtils.dip2px(getContext(), 8);
            layoutParams.rightMargin = ArmsUtils.dip2px(getContext(), 8);
            layoutParams.bottomMargin = ArmsUtils.dip2px(getContext(), 10);
            personLy.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors showFullSize: the avatar becomes 50 dp and the status strip margins drop to zero,
     * with the same swallow-and-print exception handling.
     */
    public void showSmallSize() {
        try {
            isShowFull = false;
            LinearLayout.LayoutParams userIconParam = (LinearLayout.LayoutParams) userIcon.getLayoutParams();
            userIconParam.width = ArmsUtils.dip2px(getContext(), 50);
            userIconParam.height = ArmsUtils.dip2px(getContext(), 50);
            userIcon.setLayoutParams(userIconParam);

            // The tag records whether the avatar image loaded; with an image the name is hidden in small mode
            if (userName.getTag()!=null && (boolean)userName.getTag()) {
                userName.setVisibility(View.INVISIBLE);
            } else {
                userName.setVisibility(View.VISIBLE);
            }
            userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) personLy.getLayoutParams();
            layoutParams.leftMargin  = 0;
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = 0;
            personLy.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the name and avatar without changing the size; the isShowFull value at load
     * completion decides the styling. A null bean does nothing. A phone participant's name goes
     * through MeetTextUtils.filterText unless the local user is the presenter, the same rule every
     * naming path in this class applies.
     */
    public void updateUserInfo(MeetPersonBean personBean) {
        if (personBean == null) {
            return;
        }

        if (userName != null) {
            if (Constans.PersonJoinType.pstn.value.equals(personBean.getJoinType()) && !KTMeetEngine.isMySelfIsPresenter()) {
                userName.setText(MeetTextUtils.filterText(personBean.getUser()));
            } else {
                userName.setText(personBean.getUser());
            }
        }
        // Cancels any earlier request on userIcon before the new one starts, so an older load
        // cannot finish into this view.
        Glide.with(mContext).clear(userIcon);
        Glide.with(mContext).load(personBean.getPhoto())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (userIcon != null) {
                            userIcon.setVisibility(View.GONE);
                        }

                        if (userName != null) {
                            userName.setVisibility(View.VISIBLE);
                            userName.setTag(false);
                            String realUserName = personBean.getUser();
                            if (Constans.PersonJoinType.pstn.value.equals(personBean.getJoinType()) && !KTMeetEngine.isMySelfIsPresenter()) {
                                realUserName = MeetTextUtils.filterText(personBean.getUser());
                            }

                            if (isShowFull){
                                setFullUserName(realUserName);
                            } else {
                                setSmallUserName(realUserName);
                            }
                        }
                        // Returning false lets Glide carry on with its own failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (userIcon != null) {
                            userIcon.setVisibility(View.VISIBLE);
                        }

                        if (userName != null) {
                            userName.setTag(true);
                            String realUserName = personBean.getUser();
                            if (Constans.PersonJoinType.pstn.value.equals(personBean.getJoinType()) && !KTMeetEngine.isMySelfIsPresenter()) {
                                realUserName = MeetTextUtils.filterText(personBean.getUser());
                            }

                            if (isShowFull){
                                userName.setVisibility(View.VISIBLE);
                                setFullUserName(realUserName);
                            } else {
                                userName.setVisibility(View.GONE);
                                setSmallUserName(realUserName);
                            }
                        }
                        // Returning false lets Glide put the drawable into userIcon itself.
                        return false;
                    }
                }).circleCrop().into(userIcon);
    }

    /**
     * Needs both a bound userIcon and a non-null bean, or it does nothing. It resizes the avatar
     * like showFullSize but leaves the status strip margins alone, then loads the photo like
     * updateUserInfo.
     */
    public void showFullUserInfo(MeetPersonBean personBean) {
        if (userIcon != null && personBean != null) {
            // This is set before the load so the callbacks take their full-mode branch, unless
            // another call switches the mode first.
            isShowFull = true;
            LinearLayout.LayoutParams userIconParam = (LinearLayout.LayoutParams) userIcon.getLayoutParams();
            userIconParam.width = ArmsUtils.dip2px(getContext(), 90);
            userIconParam.height = ArmsUtils.dip2px(getContext(), 90);
            userIcon.setLayoutParams(userIconParam);

            String userNameStr = personBean.getUser();
            if (Constans.PersonJoinType.pstn.value.equals(personBean.getJoinType()) && !KTMeetEngine.isMySelfIsPresenter()) {
                userNameStr = MeetTextUtils.filterText(personBean.getUser());
            }
            // This runs before the new load, so the tag still reflects the previous avatar. For
            // example, after an earlier success the name shows at 18 sp now, and the callbacks
            // reapply the size once the new picture resolves.
            setFullUserName(userNameStr);

            Glide.with(mContext).clear(userIcon);
            Glide.with(mContext).load(personBean.getPhoto())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (userIcon != null) {
                                userIcon.setVisibility(View.GONE);
                            }

                            if (userName != null) {
                                userName.setVisibility(View.VISIBLE);
                                userName.setTag(false);
                                String realUserName = personBean.getUser();
                                if (Constans.PersonJoinType.pstn.value.equals(personBean.getJoinType()) && !KTMeetEngine.isMySelfIsPresenter()) {
                                    realUserName = MeetTextUtils.filterText(personBean.getUser());
                                }

                                if (isShowFull){
                                    setFullUserName(realUserName);
                                } else {
                                    setSmallUserName(realUserName);
                                }
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (userIcon != null) {
                                userIcon.setVisibility(View.VISIBLE);
                            }

                            if (userName != null) {
                                userName.setTag(true);
                                String realUserName = personBean.getUser();
                                if (Constans.PersonJoinType.pstn.value.equals(personBean.getJoinType()) && !KTMeetEngine.isMySelfIsPresenter()) {
                                    realUserName = MeetTextUtils.filterText(personBean.getUser());
                                }

                                if (isShowFull){
                                    userName.setVisibility(View.VISIBLE);
                                    setFullUserName(realUserName);
                                } else {
                                    userName.setVisibility(View.GONE);
                                    setSmallUserName(realUserName);
                                }
                            }
                            return false;
                        }
                    }).circleCrop().into(userIcon);
        }
    }

    /**
     * A null bean or an empty user name hides the whole status strip instead of filling it.
     */
    public void updateUserStatus(MeetPersonBean personBean) {
        if  (personBean != null && !TextUtils.isEmpty(personBean.getUser())) {
            personLy.setVisibility(View.VISIBLE);

            // For a host, the name is followed by the compere label in parentheses; other
            // participants show just the name.
            String comperStr = "(" + getResources().getString(R.string.compere_name) + ")";
            String realUserName = personBean.getUser();
            if (Constans.PersonJoinType.pstn.value.equals(personBean.getJoinType()) && !KTMeetEngine.isMySelfIsPresenter()) {
                realUserName = MeetTextUtils.filterText(personBean.getUser());
            }
            if (personBean.isHost()) {
                personName.setText(realUserName + comperStr);
            } else {
                personName.setText(realUserName);
            }
            personHost.setVisibility(personBean.isHost() ? View.VISIBLE : View.GONE);

            personVoice.setVisibility(View.VISIBLE);
            // An inactive status gives a mute icon, an active status gives a speaking icon, and
            // any other status hides the icon. The phone variant of each icon is used when the
            // bean has a PSTN stream id or its join type is pstn.
            if (personBean.getAudioStatus() == AudioStatus.inactive) {
                // Requires a non-null join type, unlike the null-tolerant comparison used for the
                // name.
                if (TextUtils.isEmpty(personBean.getPstnStreamId()) && !personBean.getJoinType().equals(MeetConstans.PersonJoinType.pstn.value)) {
                    Glide.with(mContext).load(R.drawable.meet_voice_mute2).into(personVoice);
                } else {
                    Glide.with(mContext).load(R.drawable.meet_pstn_mute2).into(personVoice);
                }
            } else if (personBean.getAudioStatus() == AudioStatus.active) {
                if (TextUtils.isEmpty(personBean.getPstnStreamId()) && !personBean.getJoinType().equals(MeetConstans.PersonJoinType.pstn.value)) {
                    Glide.with(mContext).load(R.drawable.meet_voice_icon_new).into(personVoice);
                } else {
                    Glide.with(mContext).load(R.drawable.meet_list_calling_new).into(personVoice);
                }
            } else {
                personVoice.setVisibility(View.GONE);
            }
        }else{
            personLy.setVisibility(View.GONE);
        }
    }

    public boolean isShowFull() {
        return isShowFull;
    }

    /**
     * Unbinding sets the bound fields to null, which the null checks in the setters and callbacks
     * rely on. A second call does nothing because mUnbinder is then null. Methods without those
     * checks, such as updateUserStatus, must not be called afterwards.
     */
    public void onDestroy() {
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
