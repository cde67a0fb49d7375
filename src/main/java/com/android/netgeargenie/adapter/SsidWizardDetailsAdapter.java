/*
 * Shows a wizard list with one swipeable row per SSID, holding its name, an org-wide tag, a masked
 * password with an eye toggle, a guest sign-in label, a share link, and edit and delete actions
 * revealed by swiping. One ViewBinderHelper, keyed by SSID name, keeps at most one row swiped open
 * and closes a row after its edit or delete is chosen. Edit and delete report to the caller's
 * onItemClickListener with codes 2 and 1, but show a dialog instead for org-wide SSIDs. The host
 * activity must be a ConfigureNetworkWizard, because every bind casts it to read the VPN router
 * status.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.onItemClickListener;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.ssid.ManageSsidActivity;
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import java.util.List;

public class SsidWizardDetailsAdapter extends BaseAdapter {
    private Activity activity;
    private List<SsidDetailModel> ssidDetails;
    /**
     * When true, getView makes a tap on the whole row try to open the editor, subject to the
     * permission check in onRowClicked.
     */
    private boolean rowClickable;
    private onItemClickListener itemClickListener;

    /**
     * One helper is shared by all rows, so the open or closed swipe state survives row recycling
     * and can be limited across the whole list.
     */
    private final ViewBinderHelper viewBinderHelper;

    private boolean oweModeLimit;
    /**
     * When true, getView hides the delete action on each bound row.
     */
    private boolean hideDeleteButton;


    public SsidWizardDetailsAdapter(Activity activity, List<SsidDetailModel> ssidDetails, boolean rowClickable, onItemClickListener itemClickListener, boolean oweModeLimit, boolean hideDeleteButton) {
        this.activity = activity;
        this.ssidDetails = ssidDetails;
        this.rowClickable = rowClickable;
        this.itemClickListener = itemClickListener;
        this.oweModeLimit = oweModeLimit;
        viewBinderHelper = new ViewBinderHelper();
        // With only one row allowed open, swiping a row open closes any other row that is open.
        viewBinderHelper.setOpenOnlyOne(true);
        this.hideDeleteButton = hideDeleteButton;
    }

    /**
     * ButterKnife.bind fills these fields by id. The matching ViewBinding class assigns and clears
     * exactly these names, so renaming a field means updating both.
     */
    static class ViewHolder {

        /**
         * Linear Layout Variable
         */
        @BindView(R.id.mLlEditSsid)
        LinearLayout mLlEditSsid;

        @BindView(R.id.mLlDeleteSsid)
        LinearLayout mLlDeleteSsid;

        /*
         * Textview Variables
         * */
        @BindView(R.id.mTvSsid)
        CustomTextView mTvSsidName;

        @BindView(R.id.mTvPassword)
        CustomTextView mTvSsidPass;

        @BindView(R.id.mIvPasswordEye)
        ImageView mIvPasswordEye;

        @BindView(R.id.mRlPasswordEye)
        RelativeLayout mRlPasswordEye;


        @BindView(R.id.password_ll)
        LinearLayout passwordLl;

        @BindView(R.id.mTvGuestSignIn)
        CustomTextView mTvGuestSignIn;

        @BindView(R.id.mTvShare)
        CustomTextView mTvShare;

        @BindView(R.id.swipeLayout)
        SwipeRevealLayout swipeLayout;

        @BindView(R.id.mTvOrgWide)
        CustomTextView mTvOrgWide;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Starting masked lets the eye toggle treat a non-null transformation as "hidden", so
            // the first tap reveals the password.
            mTvSsidPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mTvSsidPass.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        }
    }

    private void togglePasswordVisibility(
            TextView passwordText,
            ImageView passwordEyeIcon,
            View clickedView
    ) {
        // A null transformation means plain text is showing; this tap masks it and shows
        // pass_edit. Otherwise the mask is removed and the pass icon is shown.
        if (passwordText.getTransformationMethod() == null) {
            passwordText.setTransformationMethod(new AsteriskPasswordTransformationMethod());
            passwordEyeIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pass_edit));
        } else {
            passwordText.setTransformationMethod(null);
            passwordEyeIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pass));
        }
    }

    private void openEditSsid(int position) {
        // An SSID with an empty id ignores the tap. Only owe_mode_limit is forwarded as a flag,
        // and the request code is the literal 202, which the host's onActivityResult receives.
        if (!TextUtils.isEmpty(ssidDetails.get(position).getId())) {
            Intent i = new Intent(activity, ManageSsidActivity.class);
            i.putExtra("fromScreen", "editSSID");
            i.putExtra("networkNetworkId", ssidDetails.get(position).getId());
            i.putExtra("owe_mode_limit", oweModeLimit);
            activity.startActivityForResult(i, 202);
        }
    }

    private void onRowClicked(int position, View clickedView) {
        // Only permission types 1 and 3 open the editor; any other returned value makes the row
        // tap do nothing.
        final int writable = NetgearUtils.getUserPermissionType(activity, true, false);
        if ((writable == 1) || (writable == 3))
            this.openEditSsid(position);
    }

    private void bindRowClick(View view, int position) {
        view.setOnClickListener(clickedView -> this.onRowClicked(position, clickedView));
    }

    private void bindEditSsidClick(ViewHolder holder, int position, SsidDetailModel data) {
        // This cast throws if the adapter is hosted by any other activity. When the status is "1",
        // the edit action is hidden and the eye toggle is never bound, so that row's password
        // cannot be revealed.
        if ("1".equalsIgnoreCase(((ConfigureNetworkWizard) activity).getBusinessVpnRouterStatus())) {
            holder.mLlEditSsid.setVisibility(View.GONE);
        } else {
            if (NetgearUtils.isWritable(activity, false))
                bindPasswordEyeToggle(holder.mRlPasswordEye, holder.mIvPasswordEye, holder.mTvSsidPass);

            holder.mLlEditSsid.setOnClickListener(clickedView
                    -> onEditSsidClicked(data, position, clickedView));
        }
    }

    private void onEditSsidClicked(SsidDetailModel data, int position, View clickedView) {
        // An org-wide SSID ("1", case ignored) gets an alert instead of reaching the listener, and
        // its row stays swiped open.
        if (!TextUtils.isEmpty(data.getIsOrgWide()) && "1".equalsIgnoreCase(data.getIsOrgWide())) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.cannot_edit_and_delete_organization_wide_ssid), activity.getResources().getString(R.string.ok), null, true);
        } else {
            // Code 2 tells the listener this is an edit. closeLayout uses the same SSID name key
            // that getView gave to bind, so it closes exactly this row's swipe.
            itemClickListener.onItemClick(position, 2);
            viewBinderHelper.closeLayout(data.getSsid());
        }
    }

    private void bindDeleteSsidClick(ViewHolder holder, int position, SsidDetailModel data) {
        holder.mLlDeleteSsid.setOnClickListener(clickedView
                -> onDeleteSsidClicked(data, position, clickedView));
    }

    private void onDeleteSsidClicked(SsidDetailModel data, int position, View clickedView) {
        if (!TextUtils.isEmpty(data.getIsOrgWide()) && "1".equalsIgnoreCase(data.getIsOrgWide())) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.cannot_edit_and_delete_organization_wide_ssid), activity.getResources().getString(R.string.ok), null, true);
        } else {
            // Code 1 marks a delete; otherwise this follows the same org-wide rule and row closing
            // as edit.
            itemClickListener.onItemClick(position, 1);
            viewBinderHelper.closeLayout(data.getSsid());
        }

    }

    private void bindPasswordEyeToggle(
            RelativeLayout layout,
            ImageView passwordEyeIcon,
            TextView passwordText
    ) {
        // The listener goes on the eye layout rather than the icon. Each bind replaces the
        // previous listener.
        layout.setOnClickListener(clickedView -> this.togglePasswordVisibility(
                passwordText,
                passwordEyeIcon,
                clickedView
        ));
    }

    private void bindOrgWide(String orgWide, ViewHolder holder) {
        // Only "1" (case ignored) shows the tag. Both branches set visibility, so a recycled row
        // does not keep the last SSID's state.
        if (!TextUtils.isEmpty(orgWide) && "1".equalsIgnoreCase(orgWide)) {
            holder.mTvOrgWide.setVisibility(View.VISIBLE);
        } else {
            holder.mTvOrgWide.setVisibility(View.GONE);
        }
    }

    private void bindPassword(String password, ViewHolder holder) {
        // The mask and icon are reset before the text is set, on every bind. Both empty and filled
        // passwords therefore start hidden, even in a row that was revealed before recycling.
        holder.mTvSsidPass.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        holder.mIvPasswordEye.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pass_edit));
        // A null or empty password hides the block; NA replaces the old text so a recycled row
        // does not hold the previous password.
        if (password == null || password.isEmpty()) {
            holder.passwordLl.setVisibility(View.GONE);
            holder.mTvSsidPass.setText(activity.getResources().getString(R.string.na));
        } else {
            holder.passwordLl.setVisibility(View.VISIBLE);
            holder.mTvSsidPass.setText(password);
        }
    }

    private void bindShareClick(TextView view) {
        view.setOnClickListener(new View.OnClickListener() {
            private void shareSsidInfo(int position) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                SessionManager session = SessionManager.getInstance(activity);
                String userName = session.getUserName();
                if (!TextUtils.isEmpty(userName))
                    userName = userName.substring(0, 1).toUpperCase() + userName.substring(1);
                else
                    userName = "";
                // For authentication "0" the no_password_required text follows the password
                // heading, for "8" the wpa2_enterprise_password_access text, and for anything else
                // the stored password. The SSID name and password are HTML-encoded, so for example
                // "A&B" becomes "A&amp;B" and fromHtml turns it back into "A&B" in the sent text.
                String shareBody =
                        userName + " " + activity.getResources().getString(R.string.txt_heading_has_invited_you) + "<br/>" +
                                "<br/>" +
                                (ssidDetails.get(position).getAuthentication().equals("0") ?
                                        activity.getResources().getString(R.string.txt_heading_wifi_net) + "<br/>" +
                                                TextUtils.htmlEncode(ssidDetails.get(position).getSsid()) + "<br/>" +
                                                "<br/>" + activity.getResources().getString(R.string.txt_heading_ssid_bold_password) + "<br/>" +
                                                activity.getResources().getString(R.string.no_password_required) :
                                        ssidDetails.get(position).getAuthentication().equals("8") ?
                                                activity.getResources().getString(R.string.txt_heading_wifi_net) + "<br/>" +
                                                        TextUtils.htmlEncode(ssidDetails.get(position).getSsid()) + "<br/>" +
                                                        "<br/>" + activity.getResources().getString(R.string.txt_heading_ssid_bold_password) + "<br/>" +
                                                        activity.getResources().getString(R.string.wpa2_enterprise_password_access)
                                                :
                                                activity.getResources().getString(R.string.txt_heading_wifi_net) + "<br/>"
                                                        + TextUtils.htmlEncode(ssidDetails.get(position).getSsid()) + "<br/>" +
                                                        "<br/>" + activity.getResources().getString(R.string.txt_heading_ssid_bold_password) + "<br/>"
                                                        + TextUtils.htmlEncode(ssidDetails.get(position).getPassword())) +
                                "<br/><br/>----" + "<br/>" +
                                "<br/>" + activity.getString(R.string.txt_heading_net_powered_by_netgear);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.txt_wifi_net_info));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, String.valueOf(HtmlCompat.fromHtml(shareBody, HtmlCompat.FROM_HTML_MODE_LEGACY)));
                sharingIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(sharingIntent, activity.getResources().getString(R.string.choose_sharing_method)));
            }

            @Override
            public void onClick(View view) {
                // The position comes from the tag that getView sets on mTvShare before binding
                // this listener.
                shareSsidInfo((int) view.getTag());
            }
        });
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means a fresh row: the layout is inflated and a holder built and stored in
        // its tag. A non-null view reuses the holder from its tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.ssid_details_wizard_row, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        SsidDetailModel data = ssidDetails.get(position);
        // Binding by SSID name restores this row's open or closed swipe state after recycling. Two
        // rows with the same name would share one state.
        viewBinderHelper.bind(holder.swipeLayout, data.getSsid());
        holder.mTvSsidName.setText(data.getSsid());
        bindOrgWide(data.getIsOrgWide(), holder);

        // This only ever hides the action; nothing in getView sets it visible again.
        if (hideDeleteButton) {
            holder.mLlDeleteSsid.setVisibility(View.GONE);
        }
        bindPassword(data.getPassword(), holder);

        // To display for guest SSID
        if (data.getIsCaptivePortalOn() != null && data.getIsCaptivePortalOn().equals("1")) {
            holder.mTvGuestSignIn.setVisibility(View.VISIBLE);
        } else {
            holder.mTvGuestSignIn.setVisibility(View.GONE);
        }

        // When rowClickable is false, no row listener is set in this method.
        if (rowClickable) {
            bindRowClick(view, position);
        }
        // The tag must be set before a share tap, since shareSsidInfo reads the position from it.
        holder.mTvShare.setTag(position);
        bindEditSsidClick(holder, position, data);
        bindDeleteSsidClick(holder, position, data);
        bindShareClick(holder.mTvShare);

        return view;
    }

    @Override
    public int getCount() {
        // The list is read live; changes appear only once notifyDataSetChanged makes the list bind
        // rows again.
        return ssidDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return ssidDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids change when items move.
        return position;
    }
}
