package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A filter group of the site search (such as the source), with its values. */
public class Sp_OpensearchCategory implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("dn")
    @Expose
    private String dn;
    @SerializedName("cats")
    @Expose
    private List<Sp_OpensearchCat> cats;
    /** How many pages of ten values the filter list shows for this group (0 before it is shown). */
    private transient int level;

    public String getName() {
        return name;
    }

    /** The group's display name. */
    public String getDn() {
        return dn;
    }

    public List<Sp_OpensearchCat> getCats() {
        return cats;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
