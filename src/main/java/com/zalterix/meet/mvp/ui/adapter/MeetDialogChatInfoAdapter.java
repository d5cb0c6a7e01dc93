/*
 * Binds dialog chat messages with clickable URLs. A record goes to the send layout when its sender
 * id equals currentUserId and to the receive layout otherwise. Avatars show a round photo loaded
 * by Glide and fall back to the first character of the name when the load fails. Received rows
 * take a letter-badge colour from Constans.AVATAR_COLORS, and consecutive messages from one sender
 * share it through lastSenderId, lastColor and colorIndex; this state changes in bind order. Link
 * handling follows the same parseLinks-then-buildLinkedText flow over shared match lists.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.ArmsUtils;
import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.ui.activity.other.CustomServicerActivity;
import com.zalterix.meet.mvp.ui.widget.LinkClickSpan;
import com.zalterix.meet.mvp.ui.widget.SpannableStringBuilderForAllvers;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meetlib.constans.ChatType;
import com.zalterix.meetlib.util.CacheDataUtil;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeetDialogChatInfoAdapter extends BaseQuickAdapter<ChatRecord, BaseViewHolder> {

    /**
     * Sender id of the last received row that was bound; the next received row from the same id
     * reuses lastColor.
     */
    private String lastSenderId;
    /**
     * Counts the colours handed out so far; it is taken modulo the palette size, so colours cycle.
     */
    private int colorIndex;
    private String lastColor;
    /**
     * Rows whose sender id equals this value use the send layout. The no-argument constructor
     * leaves it null, which sends every row to the receive layout.
     */
    private String currentUserId;
    private boolean showNameTag;

    @Override
    protected void convert(BaseViewHolder holder, ChatRecord item) {
        bindRecord(holder, item);
    }

    protected void bindRecord(BaseViewHolder holder, ChatRecord item) {
        // A null record leaves the holder showing whatever it last bound.
        if (item == null)
            return;
        // Any exception while binding, such as a null msgType reaching toLowerCase, is printed,
        // and the rest of the row keeps its previous state.
        try {
            RelativeLayout send_chat_layout = (RelativeLayout) holder.getView(R.id.send_chat_layout);
            RelativeLayout receive_chat_layout = (RelativeLayout) holder.getView(R.id.receive_chat_layout);
            // Both letters are cleared first so a recycled holder does not keep the previous row's
            // letter.
            holder.setText(R.id.send_user_tx, "");
            holder.setText(R.id.receive_user_tx, "");
            if (!TextUtils.isEmpty(item.getSendParticipantId()) && item.getSendParticipantId().equals(currentUserId)) {
                send_chat_layout.setVisibility(View.VISIBLE);
                receive_chat_layout.setVisibility(View.GONE);
                TextView chat_msg = (TextView) holder.getView(R.id.send_chat_msg);
                chat_msg.setMovementMethod(LinkMovementMethod.getInstance());
                chat_msg.setHighlightColor(Color.TRANSPARENT);
                // parseLinks returns null only if creating the span builder fails, and in that
                // case the raw message is shown.
                SpannableStringBuilderForAllvers linkedText = parseLinks(item.getChatMsg());
                if(linkedText != null){
                    holder.setText(R.id.send_chat_msg, linkedText);
                }else{
                    holder.setText(R.id.send_chat_msg, item.getChatMsg());
                }
                if (TextUtils.isEmpty(item.getSendParticipantUserName())) {
                    holder.setText(R.id.send_user_tx, "");
                } else {
                    // The first character of the extracted user name becomes the avatar letter.
                    holder.setText(R.id.send_user_tx, MeetTextUtils.extractUser(item.getSendParticipantUserName()).substring(0, 1));
                }
                // msgType is compared with the name of ChatType.ALL case-insensitively. A
                // broadcast shows the all_person string as its target, and a private message shows
                // the receiver's name.
                if (item.getMsgType().toLowerCase().equals(ChatType.ALL.name().toLowerCase())) {
                    holder.setText(R.id.send_user_name, mContext.getString(R.string.all_person));
                } else {
                    holder.setText(R.id.send_user_name, item.getReceiveParticipantUserName());
                }
                ImageView send_user_image = (ImageView) holder.getView(R.id.send_user_image);
                // setGone(id, true) shows the view in this adapter library, so the name tag is
                // visible only when showNameTag is true.
                if (showNameTag) {
                    holder.setGone(R.id.send_user_name_tag, true);
                } else {
                    holder.setGone(R.id.send_user_name_tag, false);
                }
                // The user's own photo comes from the cached login response, not from the record.
                if (CacheDataUtil.getLoginResponseBean() != null && !TextUtils.isEmpty(CacheDataUtil.getLoginResponseBean().getPhoto())) {
                    send_user_image.setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.send_user_tx, false);
                    // Both callbacks return false, so Glide still handles the target itself; on
                    // failure the image is hidden and the letter is shown again.
                    Glide.with(mContext).load(CacheDataUtil.getLoginResponseBean().getPhoto()).circleCrop().listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            send_user_image.setVisibility(View.GONE);
                            holder.setVisible(R.id.send_user_tx, true);
                            return false;
                        }
                    }).into(send_user_image);
                } else {
                    // Without a cached photo the image view is removed and the letter is left in
                    // place.
                    send_user_image.setVisibility(View.GONE);
                }
            } else {
                send_chat_layout.setVisibility(View.GONE);
                receive_chat_layout.setVisibility(View.VISIBLE);

                TextView chat_msg = (TextView) holder.getView(R.id.receive_chat_msg);
                chat_msg.setMovementMethod(LinkMovementMethod.getInstance());
                chat_msg.setHighlightColor(Color.TRANSPARENT);
                SpannableStringBuilderForAllvers linkedText = parseLinks(item.getChatMsg());
                if(linkedText != null){
                    holder.setText(R.id.receive_chat_msg, linkedText);
                }else{
                    holder.setText(R.id.receive_chat_msg, item.getChatMsg());
                }
                if (TextUtils.isEmpty(item.getSendParticipantUserName())) {
                    holder.setText(R.id.receive_user_tx, "");
                } else {
                    // The extracted name is also checked, so substring(0, 1) runs only on a
                    // non-empty string.
                    if (TextUtils.isEmpty(MeetTextUtils.extractUser(item.getSendParticipantUserName()))) {
                        holder.setText(R.id.receive_user_tx, "");
                    } else {
                        holder.setText(R.id.receive_user_tx, MeetTextUtils.extractUser(item.getSendParticipantUserName()).substring(0, 1));
                    }
                }
                ImageView receive_user_img = holder.getView(R.id.receive_user_image);
                // Received rows use the record's sendPhoto. The letter is hidden while the photo
                // loads and comes back when the load fails or there is no photo.
                if (!TextUtils.isEmpty(item.getSendPhoto())) {
                    receive_user_img.setVisibility(View.VISIBLE);
                    holder.setGone(R.id.receive_user_tx, false);
                    Glide.with(mContext).load(item.getSendPhoto()).circleCrop().listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            receive_user_img.setVisibility(View.GONE);
                            holder.setGone(R.id.receive_user_tx, true);
                            return false;
                        }
                    }).into(receive_user_img);
                } else {
                    holder.setGone(R.id.receive_user_tx, true);
                    receive_user_img.setVisibility(View.GONE);
                }
                RoundTextView receive_user_tx = (RoundTextView) holder.getView(R.id.receive_user_tx);
                // A row from the same sender as the previous received row keeps lastColor;
                // otherwise the next palette colour is taken and colorIndex advances. With three
                // colours and senders A, A, B, A bound in that order, A gets colour 0, A reuses 0,
                // B gets 1 and A gets 2. Colours follow bind order, not list position.
                if (!TextUtils.isEmpty(item.getSendParticipantId()) && item.getSendParticipantId().equals(lastSenderId) && !TextUtils.isEmpty(lastColor)) {
                    lastSenderId = item.getSendParticipantId();
                    receive_user_tx.getDelegate().setBackgroundColor(Color.parseColor(lastColor));
                } else {
                    lastSenderId = item.getSendParticipantId();
                    lastColor = Constans.AVATAR_COLORS[colorIndex % Constans.AVATAR_COLORS.length];
                    receive_user_tx.getDelegate().setBackgroundColor(Color.parseColor(lastColor));
                    colorIndex = colorIndex + 1;
                }
                holder.setText(R.id.receive_user_name, item.getSendParticipantUserName());
                // Broadcast messages hide siliao_tag and use the mourenduisuoyourens label; any
                // other type shows siliao_tag with mourenduiwos.
                if (item.getMsgType().toLowerCase().equals(ChatType.ALL.name().toLowerCase())) {
                    holder.setGone(R.id.siliao_tag, false);
                    holder.setText(R.id.receive_user_name_tag, mContext.getString(R.string.mourenduisuoyourens));
                } else {
                    holder.setText(R.id.receive_user_name_tag, mContext.getString(R.string.mourenduiwos));
                    holder.setGone(R.id.siliao_tag, true);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * [start, end) offsets of one URL match within the scanned text.
     */
    private static class MatchRange{
        public int start, end;
    }

    /**
     * These fields are shared by parseLinks and buildLinkedText and overwritten on each parseLinks
     * call, so binding has to stay on one thread.
     */
    private Pattern urlPattern;
    private LinkClickSpan.UrlSpanClickListener urlClickListener;
    private LinkedList<String> matchedTexts;
    private LinkedList<MatchRange> matchRanges;
    private int spanFlags;

    /**
     * Keeps the text under existing ClickableSpans as it is and scans the text after it. It fills
     * matchedTexts and matchRanges with every WEB_URL match and then builds the linked text; a
     * null message is scanned as empty.
     */
    private SpannableStringBuilderForAllvers parseLinks(CharSequence sourceText){
        CharSequence textNeedToParse = null;
        CharSequence textNeedToattach = null;
        try{
            //先clear 数据
            matchedTexts.clear();
            matchRanges.clear();;

            if (sourceText == null) sourceText = "";
            SpannableStringBuilderForAllvers builder = new SpannableStringBuilderForAllvers(sourceText);
            // Check if already has Spans
            ClickableSpan[] spans = builder.getSpans(0, sourceText.length(), ClickableSpan.class);
            // The kept range runs from the start of spans[0] to the end of the last span in the
            // array. For example, spans [2,6) and [9,12) in 15 chars keep [2,12) and scan [12,15).
            if (spans.length > 0) {
                int spanStart = 0, spanEnd = 0;
                for (int i = 0; i < spans.length; i++) {
                    spanStart = builder.getSpanStart(spans[0]);
                    spanEnd = builder.getSpanEnd(spans[i]);
                }
                // the existing span text is kept as it is, only the text after it is searched for URLs
                textNeedToParse = sourceText.subSequence(spanEnd, sourceText.length());
                textNeedToattach = sourceText.subSequence(spanStart, spanEnd);
            } else {
                textNeedToParse = sourceText;
            }

            //获取到所有要处理的URL及其位置
            Matcher matcher = urlPattern.matcher(textNeedToParse);
            while (matcher.find()) {

                MatchRange range = new MatchRange();
                range.start = matcher.start();
                range.end = matcher.end();

                matchedTexts.add(matcher.group());
                matchRanges.add(range);
            }

        }catch (Exception ex){
            // Errors are printed, and building continues with whatever was assigned before the
            // failure.
            ex.printStackTrace();
        }

        //处理所有URL
        SpannableStringBuilderForAllvers linkedText = buildLinkedText(textNeedToattach, textNeedToParse);
        return linkedText;
    }

    /**
     * Rebuilds the output as the kept text, followed by the scanned text split into plain gaps and
     * matches. Each match gets an UnderlineSpan and a LinkClickSpan that uses the URL as both link
     * and title. Gaps come from toString(), so spans in the scanned part are dropped. Exceptions
     * are printed and the partly built text is returned.
     */
    private SpannableStringBuilderForAllvers buildLinkedText(CharSequence textNeedToattach, CharSequence textNeedToparse ){
        SpannableStringBuilderForAllvers linkedText = null;
        try {
            if ( textNeedToattach != null )
            {
                linkedText = new SpannableStringBuilderForAllvers(textNeedToattach);
            }
            else
            {
                linkedText = new SpannableStringBuilderForAllvers();
            }



            String text = "";
            int start = 0;
            int end = 0;
            CharSequence fragText = "";
            if (matchedTexts.size() > 0) {
                // With one match, the code appends the prefix [0,start), the match, then
                // everything from end. For example, a match at [4,9) in 12 chars appends [0,4),
                // the match and [9,12).
                if (matchedTexts.size() == 1) {
                    fragText = textNeedToparse.toString().substring(0, matchRanges.get(0).start);
                    linkedText.append( fragText) ;

                    text = matchedTexts.get(0);
                    start = linkedText.length();

                    linkedText.append(text, new UnderlineSpan(), spanFlags);
                    end = linkedText.length();


                    // These offsets are positions in linkedText after the kept text, not in the
                    // source; an empty match gets no click span.
                    if ( start >= 0 && end > 0 )
                    {
                        if (end > start )
                        {
                            linkedText.setSpan(new LinkClickSpan(text, text, urlClickListener), start, end, spanFlags);
                        }

                    }
                    fragText = textNeedToparse.toString().substring(matchRanges.get(0).end);
                    linkedText.append( fragText );
                } else {
                    // With several matches, the first pass adds the prefix. Each match before the
                    // last adds itself and the gap up to the next start, and the last adds itself
                    // and the tail.
                    for (int i = 0; i < matchedTexts.size(); i++) {
                        if (i == 0) {
                            fragText = textNeedToparse.toString().substring(0, matchRanges.get(0).start);
                            linkedText.append( fragText );
                        }
                        if (i == matchedTexts.size() - 1) {
                            text = matchedTexts.get(i);
                            start = linkedText.length();
                            linkedText.append(text, new UnderlineSpan(), spanFlags);
                            end = linkedText.length();


                            if ( start >= 0 && end > 0 )
                            {
                                if (end > start)
                                {
                                    linkedText.setSpan(new LinkClickSpan(text, text, urlClickListener), start, end, spanFlags);
                                }

                            }


                            fragText = textNeedToparse.toString().substring(matchRanges.get(i).end);
                            linkedText.append( fragText );
                        }
                        if (i != matchedTexts.size() - 1) {
                            text = matchedTexts.get(i);
                            start = linkedText.length();
                            linkedText.append(text, new UnderlineSpan(), spanFlags);
                            end = linkedText.length();


                            if ( start >= 0 && end > 0 )
                            {
                                if (end > start)
                                {
                                    linkedText.setSpan(new LinkClickSpan(text, text, urlClickListener), start, end, spanFlags);
                                }

                            }


                            // This uses the next range's start, which works because find returns
                            // matches in order without overlap.
                            fragText = textNeedToparse.toString().substring(matchRanges.get(i).end, matchRanges.get(i + 1).start);
                            linkedText.append( fragText );
                        }
                    }
                }
            } else
            {
                linkedText.append(textNeedToparse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return linkedText;
    }

    /**
     * Passes 0 as the layout id to the base adapter. The anonymous link listener reads mContext at
     * click time and opens CustomServicerActivity with type 6 and the URL.
     */
    protected MeetDialogChatInfoAdapter() {
        super(0);
        urlPattern = Patterns.WEB_URL;
        matchedTexts = new LinkedList<>();
        matchRanges = new LinkedList<>();
        spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        urlClickListener = new LinkClickSpan.UrlSpanClickListener() {
            @Override
            public void onClick(View textView, String theClickedUrl, String title) {
                Intent intent = new Intent(mContext, CustomServicerActivity.class);
                intent.putExtra("type", 6);
                intent.putExtra("url", theClickedUrl);
                ArmsUtils.startActivity(intent);
            }
        };
    }

    /**
     * Sets the id that separates the user's own messages from received ones.
     */
    protected MeetDialogChatInfoAdapter(String currentUserId) {
        this();
        this.currentUserId = currentUserId;
    }

}
