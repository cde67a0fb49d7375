/*
 * Screen with two rows that each lead to a companion app, plus a back row. A click stores that
 * app's package name in packageName. The launch method then checks connectivity and opens the app
 * if it is installed. Otherwise it checks the app's Play Store page in a background task, which
 * then opens the listing. onCreate sets activity before initView, and setClickListeners must
 * follow initView because it uses the row views.
 */
package com.android.netgeargenie.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;

import dagger.android.AndroidInjection;

import java.io.IOException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MoreFromNetgear extends BaseActivity implements View.OnClickListener {
    private final String TAG = MoreFromNetgear.class.getSimpleName();
    private Activity activity;
    private PackageManager packageManager;
    private RelativeLayout orbiLayout, nighthawkLayout, backButtonLayout;
    /**
     * Set by onClick before either launch method runs. PlayStoreCheckTask also reads it to know
     * which app to open.
     */
    String packageName = "";

    private void setClickListeners() {
        orbiLayout.setOnClickListener(this);
        nighthawkLayout.setOnClickListener(this);
        backButtonLayout.setOnClickListener(this);
    }

    /**
     * new URL only checks the form of the address, which is why this can throw IOException
     * (MalformedURLException is a subclass). The URL is passed to the task as a string.
     */
    private void checkPlayStoreAvailability(String packageName) throws IOException {
        NetgearUtils.showLog(TAG, " ******************** availableOnGooglePlay **********************");
        URL url = new URL("https://play.google.com/store/apps/details?id=" + packageName);
        new PlayStoreCheckTask().execute(String.valueOf(url));
    }


    /**
     * When offline, only a dialog is shown. When online, an installed package is launched
     * directly; otherwise the store check runs an HTTP GET of the package's store page.
     */
    private void launchOrOpenStoreNetgearUp() {
        try {
            if (NetgearUtils.isOnline(activity)) {
                boolean isAppInstalled = isPackageInstalled(packageName, packageManager);
                if (!isAppInstalled) {
                    checkPlayStoreAvailability(packageName);
                } else {
                    openApp(activity, packageName);
                }
            } else {
                showErrorDialog(activity, activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok));
            }
        } catch (IOException e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * Same steps as the other launch method; which app results depends only on packageName set by
     * onClick.
     */
    private void launchOrOpenStoreOrbi() {
        try {
            if (NetgearUtils.isOnline(activity)) {
                boolean isAppInstalled = isPackageInstalled(packageName, packageManager);
                if (!isAppInstalled) {
                    checkPlayStoreAvailability(packageName);
                } else {
                    openApp(activity, packageName);
                }
            } else {
                showErrorDialog(activity, activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok));
            }
        } catch (IOException e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    private void initView() {
        // Kept for isPackageInstalled. This needs activity, which onCreate assigns before calling
        // initView.
        packageManager = activity.getPackageManager();
        NetgearUtils.statusBarColor(activity, true);
        orbiLayout = findViewById(R.id.layoutOrbi);
        nighthawkLayout = findViewById(R.id.mRlNighthawk);
        backButtonLayout = findViewById(R.id.backBtnRel);
    }

    @Override
    public void onClick(View v) {
        // Each row sets packageName before launching; ids not listed are ignored.
        switch (v.getId()) {
            case R.id.layoutOrbi:
                packageName = "com.dragonflow.android.orbi";
                launchOrOpenStoreOrbi();
                break;
            case R.id.mRlNighthawk:
                packageName = "com.torvilor.netgearup";
                launchOrOpenStoreNetgearUp();
                break;
            case R.id.backBtnRel:
                onBackPressed();
                break;

        }
    }

    /**
     * Helper class to check the URL of the Store
     */
    @SuppressLint("StaticFieldLeak")
    class PlayStoreCheckTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            NetgearUtils.showExtraProgressDialog(activity, "Checking URL ", false);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected Boolean doInBackground(String... uri) {
            // Runs off the UI thread. A 200 status opens the app through openApp, which opens the
            // market listing when there is no launch intent. Any other status posts a not-on-store
            // dialog to the UI thread and then throws, so the catch below logs it.
            HttpClient httpclient = new DefaultHttpClient();
            HttpResponse response;
            try {
                NetgearUtils.showLog(TAG, "uri[0] : " + uri[0]);
                HttpGet getRequest = new HttpGet(uri[0]);
                response = httpclient.execute(getRequest);
                StatusLine statusLine = response.getStatusLine();
                NetgearUtils.showLog(TAG, "statusLine.getStatusCode() : " + statusLine.getStatusCode());
                if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                    openApp(activity, packageName);
                } else {
                    activity.runOnUiThread(() -> CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.err_app_not_exist_on_play_store), activity.getResources().getString(R.string.ok), null, true));
                    throw new IOException(statusLine.getReasonPhrase());
                }
            } catch (ClientProtocolException e) {
                NetgearUtils.showErrorLog(TAG, "ClientProtocolException : " + e.getMessage());
            } catch (IOException e) {
                NetgearUtils.showErrorLog(TAG, "IOException : " + e.getMessage());

            }
            // onPostExecute does not use this value; it only hides the progress dialog.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            NetgearUtils.hideExtraProgressDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unification_portal);
        activity = this;
        initView();
        setClickListeners();
    }

    /**
     * Returns true only when a launch intent exists and was started. Without one, it opens the
     * package's market: listing and returns false. Any exception also gives false.
     */
    public boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = manager.getLaunchIntentForPackage(packageName);
            if (i == null) {
                NetgearUtils.showLog(TAG, "packageName is present on google play store");
                startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packageName)));
                return false;
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Return if the app with the given package is installed or not
     *
     * @param packageName String
     * @return true if the app is installed else false
     */
    private boolean isPackageInstalled(
            String packageName, PackageManager packageManager) {
        // A package counts as installed when getPackageInfo finds it; NameNotFoundException means
        // it is absent.
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * @param context Context
     * @param message msg
     */
    private void showErrorDialog(Activity context, String message, String buttonLabel) {
        // The title is left empty and no click listener is passed.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(context, "", message, buttonLabel, null, true);
    }
}
