/*
 * Gson bean for one case comment record. The JSON keys end in "__c" and map to camel-case fields,
 * for example "CEP_Case_Comments__c" maps to cEPCaseCommentsC, along with a nested attributes
 * object and the record Id. Values are kept raw: the created date stays a string and the public
 * flag stays a boxed Boolean.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sp_CaseDetailRecords {
    /**
     * The name of the party that inserted the comment, read from "CTS_InsertBy__c".
     */
    @SerializedName("CTS_InsertBy__c")
    @Expose
    private String cTSInsertByC;
    /**
     * Boxed, so getCEPPublicC() returns null when the key is absent; compare with
     * Boolean.TRUE.equals(...) instead of unboxing.
     */
    @SerializedName("CEP_Public__c")
    @Expose
    private Boolean cEPPublicC;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("Case_Comment_Type__c")
    @Expose
    private String caseCommentTypeC;
    /**
     * Starts as "" so a record built by the no-args constructor, or parsed from JSON without this
     * key, gives an empty comment instead of null. An explicit JSON null, or the full constructor
     * given null, still stores null.
     */
    @SerializedName("CEP_Case_Comments__c")
    @Expose
    private String cEPCaseCommentsC = "";
    /**
     * A nested object parsed from "attributes"; it is null when the key is missing.
     */
    @SerializedName("attributes")
    @Expose
    private Sp_CaseDetailAttributes attributes;
    @SerializedName("Id")
    @Expose
    private String id;

    /**
     * No args constructor for use in serialization
     */
    public Sp_CaseDetailRecords() {
    }

    public Sp_CaseDetailRecords(String cTSInsertByC, Boolean cEPPublicC, String createdDate, String caseCommentTypeC, String cEPCaseCommentsC, Sp_CaseDetailAttributes attributes, String id) {
        this.cTSInsertByC = cTSInsertByC;
        this.cEPPublicC = cEPPublicC;
        this.createdDate = createdDate;
        this.caseCommentTypeC = caseCommentTypeC;
        this.cEPCaseCommentsC = cEPCaseCommentsC;
        this.attributes = attributes;
        this.id = id;
    }

    public Sp_CaseDetailAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Sp_CaseDetailAttributes attributes) {
        this.attributes = attributes;
    }

    public String getCEPCaseCommentsC() {
        return cEPCaseCommentsC;
    }

    public void setCEPCaseCommentsC(String cEPCaseCommentsC) {
        this.cEPCaseCommentsC = cEPCaseCommentsC;
    }

    public Boolean getCEPPublicC() {
        return cEPPublicC;
    }

    public void setCEPPublicC(Boolean cEPPublicC) {
        this.cEPPublicC = cEPPublicC;
    }

    public String getCTSInsertByC() {
        return cTSInsertByC;
    }

    public void setCTSInsertByC(String cTSInsertByC) {
        this.cTSInsertByC = cTSInsertByC;
    }

    public String getCaseCommentTypeC() {
        return caseCommentTypeC;
    }

    public void setCaseCommentTypeC(String caseCommentTypeC) {
        this.caseCommentTypeC = caseCommentTypeC;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
