/*
 * Holds a contracts-detail response read with Gson. It has a data part with one customer and a
 * list of contracts, and a meta part with error, message and code. ContractsDetailModel owns a
 * DataBean and a MetaBean, and DataBean owns one CustomerBean and a List of ContractsBean. Every
 * class only stores fields and exposes accessors, with no logic: parsing fills the fields and
 * callers read them back through getters. Each class implements Serializable because Java
 * serialization of the whole tree requires every non-transient nested object to be serializable as
 * well.
 */
package com.torvilor.commonbillingsdk.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ContractsDetailModel implements Serializable {

    private DataBean data;
    private MetaBean meta;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    /**
     * Contract data for one customer. These fields have no annotations, so Gson matches them to
     * JSON keys by their exact capitalised names (Customer, ContractCount, Contracts). Renaming a
     * field stops that key from filling it.
     */
    public static class DataBean implements Serializable {

        private CustomerBean Customer;
        /**
         * Stored as received. Nothing here keeps it equal to Contracts.size(), so the two values
         * can disagree, and it stays 0 when the key is absent.
         */
        private int ContractCount;
        /**
         * Null when the key is absent. getContracts returns this same list reference rather than a
         * copy, so changes made through it change the model.
         */
        private List<ContractsBean> Contracts;

        public CustomerBean getCustomer() {
            return Customer;
        }

        public void setCustomer(CustomerBean Customer) {
            this.Customer = Customer;
        }

        public int getContractCount() {
            return ContractCount;
        }

        public void setContractCount(int ContractCount) {
            this.ContractCount = ContractCount;
        }

        public List<ContractsBean> getContracts() {
            return Contracts;
        }

        public void setContracts(List<ContractsBean> Contracts) {
            this.Contracts = Contracts;
        }

        /**
         * Customer details. The Object-typed fields take whatever JSON type arrives. With Gson's
         * default handling a string becomes String, a number Double, a boolean Boolean, an object
         * a map and an array a list, so callers must check the runtime type before casting.
         */
        public static class CustomerBean implements Serializable {

            private String Email;
            private Object Company_Name;
            private String First_Name;
            private String Last_Name;
            private Object Phone_Number;
            private Object Customer_Type;
            private Object ISO_Country_Code;
            private String PartnerLevel;

            public String getEmail() {
                return Email;
            }

            public void setEmail(String Email) {
                this.Email = Email;
            }

            public Object getCompany_Name() {
                return Company_Name;
            }

            public void setCompany_Name(Object Company_Name) {
                this.Company_Name = Company_Name;
            }

            public String getFirst_Name() {
                return First_Name;
            }

            public void setFirst_Name(String First_Name) {
                this.First_Name = First_Name;
            }

            public String getLast_Name() {
                return Last_Name;
            }

            public void setLast_Name(String Last_Name) {
                this.Last_Name = Last_Name;
            }

            public Object getPhone_Number() {
                return Phone_Number;
            }

            public void setPhone_Number(Object Phone_Number) {
                this.Phone_Number = Phone_Number;
            }

            public Object getCustomer_Type() {
                return Customer_Type;
            }

            public void setCustomer_Type(Object Customer_Type) {
                this.Customer_Type = Customer_Type;
            }

            public Object getISO_Country_Code() {
                return ISO_Country_Code;
            }

            public void setISO_Country_Code(Object ISO_Country_Code) {
                this.ISO_Country_Code = ISO_Country_Code;
            }

            public String getPartnerLevel() {
                return PartnerLevel;
            }

            public void setPartnerLevel(String PartnerLevel) {
                this.PartnerLevel = PartnerLevel;
            }
        }

        /**
         * One contract. The field initialisers give defaults because Gson builds the object with
         * the implicit no-argument constructor first and then overwrites only the keys it finds.
         * So a contract sent without PlanId reads back as "111", one without Source reads "BSDK",
         * and most other text fields read "".
         */
        public static class ContractsBean implements Serializable {

            private String Registration_ID="";
            private String Description;
            private String Type="";
            private Object Contract_ID;
            private String Contract_SfId="";
            private String Contract_type;
            private String PurchaseDate;
            private String ExpriyDate;
            private String CurrencyCode="";
            private String Cost="";
            private String PlanId="111";
            private String PlanFrequency="";
            /**
             * Renewal flags are stored as text, not boolean, so a missing key reads as the string
             * "False", and any test on them must compare strings.
             */
            private String IsRenewable="False";
            private String Purchase_Amount="";
            private String SuppId="";
            private String Source="BSDK";
            private String IsAutoRenew="False";
            private String AriaAccountNo="";
            private String PlanType="";
            private String Status="";
            private String SuppAccNo="";
            private String planFeatureTitle="";
            private String Available;
            /**
             * Kept separate from Description. No code here copies one into the other, so each
             * holds only what was set or parsed under its own key.
             */
            private String Description_New;
            /**
             * Kept separate from Registration_ID with its own empty default. Setting one never
             * changes the other.
             */
            private String Registration_ID_New="";
            @Nullable
            private String totalRecurDiscountCredits;
            @Nullable
            private String totalPretaxCharges;
            @Nullable
            private String totalDiscounts;
            @Nullable
            private String advBillingPeriodStart;
            @Nullable
            private String totalDiscountUses;
            @Nullable
            private String remainingDiscountUses;
            @Nullable
            private String planSubType;
            private String ResultCode;
            @Nullable
            private String PlanInstanceID;
            /**
             * Typed Object, so like the Object fields of CustomerBean it receives whatever JSON
             * type arrives and needs a type check before casting.
             */
            private Object insertBy;
            private String contractName="";
            private String dtPurchased;
            private String dtExpires;
        /**
         * Set explicitly to null, which is also the default for an uninitialised String.
         * getPlan_short_description therefore returns null when the key is absent, unlike the
         * fields that default to "".
         */
        private String plan_short_description=null;

            public String getRegistration_ID() {
                return Registration_ID;
            }

            public String getRegistration_ID_New() {
                return Registration_ID_New;
            }

            /**
             * Assigns without "this." because the parameter starts lower-case and so does not
             * shadow the field Registration_ID_New.
             */
            public void setRegistration_ID_New(String registration_ID_New) {
                Registration_ID_New = registration_ID_New;
            }

            public void setRegistration_ID(String Registration_ID) {
                this.Registration_ID = Registration_ID;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public Object getContract_ID() {
                return Contract_ID;
            }

            public void setContract_ID(Object Contract_ID) {
                this.Contract_ID = Contract_ID;
            }

            public String getContract_SfId() {
                return Contract_SfId;
            }

            public void setContract_SfId(String Contract_SfId) {
                this.Contract_SfId = Contract_SfId;
            }

            public String getContract_type() {
                return Contract_type;
            }

            public void setContract_type(String Contract_type) {
                this.Contract_type = Contract_type;
            }

            public String getPurchaseDate() {
                return PurchaseDate;
            }

            public void setPurchaseDate(String PurchaseDate) {
                this.PurchaseDate = PurchaseDate;
            }

            public String getExpriyDate() {
                return ExpriyDate;
            }

            public void setExpriyDate(String ExpriyDate) {
                this.ExpriyDate = ExpriyDate;
            }

            public String getCurrencyCode() {
                return CurrencyCode;
            }

            public void setCurrencyCode(String CurrencyCode) {
                this.CurrencyCode = CurrencyCode;
            }

            public String getCost() {
                return Cost;
            }

            public void setCost(String Cost) {
                this.Cost = Cost;
            }

            public String getPlanId() {
                return PlanId;
            }

            public void setPlanId(String PlanId) {
                this.PlanId = PlanId;
            }

            public String getPlanFrequency() {
                return PlanFrequency;
            }

            public void setPlanFrequency(String PlanFrequency) {
                this.PlanFrequency = PlanFrequency;
            }

            public String getIsRenewable() {
                return IsRenewable;
            }

            public void setIsRenewable(String IsRenewable) {
                this.IsRenewable = IsRenewable;
            }

            public String getPurchase_Amount() {
                return Purchase_Amount;
            }

            public void setPurchase_Amount(String Purchase_Amount) {
                this.Purchase_Amount = Purchase_Amount;
            }

            public String getSuppId() {
                return SuppId;
            }

            public void setSuppId(String SuppId) {
                this.SuppId = SuppId;
            }

            public String getSource() {
                return Source;
            }

            public void setSource(String Source) {
                this.Source = Source;
            }

            public String getIsAutoRenew() {
                return IsAutoRenew;
            }

            public void setIsAutoRenew(String IsAutoRenew) {
                this.IsAutoRenew = IsAutoRenew;
            }

            /**
             * Writes the same IsAutoRenew field as setIsAutoRenew. Either setter can be used, and
             * the later call wins.
             */
            public void setAutoRenew(String IsAutoRenew) {
                this.IsAutoRenew = IsAutoRenew;
            }

            public String getAriaAccountNo() {
                return AriaAccountNo;
            }

            public void setAriaAccountNo(String AriaAccountNo) {
                this.AriaAccountNo = AriaAccountNo;
            }

            public String getPlanType() {
                return PlanType;
            }

            public void setPlanType(String PlanType) {
                this.PlanType = PlanType;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public String getPlan_short_description() {
                return plan_short_description;
            }

            public void setPlan_short_description(String plan_short_description) {
                this.plan_short_description = plan_short_description;
            }

            public String getSuppAccNo() {
                return SuppAccNo;
            }

            public void setSuppAccNo(String SuppAccNo) {
                this.SuppAccNo = SuppAccNo;
            }

            public String getPlanFeatureTitle() {
                return planFeatureTitle;
            }

            public void setPlanFeatureTitle(String planFeatureTitle) {
                this.planFeatureTitle = planFeatureTitle;
            }

            public String getAvailable() {
                return Available;
            }

            public void setAvailable(String Available) {
                this.Available = Available;
            }

            public String getDescription_New() {
                return Description_New;
            }

            public void setDescription_New(String Description_New) {
                this.Description_New = Description_New;
            }

            /**
             * Despite the "is" prefix, this returns the IsAutoRenew text rather than a boolean. It
             * gives the same value as getIsAutoRenew, for example "False" when the key was absent.
             */
            public String isAutoRenew() {
                return IsAutoRenew;
            }

            @Nullable
            public String getTotalRecurDiscountCredits() {
                return totalRecurDiscountCredits;
            }

            public void setTotalRecurDiscountCredits(@Nullable String totalRecurDiscountCredits) {
                this.totalRecurDiscountCredits = totalRecurDiscountCredits;
            }

            @Nullable
            public String getTotalPretaxCharges() {
                return totalPretaxCharges;
            }

            public void setTotalPretaxCharges(@Nullable String totalPretaxCharges) {
                this.totalPretaxCharges = totalPretaxCharges;
            }

            @Nullable
            public String getTotalDiscounts() {
                return totalDiscounts;
            }

            public void setTotalDiscounts(@Nullable String totalDiscounts) {
                this.totalDiscounts = totalDiscounts;
            }

            @Nullable
            public String getAdvBillingPeriodStart() {
                return advBillingPeriodStart;
            }

            public void setAdvBillingPeriodStart(@Nullable String advBillingPeriodStart) {
                this.advBillingPeriodStart = advBillingPeriodStart;
            }

            @Nullable
            public String getTotalDiscountUses() {
                return totalDiscountUses;
            }

            public void setTotalDiscountUses(@Nullable String totalDiscountUses) {
                this.totalDiscountUses = totalDiscountUses;
            }

            @Nullable
            public String getRemainingDiscountUses() {
                return remainingDiscountUses;
            }

            public void setRemainingDiscountUses(@Nullable String remainingDiscountUses) {
                this.remainingDiscountUses = remainingDiscountUses;
            }

            @Nullable
            public String getPlanSubType() {
                return planSubType;
            }

            public void setPlanSubType(@Nullable String planSubType) {
                this.planSubType = planSubType;
            }

            public String getResultCode() {
                return ResultCode;
            }

            public void setResultCode(String ResultCode) {
                this.ResultCode = ResultCode;
            }

            @Nullable
            public String getPlanInstanceID() {
                return PlanInstanceID;
            }

            /**
             * The parameter name matches the field exactly, so "this." is required here. Without
             * it the assignment would only write the parameter.
             */
            public void setPlanInstanceID(@Nullable String PlanInstanceID) {
                this.PlanInstanceID = PlanInstanceID;
            }

            public Object getInsertBy() {
                return insertBy;
            }

            public void setInsertBy(Object insertBy) {
                this.insertBy = insertBy;
            }

            public String getContractName() {
                return contractName;
            }

            public void setContractName(String contractName) {
                this.contractName = contractName;
            }

            public String getDtPurchased() {
                return dtPurchased;
            }

            public void setDtPurchased(String dtPurchased) {
                this.dtPurchased = dtPurchased;
            }

            public String getDtExpires() {
                return dtExpires;
            }

            public void setDtExpires(String dtExpires) {
                this.dtExpires = dtExpires;
            }
        }
    }

    public static class MetaBean implements Serializable {

        /**
         * Boxed Integer, so it stays null when the key is absent. getError then returns null, and
         * unboxing that result without a check throws.
         */
        @Expose
        @SerializedName("error")
        private Integer error;

        @Expose
        @SerializedName("message")
        private String message;

        @SerializedName("code")
        private int code;

        /**
         * Boxes the primitive field, so this never returns null. A missing code reads as 0.
         */
        public Integer getCode() {
            return code;
        }

        public Integer getError() {
            return error;
        }

        public void setError(Integer error) {
            this.error = error;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Unboxes into the int field, so passing null throws NullPointerException.
         */
        public void setCode(Integer code) {
            this.code = code;
        }

    }
}
