/*
 * Lets the user rename a multi-factor authentication factor whose Item arrives as a parcelable
 * argument. initViews fills the text box from the Item, masking SMS numbers, and wires a text
 * watcher, a clear icon and a save button. Save passes the Item and the trimmed new name to the
 * host through OnDeviceItemClickListener.updateNickName, and the host reports back through
 * setError, setErrorLable and hideErrorBanner.
 */
package com.torvilor.commonaccount.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.OnDeviceItemClickListener;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Util;

import org.apache.commons.lang3.StringEscapeUtils;
import org.jetbrains.annotations.NotNull;

public class EditNickNameFragment extends Fragment {
    private static final String FACTOR = "factor";
    /**
     * Root view kept so initViews can find child views; initViews must run after it is inflated.
     */
    private View view;
    private EditText etNickName;
    private Item userData;
    private OnDeviceItemClickListener mDeviceItemClick;
    private TextView mErrorBanner;
    /**
     * Activity captured in initViews and used later by the clear icon's click handler to hide the
     * keyboard.
     */
    private Activity mActivity;
    private RelativeLayout relativeLayout;
    private TextView errorLable;


    public static EditNickNameFragment newInstance(Item factor) {
        EditNickNameFragment editNickNameFragment = new EditNickNameFragment();
        Bundle args = new Bundle();
        args.putParcelable(FACTOR, factor);
        editNickNameFragment.setArguments(args);
        return editNickNameFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; attaching to any other context throws.
        if (context instanceof OnDeviceItemClickListener) {
            mDeviceItemClick = (OnDeviceItemClickListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnDeviceItemClickListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userData = getArguments().getParcelable(FACTOR);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cam_edit_nickname_screen, container, false);
        initViews();
        relativeLayout = view.findViewById(R.id.mEditNicknameLayout);
        // Touches on the background layout close the soft keyboard. Returning true consumes the
        // touch, so the layout's other touch handling does not run.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(getActivity()!=null && getActivity().getCurrentFocus() != null)
                    Util.hideSoftKeyboard(getActivity(),getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.RESULT_UNCHANGED_SHOWN);
                return true;
            }
        });
        return view;
    }

    private void initViews() {
        mActivity = getActivity();
        etNickName = view.findViewById(R.id.et_nick_name);
        mErrorBanner = view.findViewById(R.id.error_banner);
        errorLable = view.findViewById(R.id.errorLable);
        final ImageView cross = view.findViewById(R.id.cross);
        // The clear icon starts hidden and is shown only by the text watcher once the text is
        // non-blank.
        cross.setVisibility(View.GONE);
        final ButtonWithCircularProgress save = view.findViewById(R.id.action_next);
        Util.setButtonAlpha(save);
        if (etNickName != null) {
            etNickName.setFilters(new InputFilter[]{Util.EMOJI_FILTER_EDIT_PROFILE});
            etNickName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any edit hides the inline error label, so a validation message stays only
                    // until the user changes the text.
                    hideErrorLable();
                    // Text that starts with a space is wiped, e.g. typing " a" clears the box. The
                    // setText call runs this watcher again with empty text, which then hides the
                    // cross and dims Save.
                    if (etNickName != null && etNickName.getText().toString().startsWith(" ")) {
                        etNickName.setText("");
                    } else {
                        if (s.toString().trim().length() > 0) {
                            cross.setVisibility(View.VISIBLE);
                        } else {
                            cross.setVisibility(View.GONE);
                        }
                        // Save loses its dimmed alpha for any non-empty text. Leading spaces are
                        // already removed, so non-empty text here always has a visible first
                        // character.
                        if (!s.toString().isEmpty())
                            Util.removeButtonAlpha(save);
                        else
                            Util.setButtonAlpha(save);
                    }
                }
            });
            Util.showLog(EditNickNameFragment.class.getSimpleName(), "userData: "+new Gson().toJson(userData));
            // SMS factors show the number through Util.getMobileNumberHide. Other factors pass
            // through Util.getFactorNickName and then unescapeJava, so escape sequences such as a
            // backslash-u code become the actual characters.
            if (userData!=null && userData.getFactorNickName() != null && userData.getFactorType()!= null) {
                    if (userData.getFactorType().equalsIgnoreCase("SMS"))
                        etNickName.setText(Util.getMobileNumberHide(userData.getFactorNickName()));
                    else
                        etNickName.setText(StringEscapeUtils.unescapeJava(Util.getFactorNickName(userData.getFactorNickName())));
                // This setText fires the watcher above, so the cross and the save alpha already
                // match the prefilled name.
                etNickName.requestFocus();
            }

        }
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.setButtonAlpha(save);
                // Clearing the text fires the watcher, which hides the cross and keeps Save
                // dimmed; the keyboard is then closed if a view has focus.
                etNickName.setText("");
                try {
                    if(mActivity.getCurrentFocus() != null)
                        Util.hideSoftKeyboard(mActivity,mActivity.getCurrentFocus().getWindowToken(),
                                InputMethodManager.RESULT_UNCHANGED_SHOWN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs after the prefill, so Save ends in the state setButtonAlpha leaves it in even when
        // a name was filled in.
        Util.setButtonAlpha(save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Sends the trimmed text with the original Item; whether an empty or unchanged
                    // name is accepted is left to the host.
                    if (mDeviceItemClick!=null)
                        mDeviceItemClick.updateNickName(userData, etNickName.getText().toString().trim());
            }
        });
}
    /**
     * Shows the banner and leaves it visible until the host calls hideErrorBanner.
     */
    public void setError(String message) {
        mErrorBanner.setVisibility(View.VISIBLE);
        mErrorBanner.setText(message);
    }

    public void setErrorLable(String message) {
        errorLable.setVisibility(View.VISIBLE);
        errorLable.setText(message);
    }

    private void hideErrorLable(){
        // INVISIBLE, not GONE, so the label keeps its space and the layout does not shift as
        // errors come and go.
        errorLable.setVisibility(View.INVISIBLE);
    }

    public void hideErrorBanner() {
        Util.hideErrorBanner(mErrorBanner);
    }
}
