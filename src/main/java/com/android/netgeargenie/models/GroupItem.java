/*
 * Pairs a title with a list of DiskDataModel items. The constructor starts the list empty, so
 * getItems returns a non-null list until setItems replaces it, possibly with null.
 */
package com.android.netgeargenie.models;

import java.util.ArrayList;
import java.util.List;

public class GroupItem {
    private List<DiskDataModel> items;

    public List<DiskDataModel> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List<DiskDataModel> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GroupItem(){
        items=new ArrayList<>();

    }

    private String title;

}
