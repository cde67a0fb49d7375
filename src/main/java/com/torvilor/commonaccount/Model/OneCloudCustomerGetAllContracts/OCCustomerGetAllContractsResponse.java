/*
 * Models a contracts lookup response as a tree of nested classes: the outer object holds a Meta
 * status block and a Data block, and Data holds active and expired Contracts lists, an
 * eligible-contracts string array and one ProductRegistrationInfo. No field carries an annotation,
 * so under reflective field-name mapping each JSON key must equal the field name exactly, case
 * included. Every class implements Serializable, and the nested ones are inner rather than static,
 * so each nested instance keeps a hidden reference to the object that encloses it.
 */
package com.torvilor.commonaccount.Model.OneCloudCustomerGetAllContracts;

import java.io.Serializable;
import java.util.List;

public class OCCustomerGetAllContractsResponse implements Serializable {

    private Meta meta;
    private Data data;

    public Data getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Inner class, not static: creating one outside a response needs an enclosing instance, as in
     * response.new Meta(), and Java serialization of a Meta also writes out that enclosing
     * response.
     */
    public class Meta implements Serializable {

        /**
         * Primitive ints, so a code or error missing from the input reads as 0 and cannot be told
         * apart from an explicit 0.
         */
        private int code;
        private int error;
        private String message;

        public int getCode() {
            return code;
        }

        public int getError() {
            return error;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setError(int error) {
            this.error = error;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Same inner-class rule as Meta; its own inner classes in turn need a Data instance before
     * they can be created.
     */
    public class Data implements Serializable {

        /**
         * The accessors call this list "activated", but the field is ActiveContracts, so
         * field-based mapping reads the key ActiveContracts; renaming the field, not the accessor,
         * changes the binding.
         */
        private List<Contracts> ActiveContracts;
        /**
         * Eligible contracts come as bare strings, not Contracts objects, so no per-contract
         * values such as status or dates are available for them.
         */
        private String[] EligibleContracts;
        private List<Contracts> ExpiredContracts;
        /**
         * The field shares its name with its type; inside Data the simple name resolves to the
         * class where a type is expected and to this field in an expression, as in the getter's
         * return.
         */
        private ProductRegistrationInfo ProductRegistrationInfo;

        public List<Contracts> getActivatedContracts() {
            return ActiveContracts;
        }

        public String[] getEligibleContracts() {
            return EligibleContracts;
        }

        public List<Contracts> getExpiredContracts() {
            return ExpiredContracts;
        }

        public ProductRegistrationInfo getProductRegistrationInfo() {
            return ProductRegistrationInfo;
        }

        public void setActivatedContracts(List<Contracts> activatedContracts) {
            ActiveContracts = activatedContracts;
        }

        public void setEligibleContracts(String[] eligibleContracts) {
            EligibleContracts = eligibleContracts;
        }

        public void setExpiredContracts(List<Contracts> expiredContracts) {
            ExpiredContracts = expiredContracts;
        }

        public void setProductRegistrationInfo(ProductRegistrationInfo productRegistrationInfo) {
            ProductRegistrationInfo = productRegistrationInfo;
        }

        /**
         * One contract record with every value but Error kept as a String or Boolean, so dates,
         * amounts and identifiers arrive unparsed and callers convert them.
         */
        public class Contracts implements Serializable {

            private String AriaAccountNo;
            private String contractName;
            private String ContractNumber;
            private String ContractSfId;
            private String ContractType;
            private String CurrencyCode;
            /**
             * Primitive int, so an absent Error key reads as 0, the same as Meta's code.
             */
            private int Error;
            /**
             * Field-based mapping needs the key ExpriyDate exactly as spelt here; changing the
             * field name changes which input key is read.
             */
            private String ExpriyDate;
            /**
             * Boxed Booleans stay null when absent, so callers need a three-way check (true,
             * false, missing); unboxing straight into a boolean throws NullPointerException on
             * null.
             */
            private Boolean IsAutoRenew;
            private Boolean IsRenewable;
            private String OrderId;
            private String OrderItemNumber;
            private String PlanFrequency;
            private String PlanInstanceId;
            private String PlanType;
            /**
             * The amount is a string, so any arithmetic needs parsing first, and the currency is
             * held separately in CurrencyCode.
             */
            private String PurchaseAmount;
            private String PurchaseDate;
            private String RegistrationId;
            private String ResultCode;
            private String SerialNumber;
            private String Source;
            private String Status;

            public String getAriaAccountNo() {
                return AriaAccountNo;
            }

            public String getContractName() {
                return contractName;
            }

            public String getContractNumber() {
                return ContractNumber;
            }

            public String getContractSfId() {
                return ContractSfId;
            }

            public String getContractType() {
                return ContractType;
            }

            public String getCurrencyCode() {
                return CurrencyCode;
            }

            public int getError() {
                return Error;
            }

            public String getExpriyDate() {
                return ExpriyDate;
            }

            public Boolean getIsAutoRenew() {
                return IsAutoRenew;
            }

            public Boolean getIsRenewable() {
                return IsRenewable;
            }

            public String getOrderId() {
                return OrderId;
            }

            public String getOrderItemNumber() {
                return OrderItemNumber;
            }

            public String getPlanFrequency() {
                return PlanFrequency;
            }

            public String getPlanInstanceId() {
                return PlanInstanceId;
            }

            public String getPlanType() {
                return PlanType;
            }

            public String getPurchaseAmount() {
                return PurchaseAmount;
            }

            public String getPurchaseDate() {
                return PurchaseDate;
            }

            public String getRegistrationId() {
                return RegistrationId;
            }

            public String getResultCode() {
                return ResultCode;
            }

            public String getSerialNumber() {
                return SerialNumber;
            }

            public String getSource() {
                return Source;
            }

            public String getStatus() {
                return Status;
            }

            public void setAriaAccountNo(String ariaAccountNo) {
                AriaAccountNo = ariaAccountNo;
            }

            public void setContractName(String contractName) {
                this.contractName = contractName;
            }

            public void setContractNumber(String contractNumber) {
                ContractNumber = contractNumber;
            }

            public void setContractSfId(String contractSfId) {
                ContractSfId = contractSfId;
            }

            public void setContractType(String contractType) {
                ContractType = contractType;
            }

            public void setCurrencyCode(String currencyCode) {
                CurrencyCode = currencyCode;
            }

            public void setError(int error) {
                Error = error;
            }

            public void setExpriyDate(String expriyDate) {
                ExpriyDate = expriyDate;
            }

            public void setIsAutoRenew(Boolean isAutoRenew) {
                IsAutoRenew = isAutoRenew;
            }

            public void setIsRenewable(Boolean isRenewable) {
                IsRenewable = isRenewable;
            }

            public void setOrderId(String orderId) {
                OrderId = orderId;
            }

            public void setOrderItemNumber(String orderItemNumber) {
                OrderItemNumber = orderItemNumber;
            }

            public void setPlanFrequency(String planFrequency) {
                PlanFrequency = planFrequency;
            }

            public void setPlanInstanceId(String planInstanceId) {
                PlanInstanceId = planInstanceId;
            }

            public void setPlanType(String planType) {
                PlanType = planType;
            }

            public void setPurchaseAmount(String purchaseAmount) {
                PurchaseAmount = purchaseAmount;
            }

            public void setPurchaseDate(String purchaseDate) {
                PurchaseDate = purchaseDate;
            }

            public void setRegistrationId(String registrationId) {
                RegistrationId = registrationId;
            }

            public void setResultCode(String resultCode) {
                ResultCode = resultCode;
            }

            public void setSerialNumber(String serialNumber) {
                SerialNumber = serialNumber;
            }

            public void setSource(String source) {
                Source = source;
            }

            public void setStatus(String status) {
                Status = status;
            }
        }

        /**
         * Registration details for the product; like the other inner classes it needs an enclosing
         * Data instance.
         */
        public class ProductRegistrationInfo implements Serializable {

            private String CountryISO;
            private Boolean IsRegistered;
            /**
             * Only this field starts with a lower-case "is"; its accessors drop the prefix, as do
             * those for IsRegistered, so accessor names do not show the key a field-based mapper
             * expects.
             */
            private Boolean isNetgerPlusEligible;
            private Boolean NewSSO;
            private String ProductName;
            private Boolean SSOMismatch;

            public String getCountryISO() {
                return CountryISO;
            }

            public Boolean getNetgerPlusEligible() {
                return isNetgerPlusEligible;
            }

            public String getProductName() {
                return ProductName;
            }

            /**
             * Returns the IsRegistered field, which is null when the input omitted it;
             * Boolean.TRUE.equals(getRegistered()) treats a missing value as not registered
             * without risking a NullPointerException.
             */
            public Boolean getRegistered() {
                return IsRegistered;
            }

            public void setCountryISO(String countryISO) {
                CountryISO = countryISO;
            }

            public void setNetgerPlusEligible(Boolean netgerPlusEligible) {
                isNetgerPlusEligible = netgerPlusEligible;
            }

            public void setNewSSO(Boolean newSSO) {
                NewSSO = newSSO;
            }

            public void setProductName(String productName) {
                ProductName = productName;
            }

            public void setRegistered(Boolean registered) {
                IsRegistered = registered;
            }

            public void setSSOMismatch(Boolean SSOMismatch) {
                this.SSOMismatch = SSOMismatch;
            }
        }
    }
}
