/*
 * Lists the multi-factor verification methods available for a login and passes the chosen method,
 * with an access token from the arguments, to the host activity. On view creation it asks
 * CommonAccountManager to refresh the login factors, or shows an error banner if the network is
 * down. The manager's updated-factors callback then reads the first factor group from
 * PreferenceManager and rebuilds the list adapter. Tapping a row records selectedPosition and
 * marks that row's check icon. The Next button passes mFactors at that position through
 * onMethodSelected to OnTryAnotherMethodListener. The host reports failures back through
 * updateView, which dismisses the progress dialog and makes Next clickable again.
 */
package com.torvilor.commonaccount.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.MFAMethodsListAdaptor;
import com.torvilor.commonaccount.util.Util;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class TryAnotherMethodFragment extends Fragment {
    private OnTryAnotherMethodListener mListener;
    private MFAMethodsListAdaptor mfaMenuAdaptor;
    private MFAMethodsListAdaptor menuAdaptor;
    private ListView accMgmtMenu;
    /**
     * Starts empty so the adapter built in onCreateView has a list before any factors arrive. The
     * update callback replaces it.
     */
    private ArrayList<Item> mFactors;
    private static String TAG = TryAnotherMethodFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the access token and onCreate reads it back.
     */
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private String mAccessToken;
    private ButtonWithCircularProgress actionNext;
    private TextView mErrorBanner;
    private PreferenceManager preferenceManager;
    /**
     * Index of the tapped row in mFactors, or -1 when nothing is selected. Next does nothing while
     * it is -1.
     */
    private int selectedPosition = -1;
    private static final String LIST_FACTORS = "LIST_FACTORS";
    /**
     * Check icon of the currently selected row, kept so it can be hidden when another row is
     * tapped.
     */
    private ImageView selectedItem = null;

    public static TryAnotherMethodFragment newInstance(String accessToken) {
        TryAnotherMethodFragment fragment = new TryAnotherMethodFragment();
        Bundle args = new Bundle();
        args.putString(ACCESS_TOKEN, accessToken);
        fragment.setArguments(args);
        return fragment;
    }

    public TryAnotherMethodFragment() {
        mFactors = new ArrayList<Item>();
        // Required empty public constructor
    }

    /**
     * Must run after mErrorBanner is bound, because both branches write to it. When offline, the
     * banner shows the server-not-responding text. When online, the banner is cleared and the
     * manager is asked to fetch login factors, and the result arrives through the listener
     * registered in onCreateView.
     */
    private void updateFactors() {
        if (getActivity() != null) {
            if (!Util.isNetworkAvailable(getActivity())) {
                mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
            } else {
                mErrorBanner.setText("");
                mErrorBanner.setVisibility(View.GONE);
                CommonAccountManager.getInstance().updateMfaFactorsFromLogin(getActivity(), true);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnTryAnotherMethodListener) {
            mListener = (OnTryAnotherMethodListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnTryAnotherMethodListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mAccessToken stays null when the fragment was built without arguments, and is passed
            // to the listener as it is.
            mAccessToken = getArguments().getString(ACCESS_TOKEN);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cam_fragment_try_another_method, container, false);
        // The adapter starts on the current, possibly empty, mFactors and is replaced once the
        // update callback delivers data.
        mfaMenuAdaptor = new MFAMethodsListAdaptor(getActivity(), mFactors, false);
        accMgmtMenu = (ListView) view.findViewById(R.id.methods_list);
        mErrorBanner = ((TextView) view.findViewById(R.id.error_banner));
        actionNext = (ButtonWithCircularProgress) view.findViewById(R.id.action_next);
        updateFactors();

        accMgmtMenu.setAdapter(mfaMenuAdaptor);
        accMgmtMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                RelativeLayout listItem = (RelativeLayout) view;
                ImageView selectedIcon = (ImageView) listItem.findViewById(R.id.select_item);
                // Only one row shows its check icon at a time, because the previously tapped row's
                // icon is hidden before the new one is shown. Example: tapping index 1 and then
                // index 3 hides index 1's icon, shows index 3's icon and leaves selectedPosition
                // at 3.
                if (selectedItem != null) {
                    selectedItem.setVisibility(View.INVISIBLE);
                }
                selectedItem = selectedIcon;
                selectedIcon.setVisibility(View.VISIBLE);
                if (selectedPosition == -1) {
                    Util.setButtonAlpha(actionNext);
                } else {
                    Util.removeButtonAlpha(actionNext);
                }
            }
        });
        preferenceManager = PreferenceManager.getInstance(getActivity());

        // Registered on the CommonAccountManager singleton so it runs when the refresh started by
        // updateFactors completes.
        CommonAccountManager.getInstance().setOnUpdatedFactorsListener(new CommonAccountManager.OnUpdatedFactorsListener() {
            @Override
            public void onUpdatedFactors() {
                // Next goes back to its alpha style because the list rebuilt below clears any
                // selection.
                Util.setButtonAlpha(actionNext);
                try {
                    if (preferenceManager.getMfaFactorsOfLogin() != null) {
                        // Skips the rebuild when the fragment has no activity or is not visible,
                        // since the list and adapter need a live context.
                        if (getActivity() != null && isVisible()) {
                            if (preferenceManager.getMfaFactorsOfLogin() != null && preferenceManager.getMfaFactorsOfLogin().get(0) != null) {
                                // Only the first group of the stored factors is shown. If that
                                // group is null, the previous mFactors is kept.
                                mFactors = preferenceManager.getMfaFactorsOfLogin().get(0);
                            }
                            accMgmtMenu.setDivider(null);
                            mfaMenuAdaptor = new MFAMethodsListAdaptor(getActivity(), mFactors, false);
                            accMgmtMenu.setAdapter(mfaMenuAdaptor);
                            // The new adapter has fresh rows, so the old selection index and icon
                            // no longer apply and are reset. Next stays inert until a row is
                            // tapped again.
                            selectedPosition = -1;
                            selectedItem = null;
                            actionNext.setClickable(true);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading or rebuilding is logged and the progress dialog is
                    // dismissed.
                    Util.hideProgressDialog();
                    e.printStackTrace();
                }
            }
        });
        actionNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (getActivity() != null) {
                        // The network is checked before the selection, so an offline tap shows the
                        // banner even when a row is selected.
                        if (!Util.isNetworkAvailable(getActivity())) {
                            mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_error_server_not_responding));
                            mErrorBanner.setVisibility(View.VISIBLE);
                            Util.hideErrorBanner(mErrorBanner);
                        } else if (selectedPosition != -1 && mFactors != null && mFactors.get(selectedPosition) != null) {
                            // Next is made unclickable and a progress dialog is shown until
                            // updateView or onResume makes it clickable again.
                            actionNext.setClickable(false);
                            if (getActivity() != null) {
                                Util.showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.cam_loading), false);
                            }
                            // Example: with selectedPosition 2, the third Item of mFactors is sent
                            // to the host together with the access token.
                            onMethodSelected(mAccessToken, mFactors.get(selectedPosition));
                            mErrorBanner.setText(null);
                            mErrorBanner.setVisibility(View.GONE);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Passes the choice on only when a host is attached and the factor is non-null.
     */
    public void onMethodSelected(String accessToken, Item factorType) {
        if (mListener != null && factorType != null) {
            mListener.onTryAnotherMethod(accessToken, factorType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.cam_title_verification_method), true);
            if (((LoginActivity) getActivity()).getSupportActionBar() != null) {
                ((LoginActivity) getActivity()).getSupportActionBar().show();
            }

        }
        // actionNext is null if onResume runs before onCreateView has bound it. Otherwise its
        // progress is stopped and it is made clickable again on returning to this screen.
        if (actionNext != null) {
            actionNext.showProgress(false);
            actionNext.setClickable(true);
        }

    }

    /**
     * Called with an error message after a failed attempt. The progress dialog is always
     * dismissed, while the banner and button are updated only when the fragment still has an
     * activity.
     */
    public void updateView(String error) {
        Util.hideProgressDialog();

        if (getActivity() != null) {
            mErrorBanner.setText(error);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            actionNext.setClickable(true);
        }
    }



    public interface OnTryAnotherMethodListener {
        void onTryAnotherMethod(String accessToken, Item factorType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
