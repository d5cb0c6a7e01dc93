/*
 * Feeds an ExpandableListView with discussion groups as header rows and each group's attendees as
 * child rows. Every header and child row is bound through a cached view holder, and its label,
 * colors and avatar are chosen from the bean and from state read through KTMeetEngine and
 * CacheDataUtil (current host id, the local participant ids, the active meeting key). Clicks on a
 * header's button or a child's move button are passed to the GroupActionListener, and updateGroups
 * swaps the data and the count-only mode before forcing a rebind.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalterix.meet.R;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meetlib.model.AttendListBean;
import com.zalterix.meetlib.model.GroupInfoListBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;

import java.util.List;

public class DiscussGroupAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<GroupInfoListBean> groups;
    /**
     * When true, every header shows the attendee count in the first color, whatever its expansion
     * state or type; it stays false until updateGroups sets it.
     */
    private boolean showCount;
    /**
     * May be null, in which case header and child clicks are ignored.
     */
    private GroupActionListener listener;

    /**
     * Stored as the row's tag so a recycled header view skips the findViewById lookups.
     */
    class GroupViewHolder {
        TextView groupName;
        ImageView expandIcon;
        TextView joinButton;
    }

    class ChildViewHolder {
        LinearLayout itemLayout;
        TextView userName;
        TextView roleName;
        ImageView avatar;
        TextView moveButton;
    }

    /**
     * onClick fires only while the header button shows the jiaru or leave string; onClickChild
     * fires from a child's move button with the attendee bound to that row.
     */
    public interface GroupActionListener {
        void onClick(int position, TextView joinButton);
        void onClickChild(int position, AttendListBean attend, TextView moveButton);
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to it show up on the next
     * rebind.
     */
    public void updateGroups(List<GroupInfoListBean> groups,boolean showCount) {
        this.groups = groups;
        this.showCount = showCount;
        notifyDataSetChanged();
    }

    public DiscussGroupAdapter(Context context, List<GroupInfoListBean> groups, GroupActionListener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        // A null list is treated as no groups, so the list view shows nothing instead of throwing.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groups == null) {
            return 0;
        }
        // A group whose attendee list is null reports zero children, so getChildView is never
        // asked for its rows.
        List<AttendListBean> list = groups.get(groupPosition).getAttendList();
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groups == null) {
            return null;
        }
        List<AttendListBean> list = groups.get(groupPosition).getAttendList();
        if (list != null) {
            return list.get(childPosition);
        }
        return null;
    }

    /**
     * Every id is 0 and ids are not stable, so the list view cannot match rows across data changes
     * by id.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_discuss_group, parent, false);
            viewHolder = new GroupViewHolder();
            viewHolder.groupName = convertView.findViewById(R.id.tv_group_name);
            viewHolder.expandIcon = convertView.findViewById(R.id.iv_group_expand);
            viewHolder.joinButton = convertView.findViewById(R.id.tv_join);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The attendee count is computed up front because three branches below show it, with 0 for
        // a null list.
        GroupInfoListBean groupInfo = groups.get(groupPosition);
        viewHolder.groupName.setText(groupInfo.getGroupName());
        List<AttendListBean> list = groupInfo.getAttendList();
        int listCount = 0;
        if (list != null) {
            listCount = list.size();
        }
        // Collapsed headers always show the count; for example 3 attendees gives "3" followed by
        // the ren string. Expanded headers of group type 1 also show the count, and any other type
        // shows leave when the engine is in a group discussion whose meeting key equals this
        // group's key, otherwise jiaru.
        if (!isExpanded) {
            Glide.with(context).load(R.drawable.group_up).into(viewHolder.expandIcon);
            viewHolder.joinButton.setTextColor(Color.parseColor("#FFC1C5CE"));
            viewHolder.joinButton.setText(listCount + context.getResources().getString(R.string.ren));
        } else {
            Glide.with(context).load(R.drawable.group_down).into(viewHolder.expandIcon);
            if (groupInfo.getGroupType() == 1) {
                viewHolder.joinButton.setTextColor(Color.parseColor("#FFC1C5CE"));
                viewHolder.joinButton.setText(listCount + context.getResources().getString(R.string.ren));
            } else {
                viewHolder.joinButton.setTextColor(Color.parseColor("#FF436BFF"));
                if (KTMeetEngine.isInGroupDiscussion() && KTMeetEngine.getMeetingKey().equals(groupInfo.getGroupMeetingKey())) {
                    viewHolder.joinButton.setText(context.getResources().getString(R.string.leave));
                } else {
                    viewHolder.joinButton.setText(context.getResources().getString(R.string.jiaru));
                }
            }
        }
        // Runs after the expansion branches so count-only mode overrides whatever label they
        // chose.
        if (showCount) {
            viewHolder.joinButton.setTextColor(Color.parseColor("#FFC1C5CE"));
            viewHolder.joinButton.setText(listCount + context.getResources().getString(R.string.ren));
        }
        // A new listener is attached on every bind because a recycled header may now stand for
        // another group position.
        viewHolder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if(viewHolder.joinButton!=null){
                        CharSequence text = viewHolder.joinButton.getText();
                        // Comparing the visible text with the jiaru and leave strings makes a
                        // count label unclickable, even in the expanded state.
                        if (text.equals(context.getResources().getString(R.string.jiaru)) || text.equals(context.getResources().getString(R.string.leave))){
                            listener.onClick(groupPosition,viewHolder.joinButton);
                        }
                    }
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_discuss_child, parent, false);
            viewHolder = new ChildViewHolder();
            viewHolder.itemLayout = convertView.findViewById(R.id.layout_item);
            viewHolder.userName = convertView.findViewById(R.id.user_name);
            viewHolder.roleName = convertView.findViewById(R.id.role_name);
            viewHolder.avatar = convertView.findViewById(R.id.user_image);
            viewHolder.moveButton = convertView.findViewById(R.id.move_person_btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        // The attendee list is non-null here because a null list reports zero children and this
        // method is then never called for that group.
        final AttendListBean attend = (AttendListBean) groups.get(groupPosition).getAttendList().get(childPosition);

        // Rows whose attendee is null or has an empty name are not rebound, so they keep whatever
        // the recycled view last showed.
        if (attend != null&&!TextUtils.isEmpty(attend.getName())) {
            // A participant group status of 0 shows the weijiaru string in parentheses; any other
            // value hides the role text.
            if(attend.getParticipantGroupStatus()!=0){
                viewHolder.roleName.setVisibility(View.GONE);
            }else{
                viewHolder.roleName.setText("("+context.getResources().getString(R.string.weijiaru)+")");
                viewHolder.roleName.setVisibility(View.VISIBLE);
            }

            // The move button is hidden for the local participant under either cached id and for
            // the current host.
            if(!TextUtils.isEmpty(attend.getParticipantId())&&(attend.getParticipantId().equals(CacheDataUtil.getJoinParticipantId())||attend.getParticipantId().equals(CacheDataUtil.getMainDiscussParticipantId())||attend.getParticipantId().equals(KTMeetEngine.getCurrentHostId()))){
                viewHolder.moveButton.setVisibility(View.GONE);
            }else{
                viewHolder.moveButton.setVisibility(View.VISIBLE);
            }
            // Suffixes are appended in order of role: a host who is also the local participant
            // gets compere_name and mine together, a host alone gets compere_name, and the local
            // participant alone gets mine.
            String userName = attend.getName();
            if(!TextUtils.isEmpty(attend.getParticipantId())){
                if(attend.getParticipantId().equals(KTMeetEngine.getCurrentHostId())){//主持人
                    if ((attend.getParticipantId().equals(CacheDataUtil.getJoinParticipantId()))||(attend.getParticipantId().equals(CacheDataUtil.getMainDiscussParticipantId()))){
                        userName = userName + "(" + context.getString(R.string.compere_name) + "," + context.getString(R.string.mine) + ")";
                    }else{
                        userName = userName + "(" + context.getString(R.string.compere_name) + ")";
                    }
                }else if(attend.getParticipantId().equals(CacheDataUtil.getJoinParticipantId())||attend.getParticipantId().equals(CacheDataUtil.getMainDiscussParticipantId())){
                    userName = userName + "(" + context.getString(R.string.mine) + ")";
                }
            }


            viewHolder.userName.setText(userName);


            // The first character of the name feeds the fallback avatar drawn when the photo fails
            // to load.
            String sub = "";
            if (!TextUtils.isEmpty(attend.getName())) {
                sub = attend.getName().substring(0, 1);
            }
            // The avatar tag holds participant id + photo + name, so the image is reloaded only
            // when the tag is empty or names a different attendee. For example, a recycled view
            // tagged "p1" + url + "Ann" that is rebound to the same attendee keeps its image,
            // while one rebound to "p2" + url + "Bob" reloads.
            String avatarKey = (String) viewHolder.avatar.getTag();
            if (TextUtils.isEmpty(avatarKey)) {
                Drawable drawable = MeetTextUtils.createAvatarDrawable(context, sub, 16);
                RequestBuilder<Drawable> builder = Glide.with(context).load(attend.getPhoto());
                builder.error(drawable).circleCrop().into(viewHolder.avatar);
                viewHolder.avatar.setTag(attend.getParticipantId() + attend.getPhoto() + attend.getName());
            } else if (!avatarKey.equals(attend.getParticipantId() + attend.getPhoto() + attend.getName())) {
                Drawable drawable = MeetTextUtils.createAvatarDrawable(context, sub, 16);
                RequestBuilder<Drawable> builder = Glide.with(context).load(attend.getPhoto());
                builder.error(drawable).circleCrop().into(viewHolder.avatar);
                viewHolder.avatar.setTag(attend.getParticipantId() + attend.getPhoto() + attend.getName());
            }
            // Attached on every bind so the callback receives the attendee currently shown in this
            // recycled row.
            viewHolder.moveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null&&groups!=null){
                        listener.onClickChild(groupPosition,attend,viewHolder.moveButton);
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * Children are never selectable; the move button is their only interaction.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
