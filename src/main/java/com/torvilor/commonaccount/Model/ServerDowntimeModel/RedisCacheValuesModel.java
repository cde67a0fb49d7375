/*
 * Holds a JSON response mapped by Gson: the "data", "meta" and "Services_data" keys fill the three
 * top-level fields. DataBean carries a long list of integer switches, counts and text values, and
 * MetaBean carries a single code. Gson builds DataBean through its implicit no-argument
 * constructor, so every field initializer runs first and a key missing from the JSON keeps the
 * default written here. Gson writes fields reflectively and does not call the setters, so the null
 * and empty checks in some setters only guard values set from code after parsing. Several getters
 * are named differently from their JSON keys.
 */
package com.torvilor.commonaccount.Model.ServerDowntimeModel;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * None of the three top-level fields has an initializer, so each getter returns null when its key
 * is absent from the JSON; callers reading DataBean or MetaBean values must check for null first.
 */
public class RedisCacheValuesModel {
    @SerializedName("data")
    private DataBean data;
    @SerializedName("meta")
    private MetaBean meta;
    /**
     * Typed as Object, so Gson fills it with its generic form: a JSON object becomes a map, an
     * array a list, a number a Double, and null stays null. Callers must check the runtime type
     * before casting.
     */
    @SerializedName("Services_data")
    private Object mServicesData;

    public DataBean getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    /**
     * Returns the Object exactly as Gson produced it; no conversion to a typed model happens here.
     */
    public Object getServicesData() {
        return mServicesData;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public void setServicesData(Object servicesData) {
        mServicesData = servicesData;
    }

    /**
     * Holds the values inside "data". Fields with an initializer keep that default when their key
     * is missing, but an explicit JSON null replaces the default with null, because Gson assigns
     * null to non-primitive fields. Fields without an initializer, such as the URL strings, start
     * as null.
     */
    public static class DataBean {
        @SerializedName("is_cs_Available")
        private Integer isCsAvailable = 1;
        @SerializedName("ss_Nh")
        private String ssNh;
        @SerializedName("ss_Orbi")
        private String ssOrbi;
        @SerializedName("ss_Insight")
        private String ssInsight;
        @SerializedName("is_ps_Available")
        private Integer isPsAvailable = 1;
        /**
         * The JSON key and the field share this spelling, but the accessors are named
         * getSPNotificationManage and setSPNotificationManage, so trace uses by those names.
         */
        @SerializedName("sp_noti_mange")
        private Integer sp_noti_mange = 0;
        @SerializedName("showRedDotForChatSupport")
        private Integer showRedDotForChatSupport = 0;
        @SerializedName("showRedDotForPhoneSupport")
        private Integer showRedDotForPhoneSupport = 0;
        @SerializedName("showRedDotForOtSSupport")
        private Integer showRedDotForOtSSupport = 0;
        @SerializedName("showRedDotForHwWarranty")
        private Integer showRedDotForHwWarranty = 0;
        /**
         * Defaults to 30 rather than the 0 or 1 used by the switches around it; nothing in this
         * class limits its range.
         */
        @SerializedName("dialogToBeVisible")
        private Integer dialogToBeVisible = 30;
        @SerializedName("showGuidanceAssistance")
        private Integer showGuidanceAssistance = 0;
        @SerializedName("showRedDotForContracts")
        private Integer showRedDotForContracts = 0;
        @SerializedName("sp_maintenance_URL")
        private String spMaintenanceURL;
        @SerializedName("sp_purchase_contract_url")
        private String sp_purchase_contract_url;
        @SerializedName("sp_close_case")
        private Integer showCloseCaseBtn = 1;//Means visible
        @SerializedName("sp_case_attachments")
        private Integer showAttachmentBtn = 0;//Means invisible
        @SerializedName("blsdk_maintenance_URL")
        private String blsdkMaintenanceURL;
        @SerializedName("cam_maintenance_URL")
        private String camMaintenanceURL;
        /**
         * The billing contract fields default to distinct numbers (12, 13 and 21 here, 15 and 20
         * further down). Their setters store any value, null included, and nothing checks the
         * numbers against each other.
         */
        @SerializedName("billing_pro_contracts")
        private Integer billing_pro_contracts = 12;
        @SerializedName("billing_armor_contracts")
        private Integer billing_armor_contracts = 13;
        @SerializedName("billing_netduma_contracts")
        private Integer billing_netduma_contracts = 21;
        @SerializedName("pro_s_armor")
        private Integer pro_s_armor = 1;
        @SerializedName("showNetDumaLayout_Android")
        private Integer showNetDumaLayout_Android = 1;
        @SerializedName("pro_s_contract")
        private Integer pro_s_contract = 1;
        @SerializedName("iap_iOS")
        private Integer iap_iOS = 0;
        @SerializedName("iap_android")
        private Integer iap_android = 0;
        @SerializedName("billing_android_error_banner")
        private Integer billing_android_error_banner = 0;
        @SerializedName("billing_iOS_error_banner")
        private Integer billing_iOS_error_banner = 0;
        @SerializedName("sp_billingsdk_control")
        private Integer sp_billingsdk_control = 0;
        /**
         * showParentalControl and showVpnControl both default to 1, and each sits beside its own
         * billing contract number with a default of its own.
         */
        @SerializedName("showParentalControl")
        private Integer showParentalControl = 1;
        @SerializedName("billing_parental_contracts")
        private Integer billing_parental_contracts = 15;
        @SerializedName("showVpnControl")
        private Integer showVpnControl = 1;
        @SerializedName("billing_vpn_contracts")
        private Integer billing_vpn_contracts = 20;
        /**
         * No initializer, so this stays null unless the JSON or setUg_assistance supplies a value.
         */
        @SerializedName("ug_assistance")
        private String ug_assistance;
        @SerializedName("insta_report")
        private Integer insta_report = 1;


        //CAS
        @SerializedName("cas_my_subs")
        private Integer cas_my_subs = 1;
        /**
         * cas_my_subs, cas_pm and cas_sp all default to 1 and have plain setters, so a null passed
         * from code or an explicit JSON null leaves them null.
         */
        @SerializedName("cas_pm")
        private Integer cas_pm = 1;
        @SerializedName("cas_sp")
        private Integer cas_sp = 1;
        @SerializedName("remember_me_android")
        private Integer remember_me_android = 1;

        /**
         * The three display strings here default to English labels, and their setters ignore null
         * or empty input. Gson bypasses those setters, so a JSON empty string or null still
         * reaches the field during parsing.
         */
        @SerializedName("spc_manage")
        private String spc_manage = "Manage";

        @SerializedName("spc_monitor")
        private String spc_monitor = "Monitor";

        @SerializedName("spc_healthy_habits")
        private String spc_healthy_habits = "Healthy Habits";

        /**
         * The four header strings follow the same pattern: a default text here and a setter that
         * keeps it when given null or an empty string.
         */
        @SerializedName("netduma_header1")
        private String netduma_header1 = "Find the best servers.";

        @SerializedName("netduma_header2")
        private String netduma_header2 = "Map the ones you want.";

        @SerializedName("netduma_header3")
        private String netduma_header3 = "Block all the ads.";

        @SerializedName("netduma_header4")
        private String netduma_header4 = "Bandwidth Allocation.";


        /**
         * setAccountCreation is the one integer setter that skips null, so code cannot clear this
         * default of 1 to null, though Gson still can when the key holds null.
         */
        @SerializedName("accountCreation")
        private Integer accountCreation = 1;

        /**
         * Defaults to 3 and pairs with cam_ob_ic_time below. Nothing here checks that either is
         * positive, so a 0 or negative value from JSON is stored as is.
         */
        @SerializedName("cam_ob_ic_tries")
        private Integer cam_ob_ic_tries = 3;
        @SerializedName("cam_ob_ic_time")
        private Integer cam_ob_ic_time = 2000; // 2 seconds


        /**
         * Defaults to 1 like cam_ob_ic_logic_cas below, and both setters accept null.
         */
        @SerializedName("cam_ob_ic_logic_ls")
        private Integer cam_ob_ic_logic_ls = 1;


        @SerializedName("cam_ob_ic_logic_cas")
        private Integer cam_ob_ic_logic_cas = 1;


        /**
         * Defaults to an empty string rather than null, but setBill_srvr stores its argument
         * unchecked, so a call with null still leaves null here.
         */
        @SerializedName("bill_srvr")
        private String bill_srvr = "";

        @SerializedName("showNetgearPlus")
        private Integer showNetgearPlus = 1;

        public Integer getAccountCreation() {
            return accountCreation;
        }

        /**
         * Keeps the current value when passed null, and any non-null Integer, including 0,
         * replaces it. For example, setAccountCreation(null) leaves 1, while setAccountCreation(0)
         * stores 0.
         */
        public void setAccountCreation(Integer accountCreation) {
            if (accountCreation != null)
                this.accountCreation = accountCreation;
        }

        public String getBill_srvr() {
            return bill_srvr;
        }

        public void setBill_srvr(String bill_srvr) {
            this.bill_srvr = bill_srvr;
        }

        /**
         * Reads blsdkMaintenanceURL, filled from the blsdk_maintenance_URL key; the accessor name
         * matches neither the field nor the key.
         */
        public String getBillingSDKMaintenanceURL() {
            return blsdkMaintenanceURL;
        }

        public Integer getBilling_android_error_banner() {
            return billing_android_error_banner;
        }

        public Integer getBilling_armor_contracts() {
            return billing_armor_contracts;
        }

        public Integer getBilling_iOS_error_banner() {
            return billing_iOS_error_banner;
        }

        public Integer getBilling_netduma_contracts() {
            return billing_netduma_contracts;
        }

        /**
         * Returns billing_parental_contracts; the accessor pair uses a longer name than both the
         * field and its key.
         */
        public Integer getBilling_parental_controls_contracts() {
            return billing_parental_contracts;
        }

        public Integer getBilling_pro_contracts() {
            return billing_pro_contracts;
        }

        public Integer getBilling_vpn_contracts() {
            return billing_vpn_contracts;
        }

        public String getCamMaintenanceURL() {
            return camMaintenanceURL;
        }

        public Integer getCam_ob_ic_logic_cas() {
            return cam_ob_ic_logic_cas;
        }

        public Integer getCam_ob_ic_logic_ls() {
            return cam_ob_ic_logic_ls;
        }

        /**
         * Returns the stored Integer as is, possibly null, so passing it straight to an int
         * parameter would throw NullPointerException on unboxing.
         */
        public Integer getCam_ob_ic_time() {
            return cam_ob_ic_time;
        }

        public Integer getCam_ob_ic_tries() {
            return cam_ob_ic_tries;
        }

        public Integer getCas_my_subs() {
            return cas_my_subs;
        }

        public Integer getCas_pm() {
            return cas_pm;
        }

        public Integer getCas_sp() {
            return cas_sp;
        }

        public Integer getDialogToBeVisible() {
            return dialogToBeVisible;
        }

        public Integer getIap_android() {
            return iap_android;
        }

        public Integer getIap_iOS() {
            return iap_iOS;
        }

        public Integer getInsta_report() {
            return insta_report;
        }

        public Integer getIsCsAvailable() {
            return isCsAvailable;
        }

        public Integer getIsPsAvailable() {
            return isPsAvailable;
        }

        public String getNetduma_header1() {
            return netduma_header1;
        }

        /**
         * TextUtils.isEmpty is true for both null and a zero-length string, so either leaves the
         * default in place. A string of spaces is not empty and replaces it: setNetduma_header1("
         * ") stores a single space.
         */
        public void setNetduma_header1(String netduma_header1) {

            if (!TextUtils.isEmpty(netduma_header1))
                this.netduma_header1 = netduma_header1;
        }

        public String getNetduma_header2() {
            return netduma_header2;
        }

        public void setNetduma_header2(String netduma_header2) {

            if (!TextUtils.isEmpty(netduma_header2))
                this.netduma_header2 = netduma_header2;
        }

        public String getNetduma_header3() {
            return netduma_header3;
        }

        public void setNetduma_header3(String netduma_header3) {

            if (!TextUtils.isEmpty(netduma_header3))
                this.netduma_header3 = netduma_header3;
        }

        public String getNetduma_header4() {
            return netduma_header4;
        }

        public void setNetduma_header4(String netduma_header4) {

            if (!TextUtils.isEmpty(netduma_header4))
                this.netduma_header4 = netduma_header4;
        }

        public Integer getPro_s_armor() {
            return pro_s_armor;
        }

        public Integer getPro_s_contract() {
            return pro_s_contract;
        }

        public Integer getRemember_me_android() {
            return remember_me_android;
        }

        public Integer getSPNotificationManage() {
            return sp_noti_mange;
        }

        public Integer getShowGuidanceAssistance() {
            return showGuidanceAssistance;
        }

        public Integer getShowNetDumaLayout_Android() {
            return showNetDumaLayout_Android;
        }

        public Integer getShowNetgearPlus() {
            return showNetgearPlus;
        }

        public Integer getShowParentalControl() {
            return showParentalControl;
        }

        public Integer getShowRedDotForChatSupport() {
            return showRedDotForChatSupport;
        }

        public Integer getShowRedDotForContracts() {
            return showRedDotForContracts;
        }

        public Integer getShowRedDotForHwWarranty() {
            return showRedDotForHwWarranty;
        }

        public Integer getShowRedDotForOtSSupport() {
            return showRedDotForOtSSupport;
        }

        public Integer getShowRedDotForPhoneSupport() {
            return showRedDotForPhoneSupport;
        }

        public Integer getShowVpnControl() {
            return showVpnControl;
        }

        public String getSpMaintenanceURL() {
            return spMaintenanceURL;
        }

        public Integer getSp_billingsdk_control() {
            return sp_billingsdk_control;
        }

        public String getSp_purchase_contract_url() {
            return sp_purchase_contract_url;
        }

        public String getSpc_healthy_habits() {
            return spc_healthy_habits;
        }

        /**
         * Uses the same guard as the header setters: null or "" keeps "Healthy Habits", and any
         * other string replaces it.
         */
        public void setSpc_healthy_habits(String spc_healthy_habits) {

            if (!TextUtils.isEmpty(spc_healthy_habits))
                this.spc_healthy_habits = spc_healthy_habits;
        }

        public String getSpc_manage() {
            return spc_manage;
        }

        public void setSpc_manage(String spc_manage) {

            if (!TextUtils.isEmpty(spc_manage))
                this.spc_manage = spc_manage;
        }

        public String getSpc_monitor() {
            return spc_monitor;
        }

        public void setSpc_monitor(String spc_monitor) {

            if (!TextUtils.isEmpty(spc_monitor))
                this.spc_monitor = spc_monitor;
        }

        public String getSsInsight() {
            return ssInsight;
        }

        public String getSsNh() {
            return ssNh;
        }

        public String getSsOrbi() {
            return ssOrbi;
        }

        public String getUg_assistance() {
            return ug_assistance;
        }

        /**
         * Despite the is prefix, this returns the raw Integer rather than a boolean, so callers
         * compare it with a number and must handle null.
         */
        public Integer isShowAttachmentBtn() {
            return showAttachmentBtn;
        }

        /**
         * Returns the stored Integer unchanged; it is null after setShowCloseCaseBtn(null) or an
         * explicit JSON null, even though its default is 1.
         */
        public Integer isShowCloseCaseBtn() {
            return showCloseCaseBtn;
        }

        /**
         * From here down the setters assign without checks, so null replaces the default and later
         * readers must expect it.
         */
        public void setBillingSDKMaintenanceURL(String blsdkMaintenanceURL) {
            this.blsdkMaintenanceURL = blsdkMaintenanceURL;
        }

        public void setBilling_android_error_banner(Integer billing_android_error_banner) {
            this.billing_android_error_banner = billing_android_error_banner;
        }

        public void setBilling_armor_contracts(Integer billing_armor_contracts) {
            this.billing_armor_contracts = billing_armor_contracts;
        }

        public void setBilling_iOS_error_banner(Integer billing_iOS_error_banner) {
            this.billing_iOS_error_banner = billing_iOS_error_banner;
        }

        public void setBilling_netduma_contracts(Integer billing_netduma_contracts) {
            this.billing_netduma_contracts = billing_netduma_contracts;
        }

        public void setBilling_parental_controls_contracts(Integer billing_parental_controls_contracts) {
            this.billing_parental_contracts = billing_parental_controls_contracts;
        }

        public void setBilling_pro_contracts(Integer billing_pro_contracts) {
            this.billing_pro_contracts = billing_pro_contracts;
        }

        public void setBilling_vpn_contracts(Integer billing_vpn_contracts) {
            this.billing_vpn_contracts = billing_vpn_contracts;
        }

        public void setCamMaintenanceURL(String camMaintenanceURL) {
            this.camMaintenanceURL = camMaintenanceURL;
        }

        public void setCam_ob_ic_logic_cas(Integer cam_ob_ic_logic_cas) {
            this.cam_ob_ic_logic_cas = cam_ob_ic_logic_cas;
        }

        public void setCam_ob_ic_logic_ls(Integer cam_ob_ic_logic_ls) {
            this.cam_ob_ic_logic_ls = cam_ob_ic_logic_ls;
        }

        public void setCam_ob_ic_time(Integer cam_ob_ic_time) {
            this.cam_ob_ic_time = cam_ob_ic_time;
        }

        public void setCam_ob_ic_tries(Integer cam_ob_ic_tries) {
            this.cam_ob_ic_tries = cam_ob_ic_tries;
        }

        public void setCas_my_subs(Integer cas_my_subs) {
            this.cas_my_subs = cas_my_subs;
        }

        public void setCas_pm(Integer cas_pm) {
            this.cas_pm = cas_pm;
        }

        public void setCas_sp(Integer cas_sp) {
            this.cas_sp = cas_sp;
        }

        /**
         * Stores any Integer; 0, negatives and null are all accepted as is.
         */
        public void setDialogToBeVisible(Integer dialogToBeVisible) {
            this.dialogToBeVisible = dialogToBeVisible;
        }

        public void setIap_android(Integer iap_android) {
            this.iap_android = iap_android;
        }

        public void setIap_iOS(Integer iap_iOS) {
            this.iap_iOS = iap_iOS;
        }

        public void setInsta_report(Integer insta_report) {
            this.insta_report = insta_report;
        }

        public void setIsCsAvailable(Integer isCsAvailable) {
            this.isCsAvailable = isCsAvailable;
        }

        public void setIsPsAvailable(Integer isPsAvailable) {
            this.isPsAvailable = isPsAvailable;
        }

        public void setPro_s_armor(Integer pro_s_armor) {
            this.pro_s_armor = pro_s_armor;
        }

        public void setPro_s_contract(Integer pro_s_contract) {
            this.pro_s_contract = pro_s_contract;
        }

        public void setRemember_me_android(Integer remember_me_android) {
            this.remember_me_android = remember_me_android;
        }

        /**
         * Writes the field behind the sp_noti_mange key, under a different accessor name.
         */
        public void setSPNotificationManage(Integer sp_noti_mange) {
            this.sp_noti_mange = sp_noti_mange;
        }

        public void setShowAttachmentBtn(Integer showAttachmentBtn) {
            this.showAttachmentBtn = showAttachmentBtn;
        }

        public void setShowCloseCaseBtn(Integer showCloseCaseBtn) {
            this.showCloseCaseBtn = showCloseCaseBtn;
        }

        public void setShowGuidanceAssistance(Integer showGuidanceAssistance) {
            this.showGuidanceAssistance = showGuidanceAssistance;
        }

        public void setShowNetDumaLayout_Android(Integer showNetDumaLayout_Android) {
            this.showNetDumaLayout_Android = showNetDumaLayout_Android;
        }

        public void setShowNetgearPlus(Integer showNetgearPlus) {
            this.showNetgearPlus = showNetgearPlus;
        }

        public void setShowParentalControl(Integer showParentalControl) {
            this.showParentalControl = showParentalControl;
        }

        public void setShowRedDotForChatSupport(Integer showRedDotForChatSupport) {
            this.showRedDotForChatSupport = showRedDotForChatSupport;
        }

        public void setShowRedDotForContracts(Integer showRedDotForContracts) {
            this.showRedDotForContracts = showRedDotForContracts;
        }

        public void setShowRedDotForHwWarranty(Integer showRedDotForHwWarranty) {
            this.showRedDotForHwWarranty = showRedDotForHwWarranty;
        }

        public void setShowRedDotForOtSSupport(Integer showRedDotForOtSSupport) {
            this.showRedDotForOtSSupport = showRedDotForOtSSupport;
        }

        public void setShowRedDotForPhoneSupport(Integer showRedDotForPhoneSupport) {
            this.showRedDotForPhoneSupport = showRedDotForPhoneSupport;
        }

        public void setShowVpnControl(Integer showVpnControl) {
            this.showVpnControl = showVpnControl;
        }

        public void setSpMaintenanceURL(String spMaintenanceURL) {
            this.spMaintenanceURL = spMaintenanceURL;
        }

        public void setSp_billingsdk_control(Integer sp_billingsdk_control) {
            this.sp_billingsdk_control = sp_billingsdk_control;
        }

        public void setSp_purchase_contract_url(String sp_purchase_contract_url) {
            this.sp_purchase_contract_url = sp_purchase_contract_url;
        }

        public void setSsInsight(String ssInsight) {
            this.ssInsight = ssInsight;
        }

        public void setSsNh(String ssNh) {
            this.ssNh = ssNh;
        }

        public void setSsOrbi(String ssOrbi) {
            this.ssOrbi = ssOrbi;
        }

        public void setUg_assistance(String ug_assistance) {
            this.ug_assistance = ug_assistance;
        }
    }

    /**
     * Holds the "meta" object. Only code is mapped, and Gson ignores any other keys inside meta.
     */
    public static class MetaBean {
        /**
         * No default, so getCode returns null when meta lacks code; check for null or compare with
         * equals before unboxing.
         */
        @SerializedName("code")
        private Integer code;

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }
    }
}
