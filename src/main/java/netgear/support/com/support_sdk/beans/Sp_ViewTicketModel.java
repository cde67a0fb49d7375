/*
 * Serializable, comparable record for one support ticket, filled by Gson from the JSON keys in its
 * annotations or built directly from eleven values. Most getters pass fields through checkNull, so
 * missing values read as empty strings. compareTo orders tickets by Case_ID with the highest
 * number first. Numeric IDs sort in descending numeric order ahead of any non-numeric ID, and
 * non-numeric IDs sort in descending string order.
 */
package netgear.support.com.support_sdk.beans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sp_ViewTicketModel implements Serializable, Comparable<Sp_ViewTicketModel> {
    @SerializedName("BusinessUnit")
    @Expose
    private String businessUnit;
    @SerializedName("Case_ID")
    @Expose
    private String caseID;
    @SerializedName("ClosedBy")
    @Expose
    private String closedBy;
    @SerializedName("ClosedDate")
    @Expose
    private String closedDate;
    @SerializedName("CustomerType")
    @Expose
    private String customerType;
    @SerializedName("EscLevel")
    @Expose
    private String escLevel;
    @SerializedName("HomeBusiness")
    @Expose
    private String homeBusiness;
    /**
     * Gson key matching is case-sensitive, so this lowercase key, like productCategory and
     * swExpiry, must match the reply exactly.
     */
    @SerializedName("hwExpiry")
    @Expose
    private String hwExpiry;
    @SerializedName("IVRRoutingCategory")
    @Expose
    private String iVRRoutingCategory;
    @SerializedName("InsertDate")
    @Expose
    private String insertDate;
    @SerializedName("LastHandleSite")
    @Expose
    private String lastHandleSite;
    @SerializedName("PriorityRouting")
    @Expose
    private String priorityRouting;
    @SerializedName("Product")
    @Expose
    private String product;
    @SerializedName("productCategory")
    @Expose
    private String productCategory;
    @SerializedName("Purchase_Date")
    @Expose
    private String purchaseDate;
    @SerializedName("Registration_ID")
    @Expose
    private String registrationID;
    @SerializedName("ResultCode")
    @Expose
    private String resultCode;
    @SerializedName("Serial_Number")
    @Expose
    private String serialNumber;
    @SerializedName("Source")
    @Expose
    private String source;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Subject")
    @Expose
    private String subject;
    @SerializedName("Summary")
    @Expose
    private String summary;
    @SerializedName("swExpiry")
    @Expose
    private String swExpiry;
    @SerializedName("UpdateDate")
    @Expose
    private String updateDate;

    /**
     * Used by Gson; any field whose key is absent stays null.
     */
    public Sp_ViewTicketModel() {
    }

    /**
     * Sets only eleven fields. The others stay null, so getBusinessUnit() returns "" on such an
     * instance.
     */
    public Sp_ViewTicketModel(String caseID, String product,
                              String registrationID, String serialNumber, String source, String status,
                              String summary, String closedDate, String insertDate, String closedBy, String updateDate) {
        this.status = status;
        this.registrationID = registrationID;
        this.closedDate = closedDate;
        this.insertDate = insertDate;
        this.closedBy = closedBy;
        this.product = product;
        this.summary = summary;
        this.source = source;
        this.caseID = caseID;
        this.updateDate = updateDate;
        this.serialNumber = serialNumber;
    }

    /**
     * Both IDs are read through getCase_ID, so a null caseID becomes "" and counts as non-numeric.
     * Example: sorting IDs "3", "12" and "ABC" gives 12, 3, ABC. Integer.compare(other, own)
     * reverses numeric order, and a non-numeric own ID returns 1 so it goes after a numeric one.
     */
    @Override
    public int compareTo(@NonNull Sp_ViewTicketModel sp_viewTicketModel) {
        Integer otherID = parseCaseID(sp_viewTicketModel.getCase_ID());
        Integer ownID = parseCaseID(this.getCase_ID());
        if (otherID != null && ownID != null) {
            return Integer.compare(otherID, ownID);
        }
        if (otherID == null && ownID == null) {
            // When neither ID is numeric, the reversed string comparison applies: "B" sorts before
            // "A", and "" goes last.
            return sp_viewTicketModel.getCase_ID().compareTo(this.getCase_ID());
        }
        // When only one ID is numeric: if this ID is the non-numeric one it goes after the other,
        // otherwise before.
        return ownID == null ? 1 : -1;
    }

    /**
     * Returns null instead of throwing for text that is not a decimal int. This covers "", values
     * beyond the int range such as "99999999999", and null; "-7" parses to -7.
     */
    @Nullable
    private static Integer parseCaseID(String caseID) {
        try {
            return Integer.parseInt(caseID);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Maps null to "", so despite the annotation the result is never null.
     */
    @Nullable
    private String checkNull(@Nullable String string) {
        return string == null ? "" : string;
    }

    @Nullable
    public String getBusinessUnit() {
        return this.checkNull(businessUnit);
    }

    /**
     * Also feeds compareTo, which therefore never sees a null ID.
     */
    @Nullable
    public String getCase_ID() {
        return this.checkNull(caseID);
    }

    @Nullable
    public String getClosedBy() {
        return this.checkNull(closedBy);
    }

    @Nullable
    public String getClosedDate() {
        return this.checkNull(closedDate);
    }

    @Nullable
    public String getEscLevel() {
        return this.checkNull(escLevel);
    }

    @Nullable
    public String getHomeBusiness() {
        return this.checkNull(homeBusiness);
    }

    @Nullable
    public String getHwExpiry() {
        return this.checkNull(hwExpiry);
    }

    @Nullable
    public String getIVRRoutingCategory() {
        return this.checkNull(iVRRoutingCategory);
    }

    @Nullable
    public String getInsertDate() {
        return this.checkNull(insertDate);
    }

    @Nullable
    public String getLastHandleSite() {
        return this.checkNull(lastHandleSite);
    }

    @Nullable
    public String getPriorityRouting() {
        return this.checkNull(priorityRouting);
    }

    @Nullable
    public String getProduct() {
        return this.checkNull(product);
    }

    @Nullable
    public String getProductCategory() {
        return this.checkNull(productCategory);
    }

    @Nullable
    public String getPurchaseDate() {
        return this.checkNull(purchaseDate);
    }

    @Nullable
    public String getRegistrationID() {
        return this.checkNull(registrationID);
    }

    @Nullable
    public String getSerialNumber() {
        return this.checkNull(serialNumber);
    }

    @Nullable
    public String getSource() {
        return this.checkNull(source);
    }

    @Nullable
    public String getStatus() {
        return this.checkNull(status);
    }

    /**
     * Returns the raw field without checkNull, so unlike most getters here it can return null.
     */
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
    }

    @Nullable
    public String getSummary() {
        return this.checkNull(summary);
    }

    @Nullable
    public String getSwExpiry() {
        return this.checkNull(swExpiry);
    }

    @Nullable
    public String getUpdateDate() {
        return this.checkNull(updateDate);
    }

}
