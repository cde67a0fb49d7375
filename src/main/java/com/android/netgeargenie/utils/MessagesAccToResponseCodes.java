/*
 * Turns a server response code into user-facing text taken from the Context's string resources.
 * Each public entry point first works out a code string and a fallback text, and then hands both
 * to one private switch. The fallback is either the generic error resource or a message supplied
 * by the server. The switch returns a localized resource for each listed code, returns the
 * fallback only for "99999", and returns the generic error resource for every other code. A few
 * cases fill a format template, one of them with a value read from SaveGlobalInformation at call
 * time, and since no fields exist, calls share no state and need no particular order.
 */
package com.android.netgeargenie.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.MetaResponseModel;
import com.android.netgeargenie.models.ResponseModel;

/**
 * Every method is static and the class declares no fields. Each result therefore depends only on
 * the arguments, the Context's resources and, for code 30109, SaveGlobalInformation.
 */
public class MessagesAccToResponseCodes {

    /**
     * Builds the message for a ResponseModel. The context must be non-null, because getResources
     * is called on the first line, before any other check. A null model never reaches the server's
     * own text. Its code stays "", which matches no case, so the default generic message comes
     * back. For a non-null model, its message is shown only when the code is "99999". Any other
     * listed code uses a local string, and an unlisted code uses the generic one. If the model's
     * code is null, it becomes the text "null", which matches no case, so the generic message
     * comes back.
     */
    public static String getMessageAccToRespCode(Context context, ResponseModel responseModel) {
        // This generic resource is the same one the switch's default branch returns. A non-null
        // model with an unlisted code therefore gets this text whether or not it carried a
        // message, just as a null model does.
        String returnedMessageString = context.getResources().getString(R.string.an_error_occurred_while_processing_the_request_try_again);
        // Starting at "" rather than null matters because the value later becomes a switch
        // subject. Switching on a null String throws NullPointerException, whereas "" simply falls
        // to the default branch.
        String responseCode = "";
        if(responseModel != null) {
            // The code and the message are taken from the model together. As in the String
            // overload, the message replaces the generic text only when it is not null or empty.
            responseCode = responseModel.getResponseCode() + "";
            // Example: a model with code 99999 and an empty message returns the generic text,
            // because the message is skipped here. With the message "Try later", the same code
            // returns "Try later". With code 1001, either message is dropped and the
            // device_not_found resource comes back.
            if(!TextUtils.isEmpty(responseModel.getMessage())) {
                returnedMessageString = responseModel.getMessage();
            }
        }
        // All four public methods end in this one table. Adding or changing a case there changes
        // the result of every entry point at once.
        return resolveResponseMessage(context, responseCode, returnedMessageString);
    }

    /**
     * Builds the message for a MetaResponseModel, whose error field plays the role of the response
     * code. The context must be non-null, for the same reason as above. With a null model the code
     * stays "" and the default generic text is returned. Unlike the ResponseModel overload, the
     * model's message is passed through unchecked and only surfaces for "99999".
     */
    public static String getMetaResCodeMsg(Context context, MetaResponseModel metaResponseModel) {
        // Unlike in the ResponseModel overload, this generic text survives only when the model is
        // null. A non-null model overwrites it with its message below, with no emptiness check.
        String returnedMessageString = context.getResources().getString(R.string.an_error_occurred_while_processing_the_request_try_again);
        // As in the ResponseModel overload, "" keeps a null model on the default branch instead of
        // letting the switch throw NullPointerException.
        String responseCode = "";
        if(metaResponseModel != null) {
            // String concatenation turns whatever getError returns into text. A value of 7001
            // becomes "7001" and matches its case. A null result becomes "null", which no case
            // lists, so the default generic resource is returned.
            responseCode = metaResponseModel.getError()+"";
            // Example: error 99999 with a null message makes this method return null to its
            // caller. Error 7001 returns the network_already_exists_with_the_same_name resource
            // whatever the message is.
            returnedMessageString = metaResponseModel.getMessage();
        }
        return resolveResponseMessage(context, responseCode, returnedMessageString);
    }

    /**
     * A code without the server's message: the code's local text, or the generic one.
     */
    public static String getMessageAccToRespCode(Context context, String responseCode) {
        // Passing "" makes the three-argument overload keep the generic resource as fallback, so
        // here code "99999" yields the generic error text. responseCode must still be non-null,
        // since it goes to the switch unchanged.
        return getMessageAccToRespCode(context, responseCode, "");
    }

    /**
     * Resolves a code given as text, together with an optional server message. The message becomes
     * the fallback only when TextUtils.isEmpty reports it as non-empty, so null and "" both leave
     * the generic resource in place. The context and responseCode must both be non-null.
     * getResources is called on the context first, and the code reaches the switch unchanged,
     * where a null String throws NullPointerException.
     */
    public static String getMessageAccToRespCode(Context context, String responseCode, String message) {
        // The generic resource is loaded before the message is checked, so it is ready whenever
        // the message is null or empty. The context is dereferenced even when a message is
        // supplied.
        String returnedMsgString = context.getResources().getString(R.string.an_error_occurred_while_processing_the_request_try_again);
        // Example: ("99999", "Quota reached") returns "Quota reached", and ("99999", null) returns
        // the generic resource. ("7013", "Quota reached") returns the no_vlans_found resource,
        // because only 99999 reads this value.
        if(!TextUtils.isEmpty(message)) {
            returnedMsgString = message;
        }
        // The switch decides whether returnedMsgString is used at all; for every code other than
        // 99999 it is discarded.
        return resolveResponseMessage(context, responseCode, returnedMsgString);
    }

    // Maps a server response code to a localized message; "99999" passes the server's own message through.
    private static String resolveResponseMessage(Context context, String responseCode, String fallbackMessage) {
        // Java matches String cases by hashCode and then equals, so matching is exact and
        // case-sensitive. "200" matches, but " 200", "0200" and "200.0" all reach default. A
        // label's position has no effect, and the labels are not kept in numeric order, so a code
        // is best found by text search. The compiler rejects a repeated label, so each code can be
        // listed only once.
        switch (responseCode) {
            // This is the only branch where the caller's fallbackMessage is returned. Which text
            // that is depends on the entry point. For the String overload it is the given message,
            // or the generic text when that message is empty. The ResponseModel overload behaves
            // the same way. For the MetaResponseModel overload it is the model's message as
            // received, which may be null or empty.
            case "99999":
                return fallbackMessage;

            // The success resource is also returned for 7119, 8018, 8041, 8044, 8046, 8048, 8050,
            // 8060 and 8078, so the text alone cannot tell these codes apart. A caller that needs
            // to branch on outcome must keep the code itself.
            case "200":
                return context.getResources().getString(R.string.success);

            // Fall-through: 44801 has no statements of its own and runs into the 1001 return. The
            // same device_not_found resource is reached separately from the 15048, 15115 and 15118
            // group.
            case "44801":
            case "1001":
                return context.getResources().getString(R.string.device_not_found);

            // Code 1018 below returns this same device_not_registered resource through its own
            // case.
            case "1006":
                return context.getResources().getString(R.string.device_not_registered);

            // Each case fetches its resource at call time. The text therefore follows the locale
            // of the Context's current configuration rather than any value held by this class.
            case "1007":
                return context.getResources().getString(R.string.ap_not_found);

            // 40055 sits among the 1000-range codes. Because a label's position does not matter,
            // it behaves exactly as it would if listed with the 40000-range codes further down.
            case "40055":
                return context.getResources().getString(R.string.applying_your_config);

            case "1018":
                return context.getResources().getString(R.string.device_not_registered);

            // Fall-through pair: 1019 and 15093 both return device_info_not_found.
            case "1019":
            case "15093":
                return context.getResources().getString(R.string.device_info_not_found);

            case "1020":
                return context.getResources().getString(R.string.success_in_reboot_the_device);

            case "1021":
                return context.getResources().getString(R.string.add_update_ssid_success);

            case "1022":
                return context.getResources().getString(R.string.device_not_supported);

            // 1013 appears after 1022 in the listing. No step relies on numeric order, so a new
            // code can be inserted at any position without changing which case an existing code
            // reaches.
            case "1013":
                return context.getResources().getString(R.string.switch_information_not_found);

            case "1024":
                return context.getResources().getString(R.string.failed_to_create_command);

            case "1025":
                return context.getResources().getString(R.string.ssid_not_configured_in_the_access_point);

            case "1026":
                return context.getResources().getString(R.string.list_to_configure_is_empty);

            case "1027":
                return context.getResources().getString(R.string.all_policies_are_empty);

            // The txt_acc_not_found resource is shared with 9030 and 11110.
            case "1030":
                return context.getResources().getString(R.string.txt_acc_not_found);

            case "1032":
                return context.getResources().getString(R.string.email_is_already_confirmed);

            case "1040":
                return context.getResources().getString(R.string.account_already_exists_with_this_email);

            // The account_locked_error_message resource is also returned for 9017 and 9041.
            case "1041":
                return context.getResources().getString(R.string.account_locked_error_message);

            case "1047":
                return context.getResources().getString(R.string.social_network_not_found);

            case "1051":
                return context.getResources().getString(R.string.no_user_alarms_found);

            case "1052":
                return context.getResources().getString(R.string.no_notification_found_for_the_given_serial_number);

            case "1055":
                return context.getResources().getString(R.string.no_notification_found_for_the_given_networkId_and_userId);

            // serial_number_not_registered is also the result for 8039.
            case "5003":
                return context.getResources().getString(R.string.serial_number_not_registered);

            case "5005":
                return context.getResources().getString(R.string.key_or_value_of_anti_virus_is_null_or_empty);

            case "5010":
                return context.getResources().getString(R.string.failed_to_apply_command);

            case "5011":
                return context.getResources().getString(R.string.access_token_not_found);

            case "7000":
                return context.getResources().getString(R.string.network_data_should_not_be_empty);

            case "7001":
                return context.getResources().getString(R.string.network_already_exists_with_the_same_name);

            case "7003":
                return context.getResources().getString(R.string.no_network_found_in_your_account_create_a_network);

            // insight_unable_process is returned for 7005, 7068 and 8120, each through its own
            // case.
            case "7005":
                return context.getResources().getString(R.string.insight_unable_process);

            // network_not_available comes back for 7006 here. It is returned again for the 30103
            // and 7011 fall-through pair below, so three codes share this text.
            case "7006":
                return context.getResources().getString(R.string.network_not_available);

            case "7008":
                return context.getResources().getString(R.string.invalid_iso_country_code);

            case "7009":
                return context.getResources().getString(R.string.unable_to_read_configuration_file);

            case "7010":
                return context.getResources().getString(R.string.the_selected_wireless_region_does_not_match_as_per_the_network_location_and_select_the_relevant_country);

            // 30103 falls through into 7011; both give the same text as 7006.
            case "30103":
            case "7011":
                return context.getResources().getString(R.string.network_not_available);

            case "7012":
                return context.getResources().getString(R.string.invalid_wireless_region);

            case "7013":
                return context.getResources().getString(R.string.no_vlans_found);

            case "7014":
                return context.getResources().getString(R.string.vlan_with_same_id_already_exists);

            case "7015":
                return context.getResources().getString(R.string.vlan_not_found);

            case "7016":
                return context.getResources().getString(R.string.no_wireless_network_found);

            case "7017":
                return context.getResources().getString(R.string.network_configuration_data_should_not_be_empty);

            case "7018":
                return context.getResources().getString(R.string.invalid_vlan_id);

            case "7024":
                return context.getResources().getString(R.string.insight_is_unable_to_delete_management_vlan);

            case "7025":
                return context.getResources().getString(R.string.failed_to_delete_vlan);

            case "7026":
                return context.getResources().getString(R.string.invalid_authentication_type);

            case "7027":
                return context.getResources().getString(R.string.invalid_band_type);

            case "7028":
                return context.getResources().getString(R.string.invalid_password);

            case "7029":
                return context.getResources().getString(R.string.ssid_maximum_number_exceeded);

            case "7030":
                return context.getResources().getString(R.string.an_error_occurred_while_adding_wireless_network);

            case "7032":
                return context.getResources().getString(R.string.port_id_not_found);

            case "7033":
                return context.getResources().getString(R.string.lag_settings_not_found);

            case "7034":
                return context.getResources().getString(R.string.invalid_command_type);

            case "7035":
                return context.getResources().getString(R.string.blacklist_url_is_empty_please_configure_blacklist_url);

            case "7036":
                return context.getResources().getString(R.string.we_have_saved_your_configuration_it_will_be_applied_once_device_is_registered_with_cloud);

            case "7037":
                return context.getResources().getString(R.string.only_two_enhanced_open_allowed);

            case "7040":
                return context.getResources().getString(R.string.invalid_action);

            case "7041":
                return context.getResources().getString(R.string.port_counts_are_different_in_both_members);

            case "7042":
                return context.getResources().getString(R.string.invalid_lag_members_count);

            case "7043":
                return context.getResources().getString(R.string.lag_group_already_exists);

            case "7044":
                return context.getResources().getString(R.string.invalid_lag_members);

            case "7045":
                return context.getResources().getString(R.string.device_type_should_be_switch);

            case "7046":
                return context.getResources().getString(R.string.device_id_already_exists);

            case "7047":
                return context.getResources().getString(R.string.xid_of_device_is_missing);

            case "7048":
                return context.getResources().getString(R.string.lag_group_info_failure);

            case "7049":
                return context.getResources().getString(R.string.swiytch_config_lag_group_info_not_found_on_network);

            case "7050":
                return context.getResources().getString(R.string.unable_to_delete_switch_config_lag_group_info_on_network);

            case "7051":
                return context.getResources().getString(R.string.acl_not_found);

            case "7052":
                return context.getResources().getString(R.string.no_mac_acl_found);

            case "7053":
                return context.getResources().getString(R.string.unable_to_delete_acl_from_the_vlan);

            case "7054":
                return context.getResources().getString(R.string.no_ip_acl_found);

            case "7055":
                return context.getResources().getString(R.string.failed_to_validate_mac_address_and_mac_mask_address);

            case "7056":
                return context.getResources().getString(R.string.unable_to_store_mac_acl);

            case "7057":
                return context.getResources().getString(R.string.invalid_ip_address_ip_network_mask);

            case "7058":
                return context.getResources().getString(R.string.unable_to_store_ip_acl);

            case "7059":
                return context.getResources().getString(R.string.invalid_setting_type);

            case "7060":
                return context.getResources().getString(R.string.unable_to_save_in_database);

            case "7061":
                return context.getResources().getString(R.string.missing_invalid_status_value);

            case "7062":
                return context.getResources().getString(R.string.no_user_settings_found);

            case "7063":
                return context.getResources().getString(R.string.only_one_ssid_left);

            case "7064":
                return context.getResources().getString(R.string.only_one_network_left_in_account);

            case "7065":
                return context.getResources().getString(R.string.lag_group_id_should_not_be_empty_in_both_members);

            case "7066":
                return context.getResources().getString(R.string.lag_group_admin_mode_should_be_empty);

            case "7067":
                return context.getResources().getString(R.string.lag_group_port_members_should_be_empty);

            // This is the second use of insight_unable_process, after 7005; the third is 8120.
            case "7068":
                return context.getResources().getString(R.string.insight_unable_process);

            case "7069":
                return context.getResources().getString(R.string.no_cloud_activated);

            case "7070":
                return context.getResources().getString(R.string.invalid_wireless_id);

            case "7071":
                return context.getResources().getString(R.string.invalid_qos_profile);

            case "7072":
                return context.getResources().getString(R.string.video_vlan_already_exists);

            case "7073":
                return context.getResources().getString(R.string.voice_vlan_already_exists);

            case "7075":
                return context.getResources().getString(R.string.the_device_model_is_not_supported_by_insight_manager);

            case "7076":
                return context.getResources().getString(R.string.device_serial_number_not_found);

            case "7078":
                return context.getResources().getString(R.string.maximum_ports_in_a_lag_can_be_8_more_than_8_will_not_be_allowed);

            case "7079":
                return context.getResources().getString(R.string.maximum_vlan_limit_255_exceeded);

            case "7080":
                return context.getResources().getString(R.string.cannot_configure_wireless_network_seems_like_your_radius_server_is_not_enabled_or_configured);

            case "7081":
                return context.getResources().getString(R.string.maximum_vlan_acl_limit_exceeded);

            case "7082":
                return context.getResources().getString(R.string.no_switches_added_to_this_insight_managed_network);

            case "7084":
                return context.getResources().getString(R.string.captive_portal_has_been_configured_it_may_take_sometime_to_reflect);

            case "7085":
                return context.getResources().getString(R.string.captive_portal_ap_error);

            case "7086":
                return context.getResources().getString(R.string.invalif_file);

            case "7087":
                return context.getResources().getString(R.string.black_list_url_limit_reached_delete_the_url_to_configure_black_list);

            case "7088":
                return context.getResources().getString(R.string.management_vlanId_is_not_valid_it_should_be_amongst_already_present_vlanId);

            case "7089":
                return context.getResources().getString(R.string.an_error_occurred_while_updating_management_vlan);

            case "7090":
                return context.getResources().getString(R.string.switch_group_port_info_not_found);

            case "7092":
                return context.getResources().getString(R.string.switch_group_port_info_found);

            case "7093":
                return context.getResources().getString(R.string.switch_max_acl_exceeded);

            case "7094":
                return context.getResources().getString(R.string.mismatch_in_the_timezone_country_and_location_country_value);

            case "7096":
                return context.getResources().getString(R.string.device_wireless_region_does_not_match_with_networks_wireless_region);

            case "7100":
                return context.getResources().getString(R.string.serial_number_is_invalid_it_must_be_of_13_characters);

            case "7101":
                return context.getResources().getString(R.string.no_serial_number_found_in_database);

            case "7102":
                return context.getResources().getString(R.string.device_deleted);

            case "7105":
                return context.getResources().getString(R.string.invalid_time);

            case "7106":
                return context.getResources().getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect);

            case "7107":
                return context.getResources().getString(R.string.an_error_occurred_while_setting_the_country_the_country_does_not_match_the_access_points_default_preset_location);

            case "7108":
                return context.getResources().getString(R.string.network_deleted_successfully);

            case "7109":
                return context.getResources().getString(R.string.no_device_present_in_your_account_your_subscription_will_start_once_you_add_device_in_your_account);

            case "7110":
                return context.getResources().getString(R.string.success_in_getting_subscription_time);

            case "7111":
                return context.getResources().getString(R.string.an_error_occurred_while_saving_subscription_start_time);

            case "7112":
                return context.getResources().getString(R.string.success_in_fetching_subscription);

            case "7114":
                return context.getResources().getString(R.string.system_setting_info_not_found);

            case "7115":
                return context.getResources().getString(R.string.subscription_does_not_exists);

            case "7116":
                return context.getResources().getString(R.string.scheduler_already_exists);

            case "7117":
                return context.getResources().getString(R.string.poe_schedules_not_found);

            case "7118":
                return context.getResources().getString(R.string.poe_scheduler_found);

            // Mapped to the same success resource as code 200.
            case "7119":
                return context.getResources().getString(R.string.success);

            case "7120":
                return context.getResources().getString(R.string.an_error_occurred_while_deleting_poe_sheduler);

            case "7121":
                return context.getResources().getString(R.string.an_error_occurred_while_configuring_poe_sheduler);

            case "7122":
                return context.getResources().getString(R.string.scheduler_id_doesnot_exists);

            // 7124 reuses the 7121 resource, so a caller sees identical text for both codes.
            case "7124":
                return context.getResources().getString(R.string.an_error_occurred_while_configuring_poe_sheduler);

            case "7125":
                return context.getResources().getString(R.string.failure_in_applying_por_scheduler);

            case "7126":
                return context.getResources().getString(R.string.poe_scheduler_successfully_applied);

            case "7127":
                return context.getResources().getString(R.string.sequence_number_limit_has_exceeded_for_acl);

            case "7128":
                return context.getResources().getString(R.string.duplicate_mac_acl);

            // 7166 returns this same successfully_deleted_from_database resource.
            case "7129":
                return context.getResources().getString(R.string.successfully_deleted_from_database);

            case "7131":
                return context.getResources().getString(R.string.invalid_mode);

            case "7133":
                return context.getResources().getString(R.string.both_manual_and_custom_mode_are_empty);

            case "7134":
                return context.getResources().getString(R.string.manual_and_custom_mode_must_be_array);

            case "7135":
                return context.getResources().getString(R.string.acl_settings_not_found);

            case "7136":
                return context.getResources().getString(R.string.failed_to_update_in_the_database);

            case "7139":
                return context.getResources().getString(R.string.current_action_and_previous_action_are_same);

            case "7140":
                return context.getResources().getString(R.string.duplicate_ip_acl);

            case "7141":
                return context.getResources().getString(R.string.check_setting);

            case "7142":
                return context.getResources().getString(R.string.auto_rf_tx_power_is_diabled_for_network_turn_it_on_to_configure_rf_settings);

            case "7143":
                return context.getResources().getString(R.string.insight_managed_access_points_not_found);

            case "7144":
                return context.getResources().getString(R.string.network_rf_data_not_found_for_auto_tx_power_and_channel_calculation);

            case "7146":
                return context.getResources().getString(R.string.some_error_occured_during_auto_channel_calculation);

            case "7149":
                return context.getResources().getString(R.string.source_and_destination_mac_cannot_be_same);

            case "7150":
                return context.getResources().getString(R.string.source_and_destination_ip_cannot_be_same);

            case "7151":
                return context.getResources().getString(R.string.network_setting_is_null);

            case "7152":
                return context.getResources().getString(R.string.vlan_list_is_null);

            case "7153":
                return context.getResources().getString(R.string.no_data_found_for_serial_number);

            case "7155":
                return context.getResources().getString(R.string.success_in_getting_the_traffic_details);

            case "7156":
                return context.getResources().getString(R.string.success_in_getting_the_clients_details);

            case "7157":
                return context.getResources().getString(R.string.invalid_webpage);

            case "7158":
                return context.getResources().getString(R.string.wireless_network_settings_not_found_in_the_network_setting_collection);

            case "7159":
                return context.getResources().getString(R.string.ssid_not_found);

            case "7160":
                return context.getResources().getString(R.string.mac_acl_limit_exceeded);

            case "7161":
                return context.getResources().getString(R.string.unable_to_detele_all_mac_acls);

            case "7162":
                return context.getResources().getString(R.string.unable_to_store_in_db);

            case "7163":
                return context.getResources().getString(R.string.failed_to_create_command_to_be_sent_to_device);

            case "7164":
                return context.getResources().getString(R.string.successfully_stored_in_database);

            case "7165":
                return context.getResources().getString(R.string.wireless_network_settings_are_not_available);

            case "7166":
                return context.getResources().getString(R.string.successfully_deleted_from_database);

            case "7167":
                return context.getResources().getString(R.string.mac_list_must_be_an_array);

            case "7168":
                return context.getResources().getString(R.string.white_list_empty_null);

            case "7169":
                return context.getResources().getString(R.string.black_list_empty_null);

            case "7173":
                return context.getResources().getString(R.string.failed_to_update_mac_acl);

            case "7174":
                return context.getResources().getString(R.string.unable_to_validate_mac);

            case "7175":
                return context.getResources().getString(R.string.name_mac_null_empty);

            case "7176":
                return context.getResources().getString(R.string.previous_current_mac_auth_same);

            case "7177":
                return context.getResources().getString(R.string.failed_to_change_the_configuration_in_datadase);

            case "7178":
                return context.getResources().getString(R.string.previous_current_policy_same);

            case "7179":
                return context.getResources().getString(R.string.invalid_mac_acl_status_value_in_database);

            case "7180":
                return context.getResources().getString(R.string.white_list_is_empty);

            case "7181":
                return context.getResources().getString(R.string.failed_to_delete_mac_acl_from_the_network_setting);

            case "7182":
                return context.getResources().getString(R.string.failed_to_delete_the_mac_wireless_network_info_from_the_network_setting_collection);

            case "7183":
                return context.getResources().getString(R.string.disable_radius_server_configured_mac_acl_error_msg);

            // 7184, 7185 and 7186 each have their own case but all return insight_invalid_config.
            // Merging them into one fall-through group would not change any result.
            case "7184":
                return context.getResources().getString(R.string.insight_invalid_config);

            case "7185":
                return context.getResources().getString(R.string.insight_invalid_config);

            case "7186":
                return context.getResources().getString(R.string.insight_invalid_config);

            case "7188":
                return context.getResources().getString(R.string.max_limit_reached_for_time_schedule);

            case "7189":
                return context.getResources().getString(R.string.failed_to_update_mac_acl_in_the_recengt_client_collection);

            case "7190":
                return context.getResources().getString(R.string.failed_to_delete_the_acl_from_database);

            case "7191":
                return context.getResources().getString(R.string.mac_acl_entry_cannot_be_added_please_try_to_reduce);

            // 55002 is listed among the 7000-range codes. The need_firmware_upgrade resource it
            // returns is used by no other code.
            case "55002":
                return context.getResources().getString(R.string.need_firmware_upgrade);

            // 8000 and 8004 share this resource through separate cases.
            case "8000":
                return context.getResources().getString(R.string.an_error_occurred_while_adding_the_device_try_again_in_few_minutes);

            case "8001":
                return context.getResources().getString(R.string.device_name_cannot_be_empty);

            case "8002":
                return context.getResources().getString(R.string.required_fields_are_missing);

            case "8003":
                return context.getResources().getString(R.string.device_type_is_invalid);

            // This is the second code for the 8000 resource.
            case "8004":
                return context.getResources().getString(R.string.an_error_occurred_while_adding_the_device_try_again_in_few_minutes);

            case "8005":
                return context.getResources().getString(R.string.has_already_been_added_to_another_users_account_in_order_to_add_this_device_to_your_account_please_ask_the_owner);

            case "8006":
                return context.getResources().getString(R.string.model_number_is_invalid);

            case "8007":
                return context.getResources().getString(R.string.device_already_exists);

            case "8008":
                return context.getResources().getString(R.string.visit_the_orbi_router_device_dashboard);

            case "8009":
                return context.getResources().getString(R.string.invalid_command);

            // 8010 and 8012 return the same some_error_occured_please_try resource.
            case "8010":
                return context.getResources().getString(R.string.some_error_occured_please_try);

            case "8011":
                return context.getResources().getString(R.string.an_error_occurred_while_configuring_device_try_after_sometime);

            // Same resource as 8010.
            case "8012":
                return context.getResources().getString(R.string.some_error_occured_please_try);

            case "8013":
                return context.getResources().getString(R.string.an_error_occurred_while_saving_data_in_database);

            case "8014":
                return context.getResources().getString(R.string.an_error_occurred_while_deleting_the_device_try_again_in_a_few_minutes);

            case "8015":
                return context.getResources().getString(R.string.an_error_occurred_while_changing_the_device_name);

            case "8016":
                return context.getResources().getString(R.string.traffic_data_not_found_wait_for_5_mins_and_try_again);

            case "8017":
                return context.getResources().getString(R.string.poe_switches_noot_added_to_this_insight_managed_network);

            // Another code mapped to the success resource, alongside 200.
            case "8018":
                return context.getResources().getString(R.string.success);

            // 8020 and 9033 both resolve to serial_number_not_found_msg.
            case "8020":
                return context.getResources().getString(R.string.serial_number_not_found_msg);

            case "8021":
                return context.getResources().getString(R.string.device_already_added_in_same_account);

            // The resources for 8022 to 8026 are reused by 9031, 9032, 9035, 9036 and 9037, and
            // 9038 repeats 9037. Each of these texts therefore has two or three codes behind it.
            case "8022":
                return context.getResources().getString(R.string.Device_cannot_be_registered_because_customer_profile_not_found);

            case "8023":
                return context.getResources().getString(R.string.Device_cannot_be_registered_because_customer_is_duplicate);

            case "8024":
                return context.getResources().getString(R.string.Device_cannot_be_registered_because_product_not_found);

            case "8025":
                return context.getResources().getString(R.string.Device_cannot_be_registered_because_purchase_country_is_mandatory);

            case "8026":
                return context.getResources().getString(R.string.Device_cannot_be_registered_because_purchase_date_is_invalid);

            // This switch carries no notion of success or failure. Every listed code returns its
            // resource in the same way, and the caller receives only a String.
            case "8027":
                return context.getResources().getString(R.string.device_successfully_registered_on_one_cloud);

            // 8028 shares product_registration_success_request_for_proof_of_purchase with 9039.
            case "8028":
                return context.getResources().getString(R.string.product_registration_success_request_for_proof_of_purchase);

            case "8029":
                return context.getResources().getString(R.string.looks_like_a_vizn_device);

            case "8030":
                return context.getResources().getString(R.string.device_is_not_an_ap);

            case "8031":
                return context.getResources().getString(R.string.file_is_not_an_image);

            case "8032":
                return context.getResources().getString(R.string.failed_to_fetch_the_plans_details);

            case "8033":
                return context.getResources().getString(R.string.failed_to_fetch_the_account_subscription_plan_status);

            case "8034":
                return context.getResources().getString(R.string.failed_to_create_the_billing_account);

            case "8035":
                return context.getResources().getString(R.string.feature_list_not_found_in_database);

            case "8036":
                return context.getResources().getString(R.string.failed_to_start_premium_trial);

            case "8037":
                return context.getResources().getString(R.string.failed_to_cancel_the_plan_subscription);

            case "8038":
                return context.getResources().getString(R.string.currently_no_plan_is_active_in_this_account);

            // Same resource as 5003.
            case "8039":
                return context.getResources().getString(R.string.serial_number_not_registered);

            case "8040":
                return context.getResources().getString(R.string.subscribed_devices_limit_exceeded);

            // Like 8044, 8046, 8048 and 8050 below, 8041 returns the plain success resource.
            case "8041":
                return context.getResources().getString(R.string.success);

            case "8042":
                return context.getResources().getString(R.string.radius_mac_ACLs_failed_with_wpa2);

            case "8043":
                return context.getResources().getString(R.string.unable_to_find_latest_license);

            // 8044, 8046, 8048 and 8050 each return success through a separate case.
            case "8044":
                return context.getResources().getString(R.string.success);

            case "8045":
                return context.getResources().getString(R.string.acccept_latest_license_agreement_user_not_accepted_latest_terms_and_condition);

            case "8046":
                return context.getResources().getString(R.string.success);

            case "8047":
                return context.getResources().getString(R.string.unable_to_accept_license);

            case "8048":
                return context.getResources().getString(R.string.success);

            case "8050":
                return context.getResources().getString(R.string.success);

            // Three-way fall-through: 8054, 11016 and 15109 all reach the user_not_found return.
            case "8054":
            case "11016":
            case "15109":
                return context.getResources().getString(R.string.user_not_found);

            case "8055":
                return context.getResources().getString(R.string.an_authentication_error_occured_try_again_in_few_minutes);

            case "8056":
                return context.getResources().getString(R.string.invalid_session);

            case "8057":
                return context.getResources().getString(R.string.share_event_notification_data_should_not_be_empty);

            case "8058":
                return context.getResources().getString(R.string.email_list_not_found_in_event_notifications);

            case "8059":
                return context.getResources().getString(R.string.device_data_should_not_be_empty);

            // Another success mapping, identical in text to code 200.
            case "8060":
                return context.getResources().getString(R.string.success);

            case "8061":
                return context.getResources().getString(R.string.no_device_found_in_user_account);

            case "8062":
                return context.getResources().getString(R.string.no_device_found_in_network);

            case "8063":
                return context.getResources().getString(R.string.error_from_one_cloud);

            case "8065":
                return context.getResources().getString(R.string.timezone_list_not_found);

            case "8066":
                return context.getResources().getString(R.string.get_device_config_info_not_found);

            case "8067":
                return context.getResources().getString(R.string.device_config_command_not_found);

            case "8068":
                return context.getResources().getString(R.string.firmware_not_available_on_cloud);

            case "8069":
                return context.getResources().getString(R.string.an_error_occured_in_fetching_firmware_info_from_device);

            case "8070":
                return context.getResources().getString(R.string.given_device_does_not_belongs_to_given_network);

            case "8071":
                return context.getResources().getString(R.string.device_does_not_belongs_to_account);

            case "8072":
                return context.getResources().getString(R.string.device_is_already_up_to_date);

            case "8073":
                return context.getResources().getString(R.string.firmware_upgrade_in_process);

            case "8075":
                return context.getResources().getString(R.string.invalid_firmware_upgrade_type);

            case "8076":
                return context.getResources().getString(R.string.switch_portId_should_not_be_empty);

            case "8077":
                return context.getResources().getString(R.string.new_token_is_same_as_the_old_token);

            // 8078 is the last listed code mapped to the success resource.
            case "8078":
                return context.getResources().getString(R.string.success);

            case "8079":
                return context.getResources().getString(R.string.an_error_occurred_while_updating_device_token);

            case "8081":
                return context.getResources().getString(R.string.please_upgrade_firmware_version);

            case "8090":
                return context.getResources().getString(R.string.success_in_cancel_plan);

            case "8091":
                return context.getResources().getString(R.string.failed_in_cancel_plan);

            case "8092":
                return context.getResources().getString(R.string.no_device_tokens_found);

            case "8093":
                return context.getResources().getString(R.string.vlan_binding_ACL_limit_exceeded);

            case "8094":
                return context.getResources().getString(R.string.success_in_fetching_the_traffic_trend_data);

            case "8095":
                return context.getResources().getString(R.string.device_is_not_transmitting);

            case "8097":
                return context.getResources().getString(R.string.you_must_update_the_firmware_version_on_your_device);

            case "8098":
                return context.getResources().getString(R.string.an_error_occurred_while_fetching_models);

            case "8099":
                return context.getResources().getString(R.string.employee_invalid_vlan_id);

            case "8100":
                return context.getResources().getString(R.string.employee_existence_vlan_id);

            case "8101":
                return context.getResources().getString(R.string.vlan_existence_vlan_id);

            case "8107":
                return context.getResources().getString(R.string.no_vlans_found_on_network);

            case "8108":
                return context.getResources().getString(R.string.failed_to_validate_ip);

            // 8168 is listed between 8108 and 8109, and it is matched by value like any other
            // label.
            case "8168":
                return context.getResources().getString(R.string.failed_to_validate_gateway);

            case "8109":
                return context.getResources().getString(R.string.vlan_route_already_exists);

            case "8111":
                return context.getResources().getString(R.string.an_error_occurred_applying_vlan_static_route);

            // 8118 comes before 8115 in the listing, with no effect on matching. 8115 shares
            // invalid_request_check_the_setting with 44007.
            case "8118":
                return context.getResources().getString(R.string.vlan_does_not_contains);

            case "8115":
                return context.getResources().getString(R.string.invalid_request_check_the_setting);

            case "8120":
                return context.getResources().getString(R.string.insight_unable_process);

            case "8121":
                return context.getResources().getString(R.string.information_is_incomplete);

            case "8122":
                return context.getResources().getString(R.string.ip_address_already_exists);

            case "8124":
                return context.getResources().getString(R.string.an_error_occurred_adding_gateway_route);

            // 8125, 8126 and 8127 return
            // an_error_occurred_while_processing_the_request_try_again_operation. This is a
            // different resource from the generic one returned by default, so these codes do not
            // produce the fallback text.
            case "8125":
                return context.getResources().getString(R.string.an_error_occurred_while_processing_the_request_try_again_operation);

            case "8126":
                return context.getResources().getString(R.string.an_error_occurred_while_processing_the_request_try_again_operation);

            case "8127":
                return context.getResources().getString(R.string.an_error_occurred_while_processing_the_request_try_again_operation);

            case "8128":
                return context.getResources().getString(R.string.failure_in_calculating_subnet);

            case "8129":
                return context.getResources().getString(R.string.error_in_calculating_subnet);

            case "8130":
                return context.getResources().getString(R.string.subnet_domain_already_exist);

            case "8131":
                return context.getResources().getString(R.string.subnet_domain_must_equal);

            case "8132":
                return context.getResources().getString(R.string.delete_existing_vlan_route);

            case "8133":
                return context.getResources().getString(R.string.an_error_occurred_validating_vlan_route);

            case "8134":
                return context.getResources().getString(R.string.an_error_occurred_adding_vlan_route);

            case "8137":
                return context.getResources().getString(R.string.vlan_route_does_not_exist);

            case "8138":
                return context.getResources().getString(R.string.no_vlan_route_to_delete);

            case "8139":
                return context.getResources().getString(R.string.the_selected_vlan_does_not_exist);

            case "8140":
                return context.getResources().getString(R.string.gateway_is_already_exists);

            case "8141":
                return context.getResources().getString(R.string.failed_to_validate_next_hop_ip);

            case "8142":
                return context.getResources().getString(R.string.vlan_route_already_exist);

            case "8143":
                return context.getResources().getString(R.string.an_error_occurred_while_fetching_list);

            case "8144":
                return context.getResources().getString(R.string.an_error_occurred_while_adding_static_route);

            case "8145":
                return context.getResources().getString(R.string.unable_to_process_the_static_route_list);

            case "8146":
                return context.getResources().getString(R.string.enter_the_static_route_list);

            case "8147":
                return context.getResources().getString(R.string.an_error_occurred_while_fetching);

            case "8148":
                return context.getResources().getString(R.string.can_not_apply_multiple_static_routes);

            case "8149":
                return context.getResources().getString(R.string.an_error_occurred_while_validating_static_routes);

            case "8150":
                return context.getResources().getString(R.string.an_error_occurred_while_setting_static_route);

            case "8151":
                return context.getResources().getString(R.string.device_does_not_exist);

            case "8152":
                return context.getResources().getString(R.string.an_error_occurred_while_deleting_static_route);

            case "8153":
                return context.getResources().getString(R.string.invalid_static_route_type);

            case "8154":
                return context.getResources().getString(R.string.a_static_route_does_not_exist);

            case "8155":
                return context.getResources().getString(R.string.the_static_route_does_not_exist);

            case "8156":
                return context.getResources().getString(R.string.an_error_occurred_deleting_static_route);

            case "8157":
                return context.getResources().getString(R.string.device_does_not_exist_with_static_route);

            case "8158":
                return context.getResources().getString(R.string.device_does_not_exist_with_device_id);

            case "8159":
                return context.getResources().getString(R.string.non_default_static_route_does_not_exist);

            case "8160":
                return context.getResources().getString(R.string.mask_must_be_contiguous);

            case "8161":
                return context.getResources().getString(R.string.invalid_subnet_domain);

            case "8162":
                return context.getResources().getString(R.string.nextHopIp_address_is_already_exist);

            case "8163":
                return context.getResources().getString(R.string.static_route_limit_exceed);

            // Fall-through pair: 8164 and 8165 both return the
            // static_route_can_not_be_same_with_vlan resource.
            case "8164":
            case "8165":
                return context.getResources().getString(R.string.static_route_can_not_be_same_with_vlan);

            case "8166":
                return context.getResources().getString(R.string.next_hop_address_of_specified_static_route);

            case "8167":
                return context.getResources().getString(R.string.invalid_ip_address_entered);

            case "8999":
                return context.getResources().getString(R.string.not_an_insight_user_so_unable_to_social_signin_using_your_emailId_password);

            // 9000 shares its resource with 7106 and 18013.
            case "9000":
                return context.getResources().getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect);

            // device_is_offline is returned here, for the 9004 and 15089 pair below, and for
            // 18014.
            case "9001":
                return context.getResources().getString(R.string.device_is_offline);

            case "9002":
                return context.getResources().getString(R.string.command_applied_on_device);

            case "9003":
                return context.getResources().getString(R.string.device_is_offline_configuration_will_be_applied_once_device_comes_online);

            // 15089 falls through into 9004.
            case "9004":
            case "15089":
                return context.getResources().getString(R.string.device_is_offline);

            case "9009":
                return context.getResources().getString(R.string.newpass_issame_with_previous);

            case "9013":
                return context.getResources().getString(R.string.user_already_exists);

            case "9014":
                return context.getResources().getString(R.string.user_registration_complete_product_registration_failed);

            // 9015 and 9016 return the same authentication_failed_with_wrong_credentials resource.
            case "9015":
                return context.getResources().getString(R.string.authentication_failed_with_wrong_credentials);

            case "9016":
                return context.getResources().getString(R.string.authentication_failed_with_wrong_credentials);

            case "9017":
                return context.getResources().getString(R.string.account_locked_error_message);

            case "9018":
                return context.getResources().getString(R.string.email_exists_but_password_does_not_match);

            case "9019":
                return context.getResources().getString(R.string.email_and_password_does_not_match);

            // password_you_entered_is_wrong is shared with 11020.
            case "9023":
                return context.getResources().getString(R.string.password_you_entered_is_wrong);

            // 9030 shares txt_acc_not_found with 1030 and 11110.
            case "9030":
                return context.getResources().getString(R.string.txt_acc_not_found);

            // Same resource as 8022.
            case "9031":
                return context.getResources().getString(R.string.Device_cannot_be_registered_because_customer_profile_not_found);

            case "9032":
                return context.getResources().getString(R.string.Device_cannot_be_registered_because_customer_is_duplicate);

            // Same resource as 8020.
            case "9033":
                return context.getResources().getString(R.string.serial_number_not_found_msg);

            case "9034":
                return context.getResources().getString(R.string.serial_number_already_registered);

            case "9035":
                return context.getResources().getString(R.string.Device_cannot_be_registered_because_product_not_found);

            case "9036":
                return context.getResources().getString(R.string.Device_cannot_be_registered_because_purchase_country_is_mandatory);

            // 9037 and 9038 return the same resource, which matches 8026.
            case "9037":
                return context.getResources().getString(R.string.Device_cannot_be_registered_because_purchase_date_is_invalid);

            case "9038":
                return context.getResources().getString(R.string.Device_cannot_be_registered_because_purchase_date_is_invalid);

            // Same text as 8028.
            case "9039":
                return context.getResources().getString(R.string.product_registration_success_request_for_proof_of_purchase);

            // This is the third code for account_locked_error_message, after 1041 and 9017.
            case "9041":
                return context.getResources().getString(R.string.account_locked_error_message);

            case "11002":
                return context.getResources().getString(R.string.userinfo_should_notbe_null);

            // 11003 and 11004 give identical text.
            case "11003":
                return context.getResources().getString(R.string.some_error_occured_while_updating_user);

            case "11004":
                return context.getResources().getString(R.string.some_error_occured_while_updating_user);

            case "11005":
                return context.getResources().getString(R.string.response_null_from_onecloud);

            case "11006":
                return context.getResources().getString(R.string.social_security_param_missing);

            case "11008":
                return context.getResources().getString(R.string.no_response_from_onecloud);

            case "11009":
                return context.getResources().getString(R.string.missing_invalid_socialsecurity_param);

            case "11013":
                return context.getResources().getString(R.string.user_not_found_with_emailid);

            case "11014":
                return context.getResources().getString(R.string.some_error_occured_while_sending_email);

            case "11015":
                return context.getResources().getString(R.string.user_already_present_withthis_emailid);

            case "11019":
                return context.getResources().getString(R.string.some_error_occured_while_creating_user_account);

            // Same resource as 9023.
            case "11020":
                return context.getResources().getString(R.string.password_you_entered_is_wrong);

            case "11021":
                return context.getResources().getString(R.string.newpassword_and_confirmpassword_not_matched);

            case "11022":
                return context.getResources().getString(R.string.customer_type_cannotbe_blank);

            case "11023":
                return context.getResources().getString(R.string.invalid_customer_type);

            case "11024":
                return context.getResources().getString(R.string.first_name_cannotbe_blank);

            case "11025":
                return context.getResources().getString(R.string.last_name_cannotbe_blank);

            case "11026":
                return context.getResources().getString(R.string.email_cannotbe_blank);

            case "11027":
                return context.getResources().getString(R.string.invalid_emailid);

            case "11028":
                return context.getResources().getString(R.string.ISO_country_name_cannotbe_blank);

            case "11029":
                return context.getResources().getString(R.string.password_cannotbe_blank);

            case "11035":
                return context.getResources().getString(R.string.unable_to_connect);

            case "11040":
                return context.getResources().getString(R.string.invalid_missing_payload);

            case "11075":
                return context.getResources().getString(R.string.user_does_not_have_write_permission);

            case "12005":
                return context.getResources().getString(R.string.failed_to_share_diagnostic_log);

            case "12016":
                return context.getResources().getString(R.string.failure_get_policy);

            case "12017":
                return context.getResources().getString(R.string.failure_set_policy);

            case "12018":
                return context.getResources().getString(R.string.failure_update_policy);

            case "12019":
                return context.getResources().getString(R.string.unable_to_find_route_to_update);

            case "12020":
                return context.getResources().getString(R.string.subnet_of_ip_address_must_be_same);

            // 12011 comes after 12020 in the listing, and the order has no bearing on which case
            // matches.
            case "12011":
                return context.getResources().getString(R.string.something_wrong_to_update_policy);

            // 1057, 1003 and 1008 sit among the 12000-range codes but are matched purely by value.
            case "1057":
                return context.getResources().getString(R.string.unable_to_initiate_fw_update_because_nw_devices_are_upgrading);

            case "1003":
                return context.getResources().getString(R.string.device_is_offline_or_not_registered);

            case "1008":
                return context.getResources().getString(R.string.fw_not_available);

            // Three-way fall-through to organization_not_present for 11062, 30106 and 15120.
            case "11062":
            case "30106":
            case "15120":
                return context.getResources().getString(R.string.organization_not_present);

            case "11065":
                return context.getResources().getString(R.string.user_donot_have_permission_to_access_org);

            case "11095":
                return context.getResources().getString(R.string.some_error_occured_in_fatching_the_licence_key_associated_to_account);

            // 11073 and 11059 share the no_manager_found return.
            case "11073":
            case "11059":
                return context.getResources().getString(R.string.no_manager_found);

            // This is the third code for txt_acc_not_found, after 1030 and 9030.
            case "11110":
                return context.getResources().getString(R.string.txt_acc_not_found);

            case "11124":
                return context.getResources().getString(R.string.device_id_invalid);

            case "11125":
                return context.getResources().getString(R.string.device_id_not_belond_switch);

            case "11126":
                return context.getResources().getString(R.string.invalod_ip_address_if_device);

            case "11127":
                return context.getResources().getString(R.string.subnet_must_not_same);

            // 11034 is placed out of numeric order. Its force_upgrade_popup_msg resource is
            // returned only here.
            case "11034":
                return context.getResources().getString(R.string.force_upgrade_popup_msg);

            case "11151":
                return context.getResources().getString(R.string.settings_have_been_saved);

            case "15028":
                return context.getResources().getString(R.string.unable_to_add_this_device_to_vpn_group);

            case "15041":
                return context.getResources().getString(R.string.unable_to_delete_vpn_group);

            // 15020 and 15021 both reach an_error_occured_on_vpn_group.
            case "15020":
            case "15021":
                return context.getResources().getString(R.string.an_error_occured_on_vpn_group);

            case "15007":
                return context.getResources().getString(R.string.enter_vpn_group_name);

            case "15010":
                return context.getResources().getString(R.string.vpn_group_already_exists);

            case "15027":
                return context.getResources().getString(R.string.enter_valid_vpn_group_name);

            case "15017":
                return context.getResources().getString(R.string.unable_to_create_vpn_group);

            case "15045":
                return context.getResources().getString(R.string.device_not_found_in_the_current_vpn_group);

            case "15046":
                return context.getResources().getString(R.string.unable_to_reach_the_device_at_the_moment);

            // 15048, 15115 and 15118 return device_not_found, the same resource as 44801 and 1001.
            case "15048":
            case "15115":
            case "15118":
                return context.getResources().getString(R.string.device_not_found);

            // 15053 and 15103 share one return.
            case "15053":
            case "15103":
                return context.getResources().getString(R.string.you_cannot_add_more_than_device_to_one_vpn_group);

            // 15044, 15054 and 15117 fall through to no_proxy_server_available.
            case "15044":
            case "15054":
            case "15117":
                return context.getResources().getString(R.string.no_proxy_server_available);

            // 15056 and 15102 share unable_to_authenticate_the_device.
            case "15056":
            case "15102":
                return context.getResources().getString(R.string.unable_to_authenticate_the_device);

            // 15104 and 15107 share one resource.
            case "15104":
            case "15107":
                return context.getResources().getString(R.string.unable_to_delete_the_device_from_VPN_group);

            case "15105":
                return context.getResources().getString(R.string.user_do_not_have_permissions_to_modify);

            case "15106":
                return context.getResources().getString(R.string.user_do_not_have_permissions_to_add);

            case "15108":
                return context.getResources().getString(R.string.device_is_already_part_of_other_vpn_group);

            case "15110":
                return context.getResources().getString(R.string.user_cannot_invite_himself);

            case "15111":
                return context.getResources().getString(R.string.user_cannot_remove_himself);

            case "15112":
                return context.getResources().getString(R.string.unable_to_assign_virtual_ip);

            case "15113":
                return context.getResources().getString(R.string.unable_to_fetch_the_login_logs_at_the_moment_try_again);

            case "15114":
                return context.getResources().getString(R.string.unable_to_update_public_key);

            case "15116":
                return context.getResources().getString(R.string.public_ke_information_not_found_for_the_device);

            // 15121 and 15078 fall through to user_is_already_invited.
            case "15121":
            case "15078":
                return context.getResources().getString(R.string.user_is_already_invited);

            case "15123":
                return context.getResources().getString(R.string.vpn_user_not_found);

            case "15125":
                return context.getResources().getString(R.string.the_account_is_already_activated);

            case "15142":
                return context.getResources().getString(R.string.the_vpn_user_does_not_belong_to_this_account);

            // 15062, 15061 and 15083 all return unable_to_delete_device_vpn_group.
            case "15062":
            case "15061":
            case "15083":
                return context.getResources().getString(R.string.unable_to_delete_device_vpn_group);

            // The template is filled with the fixed Integer 3, so its placeholder must accept an
            // integer, as %d or %s do. A conversion such as %f would make String.format throw
            // IllegalFormatConversionException. String.format uses the default locale, so the
            // digits follow that locale.
            case "15064":
                return String.format(context.getResources().getString(R.string.cannot_add_more_than_devices_vpn_group), Integer.valueOf(3));

            case "15065":
                return context.getResources().getString(R.string.remove_all_associated_devices);

            case "15066":
                return context.getResources().getString(R.string.you_can_select_only_one_device_from_network);

            case "15069":
                return context.getResources().getString(R.string.unable_to_move_device_to_vpn_grp);

            // 15070, 15047 and 15094 share vpn_group_is_not_found.
            case "15070":
            case "15047":
            case "15094":
                return context.getResources().getString(R.string.vpn_group_is_not_found);

            case "15085":
                return context.getResources().getString(R.string.tunnel_name_desc_cannotbe_empty);

            case "15087":
                return context.getResources().getString(R.string.unable_to_update_tunnel_info);

            // 15082 and 15088 share no_tunnel_info_found.
            case "15082":
            case "15088":
                return context.getResources().getString(R.string.no_tunnel_info_found);

            case "15090":
                return context.getResources().getString(R.string.device_not_responding_connected_vpn_server);

            case "15091":
                return context.getResources().getString(R.string.enter_valid_vpn_tunnel_name);

            case "15092":
                return context.getResources().getString(R.string.enter_valid_vpn_tunnel_description);

            case "15500":
                return context.getResources().getString(R.string.this_device_does_not_support_instant_vpn_feature);

            case "15401":
                return context.getResources().getString(R.string.failed_to_validate_for_client_roaming_history);

            case "15402":
                return context.getResources().getString(R.string.roaming_history_not_found_for_provided);

            case "16051":
                return context.getResources().getString(R.string.unable_save_your_radius_mode_configuration_settings);

            // 16053 and 25013 fall through to firmware_not_supported_update_required.
            case "16053":
            case "25013":
                return context.getResources().getString(R.string.firmware_not_supported_update_required);

            case "16054":
                return context.getResources().getString(R.string.radius_server_is_not_configured);

            // 16057, 16058 and 17004 share a single return.
            case "16057":
            case "16058":
            case "17004":
                return context.getResources().getString(R.string.satellite_addition_is_failed_please_try_after_some_time);

            case "17006":
                return context.getResources().getString(R.string.no_more_satellites_can_be_added);

            case "17007":
                return context.getResources().getString(R.string.not_able_to_find_any_satellite);

            case "17008":
                return context.getResources().getString(R.string.satellite_addition_is_in_progress);

            case "17010":
                return context.getResources().getString(R.string.an_error_occurred_while_retrieving_the_satellite_info_try_again);

            case "18001":
                return context.getResources().getString(R.string.err_deleting_satellite);

            case "18002":
                return context.getResources().getString(R.string.connected_satellite_remove_error);

            case "18007":
                return context.getResources().getString(R.string.err_traffic_details);

            case "18004":
                return context.getResources().getString(R.string.an_err_occured_while_getting_connected_clients_details);

            case "18009":
                return context.getResources().getString(R.string.unable_to_update_wireless_nw_detail);

            case "18010":
                return context.getResources().getString(R.string.failed_to_fetch_orbi_info);

            case "18011":
                return context.getResources().getString(R.string.some_error_occured_while_updating_wireless_network_details);

            // Same resource as 7106 and 9000.
            case "18013":
                return context.getResources().getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect);

            // This is another code for device_is_offline, after 9001 and the 9004 and 15089 pair.
            case "18014":
                return context.getResources().getString(R.string.device_is_offline);

            case "18016":
                return context.getResources().getString(R.string.no_connected_clients);

            // 15160 and 15161 share lan_port_id_not_found.
            case "15160":
            case "15161":
                return context.getResources().getString(R.string.lan_port_id_not_found);

            case "16129":
                return context.getResources().getString(R.string.some_other_ssid_exists_with_the_same_name_so_please_provide_a_different_ssid_name);

            case "16100":
                return context.getResources().getString(R.string.error_occured_adding_config_data);

            case "16103":
                return context.getResources().getString(R.string.no_backup_found);

            case "16104":
                return context.getResources().getString(R.string.error_deleting_existing_backup);

            case "16105":
                return context.getResources().getString(R.string.exception_in_getting_config_data);

            case "16106":
                return context.getResources().getString(R.string.error_same_name_backup);

            case "16107":
                return context.getResources().getString(R.string.device_offline_backup_info_saved);

            case "16116":
                return context.getResources().getString(R.string.backup_info_not_found);

            case "16117":
                return context.getResources().getString(R.string.error_deleting_backup);

            case "16118":
                return context.getResources().getString(R.string.cant_create_backup_device_offline);

            case "16119":
                return context.getResources().getString(R.string.error_in_updating_backup);

            case "16121":
                return context.getResources().getString(R.string.exception_in_restore_backup);

            case "16122":
                return context.getResources().getString(R.string.cannot_restore_device_offline);

            case "16124":
                return context.getResources().getString(R.string.restore_info_saved_device_offline);

            case "16125":
                return context.getResources().getString(R.string.error_in_restoring_backup_config);

            case "16126":
                return context.getResources().getString(R.string.error_updating_device_information);

            case "16160":
                return context.getResources().getString(R.string.error_occurred_updating_backup_status);

            case "16162":
                return context.getResources().getString(R.string.backup_restore_failed_timeout);

            case "23000":
                return context.getResources().getString(R.string.vpn_Category_detail_not_available);

            case "23002":
                return context.getResources().getString(R.string.no_vpn_subscription_present);

            // 23005 and 23007 fall through to one formatted result. The template's placeholder is
            // filled with the text of another resource, allocate_additional_credits, so both
            // strings are looked up on each call. If the template had no placeholder,
            // String.format would ignore the extra argument.
            case "23005":
            case "23007":
                return String.format(context.getResources().getString(R.string.insufficient_credits_create_vpn_group_warning),
                        context.getResources().getString(R.string.allocate_additional_credits));

            // This case is built the same way as 23005 but with a different template. Both
            // templates receive the same allocate_additional_credits text.
            case "23006":
                return String.format(context.getResources().getString(R.string.insufficient_credits_invite_vpn_user_warning),
                        context.getResources().getString(R.string.allocate_additional_credits));

            case "23015":
                return context.getResources().getString(R.string.you_can_not_cancel_vpn_services);

            case "23018":
                return context.getResources().getString(R.string.no_insight_vpn_services_found);

            case "25008":
                return context.getResources().getString(R.string.failed_to_update_dhcp_status_in_network_settings);

            case "25010":
                return context.getResources().getString(R.string.failed_to_set_dhcp_status_on_devices);

            case "25012":
                return context.getResources().getString(R.string.failure_while_sending_network_configuration_email_to_user);

            // 23016 and 23017 share one return.
            case "23016":
            case "23017":
                return context.getResources().getString(R.string.an_error_occurred_while_we_were_processing);

            case "23020":
                return context.getResources().getString(R.string.free_vpn_group_allows_vpn_user);

            case "25030":
                return context.getResources().getString(R.string.snmp_configuration_information_not_found);

            case "28000":
                return context.getResources().getString(R.string.instant_wifi_in_progress);

            case "16166":
                return context.getResources().getString(R.string.device_model_is_not_supported_for_this_feature);

            // 44802, 29004 and 7187 fall through to older_firmware_message. 7187 is listed here
            // rather than with the other 7100-range codes.
            case "44802":
            case "29004":
            case "7187":
                return context.getResources().getString(R.string.older_firmware_message);

            // Unlike 15064, whose argument is fixed, this value is read on each call. The same
            // code can therefore produce different text if getMaxDeviceLimit returns a different
            // value.
            case "30109":
                // The limit in this message comes from SaveGlobalInformation.getMaxDeviceLimit() at
                // the moment the message is built, not from the response. The template must have a
                // placeholder compatible with whatever type that call returns. A mismatched
                // conversion, such as %d with a String, makes String.format throw an
                // IllegalFormatConversionException.
                return String.format(context.getResources().getString(R.string.device_limit_reached_error),
                        SaveGlobalInformation.getMaxDeviceLimit());

            case "30101":
                return context.getResources().getString(R.string.device_has_already_been_added_to_your_current_location_error);

            case "30108":
                return context.getResources().getString(R.string.invalid_serial_no);

            case "30102":
                return context.getResources().getString(R.string.device_name_contains_invalid_special_characters);

            case "30112":
                return context.getResources().getString(R.string.insufficient_credits_found_while_adding_the_device);

            case "30117":
                return context.getResources().getString(R.string.organization_is_locked);

            // 9006 is listed among the 30000-range codes and matched by value like the rest.
            case "9006":
                return context.getResources().getString(R.string.speedtest_in_progress);

            case "30151":
                return context.getResources().getString(R.string.no_device_support_contracts_error_message);

            case "15148":
                return context.getResources().getString(R.string.model_list_is_empty);

            case "35001":
                return context.getResources().getString(R.string.no_device_found_in_database);

            // 40002 and 40003 share group_name_with_same_name.
            case "40002":
            case "40003":
                return context.getResources().getString(R.string.group_name_with_same_name);

            case "40008":
                return context.getResources().getString(R.string.unable_to_find_ab_grp);

            case "40017":
                return context.getResources().getString(R.string.this_device_wireless_region_not_match);

            case "40018":
                return context.getResources().getString(R.string.the_air_bridge_device_in_not_supported);

            case "40019":
                return context.getResources().getString(R.string.airbridge_group_for_unsupported_country);

            case "40021":
                return context.getResources().getString(R.string.failed_to_delete_ab_grp);

            case "40023":
                return context.getResources().getString(R.string.stp_setting_should_follow_rule);

            case "40033":
                return context.getResources().getString(R.string.selected_air_bridge_green_mode);

            case "40034":
                return context.getResources().getString(R.string.you_are_trying_to_delete_master_from_air_bridge);

            case "40037":
                return context.getResources().getString(R.string.ab_master_offline);

            case "40044":
                return context.getResources().getString(R.string.wireless_region_has_been_disabled);

            case "32110":
                return context.getResources().getString(R.string.license_not_found);

            case "42008":
                return context.getResources().getString(R.string.before_you_can_enable_fast_roaming);

            case "43004":
                return context.getResources().getString(R.string.beacon_rate_must_be_less_than);

            case "43005":
                return context.getResources().getString(R.string.data_rate_must_be_greater_than);

            case "44003":
                return context.getResources().getString(R.string.failed_to_grant_support_access);

            case "44004":
                return context.getResources().getString(R.string.already_granted_account_access);

            case "44005":
                return context.getResources().getString(R.string.already_revoked_account_access);

            // 44007 returns the same resource as 8115.
            case "44007":
                return context.getResources().getString(R.string.invalid_request_check_the_setting);

            // 44024 and 44029 share one return.
            case "44024":
            case "44029":
                return context.getResources().getString(R.string.user_dont_have_permissions_to_provide_support_access);

            case "44026":
                return context.getResources().getString(R.string.session_is_already_active_for_other_user);

            // 45002 and 45005 share one return.
            case "45002":
            case "45005":
                return context.getResources().getString(R.string.an_err_occured_while_cancelling_device_credit_pack);

            // 45051, 45052 and 45054 return msg_error_in_multicast_to_unicast_status through three
            // separate cases.
            case "45051":
                return context.getResources().getString(R.string.msg_error_in_multicast_to_unicast_status);

            case "45052":
                return context.getResources().getString(R.string.msg_error_in_multicast_to_unicast_status);

            case "45054":
                return context.getResources().getString(R.string.msg_error_in_multicast_to_unicast_status);

            case "30113":
                return context.getResources().getString(R.string.need_device_credits_to_add_these_devices);

            case "44028":
                return context.getResources().getString(R.string.support_user_doesnt_have_configwrite_access);

            case "15300":
                return context.getResources().getString(R.string.invalid_status_value);

            case "15306":
                return context.getResources().getString(R.string.account_locked_config_not_allowed);

            case "15322":
                return context.getResources().getString(R.string.account_grace_config_not_allowed);

            case "15304":
                return context.getResources().getString(R.string.disable_usage_billing_in_next_billing_cycle);

            case "15301":
                return context.getResources().getString(R.string.disable_usage_billing_setting_applied_successfully);

            case "15303":
                return context.getResources().getString(R.string.billing_setting_already_set);

            case "15305":
                return context.getResources().getString(R.string.billing_usage_request_disabled);

            case "15350":
                return context.getResources().getString(R.string.plan_already_terminated);

            case "44803":
                return context.getResources().getString(R.string.device_does_not_support_this_feature);

            case "18020":
                return context.getResources().getString(R.string.dhcp_settings_not_found);

            case "18021":
                return context.getResources().getString(R.string.an_error_occured_try_again_in_few_minutes);

            case "18022":
                return context.getResources().getString(R.string.dhcp_server_not_found);

            case "18027":
                return context.getResources().getString(R.string.this_orbi_vlanProfile_is_being_used);

            case "46002":
                return context.getResources().getString(R.string.test_result_not_found);

            case "46050":
                return context.getResources().getString(R.string.channel_list_not_found);

            case "46051":
                return context.getResources().getString(R.string.failed_to_store_radio_settings);

            case "30255":
                return context.getResources().getString(R.string.failed_to_onboard_mhs_device_from_mobile);

            case "94031":
                return context.getResources().getString(R.string.ipsec_error_msg);

            // Every unlisted code ends here, including "" from a null model and "null" from a null
            // code field. The fallbackMessage argument is not used on this path, so a server
            // message is never shown for an unknown code. This is the same resource the public
            // methods start from.
            default:
                return context.getResources().getString(R.string.an_error_occurred_while_processing_the_request_try_again);
        }
    }
}
