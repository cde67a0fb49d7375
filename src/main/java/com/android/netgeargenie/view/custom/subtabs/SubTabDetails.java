/*
 * Holds one sub tab's title, id and fragment. The fragment is fixed at construction, while the
 * title and id can be replaced later through their setters.
 */
package com.android.netgeargenie.view.custom.subtabs;

import androidx.fragment.app.Fragment;

/**
 * Tab class that keeps record of Title and corresponding fragment
 */
public class SubTabDetails {
    private Fragment fragment;
    private String title;
    private String id;

    /**
     * Arguments come in the order title, id, fragment, which differs from the order of the fields.
     */
    public SubTabDetails(String title, String id, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
        this.id = id;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
