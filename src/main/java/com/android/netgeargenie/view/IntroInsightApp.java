/*
 * Runs the first-launch introduction as a swipeable ViewPager with dot indicators, whose fifth
 * page, built only for logged-out users, scans the local Wi-Fi network for devices. onCreate
 * injects dependencies, binds views, builds the pager with four or five pages depending on login
 * state, and records that the intro was played. Page changes drive the flow: selecting index 4
 * starts discovery through ScanManagerControl or, without Wi-Fi, lists demo devices, while
 * selecting any other page stops it. Scan results come back through onScanDataReceived and
 * stopProgress, which switch the scan page between its scanning, found-devices and demo views.
 * Skip, create-account and close all end in finishIntro.
 */
package com.android.netgeargenie.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.IntroScanDevicesAdapter;
import com.android.netgeargenie.control.ScanManagerControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.supportedmodels.ModelsNavigator;
import com.android.netgeargenie.supportedmodels.ModelsVM;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.custom.SupportedModelDialog;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.android.AndroidInjection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Besides paging events, the activity receives supported-model results as the ModelsNavigator
 * registered with modelsVM in onCreate.
 */
public class IntroInsightApp extends BaseActivity implements ViewPager.OnPageChangeListener, ModelsNavigator {
    private final String logTag = IntroInsightApp.class.getSimpleName();
    @Inject
    DataManager dataManager;
    @Inject
    ModelsVM modelsVM;
    @Inject
    CommonAccountManager commonAccountManager;
    private Activity activity;
    private IntroInsightApp introApp;
    private Button skipButton, createAccountButton;
    private ViewPager viewPager;
    /**
     * One indicator per page, built in setupDots; the indexes match pager positions.
     */
    private ImageView[] dotViews;
    private LinearLayout dotsLayout;
    private LinearLayout welcomeLayout;
    /**
     * The pager adapter writes this each time it inflates a page and returns it from
     * instantiateItem, so it holds whichever page was inflated last rather than the page on
     * screen.
     */
    private View currentPageView = null;
    /**
     * Stays 0 until setupViewPager reads the adapter's count; onPageScrolled ignores events while
     * it is 0.
     */
    private int pageCount = 0;
    /**
     * wifiScanningLayout, like the other scan-page views, stays null until the pager inflates page
     * 4, which is why later code checks them for null.
     */
    private RelativeLayout wifiScanningLayout, indicatorsLayout;
    private TextView deviceFoundMsgText;
    /**
     * Collects every device shown across scan batches; stopProgress uses its emptiness to choose
     * between the real list and the demo devices.
     */
    private final ArrayList<DiscoveredDeviceModel> discoveredDevices = new ArrayList<>();
    private RelativeLayout deviceListLayout, foundDevicesLayout;
    private TextView noDeviceFoundText;
    private ProgressBar progressBar;
    private IntroScanDevicesAdapter scanDevicesAdapter;
    /**
     * Non-null only while a discovery run is live; stopDiscovery nulls it so the next start builds
     * a new controller.
     */
    private ScanManagerControl scanManagerControl;
    /**
     * Starts empty and is replaced in onCreate by the "SW" list from the supported-model data,
     * then passed to each new ScanManagerControl.
     */
    private List<String> switchModels = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before anything below, since setupViewPager
        // already needs dataManager to pick the page count.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_insight_app);
        // initView must come first: setupViewPager and setupListeners use the view pager, dots
        // layout and skip button it looks up.
        initView();
        setupViewPager();
        setupListeners();
        dataManager.setIntroPlayedOnFirstLaunch(true);
        modelsVM.setNavigator(this);
        // Only the entry under "IM" is read; if it is missing or empty, switchModels keeps its
        // empty list.
        final Map<String, ArrayList<String>> modelData = dataManager.getSupportedModelData().get("IM");
        if (modelData != null && !modelData.isEmpty()) {
            switchModels = modelData.get("SW");
        }
    }

    /**
     * Back also stops discovery first, releasing the scan controller as the close and
     * create-account buttons do.
     */
    @Override
    public void onBackPressed() {
        stopDiscovery();
        super.onBackPressed();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageCount > 0) {
            skipButton.setVisibility(View.VISIBLE);
            welcomeLayout.setVisibility(View.VISIBLE);
            // Index 4 is the scan page: it hides skip and the welcome header and reveals the
            // create-account button, which is null until that page has been inflated.
            if (position == 4) {
                skipButton.setVisibility(View.GONE);
                welcomeLayout.setVisibility(View.INVISIBLE);
                if (null != createAccountButton) {
                    createAccountButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (null != createAccountButton) {
                    createAccountButton.setVisibility(View.GONE);
                }
            }
            // All dots are reset and then the one at position is highlighted; for example, with 5
            // pages and position 2, dots 0 to 4 become unselected and dot 2 turns green.
            for (int i = 0; i < pageCount; i++) {
                dotViews[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.unselected_dot));
            }
            dotViews[position].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selected_green_dot));
        }
    }

    @Override
    public void onPageSelected(int position) {
        NetgearUtils.showLog(logTag, "current item :" + viewPager.getCurrentItem());
        NetgearUtils.showLog(logTag, "current position: " + position);
        // The indicators sit 65 dp above the bottom on the scan page and 85 dp on the others, so
        // the layout params are rebuilt on every selection.
        if (position == 4) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            params.setMargins(0, 0, 0, NetgearUtils.dpTopx(this, 65));

            indicatorsLayout.setLayoutParams(params);
            indicatorsLayout.setVisibility(View.VISIBLE);


            // A logged-in user leaves the intro here instead of scanning; otherwise the network
            // check decides between live discovery and demo devices.
            if (dataManager.isLoggedIn()) {
                finishIntro();
            } else {
                checkWifiAndScan();
            }
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            params.setMargins(0, 0, 0, NetgearUtils.dpTopx(this, 85));

            indicatorsLayout.setLayoutParams(params);
            indicatorsLayout.setVisibility(View.VISIBLE);

            // Moving from the scan page to another page ends the discovery started there; with no
            // controller live, only the progress bar is hidden.
            stopDiscovery();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPassModels() {
        // ModelsNavigator callback: the progress dialog is hidden first, then the saved model map
        // from dataManager is shown; a null or empty map shows nothing.
        showHideProgressDialog("", View.GONE);
        final Map<String, Map<String, ArrayList<String>>> data = dataManager.getSupportedModelData();
        if (data != null && !data.isEmpty()) {
            NetgearUtils.showLog(logTag, "getting saved hash map size: " + data.size());
            showSupportedModels(data);
        }
    }

    @Override
    public void onFailModels(String errMsg) {
        showHideProgressDialog("", View.GONE);
        // On failure the dialog shows a fixed message from resources; errMsg is not displayed.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.not_able_to_fetch_supported_models), activity.getResources().getString(R.string.ok), null, true);
    }

    private void showSupportedModels(final Map<String, Map<String, ArrayList<String>>> dataMap) {
        // The dialog is built from the whole map passed in, not only the "IM" entry used for
        // switchModels.
        SupportedModelDialog supportedModelDialog = new SupportedModelDialog(activity, dataMap);
        supportedModelDialog.show();
    }

    private void onSkipClicked(@SuppressWarnings("unused") View view) {
        finishIntro();
    }

    private void setupListeners() {
        skipButton.setOnClickListener(this::onSkipClicked);
    }

    /**
     * Both branches finish the activity; a user who is not logged in is first sent to the common
     * account manager's login screen.
     */
    private void finishIntro() {
        if (dataManager.isLoggedIn()) {
            activity.finish();
        } else {
            commonAccountManager.showLoginUI();
            activity.finish();
        }
    }

    private void initView() {
        activity = this;
        // introApp keeps the activity typed as IntroInsightApp for the ScanManagerControl
        // constructor, while activity serves the calls that need only an Activity.
        introApp = this;
        indicatorsLayout = findViewById(R.id.viewPagerIndicators);
        dotsLayout = findViewById(R.id.viewPagerCountDots);
        viewPager = findViewById(R.id.mVP_show_animation);
        welcomeLayout = findViewById(R.id.mLL_welcome_to_insight);
        skipButton = findViewById(R.id.btn_Skip_intro);
    }

    private void setupViewPager() {
        IntroPagerAdapter adapter;
        // Logged-in users get 4 pages, positions 0 to 3, so the scan page at index 4 exists only
        // for users who are not logged in.
        if (dataManager.isLoggedIn()) {
            adapter = new IntroPagerAdapter(this, 4);
        } else {
            adapter = new IntroPagerAdapter(this, 5);
        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Jumps to the first page without animation, matching the dot that setupDots highlights.
        viewPager.setCurrentItem(0, false);
        pageCount = adapter.getCount();
        // setupDots indexes dotViews[0], so it is only called with at least one page.
        if (pageCount > 0) {
            setupDots(pageCount);
        }
    }

    private void setupDots(int count) {
        if (null != dotsLayout) {
            dotsLayout.setVisibility(View.VISIBLE);
            // Old dots are cleared so a repeated call does not append a second row.
            dotsLayout.removeAllViews();
            dotViews = new ImageView[count];
            for (int i = 0; i < count; i++) {
                dotViews[i] = new ImageView(IntroInsightApp.this);
                dotViews[i].setImageDrawable(ContextCompat.getDrawable(IntroInsightApp.this, R.drawable.unselected_dot));
                // Each dot is 10 dp square; the side margins of 8 are raw pixels, not dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(NetgearUtils.dpTopx(this, 10), NetgearUtils.dpTopx(this, 10));
                params.setMargins(8, 0, 8, 0);
                dotsLayout.addView(dotViews[i], params);
            }
            dotViews[0].setImageDrawable(ContextCompat.getDrawable(IntroInsightApp.this, R.drawable.selected_green_dot));
        }
    }

    private DiscoveredDeviceModel createDevice(final String type, final String deviceName, final String modelNumber, final String serialNumber, final String ip) {
        final DiscoveredDeviceModel discoveredDeviceModel = new DiscoveredDeviceModel();
        discoveredDeviceModel.setDeviceType(type);
        discoveredDeviceModel.setSerialNumber(serialNumber);
        discoveredDeviceModel.setIp(ip);
        discoveredDeviceModel.setModelNumber(modelNumber);
        discoveredDeviceModel.setName(deviceName);
        // The MAC address is filled with the serial number, so demo entries carry a value there.
        discoveredDeviceModel.setDeviceMacAddress(serialNumber);
        return discoveredDeviceModel;
    }

    /**
     * Builds four sample devices, all values taken from string resources, shown when a scan finds
     * nothing or the phone is not on Wi-Fi.
     */
    private List<DiscoveredDeviceModel> getDemoDevices() {
        final List<DiscoveredDeviceModel> mockDevices = new ArrayList<>();
        mockDevices.add(createDevice("AP", activity.getResources().getString(R.string.wac510_2643), activity.getResources().getString(R.string.model_rn505), activity.getResources().getString(R.string.serial_a1f39ak9psm),
                activity.getResources().getString(R.string.ip_192_168_0_2)));
        mockDevices.add(createDevice("SWITCH", activity.getResources().getString(R.string.gss123_2567), activity.getResources().getString(R.string.model_wac_510), activity.getResources().getString(R.string.serial_a1f39ak9plk),
                activity.getResources().getString(R.string.ip_192_168_0_3)));
        mockDevices.add(createDevice("ORBI", activity.getResources().getString(R.string.office_orbi), activity.getResources().getString(R.string.model_GSS123), activity.getResources().getString(R.string.serial_a1f39ak9por),
                activity.getResources().getString(R.string.ip_192_168_0_6)));
        mockDevices.add(createDevice("BR", activity.getResources().getString(R.string.br500_ny_main), activity.getResources().getString(R.string.model_br500), activity.getResources().getString(R.string.serial_b2f39ak9pvb),
                activity.getResources().getString(R.string.ip_192_168_0_13)));
        return mockDevices;
    }

    private void startDiscovery() {
        // The first start, or the first after stopDiscovery, builds a new controller with this
        // activity and switchModels; a start while a controller is already live only calls
        // decideDiscoveryProtocol on it.
        if (null == scanManagerControl) {
            scanManagerControl = new ScanManagerControl(activity, null, "",
                    null, null, introApp, null, switchModels);
        } else {
            scanManagerControl.decideDiscoveryProtocol();
        }
        // progressBar is null until the scan page has been bound.
        if (null != progressBar) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void stopDiscovery() {
        NetgearUtils.showLog(logTag, "stop discovery");
        if (null != scanManagerControl) {
            // The controller is told to close its socket and reset scanning before the reference
            // is dropped, so the next start builds a new one.
            scanManagerControl.closeUDPNSDPSocket();
            scanManagerControl.resetAllScannning();
            scanManagerControl = null;
        }
        if (null != progressBar) {
            progressBar.setVisibility(View.GONE);
        } else {
            NetgearUtils.showLog(logTag, " progress dialog is null");
        }
    }

    private void showDiscoveredDevices(List<DiscoveredDeviceModel> discoveredDevicesList) {
        // An empty batch only logs and leaves the scan page as it was, so stopProgress still
        // decides what to show.
        if (discoveredDevicesList.isEmpty()) {
            NetgearUtils.showErrorLog(logTag, " No Devices to show ");
        } else {
            wifiScanningLayout.setVisibility(View.GONE);
            indicatorsLayout.setVisibility(View.GONE);
            deviceListLayout.setVisibility(View.VISIBLE);
            foundDevicesLayout.setVisibility(View.VISIBLE);
            noDeviceFoundText.setVisibility(View.GONE);
            // The batch is kept in discoveredDevices for stopProgress, while the adapter gets only
            // this batch; the found message then counts whatever the adapter holds.
            discoveredDevices.addAll(discoveredDevicesList);
            NetgearUtils.showLog(logTag, " Devices to update on screen : " + discoveredDevicesList.size());
            scanDevicesAdapter.updateScanData(discoveredDevicesList);
            deviceFoundMsgText.setText(String.format(activity.getResources().getString(R.string.devices_found_msg), "" + scanDevicesAdapter.getCount()));
        }
    }

    /**
     * Keeps only non-null entries that have both a MAC address and a model number; for example, [A
     * with both, null, B with no model] yields [A]. A null or empty input yields an empty list.
     */
    public void onScanDataReceived(List<DiscoveredDeviceModel> mDataUDP) {
        NetgearUtils.showLog(logTag, " On Scan Data Received");
        final List<DiscoveredDeviceModel> discoveredDevicesList = new ArrayList<>();
        if (null != mDataUDP) {
            if (!mDataUDP.isEmpty()) {
                NetgearUtils.showLog(logTag, " mUDP Data is not null");
                for (int i = 0; i < mDataUDP.size(); i++) {
                    final DiscoveredDeviceModel discoveredDeviceModel = mDataUDP.get(i);
                    if (null != discoveredDeviceModel) {
                        if (null != discoveredDeviceModel.getDeviceMacAddress() && null != discoveredDeviceModel.getModelNumber()) {
                            NetgearUtils.showLog(logTag, "MAC: " + discoveredDeviceModel.getDeviceMacAddress() + " Model: " + discoveredDeviceModel.getModelNumber());
                            discoveredDevicesList.add(discoveredDeviceModel);
                        } else {
                            NetgearUtils.showLog(logTag, " either mac address is null or model number is null");
                        }
                    }
                }
            }
        } else {
            NetgearUtils.showLog(logTag, " mUDP Data is null");
        }

        // Results reach the screen only while the scan page is current, and they are posted to the
        // UI thread; runOnUiThread runs at once when already on it. Otherwise the batch is dropped
        // and only the indicators are shown again.
        if (null != viewPager && viewPager.getCurrentItem() == 4) {
            activity.runOnUiThread(() -> showDiscoveredDevices(discoveredDevicesList));
        } else {
            indicatorsLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Ends the scan display: the scanning animation and indicators are hidden, and the list shows
     * the accumulated results or, if none arrived, the demo devices with the no-device notice.
     */
    public void stopProgress() {
        NetgearUtils.showLog(logTag, " ############33 Stop Progress ##############3");

        wifiScanningLayout.setVisibility(View.GONE);
        indicatorsLayout.setVisibility(View.GONE);
        if (discoveredDevices.isEmpty()) {
            deviceListLayout.setVisibility(View.VISIBLE);
            noDeviceFoundText.setVisibility(View.VISIBLE);
            scanDevicesAdapter.updateScanData(getDemoDevices());
            foundDevicesLayout.setVisibility(View.GONE);
        } else {
            deviceListLayout.setVisibility(View.VISIBLE);
            noDeviceFoundText.setVisibility(View.GONE);
            foundDevicesLayout.setVisibility(View.VISIBLE);
        }

        if (null != progressBar) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void checkWifiAndScan() {
        // Only the Wi-Fi network's state counts here; another active connection does not start a
        // scan.
        final ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            final NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWifi != null && mWifi.isConnected()) {
                //Start Discovery
                if (null != wifiScanningLayout && null != deviceListLayout) {
                    wifiScanningLayout.setVisibility(View.VISIBLE);
                    deviceListLayout.setVisibility(View.GONE);
                }
                startDiscovery();
            } else {
                // Without Wi-Fi, demo devices are shown, but only once every scan-page view has
                // been bound; a null ConnectivityManager does nothing at all.
                if (null != indicatorsLayout && null != wifiScanningLayout && null != deviceListLayout && null != noDeviceFoundText && null != scanDevicesAdapter && null != foundDevicesLayout) {
                    indicatorsLayout.setVisibility(View.GONE);
                    wifiScanningLayout.setVisibility(View.GONE);
                    deviceListLayout.setVisibility(View.VISIBLE);
                    noDeviceFoundText.setVisibility(View.VISIBLE);
                    scanDevicesAdapter.updateScanData(getDemoDevices());
                    foundDevicesLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Creates the intro pages on demand; each position inflates its own layout, adds it to the
     * container and returns it through the shared currentPageView.
     */
    private class IntroPagerAdapter extends PagerAdapter {

        private final Activity activity;
        private final int count;

        IntroPagerAdapter(Activity activity, int count) {
            this.activity = activity;
            this.count = count;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Positions outside 0 to 4 add nothing and return whatever page was inflated last.
            switch (position) {
                case 0:
                    addWelcomePage(container);
                    break;
                case 1:
                    addNetworkSetupPage(container);
                    break;
                case 2:
                    addRemotePage(container);
                    break;
                case 3:
                    addDiscoveryPage(container);
                    break;
                case 4:
                    addScanNetworkPage(container);
                    break;
                default:
                    //DoNoThing
            }
            return currentPageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
            // Each page's root view must be a RelativeLayout, or this cast throws
            // ClassCastException.
            container.removeView((RelativeLayout) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return count;
        }

        private void addWelcomePage(ViewGroup container) {
            currentPageView = LayoutInflater.from(activity).inflate(R.layout.intro_one_app, container, false);
            TextView bottomAnimationMsgText = currentPageView.findViewById(R.id.mTV_bottom_msg);
            // The bold HTML fragment is substituted into the resource string before HTML parsing,
            // so it renders in bold inside the message.
            final String textToBold = "<b> access points, switches and NAS </b>";
            bottomAnimationMsgText.setText(HtmlCompat.fromHtml(String.format(activity.getResources().getString(R.string.manage_select_business_devices), textToBold), HtmlCompat.FROM_HTML_MODE_LEGACY));
            WebView animationWebView = currentPageView.findViewById(R.id.mWV_show_animation);
            // The WebView stays hidden until its client reports that the page has finished
            // loading, then it is made visible; the other animated pages repeat this pattern.
            animationWebView.setVisibility(View.INVISIBLE);
            loadAnimation(animationWebView, "file:///android_asset/anim_one_app.html");
            container.addView(currentPageView);
            animationWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    view.setVisibility(View.VISIBLE);
                }
            });
        }

        private void addNetworkSetupPage(ViewGroup container) {
            currentPageView = LayoutInflater.from(activity).inflate(R.layout.intro_network_setup, container, false);
            WebView animationWebView = currentPageView.findViewById(R.id.mWV_show_animation);
            animationWebView.setVisibility(View.INVISIBLE);
            loadAnimation(animationWebView, "file:///android_asset/anim_network_setup.html");
            setHtmlText(currentPageView.findViewById(R.id.mTV_bottom_msg), activity.getResources().getString(R.string.one_touch_setup_msg));
            container.addView(currentPageView);
            animationWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    view.setVisibility(View.VISIBLE);
                }
            });
        }

        private void addRemotePage(ViewGroup container) {
            currentPageView = LayoutInflater.from(activity).inflate(R.layout.intro_remote, container, false);
            WebView animationWebView = currentPageView.findViewById(R.id.mWV_show_animation);
            animationWebView.setVisibility(View.INVISIBLE);
            loadAnimation(animationWebView, "file:///android_asset/anim_discovery.html");
            setHtmlText(currentPageView.findViewById(R.id.mTV_bottom_msg), activity.getResources().getString(R.string.with_insight_remotely_msg));
            if (null != container && null != currentPageView) {
                container.addView(currentPageView);
            }
            animationWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    view.setVisibility(View.VISIBLE);
                }
            });
        }

        private void addDiscoveryPage(ViewGroup container) {
            currentPageView = LayoutInflater.from(activity).inflate(R.layout.intro_discovery, container, false);
            WebView animationWebView = currentPageView.findViewById(R.id.mWV_show_animation);
            animationWebView.setVisibility(View.INVISIBLE);
            loadAnimation(animationWebView, "file:///android_asset/anim_remote.html");
            currentPageView.findViewById(R.id.mTV_scan_network).setOnClickListener(this::onScanNetworkClicked);
            setHtmlText(currentPageView.findViewById(R.id.mTV_bottom_msg), activity.getResources().getString(R.string.automatically_scan_your_network));
            if (null != currentPageView)
                container.addView(currentPageView);
            animationWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    view.setVisibility(View.VISIBLE);
                }
            });
        }

        private void addScanNetworkPage(ViewGroup container) {
            currentPageView = LayoutInflater.from(activity).inflate(R.layout.intro_scan_network, container, false);
            bindScanViews(currentPageView);

            // bindScanViews must run first because it assigns createAccountButton and the other
            // scan-page fields used here and by the activity.
            createAccountButton.setOnClickListener(this::onCreateAccountClicked);
            RelativeLayout crossRLView = currentPageView.findViewById(R.id.cross_rl);
            crossRLView.setOnClickListener(this::onCrossClicked);

            RelativeLayout infoView = currentPageView.findViewById(R.id.rlInfo);
            infoView.setOnClickListener(this::onInfoClicked);

            ImageView imageView = currentPageView.findViewById(R.id.gif_wifi);
            // If the GIF asset cannot be read, the error is logged and the image is left without a
            // drawable.
            try {
                GifDrawable gifDrawable = new GifDrawable(activity.getResources().getAssets(), "wifi2.gif");
                imageView.setImageDrawable(gifDrawable);
            } catch (IOException e) {
                NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
            }
            // This matches setupViewPager, which creates index 4 only for users who are not logged
            // in.
            if (!dataManager.isLoggedIn())
                container.addView(currentPageView);
        }

        private void onInfoClicked(@SuppressWarnings("unused") View view) {
            CommonCodeUtils.openHelpDialog(activity, dataManager, modelsVM);
        }

        private void bindScanViews(View currentPage) {
            wifiScanningLayout = currentPage.findViewById(R.id.wifi_scanning_rl);
            wifiScanningLayout.setVisibility(View.GONE);
            deviceListLayout = currentPage.findViewById(R.id.mRLDeviceList);
            deviceListLayout.setVisibility(View.GONE);
            noDeviceFoundText = currentPage.findViewById(R.id.mTvNoDeviceFoundDummy);
            noDeviceFoundText.setVisibility(View.GONE);
            foundDevicesLayout = currentPage.findViewById(R.id.mRL_Found_Devices);
            foundDevicesLayout.setVisibility(View.GONE);
            progressBar = currentPage.findViewById(R.id.mProgressBar);
            CommonCodeUtils.setColorFilter(progressBar.getIndeterminateDrawable(), ContextCompat.getColor(activity, R.color.white));
            deviceFoundMsgText = currentPage.findViewById(R.id.mTvDeviceFoundMsg);
            ListView devicesListView = currentPage.findViewById(R.id.list_devices);
            scanDevicesAdapter = new IntroScanDevicesAdapter(activity);
            devicesListView.setAdapter(scanDevicesAdapter);
            createAccountButton = currentPage.findViewById(R.id.mBtnCreateAccStart);
        }

        /**
         * When the user is logged in and NetgearUtils.isWritable passes, the app opens
         * AddDeviceOptionsScreen and closes the intro. Otherwise the pager jumps to getCount(),
         * one past the last index; ViewPager clamps that to the last page, so with 5 pages it
         * lands on index 4, the scan page, which fires onPageSelected and the Wi-Fi check.
         */
        private void onScanNetworkClicked(@SuppressWarnings("unused") View view) {
            if (dataManager.isLoggedIn() && NetgearUtils.isWritable(activity, true)) {
                activity.startActivity(new Intent(activity, AddDeviceOptionsScreen.class));
                activity.finish();
            } else {
                viewPager.setCurrentItem(getCount());
            }
        }


        /**
         * Create-account and the close cross both stop any running discovery before leaving, so
         * the scan controller is released before the activity finishes.
         */
        private void onCreateAccountClicked(@SuppressWarnings("unused") View view) {
            stopDiscovery();
            finishIntro();
        }

        private void onCrossClicked(@SuppressWarnings("unused") View view) {
            stopDiscovery();
            finishIntro();
        }

        private void setHtmlText(TextView textView, String label) {
            textView.setText(HtmlCompat.fromHtml(label, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }

        @SuppressLint("SetJavaScriptEnabled")
        private void loadAnimation(WebView view, String url) {
            // JavaScript is turned on before loadUrl so the local asset animation page can run its
            // scripts when it loads.
            view.getSettings().setJavaScriptEnabled(true);
            view.setBackgroundResource(R.drawable.app_black_bg);
            view.loadUrl(url);
        }
    }
}
