/*
 * Builds and shows the app's custom Android dialogs: error alerts, yes/no choices, delete
 * confirmations, info and troubleshooting popups, device rename, serial number and password entry,
 * and VLAN ID entry. Error-style builders share the static errorDialog, errorMessage and
 * showErrorDialog fields. Each one swaps an empty message for a default, asks
 * dismissPreviousErrorDialog whether to proceed, builds a new dialog, and shows it through
 * showPendingErrorDialog. Choice-style builders share choiceDialog and choiceMessage, and they
 * skip a request whose message matches the one already recorded until a button handler clears it.
 * Validators return true for acceptable input, write error text into the TextInputLayout, and in
 * the name checks also toggle the save button.
 */
package com.android.netgeargenie.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.bulkdeployment.confirmdevices.EditLocationDialogListener;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.DialogClickListener;
import com.android.netgeargenie.iclasses.IEditNameDialogCallback;
import com.android.netgeargenie.iclasses.ThreeChoiceDialogClickListener;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.ssid.CustomSsidVlanListener;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static android.content.Context.LAYOUT_INFLATER_SERVICE;

/**
 * All members are static, so the two dialog fields and the message fields are shared by every
 * screen that calls in. Each field refers only to the most recently built dialog of its family.
 */
public class CustomDialogUtils {

    /**
     * Dialog built most recently by the error-style builders. Their positive and close handlers
     * dismiss it and set it back to null.
     */
    private static Dialog errorDialog;
    /**
     * Dialog built most recently by the choice builders and by customAlertDialogWithoutTitle.
     * Reassigning this field does not dismiss the dialog it referred to before.
     */
    private static Dialog choiceDialog;

    private static final String logTag = CustomDialogUtils.class.getSimpleName();
    /**
     * Only incremented inside log messages of the discard, second-button and third-button
     * handlers. No logic reads it.
     */
    private static int clickCount = 0;
    /**
     * Message of the last choice dialog shown. A later choice request with the same text, ignoring
     * case, is skipped until a handler resets this to "". For example, two calls to
     * customChoiceDialog with "Unsaved changes" and no click in between show one dialog and log
     * once.
     */
    private static String choiceMessage = "";
    /**
     * Message of the error dialog currently tracked. dismissPreviousErrorDialog compares new
     * messages against it, and the error handlers reset it to "" so the same text can be shown
     * again.
     */
    private static String errorMessage = "";
    /**
     * Result flag written by dismissPreviousErrorDialog and read by the caller immediately
     * afterwards. Because it is shared static state, the two steps must run back to back on the UI
     * thread, which the runOnUiThread wrappers provide.
     */
    private static boolean showErrorDialog = true;

    /**
     * Fixed-height error dialog entry point. A null activity shows nothing. The work is posted to
     * the UI thread so the caller may be on a background thread.
     */
    public static void customDialogWithFixedHeight(Activity activity, String title, String message, ChoiceDialogClickListener listener) {
        if (activity != null) {

            // runOnUiThread runs the lambda at once when already on the UI thread and otherwise
            // queues it on the main looper.
            activity.runOnUiThread(() -> showFixedHeightDialog(message, activity, listener, title));
        }
    }

    /**
     * Shows the fixed-height layout with an always-visible OK button and close icon. The title
     * falls back to the warning string when it is empty or null.
     */
    private static void showFixedHeightDialog(String message, Activity activity, ChoiceDialogClickListener listener, String title) {
        // The message must be non-null, because isEmpty is called on it. An empty message becomes
        // the "please try again" string, and that replacement is also the text used for duplicate
        // detection.
        String errorMsg = message;
        if (errorMsg.isEmpty())
            errorMsg = activity.getResources().getString(R.string.please_try_again);

        // Must run before errorDialog is replaced, since it inspects the dialog still on screen
        // and sets showErrorDialog.
        dismissPreviousErrorDialog(activity, errorMsg);
        if (showErrorDialog) {

            // The previous dialog was either dismissed by dismissPreviousErrorDialog or left alone
            // because the activity is finishing. Either way, only the new dialog is tracked from
            // here on.
            errorDialog = null;
            errorDialog = new Dialog(activity);
            errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            errorDialog.setContentView(R.layout.custom_dialog_with_fixed_height);
            // A non-cancelable dialog ignores the back key and outside touches, so only its
            // buttons close it, and those handlers also reset errorMessage.
            errorDialog.setCancelable(false);

            ImageView mBtnClose = errorDialog.findViewById(R.id.mBtnClose);
            TextView mTvMsg = errorDialog.findViewById(R.id.mTvMsg);
            TextView title_tv = errorDialog.findViewById(R.id.title);
            Button mBtnPositive = errorDialog.findViewById(R.id.mBtnPositive);

            // LinkMovementMethod lets links produced by the HTML below respond to taps.
            mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
            // The message is parsed as HTML, so tags such as <b> or <a> are rendered rather than
            // shown as text.
            mTvMsg.setText(HtmlCompat.fromHtml(errorMsg, HtmlCompat.FROM_HTML_MODE_LEGACY));
            // The label is never empty here, so bindPositiveButton always leaves the button
            // visible and wired to onClickOfPositive.
            bindPositiveButton(activity.getResources().getString(R.string.ok), mBtnPositive, listener);
            // The close icon is always visible for this layout and reports onClickOfNegative.
            bindCloseButton(true, mBtnClose, listener);
            if (TextUtils.isEmpty(title)) {

                title_tv.setText(activity.getResources().getString(R.string.warning));
            } else {
                title_tv.setText(title);
            }
            // Shows errorDialog only if the activity is still alive and the dialog is not already
            // showing.
            showPendingErrorDialog(activity);
        }
    }

    /**
     * Centered gradient-button error dialog. An empty title hides the title and its divider, and
     * an empty button text hides the positive button.
     */
    public static void customAlertDialogWithGradiantBtn(Activity activity, String title, String message, String positiveButtonText,
                                                       ChoiceDialogClickListener listener, boolean closeEnabled) {

        showGradientAlertDialog(activity, title, message, positiveButtonText, listener, closeEnabled, true);
    }

    /**
     * Same as the centered variant but inflates the left-aligned layout.
     */
    public static void customAlertDialogWithGradiantBtnLeftAlign(Activity activity, String title, String message, String positiveButtonText,
                                                                 ChoiceDialogClickListener listener, boolean closeEnabled) {

        showGradientAlertDialog(activity, title, message, positiveButtonText, listener, closeEnabled, false);
    }

    /**
     * Small-button error dialog. The activity must be non-null here, because runOnUiThread is
     * called on it without a check.
     */
    public static void customAlertDialogWithGradiantBtnSmall(Activity activity, String title, String message, String positiveButtonText,
                                                             ChoiceDialogClickListener listener, boolean closeEnabled, boolean isErrorLayout) {
        activity.runOnUiThread(() -> showSmallButtonDialog(message, activity, isErrorLayout, title, positiveButtonText, listener, closeEnabled));
    }

    /**
     * The form most screens call: each text comes with whether it is shown. A hidden title or
     * button is passed on as empty, which the shared binders hide. Every caller shows the message.
     */
    public static void customAlertDialogWithGradiantBtn(Activity activity, String title, boolean isTitleVisible, String message,
                                                       boolean isMessageVisible, String positiveButtonText, boolean isPositiveVisible,
                                                       ChoiceDialogClickListener listener, boolean closeEnabled) {
        showGradientAlertDialog(activity, isTitleVisible ? title : "", message,
                isPositiveVisible ? positiveButtonText : "", listener, closeEnabled, true);
    }

    /**
     * Visibility flags are turned into empty strings, which the shared binders then hide.
     * isErrorLayout passes through to control the error icon.
     */
    public static void customAlertDialogWithGradiantBtnSmall(Activity activity, String title, boolean isTitleVisible, String message,
                                                             boolean isMessageVisible, String positiveButtonText, boolean isPositiveVisible,
                                                             ChoiceDialogClickListener listener, boolean closeEnabled, boolean isErrorLayout) {
        customAlertDialogWithGradiantBtnSmall(activity, isTitleVisible ? title : "", message,
                isPositiveVisible ? positiveButtonText : "", listener, closeEnabled, isErrorLayout);
    }

    /**
     * Uses its own local dialog rather than errorDialog, so it takes no part in duplicate
     * suppression and the error handlers never close it.
     */
    public static void customDialogWithReddishButton(Activity activity, String title, String message, String positiveButtonText,
                                                     boolean isPosiitiveButtonVisible, boolean isCloseButtonVisible,
                                                     boolean isPositiveButtonReddish, ChoiceDialogClickListener listener) {
        if (activity != null) {
            activity.runOnUiThread(() -> showReddishButtonDialog(activity, title, isCloseButtonVisible, isPosiitiveButtonVisible,
                    isPositiveButtonReddish, message, positiveButtonText, listener));
        }
    }

    /**
     * Tagged/untagged trunk info alert. It goes through the shared error path, so a repeat of the
     * same message on the same screen is suppressed.
     */
    public static void alertBoxForTaggedTrunkInfo(Activity activity, String message, ChoiceDialogClickListener listener, boolean closeEnabled) {
        if (activity != null) {
            activity.runOnUiThread(() -> showTaggedTrunkDialog(message, activity, closeEnabled, listener));
        }
    }

    /**
     * This layout has only a message and a close icon. The close icon reports onClickOfNegative
     * and clears the shared error state.
     */
    private static void showTaggedTrunkDialog(String message, Activity activity, boolean closeEnabled, ChoiceDialogClickListener listener) {
        String errorMsg = message;
        if (errorMsg.isEmpty())
            errorMsg = activity.getResources().getString(R.string.please_try_again);

        dismissPreviousErrorDialog(activity, errorMsg);
        if (showErrorDialog) {

            errorDialog = null;
            errorDialog = new Dialog(activity);
            errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflates the tagged/untagged info layout, which uses the close_btn id instead of
            // mBtnClose.
            errorDialog.setContentView(R.layout.alert_pop_tagged_untagged);
            errorDialog.setCancelable(false);

            ImageView mBtnClose = errorDialog.findViewById(R.id.close_btn);
            TextView mTvMsg = errorDialog.findViewById(R.id.mTvMsg);

            mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
            mTvMsg.setText(HtmlCompat.fromHtml(errorMsg, HtmlCompat.FROM_HTML_MODE_LEGACY));

            bindCloseButton(closeEnabled, mBtnClose, listener);

            showPendingErrorDialog(activity);
        }
    }

    /**
     * Force-upgrade popup. A null activity shows nothing, and the work is posted to the UI thread.
     */
    public static void forceUpgradeWithoutDialogDismiss(Activity activity, String message, String positiveButtonText, ChoiceDialogClickListener listener) {
        if (activity != null) {
            activity.runOnUiThread(() -> showForceUpgradePopup(message, activity, positiveButtonText, listener));
        }
    }

    // The popup stays open after its button is clicked.
    private static void showForceUpgradePopup(String message, Activity activity, String positiveButtonText, ChoiceDialogClickListener listener) {
        // The message must be non-null. An empty one becomes the "please try again" string.
        String errorMsg = message.isEmpty() ? activity.getResources().getString(R.string.please_try_again) : message;
        // Kept in a local variable and not stored in errorDialog, so dismissPreviousErrorDialog
        // never sees it. Each call creates and shows another dialog.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_netgear_dialog);
        dialog.setCancelable(false);

        ImageView mBtnClose = dialog.findViewById(R.id.close_btn);
        TextView mTvMsg = dialog.findViewById(R.id.mTvMsg);
        TextView title_tv = dialog.findViewById(R.id.title);
        Button mBtnPositive = dialog.findViewById(R.id.positive_btn);
        View horizontallineview = dialog.findViewById(R.id.horizontalLineView);

        mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        mTvMsg.setText(HtmlCompat.fromHtml(errorMsg, HtmlCompat.FROM_HTML_MODE_LEGACY));
        mBtnPositive.setText(positiveButtonText);
        // The close icon is made invisible and gets no listener, and the title and divider are
        // removed, leaving the message and the single button.
        mBtnClose.setVisibility(View.INVISIBLE);
        title_tv.setVisibility(View.GONE);
        horizontallineview.setVisibility(View.GONE);
        mBtnPositive.setVisibility(View.VISIBLE);

        // The click reaches onForceUpgradeClicked, which only notifies the listener, so the popup
        // remains on screen.
        mBtnPositive.setOnClickListener(view -> onForceUpgradeClicked(listener, view));

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        // Skipping show() on a finishing activity avoids adding a window to an activity that is
        // being torn down.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
            NetgearUtils.showLog(logTag, " Popup is displayed ");
        }
    }

    /**
     * Shows the title and its divider together when the title has text, and hides both with GONE
     * when it is empty or null.
     */
    private static void bindOptionalTitle(String title, TextView title_tv, View horizontallineview) {
        if (TextUtils.isEmpty(title)) {
            title_tv.setVisibility(View.GONE);
            horizontallineview.setVisibility(View.GONE);

        } else {
            title_tv.setVisibility(View.VISIBLE);
            horizontallineview.setVisibility(View.VISIBLE);
            title_tv.setText(title);
        }
    }

    /**
     * When flag is false the icon is INVISIBLE, not GONE, so it keeps its layout space. Invisible
     * views receive no clicks, so the listener set below only fires when the icon is visible.
     */
    private static void bindCloseButton(boolean flag, ImageView mBtnClose, ChoiceDialogClickListener listener) {
        if (flag) {
            mBtnClose.setVisibility(View.VISIBLE);
        } else {
            mBtnClose.setVisibility(View.INVISIBLE);
        }
        mBtnClose.setOnClickListener(view -> onErrorNegativeClicked(listener, view));
    }

    /**
     * Only notifies the listener. The force-upgrade dialog is not dismissed, and no shared state
     * is touched.
     */
    private static void onForceUpgradeClicked(ChoiceDialogClickListener listener, View view) {
        if (listener != null) {
            listener.onClickOfPositive();
        }
    }

    /**
     * An empty or null label removes the button with GONE. Otherwise the button is shown with that
     * label. The click listener is attached in both cases.
     */
    private static void bindPositiveButton(String positiveButtonText, Button mBtnPositive, ChoiceDialogClickListener listener) {
        if (TextUtils.isEmpty(positiveButtonText)) {
            mBtnPositive.setVisibility(View.GONE);
        } else {
            mBtnPositive.setVisibility(View.VISIBLE);
            mBtnPositive.setText(positiveButtonText);
        }
        mBtnPositive.setOnClickListener(view -> onErrorPositiveClicked(listener, view));
    }

    /**
     * Dismisses and forgets errorDialog and resets errorMessage before notifying the listener.
     * This order lets the callback open a fresh error dialog with any text, including the one just
     * closed, without it being treated as a duplicate.
     */
    private static void onErrorPositiveClicked(ChoiceDialogClickListener listener, View view) {
        // Acts on whatever errorDialog references at click time, which is the dialog owning this
        // button unless a newer error dialog replaced it.
        if (CustomDialogUtils.errorDialog != null) {
            CustomDialogUtils.errorDialog.dismiss();
            CustomDialogUtils.errorDialog = null;
        }
        errorMessage = "";
        if (listener != null) {
            listener.onClickOfPositive();
        }
    }

    /**
     * Mirrors onErrorPositiveClicked for the close icon, ending with onClickOfNegative.
     */
    private static void onErrorNegativeClicked(ChoiceDialogClickListener listener, View view) {
        if (CustomDialogUtils.errorDialog != null) {
            CustomDialogUtils.errorDialog.dismiss();
            CustomDialogUtils.errorDialog = null;
        }
        errorMessage = "";
        if (listener != null) {
            listener.onClickOfNegative();
        }
    }

    // Suppresses a repeated error dialog with the same message on the same screen, otherwise
    // closes the one on screen.
    private static void dismissPreviousErrorDialog(Activity activity, String message) {
        // Reset on every call so a suppression from an earlier request does not carry over.
        showErrorDialog = true;
        try {

            // Nothing happens when no error dialog is tracked or it is no longer showing; the flag
            // stays true and the message is recorded below.
            if (CustomDialogUtils.errorDialog != null && CustomDialogUtils.errorDialog.isShowing()) {
                // Owner activity is set by the Dialog constructor when given an Activity. For
                // example, with "Timeout" showing on screen A, a request with "timeout" from A is
                // suppressed, while "Timeout" from screen B closes the old dialog and shows a new
                // one.
                if (message.equalsIgnoreCase(errorMessage) && CustomDialogUtils.errorDialog.getOwnerActivity() == activity) {
                    showErrorDialog = false;
                } else {
                    errorMessage = message;
                    // On a finishing activity the old dialog is neither dismissed nor cleared, but
                    // showErrorDialog stays true. The caller then builds a new dialog that
                    // showPendingErrorDialog will not show.
                    if (!activity.isFinishing()) {

                        CustomDialogUtils.errorDialog.dismiss();
                        CustomDialogUtils.errorDialog = null;
                    }
                }
            }
            // Records the message that is about to be shown so the next request can be compared
            // against it.
            if (showErrorDialog) {
                errorMessage = message;
            }
        } catch (Exception ex) {

            // Any exception is only logged. showErrorDialog keeps whatever value it had when the
            // exception occurred.
            NetgearUtils.showLog(logTag, ex.getMessage());
        }
    }

    /**
     * Only shows errorDialog when the activity is not finishing, the dialog exists, and it is not
     * already visible. The transparent window background leaves only the layout's own drawing
     * visible.
     */
    private static void showPendingErrorDialog(Activity activity) {
        if (!activity.isFinishing()) {
            if (CustomDialogUtils.errorDialog != null && !CustomDialogUtils.errorDialog.isShowing()) {
                if (CustomDialogUtils.errorDialog.getWindow() != null)
                    CustomDialogUtils.errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                CustomDialogUtils.errorDialog.setCancelable(false);
                CustomDialogUtils.errorDialog.show();


            }
        }
    }
    /**
     * Shared wrapper for both gradient variants. isCenterAlign selects the layout, and a null
     * activity shows nothing.
     */
    private static void showGradientAlertDialog(Activity activity, String title, String message,
                                                String positiveButtonText, ChoiceDialogClickListener listener,
                                                boolean closeEnabled, boolean isCenterAlign) {
        if (activity != null) {
            activity.runOnUiThread(() -> showErrorDialogWithButtons(message, activity, isCenterAlign, closeEnabled, listener, title, positiveButtonText));
        }
    }

    /**
     * Builds the gradient error dialog from the shared binders. The close, title and
     * positive-button bindings are independent, so their order does not matter.
     */
    private static void showErrorDialogWithButtons(String message, Activity activity, boolean isCenterAlign,
                                                   boolean closeEnabled, ChoiceDialogClickListener listener,
                                                   String title, String positiveButtonText) {

        String errorMsg = message;
        if (errorMsg.isEmpty())
            errorMsg = activity.getResources().getString(R.string.please_try_again);

        dismissPreviousErrorDialog(activity, errorMsg);
        if (showErrorDialog) {

            errorDialog = null;
            errorDialog = new Dialog(activity);
            errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // true inflates custom_netgear_dialog and false inflates the left-aligned copy. Both
            // must provide the same view ids used below.
            if (isCenterAlign)
                errorDialog.setContentView(R.layout.custom_netgear_dialog);
            else
                errorDialog.setContentView(R.layout.custom_netgear_dialog_left_align);
            errorDialog.setCancelable(false);

            ImageView mBtnClose = errorDialog.findViewById(R.id.close_btn);
            TextView mTvMsg = errorDialog.findViewById(R.id.mTvMsg);
            TextView title_tv = errorDialog.findViewById(R.id.title);
            Button mBtnPositive = errorDialog.findViewById(R.id.positive_btn);
            View horizontallineview = errorDialog.findViewById(R.id.horizontalLineView);

            mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
            mTvMsg.setText(HtmlCompat.fromHtml(errorMsg, HtmlCompat.FROM_HTML_MODE_LEGACY));

            bindCloseButton(closeEnabled, mBtnClose, listener);
            bindOptionalTitle(title, title_tv, horizontallineview);
            bindPositiveButton(positiveButtonText, mBtnPositive, listener);

            showPendingErrorDialog(activity);
        }
    }

    /**
     * Small-button layout with an optional error icon. This layout uses mTvMessage and mTvTitle
     * ids instead of mTvMsg and title.
     */
    private static void showSmallButtonDialog(String message, Activity activity, boolean isErrorLayout, String title,
                                              String positiveButtonText, ChoiceDialogClickListener listener, boolean closeEnabled) {

        String errorMsg = message;
        if (errorMsg.isEmpty())
            errorMsg = activity.getResources().getString(R.string.please_try_again);

        dismissPreviousErrorDialog(activity, errorMsg);
        if (showErrorDialog) {

            errorDialog = null;
            errorDialog = new Dialog(activity);
            errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            errorDialog.setContentView(R.layout.custom_dialog_message_smallbutton);
            errorDialog.setCancelable(false);

            ImageView mBtnClose = errorDialog.findViewById(R.id.close_btn);
            TextView mTvMsg = errorDialog.findViewById(R.id.mTvMessage);
            TextView mTvTitle = errorDialog.findViewById(R.id.mTvTitle);
            Button mBtnPositive = errorDialog.findViewById(R.id.positive_btn);
            ImageView mIvErrorIcon = errorDialog.findViewById(R.id.error_img);
            View horizontallineview = errorDialog.findViewById(R.id.horizontalLineView);

            mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
            mTvMsg.setText(HtmlCompat.fromHtml(errorMsg, HtmlCompat.FROM_HTML_MODE_LEGACY));

            // isErrorLayout decides whether the error image is shown or removed with GONE.
            if (isErrorLayout) {
                mIvErrorIcon.setVisibility(View.VISIBLE);
            } else {
                mIvErrorIcon.setVisibility(View.GONE);
            }

            bindOptionalTitle(title, mTvTitle, horizontallineview);
            bindPositiveButton(positiveButtonText, mBtnPositive, listener);
            bindCloseButton(closeEnabled, mBtnClose, listener);

            showPendingErrorDialog(activity);
        }
    }

    /**
     * Builds its own dialog on each call. The message is set as plain text without HTML parsing,
     * and an empty message is not replaced with a default.
     */
    private static void showReddishButtonDialog(Activity activity, String title_string, boolean isCrossVisble, boolean isPositiveVisible,
                                                boolean isPositiveButtonReddish, String message_txt, String positive_button_btn,
                                                ChoiceDialogClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_netgear_dialog);
        dialog.setCancelable(false);

        View horizontallineview = dialog.findViewById(R.id.horizontalLineView);
        TextView title_tv = dialog.findViewById(R.id.title);
        TextView message_tv = dialog.findViewById(R.id.mTvMsg);
        ImageView cross_btn = dialog.findViewById(R.id.close_btn);

        Button button_positive = dialog.findViewById(R.id.positive_btn);

        // An empty or null title hides both the title and the divider line.
        if (TextUtils.isEmpty(title_string)) {

            horizontallineview.setVisibility(View.GONE);
            title_tv.setVisibility(View.GONE);
        } else {
            horizontallineview.setVisibility(View.VISIBLE);
            title_tv.setVisibility(View.VISIBLE);
            title_tv.setText(title_string);
        }
        // Only hides the cross when the flag is false. When it is true, the visibility from the
        // layout is kept.
        if (!isCrossVisble) {

            cross_btn.setVisibility(View.GONE);
        }
        // A hidden positive button still gets its text and listener below, but GONE views receive
        // no clicks.
        if (!isPositiveVisible) {

            button_positive.setVisibility(View.GONE);
        }
        // Swaps in the reddish filled drawable. Otherwise the button keeps the layout's default
        // background.
        if (isPositiveButtonReddish) {

            button_positive.setBackgroundResource(R.drawable.reddish_pink_button_filled_background_rounded_corner);
        }

        message_tv.setText(message_txt);
        button_positive.setText(positive_button_btn);

        cross_btn.setOnClickListener(v -> onReddishCloseClicked(listener, dialog, v));
        button_positive.setOnClickListener(v -> onReddishPositiveClicked(listener, dialog, v));

        if (dialog.getWindow() != null) {

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Calls the listener before dismissing, the reverse of the error-dialog handlers. A callback
     * that shows another dialog therefore runs while this one is still on screen.
     */
    private static void onReddishPositiveClicked(ChoiceDialogClickListener listener, Dialog dialog, View v) {
        if (listener != null) {
            listener.onClickOfPositive();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Close-icon handler for the reddish dialog. It reports onClickOfNegative and then dismisses
     * that dialog only.
     */
    private static void onReddishCloseClicked(ChoiceDialogClickListener listener, Dialog dialog, View v) {
        if (listener != null) {
            listener.onClickOfNegative();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Two-button choice dialog with save and discard buttons. It is skipped when its message
     * matches choiceMessage, ignoring case, so repeated requests for the same prompt show only one
     * dialog.
     */
    public static void customChoiceDialog(Activity activity, String title, String message,
                                          String saveMessage, String discardMessage,
                                          ChoiceDialogClickListener listener) {
        // For example, if choiceMessage is "" and message is "Discard edits?", the flag becomes
        // true and the message is recorded. A second identical call before any click finds them
        // equal and only logs.
        boolean isDialogMessageDifferent = false;
        if (!choiceMessage.equalsIgnoreCase(message)) {
            isDialogMessageDifferent = true;
            choiceMessage = message;
        }
        if (isDialogMessageDifferent) {
            // The field now points to the new dialog. Any earlier choice dialog it referred to is
            // not dismissed here.
            choiceDialog = new Dialog(activity);
            choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            choiceDialog.setContentView(R.layout.changes_not_save_dialoge);

            TextView title_tv = choiceDialog.findViewById(R.id.title);
            TextView change_msg = choiceDialog.findViewById(R.id.change_msg);
            Button save_btn = choiceDialog.findViewById(R.id.save_btn);
            Button discard_btn = choiceDialog.findViewById(R.id.discard_btn);
            View view1 = choiceDialog.findViewById(R.id.view1);

            if (!TextUtils.isEmpty(title)) {
                title_tv.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                title_tv.setText(title);
            } else {
                title_tv.setVisibility(View.GONE);
                // The divider becomes INVISIBLE rather than GONE, so it keeps its space while the
                // title collapses.
                view1.setVisibility(View.INVISIBLE);
            }

            change_msg.setText(message);
            save_btn.setText(saveMessage);
            discard_btn.setText(discardMessage);

            // Discard styling is chosen by comparing the label text, ignoring case, with string
            // resources. A label equal to the log_out string gets reddish text on a red outlined
            // background.
            if (discardMessage.equalsIgnoreCase(activity.getResources().getString(R.string.log_out))) {
                discard_btn.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                discard_btn.setBackgroundResource(R.drawable.red_button_transparent_background);
            } else if (discardMessage.equalsIgnoreCase(activity.getResources().getString(R.string.uplink_port))) {
                discard_btn.setText(activity.getResources().getString(R.string.yes_string));
                discard_btn.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                discard_btn.setBackgroundResource(R.drawable.red_button_transparent_background);
            } else {
                discard_btn.setTextColor(ContextCompat.getColor(activity, R.color.barney));
                // Any other label gets plain barney-colored text. setBackgroundResource(0) removes
                // the background drawable.
                discard_btn.setBackgroundResource(0);
            }

            discard_btn.setOnClickListener(v -> onChoiceDiscardClicked(listener, v));
            save_btn.setOnClickListener(v -> onChoiceSaveClicked(listener, v));
            if (choiceDialog.getWindow() != null) {
                choiceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            choiceDialog.setCancelable(false);
            // The dialog is only shown while the activity is alive and the dialog is not already
            // visible.
            if (!activity.isFinishing() && !choiceDialog.isShowing()) {
                choiceDialog.show();
            }
        } else {
            // Reached when the message equals the one already recorded. Nothing is built or shown.
            NetgearUtils.showLog(logTag, "Custom Show DIalog already showing");
        }
    }

    /**
     * Choice dialog with an optional cross and extra colour rules. It uses the same
     * duplicate-message gate as customChoiceDialog and shares choiceDialog with it.
     */
    public static void customChoiceDialogWithCross(Activity activity, String title, String message,
                                                   String saveMessage, String discardMessage,
                                                   ChoiceDialogClickListener listener, boolean showCrossButton,
                                                   boolean discardColorBlue) {
        boolean isDialogMessageDifferent = false;
        if (!choiceMessage.equalsIgnoreCase(message)) {
            isDialogMessageDifferent = true;
            choiceMessage = message;
        }
        if (isDialogMessageDifferent) {
            choiceDialog = new Dialog(activity);
            choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            choiceDialog.setContentView(R.layout.changes_not_save_dialoge);

            // The cross is a container view rather than an image. It is shown or removed according
            // to showCrossButton.
            RelativeLayout cross_img_rel = choiceDialog.findViewById(R.id.cross_img_rel);
            if (showCrossButton) {

                cross_img_rel.setVisibility(View.VISIBLE);
            } else {

                cross_img_rel.setVisibility(View.GONE);
            }
            TextView title_tv = choiceDialog.findViewById(R.id.title);
            TextView change_msg = choiceDialog.findViewById(R.id.change_msg);
            Button save_btn = choiceDialog.findViewById(R.id.save_btn);
            Button discard_btn = choiceDialog.findViewById(R.id.discard_btn);
            View horizontallineview = choiceDialog.findViewById(R.id.view1);

            if (!TextUtils.isEmpty(title)) {
                title_tv.setVisibility(View.VISIBLE);
                horizontallineview.setVisibility(View.VISIBLE);
                title_tv.setText(title);
            } else {
                title_tv.setVisibility(View.GONE);
                horizontallineview.setVisibility(View.INVISIBLE);
            }

            change_msg.setText(message);
            save_btn.setText(saveMessage);
            discard_btn.setText(discardMessage);

            // A save label equal to the delete string, ignoring case, gets white text on a reddish
            // filled background. Other save labels keep the layout defaults.
            if (saveMessage.equalsIgnoreCase(activity.getString(R.string.delete))) {
                save_btn.setTextColor(ContextCompat.getColor(activity, R.color.white));
                save_btn.setBackgroundResource(R.drawable.reddish_pink_button_filled_background_rounded_corner);
            }
            // The discard rules are checked in order and the first match wins. For example, if
            // discardColorBlue is true but the label equals the log_out string, the red log-out
            // styling is applied instead of blue.
            if (discardMessage.equalsIgnoreCase(activity.getResources().getString(R.string.log_out))) {
                discard_btn.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                discard_btn.setBackgroundResource(R.drawable.red_button_transparent_background);
            } else if (discardMessage.equalsIgnoreCase(activity.getResources().getString(R.string.uplink_port))) {
                discard_btn.setText(activity.getResources().getString(R.string.yes_string));
                discard_btn.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                discard_btn.setBackgroundResource(R.drawable.red_button_transparent_background);
            } else if (discardMessage.equalsIgnoreCase(activity.getResources().getString(R.string.no_dont_delete))) {
                discard_btn.setTextColor(ContextCompat.getColor(activity, R.color.dirtyPurple));
                discard_btn.setBackgroundResource(0);
            } else if (discardColorBlue) {
                discard_btn.setTextColor(ContextCompat.getColor(activity, R.color.barney));
                discard_btn.setBackgroundResource(R.drawable.blue_button_transparent_background);
            } else {
                discard_btn.setTextColor(ContextCompat.getColor(activity, R.color.barney));
                discard_btn.setBackgroundResource(0);
            }

            // Discard and save both clear choiceMessage and the dialog before notifying the
            // listener.
            discard_btn.setOnClickListener(v -> onCrossDiscardClicked(listener, v));
            save_btn.setOnClickListener(v -> onCrossSaveClicked(listener, v));
            // The cross only closes the dialog and resets the gate. No listener method is called.
            cross_img_rel.setOnClickListener(v -> onCrossLayoutClicked(v));
            if (choiceDialog.getWindow() != null) {
                choiceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            choiceDialog.setCancelable(false);
            if (!activity.isFinishing() && !choiceDialog.isShowing()) {
                choiceDialog.show();
            }
        } else {
            NetgearUtils.showLog(logTag, "Custom Show DIalog already visible");
        }
    }

    /**
     * Clears choiceMessage first so the same prompt can be shown again. It then dismisses and
     * forgets choiceDialog before calling onClickOfPositive.
     */
    private static void onChoiceSaveClicked(ChoiceDialogClickListener listener, View v) {
        choiceMessage = "";
        if (CustomDialogUtils.choiceDialog != null) {
            CustomDialogUtils.choiceDialog.dismiss();
            CustomDialogUtils.choiceDialog = null;
        }
        if (listener != null) {
            listener.onClickOfPositive();
        }
    }

    /**
     * Same order as the save handler, but ends with onClickOfNegative. The counter is only used in
     * the log text.
     */
    private static void onChoiceDiscardClicked(ChoiceDialogClickListener listener, View v) {
        NetgearUtils.showLog(logTag, "Count visible  from save pop up: " + clickCount++);
        choiceMessage = "";
        if (CustomDialogUtils.choiceDialog != null) {
            CustomDialogUtils.choiceDialog.dismiss();
            CustomDialogUtils.choiceDialog = null;
        }
        if (listener != null) {
            listener.onClickOfNegative();
        }
    }

    /**
     * Delete confirmation built as a local dialog, with a title, message and two labelled buttons.
     * It does not check or set choiceMessage when shown.
     */
    public static void customDialogForDelete(Activity activity, String title, String message,
                                             String okText, String cancelText, ChoiceDialogClickListener listener,
                                             boolean isCrossButtonVisible) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_for_delete);

        TextView title_tv = dialog.findViewById(R.id.title);
        TextView change_msg = dialog.findViewById(R.id.change_msg);
        Button mBtnOk = dialog.findViewById(R.id.mBtnOk);
        Button mBtnCancel = dialog.findViewById(R.id.mBtnCancel);
        ImageView crossBtnImg = dialog.findViewById(R.id.close_btn);

        title_tv.setText(title);
        change_msg.setText(message);
        mBtnOk.setText(okText);
        // The cross is removed with GONE when not wanted, so it takes no space.
        if (isCrossButtonVisible) {
            crossBtnImg.setVisibility(View.VISIBLE);
        } else {
            crossBtnImg.setVisibility(View.GONE);
        }
        mBtnCancel.setText(cancelText);

        // Cancel maps to onClickOfNegative, OK to onClickOfPositive, and the cross also to
        // onClickOfNegative.
        mBtnCancel.setOnClickListener(v -> onDeleteNegativeClicked(dialog, listener, v));
        mBtnOk.setOnClickListener(v -> onDeletePositiveClicked(dialog, listener, v));
        crossBtnImg.setOnClickListener(v -> onDeleteCrossClicked(listener, dialog, v));

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setCancelable(false);

        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Also clears choiceMessage, which lets a choice dialog with the previously recorded message
     * appear again after this dialog closes.
     */
    private static void onDeletePositiveClicked(Dialog dialog, ChoiceDialogClickListener listener, View v) {
        choiceMessage = "";
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onClickOfPositive();
        }
    }

    /**
     * Dismisses this local dialog before reporting onClickOfNegative, and clears choiceMessage
     * like the positive handler.
     */
    private static void onDeleteNegativeClicked(Dialog dialog, ChoiceDialogClickListener listener, View v) {
        choiceMessage = "";
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onClickOfNegative();
        }
    }

    /**
     * Reports onClickOfNegative before dismissing and, unlike the two button handlers, leaves
     * choiceMessage unchanged.
     */
    private static void onDeleteCrossClicked(ChoiceDialogClickListener listener, Dialog dialog, View v) {
        if (listener != null) {
            listener.onClickOfNegative();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Save handler for the cross variant. It clears the gate and choiceDialog, then reports
     * onClickOfPositive.
     */
    private static void onCrossSaveClicked(ChoiceDialogClickListener listener, View v) {
        choiceMessage = "";
        if (CustomDialogUtils.choiceDialog != null) {
            CustomDialogUtils.choiceDialog.dismiss();
            CustomDialogUtils.choiceDialog = null;
        }
        if (listener != null) {
            listener.onClickOfPositive();
        }
    }

    /**
     * Discard handler for the cross variant. It clears the gate and choiceDialog, then reports
     * onClickOfNegative.
     */
    private static void onCrossDiscardClicked(ChoiceDialogClickListener listener, View v) {
        NetgearUtils.showLog(logTag, " discard button Count visible  from save pop up: " + clickCount++);
        choiceMessage = "";
        if (CustomDialogUtils.choiceDialog != null) {
            CustomDialogUtils.choiceDialog.dismiss();
            CustomDialogUtils.choiceDialog = null;
        }
        if (listener != null) {
            listener.onClickOfNegative();
        }
    }

    /**
     * Closes through cancel() instead of dismiss() and notifies no listener. choiceMessage is
     * cleared so the same prompt can be requested again.
     */
    private static void onCrossLayoutClicked(View v) {
        choiceMessage = "";
        if (CustomDialogUtils.choiceDialog != null) {
            choiceMessage = "";
            CustomDialogUtils.choiceDialog.cancel();
            CustomDialogUtils.choiceDialog = null;
        }
    }

    /**
     * Choice dialog with an extra text line (tvSure) above the buttons. It uses the same duplicate
     * gate and colour rules as customChoiceDialog.
     */
    public static void customChoiceDialogWithMediumText(Activity activity, String title, String message,
                                                        String mediumTextBtntxt, String saveMessage, String discardMessage,
                                                        ChoiceDialogClickListener listener, boolean showCrossButton,
                                                        boolean mediumTextButtonVisible) {

        boolean isDialogMessageDifferent = false;
        if (!choiceMessage.equalsIgnoreCase(message)) {
            isDialogMessageDifferent = true;
            choiceMessage = message;
        }
        if (isDialogMessageDifferent) {
            choiceDialog = new Dialog(activity);
            choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            choiceDialog.setContentView(R.layout.changes_not_save_dialoge);

            RelativeLayout crossImgRel = choiceDialog.findViewById(R.id.cross_img_rel);
            if (showCrossButton) {

                crossImgRel.setVisibility(View.VISIBLE);
            } else {

                crossImgRel.setVisibility(View.GONE);
            }
            TextView title_tv = choiceDialog.findViewById(R.id.title);
            TextView change_msg = choiceDialog.findViewById(R.id.change_msg);
            TextView medium_btn_tv = choiceDialog.findViewById(R.id.tvSure);
            Button save_btn = choiceDialog.findViewById(R.id.save_btn);
            Button discard_btn = choiceDialog.findViewById(R.id.discard_btn);
            View view1 = choiceDialog.findViewById(R.id.view1);
            medium_btn_tv.setText(mediumTextBtntxt);

            // Only ever sets VISIBLE. When the flag is false, the visibility declared in the
            // layout applies.
            if (mediumTextButtonVisible) {
                medium_btn_tv.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(title)) {
                title_tv.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                title_tv.setText(title);
            } else {
                title_tv.setVisibility(View.GONE);
                view1.setVisibility(View.INVISIBLE);
            }

            change_msg.setText(message);
            save_btn.setText(saveMessage);
            discard_btn.setText(discardMessage);

            // Same label-based styling as customChoiceDialog. The uplink_port label is again
            // replaced with the yes_string text.
            if (discardMessage.equalsIgnoreCase(activity.getResources().getString(R.string.log_out))) {
                discard_btn.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                discard_btn.setBackgroundResource(R.drawable.red_button_transparent_background);
            } else if (discardMessage.equalsIgnoreCase(activity.getResources().getString(R.string.uplink_port))) {
                discard_btn.setText(activity.getResources().getString(R.string.yes_string));
                discard_btn.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                discard_btn.setBackgroundResource(R.drawable.red_button_transparent_background);
            } else {
                discard_btn.setTextColor(ContextCompat.getColor(activity, R.color.barney));
                discard_btn.setBackgroundResource(0);
            }

            discard_btn.setOnClickListener(v -> onMediumTextDiscardClicked(listener, v));
            save_btn.setOnClickListener(v -> onMediumTextSaveClicked(listener, v));
            // The cross closes the dialog and resets the gate without calling the listener.
            crossImgRel.setOnClickListener(CustomDialogUtils::onMediumTextCrossClicked);
            if (choiceDialog.getWindow() != null) {
                choiceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            choiceDialog.setCancelable(false);
            if (!activity.isFinishing() && !choiceDialog.isShowing()) {
                choiceDialog.show();
            }
        } else {
            NetgearUtils.showLog(logTag, "Custom Show DIalog is already visible");
        }
    }

    /**
     * Discard for the medium-text variant. It clears the gate and choiceDialog, then reports
     * onClickOfNegative.
     */
    private static void onMediumTextDiscardClicked(ChoiceDialogClickListener listener, View v) {
        NetgearUtils.showLog(logTag, " Count visible  from save pop up: " + clickCount++);
        choiceMessage = "";
        if (CustomDialogUtils.choiceDialog != null) {
            CustomDialogUtils.choiceDialog.dismiss();
            CustomDialogUtils.choiceDialog = null;
        }
        if (listener != null) {
            listener.onClickOfNegative();
        }
    }

    /**
     * Save for the medium-text variant. It clears the gate and choiceDialog, then reports
     * onClickOfPositive.
     */
    private static void onMediumTextSaveClicked(ChoiceDialogClickListener listener, View v) {
        choiceMessage = "";
        if (CustomDialogUtils.choiceDialog != null) {
            CustomDialogUtils.choiceDialog.dismiss();
            CustomDialogUtils.choiceDialog = null;
        }
        if (listener != null) {
            listener.onClickOfPositive();
        }
    }

    /**
     * Cancels the dialog and clears choiceMessage. No listener method is called.
     */
    private static void onMediumTextCrossClicked(View v) {
        choiceMessage = "";
        if (CustomDialogUtils.choiceDialog != null) {
            choiceMessage = "";
            CustomDialogUtils.choiceDialog.cancel();
            CustomDialogUtils.choiceDialog = null;
        }
    }

    /**
     * Used by customAlertDialogWithoutTitle. It calls the listener before dismissing and leaves
     * both the choiceDialog reference and choiceMessage unchanged.
     */
    private static void onChoiceCrossPositive(ChoiceDialogClickListener listener, View view) {

        if (listener != null) {
            listener.onClickOfPositive();
        }

        if (CustomDialogUtils.choiceDialog != null) {
            CustomDialogUtils.choiceDialog.dismiss();
        }
    }

    /**
     * Close-icon counterpart of onChoiceCrossPositive, reporting onClickOfNegative before
     * dismissing.
     */
    private static void onChoiceCrossNegative(ChoiceDialogClickListener listener, View v) {
        if (listener != null) {
            listener.onClickOfNegative();
        }

        if (CustomDialogUtils.choiceDialog != null) {
            CustomDialogUtils.choiceDialog.dismiss();
        }
    }

    /**
     * Three-button choice dialog gated by the same choiceMessage check. Each button maps to the
     * listener method of the same position.
     */
    public static void customThreeChoiceDialog(Activity activity, String title, String message,
                                               String firstMessage, String secondMessage, String thirdMessage,
                                               ThreeChoiceDialogClickListener listener) {

        boolean isDialogMessageDifferent = false;
        if (!choiceMessage.equalsIgnoreCase(message)) {
            isDialogMessageDifferent = true;
            choiceMessage = message;
        }
        if (isDialogMessageDifferent) {
            choiceDialog = new Dialog(activity);
            choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            choiceDialog.setContentView(R.layout.dialog_three_choices);
            TextView title_tv = choiceDialog.findViewById(R.id.title);
            TextView change_msg = choiceDialog.findViewById(R.id.change_msg);
            Button firstButton = choiceDialog.findViewById(R.id.firstButton);
            Button secondButton = choiceDialog.findViewById(R.id.secondButton);
            Button thirdButton = choiceDialog.findViewById(R.id.thirdButton);
            View view1 = choiceDialog.findViewById(R.id.view1);

            // An empty title hides the title (GONE) and makes the divider INVISIBLE, so the
            // divider keeps its space.
            title_tv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            view1.setVisibility(TextUtils.isEmpty(title) ? View.INVISIBLE : View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                title_tv.setText(title);
            }
            change_msg.setText(message);
            firstButton.setText(firstMessage);
            secondButton.setText(secondMessage);
            thirdButton.setText(thirdMessage);

            // Every button dismisses and forgets the dialog through dismissChoiceDialog before the
            // callback runs.
            firstButton.setOnClickListener(v -> onThreeChoiceFirstClicked(listener, v));
            secondButton.setOnClickListener(v -> onThreeChoiceSecondClicked(listener, v));
            thirdButton.setOnClickListener(v -> onThreeChoiceThirdClicked(listener, v));
            if (choiceDialog.getWindow() != null) {
                choiceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            choiceDialog.setCancelable(false);
            if (!activity.isFinishing() && !choiceDialog.isShowing()) {
                choiceDialog.show();
            }
        } else {
            NetgearUtils.showLog(logTag, "Custom Show DIalog is already showing");
        }
    }

    /**
     * First button clears the gate and dialog, then calls onClickOfFirstButton.
     */
    private static void onThreeChoiceFirstClicked(ThreeChoiceDialogClickListener listener, View v) {
        dismissChoiceDialog();

        if (listener != null) {
            listener.onClickOfFirstButton();
        }
    }

    private static void onThreeChoiceSecondClicked(ThreeChoiceDialogClickListener listener, View v) {
        NetgearUtils.showLog(logTag, "second button Count visible  from save pop up: " + clickCount++);
        dismissChoiceDialog();

        if (listener != null) {
            listener.onClickOfSecondButton();
        }
    }

    private static void onThreeChoiceThirdClicked(ThreeChoiceDialogClickListener listener, View v) {
        NetgearUtils.showLog(logTag, "third button Count visible  from save pop up: " + clickCount++);
        dismissChoiceDialog();

        if (listener != null) {
            listener.onClickOfThirdButton();
        }
    }

    /**
     * Shared cleanup for the three-choice buttons. It resets choiceMessage and dismisses and nulls
     * choiceDialog, and does nothing more when no dialog is tracked.
     */
    private static void dismissChoiceDialog() {
        choiceMessage = "";
        if (CustomDialogUtils.choiceDialog != null) {
            CustomDialogUtils.choiceDialog.dismiss();
            CustomDialogUtils.choiceDialog = null;
        }
    }

    /**
     * SNMP info popup with a single OK button that dismisses it. The dialog is shown without
     * checking whether the activity is finishing.
     */
    public static void customSnmpInfoDailog(Activity activity, String snmpText, ChoiceDialogClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.snmp_info_dialog);
        dialog.setCancelable(false);
        TextView mTvSNMP = dialog.findViewById(R.id.mTvSNMP);
        mTvSNMP.setText(snmpText);
        Button mOkBtn = dialog.findViewById(R.id.mOkBtn);
        dialog.show();
        // The listener is attached after show(), which is fine because clicks are delivered later
        // on the same UI thread.
        mOkBtn.setOnClickListener(view -> onSnmpOkClicked(dialog, view));
    }

    private static void onSnmpOkClicked(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Shows a title and body given as string resource ids. Any exception during inflation or
     * binding is caught and logged, so the caller gets no dialog and no error.
     */
    public static void openInfoDialog(int titleTextID, int infoTextID, Activity activity) {
        try {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so root layout parameters in the XML are not applied
            // until setContentView attaches the view.
            @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.name_requirements, null, false);

            // Outside touches do not close it, but the back key still can, since the dialog is
            // left cancelable.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(contentView);
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            RelativeLayout crossBtnImg = contentView.findViewById(R.id.cross_img_rel);
            TextView mTvHeaderText = contentView.findViewById(R.id.mTvTitle);
            TextView mTvInfoText = contentView.findViewById(R.id.mTvContent);
            mTvHeaderText.setText(titleTextID);
            mTvInfoText.setText(infoTextID);

            crossBtnImg.setOnClickListener(view -> onInfoCloseClicked(dialog, view));

            if (!dialog.isShowing() && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception ex) {
            NetgearUtils.showErrorLog("exception", " Exception error : " + ex);
        }
    }

    private static void onInfoCloseClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Edit-device dialog with name and location fields. Save reports the trimmed name, and
     * focusing the location field hands off to the change-location flow.
     */
    public static void editDeviceDialog(Activity activity, String deviceName, String deviceLocation,
                                        String newDeviceLocation, String deviceType, EditLocationDialogListener listener) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_device_dialog);
        dialog.setCancelable(false);

        ImageView crossIcon = dialog.findViewById(R.id.mIvBackArrow);

        final TextInputEditText txtInDeviceName = dialog.findViewById(R.id.mTxtInEtDeviceName);
        final TextInputLayout txtInlayDeviceName = dialog.findViewById(R.id.mTxtInLayDeviceName);
        final TextInputEditText txtInLocation = dialog.findViewById(R.id.mTxtInEtLocation);
        final TextInputLayout txtInlayLocation = dialog.findViewById(R.id.mTxtInLayLocation);
        final Button saveBtn = dialog.findViewById(R.id.mBtnSave);

        txtInLocation.setText(deviceLocation);
        txtInDeviceName.setText(deviceName);
        // Focus is cleared from the location field before the focus listener is attached further
        // down.
        txtInlayLocation.clearFocus();
        txtInLocation.clearFocus();

        dialog.show();

        // Save starts enabled only when the location changed. For example, with an unchanged name
        // the validator returns false, so save is enabled only if newDeviceLocation differs from
        // deviceLocation. This setEnabled call overrides the state that the validator set on the
        // same button.
        saveBtn.setEnabled(isDeviceNameAcceptable(activity, Objects.requireNonNull(txtInDeviceName.getText()).toString().trim(),
                txtInlayDeviceName, txtInDeviceName, deviceType, saveBtn, deviceName, deviceLocation, newDeviceLocation));

        crossIcon.setOnClickListener(v -> onEditDeviceCloseClicked(activity, crossIcon, dialog, v));
        saveBtn.setOnClickListener(v -> onEditLocationSaveClicked(activity, saveBtn, dialog, listener, txtInDeviceName, v));
        // Gaining focus cancels this dialog and passes the current trimmed name to
        // onClickOfChangeLocation. Losing focus does nothing.
        txtInLocation.setOnFocusChangeListener((v, hasFocus) -> onLocationFocusChanged(dialog, listener, txtInDeviceName, v, hasFocus));

        txtInDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Revalidates on every edit without considering the location. For example, with
                // original name "Office", typing "Office2" enables save, and typing back "Office"
                // disables it again.
                isValidDeviceName(activity, txtInDeviceName.getText().toString().trim(), txtInlayDeviceName, txtInDeviceName, deviceType, saveBtn, deviceName, true);
            }
        });
    }

    /**
     * Hides the keyboard and cancels the dialog. The listener is not notified.
     */
    private static void onEditDeviceCloseClicked(Activity activity, ImageView crossIcon, Dialog dialog, View v) {
        NetgearUtils.hideKeyboard(activity, crossIcon);
        dialog.cancel();
    }

    /**
     * Does not revalidate. The button's enabled state is the only gate before the trimmed name is
     * reported.
     */
    private static void onEditLocationSaveClicked(Activity activity, Button saveBtn, Dialog dialog, EditLocationDialogListener listener, TextInputEditText txtInDeviceName, View v) {
        NetgearUtils.hideKeyboard(activity, saveBtn);
        dialog.cancel();
        listener.onClickOfSave(txtInDeviceName.getText().toString().trim());
    }

    private static void onLocationFocusChanged(Dialog dialog, EditLocationDialogListener listener, TextInputEditText txtInDeviceName, View v, boolean hasFocus) {
        if (hasFocus) {
            dialog.cancel();
            listener.onClickOfChangeLocation(txtInDeviceName.getText().toString().trim());
        }
    }

    /**
     * Returns true only when the name is accepted and differs from the original. Although the
     * local is named isError, true means the name passed. deviceType must be non-null and is
     * matched case-sensitively, so "SW" and "SWITCH" select different rules.
     */
    public static boolean isValidDeviceName(Activity activity, String strName, TextInputLayout textInputLayout, TextInputEditText textInputEditText, String deviceType, Button saveBtn,
                                            String deviceName, boolean handleException) {

        int minDevNameLenght, maxDevNameLenght;
        String errMsg = "";
        boolean isError;
        // Picks the minimum and maximum length and the length error text for the device type. Any
        // type not listed uses the default min and max and the generic message.
        if (deviceType.equals("SW")) {
            minDevNameLenght = activity.getResources().getInteger(R.integer.min_length_upnp_switch_name);
            maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_upnp_switch_name);
            errMsg = activity.getResources().getString(R.string.err_invalid_name_length_upnp_switch);

        } else if (deviceType.equals("BR")) {

            minDevNameLenght = activity.getResources().getInteger(R.integer.integer_1);
            maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_dev_name);
            errMsg = activity.getResources().getString(R.string.err_invalid_name_length_br500);

        } else if (deviceType.equals("SWITCH")) {
            minDevNameLenght = activity.getResources().getInteger(R.integer.min_length_dev_name);
            maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_switch_name);
            errMsg = activity.getResources().getString(R.string.err_invalid_name_length_switch);
        } else if (deviceType.equals("Satellite")) {
            minDevNameLenght = activity.getResources().getInteger(R.integer.integer_1);
            maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_orbi_ssid_pswd);
            errMsg = activity.getResources().getString(R.string.err_invalid_orbi_satellite_name_length);
        } else if (deviceType.equals("airBridge")) {
            minDevNameLenght = activity.getResources().getInteger(R.integer.integer_1);
            maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_dev_name);
            errMsg = activity.getResources().getString(R.string.device_name_lenght_1_15_characters);
        } else if (deviceType.equals("AP") || deviceType.equals("PR")) {
            minDevNameLenght = activity.getResources().getInteger(R.integer.min_length_dev_name);
            maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_dev_name_64);
            errMsg = activity.getResources().getString(R.string.err_invalid_name_length_64);
        } else {

            minDevNameLenght = activity.getResources().getInteger(R.integer.min_length_dev_name);
            maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_dev_name);
            errMsg = activity.getResources().getString(R.string.err_invalid_name_length);
        }

        // An empty name or a length outside [min, max] fails with the type's length message. For
        // example, a 0-character name always fails here, whatever the limits are.
        if (!TextUtils.isEmpty(strName) && strName.length() >= minDevNameLenght && strName.length() <= maxDevNameLenght) {

            // An unchanged name returns false with no error text, which clears any error but
            // leaves save disabled.
            if (handleException && strName.equals(deviceName)) {
                errMsg = "";
                isError = false;
            } else {
                isError = true;
                // With special characters present, each type has its own validator. "AP" is
                // grouped with ORBI, BR and PR in this branch only.
                if (NetgearUtils.isAnySpecialCharPresent(strName)) {
                    if (deviceType.equals("SW")) {
                        if (!NetgearUtils.isValidUpnpSwitchName(strName)) {
                            isError = false;
                            errMsg = activity.getResources().getString(R.string.err_invalid_name_upnp_switch);
                        }
                    } else if ("AP".equals(deviceType) || "ORBI".equals(deviceType) || "BR".equals(deviceType) || "PR".equals(deviceType)) {

                        if (!NetgearUtils.isValidApOrbiBrName(strName)) {
                            isError = false;
                            errMsg = activity.getResources().getString(R.string.err_invalid_name_ap);
                        }
                    } else if (deviceType.equals("Satellite")) {
                        if (!NetgearUtils.isValidSatelliteName(strName)) {
                            isError = false;
                            errMsg = activity.getResources().getString(R.string.err_invalid_orbi_satellite_name);
                        }
                    } else if (deviceType.equals("airBridge")) {
                        if (!NetgearUtils.isValidAirBridgeDeviceName(strName)) {
                            isError = false;
                            errMsg = activity.getResources().getString(R.string.err_invalid_airbridge_device_name);
                        }
                    } else {
                        if (!NetgearUtils.isValidDefaultDeviceName(strName)) {
                            isError = false;
                            errMsg = activity.getResources().getString(R.string.err_invalid_device_name);
                        }
                    }
                } else if ("ORBI".equals(deviceType) || "BR".equals(deviceType) || "PR".equals(deviceType)) {

                    if (!NetgearUtils.isValidApOrbiBrName(strName)) {
                        isError = false;
                        errMsg = activity.getResources().getString(R.string.err_invalid_name_ap);
                    }

                } else if (deviceType.equals("Satellite")) {
                    if (!NetgearUtils.isValidSatelliteName(strName)) {
                        isError = false;
                        errMsg = activity.getResources().getString(R.string.err_invalid_orbi_satellite_name);
                    }
                } else if (deviceType.equals("airBridge")) {
                    if (!NetgearUtils.isValidAirBridgeDeviceName(strName)) {
                        isError = false;
                        errMsg = activity.getResources().getString(R.string.err_invalid_airbridge_device_name);
                    }
                } else {
                    NetgearUtils.showLog(logTag, "NO Error");
                }

            }
        } else {

            isError = false;
        }

        // true clears the error. false with a message shows it with a trailing period. false with
        // no message (unchanged name) also clears the error.
        if (isError) {
            textInputEditText.setBackground(textInputEditText.getBackground().mutate());
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        } else {

            if (!errMsg.isEmpty()) {
                errMsg = errMsg + ".";
                textInputLayout.setError(errMsg);
            } else {
                textInputEditText.setBackground(textInputEditText.getBackground().mutate());
                textInputLayout.setErrorEnabled(false);
                textInputLayout.setError(null);
            }
        }


        // The save button's enabled state always mirrors the return value.
        enableDisableButton(isError, saveBtn);
        return isError;
    }

    /**
     * Combines the name check with a location comparison. newDeviceLocation must be non-null. The
     * validator still runs first, updating error text and the button, before the OR is taken.
     */
    private static boolean isDeviceNameAcceptable(Activity activity, String strName, TextInputLayout textInputLayout,
                                                  TextInputEditText textInputEditText, String deviceType,
                                                  Button saveBtn, String deviceName, String deviceLocation, String newDeviceLocation) {

        boolean isLocationChanged = !(newDeviceLocation.equals(deviceLocation));
        boolean isDeviceNameValid = isValidDeviceName(activity, strName, textInputLayout, textInputEditText, deviceType, saveBtn, deviceName, true);

        return isDeviceNameValid || isLocationChanged;
    }

    /**
     * One dialog layout serves two modes: an uppercase alphanumeric serial number entry, or a
     * masked password entry. Both report a single DiscoveredDeviceModel that carries
     * deviceSelected as its id.
     */
    public static void editTextDialog(boolean isSerialNumberDialog, Activity activity, String deviceSelected,
                                      IEditNameDialogCallback listener) {
        Dialog dialog;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_password_device);
        dialog.setCancelable(false);
        ImageView crossIcon = dialog.findViewById(R.id.mIvCross);

        final TextInputEditText textInputEditText = dialog.findViewById(R.id.mTxtInEtName);
        final TextInputLayout textInputLayout = dialog.findViewById(R.id.mTxtInLayName);
        final Button saveButton = dialog.findViewById(R.id.mBtnSave);
        final Button cancelBtn = dialog.findViewById(R.id.mBtnCancel);

        TextView mTvEditDeviceTitle = dialog.findViewById(R.id.mTvEditDeviceTitle);
        TextView txtBtnPasswordDirection = dialog.findViewById(R.id.change_device_password_txt);

        if (isSerialNumberDialog) {

            mTvEditDeviceTitle.setText("Device Serial No. Required");
            mTvEditDeviceTitle.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey));
            txtBtnPasswordDirection.setVisibility(View.INVISIBLE);
            textInputLayout.setHintEnabled(true);
            cancelBtn.setVisibility(View.INVISIBLE);
            textInputLayout.setHint("Enter Serial No.");
            saveButton.setText(activity.getResources().getString(R.string.ok));
            // Returning "" drops the entire inserted chunk if any character is not a letter or
            // digit, and null keeps it. For example, typing "A" is kept, while pasting "AB-12"
            // inserts nothing.
            InputFilter filter = (source, start, end, dest, dstart, dend) -> {

                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            };

            textInputEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);

            // setFilters replaces any filters already on the field with this single one.
            textInputEditText.setFilters(new InputFilter[]{filter});
            textInputEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // A null transformation method shows the characters as typed, undoing any masking set
            // by the layout.
            textInputEditText.setTransformationMethod(null);
            crossIcon.setVisibility(View.VISIBLE);
        } else {
            crossIcon.setVisibility(View.GONE);
            textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Password mode masks input with AsteriskPasswordTransformationMethod and hides the
            // cross icon.
            textInputEditText.setTransformationMethod(new AsteriskPasswordTransformationMethod());
            // Returning false lets the field handle the touch normally after the helper runs.
            textInputEditText.setOnTouchListener((v, event) -> {
                NetgearUtils.passIconTouchListener(activity, textInputEditText, event, true);

                return false;
            });
        }
        dialog.show();

        crossIcon.setOnClickListener(v -> onPasswordCloseClicked(dialog, v));
        cancelBtn.setOnClickListener(v -> onPasswordCancelClicked(dialog, v));
        saveButton.setOnClickListener(v -> onDeviceEditSaveClicked(activity, saveButton, textInputEditText, isSerialNumberDialog, textInputLayout,
                deviceSelected, listener, dialog, v));

        // The watcher may change the text it is watching. Each setText re-enters it, and the
        // recursion stops once the text no longer changes.
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Spaces are stripped as they appear. For example, "ab c" becomes "abc" and the
                // cursor moves to position 3. The second pass finds no spaces and leaves the text
                // alone.
                String strTemp = s.toString().replace(" ", "");

                if (!s.toString().equals(strTemp)) {
                    textInputEditText.setText(strTemp);
                    textInputEditText.setSelection(strTemp.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                textInputLayout.setHintEnabled(true);
                if (isSerialNumberDialog) {

                    // Lowercase letters are rewritten in uppercase, and the cursor is moved to the
                    // end of the new text.
                    if (!s.toString().equals(s.toString().toUpperCase())) {
                        textInputEditText.setText(s.toString().toUpperCase());
                        textInputEditText.setSelection(CommonCodeUtils.getText(textInputEditText).length());
                    }
                    // Only updates the error text; the save button stays enabled either way, and
                    // the save handler checks the input again.
                    validateSerialNumberInput(activity, s.toString(), textInputLayout, textInputEditText);
                } else {
                    validatePassword(activity, s.toString(), textInputLayout, textInputEditText);

                }
            }
        });

    }

    /**
     * Validates the current text again on save. On success it reports a one-element list and only
     * then dismisses. On failure the dialog stays open with the error showing.
     */
    private static void onDeviceEditSaveClicked(Activity activity, Button saveButton, TextInputEditText e_mail_ed, boolean isSerialNumberDialog, TextInputLayout textInputLayout, String deviceSelected, IEditNameDialogCallback listener, Dialog dialog, View v) {
        NetgearUtils.hideKeyboard(activity, saveButton);
        final String inputText = CommonCodeUtils.getText(e_mail_ed);

        if (isSerialNumberDialog) {

            if (validateSerialNumberInput(activity, inputText, textInputLayout, e_mail_ed)) {
                final ArrayList<DiscoveredDeviceModel> modelArrayList = new ArrayList<>();
                final DiscoveredDeviceModel model = new DiscoveredDeviceModel();
                // The serial number is stored uppercased, whatever case the field holds.
                model.setSerialNumber(inputText.toUpperCase());
                model.setDeviceId(deviceSelected);
                modelArrayList.add(model);
                listener.onSaveClicked(modelArrayList);
                dialog.dismiss();
            }
        } else {
            if (validatePassword(activity, inputText, textInputLayout, e_mail_ed)) {
                final ArrayList<DiscoveredDeviceModel> modelArrayList = new ArrayList<>();
                final DiscoveredDeviceModel model = new DiscoveredDeviceModel();
                model.setPassword(inputText);
                model.setDeviceId(deviceSelected);
                modelArrayList.add(model);
                listener.onSaveClicked(modelArrayList);
                dialog.dismiss();
            }
        }
    }

    /**
     * Returns true when the serial is usable. Checks run in order: empty,
     * NetgearUtils.validateSerialNumber, then spaces. The first failure sets its message and
     * disables the hint.
     */
    private static boolean validateSerialNumberInput(Activity activity, String strSerialName, TextInputLayout textInputLayout,
                                                     TextInputEditText textInputEditText) {
        boolean isError = true;
        String errMsg;
        if (TextUtils.isEmpty(strSerialName)) {
            isError = false;
            textInputLayout.setHintEnabled(false);
            errMsg = activity.getResources().getString(R.string.err_empty_serialNo);
            textInputLayout.setError(errMsg);

        } else if (!NetgearUtils.validateSerialNumber(strSerialName)) {
            isError = false;
            textInputLayout.setHintEnabled(false);
            textInputLayout.setError(activity.getResources().getString(R.string.serial_no_length_error_msg));
        } else if (strSerialName.contains(" ")) {
            isError = false;
            textInputLayout.setHintEnabled(false);
            errMsg = activity.getResources().getString(R.string.err_invalid_serial_number_spaces);
            textInputLayout.setError(errMsg);
        } else {
            textInputEditText.setBackground(textInputEditText.getBackground().mutate());
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }

        return isError;
    }

    /**
     * Returns true for a non-empty password without spaces. On failure it sets the matching error
     * and disables the hint.
     */
    private static boolean validatePassword(Activity activity, String strPwd, TextInputLayout textInputLayout,
                                            TextInputEditText textInputEditText) {
        boolean isError = true;
        String errMsg;
        if (TextUtils.isEmpty(strPwd)) {
            isError = false;
            textInputLayout.setHintEnabled(false);
            errMsg = activity.getResources().getString(R.string.err_empty_password);
            textInputLayout.setError(errMsg);

        } else if (strPwd.contains(" ")) {
            isError = false;
            textInputLayout.setHintEnabled(false);
            errMsg = activity.getResources().getString(R.string.err_invalid_password_spaces);
            textInputLayout.setError(errMsg);
        } else {
            textInputEditText.setBackground(textInputEditText.getBackground().mutate());
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }

        return isError;
    }

    /**
     * Cancels the dialog without notifying the listener.
     */
    private static void onPasswordCancelClicked(Dialog dialog, View v) {
        dialog.cancel();
    }

    private static void onPasswordCloseClicked(Dialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Save handler for showEditNameDialog. It revalidates with the same limits as the watcher and,
     * if the name passes, reports it with the serial number as device id and then dismisses.
     */
    public static void renameDeviceEntry(Activity activity, Button saveBtn, TextInputEditText textInputEditText,
                                         TextInputLayout textInputLayout, String deviceType, String deviceName, boolean maxLenghtIncrease,
                                         String selectedDeviceSerialNumber, IEditNameDialogCallback listener, Dialog dialog, View v) {
        NetgearUtils.hideKeyboard(activity, saveBtn);
        final String strName = CommonCodeUtils.getText(textInputEditText);
        if (isValidDeviceNameWithUpdatedMaxLimit(activity, strName, textInputLayout, textInputEditText, deviceType, saveBtn, deviceName, true, maxLenghtIncrease)) {
            final ArrayList<DiscoveredDeviceModel> modelArrayList = new ArrayList<>();
            final DiscoveredDeviceModel model = new DiscoveredDeviceModel();
            model.setName(strName);
            model.setDeviceId(selectedDeviceSerialNumber);
            modelArrayList.add(model);
            listener.onSaveClicked(modelArrayList);
            dialog.dismiss();
        }
    }

    /**
     * Same rules as isValidDeviceName, except that checkExceptionForBrAndSwitch changes the length
     * table. When it is true, every type other than SW, SWITCH and Satellite uses
     * min_length_dev_name to max_length_dev_name_64. For example, "BR" uses max_length_dev_name_64
     * with the flag set, and max_length_dev_name with the BR500 message without it.
     */
    public static boolean isValidDeviceNameWithUpdatedMaxLimit(Activity activity, String strName,
                                                               TextInputLayout textInputLayout, TextInputEditText textInputEditText,
                                                               String currentDeviceType, Button saveBtn, String originalNameName, boolean handleException,
                                                               boolean checkExceptionForBrAndSwitch) {

        int minDevNameLenght, maxDevNameLenght;
        String errMsg = "";
        boolean isError;
        if (currentDeviceType.equals("SW")) {
            minDevNameLenght = activity.getResources().getInteger(R.integer.min_length_upnp_switch_name);
            maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_upnp_switch_name);
            errMsg = activity.getResources().getString(R.string.err_invalid_name_length_upnp_switch);

        } else if (currentDeviceType.equals("SWITCH")) {
            minDevNameLenght = activity.getResources().getInteger(R.integer.min_length_dev_name);
            maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_switch_name);
            errMsg = activity.getResources().getString(R.string.err_invalid_name_length_switch);
        } else if (currentDeviceType.equals("Satellite")) {
            minDevNameLenght = activity.getResources().getInteger(R.integer.integer_1);
            maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_orbi_ssid_pswd);
            errMsg = activity.getResources().getString(R.string.err_invalid_orbi_satellite_name_length);

        } else if (checkExceptionForBrAndSwitch) {
            if (currentDeviceType.equals("BR")) {
                minDevNameLenght = activity.getResources().getInteger(R.integer.min_length_dev_name);
                maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_dev_name_64);
                errMsg = activity.getResources().getString(R.string.err_invalid_name_length_64);

            } else if (currentDeviceType.equals("airBridge")) {
                minDevNameLenght = activity.getResources().getInteger(R.integer.min_length_dev_name);
                maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_dev_name_64);
                errMsg = activity.getResources().getString(R.string.err_invalid_name_length_64);
            } else {
                minDevNameLenght = activity.getResources().getInteger(R.integer.min_length_dev_name);
                maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_dev_name_64);
                errMsg = activity.getResources().getString(R.string.err_invalid_name_length_64);
            }

        } else {
            if (currentDeviceType.equals("BR")) {

                minDevNameLenght = activity.getResources().getInteger(R.integer.integer_1);
                maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_dev_name);
                errMsg = activity.getResources().getString(R.string.err_invalid_name_length_br500);

            } else if (currentDeviceType.equals("airBridge")) {
                minDevNameLenght = activity.getResources().getInteger(R.integer.integer_1);
                maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_dev_name);
                errMsg = activity.getResources().getString(R.string.device_name_lenght_1_15_characters);
            } else if (currentDeviceType.equals("AP") || currentDeviceType.equals("PR")) {
                minDevNameLenght = activity.getResources().getInteger(R.integer.min_length_dev_name);
                maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_dev_name_64);
                errMsg = activity.getResources().getString(R.string.err_invalid_name_length_64);

            } else {

                minDevNameLenght = activity.getResources().getInteger(R.integer.min_length_dev_name);
                maxDevNameLenght = activity.getResources().getInteger(R.integer.max_length_dev_name);
                errMsg = activity.getResources().getString(R.string.err_invalid_name_length);
            }
        }
        // Empty or out-of-range names fail with the length message selected above.
        if (!TextUtils.isEmpty(strName) && strName.length() >= minDevNameLenght && strName.length() <= maxDevNameLenght) {

            // An unchanged name returns false with no error text, so save stays disabled until the
            // name is edited.
            if (handleException && strName.equals(originalNameName)) {
                errMsg = "";
                isError = false;
            } else {
                isError = true;
                // Per-type character validators, the same as in isValidDeviceName.
                if (NetgearUtils.isAnySpecialCharPresent(strName)) {
                    if (currentDeviceType.equals("SW")) {
                        if (!NetgearUtils.isValidUpnpSwitchName(strName)) {
                            isError = false;
                            errMsg = activity.getResources().getString(R.string.err_invalid_name_upnp_switch);
                        }
                    } else if ("AP".equals(currentDeviceType) || "ORBI".equals(currentDeviceType) || "BR".equals(currentDeviceType) || "PR".equals(currentDeviceType)) {
                        if (!NetgearUtils.isValidApOrbiBrName(strName)) {
                            isError = false;
                            errMsg = activity.getResources().getString(R.string.err_invalid_name_ap);
                        }
                    } else if (currentDeviceType.equals("Satellite")) {
                        if (!NetgearUtils.isValidSatelliteName(strName)) {
                            isError = false;
                            errMsg = activity.getResources().getString(R.string.err_invalid_orbi_satellite_name);
                        }
                    } else if (currentDeviceType.equals("airBridge")) {
                        if (!NetgearUtils.isValidAirBridgeDeviceName(strName)) {
                            isError = false;
                            errMsg = activity.getResources().getString(R.string.err_invalid_airbridge_device_name);
                        }
                    } else {
                        if (!NetgearUtils.isValidDefaultDeviceName(strName)) {
                            isError = false;
                            errMsg = activity.getResources().getString(R.string.err_invalid_device_name);
                        }
                    }
                } else if ("ORBI".equals(currentDeviceType) || "BR".equals(currentDeviceType) || "PR".equals(currentDeviceType)) {

                    if (!NetgearUtils.isValidApOrbiBrName(strName)) {
                        isError = false;
                        errMsg = activity.getResources().getString(R.string.err_invalid_name_ap);
                    }

                } else if (currentDeviceType.equals("Satellite")) {
                    if (!NetgearUtils.isValidSatelliteName(strName)) {
                        isError = false;
                        errMsg = activity.getResources().getString(R.string.err_invalid_orbi_satellite_name);
                    }
                } else if (currentDeviceType.equals("airBridge")) {
                    if (!NetgearUtils.isValidAirBridgeDeviceName(strName)) {
                        isError = false;
                        errMsg = activity.getResources().getString(R.string.err_invalid_airbridge_device_name);
                    }
                } else {
                    NetgearUtils.showLog(logTag, "NO Error");
                }

            }
        } else {

            isError = false;
        }

        // true clears the error. false with a message shows it with a trailing period. false
        // without one also clears it.
        if (isError) {
            textInputEditText.setBackground(textInputEditText.getBackground().mutate());
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        } else {
            if (!errMsg.isEmpty()) {
                errMsg = errMsg + ".";
                textInputLayout.setError(errMsg);
            } else {
                textInputEditText.setBackground(textInputEditText.getBackground().mutate());
                textInputLayout.setErrorEnabled(false);
                textInputLayout.setError(null);
            }
        }

        enableDisableButton(isError, saveBtn);
        return isError;
    }

    /**
     * true enables the button and false disables it. The filled blue background is applied in both
     * states. A null button only produces the log line.
     */
    public static void enableDisableButton(boolean isDataEntered, Button qrBtn) {

        NetgearUtils.showLog(logTag, "********** button status **********  " + isDataEntered);

        if (qrBtn != null) {
            qrBtn.setEnabled(isDataEntered);
            qrBtn.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }

    /**
     * VLAN dialog with a fixed, disabled name and an editable ID. Save starts disabled even when
     * vlanId is prefilled, and it is only evaluated after the first edit.
     */
    public static void createVlanDialog(Activity activity, String vlanId, List<VlanConfigBean> sshVLanConfigBeanList, CustomSsidVlanListener vlanListener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.create_vlan_dialog);
        dialog.setCancelable(false);

        final ImageView imageViewBack = dialog.findViewById(R.id.mIvBackArrow);
        final TextInputLayout textInputLayoutVlanID = dialog.findViewById(R.id.mTxtInLayVlanID);
        final TextInputEditText textInputEditTextVlanName = dialog.findViewById(R.id.mTxtInEtVlanName);
        textInputEditTextVlanName.setEnabled(false);
        textInputEditTextVlanName.setText(activity.getResources().getString(R.string.custom_ssid_vlan));
        final TextInputEditText textInputEditTextVlanID = dialog.findViewById(R.id.mTxtInEtVlanID);
        textInputEditTextVlanID.setText(vlanId);
        final Button buttonCreate = dialog.findViewById(R.id.mBtnCreate);
        buttonCreate.setText(activity.getResources().getString(R.string.save));
        buttonCreate.setEnabled(false);
        buttonCreate.setBackgroundResource(R.drawable.blue_button_filled_background);
        dialog.show();

        imageViewBack.setOnClickListener(view -> onVlanCancelClicked(dialog, vlanListener, view));

        textInputEditTextVlanID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error is cleared only while the ID field has focus. The uniqueness check
                // right after sets fresh error text when needed.
                clearErrorIfFocused(textInputEditTextVlanID, textInputLayoutVlanID);
                String vlanId = CommonCodeUtils.getText(textInputEditTextVlanID).trim();
                // Save is enabled only for an ID that is in range and not already in the list.
                final boolean status = isVlanIdUnique(activity, vlanId, textInputLayoutVlanID, sshVLanConfigBeanList);
                buttonCreate.setEnabled(status);
                buttonCreate.setBackgroundResource(R.drawable.blue_button_filled_background);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Dismisses the dialog, then reports the field's text through onVlanSave.
        buttonCreate.setOnClickListener(view -> onVlanSaveClicked(dialog, vlanListener, textInputEditTextVlanID, view));
    }

    /**
     * Troubleshoot popup. The message is joined to the device_status_des text with a single space,
     * and failures while building are logged instead of thrown.
     */
    public static void openTroubleShootDialog(String message, Activity activity, BaseFragment baseFragment) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.device_troubleshoot_dialog, null, false);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(contentView);
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            String infoTextString = message + " " + activity.getResources().getString(R.string.device_status_des);
            CustomTextView mTvInfoText = contentView.findViewById(R.id.tvDeviceStatusDes);
            CustomButton mOkBtn = contentView.findViewById(R.id.btnCheckAgain);
            RelativeLayout crossBtnImg = contentView.findViewById(R.id.rLCrossImage);
            mTvInfoText.setText(infoTextString);

            // Check Again dismisses the popup and asks NetgearUtils to refresh the fragment. The
            // cross only dismisses.
            mOkBtn.setOnClickListener(view -> onTroubleshootCheckAgainClicked(dialog, baseFragment, view));
            crossBtnImg.setOnClickListener(view -> onTroubleshootCrossClicked(dialog, view));

            if (!dialog.isShowing() && !activity.isFinishing()) {
                dialog.show();
            }


        } catch (Exception ex) {
            NetgearUtils.showErrorLog(logTag, " Exception  : " + ex.getMessage());
        }
    }

    private static void onTroubleshootCrossClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Dismisses before refreshing so the refreshed fragment does not sit under this popup.
     */
    private static void onTroubleshootCheckAgainClicked(Dialog dialog, BaseFragment baseFragment, View view) {
        dialog.dismiss();
        NetgearUtils.refreshFragment(baseFragment);
    }

    /**
     * Insight-mode troubleshoot popup. The insight row dismisses and hands onInsightModeString and
     * message to NetgearUtils. Check Again refreshes the fragment.
     */
    public static void openTroubleShootInsightModeDialog(String message, String publicKey, Activity activity,
                                                         BaseFragment baseFragment, String onInsightModeString) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.dialog_insight_mode, null, false);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(contentView);
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            CustomButton mOkBtn = contentView.findViewById(R.id.btnCheckAgain);
            RelativeLayout crossBtnImg = contentView.findViewById(R.id.rLCrossImage);
            LinearLayout llInsightMode = contentView.findViewById(R.id.llInsightMode);

            llInsightMode.setOnClickListener(view -> onInsightModeClicked(dialog, baseFragment, onInsightModeString, message, view));
            mOkBtn.setOnClickListener(view -> onInsightCheckAgainClicked(dialog, baseFragment, view));
            crossBtnImg.setOnClickListener(view -> onInsightCrossClicked(dialog, view));

            if (!dialog.isShowing() && !activity.isFinishing()) {
                dialog.show();
            }


        } catch (Exception ex) {
            NetgearUtils.showErrorLog(logTag, " Exception error1 : " + ex.getMessage());
        }
    }

    private static void onInsightCrossClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Dismisses first, then switches mode for the fragment through NetgearUtils.
     */
    private static void onInsightModeClicked(Dialog dialog, BaseFragment baseFragment, String onInsightModeString, String message, View view) {
        dialog.dismiss();
        NetgearUtils.callSwitchInsideModeForFragment(baseFragment, onInsightModeString, message);
    }

    /**
     * Dismisses, then refreshes the fragment.
     */
    private static void onInsightCheckAgainClicked(Dialog dialog, BaseFragment baseFragment, View view) {
        dialog.dismiss();
        NetgearUtils.refreshFragment(baseFragment);
    }

    /**
     * Rename dialog. The current name is prefilled and validated once, and every edit is validated
     * with the same limits used by renameDeviceEntry.
     */
    public static void showEditNameDialog(Activity activity, String selectedDeviceSerialNumber, boolean maxLengthToBeIncrease, String deviceType, String deviceName, IEditNameDialogCallback listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_name_device);
        dialog.setCancelable(false);

        ImageView cross_img = dialog.findViewById(R.id.mIvCross);
        final TextInputEditText textInputEditText = dialog.findViewById(R.id.mTxtInEtName);
        final TextInputLayout textInputLayout = dialog.findViewById(R.id.mTxtInLayName);
        final Button saveBtn = dialog.findViewById(R.id.mBtnSave);

        if (!TextUtils.isEmpty(deviceName)) {
            textInputEditText.setText(deviceName);
            // Places the cursor at the end of the prefilled name.
            textInputEditText.setSelection(deviceName.length());
        } else {
            textInputEditText.setText("");
        }

        dialog.show();

        // The prefill happened before the watcher was attached, so this call sets the initial
        // state. An unchanged name returns false and disables save, while an empty or null name
        // shows the length error.
        isValidDeviceNameWithUpdatedMaxLimit(activity, deviceName
                , textInputLayout, textInputEditText, deviceType, saveBtn, deviceName, true, maxLengthToBeIncrease);

        cross_img.setOnClickListener(view -> onPopupCancelClicked(dialog, view));
        saveBtn.setOnClickListener(view -> renameDeviceEntry(activity, saveBtn, textInputEditText, textInputLayout, deviceType, deviceName, maxLengthToBeIncrease, selectedDeviceSerialNumber, listener, dialog, view));

        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Validates the raw, untrimmed text. Typing back the original name disables save
                // again.
                isValidDeviceNameWithUpdatedMaxLimit(activity, s.toString()
                        , textInputLayout, textInputEditText, deviceType, saveBtn, deviceName, true, maxLengthToBeIncrease);
            }
        });

    }

    /**
     * Cancels without notifying the listener.
     */
    private static void onPopupCancelClicked(Dialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Two-button dialog with a cross that reuses the delete layout. OK maps to
     * onClickOfFirstButton, cancel to onClickOfSecondButton, and the cross to
     * onClickOfThirdButton.
     */
    public static void showPopupWith2ButtonCross(Activity activity, String title, String message,
                                                 String firstButtonName, String secondButtonName,
                                                 ThreeChoiceDialogClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_for_delete);

        TextView title_tv = dialog.findViewById(R.id.title);
        TextView change_msg = dialog.findViewById(R.id.change_msg);
        Button mBtnOk = dialog.findViewById(R.id.mBtnOk);
        Button mBtnCancel = dialog.findViewById(R.id.mBtnCancel);
        ImageView crossBtnImg = dialog.findViewById(R.id.close_btn);

        title_tv.setText(title);
        // The message is parsed as HTML, while the title is set as plain text.
        change_msg.setText(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));
        mBtnOk.setText(firstButtonName);
        mBtnCancel.setText(secondButtonName);

        mBtnOk.setOnClickListener(v -> onPopupFirstClicked(dialog, listener, v));
        mBtnCancel.setOnClickListener(v -> onPopupSecondClicked(dialog, listener, v));
        crossBtnImg.setOnClickListener(v -> onPopupThirdClicked(dialog, listener, v));

        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        if (activity != null && !activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Each of these handlers dismisses the local dialog before calling the listener.
     */
    private static void onPopupFirstClicked(Dialog dialog, ThreeChoiceDialogClickListener listener, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onClickOfFirstButton();
        }
    }

    private static void onPopupSecondClicked(Dialog dialog, ThreeChoiceDialogClickListener listener, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onClickOfSecondButton();
        }
    }

    private static void onPopupThirdClicked(Dialog dialog, ThreeChoiceDialogClickListener listener, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onClickOfThirdButton();
        }
    }

    /**
     * Remove-device confirmation with yes and no buttons. An empty title hides the title and
     * divider. The message is parsed as HTML.
     */
    public static void showRemoveDeviceConfirmPopup(Activity activity, String title, String message, String positiveButtonName,
                                                    String negativeButtonName, ChoiceDialogClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_remove_confirmation);

        CustomButton mCustomBtnYes = dialog.findViewById(R.id.mCustomBtnYes);
        CustomButton mCustomBtnNo = dialog.findViewById(R.id.mCustomBtnNo);
        View view1 = dialog.findViewById(R.id.view1);

        TextView mTvTitle = dialog.findViewById(R.id.mTvTitle);
        TextView mTvMessage = dialog.findViewById(R.id.mTvMessage);
        mTvMessage.setText(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));
        mCustomBtnYes.setText(positiveButtonName);
        mCustomBtnNo.setText(negativeButtonName);

        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }

        mCustomBtnYes.setOnClickListener(view -> onRemoveConfirmPositive(dialog, listener, view));

        mCustomBtnNo.setOnClickListener(view -> onRemoveConfirmNegative(dialog, listener, view));

        dialog.setCancelable(false);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Dismisses before reporting onClickOfPositive.
     */
    private static void onRemoveConfirmPositive(Dialog dialog, ChoiceDialogClickListener listener, View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClickOfPositive();
        }
    }

    /**
     * Dismisses before reporting onClickOfNegative.
     */
    private static void onRemoveConfirmNegative(Dialog dialog, ChoiceDialogClickListener listener, View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClickOfNegative();
        }
    }

    /**
     * Serial number entry. It reuses the rename layout with an all-caps filter and passes the
     * trimmed, validated value to the DialogClickListener.
     */
    public static void showSerialNumberDialog(Activity activity, String title, String hintString,
                                              String editText, String buttonText,
                                              DialogClickListener listener) {
        final Dialog editDialog = new Dialog(activity);
        editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editDialog.setContentView(R.layout.dialog_edit_name_device);
        editDialog.setCancelable(false);

        editDialog.getWindow();

        ImageView cross_img = editDialog.findViewById(R.id.mIvCross);

        CustomTextView title_tv = editDialog.findViewById(R.id.mTvEditDeviceTitle);
        TextInputEditText textInputEditText = editDialog.findViewById(R.id.mTxtInEtName);
        final TextInputLayout textInputLayout = editDialog.findViewById(R.id.mTxtInLayName);
        final Button saveBtn = editDialog.findViewById(R.id.mBtnSave);
        title_tv.setText(title);

        InputFilter[] FilterArray = new InputFilter[1];
        // InputFilter.AllCaps uppercases letters as they are entered. This array replaces any
        // filters declared on the field.
        FilterArray[0] = new InputFilter.AllCaps();
        textInputEditText.setFilters(FilterArray);

        if (!TextUtils.isEmpty(editText)) {
            textInputEditText.setText(editText);
        }
        textInputLayout.setHintEnabled(true);
        textInputLayout.setHint(hintString);
        saveBtn.setText(buttonText);

        editDialog.show();

        // The cross hides the keyboard and cancels the dialog without notifying the listener.
        cross_img.setOnClickListener(view -> onSerialCancelClicked(activity, saveBtn, editDialog, view));
        saveBtn.setOnClickListener(view -> onSerialSaveClicked(activity, saveBtn, textInputEditText, textInputLayout, listener, editDialog, view));

        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Validates the trimmed text on every edit. This only updates the error text; the
                // button stays enabled.
                validateSerialNumberField(activity, Objects.requireNonNull(textInputEditText.getText()).toString().trim(),
                        textInputLayout, textInputEditText);
            }
        });

    }

    private static void onSerialCancelClicked(Activity activity, Button saveBtn, Dialog editDialog, View view) {
        NetgearUtils.hideKeyboard(activity, saveBtn);
        editDialog.cancel();
    }

    /**
     * Validates again on save. On success the listener receives both the dialog and the serial
     * number before the dialog is dismissed.
     */
    private static void onSerialSaveClicked(Activity activity, Button saveBtn, TextInputEditText textInputEditText,
                                            TextInputLayout textInputLayout, DialogClickListener listener,
                                            Dialog editDialog, View view) {
        NetgearUtils.hideKeyboard(activity, saveBtn);
        final String strSerialNumber = CommonCodeUtils.getText(textInputEditText).trim();
        if (validateSerialNumberField(activity, strSerialNumber,
                textInputLayout, textInputEditText)) {
            listener.onClickOfPositive(editDialog, strSerialNumber);
            editDialog.dismiss();
        }
    }

    /**
     * Returns true for a non-empty serial accepted by NetgearUtils.validateSerialNumber. An empty
     * value disables the hint, while an invalid one keeps it enabled. Unlike
     * validateSerialNumberInput, there is no separate space check.
     */
    private static boolean validateSerialNumberField(Activity activity, String strSerialName,
                                                     TextInputLayout textInputLayout,
                                                     TextInputEditText textInputEditText) {
        boolean isError;
        String errMsg;
        if (TextUtils.isEmpty(strSerialName)) {
            isError = false;
            textInputLayout.setHintEnabled(false);
            errMsg = activity.getResources().getString(R.string.serial_number_cannot_be_blank);
            textInputLayout.setError(errMsg);

        } else if (!NetgearUtils.validateSerialNumber(strSerialName)) {
            isError = false;
            textInputLayout.setHintEnabled(true);
            errMsg = activity.getResources().getString(R.string.invalid_serial_no);
            textInputLayout.setError(errMsg);
        } else {
            isError = true;
            textInputEditText.setBackground(textInputEditText.getBackground().mutate());
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }

        return isError;
    }

    /**
     * Runs the range check first, so its error text wins. It then compares the ID, ignoring case,
     * with each bean's VLAN id. For example, with beans "10" and "20", typing "20" shows the
     * already-exists error and returns false. A null or empty list only needs the range check to
     * pass.
     */
    private static boolean isVlanIdUnique(Activity activity, String vlanId, TextInputLayout textInputLayoutVlanID, List<VlanConfigBean> sshVLanConfigBeanList) {
        if (isVlanIdInRange(activity, vlanId, textInputLayoutVlanID)) {
            if (sshVLanConfigBeanList != null && !sshVLanConfigBeanList.isEmpty()) {
                for (int i = 0; i < sshVLanConfigBeanList.size(); i++) {
                    if (vlanId.equalsIgnoreCase(sshVLanConfigBeanList.get(i).getVlanId())) {
                        textInputLayoutVlanID.setErrorEnabled(true);
                        textInputLayoutVlanID.setError(activity.getResources().getString(R.string.vlan_already_exists_in_wired));
                        return false;
                    }
                }
            }
        } else {
            return false;
        }
        textInputLayoutVlanID.setErrorEnabled(false);
        textInputLayoutVlanID.setError(null);
        return true;
    }

    /**
     * The ID must be non-empty and parse as an integer from 1 to 4093 inclusive. For example, "1"
     * and "4093" pass, while "0" and "4094" get the range error.
     */
    private static boolean isVlanIdInRange(Activity activity, String vlanId, TextInputLayout textInputLayoutVlanID) {
        if (vlanId.isEmpty()) {
            textInputLayoutVlanID.setErrorEnabled(true);
            textInputLayoutVlanID.setError(activity.getResources().getString(R.string.empty_vlan_id_err_msg));
            return false;

        } else if (Integer.valueOf(vlanId) < 1 || Integer.valueOf(vlanId) > 4093) {
            textInputLayoutVlanID.setErrorEnabled(true);
            textInputLayoutVlanID.setError(activity.getResources().getString(R.string.vlan_id_length_error));
            return false;
        }
        textInputLayoutVlanID.setErrorEnabled(false);
        textInputLayoutVlanID.setError(null);
        return true;

    }

    /**
     * Clears the error only while the field is focused, so programmatic text changes on an
     * unfocused field keep their error.
     */
    private static void clearErrorIfFocused(TextInputEditText textInputEditText, TextInputLayout textInputLayout) {
        if (textInputEditText.hasFocus()) {
            textInputEditText.setBackground(textInputEditText.getBackground().mutate());
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }
    }

    /**
     * Dismisses, then notifies onCancel if a listener was given.
     */
    private static void onVlanCancelClicked(Dialog dialog, CustomSsidVlanListener vlanListener, View view) {
        dialog.dismiss();
        if (vlanListener != null) {
            vlanListener.onCancel();
        }
    }

    private static void onVlanSaveClicked(Dialog dialog, CustomSsidVlanListener vlanListener, TextInputEditText textInputEditTextVlanID, View view) {
        dialog.dismiss();
        if (vlanListener != null) {
            vlanListener.onVlanSave(CommonCodeUtils.getText(textInputEditTextVlanID));
        }
    }

    /**
     * Single-action alert without a title. It stores the dialog in choiceDialog but neither checks
     * nor sets choiceMessage, so repeated calls each show a new dialog. The action is a TextView,
     * and the message is plain text.
     */
    public static void customAlertDialogWithoutTitle(Activity activity,
                                                     String messageText, String buttonText, ChoiceDialogClickListener listener) {
        choiceDialog = new Dialog(activity);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        choiceDialog.setContentView(R.layout.logout_dialog);

        ImageView crossButton = choiceDialog.findViewById(R.id.close_btn);
        TextView btn_tv = choiceDialog.findViewById(R.id.btn_tv);
        TextView message_tv = choiceDialog.findViewById(R.id.mTvMsg);

        message_tv.setText(messageText);
        btn_tv.setText(buttonText);

        // Cross reports onClickOfNegative and the action text reports onClickOfPositive. In both
        // cases the listener runs before the dismiss.
        crossButton.setOnClickListener(v -> onChoiceCrossNegative(listener, v));
        btn_tv.setOnClickListener(v -> onChoiceCrossPositive(listener, v));

        if (choiceDialog.getWindow() != null) {
            choiceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        choiceDialog.setCancelable(false);
        if (!activity.isFinishing() && !choiceDialog.isShowing()) {
            choiceDialog.show();
        }
    }

}
