// Stand-in for TUIKit's one-to-one chat screen (com.tencent.qcloud.tuikit.tuichat, not served),
// on the IM stand-in: the conversation's lines, an input and a send button. Opening it, and each
// message that arrives while it is open, marks the conversation read. Its views carry framework
// ids: title, text1 (the lines), edit, button1 (send).
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.StandInCloud;
import com.tencent.imsdk.v2.V2TIMManager;

public class TUIC2CChatActivity extends Activity {
    private String mChatId;
    private TextView mLines;
    private final Runnable mListener = this::showLines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChatId = getIntent().getStringExtra("chatId");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setText(getIntent().getStringExtra("chatName"));
        mLines = new TextView(this);
        mLines.setId(android.R.id.text1);
        EditText input = new EditText(this);
        input.setId(android.R.id.edit);
        Button send = new Button(this);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text)) return;
            V2TIMManager.getInstance().sendC2CTextMessage(text, mChatId, null);
            input.setText("");
        });
        root.addView(title);
        root.addView(mLines, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(input);
        root.addView(send);
        setContentView(root);
        StandInCloud.addConversationListener(mListener);
        showLines();
    }

    private void showLines() {
        for (StandInCloud.Conversation c : StandInCloud.conversations()) {
            if (c.peer.equals(mChatId)) {
                mLines.setText(TextUtils.join("\n", c.lines));
                if (c.unread > 0) StandInCloud.markRead(mChatId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        StandInCloud.removeConversationListener(mListener);
        super.onDestroy();
    }
}
