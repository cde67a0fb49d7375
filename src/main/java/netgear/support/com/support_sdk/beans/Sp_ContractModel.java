/*
 * Holds one contract record as plain strings: availability, contract ID and type, purchase and
 * expiry dates, who inserted it, and registration IDs. Two constructors fill either the full
 * record or only the type and the two dates. Every other field starts null and can be set later.
 * Getters return the stored values unchanged, with no parsing or null substitution.
 */
package netgear.support.com.support_sdk.beans;

public class Sp_ContractModel {

    /**
     * Dates are kept as strings exactly as given, and nothing here parses or checks their format.
     * Registration_ID_New and Type are set by no constructor, only by their setters.
     */
    private String Available, Contract_ID, Contract_type, ExpriyDate,
            insertBy, PurchaseDate, Registration_ID,Registration_ID_New, Type;

    public Sp_ContractModel(String available, String contract_ID, String contract_type, String expriyDate, String insertBy, String purchaseDate, String registration_ID) {
        Available = available;
        Contract_ID = contract_ID;
        Contract_type = contract_type;
        ExpriyDate = expriyDate;
        this.insertBy = insertBy;
        PurchaseDate = purchaseDate;
        Registration_ID = registration_ID;
    }

    /**
     * Short form holding only the type and the two dates. Availability, both IDs and insertBy stay
     * null, so callers must check them before use.
     */
    public Sp_ContractModel(String contract_type, String expriyDate, String purchaseDate) {
        Contract_type = contract_type;
        ExpriyDate = expriyDate;
        PurchaseDate = purchaseDate;
    }

    public String getAvailable() {
        return Available;
    }

    public String getContract_ID() {
        return Contract_ID;
    }

    public String getContract_type() {
        return Contract_type;
    }

    public String getExpriyDate() {
        return ExpriyDate;
    }

    public String getInsertBy() {
        return insertBy;
    }

    public String getPurchaseDate() {
        return PurchaseDate;
    }

    public String getRegistration_ID() {
        return Registration_ID;
    }

    public String getRegistration_ID_New() {
        return Registration_ID_New;
    }

    public String getType() {
        return Type;
    }

    public void setAvailable(String available) {
        Available = available;
    }

    public void setContract_ID(String contract_ID) {
        Contract_ID = contract_ID;
    }

    public void setContract_type(String contract_type) {
        Contract_type = contract_type;
    }

    public void setExpriyDate(String expriyDate) {
        ExpriyDate = expriyDate;
    }

    public void setInsertBy(String insertBy) {
        this.insertBy = insertBy;
    }

    public void setPurchaseDate(String purchaseDate) {
        PurchaseDate = purchaseDate;
    }

    public void setRegistration_ID(String registration_ID) {
        Registration_ID = registration_ID;
    }

    public void setRegistration_ID_New(String registration_ID_New) {
        Registration_ID_New = registration_ID_New;
    }

    public void setType(String type) {
        Type = type;
    }
}
