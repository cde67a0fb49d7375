/*
 * Carries the result of a comment update as returned in JSON: a success flag, an identifier and a
 * list of errors. Each value is read and written through accessors with no validation.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sp_GetUpdateCommentDataModel {

    /**
     * The element type is Object, so each error arrives as whatever Gson builds for its JSON
     * value. The list stays null, not empty, when the key is missing.
     */
    @SerializedName("errors")
    @Expose
    private List<Object> errors = null;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Sp_GetUpdateCommentDataModel() {
    }

    public Sp_GetUpdateCommentDataModel(List<Object> errors, String id, Boolean success) {
        super();
        this.errors = errors;
        this.id = id;
        this.success = success;
    }

    public List<Object> getErrors() {
        return errors;
    }

    public String getId() {
        return id;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
