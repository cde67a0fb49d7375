/*
 * Screen where the user picks two security questions for a device and types an answer to each
 * before going on to Wi-Fi network setup. onCreateView injects the view model, binds the views and
 * reads the device model from the arguments. It then fills each question field with the first
 * entry of its question set and starts observing results. Focusing a question field opens the
 * question picker with request code 1 or 2, and onActivityResult writes the chosen text and id
 * back into that slot. Typing an answer re-checks the fields and the next button. Pressing next
 * validates again and submits through the view model; success pushes the Wi-Fi screen and failure
 * shows an error dialog.
 */
package com.android.netgeargenie.orbipro.setupsecurityquestions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.orbipro.choosesecurityquestion.ChooseSecurityQuestion;
import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetwork;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.support.AndroidSupportInjection;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

public class SetUpSecurityQuestions extends BaseFragment implements View.OnFocusChangeListener, ShowCommonErrorMessageNavigator {

    private String tag = SetUpSecurityQuestions.class.getSimpleName();
    @BindView(R.id.mEtvLayoutSecurityQues1)
    TextInputLayout mEtvLayoutSecurityQues1;
    @BindView(R.id.mEtvAnswers1)
    TextInputEditText mEtvAnswers1;
    @BindView(R.id.mEtvLayoutSecurityQues2)
    TextInputLayout mEtvLayoutSecurityQues2;
    @BindView(R.id.mEtvAnswers2)
    TextInputEditText mEtvAnswers2;
    @BindView(R.id.nextBtn)
    CustomButton mNextBtn;

    @BindView(R.id.mEtvSecurityQues1)
    CustomTextInputEditText mEtvSecurityQues1;

    @BindView(R.id.mEtvSecurityQues2)
    CustomTextInputEditText mEtvSecurityQues2;
    @BindView(R.id.mEtvlayoutAnswers1)
    TextInputLayout mEtvlayoutAnswers1;
    @BindView(R.id.mEtvlayoutAnswers2)
    TextInputLayout mEtvlayoutAnswers2;

    private Unbinder unbinder;
    /**
     * Question choices for each slot, taken from the device model only when that set is non-empty;
     * otherwise the list stays null and the picker receives null.
     */
    private List<OrbiProInfoModel.SecurityQuesBean.QuesSetBean> setOneQuestions;
    private List<OrbiProInfoModel.SecurityQuesBean.QuesSetBean> setTwoQuestions;

    /**
     * Ids of the currently chosen questions, which are sent with the answers; they start as the
     * first entry of each set and are replaced when the picker returns.
     */
    private String questionOneId;
    private String questionTwoId;
    @Inject
    SecurityQuestionsViewModel viewModel;
    /**
     * Device read from the "deviceMode" argument; its id is used for the submit, and the same
     * object is passed on to the Wi-Fi screen.
     */
    private OrbiProInfoModel deviceModel;

    /**
     * Api call for submitting answers
     */
    private void submitAnswers() {
        // Without a connection no request is made, and the shared session/no-internet popup is
        // shown instead.
        if (isOnline()) {
            try {
                // The progress dialog shown here is hidden again by navigateToCreateWifi on
                // success, by handleErrorMessage on failure, or by the catch below if building the
                // request throws.
                if (getActivity()!=null)
                showHideProgressDialog(getActivity().getString(R.string.please_wait), RelativeLayout.VISIBLE);
                viewModel.submitSecurityAnswers(deviceModel.getDeviceId(), questionOneId, CommonCodeUtils.getText(mEtvAnswers1),
                        questionTwoId, CommonCodeUtils.getText(mEtvAnswers2));
            } catch (JSONException e) {
                showHideProgressDialog("", RelativeLayout.GONE);
                NetgearUtils.showErrorLog(tag, e.getMessage());
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(RelativeLayout.VISIBLE);
        }
    }



    /**
     * Open the question picker for one of the two question slots
     *
     * @param questionId request code identifying the question slot
     * @param quesSet    questions to choose from
     */
    private void openQuestionPicker(int questionId, List<OrbiProInfoModel.SecurityQuesBean.QuesSetBean> quesSet) {
        // Close keyboard
        hideKeyboard(mEtvSecurityQues1);
        Fragment fragment = new ChooseSecurityQuestion();
        // The request code set here (1 or 2) is what onActivityResult uses to decide which slot
        // the picked question fills.
        fragment.setTargetFragment(this, questionId);
        Bundle bundle = new Bundle();
        // The picker receives the list under the key "quesSetList"; the cast to Serializable is
        // what lets the list go into the bundle.
        bundle.putSerializable("quesSetList", (Serializable) quesSet);
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments(
                "tab_device_bar", fragment, true);
        // Focus is dropped so that focusing the field again fires onFocusChange and reopens the
        // picker.
        clearQuestionFocus();
    }

    /**
     * Load set one questions model
     */
    private void loadSetOneQuestions() {
        if (deviceModel != null && deviceModel.getSecurityQues() != null) {
            if (deviceModel.getSecurityQues().getSetOne() != null && !deviceModel.getSecurityQues().getSetOne().isEmpty()) {
                setOneQuestions = deviceModel.getSecurityQues().getSetOne();
            }
        }
    }

    /**
     * Setting device model object to the pojo objects
     */
    private void readDeviceArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("deviceMode")) {
                // Both question sets are loaded right after the model is read. If the key is
                // absent, deviceModel stays null and the set loaders and default questions are
                // skipped by their null checks.
                deviceModel = (OrbiProInfoModel) bundle.getSerializable("deviceMode");
                loadSetOneQuestions();
                loadSetTwoQuestions();
            }

        }
    }


    /**
     * Method to load set two questions model
     */
    private void loadSetTwoQuestions() {
        if (deviceModel != null && deviceModel.getSecurityQues() != null) {
            if (deviceModel.getSecurityQues().getSetTwo() != null && !deviceModel.getSecurityQues().getSetTwo().isEmpty()) {
                setTwoQuestions = deviceModel.getSecurityQues().getSetTwo();
            }
        }
    }

    /**
     * Register all the listeners here
     */
    private void setupListeners() {
        // The fragment itself is the navigator, so API errors from the view model come back to
        // handleErrorMessage.
        viewModel.setNavigator(this);
        mEtvSecurityQues1.setOnFocusChangeListener(this);
        mEtvSecurityQues2.setOnFocusChangeListener(this);
        // Each answer field gets its own watcher, and the watcher keeps that field so it knows
        // which answer changed.
        mEtvAnswers1.addTextChangedListener(new AnswerTextWatcher(mEtvAnswers1));
        mEtvAnswers2.addTextChangedListener(new AnswerTextWatcher(mEtvAnswers2));
    }

    /**
     * Validate all the edit fields
     *
     * @return boolean value
     */
    private boolean validateInputs() {
        // Checks run in a fixed order and stop at the first failure, so one press shows at most
        // one error: empty answer one, too long answer one, empty answer two, too long answer two.
        // An answer is too long once its length reaches max_length_wifi_nw_name, so an answer of
        // exactly that length is rejected.
        boolean isValid = true;
        // With no activity, no check runs and true is returned; the only caller already requires
        // an activity.
        if (getActivity() != null) {
            if (TextUtils.isEmpty(CommonCodeUtils.getText(mEtvAnswers1))) {
                isValid = false;
                showError(mEtvlayoutAnswers1, getActivity().getResources().getString(R.string.err_empty_answer));
            } else if (findLength(mEtvAnswers1) >= getResources().getInteger(R.integer.max_length_wifi_nw_name)) {
                isValid = false;
                showError(mEtvLayoutSecurityQues1, getString(R.string.err_invalid_answer));
            } else if (TextUtils.isEmpty(CommonCodeUtils.getText(mEtvAnswers2))) {
                isValid = false;
                showError(mEtvlayoutAnswers2, getActivity().getResources().getString(R.string.err_empty_answer));
            } else if (findLength(mEtvAnswers2) >= getResources().getInteger(R.integer.max_length_wifi_nw_name)) {
                isValid = false;
                showError(mEtvLayoutSecurityQues2, getString(R.string.err_invalid_answer));
            }
        }
        return isValid;
    }

    /**
     * Load create wifi segment
     */
    private void navigateToCreateWifi() {
        // Hides the progress dialog opened on submit before leaving this screen.
        showHideProgressDialog("", RelativeLayout.GONE);
        final Fragment fragment = new CreateWifiNetwork();
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceMode", deviceModel);
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments(
                "tab_device_bar", fragment, true);
        // Answers are cleared after the push, so these fields hold no answers afterward.
        resetAnswerFields();
    }

    /**
     * Observe data from server
     */
    private void observeViewModel() {
        // Both observers are tied to the view's lifecycle, so they stop when the view is destroyed
        // and are registered again on each onCreateView.
        viewModel.getErrorPopupCode().observe(getViewLifecycleOwner(),this::showPopupForSessionInvalidAndNoInternetAccess);
        viewModel.getResultLiveData().observe(getViewLifecycleOwner(),this::onAnswersSaved);
    }

    /**
     * The posted message itself is not used; any success value leads straight to the Wi-Fi screen.
     */
    private void onAnswersSaved(String result) {
        navigateToCreateWifi();
    }


    /**
     * Clear the focus from the questions
     */
    private void clearQuestionFocus() {
        // Does nothing once the fragment is detached or its activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            mEtvLayoutSecurityQues1.clearFocus();
            mEtvLayoutSecurityQues2.clearFocus();
        }
    }


    /**
     * Reset all the edit fields
     */
    private void resetAnswerFields() {

        mEtvAnswers1.setText("");
        mEtvAnswers2.setText("");
        mEtvlayoutAnswers1.setError(null);
        mEtvlayoutAnswers2.setError(null);
        mEtvlayoutAnswers2.setErrorEnabled(false);
        mEtvlayoutAnswers1.setErrorEnabled(false);
    }

    /**
     * Setting default values from the first question of each set
     */
    private void populateDefaultQuestions() {
        // Defaults are set only when each set holds at least one question, since its first entry becomes the default.
        if (deviceModel != null && deviceModel.getSecurityQues() != null) {
            // For example, with set one [A, B] and set two [C], field one shows A's question and
            // takes A's id, and field two shows C's question and takes C's id.
            if (deviceModel.getSecurityQues().getSetOne() != null && !deviceModel.getSecurityQues().getSetOne().isEmpty()
                    && deviceModel.getSecurityQues().getSetTwo() != null && !deviceModel.getSecurityQues().getSetTwo().isEmpty()) {
                mEtvSecurityQues1.setText(deviceModel.getSecurityQues().getSetOne().get(0).getQuestion());
                questionOneId = deviceModel.getSecurityQues().getSetOne().get(0).getQuesId();
                mEtvSecurityQues2.setText(deviceModel.getSecurityQues().getSetTwo().get(0).getQuestion());
                questionTwoId = deviceModel.getSecurityQues().getSetTwo().get(0).getQuesId();
            }
        }
    }
    /**
     * Show the error in the selected field
     *
     * @param mEtvlayoutAnswers1 TextInputLayout
     * @param error Error message
     */
    private void showError(TextInputLayout mEtvlayoutAnswers1, String error) {
        mEtvlayoutAnswers1.setErrorEnabled(true);
        mEtvlayoutAnswers1.setError(error);
    }


    /**
     * Sets whether the next button can be pressed; the answer watcher calls this after each edit.
     */
    public void enableDisableButton(boolean isEnabled) {
        if (isEnabled) {
            mNextBtn.setEnabled(true);
            mNextBtn.setBackgroundResource(R.drawable.blue_button_filled_background);
        } else {
            mNextBtn.setEnabled(false);
            mNextBtn.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }

    @Override
    public void handleErrorMessage(Object... parameters) {

        // The progress dialog opened on submit is hidden before the error dialog appears.
        showHideProgressDialog("", RelativeLayout.GONE);
        String message = (String) parameters[0];
        // A null or empty message falls back to the generic some_error_occurred text.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.some_error_occurred);
        }

        // The dialog has only an OK button and both callbacks do nothing, so closing it leaves the
        // user on this screen with their answers in place.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "",
                message, getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                        //no need to use this method here
                    }

                    @Override
                    public void onClickOfPositive() {
                        //no need to use this method here
                    }
                }, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results change a slot: code 1 fills question one and code 2 fills
        // question two, each taking the text from "ques" and the id from "quesId".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                String question = data.getStringExtra("ques");
                questionOneId = data.getStringExtra("quesId");
                mEtvSecurityQues1.setText(question);
                clearQuestionFocus();
            } else if (requestCode == 2) {
                String question = data.getStringExtra("ques");
                questionTwoId = data.getStringExtra("quesId");

                mEtvSecurityQues2.setText(question);
                clearQuestionFocus();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // perform dependency injection here
        AndroidSupportInjection.inject(this);
        View view = inflater.inflate(R.layout.setup_security_questions, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Order matters here: the views must be bound before any later step touches them, and the
        // arguments must be read before populateDefaultQuestions uses deviceModel.
        readDeviceArguments();
        setupListeners();
        populateDefaultQuestions();
        observeViewModel();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; a second unbind throws, so this must run exactly once for each
        // onCreateView.
        unbinder.unbind();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The picker opens only when a question field gains focus, not when it loses focus.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.mEtvSecurityQues1:
                    openQuestionPicker(1, setOneQuestions);
                    break;
                case R.id.mEtvSecurityQues2:
                    openQuestionPicker(2, setTwoQuestions);
                    break;

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops any focus left on a question field when the screen resumes, so the next tap gives
        // the field focus again and reopens the picker.
        clearQuestionFocus();
    }

    /**
     * When click on buttons
     *
     * @param view View
     */
    @OnClick({R.id.rlBackBtn, R.id.nextBtn})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rlBackBtn:
                hideKeyboard(mEtvAnswers1);
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;

            case R.id.nextBtn:
                // Submit runs only while attached and when validateInputs passes; a failed check
                // leaves its error on the first failing field.
                if (getActivity() != null && isAdded() && validateInputs()) {
                    submitAnswers();
                }
                break;
        }
    }



    /**
     * Custom text watchers to validate on text changes
     */
    private class AnswerTextWatcher implements TextWatcher {
        /**
         * The answer field this watcher listens to; its id decides which handler runs.
         */
        private View view;

        AnswerTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (view.getId()) {
                case R.id.mEtvAnswers1:
                    onFirstAnswerChanged(s);
                    break;
                case R.id.mEtvAnswers2:
                    onSecondAnswerChanged(s);
                    break;
            }
        }

        /**
         * Callback on first answer text change
         *
         * @param s Editable
         */
        private void onFirstAnswerChanged(Editable s) {
            if (getActivity() != null && isAdded()) {
                // The button state is updated from both fields first, then this field's old error
                // is cleared, and then the new text is checked, so any fresh error is the one left
                // showing.
                updateNextButtonState();
                resetFieldStyle(mEtvlayoutAnswers1, mEtvAnswers1);
                validateAnswer(s.toString(), mEtvlayoutAnswers1);
            }
        }

        /**
         * Callback on second answer text change
         *
         * @param s Editable
         */
        private void onSecondAnswerChanged(Editable s) {
            if (getActivity() != null && isAdded()) {
                updateNextButtonState();
                resetFieldStyle(mEtvlayoutAnswers2, mEtvAnswers2);
                validateAnswer(s.toString(), mEtvlayoutAnswers2);
            }
        }

        /**
         * Enable next button based on input values
         */
        private void updateNextButtonState() {
            boolean enabled;
            // The button is enabled only when both answers are non-empty and shorter than
            // max_length_wifi_nw_name, and both question fields hold text. For example, a filled
            // answer one with an empty answer two keeps the button disabled.
            if (TextUtils.isEmpty(CommonCodeUtils.getText(mEtvAnswers1))) {
                enabled = false;
            } else if (findLength(mEtvAnswers1) >= getResources().getInteger(R.integer.max_length_wifi_nw_name)) {
                enabled = false;
            } else if (TextUtils.isEmpty(CommonCodeUtils.getText(mEtvAnswers2))) {
                enabled = false;
            } else if (findLength(mEtvAnswers2) >= getResources().getInteger(R.integer.max_length_wifi_nw_name)) {
                enabled = false;
            } else if (TextUtils.isEmpty(CommonCodeUtils.getText(mEtvSecurityQues1))) {
                enabled = false;
            } else if (TextUtils.isEmpty(CommonCodeUtils.getText(mEtvSecurityQues2))) {
                enabled = false;
            } else {
                enabled = true;
            }
            enableDisableButton(enabled);
        }

        /**
         * Remove the error from the fields
         *
         * @param textInputLayout TextInputLayout
         * @param editText        EditText
         */
        private void resetFieldStyle(TextInputLayout textInputLayout, TextInputEditText editText) {
            // Replaces the background with its mutated drawable, so style changes apply to this
            // field's drawable alone.
            editText.setBackground(editText.getBackground().mutate());
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }

        /**
         * Validate the answers (empty field or too long)
         *
         * @param currentTxt answer field input
         * @param layout     TextInputLayout
         */
        private void validateAnswer(String currentTxt, TextInputLayout layout) {
            // Uses the raw text length: an answer of exactly max_length_wifi_nw_name characters
            // already shows the invalid-answer error. A valid answer shows no error, because
            // resetFieldStyle has just cleared it.
            if (TextUtils.isEmpty(currentTxt)) {
                showError(layout, getString(R.string.err_empty_answer));
            } else if (currentTxt.length() >= getResources().getInteger(R.integer.max_length_wifi_nw_name)) {
                showError(layout, getString(R.string.err_invalid_answer));
            }
        }
    }


}
