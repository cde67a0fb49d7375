/*
 * Base screen for the account flows. onCreate fetches the shared CommonAccountManager and
 * PreferenceManager singletons, reads the create-account flag from the intent, picks a theme from
 * the manager's app context id and stores it back on the manager. It then registers the activity
 * in Util's stack, turns off autofill and tints the status bar from that theme. Subclasses call
 * the openFragment, replaceFragment and action-bar title helpers, and the title helpers read
 * cam.getTheme(), so they rely on onCreate having run first. Fragment swaps requested while the
 * app is in the background are remembered in mFragmentOld and mReturningWithResult and replayed
 * from onPostResume.
 */
package com.torvilor.commonaccount.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.OldCommonAccountManager;
import com.torvilor.commonaccount.Optimizely.OptimizelyManager;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.CamUtilsKt;
import com.torvilor.commonaccount.util.LanguageHelper;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.logging.NtgrLog;
import com.optimizely.ab.android.sdk.OptimizelyClient;

import java.security.Security;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class BaseActivity extends AppCompatActivity {
    protected CommonAccountManager cam;
    protected PreferenceManager preferenceManager;
    protected OptimizelyClient mOptimizelyClient;
    /**
     * Compared case-insensitively against cam.getAppContextId() through String.valueOf, so the
     * context id must equal a constant's spelling, ignoring case, to select its theme and header
     * color.
     */
    protected enum APP_NAME {
        Insight,
        Nighthawk,
        Orbi,
        Meural
    }
    /**
     * Set by openFragment(Fragment) when a swap cannot run now; onPostResume clears it after
     * retrying mFragmentOld.
     */
    private boolean mReturningWithResult = false;
    /**
     * Last fragment passed to openFragment(Fragment), kept even after it is shown; onPostResume
     * reopens it only while mReturningWithResult is set.
     */
    private Fragment mFragmentOld = null;
    /**
     * Filled from the intent by getIntentData; when true, onCreate plays the maintenance-page
     * enter animation.
     */
    private boolean isFromCreateAccount=false;
    private String TAG = BaseActivity.class.getSimpleName();


    /**
     * From API 26 up, when the system autofill service is enabled, marks the decor view and all
     * its descendants as not important for autofill, so no field in the window is offered
     * autofill. Any exception here, including a null manager, is printed and swallowed so onCreate
     * carries on.
     */
    private void disableAutofill() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AutofillManager afm = getSystemService(AutofillManager.class);
                if (afm.isEnabled())
                    getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shrinks the text in 1sp steps as the string grows: over 50 chars gives 13sp, 46 to 50 gives
     * 14sp, and so on up to 18sp for 30 or fewer. For example, a 42-char title falls in the
     * over-40 branch and gets 15sp. Null or empty text leaves the current size unchanged.
     */
    private void setTextSize(TextView textView, String txt) {

        if(txt!=null && !txt.isEmpty()) {
            int length = txt.length();
            if (length > 50) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
            } else if (length > 45) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
            } else if (length > 40) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
            } else if (length > 35) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
            } else if (length > 30) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            }
        }
    }

    /**
     * Resolves colorPrimaryDark from the style stored on cam, then loads that color resource and
     * paints the status bar with it. The TypedArray is recycled as soon as the resource id is
     * read, since only the id is needed. This must run after onCreate has stored the theme on cam.
     */
    private void setupStatusBarStyle() {

        TypedArray a = obtainStyledAttributes(cam.getTheme(), new int[]{R.attr.colorPrimaryDark});
        int attributeResourceId = a.getResourceId(0, 0);
        a.recycle();
        int color = ContextCompat.getColor(getApplicationContext(), attributeResourceId);

        getWindow().setStatusBarColor(color);
    }

    /**
     * Shows or hides the Up arrow; assumes a support action bar is present.
     */
    public void enableDisableActionBar(boolean enable){
        getSupportActionBar().setDisplayHomeAsUpEnabled(enable);
    }


    /**
     * Reads the isFromCreateAccount boolean extra, defaulting to false when it is absent. onCreate
     * calls it before choosing the enter animation, and subclasses may override it since it is
     * public.
     */
    public void getIntentData() {
        isFromCreateAccount = getIntent().getBooleanExtra("isFromCreateAccount",false);

    }
    /**
     * Returns true only when Google Play services reports SUCCESS for this context. Any other
     * status, such as a missing or outdated install, and any exception, yields false.
     */
    protected boolean isGooglePlayServicesAvailable() {
        try {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int result = googleAPI.isGooglePlayServicesAvailable(this);
            return result == ConnectionResult.SUCCESS;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Delegates wholly to CamUtilsKt.isBiometricAvailable, without the stored user preference that
     * isTouchIdEnabled also checks.
     */
    protected boolean isFingerPrintAvailable() {
        return CamUtilsKt.isBiometricAvailable(this);
    }

    /**
     * Biometric login counts as enabled only when the device supports it and the stored
     * allow-fingerprint preference is on; both inputs are logged for tracing.
     */
    protected boolean isTouchIdEnabled() {

        boolean isBiometricAvailable = CamUtilsKt.isBiometricAvailable(this);
        boolean allowFingerprint = preferenceManager.getAllowFingerprint();

        NtgrLog.log(TAG, "isTouchIdEnabled: isBiometricAvailable = " + isBiometricAvailable
                + " allowFingerprint = " + allowFingerprint);

        return isBiometricAvailable && allowFingerprint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On any device whose release string contains 5.0, such as 5.0.2, the provider registered
        // as SC is removed before the rest of setup. onDestroy adds a new BouncyCastleProvider
        // back under the same condition.
        if (Build.VERSION.RELEASE.contains("5.0")) {
            Security.removeProvider("SC");
        }

        super.onCreate(savedInstanceState);

        // cam must be set here because the theme switch and setupStatusBarStyle below both read
        // it.
        cam = CommonAccountManager.getInstance();
        preferenceManager = PreferenceManager.getInstance(this);

        getIntentData();

        // The enter animation is applied right after super.onCreate; 0 means no exit animation for
        // the previous screen.
        if(isFromCreateAccount)
            overridePendingTransition(R.anim.cam_maintenance_page_animation, 0);

        // The app context id picks the theme both for this activity and for cam, where the title
        // helpers and setupStatusBarStyle read it back. An id matching no APP_NAME constant gets
        // the same style as the first branch. setTheme runs here, before subclasses set their
        // content view, which it must do to take effect.
        if (cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Insight))) {
            setTheme(R.style.CamTheme_insight);
            CommonAccountManager.getInstance().setTheme(R.style.CamTheme_insight);
        } else if (cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Orbi))) {
            setTheme(R.style.CamTheme_orbi);
            CommonAccountManager.getInstance().setTheme(R.style.CamTheme_orbi);
        } else if (cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Nighthawk))) {
            setTheme(R.style.CamTheme_up);
            CommonAccountManager.getInstance().setTheme(R.style.CamTheme_up);
        } else if (cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Meural))) {
            setTheme(R.style.CamTheme_meural);
            CommonAccountManager.getInstance().setTheme(R.style.CamTheme_meural);
        } else {
            setTheme(R.style.CamTheme_insight);
            CommonAccountManager.getInstance().setTheme(R.style.CamTheme_insight);
        }

        // Registers this activity in Util's activity stack; onDestroy removes it again, so each
        // create is paired with a removal.
        Util.addActivityIntoStack(this);
        disableAutofill();
        // Subclasses read the experiment client from this field.
        mOptimizelyClient = OptimizelyManager.getmOptimizelyClient();

        // Runs last because it reads colorPrimaryDark from the style that was stored on cam above.
        setupStatusBarStyle();

    }

    @Override
    protected void onDestroy() {
        if (Build.VERSION.RELEASE.contains("5.0")) {
            Security.addProvider(new BouncyCastleProvider());
        }

        super.onDestroy();

        // Undoes the registration made in onCreate, after the framework teardown.
        Util.removeThisActivity(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Replays a fragment swap that openFragment(Fragment) deferred because the app was in the
        // background or the activity was finishing. The flag is cleared whether or not a fragment
        // was stored. If the app still counts as backgrounded, openFragment sets the flag again
        // and the retry waits for the next resume.
        if (mReturningWithResult) {
            if (mFragmentOld != null) {
                openFragment(mFragmentOld);
            }
            mReturningWithResult = false;
        }
    }

    /**
     * Replaces whatever is in fragment_container with the given fragment, tagged with its simple
     * class name, and optionally pushes an untagged back-stack entry. commitAllowingStateLoss lets
     * this run after state is saved, at the cost of the change possibly being lost on restore. A
     * null fragment or a finishing activity is ignored, and the action bar is shown again if it
     * was hidden.
     */
    public void openFragment(Fragment fragment, Boolean addToStack) {
        if (!BaseActivity.this.isFinishing()) {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (fragment != null) {
                    fragmentTransaction.replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
                    if (addToStack) {
                        fragmentTransaction.addToBackStack(null);
                    }
                    fragmentTransaction.commitAllowingStateLoss();

                    if(getSupportActionBar()!=null && !getSupportActionBar().isShowing())
                        getSupportActionBar().show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void removeFragment(Fragment fragment) {
        if (!BaseActivity.this.isFinishing()) {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                for(int i=0; i<fragmentManager.getBackStackEntryCount(); i++)
                {
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like openFragment(Fragment, Boolean) but targets a caller-chosen container and skips
     * the isFinishing check. The fragment's class name is also logged through Util.showLog.
     */
    public void replaceFragment(Fragment fragment, Boolean addToStack, int containerId) {

        try {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (fragment != null) {
                fragmentTransaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
                Util.showLog("openPrivacyPolicy--->>", fragment.getClass().getSimpleName());
                if(addToStack) {
                    fragmentTransaction.addToBackStack(null);
                }
                fragmentTransaction.commitAllowingStateLoss();
                if(getSupportActionBar()!=null && !getSupportActionBar().isShowing())
                {
                    getSupportActionBar().show();


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Switches the action bar to the custom title layout and sets its text. With isBackVisible,
     * the back icon comes from the cam_back_button_icon attribute of cam's stored style. It is
     * tinted with cam_app_type_color from this activity's theme using SRC_ATOP, so the tint
     * replaces the icon's colors but keeps its shape. When isBackVisible is false, the Up arrow is
     * left as it was, not hidden.
     */
    public  void setActionBarTitle(String title, Boolean isBackVisible) {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.cam_actionbar_layout);
            TextView text_view = actionBar.getCustomView().findViewById(R.id.cam_actionbar_title);
            text_view.setText(title);
            if (isBackVisible) {
                TypedArray a = getTheme().obtainStyledAttributes(cam.getTheme(), new int[]{R.attr.cam_back_button_icon});
                int attributeResourceId = a.getResourceId(0, 0);
                a.recycle();
                Drawable d = getResources().getDrawable(attributeResourceId);
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = getTheme();
                theme.resolveAttribute(R.attr.cam_app_type_color, typedValue, true);
                // With resolveRefs true, references are followed first, so data holds the final
                // color int when the attribute points at a color.
                int color = typedValue.data;
                d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(d);
            }
        }
    }

    /**
     * Like setActionBarTitle, but uses the icon layout, switches its image view between VISIBLE
     * and GONE, and applies the back icon untinted.
     */
    public  void setActionBarTitleWithIcon(String title, Boolean isBackVisible, Boolean isIconVisible) {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.cam_actionbar_icon_layout);

            if (isIconVisible) {
                actionBar.getCustomView().findViewById(R.id.cam_actionbar_iv).setVisibility(View.VISIBLE);
            } else {
                actionBar.getCustomView().findViewById(R.id.cam_actionbar_iv).setVisibility(View.GONE);
            }

            TextView text_view = actionBar.getCustomView().findViewById(R.id.cam_actionbar_title);
            text_view.setText(title);
            if (isBackVisible) {
                TypedArray a = getTheme().obtainStyledAttributes(cam.getTheme(), new int[]{R.attr.cam_back_button_icon});
                int attributeResourceId = a.getResourceId(0, 0);
                a.recycle();
                Drawable d = getResources().getDrawable(attributeResourceId);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(d);
            }

        }
    }

    /**
     * Header variant that also paints the bar background with a per-app color, chosen by the same
     * context id comparison as onCreate; an unmatched id keeps the current background. The color
     * resources are read as strings and parsed with Color.parseColor, which is what the
     * ResourceType lint suppression covers.
     */
    @SuppressLint("ResourceType")
    public  void setHeaderBarTitle(String title, Boolean isBackVisible) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.cam_actionbar_header_layout);
            View customNav = actionBar.getCustomView();
            if (cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Nighthawk)))
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.color.cam_up_primary_color))));
            else if (cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Insight)))
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.color.cam_insight_primary_color))));
            else if (cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Orbi)))
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.color.cam_orbi_primary_color))));
            else if (cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Meural)))
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.color.cam_meural_landing_header_bar))));

            TextView textView = customNav.findViewById(R.id.cam_actionbar_title);

            textView.setText(title);

            if (isBackVisible) {
                TypedArray a = getTheme().obtainStyledAttributes(cam.getTheme(), new int[]{R.attr.cam_back_button_icon});
                int attributeResourceId = a.getResourceId(0, 0);
                a.recycle();
                Drawable d = getResources().getDrawable(attributeResourceId);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(d);
            }
        }
    }

    /**
     * Main navigation path. It always stores the fragment in mFragmentOld, then defers the swap by
     * setting mReturningWithResult when OldCommonAccountManager reports the app in the background
     * or the activity is finishing. Otherwise it replaces fragment_container, using the full class
     * name as both the tag and the back-stack entry name. Calling it twice with the same fragment
     * class pushes two entries with the same name.
     */
    protected void openFragment(Fragment fragment) {
        mFragmentOld = fragment;
        if (!BaseActivity.this.isFinishing()) {
            CommonAccountManager.getInstance();
            if (OldCommonAccountManager.isAppInBackground) {
                // retried from onPostResume
                mReturningWithResult = true;
            } else {
                String backStateName = fragment.getClass().getName();
                removeFragment(fragment);
                try {
                    FragmentManager manager = getSupportFragmentManager();

                    try {
                        FragmentTransaction ft = manager.beginTransaction();

                        ft.replace(R.id.fragment_container, fragment, backStateName);
                        ft.addToBackStack(backStateName);
                        ft.commitAllowingStateLoss();

                        if(getSupportActionBar()!=null && !getSupportActionBar().isShowing())
                            getSupportActionBar().show();
                    } catch (IllegalStateException ex) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A finishing activity also defers the swap; it is replayed only if onPostResume runs
            // again.
            mReturningWithResult = true;
        }
    }

    /**
     * Wraps the incoming context with LanguageHelper.onAttach before the activity uses it, so
     * resources load through the context that helper returns.
     */
    @Override
    protected void attachBaseContext(android.content.Context newBase) {
        super.attachBaseContext(LanguageHelper.onAttach(newBase));
    }
}
