/*
 * Binds a mixed contact list where each OrgUserBean row is either a department, with a name and a
 * group checkbox, or a user, with a name, an avatar photo or initial circle, and a checkbox. Rows
 * do not store check state. Each bind works it out again by matching the department id against
 * selectedDeptIds, or the user id against selectedUsers, and sets user checkboxes enabled or not
 * through isUserDisabled. Callers supply these lists and the disabled flag through the setters,
 * and changes only reach the screen when rows rebind. Checkbox taps are routed to the adapter's
 * child-click listener rather than handled here.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;
import com.zalterix.meet.mvp.ui.bean.OrgUserBean;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OrgAndUserContactAdapter extends BaseQuickAdapter {


    /**
     * When true, every department checkbox is bound disabled; user checkboxes do not read this
     * flag.
     */
    private boolean disabled;
    /**
     * Users whose ids mark user rows checked; held by reference, so a list passed to
     * setSelectedUsers is shared with the caller and may be null, which bind tolerates.
     */
    private List<MobilePhoneBean> selectedUsers = new ArrayList<>();
    /**
     * Users whose rows get a disabled checkbox; only consulted when non-null and non-empty.
     */
    private List<MobilePhoneBean> disabledUsers = new ArrayList<>();
    /**
     * Department ids that mark department rows checked, compared with equals against getDeptId.
     */
    private  List<String> selectedDeptIds=new ArrayList<>();

    public OrgAndUserContactAdapter(@Nullable List data) {
        super(R.layout.item_org_user_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object o) {
        bindOrgUser(viewHolder, (OrgUserBean) o);
    }

    /**
     * Overridden so every bind, full or partial, is routed through bindPayload.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindPayload((BaseViewHolder) holder, position, payloads);
    }

    /**
     * With no payloads the full bind runs and ends in convert. Otherwise only the first payload is
     * read: Integer 0 checks and 1 unchecks the user checkbox, leaving the rest of the row
     * untouched. For example, notifyItemChanged(3, 1) unchecks row 3 in place.
     */
    public void bindPayload(@NonNull BaseViewHolder viewHolder, int position, @NonNull List<Object> obj) {
        if (obj.isEmpty()) {
            super.onBindViewHolder(viewHolder, position);
        } else {
            if (obj.get(0).equals(0)) {
                CheckBox weekChecked = viewHolder.getView(R.id.week_check);
                if (weekChecked != null) {
                    weekChecked.setChecked(true);
                }
            }
            if (obj.get(0).equals(1)) {
                CheckBox weekChecked = viewHolder.getView(R.id.week_check);
                if (weekChecked != null) {
                    weekChecked.setChecked(false);
                }

            }
        }
    }

    protected void bindOrgUser(BaseViewHolder viewHolder, OrgUserBean data) {
        RelativeLayout userLayout = viewHolder.getView(R.id.user_layout);
        RelativeLayout orgLayout = viewHolder.getView(R.id.org_layout);
        // Both layouts live in one item view, and each branch shows one and hides the other, which
        // also undoes what a recycled row of the other kind left behind.
        if (data.isDept()) {
            // 组织
            orgLayout.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.GONE);
            viewHolder.setText(R.id.dept_name, data.getDeptName());
            CheckBox checkBox = viewHolder.getView(R.id.group_check);
            // Reset before matching because a recycled view keeps the previous row's checked and
            // enabled state.
            checkBox.setChecked(false);
            checkBox.setEnabled(true);
            if (selectedDeptIds != null) {
                for (String id : selectedDeptIds) {
                    if (data.getDeptId() != null) {
                        if (data.getDeptId().equals(id)) {
                            checkBox.setChecked(true);
                            break;
                        }
                    }
                }
            }
            if (disabled) {
                checkBox.setEnabled(false);
            }
            viewHolder.addOnClickListener(R.id.group_check);

        } else {
            // 用户
            orgLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getUserName())) {
                // The first character of the name becomes the initial in the circle, which shows
                // when there is no photo.
                viewHolder.setText(R.id.user_name_circle, data.getUserName().substring(0, 1));
                viewHolder.setText(R.id.user_name, data.getUserName());
            }
            ImageView imageView = viewHolder.getView(R.id.user_image);
            // With a photo URL the initial circle is hidden and Glide loads a circle-cropped
            // image; the listener brings the circle back if that load fails.
            if (!TextUtils.isEmpty(data.getPhoto()) && imageView != null) {
                viewHolder.setGone(R.id.user_name_circle, false);
                imageView.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(data.getPhoto()).circleCrop().listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource
                            dataSource, boolean isFirstResource) {

                        return handleResource((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object
                            model, Target target, boolean isFirstResource) {
                        LogUtils.debugInfo("load url failed" + data.getPhoto());
                        // On failure the row falls back to the coloured initial circle, and
                        // returning false keeps Glide's normal failure handling.
                        imageView.setVisibility(View.GONE);
                        viewHolder.setGone(R.id.user_name_circle, true);

                        return false;
                    }

                    public boolean handleResource(Drawable bitmap, Object model, Target<Drawable> target, DataSource
                            dataSource, boolean isFirstResource) {

                        // Returning false lets Glide deliver the drawable into imageView as usual.
                        return false;
                    }
                }).into(imageView);
            } else {
                viewHolder.setGone(R.id.user_name_circle, true);
                imageView.setVisibility(View.GONE);
            }

            CheckBox weekChecked = viewHolder.getView(R.id.week_check);
            // Unchecked first, then checked only if the user id equals the id of some selected
            // MobilePhoneBean; a null user id never matches.
            weekChecked.setChecked(false);
            if (selectedUsers != null) {
                for (MobilePhoneBean phoneBean : selectedUsers) {
                    if (data.getUserId() != null) {
                        if (data.getUserId().equals(phoneBean.getId())) {
                            weekChecked.setChecked(true);
                            break;
                        }
                    }
                }
            }

            if (disabledUsers != null) {
                if (disabledUsers.size() > 0) {
                    // Enabled state is only rewritten when the disabled list has entries; with a
                    // null or empty list the checkbox keeps whatever enabled state the view
                    // already had.
                    weekChecked.setEnabled(!isUserDisabled(data.getUserId()));
                }
            }

            RoundTextView textView = viewHolder.getView(R.id.user_name_circle);
            // The circle colour cycles through Constans.AVATAR_COLORS by position: with five
            // colours, position 7 takes index 7 % 5 = 2.
            textView.getDelegate().setBackgroundColor(Color.parseColor(Constans.AVATAR_COLORS[viewHolder.getAdapterPosition() % Constans.AVATAR_COLORS.length]));
            viewHolder.addOnClickListener(R.id.week_check);

        }


    }


    /**
     * Returns the live list, so a caller that mutates it changes what the next bind shows.
     */
    public List<MobilePhoneBean> getSelectedUsers() {
        return selectedUsers;
    }

    public List<String> getSelectedDeptIds() {
        return selectedDeptIds;
    }

    public void setSelectedUsers(List<MobilePhoneBean> selectedUsers) {
        this.selectedUsers = selectedUsers;
    }

    public void setSelectedDeptIds(List<String> selectedDeptIds) {
        this.selectedDeptIds = selectedDeptIds;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setDisabledUsers(List<MobilePhoneBean> disabledUsers) {
        this.disabledUsers = disabledUsers;
    }

    /**
     * True only for a non-empty id equal to the id of some disabled user; a null list, an empty
     * list or an empty id all give false.
     */
    public boolean isUserDisabled(String id) {
        if (disabledUsers != null) {
            if (disabledUsers.size() > 0) {
                for (MobilePhoneBean phoneBean : disabledUsers) {
                    if (!TextUtils.isEmpty(id)) {
                        if (id.equals(phoneBean.getId())) {
                            return true;
                        }
                    }

                }
                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
