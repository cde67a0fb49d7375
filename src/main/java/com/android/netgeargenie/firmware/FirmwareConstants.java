/*
 * Shared constants for the firmware screens. It holds string codes for recurrence, end rules, week
 * days and auto-upgrade flags, plus display and status strings. It also holds integer codes for
 * date comparison, schedule validation errors, policy options and upgrade progress. Nothing here
 * holds state; the activity reads FIRMWARE_START_DOWNLOAD as an activity request code and
 * AUTO_UPGRADE_ENABLE to decide the auto-update label.
 */
package com.android.netgeargenie.firmware;

public class FirmwareConstants {
    public static final String FIRMWARE_UPGRADE = "firmwareUpgrade";
    /**
     * Recurrence kinds are strings numbered 0 to 3, the same numbering the int FW_POLICY options
     * use below.
     */
    public static final String RECURRENCE_NONE = "0";
    public static final String RECURRENCE_DAILY = "1";
    public static final String RECURRENCE_WEEKLY = "2";
    public static final String RECURRENCE_MONTHLY = "3";
    /**
     * End rules reuse the strings "1" to "3", so a value only has meaning together with the field
     * it is stored in; "1" here is not daily recurrence.
     */
    public static final String RECURRENCE_ENDS_NEVER = "1";
    public static final String RECURRENCE_ENDS_ON_DATE = "2";
    public static final String RECURRENCE_ENDS_AFTER_N_RECURRENCE = "3";
    public static final int MAX_FW_RECURRENCE = 1000;
    public static final int MIN_FW_RECURRENCE = 1;
    /**
     * Day codes run from Sunday "1" to Saturday "7", the same numbering as java.util.Calendar's
     * DAY_OF_WEEK, so Monday is "2" rather than "1".
     */
    public static final String MONDAY_CODE = "2";
    public static final String TUESDAY_CODE = "3";
    public static final String WEDNESDAY_CODE = "4";
    public static final String THURSDAY_CODE = "5";
    public static final String FRIDAY_CODE = "6";
    public static final String SATURDAY_CODE = "7";
    public static final String SUNDAY_CODE = "1";
    public static final String OFFLINE = "offline";
    /**
     * The activity compares these with equals against the view model's auto-upgrade flag; any
     * value other than "1", including "0", shows the feature as off.
     */
    public static final String AUTO_UPGRADE_DISABLE = "0";
    public static final String AUTO_UPGRADE_ENABLE = "1";
    public static final String DOWNLOADING = "Downloading";
    public static final String RETRYING = "Retrying";
    public static final String STATUS_UNAVAILABLE = "Status Unavailable";
    public static final String UP_TO_DATE = "up_to_date";
    public static final String UPGRADED_SUCCESSFULLY = "upgraded_successfully";
    public static final String UPGRADING = "upgrading";
    public static final String REBOOTING = "rebooting";
    public static final String INITIAL_STATUS_BUT_NOT_REBOOT = "initial_status_but_not_reboot";
    public static final String UPGRADE = "upgrade";
    public static final String INITIATING_FIRMWARE_UPGRADE = "Initiating firmware upgrade...";
    public static final String FIRMWARE_UPGRADE_IN_QUEUE = "Firmware upgrade is in queue";
    public static final String UPGRADE_FAILEED = "Upgrade failed.";

    public static final int BOTH_DATES_EQUAL = 0;
    public static final int END_DATE_IS_LESS = 1;
    public static final int END_DATE_IS_GREATER = 2;

    public static final int TOTAL_NO_OF_DAYS_IN_WEEK = 7;
    /**
     * Validation codes 1001 to 1009 sit above every other int constant in this class, so none
     * equals MAX_FW_RECURRENCE (1000) or any status code.
     */
    public static final int START_END_DATE_TIME_NOT_SELECTED = 1001;
    public static final int START_END_DATE_TIME_NOT_VALID = 1002;
    public static final int START_DATE_TIME_NOT_SELECTED = 1003;
    public static final int END_DATE_TIME_NOT_SELECTED = 1004;
    public static final int ENDS_ON_DATE_LESSER = 1005;
    public static final int ENDS_ON_NOT_SELECTED = 1006;
    public static final int WEEKLY_DAY_NOT_SELECTED = 1007;
    public static final int START_TIME_IS_LESS_THEN_CURRENT = 1008;
    public static final int END_TIME_24HR_MORE_THEN_CURRENT = 1009;

    /**
     * Firmware Policy Device Health
     */
    public static final int FIRMWARE_HEALTH_OFFLINE = 0;

    /**
     * Int forms of SUNDAY_CODE and SATURDAY_CODE, in the same 1-based numbering.
     */
    public static final int SUNDAY_ID = 1;
    public static final int SATURDAY_ID = 7;

    /**
     * Firmware Policy Options
     */
    public static final int FW_POLICY_NONE = 0;
    public static final int FW_POLICY_DAILY = 1;
    public static final int FW_POLICY_WEEKLY = 2;
    public static final int FW_POLICY_MONTHLY = 3;


    /**
     * Firmware Download/Upgrade Status
     */
    public static final int FIRMWARE_UPGRADED_INITIATED = -1;
    /**
     * Status values put the pre-start states below zero (queued -2, initiated -1), rebooting at 0,
     * success at 1, and the download or image failures at 2 to 6.
     */
    public static final int FIRMWARE_UPGRADED_REBOOTING = 0;
    public static final int FIRMWARE_UPGRADED_SUCCESSFULLY = 1;
    public static final int FIRMWARE_STATUS_QUEUED = -2;
    public static final int FIRMWARE_DOWNLOAD_FAILED = 2;
    public static final int FIRMWARE_IMAGE_NOT_FOUND = 3;
    public static final int FIRMWARE_IMAGE_NOT_PROPER = 4;
    public static final int CRC_FAILED = 5;
    public static final int FILE_META_DATA_NOT_FOUND = 6;
    public static final int FIRMWARE_INITIAL_RETRY_COUNT = 0;
    public static final int RETRY_STOP_AND_FIRMWARE_UPGRADE_FAILED = 7;
    public static final int STOP_RETRING_FOR_FIRMWARE_UPGRADE = 3;
    public static final int FIRMWARE_UPGRADE_FAILED = 110;
    public static final int FIRMWARE_DOWNLOADED_DONE = 300;
    /**
     * FIRMWARE_START_DOWNLOAD (200) doubles as the request code that the activity checks in
     * onActivityResult before it starts an upgrade.
     */
    public static final int FIRMWARE_START_DOWNLOAD = 200;
    public static final int FIRMWARE_UPGRADED_DONE = 400;
    public static final int FIRMWARE_START_UPGRADED = 300;


    public static final int CALENDAR_TILE_SIZE = 7;
    public static final int CALENDAR_TILE_HEIGHT = 35;
    /**
     * Monthly recurrence can repeat on a date (1) or on a weekday (2).
     */
    public static final int MONTHLY_RECURRENCE_REPEATS_ON_DATE = 1;
    public static final int MONTHLY_RECURRENCE_REPEATS_ON_WEEK_DAY = 2;
}
