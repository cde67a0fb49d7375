package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One video of the details answer: its id and content details (duration). */
public class Sp_YouTubeDurationItemModel implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("contentDetails")
    @Expose
    private Sp_YoutubeContentDetails contentDetails;

    public String getId() {
        return id;
    }

    public Sp_YoutubeContentDetails getContentDetails() {
        return contentDetails;
    }
}
