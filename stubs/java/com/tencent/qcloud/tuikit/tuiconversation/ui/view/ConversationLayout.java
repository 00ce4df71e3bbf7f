// Stand-in for TUIKit's ConversationLayout (com.tencent.qcloud.tuikit.tuiconversation, not
// served): holds the conversation list.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

public class ConversationLayout extends RelativeLayout {
    private final ConversationListLayout mConversationList;
    private ConversationPresenter mPresenter;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mConversationList = new ConversationListLayout(context);
        addView(mConversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPresenter(ConversationPresenter presenter) {
        mPresenter = presenter;
    }

    public void initDefault() {
        ConversationListAdapter adapter = new ConversationListAdapter();
        mConversationList.setLayoutManager(new LinearLayoutManager(getContext()));
        mConversationList.setAdapter(adapter);
        if (mPresenter != null) mPresenter.setAdapter(adapter);
        adapter.loadConversations();
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }
}
