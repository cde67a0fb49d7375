/*
 * Gson maps meta and a nested picture block by JSON key; callers reach the path through
 * getData().getPath(), and either step returns null when its key is absent.
 */
package com.torvilor.commonaccount.Model.ProfilePicture;

import com.google.gson.annotations.SerializedName;

/** Answer of the profile-picture calls: meta and the picture's path. */
public class ProfilePictureResponse {
    @SerializedName("meta")
    private com.torvilor.commonaccount.Model.OneCloud.Meta meta;
    @SerializedName("data")
    private PictureData data;

    public com.torvilor.commonaccount.Model.OneCloud.Meta getMeta() {
        return meta;
    }

    public PictureData getData() {
        return data;
    }

    /**
     * Static, so Gson can build it without an outer instance.
     */
    public static class PictureData {
        @SerializedName("path")
        private String path;

        public String getPath() {
            return path;
        }
    }
}
