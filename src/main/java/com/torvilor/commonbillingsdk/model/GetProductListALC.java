/*
 * Gson target for a product-list reply, with a data block holding product_list and a meta block
 * with code, message and error. Most fields carry no @SerializedName, so Gson binds each one to
 * the JSON key spelled exactly like the Java field, which is why the names keep their underscores.
 * Renaming such a field silently stops it from being filled. Only the meta block's annotations
 * rename or mark anything. The class just stores values: missing keys leave defaults (null, 0 or
 * 0.0), and the setters allow building instances directly.
 */
package com.torvilor.commonbillingsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProductListALC {

    /**
     * With no annotation, these bind to the keys data and meta. If either key is absent its getter
     * returns null, so nested access needs a check first.
     */
    private DataBean data;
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

    /**
     * Static, so Gson can create it without an enclosing GetProductListALC instance. It mirrors
     * the JSON shape data.product_list.
     */
    public static class DataBean {
        /**
         * Maps the key product_list. An empty JSON array yields an empty list, while a missing key
         * or JSON null yields null.
         */
        private List<ProductListBean> product_list;

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public void setProduct_list(List<ProductListBean> product_list) {
            this.product_list = product_list;
        }

        /**
         * One catalog entry. Numeric ids are int, so an id outside int range or a non-integer
         * value makes Gson fail the whole parse rather than skip the item.
         */
        public static class ProductListBean {

            /**
             * Ids such as aria_master_plan_id, plan_id and product_id arrive as separate keys.
             * Gson fills each independently, so no relationship between them is checked here.
             */
            private int aria_master_plan_id;
            private int category_id;
            private int collection_group_id;
            private String collection_group_name;
            private int company_code;
            private String company_name;
            private String country;
            private String currency;
            /**
             * Binds the key spelled exactly frequncy. A payload using any other spelling leaves
             * this field null.
             */
            private String frequncy;
            private int functional_group_id;
            private String functional_group_name;
            private int plan_id;
            private String plan_name;
            private String plan_type;
            /**
             * A double, so a price such as 9.99 is held in binary floating point and may not be
             * exact. Sums of several prices can drift in the last digits.
             */
            private double price;
            /**
             * Stored as a String, so the JSON must supply a string, or a number or boolean, which
             * Gson turns into text. An array or object here makes parsing throw.
             */
            private String product_bundled;
            private String product_feature_list;
            private int product_id;
            private String product_image_url;
            private String product_long_description;
            private String product_name;
            private String product_short_description;
            private int product_status;
            private int service_id;
            private String sku_id;
            /**
             * The explicit 0 equals the int default. Since Gson runs the implicit no-arg
             * constructor, an entry without this key reads 0 either way.
             */
            private int supplemental_plan_id = 0;
            private String template_group_auto_renew_off;
            private String template_group_auto_renew_on;

            public int getAria_master_plan_id() {
                return aria_master_plan_id;
            }

            public int getCategory_id() {
                return category_id;
            }

            public int getCollection_group_id() {
                return collection_group_id;
            }

            public String getCollection_group_name() {
                return collection_group_name;
            }

            public int getCompany_code() {
                return company_code;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getCountry() {
                return country;
            }

            public String getCurrency() {
                return currency;
            }

            public String getFrequncy() {
                return frequncy;
            }

            public int getFunctional_group_id() {
                return functional_group_id;
            }

            public String getFunctional_group_name() {
                return functional_group_name;
            }

            public int getPlan_id() {
                return plan_id;
            }

            public String getPlan_name() {
                return plan_name;
            }

            public String getPlan_type() {
                return plan_type;
            }

            public double getPrice() {
                return price;
            }

            public String getProduct_bundled() {
                return product_bundled;
            }

            public String getProduct_feature_list() {
                return product_feature_list;
            }

            public int getProduct_id() {
                return product_id;
            }

            public String getProduct_image_url() {
                return product_image_url;
            }

            public String getProduct_long_description() {
                return product_long_description;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_short_description() {
                return product_short_description;
            }

            public int getProduct_status() {
                return product_status;
            }

            public int getService_id() {
                return service_id;
            }

            public String getSku_id() {
                return sku_id;
            }

            public int getSupplemental_plan_id() {
                return supplemental_plan_id;
            }

            public String getTemplate_group_auto_renew_off() {
                return template_group_auto_renew_off;
            }

            public String getTemplate_group_auto_renew_on() {
                return template_group_auto_renew_on;
            }

            /**
             * The setters mirror the getters one to one and do no checking, so a hand-built entry
             * can hold any value, including null strings.
             */
            public void setAria_master_plan_id(int aria_master_plan_id) {
                this.aria_master_plan_id = aria_master_plan_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public void setCollection_group_id(int collection_group_id) {
                this.collection_group_id = collection_group_id;
            }

            public void setCollection_group_name(String collection_group_name) {
                this.collection_group_name = collection_group_name;
            }

            public void setCompany_code(int company_code) {
                this.company_code = company_code;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public void setFrequncy(String frequncy) {
                this.frequncy = frequncy;
            }

            public void setFunctional_group_id(int functional_group_id) {
                this.functional_group_id = functional_group_id;
            }

            public void setFunctional_group_name(String functional_group_name) {
                this.functional_group_name = functional_group_name;
            }

            public void setPlan_id(int plan_id) {
                this.plan_id = plan_id;
            }

            public void setPlan_name(String plan_name) {
                this.plan_name = plan_name;
            }

            public void setPlan_type(String plan_type) {
                this.plan_type = plan_type;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setProduct_bundled(String product_bundled) {
                this.product_bundled = product_bundled;
            }

            public void setProduct_feature_list(String product_feature_list) {
                this.product_feature_list = product_feature_list;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public void setProduct_image_url(String product_image_url) {
                this.product_image_url = product_image_url;
            }

            public void setProduct_long_description(String product_long_description) {
                this.product_long_description = product_long_description;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setProduct_short_description(String product_short_description) {
                this.product_short_description = product_short_description;
            }

            public void setProduct_status(int product_status) {
                this.product_status = product_status;
            }

            public void setService_id(int service_id) {
                this.service_id = service_id;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public void setSupplemental_plan_id(int supplemental_plan_id) {
                this.supplemental_plan_id = supplemental_plan_id;
            }

            public void setTemplate_group_auto_renew_off(String template_group_auto_renew_off) {
                this.template_group_auto_renew_off = template_group_auto_renew_off;
            }

            public void setTemplate_group_auto_renew_on(String template_group_auto_renew_on) {
                this.template_group_auto_renew_on = template_group_auto_renew_on;
            }
        }
    }

    public static class MetaBean {
        @SerializedName("code")
        private int code;
        @Expose
        @SerializedName("message")
        private String message;
        /**
         * error is a boxed Integer, so a missing key reads as null here, whereas code is a
         * primitive and reads as 0.
         */
        @Expose
        @SerializedName("error")
        private Integer error;

        /**
         * Boxes the primitive code, so this never returns null, even when the key was absent.
         */
        public Integer getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public Integer getError() {
            return error;
        }

        /**
         * Unboxes into the int field, so passing null throws NullPointerException.
         */
        public void setCode(Integer integer) {
            this.code = integer;
        }

        public void setError(Integer error) {
            this.error = error;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}
