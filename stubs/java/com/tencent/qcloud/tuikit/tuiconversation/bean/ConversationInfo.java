// Stand-in for TUIKit's ConversationInfo (com.tencent.qcloud.tuikit.tuiconversation, not served).
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConversationInfo implements Serializable {
    private String id;
    private String title;
    /**
     * Only id and title have setters in this stub, so every other getter gives null, false or an
     * empty list, unlike the real class, which fills them all.
     */
    private String iconPath;
    private String groupType;
    private boolean group;
    private boolean top;
    private DraftInfo draft;
    private ArrayList<Object> groupAtInfoList = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getGroupType() {
        return groupType;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isTop() {
        return top;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    public List<Object> getGroupAtInfoList() {
        return groupAtInfoList;
    }
}
