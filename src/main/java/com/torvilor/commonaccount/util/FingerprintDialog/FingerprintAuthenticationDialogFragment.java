/*
 * Listens for a fingerprint only while the dialog is resumed. onCreateView builds the
 * FingerprintUiHelper around the layout's icon and status views, onResume starts it with a
 * CryptoObject wrapping decryptCipher, and onPause stops it. The helper calls back onAuthenticated
 * or onError, and the cancel button ends the same way; each path closes the dialog before report
 * passes the outcome to the Host. The cipher is read in onResume, so setDecryptCipher has to be
 * called before the dialog is shown.
 */
package com.torvilor.commonaccount.util.FingerprintDialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.torvilor.commonaccount.R;

import javax.crypto.Cipher;

/**
 * Asks for a fingerprint to unlock the stored password with the decrypt cipher set on it, and
 * tells the hosting screen the outcome through its onFingerprintAuthenticated, naming the screen
 * that asked.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment implements FingerprintUiHelper.Callback {

    /** Implemented by the screens that open this dialog. */
    public interface Host {
        /**
         * screen is the value given to the constructor, so the host can tell which of its callers
         * asked.
         */
        void onFingerprintAuthenticated(boolean isAuthenticated, String screen);
    }

    /**
     * Null when the no-argument constructor is used; report then falls back to getActivity().
     */
    private final Activity hostActivity;
    private Cipher decryptCipher;
    private FingerprintUiHelper fingerprintUiHelper;

    public FingerprintAuthenticationDialogFragment() {
        // The system uses a no-argument constructor when it recreates the fragment; this one
        // passes no host and an empty screen name.
        this(null, "");
    }

    public FingerprintAuthenticationDialogFragment(Activity hostActivity, String screen) {
        this.hostActivity = hostActivity;
        Bundle arguments = new Bundle(); // kept when the system recreates the dialog, e.g. on rotation
        arguments.putString("screen", screen);
        setArguments(arguments);
    }

    public Cipher getDecryptCipher() {
        return decryptCipher;
    }

    public void setDecryptCipher(Cipher decryptCipher) {
        this.decryptCipher = decryptCipher;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cam_fingerprint_dialog_container, container, false);
        getDialog().setTitle(R.string.cam_fingerprint_title);
        Button cancel = view.findViewById(R.id.cancel_button);
        // Cancel reports failure, the same as an error.
        cancel.setOnClickListener(v -> {
            dismiss();
            report(false);
        });
        fingerprintUiHelper = new FingerprintUiHelper(getActivity(), FingerprintManagerCompat.from(getActivity()),
                view.findViewById(R.id.fingerprint_icon), view.findViewById(R.id.fingerprint_status), this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume wraps the current cipher in a new CryptoObject, so a cipher set while the
        // dialog was paused is used next time.
        fingerprintUiHelper.startListening(new FingerprintManagerCompat.CryptoObject(decryptCipher));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops listening while the dialog is not in front; the next onResume starts again.
        fingerprintUiHelper.stopListening();
    }

    @Override
    public void onAuthenticated() {
        // Uses dismissAllowingStateLoss because the helper's callback can arrive after the state
        // has been saved, when plain dismiss would throw.
        dismissAllowingStateLoss();
        report(true);
    }

    @Override
    public void onError() {
        dismissAllowingStateLoss();
        report(false);
    }

    private void report(boolean authenticated) {
        // Prefers the activity given to the constructor; a recreated dialog has none and uses its
        // current activity.
        Activity host = hostActivity != null ? hostActivity : getActivity();
        // A host that does not implement Host is told nothing.
        if (host instanceof Host) {
            ((Host) host).onFingerprintAuthenticated(authenticated, getArguments().getString("screen"));
        }
    }
}
