/*
 * Renders live-room chat messages as one coloured line of text per row. convert hands each bean to
 * getContent, which picks a layout and colour from the message's numeric type. Types 1, 3 and any
 * other value join nickname and content with a full-width colon. Type 2 joins them with no
 * separator.
 */
package com.ixvera.blackrabbit.ui.live.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.live.bean.ChatMsgBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class ChatMsgAdapter extends CommonQuickAdapter<ChatMsgBean> {

    public ChatMsgAdapter() {
        super(R.layout.item_chat_msg);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMsgBean chatMsgBean) {
        // A new span is built on every bind, so a change to a bean shows after the row is rebound.
        holder.setText(R.id.tv_content, getContent(chatMsgBean));
    }

    public SpannableString getContent(ChatMsgBean bean) {
        SpannableString spannableString;
        // Type 1 and the final else branch produce the same result: the whole line is white.
        if (bean.getType() == 1) {
            String text = bean.getNickname() + "：" + bean.getContent();
            spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (bean.getType() == 2) {
            // No separator is inserted here, so the content must carry its own spacing, and the
            // whole line takes colour_FFBE6A.
            String text = bean.getNickname() + bean.getContent();
            spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_FFBE6A)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (bean.getType() == 3) {
            String text = bean.getNickname() + "：" + bean.getContent();
            spannableString = new SpannableString(text);
            // Only the nickname and the colon are coloured, and the content keeps the TextView's
            // own colour. For example, nickname "Amy" gives end 3 + 1 = 4, which covers "Amy：".
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), 0, bean.getNickname().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            String text = bean.getNickname() + "：" + bean.getContent();
            spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
