/*
 * Shows one list row per wireless network, with its name, an org-wide tag, a masked password with
 * a show/hide eye, a guest sign-in label and a share link. getView reuses rows through a view
 * holder kept in the row's tag and then attaches the listeners. The eye switches the asterisk mask
 * on and off. When rowClickable is set, a row tap opens ManageSsidActivity for result and forwards
 * the constructor's flags and strings as extras. The share link builds an HTML invite, turns it
 * into plain text and offers it through a send chooser. The network list is read by position on
 * every bind and every click.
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

import com.android.netgeargenie.R;
import com.android.netgeargenie.configvlan.WirelessNetworksModel;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.ssid.ManageSsidActivity;
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.List;

public class SsidDetailsAdapter extends BaseAdapter {
    private Activity activity;
    private List<WirelessNetworksModel> wirelessNetworks;
    /**
     * rowClickable decides whether getView puts the edit listener on the whole row. oweModeLimit
     * and rateLimitReached are never read here; they are only passed on as editor extras.
     */
    private boolean rowClickable, oweModeLimit, rateLimitReached;

    /**
     * These three strings are passed through unchanged as the extras "rateLimitEnabledSsidNames",
     * "6GHz" and "customGroupId"; nothing in this adapter inspects them.
     */
    private String rateLimitEnabledSsidNames;
    private String sixGhzInfo;
    private String customGroupId;

    public SsidDetailsAdapter(Activity activity, List<WirelessNetworksModel> wirelessNetworks, boolean rowClickable, boolean oweModeLimit, boolean rateLimitReached, String rateLimitEnabledSsidNames, String sixGhzInfo, String customGroupId) {
        this.activity = activity;
        this.wirelessNetworks = wirelessNetworks;
        this.rowClickable = rowClickable;
        this.oweModeLimit = oweModeLimit;
        this.rateLimitReached = rateLimitReached;
        this.rateLimitEnabledSsidNames = rateLimitEnabledSsidNames;
        this.sixGhzInfo = sixGhzInfo;
        this.customGroupId = customGroupId;
    }

    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups. One holder is
     * built for each inflated row and stored in that row's tag.
     */
    static class SsidDetailsViewHolder {
        private TextView ssidName, passwordText, shareText, guestSignInText;

        private ImageView passwordEyeIcon;
        private RelativeLayout passwordEyeLayout;
        private LinearLayout passwordLayout;
        private CustomTextView orgWideText;

        public SsidDetailsViewHolder(View view) {
            ssidName = (TextView) view.findViewById(R.id.mTvSsid);
            passwordText = (TextView) view.findViewById(R.id.mTvPassword);
            // A new row starts masked. The eye toggle treats a non-null transformation method as
            // "hidden", so this initial mask is what makes the first tap reveal the password.
            passwordText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordText.setTransformationMethod(new AsteriskPasswordTransformationMethod());
            shareText = (TextView) view.findViewById(R.id.mTvShare);
            guestSignInText = (TextView) view.findViewById(R.id.mTvGuestSignIn);
            passwordEyeIcon = (ImageView) view.findViewById(R.id.mIvPasswordEye);
            passwordEyeLayout = (RelativeLayout) view.findViewById(R.id.mRlPasswordEye);
            passwordLayout = (LinearLayout) view.findViewById(R.id.password_ll);
            orgWideText = view.findViewById(R.id.mTvOrgWide);
        }
    }

    private void togglePasswordVisibility(
            TextView passwordText,
            ImageView passwordEyeIcon,
            View clickedView
    ) {
        // A null transformation means the password is in plain text, so this tap masks it again
        // and shows the pass_edit icon. Otherwise the mask is removed and the pass icon is shown,
        // so the icon always matches the state just set.
        if (passwordText.getTransformationMethod() == null) {
            passwordText.setTransformationMethod(new AsteriskPasswordTransformationMethod());
            passwordEyeIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pass_edit));
        } else {
            passwordText.setTransformationMethod(null);
            passwordEyeIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pass));
        }
    }
    private void openSsidEditor(int position) {
        // A row whose network id is null or empty ignores the tap. The activity is started for
        // result with REQ_C0DE_REFRESH_SSID_LIST, so the host activity's onActivityResult receives
        // that code when the editor closes.
        if (!TextUtils.isEmpty(wirelessNetworks.get(position).getWirelessNetworkId())) {
            Intent i = new Intent(activity, ManageSsidActivity.class);
            i.putExtra("fromScreen", "editSSID");
            i.putExtra("networkNetworkId", wirelessNetworks.get(position).getWirelessNetworkId());
            i.putExtra("owe_mode_limit", oweModeLimit);
            i.putExtra("isRateLimitReached", rateLimitReached);
            i.putExtra("rateLimitEnabledSsidNames", rateLimitEnabledSsidNames);
            // The org-wide flag is forwarded as the raw string from the model, not as a boolean.
            i.putExtra("isOrgWide", wirelessNetworks.get(position).getIsOrgWide());
            i.putExtra("6GHz", sixGhzInfo);
            i.putExtra("customGroupId", customGroupId);
            activity.startActivityForResult(i, AppConstants.REQ_C0DE_REFRESH_SSID_LIST);
        }
    }
    private void onRowEdit(int position, View clickedView) {
        this.openSsidEditor(position);
    }
    private void setRowEditClickListener(View view, int position) {
        // The position is captured at bind time. Because getView calls this on every bind, a
        // recycled row's listener is replaced with one for its new position.
        view.setOnClickListener(clickedView -> this.onRowEdit(position, clickedView));
    }
    private void bindPasswordEyeToggle(
            RelativeLayout layout,
            ImageView passwordEyeIcon,
            TextView passwordText
    ) {
        // The listener goes on the eye layout rather than the icon, so the whole layout area
        // toggles the password. Each bind replaces the previous listener.
        layout.setOnClickListener(clickedView -> this.togglePasswordVisibility(
                passwordText,
                passwordEyeIcon,
                clickedView
        ));
    }
    private void bindShareClick(TextView view) {
        view.setOnClickListener(new View.OnClickListener() {
            private void shareSsidInfo(int position) {
                // The whole share is skipped when NetgearUtils.isWritable returns false.
                if (NetgearUtils.isWritable(activity, true)) {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    SessionManager session = SessionManager.getInstance(activity);
                    String userName = session.getUserName();
                    // Only the first letter is capitalised, so "alex" becomes "Alex". An empty
                    // name becomes "", and the message then starts with a space.
                    if (!TextUtils.isEmpty(userName))
                        userName = userName.substring(0, 1).toUpperCase() + userName.substring(1);
                    else
                        userName = "";
                    // The body is built as HTML. Authentication "0" puts the no_password_required
                    // text under the password heading, "8" puts the
                    // wpa2_enterprise_password_access text, and any other value puts the stored
                    // password. The name and password are HTML-encoded, so a name like "Cafe <5G>"
                    // stays literal text instead of being read as a tag.
                    String shareBody =
                            userName + " " + activity.getResources().getString(R.string.txt_heading_has_invited_you) + "<br/>" +
                                    "<br/>" +
                                    (wirelessNetworks.get(position).getAuthentication().equals("0") ?
                                            activity.getResources().getString(R.string.txt_heading_wifi_net) + "<br/>" +
                                                    TextUtils.htmlEncode(wirelessNetworks.get(position).getWirelessNetworkName()) + "<br/>" +
                                                    "<br/>" + activity.getResources().getString(R.string.txt_heading_ssid_bold_password) + "<br/>" +
                                                    activity.getResources().getString(R.string.no_password_required) :
                                            wirelessNetworks.get(position).getAuthentication().equals("8") ?
                                                    activity.getResources().getString(R.string.txt_heading_wifi_net) + "<br/>" +
                                                            TextUtils.htmlEncode(wirelessNetworks.get(position).getWirelessNetworkName()) + "<br/>" +
                                                            "<br/>" + activity.getResources().getString(R.string.txt_heading_ssid_bold_password) + "<br/>" +
                                                            activity.getResources().getString(R.string.wpa2_enterprise_password_access)
                                                    :
                                                    activity.getResources().getString(R.string.txt_heading_wifi_net) + "<br/>"
                                                            + TextUtils.htmlEncode(wirelessNetworks.get(position).getWirelessNetworkName()) + "<br/>" +
                                                            "<br/>" + activity.getResources().getString(R.string.txt_heading_ssid_bold_password) + "<br/>"
                                                            + TextUtils.htmlEncode(wirelessNetworks.get(position).getWirelessNetworkPassword())) +
                                    "<br/><br/>----" + "<br/>" +
                                    "<br/>" + activity.getString(R.string.txt_heading_net_powered_by_netgear);
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.txt_wifi_net_info));
                    // fromHtml turns each <br/> into a line break and decodes entities, so an
                    // encoded "Home &amp; Co" is sent as "Home & Co" in the plain-text extra.
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, String.valueOf(HtmlCompat.fromHtml(shareBody, HtmlCompat.FROM_HTML_MODE_LEGACY)));
                    sharingIntent.setType("text/plain");
                    activity.startActivity(Intent.createChooser(sharingIntent, activity.getResources().getString(R.string.choose_sharing_method)));
                }
            }

            @Override
            public void onClick(View view) {
                // The position is read at click time from the tag that getView set on this view,
                // not from a captured variable.
                shareSsidInfo((int) view.getTag());
            }
        });
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SsidDetailsViewHolder holder;
        // A null view means there is no row to reuse. The layout is inflated against the parent
        // without attaching it, because the list attaches the returned view itself.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_ssid_details, parent, false);
            holder = new SsidDetailsViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SsidDetailsViewHolder) view.getTag();
        }

        // bind data to views
        WirelessNetworksModel data = wirelessNetworks.get(position);

        holder.ssidName.setText(data.getWirelessNetworkName());
        // Only the flag "1" (case ignored) shows the org-wide tag; null, empty or any other value
        // hides it. Visibility is set in both branches, so a recycled row never keeps the previous
        // network's state.
        if (!TextUtils.isEmpty(data.getIsOrgWide()) && "1".equalsIgnoreCase(data.getIsOrgWide())) {
            holder.orgWideText.setVisibility(View.VISIBLE);
        } else {
            holder.orgWideText.setVisibility(View.GONE);
        }
        // To check for blank/null password
        String password = data.getWirelessNetworkPassword();
        // A null or empty password hides the whole password block. The NA text is still set, so
        // the hidden field does not keep the previous row's password.
        if (password == null || password.isEmpty()) {
            holder.passwordLayout.setVisibility(View.GONE);
            holder.passwordText.setText(activity.getResources().getString(R.string.na));
        } else {
            holder.passwordLayout.setVisibility(View.VISIBLE);
            holder.passwordText.setText(data.getWirelessNetworkPassword());
            // The password is masked again on every bind. A row that was revealed and then
            // recycled shows its new password hidden, with the matching pass_edit icon.
            holder.passwordText.setTransformationMethod(new AsteriskPasswordTransformationMethod());
            holder.passwordEyeIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pass_edit));
        }

        // To display for guest SSID
        if (data.getIsCaptivePortalOn().equals("1")) {
            holder.guestSignInText.setVisibility(View.VISIBLE);
        } else {
            holder.guestSignInText.setVisibility(View.GONE);
        }

        //To check the eye iCon press
        if (NetgearUtils.isWritable(activity, false))
            bindPasswordEyeToggle(holder.passwordEyeLayout, holder.passwordEyeIcon, holder.passwordText);
        else
            holder.passwordEyeLayout.setEnabled(false);

        // When rowClickable is false, no row listener is set in this method.
        if (rowClickable) {
            setRowEditClickListener(view, position);
        }
        // The position goes in shareText's own tag rather than the row's tag, which keeps the
        // holder stored on the row intact.
        holder.shareText.setTag(position);
        bindShareClick(holder.shareText);

        return view;
    }

    @Override
    public int getCount() {
        // The list is read live, so additions or removals appear only once notifyDataSetChanged
        // makes the list ask again.
        return wirelessNetworks.size();
    }

    @Override
    public Object getItem(int position) {
        return wirelessNetworks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids change when items move.
        return position;
    }
}
