/*
 * Holds a contracts payload for Gson, read from the capitalised JSON keys "Customer",
 * "ContractCount" and "Contracts", with plain getters and setters for each.
 */
package netgear.support.com.support_sdk.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import netgear.support.com.support_sdk.beans.Sp_ContractModel;

public class Sp_GetContractsData {
    @SerializedName("Customer")
    @Expose
    private CustomerProfile customer;
    /**
     * Boxed Integer, so it is null when the key is absent, and unboxing it into an int then
     * throws; nothing here ties it to the size of contracts.
     */
    @SerializedName("ContractCount")
    @Expose
    private Integer contractCount;
    /**
     * Starts as null rather than an empty list when "Contracts" is missing.
     */
    @SerializedName("Contracts")
    @Expose
    private List<Sp_ContractModel> contracts = null;

    public Integer getContractCount() {
        return contractCount;
    }

    public List<Sp_ContractModel> getContracts() {
        return contracts;
    }

    public CustomerProfile getCustomer() {
        return customer;
    }

    public void setContractCount(Integer contractCount) {
        this.contractCount = contractCount;
    }

    public void setContracts(List<Sp_ContractModel> contracts) {
        this.contracts = contracts;
    }

    public void setCustomer(CustomerProfile customer) {
        this.customer = customer;
    }
}
