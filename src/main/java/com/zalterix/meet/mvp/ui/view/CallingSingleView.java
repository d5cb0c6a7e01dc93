/*
 * Shows the screen for an outgoing or incoming call, either to one contact or to a group, with
 * accept and refuse buttons. The caller first fills it with setData, passing one contact or a
 * member list. It then calls notifyStatus with one of the state constants, which sets the status
 * text and decides which buttons show. The member list is kept in a cache list that the grid
 * adapter was built on, so the grid is refreshed by changing that list in place and notifying the
 * adapter. Button taps are passed to the listener given to setCallBack.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;
import com.zalterix.meet.mvp.ui.adapter.BottomRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单人或者群组的呼叫与来电界面，带接听和拒绝按钮
 */

public class CallingSingleView extends RelativeLayout {

    // 单人呼叫中
    public static final int SINGLE_CALLING_WAIT = 100;
    // 单人呼叫拒绝
    public static final int SINGLE_CALLING_REFUSE = 101;
    // 单人呼叫结束
    public static final int SINGLE_CALLING_END = 102;
    // 群组呼叫中
    public static final int GROUP_CALLING_WAIT = 200;
    // 单人来电
    public static final int SINGLE_INCOMING_CALL = 110;
    // 群组来电
    public static final int GROUP_INCOMING_CALL = 210;

    private TextView headName;
    private RoundTextView headView;
    private TextView groupTx;
    private TextView statusTx;
    private View acceptView;
    private View refuseView;
    private Context context;
    /**
     * Last single contact passed to setData, which may be null. notifyStatus reads it again for
     * the outgoing single-call text.
     */
    private MobilePhoneBean mobilePhoneBean;
    private RecyclerView groupRecyclerView;
    private BottomRecyclerViewAdapter bottomRecyclerViewAdapter;
    /**
     * Created once and given to the adapter in init, so it is only cleared and refilled, never
     * replaced. A new list would leave the grid showing the old one.
     */
    private List<MobilePhoneBean> cacheMobilePhoneBeanList = new ArrayList<>();
    /**
     * Set by setCallBack and null until then.
     */
    private CallViewOnClickCallBack callback;


    public CallingSingleView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CallingSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    private void init() {
        LayoutInflater.from(context).inflate(R.layout.include_call_single_view, this);

        groupRecyclerView = findViewById(R.id.call_view_group_recyclerview);
        // Seven columns per row, filled top to bottom. A GridLayoutManager is a
        // LinearLayoutManager, so the declared type can hold it.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(context, 7, LinearLayoutManager.VERTICAL, false);
        groupRecyclerView.setLayoutManager(linearLayoutManager);
        bottomRecyclerViewAdapter = new BottomRecyclerViewAdapter(cacheMobilePhoneBeanList);
        bottomRecyclerViewAdapter.bindToRecyclerView(groupRecyclerView);

        groupRecyclerView.setAdapter(bottomRecyclerViewAdapter);

        headView = findViewById(R.id.call_view_head);
        headName = findViewById(R.id.call_view_name);
        statusTx = findViewById(R.id.call_view_status);
        groupTx = findViewById(R.id.call_view_group_tx);
        acceptView = findViewById(R.id.call_view_accept);
        refuseView = findViewById(R.id.call_view_refuse);


        // The callback field is read when the button is tapped, not here. setCallBack may
        // therefore run after construction, but it must run before the user can tap.
        acceptView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onAccept();
            }
        });

        refuseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onRefuse();
            }
        });
    }

    /**
     * Fills the header for a single contact. For a name such as "Anna" the round avatar shows "A"
     * and the name line shows "Anna". A null or empty name leaves both views as they were, but the
     * bean is still stored. The group label and member grid are hidden in every case.
     */
    public void setData(MobilePhoneBean mobilePhoneBean) {
        this.mobilePhoneBean = mobilePhoneBean;
        if (null != mobilePhoneBean) {
            if (null != mobilePhoneBean.getName() && !mobilePhoneBean.getName().equals("")) {
                String fullName = mobilePhoneBean.getName();
                String bigName = fullName.substring(0, 1);
                headView.setText(bigName);
                headName.setText(fullName);
            }
        }
        groupTx.setVisibility(GONE);
        groupRecyclerView.setVisibility(GONE);
    }

    /**
     * Switches the header to the shared group title and shows the member grid. The given list is
     * copied into the cache, not kept, so later changes to the caller's list reach the grid only
     * through another setData call.
     */
    public void setData(List<MobilePhoneBean> mobilePhoneBeanList) {
        cacheMobilePhoneBeanList.clear();
        cacheMobilePhoneBeanList.addAll(mobilePhoneBeanList);
        headView.setText(R.string.all_chat);
        headName.setText(getResources().getString(R.string.all_chat));
        groupTx.setVisibility(VISIBLE);
        groupRecyclerView.setVisibility(VISIBLE);
        bottomRecyclerViewAdapter.notifyDataSetChanged();
    }


    /**
     * Sets the status text and button visibility for one state. A value that matches no constant
     * changes nothing. It reads the contact or cached members set earlier, so setData should come
     * first.
     */
    public void notifyStatus(int type){
        switch (type){
            case SINGLE_CALLING_WAIT:{
                String text = getResources().getString(R.string.is_calling);
                // With no contact, or a contact without a name, only the base calling text is
                // shown.
                if(null!=mobilePhoneBean){
                    if(null!=mobilePhoneBean.getName()){
                        text = text + mobilePhoneBean.getName();
                    }
                }
                statusTx.setText(text);
                acceptView.setVisibility(GONE);
                refuseView.setVisibility(VISIBLE);
                break;
            }
            // The refused and ended states hide both buttons and leave only the status text.
            case SINGLE_CALLING_REFUSE:{
                String text = getResources().getString(R.string.self_refuse_calling);
                statusTx.setText(text);
                acceptView.setVisibility(GONE);
                refuseView.setVisibility(GONE);
                break;
            }
            case SINGLE_CALLING_END:{
                //   当前已结束.
                String text = getResources().getString(R.string.call_ended);
                statusTx.setText(text);
                acceptView.setVisibility(GONE);
                refuseView.setVisibility(GONE);
                break;
            }
            case GROUP_CALLING_WAIT:{
                String text = getResources().getString(R.string.is_calling_group);
                statusTx.setText(text);
                acceptView.setVisibility(GONE);
                refuseView.setVisibility(VISIBLE);
                String tips = getResources().getString(R.string.meeting_members);
                // With three cached members the label becomes the base text plus "(3)". An empty
                // cache shows the base text alone.
                if(!cacheMobilePhoneBeanList.isEmpty()){
                    tips = tips +"("+cacheMobilePhoneBeanList.size()+")";
                }
                groupTx.setText(tips);
                break;
            }
            case SINGLE_INCOMING_CALL:{
                String text = getResources().getString(R.string.is_calling_you);
                statusTx.setText(text);
                // Only the two incoming states show the accept button.
                acceptView.setVisibility(VISIBLE);
                refuseView.setVisibility(VISIBLE);
                break;
            }
            case GROUP_INCOMING_CALL:{
                String text = getResources().getString(R.string.is_calling_you_to_group);
                statusTx.setText(text);
                acceptView.setVisibility(VISIBLE);
                refuseView.setVisibility(VISIBLE);
                String tips = getResources().getString(R.string.meeting_members);
                if(!cacheMobilePhoneBeanList.isEmpty()){
                    tips = tips + "("+cacheMobilePhoneBeanList.size()+")";
                }
                groupTx.setText(tips);
                break;
            }
        }
    }


    public void setCallBack(CallViewOnClickCallBack callback) {
        this.callback = callback;
    }


    public interface CallViewOnClickCallBack {

        void onAccept();

        void onRefuse();
    }

}
