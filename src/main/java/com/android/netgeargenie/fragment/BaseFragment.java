/*
 * Base fragment that forwards shared UI and network helpers to the hosting activity when that
 * activity is a BaseActivity. onAttach stores the host, and each helper checks it for null, doing
 * nothing or returning false or 0 when there is no such host. On releases whose version string
 * contains "5.0", onCreate removes the "SC" security provider and onDestroyView adds a
 * spongycastle BouncyCastleProvider back, so the two calls pair up over the view's lifetime.
 * doLogout signs out of the common account and closes the activity's task.
 */
package com.android.netgeargenie.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.torvilor.commonaccount.CommonAccountManager;

import java.security.Security;

import org.jetbrains.annotations.NotNull;
import org.spongycastle.jce.provider.BouncyCastleProvider;

public class BaseFragment extends Fragment {
    /**
     * Stays null when the host is not a BaseActivity, which turns every forwarding helper below
     * into a no-op.
     */
    private BaseActivity baseActivity;

    /**
     * Keeps a reference to the hosting activity when it is a {@link BaseActivity}
     *
     * @param context current context
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
    }

    /**
     * Removes the SC security provider when the Android release version contains "5.0"
     *
     * @param savedInstanceState bundle containing data
     * @see Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This is a substring test, so a release string of "5.0.2" matches while "5.1" does not.
        // The provider is removed before super.onCreate runs.
        if (Build.VERSION.RELEASE.contains("5.0")) {
            Security.removeProvider("SC");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Adds the bouncy castle provider back when the Android release version contains "5.0"
     */
    @Override
    public void onDestroyView() {
        if (Build.VERSION.RELEASE.contains("5.0")) {
            Security.addProvider(new BouncyCastleProvider());
        }
        super.onDestroyView();
    }

    /**
     * This method will return true if internet is available, else false
     *
     * @return true if internet is available, else false
     */
    public boolean isOnline() {
        // Returns false both when the device is offline and when there is no BaseActivity host.
        return baseActivity != null && baseActivity.isOnline();
    }

    protected void showNoInternetPopup() {
        if (baseActivity != null) {
            baseActivity.showNoInternetPopup();
        }
    }

    public void callAPI(ApiJsonObjectRequestBuilder apiCallObject, WebAPIStatusListener mWebServiceAbstract) {
        if (baseActivity != null) {
            baseActivity.callAPI(apiCallObject, mWebServiceAbstract);
        }
    }

    public int findLength(EditText edt) {
        if (baseActivity != null) {
            // Without a BaseActivity host, 0 is returned whatever the EditText holds.
            return baseActivity.findLength(edt);
        }
        return 0;
    }

    public void showCustomDialog(CustomDialogBuilder customDialogBuilder) {
        if (baseActivity != null) {
            baseActivity.showCustomDialog(customDialogBuilder);
        }
    }

    /**
     * Builds a dialog with only a message, one button and the cross button, with the title hidden
     * and no click listener. It goes through showCustomDialog, so nothing appears without a
     * BaseActivity host.
     */
    public void showMessageOneButtonNoClickListener(String message, String strBtn) {
        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder().
                title("").
                boolIsNeedToShowTitle(false).
                strMsg(message).
                boolIsNeedToMessage(true).
                btnMsg(strBtn).
                boolIsNeedToShowOKBtn(true).
                choiceDialogClickListener(null).
                boolIsNeedToShowCrossButton(true).
                build();
        showCustomDialog(customDialogBuilder);
    }

    public void showPopupForSessionInvalidAndNoInternetAccess(Integer error) {
        if (baseActivity != null) {
            baseActivity.showPopupForSessionInvalidAndNoInternetAccess(error);
        }
    }

    public void showHideProgressDialog(String args, Integer msgType) {
        if (baseActivity != null) {
            baseActivity.showHideProgressDialog(args, msgType);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public void hideKeyboard(View view) {
        if (baseActivity != null) {
            baseActivity.hideKeyboard(view);
        }
    }

    protected void doLogout() {
        // Logout runs even when the fragment has no activity. Only the finishing step depends on
        // the activity being present.
        CommonAccountManager.getInstance().logout();
        if (getActivity() != null)
            if (!getActivity().isFinishing())
                getActivity().finishAffinity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public boolean onBackPressed() {
        // nothing to do here
        return false;
    }

}
