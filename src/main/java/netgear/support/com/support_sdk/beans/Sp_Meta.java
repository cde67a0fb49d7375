package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "meta" block of every cloud API answer: the status code, the cloud error number (empty or
 * "0" when there is none), a message and the validation errors.
 */
public class Sp_Meta implements Serializable {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("validationErrors")
    @Expose
    private Sp_ValidationError validationErrorsSpsdk;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Sp_ValidationError getValidationErrorsSpsdk() {
        return validationErrorsSpsdk;
    }

    public void setValidationErrorsSpsdk(Sp_ValidationError validationErrorsSpsdk) {
        this.validationErrorsSpsdk = validationErrorsSpsdk;
    }
}
