package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The board (forum) a community post belongs to. */
public class Sp_Board implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
}
