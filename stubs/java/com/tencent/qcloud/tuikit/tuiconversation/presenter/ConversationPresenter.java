// Stand-in for TUIKit's ConversationPresenter (com.tencent.qcloud.tuikit.tuiconversation, not
// served): keeps the list in step with the IM stand-in's one-to-one conversations.
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.imsdk.v2.StandInCloud;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListAdapter;

public class ConversationPresenter {
    private ConversationListAdapter mAdapter;
    private final Runnable mListener = () -> {
        if (mAdapter != null) mAdapter.loadConversations();
    };

    public ConversationPresenter() {
    }

    /** The list reloads whenever a conversation of the current login changes. */
    public void setConversationListener() {
        StandInCloud.addConversationListener(mListener);
    }

    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }
}
