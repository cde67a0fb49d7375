/*
 * Builds the encrypted posture payloads that report a SafetyNet outcome, and supplies helpers
 * around them. Both builders assemble a JSON object with a type, a data field and timing metadata.
 * They then encrypt its text with JweEncryptor under an RSA public key read from the SDK
 * preferences; any exception, or no stored key, yields null. processAnalysis writes the server's
 * verdict back into the preferences. generateNonce and collectSigningCertHashes provide the random
 * nonce and Base64 SHA-256 digests of the app's signing certificates.
 */
package syvania.safetynet;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import syvania.SdkContext;
import syvania.accellsutils.JweEncryptor;
import syvania.beans.PostureAnalysis;

/**
 * builds the posture json and encrypts it using the jwe public key.
 */
public class PostureBuilder {
    private static final Logger logger = LoggerFactory.getLogger(PostureBuilder.class);

    /**
     * Parses the posture analysis retrieved from the server.
     */
    public static void processAnalysis(Context aContext, PostureAnalysis aPostureAnalysis) {
        logger.info("Parsing posture analysis retrieved from the server");
        //save expiration latest time to cache
        SdkContext.getInstance().getPreferences().setSafetyNetExpirationTime(aContext, aPostureAnalysis.getExpirationTime());
        // The denied flag is the inverse of the verdict, so a passing analysis also clears an
        // earlier denial.
        SdkContext.getInstance().getPreferences().setRootDetectionDenied(aContext, !aPostureAnalysis.isAnalysis());
        if (!aPostureAnalysis.isAnalysis()) {
            String failReason = "root detection denied because ";
            // Codes 0 to 4 map to fixed labels, and any other value is appended as is; for example
            // reason 2 with advice A logs "root detection denied because CTS, with advice A".
            switch (Integer.valueOf(aPostureAnalysis.getReason())) {
                case 0:
                    failReason += "Rooted";
                    break;
                case 1:
                    failReason += "Basic Integrity";
                    break;
                case 2:
                    failReason += "CTS";
                    break;
                case 3:
                    failReason += "Posture Unavailable";
                    break;
                case 4:
                    failReason += "SafetyNet Unavailable";
                    break;
                default:
                    failReason += aPostureAnalysis.getReason();
                    break;
            }
            failReason += ", with advice " + aPostureAnalysis.getAdvice();
            logger.info(failReason);
        }
    }

    /**
     * Load the public key
     */

    private static PublicKey loadPublicKey() throws Exception {
        // Null means no key has been stored; both builders then return null instead of a posture.
        String publicKey = SdkContext.getInstance().getPreferences().getPosturePublicKey(SdkContext.getInstance().getContext());
        if (publicKey == null) {
            logger.error("cannot create posture. no public key available");
            return null;
        }
        // The stored string is Base64 of an X.509 SubjectPublicKeyInfo encoding, which must hold
        // an RSA key or generatePublic throws.
        byte[] keyBytes = Base64.decode(publicKey.getBytes(), Base64.DEFAULT);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePublic(spec);
    }

    /**
     * @return posture result as jwe
     */
    public static String buildPostureJwe(String jws, long requestTime, long responseTime, boolean cachedResponse) {
        String postureJwe = null;
        try {
            JSONObject postureObj = new JSONObject();
            postureObj.put("type", "safetynet");
            JSONObject metadata = new JSONObject();
            // Rounds milliseconds to the nearest tenth of a second: 1234 ms gives (1234 + 50) /
            // 100 = 12, printed as "1.2", and 1250 ms gives 13, printed as "1.3". The US locale
            // keeps a dot as the decimal separator.
            long time = (requestTime + 50) / 100;
            float seconds = time / 10f;
            // Only a fresh response reports the timer; a cached posture leaves this key out.
            if (!cachedResponse) {
                metadata.put("safetynetTimer", String.format(Locale.US, "%.1f", seconds));
            }
            // Minutes since the response, rounded to the nearest minute by adding half a minute
            // first: 90 s elapsed gives (90000 + 30000) / 60000 = 2, while 20 s gives 0.
            long detectionDelta = (System.currentTimeMillis() - responseTime + TimeUnit.SECONDS.toMillis(30)) / TimeUnit.MINUTES.toMillis(1);
            metadata.put("detectionDelta", detectionDelta);
            metadata.put("clock", System.currentTimeMillis());
            metadata.put("isCached", cachedResponse);

            postureObj.put("metadata", metadata);

            // Logged before "data" is added, so the line holds the type and metadata but not the
            // JWS.
            logger.info("posture json:" + postureObj.toString());
            postureObj.put("data", jws);

            PublicKey publicKey = loadPublicKey();
            if (publicKey == null) {
                return null;
            }

            // The whole JSON text, JWS included, is encrypted; an exception from any step above is
            // caught below and leaves the result null.
            postureJwe = JweEncryptor.encrypt(publicKey, postureObj.toString());
        } catch (Exception e) {
            logger.error("jwe Encrypt error for type " + "safetynet", e);
        }
        return postureJwe;
    }

    /**
     * @return posture result as jwe
     */
    public static String buildAndroidJwe(String reasonType, String reason, String snnonce, long requestTime, long responseTime, boolean cachedResponse) {
        String jwe = null;
        try {
            JSONObject postureObj = new JSONObject();
            postureObj.put("type", "android");
            JSONObject data = new JSONObject();
            data.put("reason_type", reasonType);
            data.put("reason", reason);
            data.put("nonce", snnonce);
            data.put("timestamp", System.currentTimeMillis());
            // The data object is stored as its JSON text rather than as a nested object, so a
            // receiver must parse it a second time.
            postureObj.put("data", data.toString());

            JSONObject metadata = new JSONObject();
            // A zero request time, as passed when Google Play services are missing, leaves out the
            // timer; otherwise it is rounded to tenths of a second as in buildPostureJwe.
            if (requestTime != 0) {
                long time = (requestTime + 50) / 100;
                float seconds = time / 10f;
                metadata.put("safetynetTimer", String.format(Locale.US, "%.1f", seconds));
            }
            long detectionDelta = (System.currentTimeMillis() - responseTime + TimeUnit.SECONDS.toMillis(30)) / TimeUnit.MINUTES.toMillis(1);
            metadata.put("detectionDelta", detectionDelta);
            metadata.put("clock", System.currentTimeMillis());
            metadata.put("isCached", cachedResponse);

            postureObj.put("metadata", metadata);

            PublicKey publicKey = loadPublicKey();
            if (publicKey == null) {
                return null;
            }
            // Unlike the SafetyNet variant, this log line includes the data field.
            logger.info("posture json:" + postureObj.toString());
            jwe = JweEncryptor.encrypt(publicKey, postureObj.toString());
        } catch (Exception e) {
            logger.error("jwe Encrypt error for type " + "android", e);
        }
        return jwe;
    }

    // reads the signing certs from the Android package and computes their hashes

    public static List<String> collectSigningCertHashes(Context aContext) {
        List<String> x509CertHashes = new ArrayList<>();

        try {
            // Each signature of this package is parsed as an X.509 certificate, re-encoded in DER,
            // hashed with SHA-256 and Base64-encoded without wrapping, one hash per signature in
            // order.
            PackageInfo info = aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {

                byte[] certBytes = signature.toByteArray();
                ByteArrayInputStream binaryCertInputStream = new ByteArrayInputStream(certBytes);

                CertificateFactory cf = CertificateFactory.getInstance("X509");
                X509Certificate certificate = (X509Certificate) cf.generateCertificate(binaryCertInputStream);

                byte[] derCert = certificate.getEncoded();
                byte[] derCertDigest = DigestUtils.sha256(derCert);
                String hash = android.util.Base64.encodeToString(derCertDigest, android.util.Base64.NO_WRAP);

                x509CertHashes.add(hash);
            }
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("cannot get package", e);
        } catch (CertificateException e) {
            logger.error("cannot get the certificate from the package", e);
        }
        // After either exception the list holds only the hashes computed before it, and it is
        // empty if the package lookup failed.
        return x509CertHashes;
    }

    public static byte[] generateNonce() {
        // 32 bytes from a new SecureRandom; callers Base64-encode them without wrapping when the
        // nonce travels as text.
        byte[] nonce = new byte[32];
        SecureRandom random = new SecureRandom();
        random.nextBytes(nonce);
        return nonce;
    }
}
