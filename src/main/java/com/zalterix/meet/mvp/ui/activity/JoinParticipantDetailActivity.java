/*
 * Shows the subject and participant list of an ended conference. The data is a
 * GetConferenceEndBean read from DataCache under the key "data". setupActivityComponent builds the
 * Dagger component with this activity as the view. initView supplies the layout id. initData loads
 * the cached bean, finishes the activity when the entry is absent or not that type, and otherwise
 * fills the subject text and a vertical RecyclerView.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerJoinParticipantDetailComponent;
import com.zalterix.meet.mvp.contract.SimpleContract;
import com.zalterix.meet.mvp.model.entity.GetConferenceEndBean;
import com.zalterix.meet.mvp.model.entity.JoinParticipant;
import com.zalterix.meet.mvp.presenter.JoinParticipantDetailPresenter;
import com.zalterix.meet.mvp.ui.adapter.JoinParticipantAdapter;
import com.zalterix.meet.util.DataCache;

import java.util.ArrayList;
import java.util.List;

public class JoinParticipantDetailActivity extends BaseConferenceActivity<JoinParticipantDetailPresenter> implements SimpleContract.SimpleView {

    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_all_finish)
    RelativeLayout toolbarAllFinish;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.meet_end_detail_subject)
    TextView meetEndDetailSubject;
    @BindView(R.id.join_reycler_view)
    RecyclerView joinReyclerView;
    private JoinParticipantAdapter adapter;
    private List<JoinParticipant> initialParticipants = new ArrayList<>();
    private GetConferenceEndBean conferenceEnd;
    /**
     * Replaced in initData by the bean's own list, which is then handed to the adapter.
     */
    private List<JoinParticipant> participantList = new ArrayList<>();
    @BindView(R.id.arrow_close)
    ImageView arrowClose;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The component receives the app component and this activity as the view. inject then
        // fills the activity's injected members.
        DaggerJoinParticipantDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource id instead of inflating the layout itself.
        return R.layout.kty_activity_join_participant;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getResources().getString(R.string.meet_detail));

        // A missing cache entry leaves nothing to display, so the activity closes at once.
        Object data = DataCache.getInstance().get("data"); // 从缓存中取出
        if (data == null) {
            finish();
            return;
        }
        // If the cached object is some other type, the cast fails and the exception is only
        // printed. conferenceEnd then stays null and the next check finishes the activity.
        try {
            conferenceEnd = (GetConferenceEndBean) data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (conferenceEnd == null) {
            finish();
            return;
        }
        // The list is used exactly as the bean returns it, without copying or null checks.
        participantList = conferenceEnd.getParticipantList();
        meetEndDetailSubject.setText(conferenceEnd.getSubject());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        joinReyclerView.setLayoutManager(layoutManager);
        adapter = new JoinParticipantAdapter(R.layout.kty_item_join_participant_layout, participantList);
        // The adapter is attached to this RecyclerView twice: first through bindToRecyclerView,
        // then through setAdapter.
        adapter.bindToRecyclerView(joinReyclerView);
        joinReyclerView.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the current content view once super.onCreate has
        // returned.
        ButterKnife.bind(this);

    }

}
