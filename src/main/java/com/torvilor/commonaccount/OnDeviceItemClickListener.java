package com.torvilor.commonaccount;

import com.torvilor.commonaccount.Model.Mfa.Item;

/** Implemented by the screen that hosts the two-step device list fragments. */
public interface OnDeviceItemClickListener {
    void onDeviceItemClick(int position, long itemID);

    void updateNickName(Item factor, String nickName);
}
