/*
 * Gson model of a video search result's snippet. Only the medium thumbnail size is mapped, and
 * other sizes in the JSON are ignored. The image address is read as
 * getThumbnails().getMedium().getUrl(), and any step may be null.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Title, description and thumbnails of a video search result. */
public class Sp_YoutuneSnippet implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("thumbnails")
    @Expose
    private Thumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    /**
     * Static nested class, so Gson can build it without an outer instance. It is Serializable so
     * that a whole snippet can be serialized.
     */
    public static class Thumbnails implements Serializable {
        @SerializedName("medium")
        @Expose
        private Thumbnail medium;

        public Thumbnail getMedium() {
            return medium;
        }
    }

    public static class Thumbnail implements Serializable {
        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
