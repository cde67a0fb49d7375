/*
 * Mirrors a nested JSON reply. The top-level "Message" object holds a "type" string and a "Data"
 * object, and Data carries the master plan id, the supplemental plan id, the account number and an
 * error message. Reading a value means walking getMessage().getData(), and each step can return
 * null when its key is absent from the payload.
 */
package com.torvilor.commonbillingsdk.model;

import com.google.gson.annotations.SerializedName;

public class BillingPlanDataModel {


    @SerializedName("Message")
    private MessageBean Message;

    public MessageBean getMessage() {
        return Message;
    }

    public void setMessage(MessageBean Message) {
        this.Message = Message;
    }

    /**
     * Static, so it can be created without an outer instance, e.g. new
     * BillingPlanDataModel.MessageBean().
     */
    public static class MessageBean {
        @SerializedName("type")
        private String type;
        @SerializedName("Data")
        private DataBean Data;

        public DataBean getData() {
            return Data;
        }

        public String getType() {
            return type;
        }

        public void setData(DataBean Data) {
            this.Data = Data;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class DataBean {
            /**
             * The ids are boxed Integer, so a missing key leaves them null, and unboxing, as in
             * int id = data.getAriaMasterPlanId(), then throws NullPointerException.
             */
            @SerializedName("aria_master_plan_id")
            private Integer ariaMasterPlanId;
            @SerializedName("supplimental_plan_id")
            private Integer supplimentalPlanId;
            @SerializedName("acct_no")
            private Integer acct_no;
            /**
             * error_msg is stored independently of the ids; nothing here links a non-null message
             * to null ids.
             */
            @SerializedName("error_msg")
            private String error_msg;

            public Integer getAcct_no() {
                return acct_no;
            }

            public Integer getAriaMasterPlanId() {
                return ariaMasterPlanId;
            }

            public String getError_msg() {
                return error_msg;
            }

            public Integer getSupplimentalPlanId() {
                return supplimentalPlanId;
            }

            public void setAcct_no(Integer acct_no) {
                this.acct_no = acct_no;
            }

            public void setAriaMasterPlanId(Integer ariaMasterPlanId) {
                this.ariaMasterPlanId = ariaMasterPlanId;
            }

            public void setError_msg(String error_msg) {
                this.error_msg = error_msg;
            }

            public void setSupplimentalPlanId(Integer supplimentalPlanId) {
                this.supplimentalPlanId = supplimentalPlanId;
            }
        }
    }
}
