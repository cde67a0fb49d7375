/*
 * Model of the product-contract check answer: a meta block, plus a data block that holds the
 * device's contracts, each reduced to its type, and a serial-number record.
 */
package com.torvilor.commonbillingsdk.model;

import java.util.List;

/** Answer of ocVerifyProductContract_MFA: the device's contracts and its serial-number record. */
public class VerifyProductContract {
    private MetaModel meta;
    private DataBean data;

    public MetaModel getMeta() {
        return meta;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContractsBean> contracts;
        /**
         * Typed as Object, so its shape is not fixed here; code that reads it must check the
         * runtime type before casting.
         */
        private Object serialNumber_data;

        public List<ContractsBean> getContracts() {
            return contracts;
        }

        public Object getSerialNumber_data() {
            return serialNumber_data;
        }

        public static class ContractsBean {
            private String type;

            public String getType() {
                return type;
            }
        }
    }
}
