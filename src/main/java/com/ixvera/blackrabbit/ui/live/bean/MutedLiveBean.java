/*
 * Records a mute, meaning the account muted and the time it lasts until, as a serializable bean
 * whose capitalized fields are reached through ordinary getters and setters.
 */
package com.ixvera.blackrabbit.ui.live.bean;

import java.io.Serializable;

public class MutedLiveBean implements Serializable {
    /**
     * 禁言截止时间
     */
    private long MutedUntil;

    /**
     * 被禁言用户id
     */
    private String Member_Account;

    public long getMutedUntil() {
        return MutedUntil;
    }

    public void setMutedUntil(long mutedUntil) {
        MutedUntil = mutedUntil;
    }

    public String getMember_Account() {
        return Member_Account;
    }

    public void setMember_Account(String member_Account) {
        Member_Account = member_Account;
    }
}
