package netgear.support.com.support_sdk.beans;

/** One validation error of a cloud API answer. */
public class Sp_ValidationErrorItem {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
