/*
 * Base activity that the SDK screens extend. onCreate picks a theme: a theme set on
 * Sp_SupportSDKInit wins; otherwise the integrating app's name selects one of three named themes,
 * and anything else keeps the default. The status bar then takes that theme's dark primary color.
 * onCreate also copies four connection strings from the launching intent into fields exposed by
 * getters and setters. It registers the activity with Sp_ActivityStackManager, and onDestroy
 * undoes that unless a configuration change has been seen. Two helpers swap fragments into the
 * container view.
 */
package netgear.support.com.support_sdk.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.utils.Sp_ActivityStackManager;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class Sp_BaseActivity extends AppCompatActivity {

    private boolean configurationChanging;
    private Context hostActivity;
    private String ocApiKey;
    private String ocToken;
    private String xCloudId;
    private String baseUrl;
    /**
     * Both support flags start true and change only through their setters.
     */
    private boolean phoneSupportAvailable = true;
    private boolean chatSupportAvailable = true;

    /**
     * Extras missing from the intent leave the matching fields null; the setters can overwrite
     * them later.
     */
    private void getIntentData(){

        ocApiKey = getIntent().getStringExtra("ocApiKey");
        ocToken = getIntent().getStringExtra("ocToken");
        xCloudId = getIntent().getStringExtra("xCloudId");
        baseUrl = getIntent().getStringExtra("baseUrl");
    }

    private void setupStatusBarStyle(int theme){

        // Reads colorPrimaryDark from the given theme style; the TypedArray is recycled right
        // after this single lookup.
        TypedArray a = this.obtainStyledAttributes(theme,new int[] {R.attr.colorPrimaryDark});
        // If the theme lacks the attribute the id falls back to 0, and resolving id 0 with
        // ContextCompat.getColor throws Resources.NotFoundException.
        int primaryColorDarkId = a.getResourceId(0, 0);
        a.recycle();
        int sdkStatusBarColor = ContextCompat.getColor(getApplicationContext(), primaryColorDarkId);

        getWindow().setStatusBarColor(sdkStatusBarColor);
    }

    /**Add the fragments to support activity
     * @param fragment to be added
     * @param tag of fragment
     * @param addToBackStack whether the transaction should be added to the back stack */
    public void attachFragment(Fragment fragment, String tag, Boolean addToBackStack) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The container is made visible before the transaction, because screens such as the
        // guided-assistance activity set it to GONE on back.
        findViewById(R.id.container).setVisibility(View.VISIBLE);
        // replace removes whatever fragment the container holds; the tag lets the new fragment be
        // found later with findFragmentByTag.
        fragmentTransaction.replace(R.id.container, fragment, tag);

        if (addToBackStack) {
            // The same tag also names the back-stack entry, so popping by name can target this
            // transaction.
            fragmentTransaction.addToBackStack(tag);
        }

        // commitAllowingStateLoss lets the commit run even after state has been saved, but the
        // change can be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Once set, this flag keeps onDestroy from removing this activity from the stack manager,
        // unless the activity is finishing.
        configurationChanging = true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;

        // Default theme, used when no SDK instance exists or no rule below matches.
        int sdkThemeToBeSet = R.style.Sp_SupportSDKThemeUp;

        if (Sp_SupportSDKInit.getInstance() != null) {
            if (Sp_SupportSDKInit.getInstance().getSdkThemeToBeUsed() != null){
                // A theme set on the SDK instance overrides the app-name lookup; its value is cast
                // to an int resource id.
                sdkThemeToBeSet = (int) Sp_SupportSDKInit.getInstance().getSdkThemeToBeUsed();
            }
            else {
                String SupportAppName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
                if (SupportAppName != null) {
                    // Matching ignores case, and any name other than the three checked here keeps
                    // the default theme.
                    if (SupportAppName.equalsIgnoreCase("Orbi")) {
                        sdkThemeToBeSet = R.style.Sp_SupportSDKThemeOrbi;
                    }
                    else if (SupportAppName.equalsIgnoreCase("Insight")) {
                        sdkThemeToBeSet = R.style.Sp_SupportSDKThemeInsight;
                    }
                    else if (SupportAppName.equalsIgnoreCase("Meural")) {
                        sdkThemeToBeSet = R.style.Sp_SupportSDKThemeMeural;
                    }
                }
            }
        }
        // The theme is set after super.onCreate but before any subclass calls setContentView, so
        // the views they inflate use it.
        setTheme(sdkThemeToBeSet);
        setupStatusBarStyle(sdkThemeToBeSet);
        getIntentData();
        // Each created instance is added to the shared stack manager; onDestroy decides whether it
        // is removed.
        Sp_ActivityStackManager.getInstance().addIntoStack(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The shared Sp_Utility progress dialog is hidden only when destruction is not due to
        // finishing, such as a recreation.
        if (!isFinishing()) {
            Sp_Utility.hideProgressDialog();
        }

        // Activities destroyed while the flag is set stay registered in Sp_ActivityStackManager,
        // unless they are finishing: those are not coming back.
        if (!configurationChanging || isFinishing()) {
            Sp_ActivityStackManager.getInstance().removeActivity(this);
        }

    }

    /**This function facilitates the working of fragment replace mechanism which can either add the fragment to backstack or
     * replace the currently visible fragment based on the second argument
     * @param frgToLoad The fragment to be loaded into container
     * @param addToBackStack whether the fragment should be added to backstack or not*/
    public void replaceFragment(Fragment frgToLoad, Boolean addToBackStack){

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();

        // A null fragment makes this a no-op.
        if (frgToLoad != null) {

            if (addToBackStack){
                // The fragment's class name is used as the back-stack entry name.
                trans.replace(R.id.container, frgToLoad)
                        .addToBackStack(frgToLoad.getClass().getName())
                        .commitAllowingStateLoss();
            } else {
                List<Fragment> fList = manager.getFragments();
                fList.remove(frgToLoad);
                // With no back-stack entry, pressing back cannot bring back the fragment this one
                // replaces.
                trans.replace(R.id.container, frgToLoad)
                        .commitAllowingStateLoss();
            }
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getOcApiKey() {
        return ocApiKey;
    }

    public String getOcToken() {
        return ocToken;
    }

    public String getxCloudId() {
        return xCloudId;
    }

    public boolean isChatSupportAvailable() {
        return chatSupportAvailable;
    }

    public boolean isPhoneSupportAvailable() {
        return phoneSupportAvailable;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }



    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setChatSupportAvailable(boolean chatSupportAvailable) {
        this.chatSupportAvailable = chatSupportAvailable;
    }

    public void setOcApiKey(String ocApiKey) {
        this.ocApiKey = ocApiKey;
    }

    public void setOcToken(String ocToken) {
        this.ocToken = ocToken;
    }

    public void setPhoneSupportAvailable(boolean phoneSupportAvailable) {
        this.phoneSupportAvailable = phoneSupportAvailable;
    }

    public void setxCloudId(String xCloudId) {
        this.xCloudId = xCloudId;
    }
}
