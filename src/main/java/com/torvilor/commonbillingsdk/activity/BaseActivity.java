/*
 * Shared base for the billing screens. Before the context attaches, it pins the font scale to 1.0.
 * On create it picks a theme from the app name reported by the billing manager singleton, saves
 * that theme in preferences, registers the activity with BillingUtils and colours the status bar
 * from the theme's colorPrimaryDark. On destroy it clears the manager's open-via-support flag and
 * unregisters the activity. Subclasses show screens in R.id.fragment_container through
 * openFragment and set a custom action bar title through setActionBarTitle.
 */
package com.torvilor.commonbillingsdk.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.torvilor.commonbillingsdk.storage.BillingPreferenceManager;

/**
 * Base activity of the billing screens, providing shared theme, action bar and fragment helpers.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Each constant's name is the string compared, ignoring case, against the manager's app name
     * context, so renaming a constant changes which app gets which theme.
     */
    private enum APP_NAME {
        Insight,
        Nighthawk,
        Orbi,
        Meural
    }

    /**
     * Both fields are assigned in onCreate, so subclasses can use them only after calling
     * super.onCreate.
     */
    protected NetgearBillingManager netgearBillingManager;
    protected BillingPreferenceManager preferenceManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        // keep the font scale fixed regardless of the system setting
        Configuration overrideConfiguration = new Configuration(newBase.getResources().getConfiguration());
        // applyOverrideConfiguration must run before resources are first used, which is why it
        // comes before super.attachBaseContext and well before onCreate.
        overrideConfiguration.fontScale = 1.0f;
        applyOverrideConfiguration(overrideConfiguration);
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get the instance of Billing SDK manager
        netgearBillingManager = NetgearBillingManager.getInstance();
        preferenceManager = BillingPreferenceManager.getInstance(this);
        int billingTheme;
        // An app name context of "orbi" matches APP_NAME.Orbi because of equalsIgnoreCase, giving
        // BillingThemeOrbi.
        if (netgearBillingManager.getAppNameContext().equalsIgnoreCase(String.valueOf(APP_NAME.Nighthawk))) {
            billingTheme = R.style.BillingThemeNighthawk;
        } else if (netgearBillingManager.getAppNameContext().equalsIgnoreCase(String.valueOf(APP_NAME.Orbi))) {
            billingTheme = R.style.BillingThemeOrbi;
        } else if (netgearBillingManager.getAppNameContext().equalsIgnoreCase(String.valueOf(APP_NAME.Insight))) {
            billingTheme = R.style.BillingThemeInsight;
        } else if (netgearBillingManager.getAppNameContext().equalsIgnoreCase(String.valueOf(APP_NAME.Meural))) {
            billingTheme = R.style.BillingThemeMeural;
        } else {
            // With no known app name, a stored theme of 111 is replaced by the Orbi theme, and any
            // other stored value is reused as the theme resource.
            if (preferenceManager.getCurrentTheme().equals(111)) {
                billingTheme = R.style.BillingThemeOrbi;
            } else {
                billingTheme = preferenceManager.getCurrentTheme();
            }
        }
        // setTheme runs before subclasses call setContentView, so their layouts inflate with this
        // theme. Saving it lets a later screen with an unknown app name reuse the same theme.
        setTheme(billingTheme);
        preferenceManager.setCurrentTheme(billingTheme);
        BillingUtils.addActivityIntoStack(this);
        setupStatusBarStyle(billingTheme);
    }

    private void setupStatusBarStyle(int theme) {
        // Reads colorPrimaryDark from the chosen style as a resource id, then recycles the
        // TypedArray before resolving the colour.
        TypedArray typedArray = obtainStyledAttributes(theme, new int[]{R.attr.colorPrimaryDark});
        int statusBarColor = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        Context context = getApplicationContext();
        int color = ContextCompat.getColor(context, statusBarColor);
        getWindow().setStatusBarColor(color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including recreation after a configuration change.
        NetgearBillingManager.getInstance().setBillingSDKOpenViaSupportSDK(false);
        BillingUtils.removeBillingSDKActivity(this);
    }

    /**
     * Does nothing when the activity is finishing or the fragment is null. The fragment replaces
     * the container's content and is tagged with its simple class name. commitAllowingStateLoss
     * avoids an exception when called after state is saved, but the transaction may then be lost
     * on restore.
     */
    public void openFragment(Fragment fragment, Boolean addToBackStack) {
        if (!isFinishing()) {
            try {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (fragment != null) {
                    transaction.replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
                    if (addToBackStack) {
                        transaction.addToBackStack(null);
                    }
                    transaction.commitAllowingStateLoss();
                    if (getSupportActionBar() != null && !getSupportActionBar().isShowing())
                        getSupportActionBar().show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setActionBarTitle(String title) {
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            // setDisplayOptions with only DISPLAY_SHOW_CUSTOM clears the other options, such as
            // the default title, so only the inflated custom layout shows. The calls below then
            // turn the up button back on.
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mActionBar.setCustomView(R.layout.bil_actionbar_layout);
            TextView actionBarTitle = mActionBar.getCustomView().findViewById(R.id.bil_actionbar_title);
            actionBarTitle.setText(title);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setHomeButtonEnabled(true);
            mActionBar.show();
        }
    }
}
