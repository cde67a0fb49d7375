package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The "data" block of the community search answer: the matching posts. */
public class Sp_CommunityModel implements Serializable {

    @SerializedName("items")
    @Expose
    private List<Sp_Item> items = new ArrayList<>();

    public List<Sp_Item> getitems() {
        return items;
    }
}
