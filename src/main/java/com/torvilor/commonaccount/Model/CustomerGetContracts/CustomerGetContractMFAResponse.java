/*
 * Holds a contracts response as Serializable objects. The top level has data and meta parts. Data
 * carries a count, one customer and a list of contracts, and meta carries a code, a message and an
 * error number. Only MetaBean names its JSON keys. Every other field binds to a key spelled
 * exactly like the field, case included, so renaming any field changes which key fills it. Nothing
 * here validates, converts or links values. Every field keeps whatever the deserializer or a
 * setter stores.
 */
package com.torvilor.commonaccount.Model.CustomerGetContracts;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type also implements Serializable, so the whole object graph can go through Java
 * serialization together.
 */
public class CustomerGetContractMFAResponse implements Serializable{

    /**
     * Null when the response has no "data" object, so a chain such as getData().getContracts()
     * must check each step.
     */
    private DataBean data;
    /**
     * Separate from data: one reply can carry both a meta block and data, or only one of them.
     */
    private MetaBean meta;

    public DataBean getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public static class DataBean implements Serializable{

        /**
         * A primitive, so a missing key gives 0. It is stored as sent and never compared with
         * Contracts.size(): a count of 3 beside a two-item list stays 3.
         */
        private int ContractCount;
        private CustomerBean Customer;

        /**
         * Null when the key is absent and an empty list when the JSON has []. The setter stores
         * the reference it is given.
         */
        private List<ContractsBean> Contracts;

        public int getContractCount() {
            return ContractCount;
        }

        public List<ContractsBean> getContracts() {
            return Contracts;
        }

        public CustomerBean getCustomer() {
            return Customer;
        }

        public void setContractCount(int contractCount) {
            ContractCount = contractCount;
        }

        public void setContracts(List<ContractsBean> contracts) {
            Contracts = contracts;
        }

        public void setCustomer(CustomerBean customer) {
            Customer = customer;
        }

        public static class ContractsBean implements Serializable {

            private String AriaAccountNo="";
            private String Available;
            private String contractName;
            /**
             * Fields typed Object take whatever Gson builds from the JSON value: a String, Double,
             * Boolean, map or list. A numeric id 42 arrives as Double 42.0, so toString() gives
             * "42.0", and callers must check the type before casting.
             */
            private Object Contract_ID;
            private String Contract_SfId="";
            private String Contract_type;
            private Object Description;
            private String CurrencyCode="";
            /**
             * Amounts such as Cost and Purchase_Amount stay text. No parsing or currency handling
             * happens here, and the "" default cannot be told apart from a JSON empty string.
             */
            private String Cost="";
            private String Description_New;
            /**
             * Bound under the key "ExpriyDate" exactly as spelled. It is stored independently of
             * dtExpires, and no date format is checked.
             */
            private String ExpriyDate;
            /**
             * These flags are text defaulting to "False", not booleans. Boolean.parseBoolean
             * treats the default and any value other than "true" (ignoring case) as false.
             */
            private String IsAutoRenew="False";
            private String IsRenewable="False";
            private String PlanFrequency="";
            private String PlanId="";
            private String PlanType="";
            private String Purchase_Amount="";
            private String PurchaseDate;
            private String dtPurchased;
            private String Registration_ID;
            private String Registration_ID_New;
            private String SuppId="";
            private String Source="";
            private String Status="";
            private String SuppAccNo="";
            private Object Type;
            private String dtExpires;
            @Nullable
            private String PlanInstanceID;
            private Object insertBy;
            private String ResultCode;
            /**
             * The discount and charge totals below are optional text fields that stay null when
             * absent.
             */
            @Nullable
            private String totalPretaxCharges;
            @Nullable
            private String totalDiscounts;
            @Nullable
            private String totalRecurDiscountCredits;
            @Nullable
            private String totalDiscountUses;
            @Nullable
            private String remainingDiscountUses;
            @Nullable
            private String planSubType;
            @Nullable
            private String advBillingPeriodStart;

            /**
             * Returns the stored value as is. A missing key yields "" here because of the
             * initializer, not null.
             */
            public String getAriaAccountNo() {
                return AriaAccountNo;
            }

            public String getAvailable() {
                return Available;
            }

            public String getContractName() {
                return contractName;
            }

            public Object getContract_ID() {
                return Contract_ID;
            }

            public String getContract_SfId() {
                return Contract_SfId;
            }

            public String getContract_type() {
                return Contract_type;
            }

            public Object getDescription() {
                return Description;
            }

            public String getDescription_New() {
                return Description_New;
            }

            /**
             * Follows the field's spelling. Callers and the JSON key both depend on it.
             */
            public String getExpriyDate() {
                return ExpriyDate;
            }

            /**
             * Returns "False" unless a value was deserialized or set.
             */
            public String getIsAutoRenew() {
                return IsAutoRenew;
            }

            public String getIsRenewable() {
                return IsRenewable;
            }

            public String getPlanFrequency() {
                return PlanFrequency;
            }

            public String getPlanId() {
                return PlanId;
            }

            public String getPlanType() {
                return PlanType;
            }

            public String getPurchase_Amount() {
                return Purchase_Amount;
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

            public String getSuppId() {
                return SuppId;
            }

            public String getSource() {
                return Source;
            }

            public String getStatus() {
                return Status;
            }

            public String getSuppAccNo() {
                return SuppAccNo;
            }

            public Object getType() {
                return Type;
            }

            /**
             * May return null when the plan instance key is absent.
             */
            @Nullable
            public String getPlanInstanceID() {
                return PlanInstanceID;
            }

            public void setAriaAccountNo(String AriaAccountNo) {
                this.AriaAccountNo = AriaAccountNo;
            }

            public void setAvailable(String Available) {
                this.Available = Available;
            }

            /**
             * The parameter is named ContractName, but it fills the field contractName, whose JSON
             * key begins with a lowercase c.
             */
            public void setContractName(String ContractName) {
                this.contractName = ContractName;
            }

            public void setContract_ID(Object Contract_ID) {
                this.Contract_ID = Contract_ID;
            }

            public void setContract_SfId(String Contract_SfId) {
                this.Contract_SfId = Contract_SfId;
            }

            public void setContract_type(String Contract_type) {
                this.Contract_type = Contract_type;
            }

            public void setDescription(Object Description) {
                this.Description = Description;
            }

            public void setDescription_New(String Description_New) {
                this.Description_New = Description_New;
            }

            public void setExpriyDate(String ExpriyDate) {
                this.ExpriyDate = ExpriyDate;
            }

            public void setIsAutoRenew(String IsAutoRenew) {
                this.IsAutoRenew = IsAutoRenew;
            }

            public void setIsRenewable(String IsRenewable) {
                this.IsRenewable = IsRenewable;
            }

            public void setPlanFrequency(String PlanFrequency) {
                this.PlanFrequency = PlanFrequency;
            }

            public void setPlanId(String PlanId) {
                this.PlanId = PlanId;
            }

            public void setPlanType(String PlanType) {
                this.PlanType = PlanType;
            }

            public void setPurchase_Amount(String Purchase_Amount) {
                this.Purchase_Amount = Purchase_Amount;
            }

            public void setPurchaseDate(String PurchaseDate) {
                this.PurchaseDate = PurchaseDate;
            }

            public void setRegistration_ID(String Registration_ID) {
                this.Registration_ID = Registration_ID;
            }

            public void setRegistration_ID_New(String Registration_ID_New) {
                this.Registration_ID_New = Registration_ID_New;
            }

            public void setSuppId(String SuppId) {
                this.SuppId = SuppId;
            }

            public void setSource(String Source) {
                this.Source = Source;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public void setSuppAccNo(String SuppAccNo) {
                this.SuppAccNo = SuppAccNo;
            }

            public void setType(Object Type) {
                this.Type = Type;
            }

            public void setPlanInstanceID(@Nullable String PlanInstanceID) {
                this.PlanInstanceID = PlanInstanceID;
            }

            /**
             * Another Object-typed field: its runtime type follows the JSON value, as described at
             * the field list.
             */
            public Object getInsertBy() {
                return insertBy;
            }

            public void setInsertBy(Object insertBy) {
                this.insertBy = insertBy;
            }

            /**
             * A per-contract result, null when absent. It has no link to MetaBean's code.
             */
            public String getResultCode() {
                return ResultCode;
            }

            public void setResultCode(String resultCode) {
                ResultCode = resultCode;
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
            public String getTotalRecurDiscountCredits() {
                return totalRecurDiscountCredits;
            }

            public void setTotalRecurDiscountCredits(@Nullable String totalRecurDiscountCredits) {
                this.totalRecurDiscountCredits = totalRecurDiscountCredits;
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

            @Nullable
            public String getAdvBillingPeriodStart() {
                return advBillingPeriodStart;
            }

            public void setAdvBillingPeriodStart(@Nullable String advBillingPeriodStart) {
                this.advBillingPeriodStart = advBillingPeriodStart;
            }

            /**
             * Defaults to "", so an absent currency reads as empty text rather than null.
             */
            public String getCurrencyCode() {
                return CurrencyCode;
            }

            public void setCurrencyCode(String currencyCode) {
                CurrencyCode = currencyCode;
            }

            public String getCost() {
                return Cost;
            }

            public void setCost(String cost) {
                Cost = cost;
            }

            /**
             * Kept apart from PurchaseDate. The two are never reconciled here, and either can be
             * null while the other is set.
             */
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

        /**
         * Has no initializers, so every field is null until its key arrives. The Object-typed
         * fields follow the same runtime-type rule as in ContractsBean.
         */
        public static class CustomerBean implements Serializable{

            private String First_Name;
            private String Last_Name;
            private String Email;
            private Object Customer_Type;
            private Object Company_Name;
            private String PartnerLevel;
            private Object ISO_Country_Code;
            private Object Phone_Number;

            public String getFirst_Name() {
                return First_Name;
            }

            public String getLast_Name() {
                return Last_Name;
            }

            public String getEmail() {
                return Email;
            }

            public Object getCustomer_Type() {
                return Customer_Type;
            }

            public Object getCompany_Name() {
                return Company_Name;
            }

            public String getPartnerLevel() {
                return PartnerLevel;
            }

            public Object getISO_Country_Code() {
                return ISO_Country_Code;
            }

            public Object getPhone_Number() {
                return Phone_Number;
            }

            public void setFirst_Name(String First_Name) {
                this.First_Name = First_Name;
            }

            public void setLast_Name(String Last_Name) {
                this.Last_Name = Last_Name;
            }

            public void setEmail(String Email) {
                this.Email = Email;
            }

            public void setCustomer_Type(Object Customer_Type) {
                this.Customer_Type = Customer_Type;
            }

            public void setCompany_Name(Object Company_Name) {
                this.Company_Name = Company_Name;
            }

            public void setPartnerLevel(String PartnerLevel) {
                this.PartnerLevel = PartnerLevel;
            }

            public void setISO_Country_Code(Object ISO_Country_Code) {
                this.ISO_Country_Code = ISO_Country_Code;
            }

            public void setPhone_Number(Object Phone_Number) {
                this.Phone_Number = Phone_Number;
            }
        }
    }

    public static class MetaBean implements Serializable{

        /**
         * A primitive, so a missing "code" reads as 0 rather than null.
         */
        @SerializedName("code")
        private int code;
        @Expose
        @SerializedName("message")
        private String message;
        /**
         * Boxed, so it stays null when "error" is absent, and unboxing it in caller code then
         * throws NullPointerException.
         */
        @Expose
        @SerializedName("error")
        private Integer error;

        /**
         * Autoboxes the primitive, so it never returns null.
         */
        public Integer getCode() {
            return code;
        }

        public Integer getError() {
            return error;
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

        /**
         * Accepts null, which restores the "no error value" state.
         */
        public void setError(Integer error) {
            this.error = error;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
