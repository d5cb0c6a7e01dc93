/*
 * Renders a meeting's participant list in a RecyclerView with three row kinds: a full participant
 * row, a waiting-room row with admit and remove buttons, and an empty placeholder. setData stores
 * the list and a tab type, and getItemViewType and getItemCount read that tab type to choose the
 * row kind and the row count. Binding reads each MeetPersonBean together with meeting-wide state
 * from KTMeetEngine, LibConstant and CacheDataUtil, so a row shows that state as it was when the
 * row was last bound. Clicks on rows and buttons all go to one OnItemClickListener, with the bound
 * position and person.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.ui.bean.PersonDialogTagType;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.util.AudioStatusUtil;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meetlib.constans.RecordStatus;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.util.List;

public class PersonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; DEFAULT is
     * the empty placeholder row.
     */
    private static final int VIEW_TYPE_DEFAULT = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_WAITING = 2;

    /**
     * Null until setData is called; getItemCount and isPlaceholderPosition treat null the same as
     * an empty list.
     */
    private List<MeetPersonBean> persons;
    private LayoutInflater inflater;
    private PersonDialogTagType tagType;
    private Context context;

    private OnItemClickListener itemClickListener;

    private MeetPersonBean myPerson;
    /**
     * Id of the local participant, read once in the constructor; if the engine has no own bean at
     * that point it stays null, and no row then gets the self variants of the role labels.
     */
    private String myId;

    public PersonListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        myPerson = KTMeetEngine.getMyMeetPersonBean();
        if (myPerson != null) {
            myId = myPerson.getId();
        }
    }

    /**
     * The list reference is kept as given, and notifyDataSetChanged rebinds every row, so a new
     * tab type changes the view type of all rows at once.
     */
    public void setData(List<MeetPersonBean> dataList, PersonDialogTagType tagType) {
        this.persons = dataList;
        this.tagType = tagType;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Only the three types produced by getItemViewType reach this switch, so the default
        // branch and the null return are not hit by this adapter's own type ids.
        switch (viewType) {
            case VIEW_TYPE_DEFAULT:
                // 空页面布局
                view = createEmptyView(parent);
                return new EmptyViewHolder(view);
            case VIEW_TYPE_ITEM:
                view = inflater.inflate(R.layout.item_conference_person_v1, parent, false);
                return new PersonViewHolder(view);
            case VIEW_TYPE_WAITING:
                view = inflater.inflate(R.layout.item_conference_wait_room_person_v1, parent, false);
                return new WaitingPersonViewHolder(view);
            default:

        }
        return null;
    }

    private View createEmptyView(ViewGroup parent) {
        // 在这里定义空页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_person_empty_view, parent, false);
        return view;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Binding errors are printed and swallowed, so a bad bean leaves its row partly bound
        // instead of crashing the list; EmptyViewHolder needs no binding and matches neither
        // branch.
        try {
            if (viewHolder != null && viewHolder instanceof PersonViewHolder) {
                PersonViewHolder holder = (PersonViewHolder) viewHolder;
                bindPersonViewHolder(holder, position);

            } else if (viewHolder != null && viewHolder instanceof WaitingPersonViewHolder) {
                WaitingPersonViewHolder holder = (WaitingPersonViewHolder) viewHolder;
                bindWaitingViewHolder(holder, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindWaitingViewHolder(final WaitingPersonViewHolder holder, final int position) {
        // persons is not null here: on the waiting tab getItemCount returns 0 for a null list, so
        // no waiting row is ever bound without data.
        final MeetPersonBean person = persons.get(position);
        if (person == null)
            return;

        if (!TextUtils.isEmpty(person.getUser())) {
            holder.userName.setText(person.getUser());
            // The first character of the name becomes the letter on the generated fallback avatar,
            // which Glide shows when the photo fails to load.
            String str = "";
            if (!TextUtils.isEmpty(person.getUser())) {
                str = person.getUser().substring(0, 1);
            }

            // The image tag holds id + photo + user from the last load, and Glide is started only
            // when that key differs. For example, a recycled view tagged with id 7 reloads when
            // bound to a bean with id 8, but the same person rebound after a status change keeps
            // the loaded image.
            String tag = (String) holder.userImage.getTag();
            if (!TextUtils.isEmpty(tag)) {
                if (!tag.equals(person.getId() + person.getPhoto() + person.getUser())) {
                    Drawable errorDrawable = MeetTextUtils.createAvatarDrawable(context, str, 16);
                    Glide.with(context).load(person.getPhoto()).error(errorDrawable).circleCrop().into(holder.userImage);
                    holder.userImage.setTag(person.getId() + person.getPhoto() + person.getUser());
                }
            } else {
                Drawable errorDrawable = MeetTextUtils.createAvatarDrawable(context, str, 16);
                Glide.with(context).load(person.getPhoto()).error(errorDrawable).circleCrop().into(holder.userImage);
                holder.userImage.setTag(person.getId() + person.getPhoto() + person.getUser());
            }


        }

        // Both buttons report to the same listener with the same position and person; the listener
        // tells them apart by the clicked view.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position, person);
                }
            }
        });

        holder.admitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position, person);
                }
            }
        });

    }

    private void bindPersonViewHolder(final PersonViewHolder holder, final int position) {
        final MeetPersonBean person = persons.get(position);
        if (person == null)
            return;
        // 设置数据
        if (!TextUtils.isEmpty(person.getUser())) {
            // The role stays empty for an ordinary participant who is not the local user, and the
            // role label is then hidden.
            String role = "";

            try {
                // Host is checked before co-host, and each has a separate string for the local
                // user, picked when myId equals the bean id.
                if (person.isHost()) {
                    if (!TextUtils.isEmpty(myId) && myId.equals(person.getId())) {
                        role = context.getString(R.string.listzcrw);
                    } else {
                        role = context.getString(R.string.listzcr);
                    }
                } else if (person.isCoHost()) {
                    if (!TextUtils.isEmpty(myId) && myId.equals(person.getId())) {
                        role = context.getString(R.string.cohost_listzcrw);
                    } else {
                        role = context.getString(R.string.cohost_listzcr);
                    }
                } else if (!TextUtils.isEmpty(myId) && myId.equals(person.getId())) {
                    role = context.getString(R.string.listw);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(role)) {
                holder.roleName.setVisibility(View.GONE);
            } else {
                holder.roleName.setText(role);
                holder.roleName.setVisibility(View.VISIBLE);
            }

            // 设置用户名
            holder.userName.setText(person.getUser());

            // For a phone (pstn) participant, when the local user is not the presenter, the role
            // is appended after the filtered name, replacing the plain name set just above.
            if (Constans.PersonJoinType.pstn.value.equals(person.getJoinType())) {
                //如果是pstn电话的话   则在用户名后面显示角色
                if (!KTMeetEngine.isMySelfIsPresenter()) {
                    LogUtils.debugInfo("是pstn电话，并且我不是主持人");
                    holder.userName.setText(MeetTextUtils.filterText(person.getUser()) + role);
                }
            }
            // 设置用户姓名简写
            String str = "";
            if (!TextUtils.isEmpty(person.getUser())) {
                str = person.getUser().substring(0, 1);
            }

            String tag = (String) holder.userImage.getTag();
            if (!TextUtils.isEmpty(tag)) {
                if (!tag.equals(person.getId() + person.getPhoto() + person.getUser())) {
                    Drawable errorDrawable = MeetTextUtils.createAvatarDrawable(context, str, 16);
                    Glide.with(context).load(person.getPhoto()).error(errorDrawable).circleCrop().into(holder.userImage);
                    holder.userImage.setTag(person.getId() + person.getPhoto() + person.getUser());
                }
            } else {
                Drawable errorDrawable = MeetTextUtils.createAvatarDrawable(context, str, 16);
                Glide.with(context).load(person.getPhoto()).error(errorDrawable).circleCrop().into(holder.userImage);
                holder.userImage.setTag(person.getId() + person.getPhoto() + person.getUser());
            }

        }
        // 设置是否处于举手状态


        holder.handButton.setVisibility(person.isRaiseHand() ? View.VISIBLE : View.GONE);


        // For speaking and muted states the icon has a normal or a phone variant, chosen by
        // whether a pstn stream id is present; any other audio status hides the icon.
        holder.jingyinButton.setVisibility(View.VISIBLE);
        if (AudioStatusUtil.isSpeaking(person.getAudioStatus())) {

            if (TextUtils.isEmpty(person.getPstnStreamId())) {
                Glide.with(context).load(R.drawable.meet_voice_icon_blue).into(holder.jingyinButton);
            } else {
                Glide.with(context).load(R.drawable.meet_pstn).into(holder.jingyinButton);
            }

            //正在发言的人显示动画
            if (!TextUtils.isEmpty(person.getId()) && person.getId().equals(LibConstant.activeSpeakerId)) {
                if (TextUtils.isEmpty(person.getPstnStreamId())) {
                    Glide.with(context).asGif().load(R.drawable.meet_list_speaking).into(holder.jingyinButton);
                } else {
                    Glide.with(context).asGif().load(R.drawable.meet_list_calling).into(holder.jingyinButton);
                }
            }

        } else if (AudioStatusUtil.isMuted(person.getAudioStatus())) {

            if (TextUtils.isEmpty(person.getPstnStreamId())) {
                Glide.with(context).load(R.drawable.meet_jingyin_red).into(holder.jingyinButton);
            } else {
                Glide.with(context).load(R.drawable.meet_pstn_mute).into(holder.jingyinButton);
            }
        } else {
            holder.jingyinButton.setVisibility(View.GONE);
        }
        // For a pstn join type the icon is set again from the audio status alone, so a phone
        // participant gets the phone icons even when no pstn stream id is present.
        if (Constans.PersonJoinType.pstn.value.equals(person.getJoinType())) {
            if (AudioStatusUtil.isSpeaking(person.getAudioStatus())) {
                if (!TextUtils.isEmpty(person.getId()) && person.getId().equals(LibConstant.activeSpeakerId)) {
                    Glide.with(context).asGif().load(R.drawable.meet_list_calling).into(holder.jingyinButton);
                } else {
                    Glide.with(context).load(R.drawable.meet_pstn).into(holder.jingyinButton);
                }
            } else if (AudioStatusUtil.isMuted(person.getAudioStatus())) {
                Glide.with(context).load(R.drawable.meet_pstn_mute).into(holder.jingyinButton);
            } else {
                holder.jingyinButton.setVisibility(View.GONE);
            }
        }
        // 设置是否打开摄像头


        if (person.isNotJoinMeet()) {
            holder.videoButton.setVisibility(View.GONE);
        } else {
            holder.videoButton.setVisibility(View.VISIBLE);
            if (!person.isVideoMute()) {
                Glide.with(context).load(R.drawable.meet_video_on_blue).into(holder.videoButton);
            } else {
                Glide.with(context).load(R.drawable.meet_video_off_outline_red).into(holder.videoButton);
            }

        }

        // For participants who have not joined, MeetTextUtils maps the response status to a text
        // and a colour; an empty text hides the label.
        if (person.isNotJoinMeet()) {
            String text = MeetTextUtils.getResponseStatusText(context, person.getDdResponseStatus());
            int color = MeetTextUtils.getResponseStatusColor(context, person.getDdResponseStatus());
            holder.ddStatus.setTextColor(color);
            if (TextUtils.isEmpty(text)) {
                holder.ddStatus.setVisibility(View.GONE);
            } else {
                holder.ddStatus.setVisibility(View.VISIBLE);
                holder.ddStatus.setText(text);
            }
        } else {
            holder.ddStatus.setVisibility(View.GONE);
        }


        // The share icon shows for the participant whose id matches LibConstant.sharePersonId, or
        // for one whose participant id appears anywhere in the cached whiteboard URL string.
        if (!TextUtils.isEmpty(person.getId()) && person.getId().equals(LibConstant.sharePersonId)) {
            //正在分享屏幕
            holder.shareButton.setVisibility(View.VISIBLE);
        } else {
            holder.shareButton.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(CacheDataUtil.getWhiteBoardUrl())) {
                String whiteBoardParticipantId = CacheDataUtil.getWhiteBoardUrl();
                if (whiteBoardParticipantId.contains(person.getParticipantId())) {
                    holder.shareButton.setVisibility(View.VISIBLE);


                }
            }
        }



        if (person.isRaiseHand()) {
            holder.handButton.setVisibility(View.VISIBLE);
        } else {
            holder.handButton.setVisibility(View.GONE);
        }

        // The local record icon shows only when getLocalRecord returns exactly 1.
        if (person.getLocalRecord() == 1) {
            holder.localRecord.setVisibility(View.VISIBLE);
        } else {
            holder.localRecord.setVisibility(View.GONE);
        }

        // The cloud recording icon appears only on host rows, and only while the engine reports a
        // record status that is non-null and not stop.
        if (KTMeetEngine.getRecordStatus() != null && KTMeetEngine.getRecordStatus() != RecordStatus.stop && person.isHost()) {
            holder.cloudRecord.setVisibility(View.VISIBLE);
        } else {
            holder.cloudRecord.setVisibility(View.GONE);
        }

        if (person.isPstnCalling()) {
            //来电状态
            holder.receiveCallImage.setVisibility(View.VISIBLE);
        } else {
            holder.receiveCallImage.setVisibility(View.GONE);
        }

        // 设置列表Item的点击事件
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position, person);
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // The waiting tab always uses waiting rows; this is checked before the placeholder test,
        // so an empty waiting list never shows the placeholder.
        if (tagType == PersonDialogTagType.WAITING) {
            return VIEW_TYPE_WAITING;
        }
        if (isPlaceholderPosition(position)) {
            return VIEW_TYPE_DEFAULT;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives one placeholder row on the PERSON tab and no rows on any
        // other tab. For example, the PERSON tab with 0 persons gives a count of 1, and position 0
        // then maps to VIEW_TYPE_DEFAULT.
        if (persons == null || persons.size() == 0) {
            return tagType == PersonDialogTagType.PERSON ? 1 : 0;
        }
        return persons.size();
    }

    /**
     * True only for position 0 while the list is null or empty, which matches the single row that
     * getItemCount adds for the PERSON tab.
     */
    public boolean isPlaceholderPosition(int position) {
        int numItems = persons != null ? persons.size() : 0;
        return position == 0 && numItems == 0;
    }

    /**
     * Holds the views of one participant row, looked up once here so that binding does not repeat
     * the findViewById calls.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layoutItem;
        private ImageView userImage;
        public TextView userName;
        public TextView roleName;
        private ImageView handButton;
        private ImageView videoButton;
        private ImageView jingyinButton;
        private ImageView shareButton;
        private ImageView localRecord;
        private ImageView cloudRecord;
        private ImageView receiveCallImage;
        private RoundTextView ddStatus;

        public TextView chatRecordCount;

        public PersonViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_item);
            userName = itemView.findViewById(R.id.user_name);
            roleName = itemView.findViewById(R.id.role_name);
            userImage = itemView.findViewById(R.id.user_image);

            receiveCallImage = itemView.findViewById(R.id.user_receive_call_image);


            chatRecordCount = itemView.findViewById(R.id.chat_record_count_text);

            handButton = itemView.findViewById(R.id.hand_button);
            videoButton = itemView.findViewById(R.id.video_button);
            jingyinButton = itemView.findViewById(R.id.jingyin_button);
            shareButton = itemView.findViewById(R.id.share_button);
            localRecord = itemView.findViewById(R.id.local_record);
            cloudRecord = itemView.findViewById(R.id.cloud_record);
            ddStatus = itemView.findViewById(R.id.dd_status);

        }

    }

    /**
     * Holds the views of a waiting-room row, including the two action buttons that
     * bindWaitingViewHolder wires to the listener.
     */
    class WaitingPersonViewHolder extends RecyclerView.ViewHolder {
        private ImageView userImage;
        public TextView userName;
        public RoundTextView admitButton;
        public RoundTextView removeButton;

        public WaitingPersonViewHolder(@NonNull View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.user_name);
            userImage = itemView.findViewById(R.id.user_image);
            admitButton = itemView.findViewById(R.id.zhunru);
            removeButton = itemView.findViewById(R.id.yichu);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives row and button clicks: view tells which control was clicked, and position and
     * personBean identify the row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, MeetPersonBean personBean);
    }

}
