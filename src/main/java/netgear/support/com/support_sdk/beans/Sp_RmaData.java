/*
 * Gson target for the data object of an RMA reply, holding the customer record, the reported RMA
 * count and the list of Sp_RMAsDetail entries.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sp_RmaData {

    @SerializedName("Customer")
    @Expose
    private CustomerRecord customer;
    /**
     * Taken from the reply as sent; nothing here checks it against the size of the RMAs list.
     */
    @SerializedName("RMACount")
    @Expose
    private Integer rMACount;
    @SerializedName("RMAs")
    @Expose
    private List<Sp_RMAsDetail> rMAs = null;

    public Sp_RmaData() {
    }

    public Sp_RmaData(CustomerRecord customer, Integer rMACount, List<Sp_RMAsDetail> RMAs) {
        super();
        this.customer = customer;
        this.rMACount = rMACount;
        // Stores the given list reference itself, so later changes to that list show through
        // getRMAs.
        this.rMAs = RMAs;
    }

    public CustomerRecord getCustomer() {
        return customer;
    }

    public Integer getRMACount() {
        return rMACount;
    }

    public List<Sp_RMAsDetail> getRMAs() {
        return rMAs;
    }

    public void setCustomer(CustomerRecord customer) {
        this.customer = customer;
    }

    public void setRMACount(Integer rMACount) {
        this.rMACount = rMACount;
    }

    public void setRMAs(List<Sp_RMAsDetail> Records) {
        this.rMAs = Records;
    }

}
