/*
 * Registers, under the provider name AndroidKeyStore, a key store and an AES key generator that
 * share one static in-memory map from alias to key. install clears that map and replaces any
 * provider already registered under the name, so a test calling it starts with no keys. The
 * generator must be initialised with a KeyGenParameterSpec, whose alias decides where
 * engineGenerateKey files each new 256-bit key. The store's reads, writes, deletes and counts all
 * go to the same map. Certificates are not kept: their lookups give null or false, and writing one
 * throws.
 */
package com.torvilor.commonaccount.Activity.sso;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test helper: the device's "AndroidKeyStore" JCA provider, which the test JVM lacks. An in-memory
 * key store plus an AES key generator that takes a KeyGenParameterSpec and files the plain key
 * under its alias: only what FingerprintModule calls.
 */
public final class TestAndroidKeyStore extends Provider {
    /**
     * Static, so it is shared by every Store and AesGenerator instance and outlives a single test
     * until install clears it.
     */
    private static final Map<String, Key> KEYS = new HashMap<>();

    /** Registers a fresh, empty keystore. */
    static void install() {
        KEYS.clear();
        // Removing first is needed because Security.addProvider does nothing when a provider of
        // the same name is already registered.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new TestAndroidKeyStore());
    }

    private TestAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory keystore for tests");
        // The JCA creates these classes from their names by reflection, so Store and AesGenerator
        // must stay public with a no-argument constructor.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        /**
         * Set only by the spec form of engineInit; generating before that files the key under a
         * null alias, which HashMap accepts.
         */
        private String alias;

        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException {
            // Only the alias is read from the spec; purposes, block modes and other settings are
            // ignored.
            if (!(spec instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("needs a KeyGenParameterSpec");
            alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
        }
        /**
         * The forms without a spec throw, so a caller that gives only a random source or key size
         * fails instead of getting a key with no alias.
         */
        @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException(); }
        @Override protected void engineInit(int keySize, SecureRandom random) { throw new UnsupportedOperationException(); }
        @Override protected SecretKey engineGenerateKey() {
            // 32 random bytes make an AES-256 key.
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Filing under the alias makes the key visible to Store.engineGetKey; generating again
            // under the same alias replaces the earlier key.
            KEYS.put(alias, key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        /**
         * Every stored entry counts as a key entry, since certificates are never stored.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Storing and loading do nothing, so KeyStore.load(null) succeeds and the keys live only
         * in the static map.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }
}
