package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A cloud API answer: its meta block and its data, of type T. */
public class Sp_BaseModel<T> implements Serializable {

    @SerializedName("meta")
    @Expose
    private Sp_Meta metaSpsdk;
    @SerializedName("data")
    @Expose
    private T data;

    public Sp_Meta getMetaSpsdk() {
        return metaSpsdk;
    }

    public void setMetaSpsdk(Sp_Meta metaSpsdk) {
        this.metaSpsdk = metaSpsdk;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
