package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The view count of a community post. */
public class Sp_Metrics implements Serializable {

    @SerializedName("views")
    @Expose
    private int views;
}
