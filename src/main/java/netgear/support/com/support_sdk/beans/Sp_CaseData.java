/*
 * Gson bean for a case list reply: the "Cases" array becomes Sp_ViewTicketModel items, with a
 * customer and a separate count beside them.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sp_CaseData {
    @SerializedName("Cases")
    @Expose
    private List<Sp_ViewTicketModel> cases = null;

    @SerializedName("Customer")
    @Expose
    private Sp_CaseCustomer customer;

    /**
     * Read from the reply on its own and not computed from the list, so it can differ from
     * cases.size().
     */
    @SerializedName("CaseCount")
    @Expose
    private int caseCount;


    public int getCaseCount() {
        return this.caseCount;
    }


    public List<Sp_ViewTicketModel> getCases() {
        return this.cases;
    }


    public Sp_CaseCustomer getCustomer() {
        return this.customer;
    }


    public void setCaseCount(int caseCount) {
        this.caseCount = caseCount;
    }

    public void setCases(List<Sp_ViewTicketModel> sp_viewTicketModel) {
        this.cases = sp_viewTicketModel;
    }

    public void setCustomer(Sp_CaseCustomer customer) {
        this.customer = customer;
    }

}
