/*
 * Builds an in-memory zip of the SDK's decrypted log files, uploads it on a background thread and
 * reports a SendStatus plus a support ID to a callback. sendLogs calls zipLogFiles, then
 * buildExportFileName, which also stores a new random support ID in preferences, then
 * RequestSender.uploadLogFile, and decodes the server's reply into a BaseResponse. Only a SENT
 * result leads to optional log clearing and deletion of the zip path. Because the callback reads
 * the support ID from preferences after the export name is built, an attempted upload reports the
 * same suffix that appears in the uploaded file name.
 */
package syvania.log;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

import org.apache.commons.codec.DecoderException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import syvania.PingIdSDKApplicationContext;
import syvania.access.PreferenceMgr;
import syvania.network.NetworkException;
import syvania.network.RequestSender;
import syvania.beans.BaseResponse;
import syvania.beans.UploadLogFileRequest;
import syvania.callback.UploadCallback;
import syvania.util.DeviceFingerprint;
import syvania.util.DeviceInfo;
import syvania.util.FileUtils;
import syvania.util.ResponseDecoder;

public class LogReporter {

    private static final String logTag = "LogReporter";
    /**
     * Ten kilobytes; used as the buffer size of the stream wrapped around each decrypted log.
     */
    private static final int bufferSize = 1024 * 10;
    private static final String filePrefix = "android_";
    private static final Logger logger = LoggerFactory.getLogger(LogReporter.class);

    /**
     * Checks only the main log path, not the numbered rotated file.
     */
    public static boolean hasLogFile(Context context) {

        final String logFileName = PreferenceMgr.getLogFilePath(context);
        final File file = new File(logFileName);
        return file.exists();
    }

    /**
     * Returns at once; the work and the callback both run on a newly started thread, not the
     * caller's.
     */
    public void sendLogs(final Context context, final UploadCallback uploadCallback, final boolean clearLogs, final boolean uploadFlag, final SendCallback callback) {

        new Thread(new Runnable() {

            @Override
            public void run() {

                final PingIdSDKApplicationContext appContext = PingIdSDKApplicationContext.getInstance();
                final String path = PreferenceMgr.getLogFilePath(context);
                // FAILED remains for an upload that returns null, an empty reply, or any server
                // status other than 0 and -21.
                SendStatus result = SendStatus.FAILED;
                File file = new File(path);
                if (file.exists()) {
                    try {
                        RequestSender requestSender = new RequestSender(context, uploadCallback);


                        // shortPath keeps the trailing separator; for example "/data/logs/app.log"
                        // gives "/data/logs/" and a zip name of "app.log.zip".
                        int index = path.lastIndexOf(File.separator);
                        String shortPath = path.substring(0, index + 1);
                        String zipFileNameWithoutPath = file.getName() + ".zip";
                        ByteArrayOutputStream zipLog = zipLogFiles(shortPath, file.getName(), zipFileNameWithoutPath, context);
                        boolean zipOk = zipLog != null;
                        Log.d(logTag, "ZIP Log file created " + zipOk);


                        if (zipOk) {

                            final UploadLogFileRequest request = new UploadLogFileRequest();

                            // The zip bytes travel in memory; the request only carries the local
                            // name it would have beside the log.
                            request.setLocalLogFileName(shortPath + zipFileNameWithoutPath);
                            request.setExportFileName(buildExportFileName(context));

                            String encryptedAppLog = requestSender.uploadLogFile(context, request, uploadFlag, zipLog);
                            if (encryptedAppLog != null) {

                                // The reply is unwrapped in three steps: ResponseDecoder, then
                                // Base64 with NO_WRAP, then Gson into BaseResponse.
                                final String resp = ResponseDecoder.decode(encryptedAppLog);
                                String decodeAppLogBase = new String(Base64.decode(resp, Base64.NO_WRAP));
                                Gson g = new Gson();
                                BaseResponse appLogRes = g.fromJson(decodeAppLogBase, BaseResponse.class);
                                // Gson yields null for an empty body, which leaves the status
                                // FAILED.
                                if (appLogRes != null) {
                                    int responseStatus = appLogRes.getResponseStatus();
                                    logger.info("flow=\"SEND_LOGS\", message=\"responseStatus=" + responseStatus + "\"");
                                    if (responseStatus == 0) {
                                        result = SendStatus.SENT;
                                    } else if (responseStatus == -21) {
                                        result = SendStatus.DEVICE_UNPAIRED;
                                    }
                                }
                            }

                        }
                        // Cleanup only follows a confirmed upload; on any other status the logs
                        // are kept for a later attempt.
                        if (SendStatus.SENT == result) {
                            if (clearLogs) {
                                clearLogFiles(context);
                            }

                            //Delete the zip file after sending it to server
                            File fileToDelete = new File(shortPath + zipFileNameWithoutPath);
                            // File.delete returns false when nothing exists at that path, which
                            // takes the second log branch.
                            if (fileToDelete.delete()) {
                                Log.v(logTag, "ZIP Log file deleted after sending to server");
                            } else {
                                Log.v(logTag, "ZIP Log file did not deleted after sending to server");
                            }
                        }
                    } catch (NetworkException e) {
                        result = SendStatus.NO_NETWORK;
                    } catch (JsonParseException e) {
                        logger.error("message=\"Cannot parse upload response\"", e);
                    }
                } else {
                    // The callback still runs, with whatever support ID is already stored.
                    result = SendStatus.FILE_NOT_EXISTS;
                }
                // Without a new export name this is the support ID stored by an earlier call, or
                // whatever the preference manager gives when none was stored.
                callback.execute(result, appContext.getPreferenceManager().getSupportId(context));
                logger.info("message=\"starting new log file\"");
            }
        }).start();
    }

    /**
     * Deletes the main log and the name with ".0" inserted before ".log", then runs
     * LogFileCleaner; any exception is logged and not rethrown.
     */
    protected static void clearLogFiles(final Context context) {

        try {

            String path = PreferenceMgr.getLogFilePath(context);
            FileUtils.deleteFile(path);

            for (int i = 0; i < 1; i++) {
                String filePath = path.replace(".log", "." + String.valueOf(i) + ".log");
                FileUtils.deleteFile(filePath);
            }
            LogFileCleaner.clean(context);

        } catch (Exception e) {
            logger.error("message=\"Cannot clearLogFiles\"", e);
        }
    }

    /**
     * The name has the form android_<release>_<model>_<device
     * info>_[<fingerprint>_]<yyMMddHHmmss>_<suffix>.zip, with spaces in the model turned into
     * underscores; "Pixel 4" becomes "Pixel_4". It also stores the suffix as the support ID.
     */
    private String buildExportFileName(Context context) {
        SimpleDateFormat s = new SimpleDateFormat("yyMMddHHmmss", Locale.US);
        String deviceFingerPrint = DeviceFingerprint.getFingerprint(context);
        String timeStamp = s.format(new Date());
        String suffix = generateRandomSuffix();
        PingIdSDKApplicationContext.getInstance().getPreferenceManager().setSupportId(context, suffix);
        String exportFileName = filePrefix + Build.VERSION.RELEASE + "_"
                + Build.MODEL.replace(" ", "_") + "_" + DeviceInfo.getInfo(context) + "_";
        exportFileName += deviceFingerPrint == null ? String.format("%s_%s.zip", timeStamp, suffix) :
                String.format("%s_%s_%s.zip", deviceFingerPrint, timeStamp, suffix);
        return exportFileName;
    }

    /**
     * Returns the buffer even after an IOException, holding whatever entries were written before
     * it.
     */
    private ByteArrayOutputStream zipLogFiles(String path, String logFileName, String zipFileName, Context context) {

        final ByteArrayOutputStream bas = new ByteArrayOutputStream();
        // Used only in log messages; the zip itself is never written to this path.
        String fullLogFileName = path + zipFileName;

        ZipOutputStream os2 = null;
        try {
            Log.d(logTag, "Prepare to zip. path " + path + " fileName: " + logFileName + " zip: " + zipFileName + " fullLogFileName: " + fullLogFileName);
            os2 = new ZipOutputStream(new BufferedOutputStream(bas));
            // Pass 0 zips the main file under its own name; pass 1 zips the rotated file, so
            // "app.log" becomes "app.1.log" with entry name "1_app.1".
            for (int i = 0; i <= 1; i++) {
                String zipEntryName = logFileName;
                String logFileName2 = logFileName;
                if (i > 0) {
                    logFileName2 = logFileName.replace(".log", "." + new String(Integer.valueOf(i).toString()) + ".log");
                    zipEntryName = String.format(Locale.US, "%d_%s", i, logFileName2.substring(0, logFileName2.lastIndexOf(".")));
                }
                // A missing file is skipped without adding an entry.
                if (new File(path + logFileName2).exists()) {

                    os2.putNextEntry(new ZipEntry(zipEntryName));
                    BufferedInputStream reader = null;
                    try {
                        // Each file is Base64 text in URL_SAFE form over AES/CFB8 ciphertext; CFB8
                        // is a stream mode that needs no padding, so decrypted bytes can be read
                        // line by line.
                        final Cipher cipher = Cipher.getInstance("AES/CFB8/NoPadding");
                        cipher.init(Cipher.DECRYPT_MODE, LogCipherKeys.getKey(PingIdSDKApplicationContext.getInstance().getApplicationContext()),
                                new IvParameterSpec(LogCipherKeys.getIv(PingIdSDKApplicationContext.getInstance().getApplicationContext())));

                        CipherInputStream inputStream = new CipherInputStream(new Base64InputStream(new FileInputStream(path + logFileName2), Base64.URL_SAFE),
                                cipher);
                        reader = new BufferedInputStream(inputStream, bufferSize);

                        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                        String tmp = null;
                        // readLine strips line endings, so each kept line is written back with
                        // exactly one "\n", encoded in the platform's default charset.
                        while ((tmp = br.readLine()) != null) {
                            // when the application is disabled only error lines are exported
                            if (PingIdSDKApplicationContext.getInstance().getPreferenceManager().isAppDisabled(context)) {
                                if (PingIdSDKApplicationContext.getInstance().getPreferenceManager().isAppDisabled(context)) {
                                    if (!tmp.contains("log_level=ERROR")) {
                                        continue;
                                    }
                                } else {
                                    continue;
                                }
                            }
                            os2.write((tmp + "\n").getBytes());
                        }

                        os2.closeEntry();
                        Log.d(logTag, "Add new ZipEntry. logFileName: " + logFileName2 + " zipEntryName: " + zipEntryName);

                    } catch (NoSuchAlgorithmException e) {
                        logger.error("message=\"NoSuchAlgorithmException\"", e);
                    } catch (NoSuchPaddingException e) {
                        logger.error("message=\"NoSuchPaddingException\"", e);
                    } catch (InvalidAlgorithmParameterException e) {
                        logger.error("message=\"InvalidAlgorithmParameterException\"", e);
                    } catch (InvalidKeyException e) {
                        logger.error("message=\"InvalidKeyException\"", e);
                    } catch (DecoderException e) {
                        logger.error("message=\"DecoderException\"", e);
                    } finally {
                        FileUtils.closeQuietly(reader);
                    }
                }
            }
        } catch (FileNotFoundException ex) {
            Log.e(logTag, "Can not find file " + fullLogFileName);
        } catch (IOException ex) {
            Log.e(logTag, "Can not zip file " + fullLogFileName + " Reason: " + ex.getMessage());
        } finally {
            // Closing flushes the BufferedOutputStream and writes the zip directory into bas, so
            // bas holds a complete archive only after this runs.
            FileUtils.closeQuietly(os2);
        }
        return bas;
    }

    private String generateRandomSuffix() {
        // Zero-padded to nine digits; 4217 becomes "000004217".
        return String.format("%09d", new Random().nextInt(1000000000));
    }

    public enum SendStatus {FILE_NOT_EXISTS, SENT, FAILED, NO_NETWORK, DEVICE_UNPAIRED}

    /**
     * Receives the final status and the stored support ID, which lets the user cite the uploaded
     * file.
     */
    public interface SendCallback {

        public void execute(SendStatus status, String supportId);
    }


}
