package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The video details answer: one item, with its duration, per video asked for. */
public class Sp_YoutubeDurationResponse implements Serializable {

    @SerializedName("items")
    @Expose
    private List<Sp_YouTubeDurationItemModel> items;

    public List<Sp_YouTubeDurationItemModel> getItems() {
        return items;
    }
}
