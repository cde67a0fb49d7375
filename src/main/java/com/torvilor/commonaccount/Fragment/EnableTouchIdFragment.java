/*
 * Shows a screen that offers fingerprint login and reports the user's choice to the host activity.
 * The host must implement OnTouchIdnEnabledListener, or onAttach throws. The "maybe later" button
 * stores false for fingerprint login and notifies the host. The enable button first needs a stored
 * key password and a decrypt cipher from FingerprintModule, then hands that cipher to the
 * authentication dialog and shows it. The helpers are built in initView, which runs from
 * onCreateView, so the click handlers depend on the view having been created first.
 */
package com.torvilor.commonaccount.Fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintAuthenticationDialogFragment;
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintModule;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * <p>Lets the user enable touch id for login.</p>
 */
public class EnableTouchIdFragment extends Fragment {
    /**
     * The tag under which the authentication dialog is added to the fragment manager.
     */
    private static final String DIALOG_FRAGMENT_TAG = "FingerPrintFragment1";
    protected PreferenceManager preferenceManager;
    private FingerprintModule fingerprintModule;
    private FingerprintAuthenticationDialogFragment mFragment;
    private OnTouchIdnEnabledListener mListener;
    private ImageView img_nav_bar_step_2;

    /**
     * <p>Initializes the required views and the fingerprint helpers.</p>
     */
    private void initView(View view) {
        img_nav_bar_step_2 = (ImageView) view.findViewById(R.id.img_nav_bar_step_2);
        preferenceManager = PreferenceManager.getInstance(getActivity());
        fingerprintModule = new FingerprintModule(getActivity());

        // The dialog is built once for each view creation and is reused on every tap of the enable
        // button.
        mFragment = new FingerprintAuthenticationDialogFragment(getActivity(), "EnableTouchIdFragment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that does not implement the listener fails with a
        // RuntimeException.
        if (context instanceof OnTouchIdnEnabledListener) {
            mListener = (OnTouchIdnEnabledListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cam_enable_touch_id_fragment, container, false);
        initView(view);

        Button mBtnLater = view.findViewById(R.id.action_may_be_later);
        mBtnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference is written before the host is notified, so the host already sees
                // the stored false.
                preferenceManager.setAllowFingerprint(false);
                onTouchIdEnabled(false);
            }
        });

        Button mbtnTouchId = view.findViewById(R.id.action_enable_touch_id);
        mbtnTouchId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless the stored key password differs from the empty string. A
                // null password also passes, because Objects.equals(null, "") is false.
                if (!Objects.equals(fingerprintModule.getKeyPassword(), "")) {
                    // If the cipher cannot be initialized, the dialog is not shown and the tap has
                    // no visible effect.
                    if (fingerprintModule.initDecryptCipher()) {
                        mFragment.setDecryptCipher(fingerprintModule.getDecryptCipher());
                        // The isAdded check stops repeated taps from adding the same dialog twice.
                        // commitAllowingStateLoss lets the transaction run even after the activity
                        // has saved its state.
                        if (getActivity() != null && mFragment != null && !mFragment.isAdded()) {
                            getActivity().getFragmentManager().beginTransaction().add(mFragment, DIALOG_FRAGMENT_TAG).commitAllowingStateLoss();
                        }
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener stops onTouchIdEnabled from calling an activity that is no longer
        // attached.
        mListener = null;
    }

    public static EnableTouchIdFragment newInstance() {
        EnableTouchIdFragment fragment = new EnableTouchIdFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnTouchIdnEnabledListener {
        void onTouchIdEnabled(Boolean isOk);
    }


    /**
     * @param isOKClicked :MayBe Later button click.
     */
    public void onTouchIdEnabled(Boolean isOKClicked) {
        // The host is called only while attached and while its activity is not finishing, and only
        // for false. For example, "maybe later" calls onTouchIdEnabled(false), which reaches
        // mListener.onTouchIdEnabled(false), while a true value is dropped here.
        if (mListener != null
                && getActivity() != null
                && !getActivity().isFinishing()) {
            if (!isOKClicked) {
                mListener.onTouchIdEnabled(isOKClicked);
            }
        }
    }
}
