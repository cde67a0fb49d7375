package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * One value of a search filter group: its name, its hit count ("c"), the group it belongs to
 * (model) and whether the user picked it. Two values are equal when name and group match.
 */
public class Sp_OpensearchCat implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("c")
    @Expose
    private String c;
    private String model;
    private boolean selection;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Sp_OpensearchCat)) return false;
        Sp_OpensearchCat other = (Sp_OpensearchCat) o;
        return Objects.equals(name, other.name) && Objects.equals(model, other.model);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, model);
    }
}
