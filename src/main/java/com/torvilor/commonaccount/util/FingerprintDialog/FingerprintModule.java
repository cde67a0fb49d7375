/*
 * Keeps one password in the app's preferences using keys held in the Android keystore. The main
 * path uses an AES/CBC/PKCS7 secret key: initEncryptCipher creates the key and an encrypting
 * cipher, tryEncrypt writes the Base64 ciphertext and its IV to preferences, and later
 * initDecryptCipher rebuilds a decrypting cipher from that saved IV so tryDecrypt can recover the
 * text. The ciphers live in fields between these calls, so each try method depends on its init
 * method having returned true first. Two nested helpers offer another storage route behind
 * passwordStorage: one Base64-encodes into preferences, the other encrypts with an RSA key pair
 * kept in the keystore. Factory methods hand out the cipher, key generator, keystore and the
 * fingerprint and keyguard system services.
 */
package com.torvilor.commonaccount.util.FingerprintDialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.KeyChain;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.Util;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class FingerprintModule {
    private static final String TAG = "FingerprintModule";

    /**
     * Alias of the AES secret key inside AndroidKeyStore; createKey generates under it and
     * getCipher looks it up by the same name, so both must agree.
     */
    private static final String KEY_NAME = "com.torvilor.password.key";
    private final Context mContext;
    private PreferenceManager mSharedPreferences;
    /**
     * Obtained in the constructor but not loaded there; getCipher calls load(null) before each key
     * lookup, which an AndroidKeyStore instance needs before it can be read.
     */
    private KeyStore mKeyStore;
    private KeyGenerator mKeyGenerator;
    /**
     * Set by initEncryptCipher and initDecryptCipher and used by tryEncrypt and tryDecrypt; each
     * stays null until its init call succeeds.
     */
    private Cipher mEncryptCipher;
    private Cipher mDecryptCipher;

    /**
     * Throws RuntimeException from providesKeystore or providesKeyGenerator if the AndroidKeyStore
     * provider or its AES key generator is unavailable, so construction fails rather than leaving
     * these fields null.
     */
    public FingerprintModule(Context context) {
        mContext = context;
        mSharedPreferences = PreferenceManager.getInstance(context);
        mKeyStore = providesKeystore();
        mKeyGenerator = providesKeyGenerator();
    }

    /**
     * When null, setEncryptData does nothing and getDecryptData returns null.
     */
    private PasswordStorageImpl passwordStorage = null;

    /**
     * Common contract of the two storage helpers: init prepares whatever key material the helper
     * needs and reports whether storage is usable, setData writes the password to preferences, and
     * getData reads it back or returns null.
     */
    private interface PasswordStorageImpl {
        boolean init(Context c);
        void setData(String password);
        String getData();
    }

    /**
     * Stores the password with no keystore key, as Base64 text in the same preference slot the
     * other paths write with setKeyPassword; init has nothing to prepare and always returns true.
     */
    private static class PasswordStorageHelper_SDK16 implements PasswordStorageImpl {
        PreferenceManager mSharedPreferences = null;

        public PasswordStorageHelper_SDK16(PreferenceManager sharedPreferences) {
            mSharedPreferences = sharedPreferences;
        }

        @Override
        public boolean init(Context c) {
            return true;
        }

        @Override
        public void setData(String password) {
            if (password == null) {
                return;
            }
            // Bytes come from the platform default charset; Base64.DEFAULT wraps long output and
            // ends it with a newline, so "ab" is stored as "YWI=" followed by a newline. A null
            // password leaves the stored value untouched.
            mSharedPreferences.setKeyPassword(new String(Base64.encodeToString(password.getBytes(), Base64.DEFAULT)));
        }

        @Override
        public String getData() {
            String password = mSharedPreferences.getKeyPassword();
            if (password == null) {
                return null;
            }
            // Decoding ignores the line breaks added when encoding, giving back the original
            // bytes, which are turned into a String with the default charset.
            return new String(Base64.decode(password, Base64.DEFAULT));
        }
    }

    /**
     * Keeps the password encrypted with an RSA key pair in AndroidKeyStore: setData encrypts with
     * the certificate's public key and getData decrypts with the private key, storing Base64
     * ciphertext in preferences. init must have produced the pair first, or setData returns
     * without storing anything.
     */
    private static class PasswordStorageHelper_SDK18 implements PasswordStorageImpl {
        private static final String KEYSTORE_PROVIDER_ANDROID_KEYSTORE = "AndroidKeyStore";
        private static final String KEY_ALGORITHM_RSA = "RSA";
        private static final String RSA_ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";
        private String KEY_NAME = "com.torvilor.password.key";
        private PreferenceManager mSharedPreferences = null;

        public PasswordStorageHelper_SDK18(PreferenceManager sharedPreferences) {
            mSharedPreferences = sharedPreferences;
        }

        /**
         * Reverses encrypt: Base64-decodes the stored text and runs RSA/ECB/PKCS1Padding in
         * decrypt mode with the keystore private key. A null input yields null without touching
         * the cipher.
         */
        private static byte[] decrypt(PrivateKey privateKey, String data) throws NoSuchAlgorithmException,
                NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchProviderException {
            if (data == null) {
                return null;
            }

            byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
            Cipher output = Cipher.getInstance(RSA_ECB_PKCS1_PADDING);
            output.init(Cipher.DECRYPT_MODE, privateKey);

            return output.doFinal(encrypted);
        }

        /**
         * RSA with PKCS#1 v1.5 padding accepts at most the key size in bytes minus 11; for a
         * 2048-bit key that is 256 - 11 = 245 bytes, and longer input makes doFinal throw
         * IllegalBlockSizeException. The ciphertext is one key-size block, Base64 encoded for
         * storage.
         */
        @SuppressLint("TrulyRandom")
        private static String encrypt(PublicKey publicKey, byte[] data) throws NoSuchAlgorithmException,
                NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchProviderException, InvalidKeySpecException {
            Cipher input = Cipher.getInstance(RSA_ECB_PKCS1_PADDING);
            input.init(Cipher.ENCRYPT_MODE, publicKey);

            byte[] encrypted = input.doFinal(data);
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        }

        @Override
        @SuppressLint({"NewApi", "TrulyRandom"})
        public boolean init(Context c) {
            KEY_NAME = "com.torvilor.password.key";
            KeyStore keyStore;
            try {
                keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
                keyStore.load(null);
                // An existing pair is reused only if the private key, the certificate and its
                // public key are all present; if any is missing a new pair is generated below
                // under the same alias. A keystore that cannot be opened makes init return false.
                if (
                        (PrivateKey) keyStore.getKey(KEY_NAME, null) == null ||
                                keyStore.getCertificate(KEY_NAME) == null ||
                                keyStore.getCertificate(KEY_NAME).getPublicKey() == null
                        ) {
                    // reset
                } else {
                    return true;
                }

            } catch (Exception e) {
                // the keystore cannot be used at all
                return false;
            }

            // 1. Create a keypair with the highest security we can get hold of.
            final Calendar start = new GregorianCalendar();
            final Calendar end = new GregorianCalendar();
            end.add(Calendar.YEAR, 10);

            final KeyGenParameterSpec spec;
            // Only PURPOSE_DECRYPT is granted, so the private key can only decrypt; the listed
            // padding must match the RSA/ECB/PKCS1Padding transformation used in decrypt,
            // otherwise the keystore refuses to initialise that cipher.
            spec = new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build();

            try {
                KeyPairGenerator gen;
                // Generating through the AndroidKeyStore provider stores the pair under KEY_NAME
                // as a side effect, so the returned KeyPair object is not needed.
                gen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
                gen.initialize(spec);
                gen.generateKeyPair();
            } catch (NoSuchAlgorithmException
                    | InvalidAlgorithmParameterException
                    | NoSuchProviderException e) {
                // If generation fails, any partial entry is removed. init then returns false.
                try {
                    keyStore.deleteEntry(KEY_NAME);
                } catch (Exception e2) {

                }
                return false;
            }

            // 2. test out the keys to check if the keys are stored in hardware or not
            try {
                // Only informational: it logs whether the new private key lives in secure
                // hardware, and any failure here is ignored, so init still returns true once
                // generation has succeeded.
                PrivateKey privateKey = (PrivateKey) keyStore.getKey(KEY_NAME, null);
                KeyChain.isBoundKeyAlgorithm(KeyProperties.KEY_ALGORITHM_RSA);
                KeyFactory factory = KeyFactory.getInstance(privateKey.getAlgorithm(), KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
                KeyInfo keyInfo = factory.getKeySpec(privateKey, KeyInfo.class);
                boolean supported = keyInfo.isInsideSecureHardware();
                Util.showLog(TAG, "Hardware-Backed Keystore Supported: " + supported);
            } catch (KeyStoreException
                    | NoSuchAlgorithmException
                    | UnrecoverableKeyException
                    | InvalidKeySpecException
                    | NoSuchProviderException e) {
            }

            return true;
        }

        /**
         * plaintextData must not be null. A missing certificate means init has not produced a key
         * pair, so nothing is written; on success the Base64 RSA ciphertext replaces the stored
         * password.
         */
        @Override
        public void setData(String plaintextData) {
            KeyStore keyStore = null;
            try {
                keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
                keyStore.load(null);

                if (keyStore.getCertificate(KEY_NAME) == null) {
                    return; //not init
                }

                PublicKey publicKey = keyStore.getCertificate(KEY_NAME).getPublicKey();
                if (publicKey == null) {
                    Util.showLog(TAG, "Error: Public key was not found in Keystore");
                    return;
                }
                String encData = encrypt(publicKey, plaintextData.getBytes());
                mSharedPreferences.setKeyPassword(encData);
            } catch (NoSuchAlgorithmException
                    | InvalidKeyException
                    | NoSuchPaddingException
                    | IllegalBlockSizeException
                    | BadPaddingException
                    | NoSuchProviderException
                    | InvalidKeySpecException | KeyStoreException | CertificateException | IOException er) {
                // On a caught encryption or keystore failure the key entry is deleted, so the next
                // init call finds no key and generates a fresh pair; the previously stored
                // preference value is left as it was.
                try {
                    if (keyStore != null) {
                        keyStore.deleteEntry(KEY_NAME);
                    }
                } catch (Exception e2) {
                }
            }
        }

        @Override
        public String getData() {
            KeyStore keyStore = null;
            try {
                keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
                keyStore.load(null);

                // On a caught failure the entry is deleted and null is returned; the stored
                // ciphertext then cannot be decrypted any more, because a later init creates a
                // different pair.
                PrivateKey privateKey = (PrivateKey) keyStore.getKey(KEY_NAME, null);
                return new String(decrypt(privateKey, mSharedPreferences.getKeyPassword()));
            } catch (KeyStoreException
                    | NoSuchAlgorithmException
                    | CertificateException
                    | IOException
                    | UnrecoverableEntryException
                    | InvalidKeyException
                    | NoSuchPaddingException
                    | IllegalBlockSizeException
                    | BadPaddingException
                    | NoSuchProviderException er2) {
                try {
                    if (keyStore != null) {
                        keyStore.deleteEntry(KEY_NAME);
                    }
                } catch (Exception e2) {
                }
                return null;
            }
        }
    }

    /**
     * Generates an AES key under KEY_NAME for CBC with PKCS7 padding, usable without user
     * authentication. Any failure is only printed and is not reported to the caller.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void createKey() {
        try {
            KeyGenParameterSpec.Builder builder =
                    new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(false)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // setInvalidatedByBiometricEnrollment exists only from API 24, so on older versions
            // the key keeps the platform default for that setting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setInvalidatedByBiometricEnrollment(false);
            }
            mKeyGenerator.init(builder.build());

            mKeyGenerator.generateKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an AES/CBC/PKCS7 cipher on the stored key. In ENCRYPT_MODE no IV is given, so the
     * cipher picks a fresh random IV that tryEncrypt saves; any other mode is treated as decrypt
     * and needs that saved IV. Returns null when one of the caught keystore or key errors occurs.
     */
    public Cipher getCipher(int IV_MODE) {
        try {
            mKeyStore.load(null);
            Cipher cipher = providesCipher();
            SecretKey secretKey = (SecretKey) mKeyStore.getKey(KEY_NAME, null);
            if (IV_MODE == Cipher.ENCRYPT_MODE) {
                cipher.init(IV_MODE, secretKey);
            } else {
                // The IV is stored Base64 encoded; for AES-CBC it is 16 bytes, 24 characters once
                // encoded. It must be the IV from the same encryption, or the first block decrypts
                // wrongly and the padding check may fail.
                byte[] iv = Base64.decode(mSharedPreferences.getKeyPasswordIV(), Base64.DEFAULT);
                cipher.init(IV_MODE, secretKey, new IvParameterSpec(iv));
            }
            return cipher;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public String getDecryptData() {
        if (passwordStorage != null)
            return passwordStorage.getData();
        return null;
    }

    /**
     * Generates a key before each encrypt session, then a cipher with a fresh IV. Returns false
     * when getCipher gave null, in which case tryEncrypt must not be called.
     */
    public boolean initEncryptCipher() {
        createKey();
        mEncryptCipher = getCipher(Cipher.ENCRYPT_MODE);
        return (mEncryptCipher != null);
    }

    /**
     * The transformation must match the block mode and padding createKey authorised for the key,
     * or cipher init in getCipher fails.
     */
    public Cipher providesCipher() {
        try {
            return Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get an instance of Cipher", e);
        }
    }

    public KeyGenerator providesKeyGenerator() {
        try {
            return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
        }
    }

    public KeyStore providesKeystore() {
        try {
            return KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            throw new RuntimeException("Failed to get an instance of KeyStore", e);
        }
    }

    public void setEncryptData(String data) {
        if (passwordStorage != null)
            passwordStorage.setData(data);
    }

    /**
     * Requires initDecryptCipher to have returned true first. Decodes the stored ciphertext and
     * decrypts it in one doFinal call; a padding or block-size failure, as from a wrong IV or key,
     * prints the error and gives null.
     */
    public String tryDecrypt() {
        try {
            byte []bytes=Base64.decode(mSharedPreferences.getKeyPassword(), Base64.DEFAULT);

            byte[] decryptedBytes = mDecryptCipher.doFinal(bytes);
            return new String(decryptedBytes);

        } catch (BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Requires initEncryptCipher to have returned true. Ciphertext and IV go into two separate
     * preferences and must stay paired, since initDecryptCipher reads that IV back. Example: a
     * 5-byte password pads to one 16-byte AES block, stored as 24 Base64 characters plus a
     * newline.
     */
    public boolean tryEncrypt(String password) {
        try {
            byte[] encrypted = mEncryptCipher.doFinal(password.getBytes());
            // Read after doFinal from the cipher's parameters, which hold the random IV chosen
            // when getCipher initialised it.
            byte []iv = mEncryptCipher.getParameters().getParameterSpec(IvParameterSpec.class).getIV();
            mSharedPreferences.setKeyPassword(Base64.encodeToString(encrypted, Base64.DEFAULT));
            mSharedPreferences.setKeyPasswordIV(Base64.encodeToString(iv, Base64.DEFAULT));
            return true;
        } catch (BadPaddingException | IllegalBlockSizeException e) {

        } catch (InvalidParameterSpecException e) {
            e.printStackTrace();
        }
        return false;
    }

    public Cipher getDecryptCipher() {
        return mDecryptCipher;
    }

    public String getKeyPassword(){ return mSharedPreferences.getKeyPassword();}

    /**
     * Decrypting works only after tryEncrypt has saved an IV for the current key; false means
     * getCipher returned null.
     */
    public boolean initDecryptCipher() {
        mDecryptCipher = getCipher(Cipher.DECRYPT_MODE);
        return (mDecryptCipher != null);
    }

    /**
     * Uses the class-based getSystemService, available from API 23.
     */
    public FingerprintManager providesFingerprintManager() {
        return mContext.getSystemService(FingerprintManager.class);
    }

    public FingerprintManagerCompat providesFingerprintManagerCompat() {
        return FingerprintManagerCompat.from(mContext);
    }

    public KeyguardManager providesKeyguardManager() {
        return mContext.getSystemService(KeyguardManager.class);
    }
}
