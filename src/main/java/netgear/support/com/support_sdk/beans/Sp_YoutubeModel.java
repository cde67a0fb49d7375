package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A page of the video search answer: its videos and the token of the next page. */
public class Sp_YoutubeModel implements Serializable {

    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;
    @SerializedName("items")
    @Expose
    private List<Sp_YoutubeItems> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Sp_YoutubeItems> getItems() {
        return items;
    }

    public void setItems(List<Sp_YoutubeItems> items) {
        this.items = items;
    }
}
