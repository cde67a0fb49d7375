/*
 * Item click callback that carries a position and an integer value.
 */
package com.android.netgeargenie.iclasses;

public interface onItemClickListener {
    void onItemClick(int position, int value);
}
