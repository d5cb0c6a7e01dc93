/*
 * Binds a list of MobilePhoneBean contacts to selectable rows. Each row shows a circular photo
 * loaded through Glide, or a colored circle with the name's first character when there is no photo
 * or the load fails, plus a checkbox whose state is written back into the bean. Every checkbox
 * change notifies the SelectionListener given to the constructor. Partial refreshes with payload 0
 * or 1 tick or untick the checkbox without rebinding the row.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.zalterix.meetlib.util.LogUtils;

import java.util.List;

public class SelectContactPersonAdapter extends BaseQuickAdapter<MobilePhoneBean,BaseViewHolder> {

    /**
     * Called after each checked-state change of a bound row's checkbox, once the bean has been
     * updated.
     */
    private SelectionListener selectionListener;

    public interface SelectionListener{
        void onSelectionChanged();
    }

    public SelectContactPersonAdapter(@Nullable List<MobilePhoneBean> datas, SelectionListener listener) {
        super(R.layout.item_select_person, datas);
        selectionListener = listener;
    }
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        bindPayload(holder,position, payloads);
    }

    /**
     * Empty payloads fall back to a full bind through convert. Otherwise only the first payload is
     * read, and any value other than 0 or 1 changes nothing.
     */
    public void bindPayload(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // There is no specific data transmitted, refresh the entire Item
            super.onBindViewHolder(holder, position);
        } else {
            // The data to be revised is refreshed as specific
            Object o = payloads.get(0);
            // Compares against a boxed Integer, so only an Integer 0 or 1 matches. Because the
            // listener set in bindPerson stays attached, a real state change here also updates the
            // bean and notifies selectionListener.
            if(o.equals(0)) {
                CheckBox backCheckBox = holder.getView(R.id.week_check);
                if(backCheckBox != null) {
                    backCheckBox.setChecked(true);
                }
            } else if(o.equals(1)) {
                CheckBox backCheckBox = holder.getView(R.id.week_check);
                if(backCheckBox != null) {
                    backCheckBox.setChecked(false);
                }
            }
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, MobilePhoneBean bean) {
       bindPerson(helper,bean);
    }

    protected void bindPerson(BaseViewHolder helper, MobilePhoneBean bean){

        if(!TextUtils.isEmpty(bean.getName())){
            // Taking one character is only reached when the name is non-empty.
            helper.setText(R.id.user_name_circle,bean.getName().substring(0,1));
            helper.setText(R.id.user_name,bean.getName());
        }

        ImageView headimage = helper.getView(R.id.user_image);
        // Without a photo, the image is hidden and the initial circle is shown in its place.
        if(TextUtils.isEmpty(bean.getPhoto()) || headimage == null){
            helper.setGone(R.id.user_name_circle,true);
            headimage.setVisibility(View.GONE);
        }else {
            helper.setGone(R.id.user_name_circle,false);
            headimage.setVisibility(View.VISIBLE);
            // A failed load switches the row back to the initial circle. Returning false from both
            // callbacks leaves Glide's default handling in place.
            Glide.with(mContext).load(bean.getPhoto()).circleCrop().listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    LogUtils.debugInfo("load url failed" + bean.getPhoto());
                    headimage.setVisibility(View.GONE);
                    helper.setGone(R.id.user_name_circle, true);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(headimage);
        }
        CheckBox checkBox = helper.getView(R.id.week_check);
        // The old listener is removed first, so restoring a recycled row's state from its bean
        // cannot fire the previous row's listener and overwrite another contact's selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(bean.isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                bean.setChecked(isChecked);
                selectionListener.onSelectionChanged();
            }
        });
        RoundTextView roundTextView = helper.getView(R.id.user_name_circle);
        // The palette is indexed by position modulo its length, so with five colors position 7
        // uses index 2.
        roundTextView.getDelegate().setBackgroundColor(Color.parseColor(Constans.AVATAR_COLORS[helper.getAdapterPosition()% Constans.AVATAR_COLORS.length]));
        // Taps on the checkbox are also reported to the adapter's child-click listener.
        helper.addOnClickListener(R.id.week_check);
    }

}
