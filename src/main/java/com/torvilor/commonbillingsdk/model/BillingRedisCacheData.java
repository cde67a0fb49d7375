/*
 * Holds billing configuration: category ids, show and hide flags coded as 0 or 1, in-app purchase
 * and error-banner switches, and display text for several option screens, each starting from a
 * built-in default. Getters read the current value and setters replace it. The seven text setters
 * for the netduma headers and the spc labels keep the existing value when given null or an empty
 * string, while the int setters and the two netgear plus setters overwrite it unconditionally.
 * Several accessor names differ from the fields they reach, so check each getter's body for the
 * field it returns.
 */
package com.torvilor.commonbillingsdk.model;

import android.text.TextUtils;

public class BillingRedisCacheData {

    /**
     * Category id defaults; each holds until its setter runs, and the setters store any int, zero
     * or negative included, without a range check.
     */
    private int billing_pro_contracts = 12;

    private int billing_armor_contracts = 13;

    private int billing_parental_contracts = 15;

    private int categoryIdVpn = 20;

    /**
     * Read through getBillingCategoryIdGamingControls and written through
     * setBillingCategoryIdGamingControls, not through accessors named after the field.
     */
    private int billing_netduma_contracts = 21;
    /**
     * The class has a getter for this value but no setter, so it keeps 25 unless the field is
     * written some other way.
     */
    private int billing_netgear_plus_contracts = 25;

    /**
     * pro_s_armor and pro_s_contract both start at 1, and their accessors pass values through
     * unchanged.
     */
    private int pro_s_armor = 1;

    private int pro_s_contract = 1;
    //0- Hide parental control option
    //1- Show parental control option
    private int showParentalControl = 1;
    //0- Hide netgear plus option
    //1- Show netgear plus option
    private int showNetgearPlus = 1;
    //0- Hide vpn option
    //1- Show vpn option
    private int showVpnOption = 1;
    //1 =Show gaming control option
    //0 =hide gaming control option
    private int showNetDumaLayout_Android = 1;

    /**
     * Both in-app purchase switches default to 0; Android's is reached through
     * getIn_app_pur_android and setIn_app_pur_android, which use the field iap_android.
     */
    private int in_app_iOS = 0;

    private int iap_android = 0;

    /**
     * Error banner defaults differ by platform: 1 for Android and 0 for iOS.
     */
    private int billing_android_error_banner = 1;

    private int billing_iOS_error_banner = 0;

    /**
     * Worked case: setSpc_manage("") leaves "Manage" in place, and getSpc_manage() still returns
     * it.
     */
    private String spc_manage = "Manage";

    private String spc_monitor = "Monitor";

    private String spc_healthy_habits = "Healthy Habits";

    /**
     * Unlike the netduma and spc text, the netgear plus title and icon have setters with no empty
     * check, so setNetgearPlusTitle(null) makes getNetgearPlusTitle() return null.
     */
    private String netgearPlusTitle = "Orbi Premium";
    /**
     * The icon default is a long literal string that getNetgearPlusIcon returns unchanged; the
     * class neither checks nor transforms it.
     */
    private String netgearPlusIcon = "iVBORw0KGgoAAAANSUhEUgAAAEgAAABRCAYAAABxNOAUAAAAAXNSR0IArs4c6QAACIBJREFUeAHtmmmoVVUUx51yLhqgUtP0aZpNphhomaUQpM2DQdFk2WxfyqA564P1oYIIK2hA0yDNLxaNFD5spsGKLKunaaDNiTnlkPX/6VmyPe+M9+5z7n3Pt+DPHtbaa6/1P3vvM9zbrl2btDFQDQPtqxnsYWw3+egp9HBKYtoQYGNQblZZEymKIPz2EQYKg4KS+mChtwAhkNNByCI7ZARJELZG+F5Y7qBJ9dXCf4JX8UEQPoYIY4SThFHCAKGLYEKCoJN1VFlu13jIdQneovZK4SPhPeF9YZlQFWmVENRZk44UIANSThYOEBACTyPhX9lY0MxPknFxYAexrn1HtZPEjWGtDCHLCPtUdYjMLHGBhR2wHSYKk4SzBdqIG8yunl3JQAKJuP7/UXtFgPUqw+eMnTdS7T6TwufTftI1BOiKYSAQGDUnauunzjZ9RXhJeE3YJCSKm0DYsLs6zhAuFM4SICWKEK4wwkogUJb1F8LyAE1B+bNKn9JLzjjXwKCgHKZyqEBeblxq7hYjjAvmksUFyiSjZAXDsE3C24KSOoAkqzPJu8KDAmTaVlO1ZkIMrPYZArERo8Xrxk6f5UauCwRyT5RbpYX5sCO3/Zn0dwijBc6jehdiJNbbBc6gJLLIHQ4iZYR6GYwRpUvKJ2pPE/oLLV0OVwKQ8LEQJstyh4tmMlM9LimsFBzhsLVKPyV2ixBeWXDRTN5SDwcYrK4Rkg5wqVuVkCs5kzscwMVOcR+02KvW5kTHeG8RcrW7GBzsY4kbIdZuK0MMpD31hsy9Ny+Vx0tSvPIUPCPFphR1o2ZhqYEfhKKFfd8k2JxxJUt//6KDkX9ythgW2Xy13GKnKwiegtOEJ/rJaUZF6WtJ0E05krpetjW5q9aKoAYlPCEHQYNle1oOe2+mtSLoBmWQd+4bvWWdw1HeIHO4jjXtJs1Vsdp4xZlS9Y1XF6OpBUEXK5UDK0ino8ZcV8G4qobUgqA8h3M4uSnq2P2UG1YW0S6bID47RL4pZ0zuENnxAa80KZugtNWzWplvScm+1MO6TIIOVuKTUpJ/TvpXU2zGSH9sio03dZkEXaOo+WKQJM9LOSfJINClrcQMLvKbNGqIvYv4fhfjDvST49/mcUteShFI/FNwdeH6eun5hcOn1PRd7BxlkvYMMzvIdqvK+SmZ95T+8hQbL+qytljaluCXB5eULNuMp/HCpQyChiqL8SmZLJR+nWPzgeornHZU9Sh1jotS+Owrg6C01UM+tr3c3Oa6jZh6qbf8RgVhh6GvQ3pf+fzb8Wv+3XKN9BziYTlCHa5dVH2bbHqFB1bYrskhfZmChaQkeUFKfkkICwHzT40k6STltUkG1eqK3mKVbi/LK8s2gyCIKkSKJIgDlIM0SZZI+XWCwYvSsY2SpLeU5yYZVKMrkqCpGQKLOpzdYTwwvu52xNQLO6yLWpqHKREeDtOEVcZfVpIkyyGMHx4nvk1yVImuKIL4sBV1ZwrHmIXE8Ji4Nqvo5jhlpf1FbLHOCoYX07KFV48evictgiA+aPFhq2zh5ZVfar1KEQRlubV7TcJx5v2w9k3QcAV7ohNw2dXjNCEf1LyJb4JquXqMFK+ryOddjD9Ppv1TgySWCj9SqUDGakzah7ILZMPn3d8q8J84pFFaeyHkPSiv8Hc9G59UHp/XsWP/cMY57nTGZK1Gvqy6gxvVsMTyEtReY5uc8eYnXH4pm2pkiAaHfUa1V8kuy3OYG0skQb7OoAmaaaA7W0x9Vkx/1u7vZLg4g3E/2fBTddXii6Ash/N2RcunjWrl6YwOvB7WzNko2HLNs8UaNI7vOTY2rlwoGx/SVU7+EuLmsf4dsuGjW1ZJ3WI4rkS4UllW4uxKnEeM4QP/nIj+cBfnYp4P+9gnyjxpbSVsU50DMU26ySDL1fxDdryj+ZJj5MhWSlJJbMSYJuRKzviCA7jYKe5z0JvquSjoh02uOE/FLNU4QTcyTun0b1Z9q9OutspHtgFClpWbFD9x4INcyRmhDRfNhCv8jWBMwua0Zlatr4McbRWS+zIhdrWfICV3GwbAPPv9aKG1CrmRI7na9hqdluyMwJgBMLpCqOQfYRpW10JO5GY7BpIeyxJxFxmxx20lcWi9LeR9MtWQuhVyISe7KZEr74jdhUzSIKu1gpHEapqZaWTLMCIXcrJdskH1LHftPbIbrxYE2f7E2aN7WLTMBjkYOawg8ptUaSpTHWfm9JFKndXBOGK3PKy8rdq47otw+qT63GeoaucoejyxPiUYKVZ62xHTI5y/oz4+ktW7ECOxGilWPqE+ezj0ksP0YBI7k9i/TcKRQr0KsREjsUKMlQ+pXojwexfPDXZ3o9wkTBbqTYiJ2NxYIajwt4NTNYn7CGArihe8enigJIb5AivGYuOirhMmCKUIXw+XChaABcNbe8W3TA+RMzcxhOPiHXOwB/+5XPAZgbsZ5GwJSgvsZbX7CWUJczGnXShKvh5QPi7wka1mcp5m/l2wvU5Q7HU+cdwlFBkcvpmDuewAtvl/UV9pW0pzJcpB0s4V3Ctnq2mV+s9PHF2ZEp/4Zk6bi7OG9rNCXT6CTFRgKwU3aLuyi9U/XKhWRsgBvpjDfBtBTeobJ9S1cDbdL/Cdxd121ElkltBHyCuMmSXgI+yXLXa3UOR2lnu/0l/uFghcaVv6dtVJ6AGhp5Am2GAbPmfM5zzp+qY5qWf9WAX3uQA5duVZBeBX4WqhgxAW+qYI2Ji962OJ+k8RWoWQ7BXCGoEkSdhN9iu13bODOn2ujY3Bx5VCFKnqbtnCF7t7BV4B7ICFBNsub6gO3D7q2G4U7hEyf/WTbYuVQxX5MwKJ27YzUows2uiwwZYxe50MU8aLBCOD0q2jw2avF/4p/6HAOcOKoV7Yv+flu8VKF0UO2qSlMPA/16evh38fA4IAAAAASUVORK5CYII=";

    private String netduma_header1 = "Find the best servers.";
    private String netduma_header2 = "Map the ones you want.";
    private String netduma_header3 = "Block all the ads.";
    private String netduma_header4 = "Bandwidth Allocation.";


    public void setNetduma_header1(String netduma_header1) {
        // TextUtils.isEmpty is true only for null and for length zero, so a string of spaces such
        // as " " still passes and replaces the header.
        if (!TextUtils.isEmpty(netduma_header1)) {
            this.netduma_header1 = netduma_header1;
        }
    }

    public void setNetduma_header2(String netduma_header2) {
        if (!TextUtils.isEmpty(netduma_header2)) {
            this.netduma_header2 = netduma_header2;
        }
    }

    public void setNetduma_header3(String netduma_header3) {
        if (!TextUtils.isEmpty(netduma_header3)) {
            this.netduma_header3 = netduma_header3;
        }
    }

    public void setNetduma_header4(String netduma_header4) {
        if (!TextUtils.isEmpty(netduma_header4)) {
            this.netduma_header4 = netduma_header4;
        }
    }

    /**
     * Uses the same empty check as the header setters: a null or "" argument leaves the previous
     * value, which after construction is the default label.
     */
    public void setSpc_healthy_habits(String spc_healthy_habits) {
        if (!TextUtils.isEmpty(spc_healthy_habits)) {
            this.spc_healthy_habits = spc_healthy_habits;
        }
    }

    public void setSpc_manage(String spc_manage) {
        if (!TextUtils.isEmpty(spc_manage)) {
            this.spc_manage = spc_manage;
        }
    }

    public void setSpc_monitor(String spc_monitor) {
        if (!TextUtils.isEmpty(spc_monitor)) {
            this.spc_monitor = spc_monitor;
        }
    }

    /**
     * Returns billing_netduma_contracts, which defaults to 21.
     */
    public int getBillingCategoryIdGamingControls() {
        return billing_netduma_contracts;
    }

    public int getBilling_android_error_banner() {
        return billing_android_error_banner;
    }

    public int getBilling_armor_contracts() {
        return billing_armor_contracts;
    }

    public int getBilling_categoryIdVpn() {
        return categoryIdVpn;
    }

    public int getBilling_iOS_error_banner() {
        return billing_iOS_error_banner;
    }

    public int getBilling_netgear_plus_contracts() {
        return billing_netgear_plus_contracts;
    }

    public int getBilling_parental_controls_contracts() {
        return billing_parental_contracts;
    }

    public int getBilling_pro_contracts() {
        return billing_pro_contracts;
    }

    /**
     * Returns iap_android; its iOS counterpart getIn_app_pur_iOS returns in_app_iOS, and both
     * default to 0.
     */
    public int getIn_app_pur_android() {
        return iap_android;
    }

    public int getIn_app_pur_iOS() {
        return in_app_iOS;
    }

    public String getNetduma_header1() {
        return netduma_header1;
    }

    public String getNetduma_header2() {
        return netduma_header2;
    }

    public String getNetduma_header3() {
        return netduma_header3;
    }

    public String getNetduma_header4() {
        return netduma_header4;
    }

    public String getNetgearPlusIcon() {
        return netgearPlusIcon;
    }

    public String getNetgearPlusTitle() {
        return netgearPlusTitle;
    }

    public int getPro_s_armor() {
        return pro_s_armor;
    }

    public int getPro_s_contract() {
        return pro_s_contract;
    }

    /**
     * Returns showNetDumaLayout_Android, which, like the other show flags, defaults to 1 and uses
     * 1 for show and 0 for hide. Any other int a setter stored, such as 2, comes back unchanged.
     */
    public int getShowGamingControlOption() {
        return showNetDumaLayout_Android;
    }

    public int getShowNetgearPlus() {
        return showNetgearPlus;
    }

    public int getShowParentalControl() {
        return showParentalControl;
    }

    public int getShowVpnOption() {
        return showVpnOption;
    }

    public String getSpc_healthy_habits() {
        return spc_healthy_habits;
    }

    public String getSpc_manage() {
        return spc_manage;
    }

    public String getSpc_monitor() {
        return spc_monitor;
    }

    /**
     * Writes billing_netduma_contracts with no check, unlike the string setters above.
     */
    public void setBillingCategoryIdGamingControls(int billing_netduma_contracts) {
        this.billing_netduma_contracts = billing_netduma_contracts;
    }

    public void setBilling_android_error_banner(int billing_android_error_banner) {
        this.billing_android_error_banner = billing_android_error_banner;
    }

    public void setBilling_armor_contracts(int billing_armor_contracts) {
        this.billing_armor_contracts = billing_armor_contracts;
    }

    /**
     * Writes categoryIdVpn, which getBilling_categoryIdVpn reads back.
     */
    public void setBilling_categoryIdVpn(int categoryIdVpn) {
        this.categoryIdVpn = categoryIdVpn;
    }

    public void setBilling_iOS_error_banner(int billing_iOS_error_banner) {
        this.billing_iOS_error_banner = billing_iOS_error_banner;
    }

    /**
     * Writes billing_parental_contracts, which getBilling_parental_controls_contracts reads back.
     */
    public void setBilling_parental_controls_contracts(int billing_parental_contracts) {
        this.billing_parental_contracts = billing_parental_contracts;
    }

    public void setBilling_pro_contracts(int billing_pro_contracts) {
        this.billing_pro_contracts = billing_pro_contracts;
    }

    /**
     * Stores into iap_android, so a value set here is what getIn_app_pur_android returns.
     */
    public void setIn_app_pur_android(int iap_android) {
        this.iap_android = iap_android;
    }

    public void setIn_app_pur_iOS(int in_app_iOS) {
        this.in_app_iOS = in_app_iOS;
    }

    /**
     * No empty check here, so an empty string or null replaces the icon.
     */
    public void setNetgearPlusIcon(String netgearPlusIcon) {
        this.netgearPlusIcon = netgearPlusIcon;
    }

    public void setNetgearPlusTitle(String netgearPlusTitle) {
        this.netgearPlusTitle = netgearPlusTitle;
    }

    public void setPro_s_armor(int pro_s_armor) {
        this.pro_s_armor = pro_s_armor;
    }

    public void setPro_s_contract(int pro_s_contract) {
        this.pro_s_contract = pro_s_contract;
    }

    /**
     * Writes showNetDumaLayout_Android, the field behind getShowGamingControlOption.
     */
    public void setShowGamingControlOption(int showNetDumaLayout_Android) {
        this.showNetDumaLayout_Android = showNetDumaLayout_Android;
    }

    public void setShowNetgearPlus(int showNetgearPlus) {
        this.showNetgearPlus = showNetgearPlus;
    }

    public void setShowParentalControl(int showParentalControl) {
        this.showParentalControl = showParentalControl;
    }

    /**
     * Accepts any int; 0 hides the option and 1 shows it, per the field's own convention.
     */
    public void setShowVpnOption(int showVpnOption) {
        this.showVpnOption = showVpnOption;
    }
}
