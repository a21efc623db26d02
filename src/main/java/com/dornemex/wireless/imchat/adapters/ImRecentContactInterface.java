/*
 * Callback contract that passes a list of NIM recent contacts to whatever implements
 * requestContact.
 */
package com.dornemex.wireless.imchat.adapters;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface ImRecentContactInterface {
    /**
     * 请求最近联系人
     * @param recentContacts
     */
    public void requestContact(List<RecentContact> recentContacts);
}
