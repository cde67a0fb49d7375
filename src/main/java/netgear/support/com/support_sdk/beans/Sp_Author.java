/*
 * Serializable Gson bean for an author, with three strings read from the JSON keys "type",
 * "view_href" and "login". Implementing Serializable lets it travel inside Java-serialized objects
 * that contain it.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sp_Author implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * The snake_case key "view_href" maps to the camel-case field; Gson matches the name exactly.
     */
    @SerializedName("view_href")
    @Expose
    private String viewHref;

    @SerializedName("login")
    @Expose
    private String login;

    public String getLogin() {
        return this.login;
    }


    public String getType() {
        return this.type;
    }


    public String getViewHref() {
        return this.viewHref;
    }

    public void setLogin(String login) {
        this.login = login;
    }


    public void setType(String type) {
        this.type = type;
    }


    public void setViewHref(String viewHref) {
        this.viewHref = viewHref;
    }


}
