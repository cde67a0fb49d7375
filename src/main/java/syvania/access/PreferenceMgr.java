/*
 * Keeps the SDK's settings in one private SharedPreferences file and stores the sensitive ones
 * AES-encrypted and Base64-encoded. The typed save and load helpers reopen the same file on every
 * call. The save helpers commit synchronously and log a failed commit, while removeKey applies
 * asynchronously. encryptValue and decryptPref derive a device-bound key from four inputs: the
 * package name, a device identifier, key material from KeyStoreHelper and, below API 21, the be1
 * and fid values that generateKeys creates, so generateKeys must run before values are encrypted
 * on those levels. The encrypted accessors log any failure and return null, 0 or "no" instead of
 * throwing, and clearAll wipes the file but carries a chosen set of values across the wipe.
 */
package syvania.access;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.util.Base64;

import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import syvania.PingID;
import syvania.PingIdSDKApplicationContext;
import syvania.datacenter.UploadCallback;
import syvania.device.DeviceIdentifier;
import syvania.utils.FileUtils;
import syvania.utils.DeviceFingerprint;
import syvania.onboard.OnboardingService;

import static android.content.Context.MODE_PRIVATE;

/**
 * Most accessors are synchronized on the instance, but generateKeys, the data center, server URL,
 * SSL and private key methods, and resetSecurityHeaderFailedCounter are not.
 */
public class PreferenceMgr {

    private static final Logger logger = LoggerFactory.getLogger(PreferenceMgr.class);

    /**
     * be1 and fid hold the two random key parts that generateKeys creates below API 21;
     * decryptPref mixes them into the AES key, so losing them makes values encrypted with them
     * unreadable.
     */
    private static final String be1Pref = "be1";
    private static final String fidPref = "fid";
    private static final String rootedPref = "rooted";
    /**
     * Holds the encrypted private key string only on API levels below 21; on 21 and above
     * storePrivateKey removes it and the key pair lives in the keystore.
     */
    private static final String prkPref = "prk";
    private static final String sidPref = "sid";
    private static final String idPref = "device_id";
    private static final String pubKeyPref = "pub_key";
    private static final String serverUrlPref = "server_url";
    /**
     * sdes and sdess are set to true together at the end of generateKeys, but only sdess is read,
     * as the flag that makes generateKeys run once.
     */
    private static final String sdesPref = "sdes";
    private static final String sdessPref = "sdess";
    private static final String supportIdPref = "support_id";
    private static final String osVerPref = "os_version";
    private static final String otpCounterPref = "otp_counter";
    private static final String gcmRegIdPref = "gcm_registration_id";
    private static final String gcmModeDiabledPref = "gcm_mode_disabled";
    private static final String isSslEnabledPref= "is_ssl_enabled";
    private static final String dataCenterPref = "data_center";
    /**
     * Stored as an int with an inverted mapping (0 for unpaired manually, 1 otherwise), and absent
     * means never set.
     */
    private static final String deviceUnpairedManuallyPref = "device_unpaired_manually";
    private static final String pushSenderIdPref="push_sernder_id";
    /**
     * Holds an encrypted "yes" or "no"; getActivationStatus treats a missing key as "no".
     */
    private static final String activationStatusPref = "activation_status";
    private static final String homeContentNoRefreshPref = "home_content_should_not_be_refreshed";
    private static final String onBoardingFlowTypePref="onboarding_flow_type";
    private static final String disabledPushModePref="disabled_push_mode_simulated";
    // Enable Logging
    private static final String loggingKeyPref = "logkey";
    private static final String loggingTypePref = "logging_type";
    /**
     * The logging vector is stored as plain text, while its companion logging key is encrypted.
     */
    private static final String loggingVectorPref = "logvec";
    // Private Exponent
    private static final String privateExponentPref = "prvexp";
    private static final String supportedMfaTypePref = "supported_mfa_type";
    /**
     * Every read and write in this class goes through this one file name; getSharedPreferences
     * returns the same store for the same name, so all instances share the data.
     */
    public static final String prefsFileName = "pingidsdk.prefs";
    /**
     * Appended to the app's internal files directory by getLogFilePath.
     */
    public static final String logFileName = "pingidsdk.log";
    /**
     * Stored as a plain boolean that defaults to false.
     */
    public static final String appDisabledKey ="APP_DISABLED";
    private static final String deviceFingerPrintPref = "device_finger_print";
    /**
     * Plain int counter that starts at 0 when absent and is cleared by removing the key.
     */
    private static final String securityHeaderFailedCounterPref = "security_header_failed_counter";

    /**
     * These two strings are what gets encrypted as the activation status and compared against
     * after decryption.
     */
    private static final String yesValue = "yes";
    private static final String noValue = "no";

    /**
     * Number of bytes in the fallback key that buildEncryptionKey builds when hashing fails; 32
     * bytes is a valid AES key length.
     */
    private static final int hashLength=32;
    private static final int keyLength=128;

    /**
     * Instances hold no state, because all data lives in the preferences file, and the
     * synchronized methods lock only the instance they are called on.
     */
    public PreferenceMgr() {

    }

    /**
     * A null or empty value is only logged and is still written; passing null to Editor.putString
     * removes the key, so saving null clears the setting.
     */
    public void saveString(Context context, String key, String val) {
        if (null == val || val.length() == 0) {
            logger.info("message=\"Preference manager trying to store null value with key " + key + "\"");
        }
        // key dataType
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsFileName, MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString(key, val);
        // commit writes to disk before returning and returns false when the write fails, which is
        // logged but not reported to the caller.
        Boolean retVal = editor.commit();
        if (!retVal) {
            logger.error(String.format("message=\"Commit FAILED. Setting '%s' not saved\"", key));
        }
    }

    /**
     * Same commit-and-log pattern as saveString, for booleans.
     */
    private void saveBoolean(Context context, String key, boolean val) {
        // key dataType
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsFileName, MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putBoolean(key, val);
        Boolean retVal = editor.commit();
        if (!retVal) {
            logger.error(String.format("message=\"Commit FAILED. Setting '%s' not saved\"", key));
        }
    }

    /**
     * Same commit-and-log pattern, for ints.
     */
    private void saveInt(Context context, String key, int val) {
        // key dataType
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsFileName, MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putInt(key, val);
        Boolean retVal = editor.commit();
        if (!retVal) {
            logger.error(String.format("message=\"Commit FAILED. Setting '%s' not saved\"", key));
        }
    }

    /**
     * Same commit-and-log pattern, for longs.
     */
    private void saveLong(Context context, String key, long val) {
        // key dataType
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsFileName, MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putLong(key, val);
        Boolean retVal = editor.commit();
        if (!retVal) {
            logger.error(String.format("message=\"Commit FAILED. Setting '%s' not saved\"", key));
        }
    }

    /**
     * Returns defValue when the key is absent; SharedPreferences throws ClassCastException if the
     * key holds another type.
     */
    public String loadString(Context context, String key, String defValue) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsFileName, MODE_PRIVATE);
        return sharedPrefs.getString(key, defValue);
    }

    /**
     * Returns an empty string rather than null when the key is absent.
     */
    public String loadStringOrEmpty(Context context, String key) {
        return loadString(context, key, "");
    }

    private boolean loadBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsFileName, MODE_PRIVATE);
        return sharedPrefs.getBoolean(key, defValue);
    }

    private int loadInt(Context context, String key, int defValue) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsFileName, MODE_PRIVATE);
        return sharedPrefs.getInt(key, defValue);
    }

    private long loadLong(Context context, String key, long defValue) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsFileName, MODE_PRIVATE);
        return sharedPrefs.getLong(key, defValue);
    }

    /**
     * Calls edit only when the key exists, and apply updates memory at once but writes to disk in
     * the background, unlike the commit used by the save helpers.
     */
    private void removeKey(Context context, String key) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsFileName, MODE_PRIVATE);
        if (sharedPrefs.contains(key)) {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    // setter - store the Private Exponent value in encrypted format.
    public synchronized void storePrivateExponent(Context context, String privateExponent) {
        try {
            // encryptValue returns null for a null input, so a null exponent removes the stored
            // key through saveString.
            saveString(context, privateExponentPref, encryptValue(context, privateExponent));
        } catch (Throwable e) {
            logger.error("message=\"Encryption of PRIVATE_EXPONENT FAILED\"", e);
        }
    }

    // getter
    public synchronized String getPrivateExponent2(Context context) {
        try {
            // Returns null when nothing is stored, and also after logging a decryption failure.
            return decryptPref(context, privateExponentPref);
        } catch (Throwable e) {
            logger.error("message=\"Decryption of PRIVATE_EXPONENT FAILED\"", e);
        }
        return null;
    }

    public synchronized boolean isAppDisabled(Context context) {
        // Returns false when the flag was never set.
        return loadBoolean(context, appDisabledKey, false);
    }

    public synchronized void setAppDisabled(Context context, boolean value) {
        saveBoolean(context, appDisabledKey, value);
    }

    public synchronized String getDeviceFingerPrint(Context context) {
        try {
            // Returns null when absent or when decryption fails.
            return decryptPref(context, deviceFingerPrintPref);
        } catch (Throwable t) {
            logger.error("message=\"Decryption of DEVICE_FINGER_PRINT FAILED\"", t);
        }
        return null;
    }

    public synchronized void setDeviceFingerPrint(Context context, String deviceFingerPrint) {
        try {
            // Encrypted with the current device-bound key before saving.
            saveString(context, deviceFingerPrintPref, encryptValue(context, deviceFingerPrint));
        } catch (Throwable e) {
            logger.error("message=\"Encryption of DEVICE_FINGER_PRINT FAILED\"", e);
        }
    }

    public synchronized PingID.PIDSupportedMfaType getSupportedMfaType(Context context) {
        try {
            // loadStringOrEmpty gives an empty string for an absent key, which matches none of the
            // comparisons below, so an unset type ends at the final return null.
            String supportedMfaTypeString =  loadStringOrEmpty(context, supportedMfaTypePref);
            if(supportedMfaTypeString== null)
                return PingID.PIDSupportedMfaType.PIDSupportedMfaTypeAutomatic;
            logger.info("getPIDSupportedMfaType, value=" + supportedMfaTypeString);
            // Compares against the enum's toString, the same form setSupportedMfaType writes.
            if(PingID.PIDSupportedMfaType.PIDSupportedMfaTypeAutomatic.toString().equals(supportedMfaTypeString))
                return PingID.PIDSupportedMfaType.PIDSupportedMfaTypeAutomatic;
            if(PingID.PIDSupportedMfaType.PIDSupportedMfaTypeDisableRemoteNotifications.toString().equals(supportedMfaTypeString))
                return PingID.PIDSupportedMfaType.PIDSupportedMfaTypeDisableRemoteNotifications;
            if(PingID.PIDSupportedMfaType.PIDSupportedMfaTypeEnforceRemoteNotifications.toString().equals(supportedMfaTypeString))
                return PingID.PIDSupportedMfaType.PIDSupportedMfaTypeEnforceRemoteNotifications;


        } catch (Throwable t) {
            logger.error("message=\" getPIDSupportedMfaType Decryption of SUPPORTED_MFA_TYPE FAILED\"", t);
        }
        // Returns null for an absent or unrecognised value, and clearAll relies on that to skip
        // restoring the setting.
        return null;
    }
    // setter
    public synchronized void setSupportedMfaType(Context context, PingID.PIDSupportedMfaType supportedMfaType) {
        try {
            // A null argument throws here, and the exception is caught and logged under the
            // encryption message.
            logger.info("setPIDSupportedMfaType, value=" + supportedMfaType.name());
            // Stored as plain text through toString, not through encryptValue.
            saveString(context, supportedMfaTypePref, supportedMfaType.toString());
        } catch (Throwable e) {
            logger.error("message=\"Encryption of SUPPORTED_MFA_TYPE FAILED\"", e);
        }
    }

    /**
     * Read-modify-write, so on the first call the default of 0 becomes 1; synchronized stops two
     * calls on the same instance from losing an increment.
     */
    public synchronized void incrementSecurityHeaderFailedCounter(Context context){
        int value=loadInt(context,securityHeaderFailedCounterPref,0);
        saveInt(context,securityHeaderFailedCounterPref,value+1);
    }

    /**
     * Not synchronized, and removeKey applies asynchronously, although the in-memory value is gone
     * at once.
     */
    public void resetSecurityHeaderFailedCounter(Context context){
        removeKey(context,securityHeaderFailedCounterPref);
    }


    public synchronized String getGcmRegistrationId(Context context) {
        try {
            // Returns null when absent or when decryption fails.
            return decryptPref(context,gcmRegIdPref);
        } catch (Throwable t) {
            logger.error("message=\"Decryption of GCM_REGISTRATION_ID FAILED\"", t);
        }
        return null;
    }

    public synchronized void setGcmRegistrationId(Context context, String val ) {
        try {
            // Encrypts first, so the value saved is the Base64 ciphertext.
            String encryptedGCMRegistrationId = encryptValue(context, val);
            saveString(context, gcmRegIdPref, encryptedGCMRegistrationId);
        } catch (Throwable e) {
            logger.error("message=\"Encryption of GCM_REGISTRATION_ID FAILED\"", e);
        }
    }

    // getter
    public synchronized boolean isGcmModeDisabled(Context context) {
        // Returns false when the flag was never set.
        return loadBoolean(context, gcmModeDiabledPref, false);
    }

    // setter
    public synchronized void setGcmModeDisabled(Context context, boolean val) {
        saveBoolean(context, gcmModeDiabledPref, val);
    }

    // OS Version

    // getter
    public synchronized String getOsVersion(Context context) {
        // Returns null when no OS version was stored.
        return loadString(context, osVerPref, null);
    }

    // setter
    public synchronized void setOsVersion(Context context, String val) {
        saveString(context, osVerPref, val);
    }

    // setter - stored as 0 when unpaired manually, 1 otherwise
    public synchronized void setDeviceUnpairedManually(Context context, boolean val) {
        // Inverted mapping: true is stored as 0 and false as 1.
        saveInt(context, deviceUnpairedManuallyPref, val?0:1);
    }

    // getter
    public synchronized int getDeviceUnpairedManually(Context context) {
        // Returns -1 when never set, giving three states, and clearAll treats -1 as nothing to
        // restore.
        return loadInt(context, deviceUnpairedManuallyPref, -1);
    }


    // public key
    // getter
    public synchronized String getPublicKey(Context context) {
        try {
            // Returns null when absent or when decryption fails.
            return decryptPref(context,pubKeyPref);
        } catch (Throwable t) {
            logger.error("message=\"Decryption of PUBLIC_KEY FAILED\"", t);
        }
        return null;
    }

    // setter
    public synchronized void setPublicKey(Context context, String val) {
        // A null or empty key is only logged; an empty string is still encrypted, and null removes
        // the stored key.
        if (null == val || val.length() == 0) {
            logger.info("message=\"setPublicKey with null public key called\"");
        }
        try {
            saveString(context, pubKeyPref,  encryptValue(context, val));
        } catch (Throwable e) {
            logger.error("message=\"Encryption of PUBLIC_KEY FAILED\"", e);
        }
    }

    // device Id
    // getter
    public synchronized String getDeviceId(Context context) {
        try {
            // Returns null when absent or when decryption fails.
            return decryptPref(context,idPref);
        } catch (Throwable t) {
            logger.error("message=\"Decryption of DEVICE_ID FAILED\"", t);
        }
        return null;
    }

    // setter
    public synchronized void setDeviceId(Context context, String val) {
        try {
            // Stored encrypted; a null id removes the key.
            saveString(context, idPref,  encryptValue(context, val));
        } catch (Throwable e) {
            logger.error("message=\"Encryption of DEVICE_ID FAILED\"", e);
        }
    }

    // sid
    // getter
    public synchronized String getSid(Context context) {
        try {
            // Returns null when absent or when decryption fails.
            return decryptPref(context,sidPref);
        } catch (Throwable t) {
            logger.error("message=\"Decryption of SID FAILED\"", t);
        }
        return null;
    }

    // setter
    public synchronized void setSid(Context context, String val) {
        try {
            // Stored encrypted; a null sid removes the key.
            saveString(context, sidPref,  encryptValue(context, val));
        } catch (Throwable e) {
            logger.error("message=\"Encryption of SID FAILED\"", e);
        }
    }

    // OTP counter
    // getter
    public synchronized long getOtpCounter(Context context) {
        try {
            // A missing counter decrypts to null, and Long.valueOf(null) throws
            // NumberFormatException, so an unset counter is logged as an error and reads as 0.
            String s = decryptPref(context,otpCounterPref);
            // Parses the decimal text written by setOtpCounter, so a stored "42" returns 42.
            return Long.valueOf(s) ;
        } catch (Throwable t) {
            logger.error("message=\"Decryption of OTP counter FAILED\"", t);
        }
        return 0L;
    }

    // setter
    public synchronized void setOtpCounter(Context context, long val) {
        try {
            // The counter is stored as encrypted decimal text, so 7 is encrypted as "7".
            saveString(context, otpCounterPref,  encryptValue(context, ""+val));
        } catch (Throwable e) {
            logger.error("message=\"Encryption of OTP counter FAILED\"", e);
        }
    }

    // setter
    public synchronized void clearHomeContentRefresh(Context context) {
        // Removing the key is the only change this class makes to that setting.
        removeKey(context, homeContentNoRefreshPref);
    }

    //SUPPORT ID
    // getter
    public synchronized String getSupportId(Context context) {
        // Plain text that reads as empty when unset.
        return loadStringOrEmpty(context, supportIdPref);
    }

    // setter
    public synchronized void setSupportId(Context context, String val) {
        // Stored unencrypted.
        saveString(context, supportIdPref, val);
    }
    public synchronized boolean isActivated(Context context) {
        // getActivationStatus never returns null, so compareTo cannot throw here; 0 means an exact
        // match with "yes".
        return getActivationStatus(context).compareTo(yesValue) == 0;
    }

    public synchronized boolean isNotActivated(Context context) {
        // Not the inverse of isActivated, because a decrypted value that is neither "yes" nor "no"
        // makes both methods return false.
        return getActivationStatus(context).compareTo(noValue) == 0;
    }

    /**
     * Resolves the status in three stages: a missing key gives "no", then decryptPref is tried,
     * then a fallback key built with the keystore flag set to true.
     */
    private synchronized String getActivationStatus(Context context) {
        try {
            // The plain read comes first, so an absent key returns "no" without touching the
            // keystore or the cipher.
            String current = loadString(context,activationStatusPref, null);
            if (current == null) {
                return noValue;
            }
            // decryptPref already tries two keys, with and without the stored be1 and fid, before
            // this catch block is reached.
            String activationStatus = decryptPref(context,activationStatusPref);
            return activationStatus == null ? noValue : activationStatus;
        } catch (Throwable e) {
            logger.error("message=\"Decryption of ACTIVATION_STATUS_PARAM FAILED, attempting with previous encryption method" +
                    "\"", e);
            try {
                //old values
                String be1 = loadStringOrEmpty(context,be1Pref);
                String fid = loadStringOrEmpty(context,fidPref);
                String deviceIdentifier = getDeviceIdentifier(context);
                String com = KeyStoreHelper.getKeyMaterial(KeyStoreHelper.KEY_MATERIAL_ALIAS, true);
                // attempt old encryption
                String activationStatus = decryptFromPref(context, activationStatusPref,
                        buildEncryptionKey(context.getPackageName(), be1, fid, deviceIdentifier, com));
                // Logs the decrypted status at info level.
                logger.info("message=\"Decryption of ACTIVATION_STATUS_PARAM SUCCEEDED, value=" + activationStatus + "\"");
                return activationStatus == null ? noValue : activationStatus;
            } catch (Throwable e2) {
                logger.error("message=\"Decryption of ACTIVATION_STATUS_PARAM FAILED\"", e2);
                // Any failure in both attempts maps to "no", so an unreadable status reads as not
                // activated.
                return noValue;
            }
        }
    }

    public synchronized void setActivated(Context context) {
        try {
            // Only "yes" is ever written here; the status returns to "no" only when clearAll wipes
            // the file.
            String encryptedActivationStatus = encryptValue(context,yesValue);
            saveString(context, activationStatusPref, encryptedActivationStatus);
        } catch (Throwable e) {
            logger.error("message=\"Encryption of ACTIVATION_STATUS_PARAM FAILED\"", e);
        }
    }
    // setter
    public synchronized void clearOnboardingFlowType(Context context) {
        // Removes the stored onboarding flow type.
        removeKey(context, onBoardingFlowTypePref);
    }

    //KEYS GENERATE
    public void generateKeys(Context context) {
        // sdess makes this a one-time step, and clearAll wipes the flag, so the generateKeys call
        // inside clearAll creates new be1 and fid values below API 21.
        if (loadBoolean(context, sdessPref, false)) {
            return; // no need another generate
        }

        try {
            logger.info("message=\"Generate key\"");
            // On API 21 and above nothing is generated, and encryptValue and decryptPref use empty
            // be1 and fid there.
            if (android.os.Build.VERSION.SDK_INT < 21) {
                // Get or create 2 encryption keys, and store them in the preference
                // The encryption keys are used to encrypt the sensitive data.
                if (loadString(context, be1Pref, null) == null) {
                    // key1 generation
                    saveString(context, be1Pref, DeviceFingerprint.generateKey());
                }

                if (loadString(context, fidPref, null) == null) {
                    // key2 generation
                    saveString(context, fidPref, UUID.randomUUID().toString());
                }
            }

            logger.info("message=\"SENSITIVE_DATA_ENCRYPTED_KEY1 and SENSITIVE_DATA_ENCRYPTED_KEY2 is generated\"");
        } catch (Throwable t) {
            logger.error("message=\"Encryption keys generation FAILED\"", t);
        }
        // Both flags are set even when generation threw, so a failed run is not retried on later
        // calls.
        saveBoolean(context, sdesPref, true);
        saveBoolean(context, sdessPref, true);
    }

    //DATA CENTER
    // getter
    public UploadCallback getDataCenter(Context context) {
        //read from preference manager
        String dataCenterAsString = loadString(context, dataCenterPref, null);
        // Returns null when no data center was stored.
        if(dataCenterAsString == null)
            return null;

        // Compares only the first stored character with each constant's code and returns the first
        // match; setDataCenter writes the code with String.valueOf.
        for (UploadCallback location : UploadCallback.values()) {
            if(dataCenterAsString.charAt(0) == location.getCode()) {
                return location;
            }
        }
        //not found in the location.
        return null;
    }

    // setter
    public void setDataCenter(Context context, UploadCallback dataCenter) {
        // A null dataCenter throws here, and nothing catches it.
        String dataCenterAsString = String.valueOf(dataCenter.getCode());
        saveString(context, dataCenterPref, dataCenterAsString);
    }
    //Rooted(mobile is root and compromised or no)
    // getter
    public synchronized boolean isRooted(Context context) {
        // Returns false when the flag was never set.
        return loadBoolean(context, rootedPref, false);
    }

    // setter
    public synchronized void setRooted(Context context, boolean val) {
        saveBoolean(context, rootedPref, val);
    }

    /**
     * Below API 21 the private key string is stored encrypted in preferences; on 21 and above the
     * key pair goes into the keystore and the private exponent is stored encrypted.
     */
    public void storePrivateKey(Context context, String privateKey, KeyPair keyPair) {
        try {
            if (android.os.Build.VERSION.SDK_INT < 21) {
                // A null key below API 21 removes both the stored key and the stored exponent.
                if( privateKey == null)
                {
                    removeKey(context,prkPref);
                    removeKey(context,privateExponentPref);
                }
                else
                saveString(context, prkPref, encryptValue(context, privateKey));
            } else {
                // Clears the keystore entry and both preferences only when both arguments are
                // null; otherwise the privateKey string is not used on this branch.
                if (privateKey == null && keyPair == null) {
                    KeyStoreHelper.deleteEntry(KeyStoreHelper.KEY_PAIR_ALIAS);
                    removeKey(context, prkPref);
                    removeKey(context, privateExponentPref);
                } else {
                    KeyStoreHelper.storeKeyPair(KeyStoreHelper.KEY_PAIR_ALIAS, keyPair);
                    // The cast requires an RSA private key, and any other key type throws
                    // ClassCastException, which the outer catch logs; the exponent is saved as
                    // decimal text.
                    storePrivateExponent(context, ((RSAPrivateKey) keyPair.getPrivate()).getPrivateExponent().toString());
                    // Removes any encrypted key string kept in preferences now that the keystore
                    // holds the pair.
                    removeKey(context, prkPref);
                }
            }
        } catch (Throwable e) {
            logger.error("message=\"Encryption of PRIVATE_KEY FAILED\"", e);
        }
    }


    /**
     * Reads from the same place storePrivateKey wrote to for this API level, and returns null
     * after logging a failure.
     */
    public String getPrivateKey(Context context) {
        try {
            if (android.os.Build.VERSION.SDK_INT < 21) {
                return decryptPref(context, prkPref);
            } else {
                return  KeyStoreHelper.getPrivateKey(KeyStoreHelper.KEY_PAIR_ALIAS);
            }
        } catch (Throwable t) {
            logger.error("message=\"Decryption of PRIVATE_KEY FAILED\"", t);
        }
        return null;
    }

    /*
     *  Logging Settings
     */
    // vector
    // setter
    public synchronized void setLoggingVector(Context context, String val) {
        // Stored as plain text.
        saveString(context, loggingVectorPref, val);
    }

    // getter
    public synchronized String getLoggingVector(Context context) {
        return loadStringOrEmpty(context, loggingVectorPref);
    }

    // key
    // setter
    public synchronized void setLoggingKey(Context context, String val) {
        try {
            // Encrypted with the current device-bound key; a null value removes the key.
            saveString(context, loggingKeyPref,  encryptValue(context,val));
        } catch (Throwable e) {
            logger.error("message=\"Encryption of LOGGING_AESKEY FAILED\"", e);
        }
    }

    // getter
    public synchronized String getLoggingKey(Context context) {
        try {
            // Returns null when absent or when decryption fails.
            return decryptPref(context,loggingKeyPref);
        } catch (Throwable t) {
            logger.error("message=\"Decryption of LOGGING_AESKEY FAILED\"", t);
        }
        return null;
    }


    /*
     * LOG FILE/
     * Secure files are files that are kept in Internal Memory, and cannot be read/write through other applications.
     */
    public static String getLogFilePath(Context context) {
        // Plain concatenation, so the name lands inside the directory only if the string from
        // getSecureFilesDir ends in a separator.
        return getSecureFilesDir(context) + logFileName;
    }



    //  get secure file dir
    public static String getSecureFilesDir(Context context) {
        // Context.getFilesDir is the app's internal storage, which other apps cannot access.
        String filesDir = context.getFilesDir().getAbsolutePath();
        return FileUtils.toDirectoryPath(filesDir);
    }

    /*
     * Server and Connection Preferences
     */

    // Server Url
    public String getServerUrl(Context context) {
        // Returns null when no URL was stored.
        return loadString(context, serverUrlPref, null);
    }

    public void setServerUrl(Context context, String serverUrl) {
        saveString(context, serverUrlPref, serverUrl);
    }

    // sslEnabled
    // getter
    public boolean isSslEnabled(Context context) {
        // Defaults to true when never set.
        return loadBoolean(context, isSslEnabledPref, true);
    }

    // setter
    public void setSslEnabled(Context context, boolean enabled) {
        saveBoolean(context, isSslEnabledPref, enabled);
    }

    // pushSenderId
    // getter
    public synchronized String getPushSenderId(Context context) {
        try {
            // Returns null when absent or when decryption fails.
            return decryptPref(context,pushSenderIdPref);
        } catch (Throwable t) {
            logger.error("message=\"Decryption of PUSH_SERNDER_ID FAILED\"", t);
        }
        return null;
    }

    // setter
    public synchronized void setPushSenderId(Context context, String val) {
        try {
            // Encrypts first, then saves the Base64 ciphertext.
            String encryptedPushSenderId =  encryptValue(context, val);
            saveString(context, pushSenderIdPref, encryptedPushSenderId);
        } catch (Throwable e) {
            logger.error("message=\"Encryption of PUSH_SERNDER_ID FAILED\"", e);
        }
    }


    /*
    * Private methods for multiuse
    */
    private String decryptPref(Context context, String prefName) throws Throwable {
        //read the value from preferences
        String prefEncVal = loadString(context, prefName, null);
        // Returns null for an absent key before any key material is fetched.
        if (null == prefEncVal) {
            //return null is nothing saved
            return null;
        }

        // On API 21 and above be1 and fid stay empty, which matches encryptValue, so both build
        // the same key.
        String be1 = "";
        String fid = "";
        if (android.os.Build.VERSION.SDK_INT < 21) {
            be1 = loadStringOrEmpty(context, be1Pref);
            fid = loadStringOrEmpty(context, fidPref);
        }


        String deviceIdentifier = getDeviceIdentifier(context);
        // Passes false, whereas encryptValue passes true.
        String com = KeyStoreHelper.getKeyMaterial(KeyStoreHelper.KEY_MATERIAL_ALIAS, false);

        //generate decryption key
        byte[] aesKey = buildEncryptionKey(context.getPackageName(), be1, fid, deviceIdentifier, com);

        // not used by the ECB cipher
        byte[] ivParameterSpec = OnboardingService.class.getSimpleName().substring(0, 16).getBytes();

        // The first attempt uses the key that matches the current API level.
        try {
            // take the value from the preferences and decrypt it
            return aesDecrypt(aesKey, prefEncVal, ivParameterSpec);
        } catch (Throwable e) {
            // Rebuilds the key with the stored be1 and fid on every API level; below 21 this gives
            // the same key as the first attempt.
            be1 = loadStringOrEmpty(context, be1Pref);
            fid = loadStringOrEmpty(context, fidPref);
            deviceIdentifier = getDeviceIdentifier(context);
            com = KeyStoreHelper.getKeyMaterial(KeyStoreHelper.KEY_MATERIAL_ALIAS, false);

            // Attempt to decrypt the object again, using be1 and fid regardless of the API level
            aesKey = buildEncryptionKey(context.getPackageName(), be1, fid, deviceIdentifier, com);
            ivParameterSpec = OnboardingService.class.getSimpleName().substring(0, 16).getBytes();

            // If this second attempt also fails, its exception goes to the caller, whose catch
            // logs it and returns the default.
            return aesDecrypt(aesKey, prefEncVal, ivParameterSpec);
        }
    }

    /**
     * Decrypts with a key supplied by the caller; getActivationStatus is the only caller here.
     */
    private String decryptFromPref(Context context, String prefName, byte[] aesKey) throws Throwable  {
        //read the value from preferences
        String prefEncVal = loadString(context,prefName, null);
        if (null == prefEncVal) {
            //return null is nothing saved
            return null;
        }

        // not used by the ECB cipher
        byte[] ivParameterSpec = OnboardingService.class.getSimpleName().substring(0, 16).getBytes();

        // take the value from the preferences and decrypt it
        return aesDecrypt(aesKey, prefEncVal, ivParameterSpec);
    }

    /**
     * Joins the inputs in the order be1, package, fid, identifier, key material, so be1 "ab",
     * package "p", fid "", identifier "s" and material "c" give "abpsc"; changing the order or any
     * input changes the key and makes earlier values unreadable.
     */
    private byte[] buildEncryptionKey(String pn, String be1, String fid, String deviceIdentifier, String com) {
        StringBuilder stringBuilder = new StringBuilder(be1);
        stringBuilder.append(pn);
        stringBuilder.append(fid);
        stringBuilder.append(deviceIdentifier);
        stringBuilder.append(com);

        String decValuesStr = stringBuilder.toString();
        // String.getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] decValues = decValuesStr.getBytes();

        //use xor with class name (the class's simple name is part of the key material)
        String className =  syvania.network.RequestSender.class.getSimpleName();
        // The simple name of RequestSender gives the 13 bytes of "RequestSender", which are cycled
        // as the XOR mask.
        byte[] classNameBytes = className.getBytes();

        //xor the values with the class name bytes
        byte[] decValuesXORed = new byte[decValues.length];
        // i walks the input, and classNameBytesIndex wraps to 0 after 13 bytes, so input byte 13
        // is XORed with mask byte 0 again.
        int i = 0, classNameBytesIndex = 0;
        while( i < decValues.length)
        {
            if (classNameBytesIndex >= classNameBytes.length)
                classNameBytesIndex = 0;
            decValuesXORed[i] = (byte) (decValues[i] ^ classNameBytes[classNameBytesIndex]);
            i++;
            classNameBytesIndex++;
        }
        byte[] decValues128bytes = new byte[keyLength];

        //take only 128 bytes
        if (decValues.length >= keyLength)
        {//if decValues is more then 128 bytes take the first 128 bytes from it
            System.arraycopy(decValues, 0, decValues128bytes, 0, decValues128bytes.length);
        }
        else
        {//if decValues is less then 128 bytes, add zeros to the end of decValues until we have 128 bytes
            for (int j = decValues.length; j < decValues128bytes.length ; j++) {
                decValues128bytes[j] = 0;
            }
        }
        byte[] keyBytes;
        try {
            // The key is whatever DeviceFingerprint.hash returns for the XORed bytes, and its
            // length must be a valid AES key size for the cipher to accept it.
            keyBytes = DeviceFingerprint.hash(decValuesXORed);
        } catch (Exception e) {
            logger.error("message=\"hash generation FAILED\"", e);
            //fall back to the first bytes of the xored values
            keyBytes=new byte[hashLength];
            for (int j = 0; j < keyBytes.length; j++) {
                keyBytes[j]=decValuesXORed[j];
            }
        }
        return keyBytes;
    }

    private String encryptValue(Context context, String value) throws Throwable {
        // Null maps to null without building a key.
        if (null == value) {
            return null;
        }

        String be1 = "";
        String fid = "";
        // Includes be1 and fid only below API 21, mirroring the first attempt in decryptPref.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            be1 = loadStringOrEmpty(context, be1Pref);
            fid = loadStringOrEmpty(context, fidPref);
        }

        String deviceIdentifier = getDeviceIdentifier(context);
        // Passes true here, while decryptPref passes false.
        String com = KeyStoreHelper.getKeyMaterial(KeyStoreHelper.KEY_MATERIAL_ALIAS, true);

        //generate encryption key
        byte[] aesKey = buildEncryptionKey(context.getPackageName(), be1, fid, deviceIdentifier, com);
        // not used by the ECB cipher
        byte[] ivParameterSpec = OnboardingService.class.getSimpleName().substring(0, 16).getBytes();
        // Returns Base64 text suitable for saveString.
        return aesEncrypt(aesKey, value, ivParameterSpec);
    }



    /**
     * The null check passes null through without encrypting.
     */
    private String aesEncrypt(byte[] aesKey, String inputString, byte[] ivParameterSpec) throws Throwable {
        if (null == inputString)
            return null;
        //SpongyCastle provider
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "SC");
        // Wraps the derived bytes as an AES key, and init fails if their length is not a valid AES
        // size.
        SecretKeySpec secretKey = new SecretKeySpec(aesKey, "AES");

        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        // PKCS7 padding rounds up to 16-byte blocks, so the 3 bytes of "yes" become 16 bytes of
        // ciphertext and 24 Base64 characters.
        byte[] encryptedData = cipher.doFinal(inputString.getBytes());
        return base64Encode(encryptedData);

    }

    /**
     * Reverses aesEncrypt; a wrong key usually fails the padding check in doFinal, which is what
     * sends decryptPref to its retry.
     */
    private String aesDecrypt(byte[] aesKey, String encryptedData, byte[] ivParameterSpec) throws Throwable {
        //SpongyCastle provider
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "SC");
        SecretKeySpec secretKey = new SecretKeySpec(aesKey, "AES");

        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        // NO_WRAP matches base64Encode, so the stored text has no line breaks to strip.
        byte[] bytesToDecrypt = Base64.decode(encryptedData, Base64.NO_WRAP);
        byte[] decryptedData = cipher.doFinal(bytesToDecrypt);
        // Uses the default charset, the same one aesEncrypt used for getBytes.
        return new String(decryptedData);

    }

    private String base64Encode(byte[] bytesToEncode)
    {
        // NO_WRAP keeps the stored value on one line.
        return Base64.encodeToString(bytesToEncode, Base64.NO_WRAP);
    }

    /*
     * clean related methods
     */
    //clear all the SharedPreferences values
    public synchronized void clearAll(Context context) {
        //save values so we can restore them later
        logger.info("message=\"clearAll started\"");

        // These values are read before the wipe because decrypting them needs the be1 and fid that
        // the wipe removes and generateKeys replaces.
        int deviceUnpairedManually = getDeviceUnpairedManually(context);
        String loggingKey = getLoggingKey(context);
        String loggingVector = getLoggingVector(context);
        String privateExponent = getPrivateExponent2(context);
        String pushSenderId = getPushSenderId(context);
        PingID.PIDSupportedMfaType supportedMfaType=getSupportedMfaType(context);
        String deviceFingerPrint=getDeviceFingerPrint(context);
        // The external store is cleared before this class's own file.
        com.external.storage.StoreCleaner.getInstance().clear(context);

        logger.info("message=\"variables that not need to be cleared are in-memory now\"");

        // Editor.clear plus apply empties the in-memory map at once, so the reads and writes that
        // follow see an empty file even before the disk write finishes.
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsFileName, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.clear();
        //no need to wait for the results
        editor.apply();
        logger.info("message=\"shared preferences are cleared\"");

        //we need to generate again the default variables
        // also after generating it creates be1 and fid

        PingIdSDKApplicationContext.getInstance().getPreferenceManager().generateKeys(context);

        // restore values
        if (loggingKey != null) {
            // Each restored value is encrypted again under the key built from the newly generated
            // be1 and fid.
            setLoggingKey(context, loggingKey);
        }
        if (loggingVector != null) {
            // getLoggingVector returns an empty string rather than null, so the vector is always
            // written back, even when it was unset.
            setLoggingVector(context, loggingVector);
        }
        if (privateExponent != null) {
            storePrivateExponent(context, privateExponent);
        }
        if (pushSenderId != null) {
            setPushSenderId(context, pushSenderId);
        }
        if (supportedMfaType != null) {
            // Skipped when the type was unset or unrecognised, because getSupportedMfaType
            // returned null.
            setSupportedMfaType(context, supportedMfaType);
        }
        if (deviceFingerPrint != null) {
            setDeviceFingerPrint(context, deviceFingerPrint);
        }

        logger.info("message=\"variables that not needed to be cleared are restored now\"");


        // The keystore key pair is deleted, while the encrypted private exponent restored above is
        // kept.
        if (KeyStoreHelper.getEntry(KeyStoreHelper.KEY_PAIR_ALIAS) != null)
            KeyStoreHelper.deleteEntry(KeyStoreHelper.KEY_PAIR_ALIAS);
        logger.info("message=\"After removing KEYSTORE private key\"");


        if(deviceUnpairedManually != -1) {
            // -1 means never set; otherwise 0 maps back to true and 1 to false, undoing the
            // inverted mapping in setDeviceUnpairedManually.
            setDeviceUnpairedManually(context, deviceUnpairedManually == 0);
        }
        try {
            logger.info("message=\"end of clear all\"");

        } catch (Throwable e) {
            logger.error("message=\"Cannot invoke PreferencesWipedOutListener\"");
        }
    }

    /**
     * Feeds every key derivation, so it must return the same value at encryption and decryption
     * time; an exception is logged and leaves it empty.
     */
    private String getDeviceIdentifier(Context context) {
        String serial = "";
        try {
            // Uses Build.SERIAL when hasSerial is true, otherwise DeviceIdentifier.getIdentifier.
            serial = hasSerial() ? Build.SERIAL : DeviceIdentifier.getIdentifier(context);
        }
        catch (Exception e) {
            logger.error("message=\"unable to get device identifier\"", e);
        }
        return serial;
    }

    public boolean hasSerial() {
        // True only for a non-null, non-empty serial.
        return (android.os.Build.SERIAL != null && !android.os.Build.SERIAL.equals(""));
    }
}
