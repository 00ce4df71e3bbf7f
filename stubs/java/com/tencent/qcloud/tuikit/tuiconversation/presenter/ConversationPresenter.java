// Stand-in for TUIKit's ConversationPresenter (com.tencent.qcloud.tuikit.tuiconversation, not
// served). The stand-in IM has no conversations to load (see ConversationListAdapter).
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

public class ConversationPresenter {
    public ConversationPresenter() {
    }

    public void setConversationListener() {
    }
}
