/*
 * Callbacks a list adapter fires for item taps and checked-state changes, passing untyped
 * arguments.
 */
package com.android.netgeargenie.orbipro.connectedclients;

public interface AdapterClickListener {
    void onItemClicked(Object ... params);
    void checkedChangedListener(Object ... params);
}
