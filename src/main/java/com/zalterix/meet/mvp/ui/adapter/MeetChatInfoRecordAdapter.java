/*
 * Binds chat-record rows for a list: message text with web URLs made into underlined, clickable
 * spans, plus the sender name, formatted time, a name colour and several tags. bindRecord calls
 * parseLinks, which clears and refills the adapter-wide matchedTexts and matchRanges lists and
 * then passes them to buildLinkedText. The two must run in that order, and each bind overwrites
 * the previous row's matches. A tap on a link goes to the listener object built in the
 * constructor, which opens CustomServicerActivity with the URL.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.graphics.Color;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.ui.widget.LinkClickSpan;
import com.zalterix.meet.mvp.ui.widget.SpannableStringBuilderForAllvers;
import com.zalterix.meet.util.DateUtils;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeetChatInfoRecordAdapter extends BaseQuickAdapter<ChatRecord, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, ChatRecord item) {
        bindRecord(holder, item);
    }

    protected void bindRecord(BaseViewHolder holder, ChatRecord item) {
        TextView chat_msg = (TextView) holder.getView(R.id.chat_info);
        // LinkMovementMethod lets the ClickableSpans added in buildLinkedText receive taps, and
        // the transparent highlight removes the coloured flash when a link is pressed.
        chat_msg.setMovementMethod(LinkMovementMethod.getInstance());
        chat_msg.setHighlightColor(Color.TRANSPARENT);
        SpannableStringBuilderForAllvers linkedText = parseLinks(item.getChatMsg());
        // buildLinkedText returns a builder unless creating the builder itself throws, so the raw
        // message is shown only in that case; a failure later in parsing still gives back the
        // partly built text.
        if(linkedText != null){
            holder.setText(R.id.chat_info, linkedText);
        }else{
            holder.setText(R.id.chat_info, item.getChatMsg());
        }
        holder.setText(R.id.chat_name, item.getSendParticipantUserName());
        holder.setText(R.id.chat_time, DateUtils.formatTime(item.getChatTime()));
        TextView chat_name = (TextView) holder.getView(R.id.chat_name);
        // Messages sent by the user get the blue name colour and all others get the grey one.
        if (item.getIsMineSend()) {
            chat_name.setTextColor(Color.parseColor("#436BFF"));
        } else {
            chat_name.setTextColor(Color.parseColor("#545358"));
        }
        // In this adapter library setGone(id, true) makes the view visible and false hides it, so
        // siliao_tag shows only for msgType "Me".
        if ("Me".equals(item.getMsgType())) {
            holder.setGone(R.id.siliao_tag, true);
        } else {
            holder.setGone(R.id.siliao_tag, false);
        }
        // The send tag and receiver name appear only for a "Me" message the user sent; otherwise
        // they are hidden and the receiver name is cleared so a recycled row shows nothing stale.
        if (item.getIsMineSend() && "Me".equals(item.getMsgType())) {
            holder.setGone(R.id.chat_send_tag, true);
            holder.setGone(R.id.receive_user_name, true);
            holder.setText(R.id.receive_user_name, item.getReceiveParticipantUserName());
        } else {
            holder.setGone(R.id.chat_send_tag, false);
            holder.setGone(R.id.receive_user_name, false);
            holder.setText(R.id.receive_user_name, "");
        }
    }

    /**
     * Half-open [start, end) offsets of one URL match inside the scanned text, as reported by
     * Matcher.
     */
    private static class MatchRange{
        public int start, end;
    }

    /**
     * This matching state is shared by parseLinks and buildLinkedText, so one bind's results are
     * valid only until the next parseLinks call.
     */
    private Pattern urlPattern;
    private LinkClickSpan.UrlSpanClickListener urlClickListener;
    private LinkedList<String> matchedTexts;
    private LinkedList<MatchRange> matchRanges;
    private int spanFlags;

    /**
     * Splits sourceText into a kept part, the range covered by existing ClickableSpans, and a
     * scanned part after it. It records every WEB_URL match in the scanned part and then builds
     * the result. A null message is scanned as empty, and exceptions are printed while the build
     * still runs with whatever was set.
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
            // spanStart comes from spans[0] on every pass and spanEnd from the last span. For
            // example, spans at [0,5) and [10,14) in 20 chars keep [0,14) and scan [14,20).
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
            // Offsets are relative to textNeedToParse, which is the text buildLinkedText slices,
            // not sourceText.
            while (matcher.find()) {

                MatchRange range = new MatchRange();
                range.start = matcher.start();
                range.end = matcher.end();

                matchedTexts.add(matcher.group());
                matchRanges.add(range);
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

        //处理所有URL
        SpannableStringBuilderForAllvers linkedText = buildLinkedText(textNeedToattach, textNeedToParse);
        return linkedText;
    }

    /**
     * Starts from the kept text, or from empty, then appends the scanned text in pieces: each gap
     * as plain text, and each match with an UnderlineSpan plus a LinkClickSpan that uses the
     * matched string as both URL and title. Gaps are cut from toString(), so spans inside the
     * scanned part are not carried over.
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
                if (matchedTexts.size() == 1) {
                    fragText = textNeedToparse.toString().substring(0, matchRanges.get(0).start);
                    linkedText.append( fragText) ;

                    text = matchedTexts.get(0);
                    start = linkedText.length();

                    linkedText.append(text, new UnderlineSpan(), spanFlags);
                    end = linkedText.length();


                    // start and end are positions in linkedText, which may already hold the kept
                    // text; an empty match gets no click span.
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
                    // For matches at [3,8) and [12,17) in 18 chars, i=0 appends [0,3), match 0 and
                    // the gap [8,12); i=1 is the last, so it appends match 1 and the tail [17,18).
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
                        // A match that isn't the last appends the gap up to the next match's
                        // start, which relies on Matcher.find returning matches in order without
                        // overlap.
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


                            fragText = textNeedToparse.toString().substring(matchRanges.get(i).end, matchRanges.get(i + 1).start);
                            linkedText.append( fragText );
                        }
                    }
                }
            } else
            {
                // With no matches the scanned text is appended unchanged after the kept text.
                linkedText.append(textNeedToparse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return linkedText;
    }

    /**
     * Passes 0 as the layout id to the base adapter. The click listener is a separate object given
     * a back reference, so it can read mContext when a link is tapped.
     */
    protected MeetChatInfoRecordAdapter() {
        super(0);
        urlPattern = Patterns.WEB_URL;
        matchedTexts = new LinkedList<>();
        matchRanges = new LinkedList<>();
        spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        MeetChatInfoRecordAdapterClosure closure = new MeetChatInfoRecordAdapterClosure();
        closure.adapter = this;
        urlClickListener = closure;
    }

}
