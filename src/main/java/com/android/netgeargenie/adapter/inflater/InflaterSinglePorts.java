/*
 * Builds one switch-port tile from the include_single_port_view layout, styles it from a
 * PortSingleMembersModel, and turns taps on it into selection changes that are reported back to
 * the screen hosting it. Each constructor inflates the layout and then binds it: bindViews fills
 * the shared PortViewHolder, picks a styling path from the host (an Activity or a Fragment,
 * whichever constructor was used) and from the port type, and attaches the click handler. A click
 * goes through handlePortClick to a host-specific handler. That handler flips a selection flag on
 * the same model object, restyles the tile through the holder, and usually calls
 * updateActivePortList to notify the optional listener and the host. The caller takes the result
 * from getView and adds it to its own layout.
 */
package com.android.netgeargenie.adapter.inflater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.SwitchCableTest;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.OnPortClickListener;
import com.android.netgeargenie.lag.CreateNewLag;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.stp.SpanningTreeConfiguration;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.ApplyScheduleToPorts;
import com.android.netgeargenie.view.ConfigureVLAN;
import com.android.netgeargenie.view.GroupPortConfigWizard;
import com.android.netgeargenie.view.LAGScreen;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.SwitchInfo;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.ConfigureVLANNetworkConfStep2;

/**
 * Each instance owns one inflated tile and one holder. Only one of activity or fragment is set,
 * depending on the constructor used, and that field decides every styling and click branch below.
 * The layout is inflated with no parent, which is what the InflateParams lint warning flags.
 */
@SuppressLint("InflateParams")
public class InflaterSinglePorts {

    private final String TAG = InflaterSinglePorts.class.getSimpleName();

    /**
     * Set only by the Activity constructors; it stays null for Fragment hosts.
     */
    private Activity activity;
    /**
     * Set only by the Fragment constructor, and kept even when the fragment passed in is null.
     */
    private Fragment fragment;

    /**
     * Inflated with a null root, so the layout_ attributes on the root are applied only once the
     * caller adds this view to a parent.
     */
    private View rootView;
    private final LayoutInflater layoutInflater;

    /**
     * Filled once in bindViews and reused later by the click handlers, so every restyle after a
     * tap edits the same views that were bound.
     */
    private final PortViewHolder viewHolder = new PortViewHolder();
    /**
     * Supplied only by the third constructor; otherwise null, which is why updateActivePortList
     * checks it before calling.
     */
    private OnPortClickListener onPortClickListener;


    /**
     * Activity host without a listener. The layout is inflated and bound right away, so getView
     * returns a finished tile.
     */
    public InflaterSinglePorts(Activity activity, PortSingleMembersModel portSingleMembersModel) {
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.include_single_port_view, null);
        this.activity = activity;
        bindViews(portSingleMembersModel);
    }

    /**
     * Fragment host. The inflater comes from the static MainDashBoard.mActivity, so that field
     * must be set before this runs. When the fragment is null or not added, binding is skipped:
     * the tile keeps its layout defaults and gets no click listener.
     */
    public InflaterSinglePorts(Fragment fragment, PortSingleMembersModel portSingleMembersModel) {
        layoutInflater = (LayoutInflater) MainDashBoard.mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.include_single_port_view, null);
        this.fragment = fragment;
        if (fragment != null && fragment.isAdded())
            bindViews(portSingleMembersModel);
    }

    /**
     * Same as the Activity constructor, plus a listener that updateActivePortList calls before it
     * runs the host-specific update.
     */
    public InflaterSinglePorts(Activity activity, PortSingleMembersModel portSingleMembersModel, OnPortClickListener onPortClickListener) {
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.include_single_port_view, null);
        this.activity = activity;
        this.onPortClickListener = onPortClickListener;
        bindViews(portSingleMembersModel);
    }

    /**
     * Looks up the six views and then binds the model. With a null model only an error is logged,
     * so the tile stays unstyled and does not react to taps.
     */
    private void bindViews(PortSingleMembersModel portSingleMembersModel) {
        viewHolder.portView = rootView.findViewById(R.id.mRlPortView);
        viewHolder.portName = rootView.findViewById(R.id.mTvPortName);
        viewHolder.portLag = rootView.findViewById(R.id.mTvPortLag);
        viewHolder.rightOverIcon = rootView.findViewById(R.id.mIvRightOverIcon);
        viewHolder.leftOverIcon = rootView.findViewById(R.id.mIvLeftOverIcon);
        viewHolder.rightMarkIcon = rootView.findViewById(R.id.mIvRightMarkIcon);

        if (portSingleMembersModel != null) {
            bindPortByContext(viewHolder, portSingleMembersModel);
            // The lambda captures this model instance, so every later tap reads and changes the
            // same object the caller passed in.
            viewHolder.portView.setOnClickListener(v -> onPortClicked(portSingleMembersModel, v));
        } else {
            NetgearUtils.showErrorLog(TAG, " Invalid model ");
        }
    }

    /**
     * Fragment hosts always go through the error check, while among Activity hosts only
     * GroupPortConfigWizard does; every other activity goes straight to the normal binding.
     */
    private void bindPortByContext(PortViewHolder holder,
                                   PortSingleMembersModel model) {
        if (fragment != null) {
            if (fragment instanceof SwitchCableTest) {
                // Cable-test tiles clear the caller's error flag before binding, so they never get
                // the red error style. This also lets performCableTest accept them later, because
                // it rejects ports that are in error.
                model.setError(false);
            }
            bindPortWithError(holder, model);
        } else if (activity != null) {
            if (activity instanceof GroupPortConfigWizard) {
                bindPortWithError(holder, model);
            } else {
                bindPortView(holder, model);
            }
        } else {
            NetgearUtils.showLog(TAG, "fragment or activity instance null");
        }
    }

    /**
     * The red style needs the port to be both enabled and in error. A disabled port in error falls
     * through to the normal binding and gets the disabled look.
     */
    private void bindPortWithError(PortViewHolder holder,
                                   PortSingleMembersModel model) {
        if (model.isPortEnabled() && model.isError()) {
            showRedErrorPort(holder.portName,
                    holder.portView,
                    model,
                    holder.rightOverIcon,
                    holder.leftOverIcon);
        } else {
            bindPortView(holder, model);
        }
    }

    /**
     * Prefers the model's radius auth mode and falls back to the default mode; when both are empty
     * nothing changes. Only ConfigureVLAN and ConfigureNetworkWizard hosts get the icon. Mode "2"
     * maps to auto, "3" to authorized and "1" to unauthorized; any other non-empty value makes the
     * icon visible and keeps whatever image it already had.
     */
    private void updateRadiusAuthIcon(PortSingleMembersModel portSingleMembersModel,
                                      ImageView rightOverIcon) {
        String updateRadiusAuthMode = "";

        if (!TextUtils.isEmpty(portSingleMembersModel.getRadiusAuthMode()))
            updateRadiusAuthMode = portSingleMembersModel.getRadiusAuthMode();
        else if (!TextUtils.isEmpty(portSingleMembersModel.getDefaultRadiusAuthMode()))
            updateRadiusAuthMode = portSingleMembersModel.getDefaultRadiusAuthMode();

        // The label string is passed in the tag position, so the mode value is logged as the
        // message.
        NetgearUtils.showErrorLog("updateRadiusAuthMode : ", updateRadiusAuthMode);
        if (!TextUtils.isEmpty(updateRadiusAuthMode)) {
            if (activity instanceof ConfigureVLAN || activity instanceof ConfigureNetworkWizard) {

                rightOverIcon.setVisibility(View.VISIBLE);
                if (updateRadiusAuthMode.equalsIgnoreCase("2"))
                    rightOverIcon.setImageResource(R.drawable.auto);
                else if (updateRadiusAuthMode.equalsIgnoreCase("3"))
                    rightOverIcon.setImageResource(R.drawable.authorized);
                else if (updateRadiusAuthMode.equalsIgnoreCase("1"))
                    rightOverIcon.setImageResource(R.drawable.unauthorized);
            }
        }
    }

    /**
     * Fragment callers pass fragment.getContext(), which can be null once the fragment is
     * detached; in that case the colour is simply left as it was.
     */
    private void setTextColorIfContext(Context context, TextView view, int colorRes) {
        if (context != null) {
            view.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }

    /**
     * Casts activity, so call it only when the host is a ConfigureNetworkWizard. The result is
     * whatever sits in frameContainerStep2 and may be null.
     */
    private Fragment getNetworkWizardFragment() {
        return ((ConfigureNetworkWizard) activity).getSupportFragmentManager().
                findFragmentById(R.id.frameContainerStep2);
    }

    /**
     * Gives runOnUiThread in applyPortStyleOnUiThread a named method to run; it only forwards to
     * applyPortStyle.
     */
    private void applyPortStyleUi(View portLayout,
                                  boolean isEnableMode,
                                  PortSingleMembersModel portSingleMembersModel,
                                  ImageView ivFrontImage) {
        applyPortStyle(portLayout, isEnableMode, portSingleMembersModel, ivFrontImage);
    }

    /**
     * Normal (non-error) binding. The port-type branch runs first, then the block icon and then
     * the uplink icon, so those two can replace an icon the type branch set. A port type other
     * than the three cases sets only the name and leaves the right icon hidden.
     */
    private void bindPortView(PortViewHolder holder,
                              PortSingleMembersModel portSingleMembersModel) {

        // instanceof on a null field is false, so Activity hosts always get false here.
        boolean isSwitchInfo = (fragment instanceof SwitchInfo);

        // For example, a lagged port shown in SwitchInfo gets the left icon; the same port in any
        // activity keeps it invisible.
        if (isSwitchInfo && portSingleMembersModel.isLaggedPort()) {
            holder.leftOverIcon.setVisibility(View.VISIBLE);
        } else {
            holder.leftOverIcon.setVisibility(View.INVISIBLE);
        }

        if (portSingleMembersModel.isPortNeedToShow()) {
            holder.portView.setVisibility(View.VISIBLE);
            // Resets the right icon so a recycled state does not leak through; each type branch
            // shows it again with its own image.
            holder.rightOverIcon.setVisibility(View.INVISIBLE);
            holder.portName.setText(portSingleMembersModel.getPortName());
            // getPortType must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (portSingleMembersModel.getPortType()) {
                case "POE_Ports":
                    bindPoePort(holder, portSingleMembersModel);
                    break;

                case "Non_POE_Ports":
                    bindNonPoePort(holder, portSingleMembersModel);
                    break;

                case "SFP_PORTS":
                    bindSfpPort(holder, portSingleMembersModel);
                    break;
            }

            // Replaces the type icon with the block icon when STP status is set and the port
            // status is "1".
            showBlockIcon(holder.rightOverIcon, portSingleMembersModel);
            // Runs last, so an uplink port in a qualifying host shows the uplink icon even if a
            // special binder hid the left icon with GONE.
            showUplinkIcon(holder, portSingleMembersModel);

        } else {
            // INVISIBLE rather than GONE keeps the tile's space, so hidden ports do not shift
            // their neighbours.
            holder.portView.setVisibility(View.INVISIBLE);
            holder.rightOverIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the PoE icon first; later branches may hide or replace it. Activity hosts pick one of
     * three binders, while Fragment hosts use a single fragment binder.
     */
    private void bindPoePort(PortViewHolder holder,
                             PortSingleMembersModel portSingleMembersModel) {
        holder.rightOverIcon.setVisibility(View.VISIBLE);
        holder.rightOverIcon.setImageResource(R.drawable.poe_icon);

        if (activity != null) {
            // Lagged ports always take the special path. In CreateNewLag, mirror source or
            // destination ports do as well. For example, an unlagged mirror-source port in
            // CreateNewLag is sent to bindSpecialPoePort, and since that host is not a VLAN screen
            // it is greyed out.
            if (portSingleMembersModel.isLaggedPort() || (activity instanceof CreateNewLag &&
                    ("port_mirror_src".equalsIgnoreCase(portSingleMembersModel.getPortMirrorState()) ||
                            "port_mirror_dest".equalsIgnoreCase(portSingleMembersModel.getPortMirrorState())))) {
                bindSpecialPoePort(holder, portSingleMembersModel);
            } else if (portSingleMembersModel.isPortEnabled()) {
                bindEnabledPoePort(holder, portSingleMembersModel);
            } else {
                bindDisabledPoePort(holder, portSingleMembersModel);
            }
        } else if (fragment != null) {
            bindPoeFragmentPort(holder, portSingleMembersModel);
        } else {
            NetgearUtils.showLog(TAG, "We have nothing to do in else block");
        }
    }

    /**
     * Bind PoE port shown inside a fragment.
     */
    private void bindPoeFragmentPort(PortViewHolder holder,
                                     PortSingleMembersModel portSingleMembersModel) {
        // The fragment binders set the plain name; no tagged suffix is used on fragment hosts.
        holder.portName.setText(portSingleMembersModel.getPortName());

        if (portSingleMembersModel.isPortEnabled()) {
            if (portSingleMembersModel.isPortSelected()) {
                setTextColorIfContext(fragment.getContext(), holder.portName, R.color.white);
                // An unpowered PoE port that is selected in SwitchInfo uses the non-PoE selected
                // background instead of poe_connected.
                if (fragment instanceof SwitchInfo && !portSingleMembersModel.isPowered()) {
                    holder.portView.setBackgroundResource(R.drawable.non_poe_selected);
                } else {
                    holder.portView.setBackgroundResource(R.drawable.poe_connected);
                }
            } else {
                setTextColorIfContext(fragment.getContext(), holder.portName, R.color.charcoal_Grey);
                holder.portView.setBackgroundResource(R.drawable.non_poe_unselected);
            }

            // The auth icon is updated only for enabled ports, and only SwitchInfo acts on it.
            updateAuthIcon(holder.rightOverIcon, portSingleMembersModel);
        } else {
            applyDisabledFragmentPort(fragment,
                    portSingleMembersModel,
                    holder.rightOverIcon,
                    holder.portView,
                    holder.portName);
        }
    }

    /**
     * In GroupPortConfigWizard and ApplyScheduleToPorts, a disabled port that is already selected
     * still looks selected (white text on poe_connected, PoE icon kept), so those screens can show
     * it picked. Elsewhere, and when unselected, it is greyed out and its icon hidden.
     */
    private void bindDisabledPoePort(PortViewHolder holder,
                                     PortSingleMembersModel portSingleMembersModel) {
        holder.portName.setText(portSingleMembersModel.getPortName());
        if (activity instanceof GroupPortConfigWizard || activity instanceof ApplyScheduleToPorts) {
            if (portSingleMembersModel.isPortSelected()) {
                holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.white));
                holder.portView.setBackgroundResource(R.drawable.poe_connected);
            } else {
                holder.rightOverIcon.setVisibility(View.INVISIBLE);
                holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey_25_opacity));
                holder.portView.setBackgroundResource(R.drawable.non_poe_disabled);
            }
        } else {
            holder.rightOverIcon.setVisibility(View.INVISIBLE);
            holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey_25_opacity));
            holder.portView.setBackgroundResource(R.drawable.non_poe_disabled);
        }
    }

    /**
     * For VLAN hosts the name may end in "T" when tagged, and the radius icon may replace the PoE
     * icon. The selected look comes from applyPortColor, with poe_connected as the default.
     */
    private void bindEnabledPoePort(PortViewHolder holder,
                                    PortSingleMembersModel portSingleMembersModel) {
        if (activity instanceof ConfigureVLAN || activity instanceof ConfigureNetworkWizard) {
            setTaggedPortText(portSingleMembersModel, holder.portName);
            updateRadiusAuthIcon(portSingleMembersModel, holder.rightOverIcon);
        } else {
            holder.portName.setText(portSingleMembersModel.getPortName());
        }

        if (portSingleMembersModel.isPortSelected()) {
            applyPortColor(portSingleMembersModel, holder.portName, holder.portView, R.drawable.poe_connected);
        } else {
            holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey));
            // Resetting the text drops any "T" added above. For example, tagged port "5" shows
            // "5T" when selected and "5" when not.
            holder.portName.setText(portSingleMembersModel.getPortName());
            holder.portView.setBackgroundResource(R.drawable.non_poe_unselected);
        }

        // Sets the selection tick from isSelected and the "L" lag label; this is separate from the
        // isPortSelected flag used for colours.
        updateSelectionMarks(portSingleMembersModel, holder.rightMarkIcon, holder.portLag);
    }

    /**
     * Lagged or mirror ports: only VLAN hosts keep them usable and styled by selection; every
     * other activity shows them greyed with no right icon.
     */
    private void bindSpecialPoePort(PortViewHolder holder,
                                    PortSingleMembersModel portSingleMembersModel) {
        if (activity instanceof ConfigureVLAN || activity instanceof ConfigureNetworkWizard) {

            if (portSingleMembersModel.isPortSelected()) {
                // Only a selected special port gets the "T" suffix; an unselected one keeps the
                // plain name set in bindPortView.
                setTaggedPortText(portSingleMembersModel, holder.portName);
            }

            updateRadiusAuthIcon(portSingleMembersModel, holder.rightOverIcon);
            // GONE removes the left icon from the layout. showUplinkIcon runs after this and can
            // still show it for an uplink port.
            holder.leftOverIcon.setVisibility(View.GONE);
            updateSelectionMarks(portSingleMembersModel, holder.rightMarkIcon, holder.portLag);

            if (portSingleMembersModel.isPortSelected()) {
                applyPortColor(portSingleMembersModel, holder.portName, holder.portView, R.drawable.poe_connected);
            } else {
                holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey));
                holder.portView.setBackgroundResource(R.drawable.non_poe_unselected);
            }
        } else {
            holder.rightOverIcon.setVisibility(View.INVISIBLE);
            holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey_25_opacity));
            holder.portView.setBackgroundResource(R.drawable.non_poe_disabled);
        }
    }

    /**
     * Same dispatch as the PoE binder, without a type icon; the right icon stays invisible unless
     * a later step shows it.
     */
    private void bindNonPoePort(PortViewHolder holder,
                                PortSingleMembersModel portSingleMembersModel) {
        if (activity != null) {
            if (portSingleMembersModel.isLaggedPort() || (activity instanceof CreateNewLag &&
                    ("port_mirror_src".equalsIgnoreCase(portSingleMembersModel.getPortMirrorState()) ||
                            "port_mirror_dest".equalsIgnoreCase(portSingleMembersModel.getPortMirrorState())))) {
                bindSpecialPort(holder, portSingleMembersModel);

            } else if (portSingleMembersModel.isPortEnabled()) {
                bindEnabledPort(holder, portSingleMembersModel);
            } else {
                bindDisabledGroupPort(holder, portSingleMembersModel);
            }
        } else if (fragment != null) {
            bindNonPoeFragmentPort(holder, portSingleMembersModel);
        } else {
            NetgearUtils.showLog(TAG, "fragment or activity is null");
        }
    }

    /**
     * Bind non-PoE port shown inside a fragment.
     */
    private void bindNonPoeFragmentPort(PortViewHolder holder, PortSingleMembersModel portSingleMembersModel) {
        // Same as the PoE fragment binder except that a selected port always gets
        // non_poe_selected, with no powered check.
        holder.portName.setText(portSingleMembersModel.getPortName());

        if (portSingleMembersModel.isPortEnabled()) {
            if (portSingleMembersModel.isPortSelected()) {
                setTextColorIfContext(fragment.getContext(), holder.portName, R.color.white);
                holder.portView.setBackgroundResource(R.drawable.non_poe_selected);
            } else {
                setTextColorIfContext(fragment.getContext(), holder.portName, R.color.charcoal_Grey);
                holder.portView.setBackgroundResource(R.drawable.non_poe_unselected);
            }

            updateAuthIcon(holder.rightOverIcon, portSingleMembersModel);
        } else {
            applyDisabledFragmentPort(fragment,
                    portSingleMembersModel,
                    holder.rightOverIcon,
                    holder.portView,
                    holder.portName);
        }
    }

    /**
     * Calls updateRadiusAuthIcon for every Activity host, but that method only acts for the two
     * VLAN hosts, so other hosts see no change.
     */
    private void bindEnabledPort(PortViewHolder holder,
                                 PortSingleMembersModel portSingleMembersModel) {
        if (activity instanceof ConfigureVLAN || activity instanceof ConfigureNetworkWizard) {

            setTaggedPortText(portSingleMembersModel, holder.portName);
        } else {
            holder.portName.setText(portSingleMembersModel.getPortName());
        }

        updateRadiusAuthIcon(portSingleMembersModel, holder.rightOverIcon);

        if (portSingleMembersModel.isPortSelected()) {
            // non_poe_selected is the background used when the port belongs to no list (empty list
            // id).
            applyPortColor(portSingleMembersModel, holder.portName, holder.portView, R.drawable.non_poe_selected);
        } else {
            holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey));
            holder.portName.setText(portSingleMembersModel.getPortName());
            holder.portView.setBackgroundResource(R.drawable.non_poe_unselected);
        }

        updateSelectionMarks(portSingleMembersModel, holder.rightMarkIcon, holder.portLag);

    }

    /**
     * Unlike the PoE and SFP special binders, SpanningTreeConfiguration is also let through here,
     * so lagged non-PoE ports stay selectable there. updateSelectionMarks still skips the lag
     * label for that host.
     */
    private void bindSpecialPort(PortViewHolder holder, PortSingleMembersModel portSingleMembersModel) {
        if (activity instanceof ConfigureVLAN || activity instanceof SpanningTreeConfiguration || activity instanceof ConfigureNetworkWizard) {

            if (portSingleMembersModel.isPortSelected()) {
                setTaggedPortText(portSingleMembersModel, holder.portName);
            }

            updateRadiusAuthIcon(portSingleMembersModel, holder.rightOverIcon);
            holder.leftOverIcon.setVisibility(View.GONE);
            updateSelectionMarks(portSingleMembersModel, holder.rightMarkIcon, holder.portLag);

            if (portSingleMembersModel.isPortSelected()) {
                applyPortColor(portSingleMembersModel, holder.portName, holder.portView, R.drawable.non_poe_selected);
            } else {
                holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey));
                holder.portView.setBackgroundResource(R.drawable.non_poe_unselected);
            }
        } else {
            holder.rightOverIcon.setVisibility(View.INVISIBLE);
            holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey_25_opacity));
            holder.portView.setBackgroundResource(R.drawable.non_poe_disabled);
        }
    }

    /**
     * Mirrors bindDisabledPoePort with non-PoE drawables. A selected disabled port in the group or
     * schedule screens shows white on non_poe_selected.
     */
    private void bindDisabledGroupPort(PortViewHolder holder, PortSingleMembersModel portSingleMembersModel) {
        holder.portName.setText(portSingleMembersModel.getPortName());
        if (activity instanceof GroupPortConfigWizard || activity instanceof ApplyScheduleToPorts) {
            if (portSingleMembersModel.isPortSelected()) {
                holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.white));
                holder.portView.setBackgroundResource(R.drawable.non_poe_selected);
            } else {
                holder.rightOverIcon.setVisibility(View.INVISIBLE);
                holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey_25_opacity));
                holder.portView.setBackgroundResource(R.drawable.non_poe_disabled);
            }
        } else {
            holder.rightOverIcon.setVisibility(View.INVISIBLE);
            holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey_25_opacity));
            holder.portView.setBackgroundResource(R.drawable.non_poe_disabled);
        }

    }

    /**
     * The SFP or SFP+ icon is set before dispatch; the special and disabled binders may hide it
     * again.
     */
    private void bindSfpPort(PortViewHolder holder, PortSingleMembersModel portSingleMembersModel) {
        setSfpIcon(portSingleMembersModel.isSfpPlusPort(), holder.rightOverIcon);

        if (activity != null) {
            if (portSingleMembersModel.isLaggedPort() || (activity instanceof CreateNewLag && ("port_mirror_src".equalsIgnoreCase(portSingleMembersModel.getPortMirrorState()) ||
                    "port_mirror_dest".equalsIgnoreCase(portSingleMembersModel.getPortMirrorState())))) {
                bindSpecialSfpPort(holder, portSingleMembersModel);

            } else if (portSingleMembersModel.isPortEnabled()) {
                bindEnabledSfpPort(holder, portSingleMembersModel);
            } else {
                bindDisabledSfpGroupPort(holder, portSingleMembersModel);
            }
        } else if (fragment != null) {
            bindSfpPortFragment(holder, portSingleMembersModel);
        } else {
            NetgearUtils.showLog(TAG, "activity or fragment is null");
        }
    }

    /**
     * Bind SFP port shown inside a fragment.
     */
    private void bindSfpPortFragment(PortViewHolder holder, PortSingleMembersModel portSingleMembersModel) {
        // Uses the SFP drawables (blue when selected, unselected otherwise) in place of the
        // non-PoE ones.
        holder.portName.setText(portSingleMembersModel.getPortName());

        if (portSingleMembersModel.isPortEnabled()) {
            if (portSingleMembersModel.isPortSelected()) {
                setTextColorIfContext(fragment.getContext(), holder.portName, R.color.white);
                holder.portView.setBackgroundResource(R.drawable.sfp_blue);
            } else {
                setTextColorIfContext(fragment.getContext(), holder.portName, R.color.charcoal_Grey);
                holder.portView.setBackgroundResource(R.drawable.sfp_unselected_port);
            }
            updateAuthIcon(holder.rightOverIcon, portSingleMembersModel);

        } else {
            // getOprState must not be null here because equals is called on it. In SwitchInfo, a
            // disabled SFP port with oprState "2" gets the red SFP background, the port_loop_error
            // icon and white text instead of the grey look.
            if (fragment instanceof SwitchInfo && portSingleMembersModel.getOprState().equals("2")) {
                holder.rightOverIcon.setVisibility(View.VISIBLE);
                holder.portView.setBackgroundResource(R.drawable.sfp_red);
                holder.rightOverIcon.setImageResource(R.mipmap.port_loop_error);
                setTextColorIfContext(fragment.getContext(), holder.portName, R.color.white);
            } else {
                holder.rightOverIcon.setVisibility(View.INVISIBLE);
                holder.portView.setBackgroundResource(R.drawable.sfp_gray);
                setTextColorIfContext(fragment.getContext(), holder.portName, R.color.charcoal_Grey_25_opacity);
            }
        }
    }

    /**
     * Same rules as the other special binders, with SFP drawables. The selected colour comes from
     * applySelectedColor, not applyPortColor.
     */
    private void bindSpecialSfpPort(PortViewHolder holder, PortSingleMembersModel portSingleMembersModel) {
        if (activity instanceof ConfigureVLAN || activity instanceof ConfigureNetworkWizard) {
            if (portSingleMembersModel.isPortSelected()) {
                setTaggedPortText(portSingleMembersModel, holder.portName);
            }
            updateRadiusAuthIcon(portSingleMembersModel, holder.rightOverIcon);
            holder.leftOverIcon.setVisibility(View.GONE);

            updateSelectionMarks(portSingleMembersModel, holder.rightMarkIcon, holder.portLag);

            if (portSingleMembersModel.isPortSelected()) {
                applySelectedColor(holder, portSingleMembersModel);
            } else {
                holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey));
                holder.portView.setBackgroundResource(R.drawable.sfp_unselected_port);
            }
        } else {
            holder.rightOverIcon.setVisibility(View.INVISIBLE);
            holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey_25_opacity));
            holder.portView.setBackgroundResource(R.drawable.sfp_gray);
        }
    }

    /**
     * Picks the SFP background by list membership. An empty list id or a public port gets
     * sfp_blue, while employee and guest ports get their spf_ drawables. A port that is in a list
     * but in none of those three falls back to grey text on the non-PoE unselected background.
     * getListId must not be null.
     */
    private void applySelectedColor(PortViewHolder holder, PortSingleMembersModel portSingleMembersModel) {
        holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.white));
        if (portSingleMembersModel.getListId().equalsIgnoreCase("")) {
            holder.portView.setBackgroundResource(R.drawable.sfp_blue);
        } else {
            if (portSingleMembersModel.isPublicPort()) {
                holder.portView.setBackgroundResource(R.drawable.sfp_blue);
            } else if (portSingleMembersModel.isEmployeePort()) {
                holder.portView.setBackgroundResource(R.drawable.spf_port_employee);
            } else if (portSingleMembersModel.isGuestPort()) {
                holder.portView.setBackgroundResource(R.drawable.spf_port_guest);
            } else {
                holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey));
                holder.portView.setBackgroundResource(R.drawable.non_poe_unselected);
            }
        }
    }

    /**
     * Resets the name for unselected ports just as the non-SFP enabled binders do, so "T" appears
     * only while the port is selected.
     */
    private void bindEnabledSfpPort(PortViewHolder holder, PortSingleMembersModel portSingleMembersModel) {
        if (activity instanceof ConfigureVLAN || activity instanceof ConfigureNetworkWizard) {
            setTaggedPortText(portSingleMembersModel, holder.portName);
        } else {
            holder.portName.setText(portSingleMembersModel.getPortName());
        }

        updateRadiusAuthIcon(portSingleMembersModel, holder.rightOverIcon);

        if (portSingleMembersModel.isPortSelected()) {
            applySelectedColor(holder, portSingleMembersModel);
        } else {
            holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey));
            holder.portName.setText(portSingleMembersModel.getPortName());
            holder.portView.setBackgroundResource(R.drawable.sfp_unselected_port);
        }

        updateSelectionMarks(portSingleMembersModel, holder.rightMarkIcon, holder.portLag);
    }

    /**
     * A selected disabled SFP port in the group or schedule screens shows sfp_blue; otherwise it
     * gets the grey SFP look with the icon hidden.
     */
    private void bindDisabledSfpGroupPort(PortViewHolder holder, PortSingleMembersModel portSingleMembersModel) {
        holder.portName.setText(portSingleMembersModel.getPortName());
        if (activity instanceof GroupPortConfigWizard || activity instanceof ApplyScheduleToPorts) {
            if (portSingleMembersModel.isPortSelected()) {
                holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.white));
                holder.portView.setBackgroundResource(R.drawable.sfp_blue);
            } else {
                holder.rightOverIcon.setVisibility(View.INVISIBLE);
                holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey_25_opacity));
                holder.portView.setBackgroundResource(R.drawable.sfp_gray);
            }
        } else {
            holder.rightOverIcon.setVisibility(View.INVISIBLE);
            holder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey_25_opacity));
            holder.portView.setBackgroundResource(R.drawable.sfp_gray);
        }

    }

    /**
     * Makes the icon visible and picks sfp_plus_icon or sfp from the flag. Shared by the binding
     * path and the restyle after a tap.
     */
    private void setSfpIcon(boolean isSfpPlusPort, ImageView rightOverIcon) {
        rightOverIcon.setVisibility(View.VISIBLE);
        if (isSfpPlusPort) {
            rightOverIcon.setImageResource(R.drawable.sfp_plus_icon);
        } else {
            rightOverIcon.setImageResource(R.drawable.sfp);
        }
    }

    /**
     * Error style. It replaces bindPortView, so the show/hide flag, block icon and uplink icon are
     * not applied to error ports. Every error tile gets a red background, white text and is marked
     * disabled; the type only decides the icon and, for SFP, the red SFP background.
     */
    private void showRedErrorPort(TextView portName,
                                  View portView,
                                  PortSingleMembersModel portSingleMembersModel,
                                  ImageView rightOverIcon,
                                  ImageView leftOverIcon) {
        NetgearUtils.showLog(TAG, " Show red view : " + portSingleMembersModel.getPortName()
                + " Port Type : " + portSingleMembersModel.getPortType());

        portName.setText(portSingleMembersModel.getPortName());
        rightOverIcon.setVisibility(View.INVISIBLE);

        // Keeps the same lagged-port left icon rule as bindPortView, so a red port in SwitchInfo
        // still shows that it belongs to a LAG.
        if (fragment instanceof SwitchInfo && portSingleMembersModel.isLaggedPort()) {
            leftOverIcon.setVisibility(View.VISIBLE);
        } else {
            leftOverIcon.setVisibility(View.INVISIBLE);
        }

        portView.setEnabled(false);
        // Set first as the non-PoE and PoE background; only the SFP branch below replaces it.
        portView.setBackgroundResource(R.drawable.non_poe_red_connected);

        // PoE Port

        if (portSingleMembersModel.getPortType().equalsIgnoreCase("POE_Ports")) {
            rightOverIcon.setVisibility(View.VISIBLE);
            rightOverIcon.setImageResource(R.drawable.poe_icon);
        }

        // SFP Port

        else if (portSingleMembersModel.getPortType().equalsIgnoreCase("SFP_PORTS")) {

            rightOverIcon.setVisibility(View.VISIBLE);

            if (portSingleMembersModel.isSfpPlusPort())
                rightOverIcon.setImageResource(R.drawable.sfp_plus_icon);
            else
                rightOverIcon.setImageResource(R.drawable.sfp);

            portView.setBackgroundResource(R.drawable.sfp_red);

        }

        // Fragment hosts also get the SwitchInfo auth icon, which may replace the PoE or SFP icon.
        // Activity hosts only get white text.
        if (fragment != null && fragment.getContext() != null) {
            portName.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.white));
            updateAuthIcon(rightOverIcon, portSingleMembersModel);

        } else if (activity != null) {
            portName.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            NetgearUtils.showLog(TAG, "We have nothing in else statement.");
        }
    }

    /**
     * Both conditions must hold; getPortStatus is read only when STP status is true, because of
     * short-circuit evaluation.
     */
    private void showBlockIcon(ImageView rightOverIcon, PortSingleMembersModel portSingleMembersModel) {
        if (portSingleMembersModel.isStpStatus() && portSingleMembersModel.getPortStatus().equalsIgnoreCase("1")) {
            rightOverIcon.setVisibility(View.VISIBLE);
            rightOverIcon.setImageResource(R.drawable.block_icon);
        }
    }

    /**
     * Acts only inside SwitchInfo and only for auth state "1" (unauthorized icon) or "3"
     * (authorized icon). Any other state, including empty, leaves the right icon as it was.
     */
    private void updateAuthIcon(ImageView rightOverIcon, PortSingleMembersModel portSingleMembersModel) {
        if (fragment instanceof SwitchInfo && !TextUtils.isEmpty(portSingleMembersModel.getPortAuthState()) && portSingleMembersModel.getPortAuthState().equals("1")) {
            rightOverIcon.setImageResource(R.drawable.unauthorized);
            rightOverIcon.setVisibility(View.VISIBLE);

        } else if (fragment instanceof SwitchInfo && !TextUtils.isEmpty(portSingleMembersModel.getPortAuthState()) && portSingleMembersModel.getPortAuthState().equals("3")) {
            rightOverIcon.setImageResource(R.drawable.authorized);
            rightOverIcon.setVisibility(View.VISIBLE);

        } else {
            NetgearUtils.showLog(TAG, "Nothing to do in else statement.");
        }
    }

    /**
     * Only the three activities listed and SwitchInfo show the uplink icon. It hides the lag label
     * with GONE, so an uplink port that is also lagged shows the uplink icon instead of "Ln".
     */
    private void showUplinkIcon(PortViewHolder holder, PortSingleMembersModel portSingleMembersModel) {
        if ((activity instanceof ConfigureVLAN || activity instanceof GroupPortConfigWizard || activity instanceof ConfigureNetworkWizard || fragment instanceof SwitchInfo) && portSingleMembersModel.isUplinkPort()) {
            holder.leftOverIcon.setVisibility(View.VISIBLE);
            holder.portLag.setVisibility(View.GONE);
            holder.leftOverIcon.setImageResource(R.drawable.uplink_icon);
        }
    }

    /**
     * Colour for a selected port on activity hosts. With an empty list id it uses the caller's
     * default drawable and white text. With a list id it uses the public, employee or guest
     * background, and otherwise falls back to grey on the unselected background. getListId must
     * not be null.
     */
    private void applyPortColor(PortSingleMembersModel portSingleMembersModel,
                                TextView portName,
                                RelativeLayout portView,
                                int defaultDrawable) {
        if (portSingleMembersModel.getListId().equalsIgnoreCase("")) {
            portName.setTextColor(ContextCompat.getColor(activity, R.color.white));
            portView.setBackgroundResource(defaultDrawable);
        } else {
            if (portSingleMembersModel.isPublicPort()) {
                portName.setTextColor(ContextCompat.getColor(activity, R.color.white));
                portView.setBackgroundResource(R.drawable.public_port);
            } else if (portSingleMembersModel.isEmployeePort()) {
                portName.setTextColor(ContextCompat.getColor(activity, R.color.white));
                portView.setBackgroundResource(R.drawable.employee_port);
            } else if (portSingleMembersModel.isGuestPort()) {
                portName.setTextColor(ContextCompat.getColor(activity, R.color.white));
                portView.setBackgroundResource(R.drawable.guest_port);
            } else {
                portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey));
                portView.setBackgroundResource(R.drawable.non_poe_unselected);
            }
        }
    }

    /**
     * Called after the model has been toggled, so the listener and host read the new selection
     * state. The listener always runs first; then at most one host is notified, chosen by the
     * host's type. Activity hosts take precedence, and the fragment branch runs only when there is
     * no activity.
     */
    private void updateActivePortList(PortSingleMembersModel portSingleMembersModel) {
        if (onPortClickListener != null) {
            onPortClickListener.onPortClick(portSingleMembersModel);
        }
        if (activity != null) {
            if (activity instanceof ConfigureVLAN) {
                ((ConfigureVLAN) activity).updateActivePortList(portSingleMembersModel);
            } else if (activity instanceof GroupPortConfigWizard) {
                ((GroupPortConfigWizard) activity).updateActivePortList(
                        portSingleMembersModel.getDeviceID(), portSingleMembersModel);
            } else if (activity instanceof ApplyScheduleToPorts) {
                ((ApplyScheduleToPorts) activity).updateActivePortList(
                        portSingleMembersModel.getDeviceID(), portSingleMembersModel);
            } else if (activity instanceof CreateNewLag) {
                ((CreateNewLag) activity).updateActivePortList(portSingleMembersModel.getDeviceID(),
                        portSingleMembersModel.getPortName(),
                        portSingleMembersModel.isPortSelected());
            } else if (activity instanceof SpanningTreeConfiguration) {
                ((SpanningTreeConfiguration) activity).updateSelectedPortList(portSingleMembersModel);
            } else if (activity instanceof ConfigureNetworkWizard) {
                ((ConfigureVLANNetworkConfStep2) getNetworkWizardFragment()).updateActivePortList(portSingleMembersModel);
            }
        } else if (fragment instanceof SwitchCableTest) {
            ((SwitchCableTest) fragment).updateActivePortList(portSingleMembersModel.getPortName(),
                    portSingleMembersModel.isPortSelected());
        }
    }

    /**
     * Activity taps are handled only when NetgearUtils.isWritable returns true. When it returns
     * false, the fragment branch is tried, but fragment is null for Activity hosts, so only the
     * log line runs. The checks run in order, and any activity not listed goes to handleLagClick.
     */
    private void handlePortClick(PortSingleMembersModel portSingleMembersModel) {
        if (activity != null && NetgearUtils.isWritable(activity, true)) {
            if (activity instanceof SpanningTreeConfiguration) {
                handleSpanningTreeClick(portSingleMembersModel);
            } else if (activity instanceof ConfigureVLAN) {
                handleVlanClick(portSingleMembersModel);
            } else if (activity instanceof ConfigureNetworkWizard) {
                handleNetworkWizardClick(portSingleMembersModel);
            } else if (activity instanceof GroupPortConfigWizard) {
                handleGroupWizardClick(portSingleMembersModel);
            } else if (activity instanceof ApplyScheduleToPorts) {
                handleScheduleClick(portSingleMembersModel);
            } else {
                // The fallback for every other activity, including CreateNewLag; handleLagClick
                // itself ignores taps on LAGScreen.
                handleLagClick(portSingleMembersModel);
            }
        } else if (fragment != null) {
            handleFragmentClick(portSingleMembersModel);
        } else {
            NetgearUtils.showLog(TAG, "activity / fragment is null");
        }
    }

    /**
     * SFP ports cannot be cable-tested and get an alert dialog; every other port type goes on to
     * the toggle in performCableTest.
     */
    private void handleCableTestClick(PortSingleMembersModel model,
                                      RelativeLayout portView,
                                      TextView portName,
                                      ImageView rightOverIcon) {
        NetgearUtils.showLog(TAG, "modelPortSingleMember: " + model.getPortType());
        if (!model.getPortType().equalsIgnoreCase("SFP_PORTS")) {
            performCableTest(model, portView, portName, rightOverIcon);
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    fragment.getActivity(),
                    fragment.getResources().getString(R.string.cable_test),
                    fragment.getResources().getString(R.string.can_not_select_sfp_port_for_cable_test),
                    fragment.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * SwitchCableTest toggles locally; SwitchInfo hands the whole tap to the fragment; any other
     * fragment only logs.
     */
    private void handleFragmentClick(PortSingleMembersModel model) {
        if (fragment instanceof SwitchCableTest) {
            handleCableTestClick(model, viewHolder.portView, viewHolder.portName, viewHolder.rightOverIcon);
        } else if (fragment instanceof SwitchInfo) {
            ((SwitchInfo) fragment).handleSwitchInfoPortsClick(model);
        } else {
            NetgearUtils.showLog(TAG, "fragment instance doesn't match");
        }
    }

    /**
     * Nothing happens without a context. Only ports that are enabled and not in error can be
     * toggled; others get a snackbar. The context is cast to Activity for the snackbar, so the
     * fragment must be attached to an Activity.
     */
    private void performCableTest(PortSingleMembersModel model,
                                  RelativeLayout portView,
                                  TextView portName,
                                  ImageView rightOverIcon) {
        if (fragment.getContext() != null) {
            if (!model.isError() && model.isPortEnabled()) {
                if (model.isPortSelected()) {
                    model.setPortSelected(false);
                    // On a Fragment host this restyles synchronously; a click callback already
                    // runs on the main thread.
                    applyPortStyleOnUiThread(portView, model.isPortEnabled(), model, rightOverIcon);
                    portName.setText(model.getPortName());
                    portName.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.charcoal_Grey));
                } else {
                    model.setPortSelected(true);
                    applyPortStyleOnUiThread(portView, model.isPortEnabled(), model, rightOverIcon);
                    portName.setText(model.getPortName());
                    portName.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.white));
                }
                // Reports after the flip, so SwitchCableTest receives the new isPortSelected value
                // along with the port name.
                updateActivePortList(model);
            } else {
                NetgearUtils.showSnackBar((Activity) fragment.getContext(),
                        fragment.getContext().getResources().getString(R.string.disabled_port_cannot_used_for_cable_test));
            }
        }
    }

    /**
     * Works on isSelected, not isPortSelected, so the tick mark changes rather than the background
     * colour. Disabled ports are ignored silently unless private VLAN is supported, in which case
     * a warning names the port.
     */
    private void handleVlanClick(PortSingleMembersModel model) {
        if (model.isPortEnabled()) {
            if (model.isSelected()) {
                deselectVlanPort(model);
            } else {
                selectVlanPort(model);
            }
        } else {
            if (model.isPrivateVlanSupported()) {
                showFormattedSnackBar(activity.getResources().getString(R.string.disabled_port_msg), model.getPortName());
            } else {
                NetgearUtils.showLog(TAG, "port is disabled due to Private vlan is not supported, hence no warning required. ");
            }
        }
    }

    /**
     * A port with no list id is selected here directly: the flag is set, the tick shown and, for
     * lagged ports, the host told and a snackbar shown. A port in a list is passed to the host's
     * checkForPortSelection instead. Either way the host's select/deselect button is updated last.
     */
    private void selectVlanPort(PortSingleMembersModel model) {
        if (model.getListId().isEmpty()) {
            model.setSelected(true);
            viewHolder.rightMarkIcon.setVisibility(View.VISIBLE);
            if (model.isLaggedPort()) {
                ((ConfigureVLAN) activity).onLagPortSelected(model, true);
                // The message is built by concatenation and then formatted with an empty argument,
                // so it must not contain format specifiers other than the ones that one argument
                // fills.
                showFormattedSnackBar(activity
                        .getString(R.string.lag_) + model.getLagGroupName() + activity
                        .getString(R.string.is_selected), "");
            }
        } else {
            ((ConfigureVLAN) activity).checkForPortSelection(model, true, false);
        }
        ((ConfigureVLAN) activity).onTapPortUpdateSelectDeselectButton(model.getDeviceID(), model.getListId());
    }

    /**
     * Mirror of selectVlanPort that clears the flag and hides the tick.
     */
    private void deselectVlanPort(PortSingleMembersModel model) {
        if (model.getListId().isEmpty()) {
            model.setSelected(false);
            viewHolder.rightMarkIcon.setVisibility(View.INVISIBLE);
            if (model.isLaggedPort()) {
                ((ConfigureVLAN) activity).onLagPortSelected(model, false);
                showFormattedSnackBar(activity
                        .getString(R.string.lag_) + model.getLagGroupName() + activity
                        .getString(R.string.is_deselected), "");
            }

        } else {
            ((ConfigureVLAN) activity).checkForPortSelection(model, false, false);
        }
        ((ConfigureVLAN) activity).onTapPortUpdateSelectDeselectButton(model.getDeviceID(), model.getListId());
    }

    /**
     * Needs the step-2 fragment to be present and the port enabled; if either check fails, the
     * disabled-port snackbar is shown. Listed ports go to onRadiusPortSelected on the fragment
     * instead of being toggled here, and the button update runs after every select or deselect.
     */
    private void handleNetworkWizardClick(PortSingleMembersModel model) {
        Fragment networkWizardFragment = getNetworkWizardFragment();
        if (networkWizardFragment != null && model.isPortEnabled()) {
            if (model.isSelected()) {
                deselectConfigPort(networkWizardFragment, model);
            } else {
                if (model.getListId().isEmpty()) {
                    model.setSelected(true);
                    viewHolder.rightMarkIcon.setVisibility(View.VISIBLE);
                    if (model.isLaggedPort()) {
                        ((ConfigureVLANNetworkConfStep2) networkWizardFragment).onLagPortSelected(model, true);
                        showFormattedSnackBar(activity
                                .getString(R.string.lag_) + model.getLagGroupName() + activity
                                .getString(R.string.is_selected), "");
                    }
                } else {
                    ((ConfigureVLANNetworkConfStep2) networkWizardFragment).onRadiusPortSelected(model, true);
                }
                ((ConfigureVLANNetworkConfStep2) networkWizardFragment).onTapPortUpdateSelectDeselectButton(model.getDeviceID(), model.getListId());
            }
        } else {
            showFormattedSnackBar(activity.getResources().getString(R.string.disabled_port_msg), model.getPortName());
        }
    }

    /**
     * Same deselect rules as deselectVlanPort, but the calls go to the step-2 fragment, and listed
     * ports are routed to onRadiusPortSelected.
     */
    private void deselectConfigPort(Fragment networkWizardFragment, PortSingleMembersModel model) {
        if (model.getListId().isEmpty()) {
            model.setSelected(false);
            viewHolder.rightMarkIcon.setVisibility(View.INVISIBLE);
            if (model.isLaggedPort()) {
                ((ConfigureVLANNetworkConfStep2) networkWizardFragment).onLagPortSelected(model, false);
                showFormattedSnackBar(activity
                        .getString(R.string.lag_) + model.getLagGroupName() + activity
                        .getString(R.string.is_deselected), "");
            }
        } else {
            ((ConfigureVLANNetworkConfStep2) networkWizardFragment).onRadiusPortSelected(model, false);
        }
        ((ConfigureVLANNetworkConfStep2) networkWizardFragment).onTapPortUpdateSelectDeselectButton(model.getDeviceID(), model.getListId());
    }

    /**
     * Error ports ignore taps, and lagged ports get a snackbar instead of a toggle. Deselecting
     * restyles from the port's real enabled state; selecting forces enable mode, so even a
     * disabled port takes the selected look, matching how the disabled binders show selected ports
     * on this screen.
     */
    private void handleGroupWizardClick(PortSingleMembersModel model) {
        if (!model.isError()) {
            if (model.isLaggedPort()) {
                showFormattedSnackBar(activity.getResources().getString(R.string.lag_port_msg_port_config), model.getPortName());
            } else {
                if (model.isPortSelected()) {
                    model.setPortSelected(false);
                    applyPortStyleOnUiThread(viewHolder.portView, model.isPortEnabled(), model, viewHolder.rightOverIcon);
                    viewHolder.portName.setText(model.getPortName());

                    if (model.isPortEnabled()) {
                        viewHolder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey));
                    } else {
                        viewHolder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey_25_opacity));
                    }

                } else {
                    model.setPortSelected(true);
                    // true rather than isPortEnabled, so a disabled PoE port still gets
                    // poe_connected and its icon when picked.
                    applyPortStyleOnUiThread(viewHolder.portView, true, model, viewHolder.rightOverIcon);
                    viewHolder.portName.setText(model.getPortName());
                    viewHolder.portName.setTextColor(ContextCompat.getColor(activity, R.color.white));
                }
                updateActivePortList(model);
            }
        }

    }

    /**
     * Taps on LAGScreen do nothing. Elsewhere the checks run in order: disabled, lagged, mirror
     * source, mirror destination, each with its own snackbar. Only a port that passes all four is
     * toggled and reported.
     */
    private void handleLagClick(PortSingleMembersModel model) {
        if (!(activity instanceof LAGScreen)) {
            if (!model.isPortEnabled()) {
                showFormattedSnackBar(activity.getResources().getString(R.string.disabled_port_msg), model.getPortName());
            } else if (model.isLaggedPort()) {
                showFormattedSnackBar(activity.getResources().getString(R.string.lag_port_msg_lag_config), model.getPortName());
            } else if ("port_mirror_src".equalsIgnoreCase(model.getPortMirrorState())) {
                showFormattedSnackBar(activity.getResources().getString(R.string.src_port_msg_lag_config), model.getPortName());
            } else if ("port_mirror_dest".equalsIgnoreCase(model.getPortMirrorState())) {
                showFormattedSnackBar(activity.getResources().getString(R.string.dest_port_msg_lag_config), model.getPortName());
            } else {
                if (model.isPortSelected()) {
                    model.setPortSelected(false);
                    applyPortStyleOnUiThread(viewHolder.portView, model.isPortEnabled(), model, viewHolder.rightOverIcon);
                    viewHolder.portName.setText(model.getPortName());
                    viewHolder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey));
                } else {
                    model.setPortSelected(true);
                    applyPortStyleOnUiThread(viewHolder.portView, model.isPortEnabled(), model, viewHolder.rightOverIcon);
                    viewHolder.portName.setText(model.getPortName());
                    viewHolder.portName.setTextColor(ContextCompat.getColor(activity, R.color.white));
                }
                updateActivePortList(model);
            }
        }

    }

    /**
     * Error ports ignore taps. Deselecting happens here; selecting goes to selectPort, which may
     * refuse. updateActivePortList runs after either branch, so a refused or still-pending
     * selection is reported with isPortSelected unchanged.
     */
    private void handleScheduleClick(PortSingleMembersModel model) {
        if (!model.isError()) {
            if (model.isPortSelected()) {
                model.setPortSelected(false);

                applyPortStyleOnUiThread(viewHolder.portView, model.isPortEnabled(), model, viewHolder.rightOverIcon);

                viewHolder.portName.setText(model.getPortName());

                if (model.isPortEnabled()) {
                    viewHolder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey));
                } else {
                    viewHolder.portName.setTextColor(ContextCompat.getColor(activity, R.color.charcoal_Grey_25_opacity));
                }
            } else {
                selectPort(model);
            }

            updateActivePortList(model);
        }

    }

    /**
     * The type checks come first, so a Non_POE or SFP port is always refused with its type
     * message, even when it is also a scheduler port. A PoE scheduler port needs confirmation in a
     * dialog; any other PoE port is selected at once.
     */
    private void selectPort(PortSingleMembersModel model) {
        if (model.isSchedulerPort() || model.getPortType().equalsIgnoreCase("Non_POE_Ports") || model.getPortType().equalsIgnoreCase("SFP_PORTS")) {
            if (model.getPortType().equalsIgnoreCase("Non_POE_Ports")) {
                showFormattedSnackBar(activity.getString(R.string.non_poe_port_selection_error_msg), model.getPortName());
            } else if (model.getPortType().equalsIgnoreCase("SFP_PORTS")) {
                showFormattedSnackBar(activity.getString(R.string.sfp_port_selection_error_msg), model.getPortName());
            } else if (model.isSchedulerPort()) {
                String message = activity.getResources().getString(R.string.poe_port_selection_error_msg);
                showSelectPortDialog(message, model);
            }
        } else {
            model.setPortSelected(true);

            applyPortStyleOnUiThread(viewHolder.portView, true, model, viewHolder.rightOverIcon);

            viewHolder.portName.setText(model.getPortName());
            viewHolder.portName.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }
    }

    /**
     * OK selects the port, restyles it and reports it again, after handleScheduleClick has already
     * reported the unselected state; cancel leaves the model unchanged. The dialog has an empty
     * title.
     */
    private void showSelectPortDialog(String message, final PortSingleMembersModel model) {
        if (model != null) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    message,
                    activity.getResources().getString(R.string.ok),
                    new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {

                            NetgearUtils.showErrorLog(TAG, "port name : " + model.getPortName());

                            model.setPortSelected(true);
                            applyPortStyleOnUiThread(viewHolder.portView,
                                    true, model, viewHolder.rightOverIcon);

                            viewHolder.portName.setText(model.getPortName());
                            viewHolder.portName.setTextColor(ContextCompat
                                    .getColor(activity, R.color.white));

                            updateActivePortList(model);
                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    }, true);
        }
    }

    /**
     * Toggles isSelected and the tick only. There is no enabled or error check here, and the host
     * is told through updateSelectedPortList.
     */
    private void handleSpanningTreeClick(PortSingleMembersModel model) {
        if (model.isSelected()) {
            model.setSelected(false);
            viewHolder.rightMarkIcon.setVisibility(View.INVISIBLE);
        } else {
            model.setSelected(true);
            viewHolder.rightMarkIcon.setVisibility(View.VISIBLE);
        }
        updateActivePortList(model);
    }

    /**
     * The fragment parameter shadows the field; callers pass the field itself. In SwitchInfo,
     * oprState "2" gets the red background, white text and the port_loop_error icon; otherwise the
     * port is greyed with its icon hidden. getOprState must not be null on that path.
     */
    private void applyDisabledFragmentPort(Fragment fragment, PortSingleMembersModel portSingleMembersModel, ImageView rightOverIcon, RelativeLayout portView, TextView portName) {
        if (fragment != null && fragment.getContext() != null) {

            if (fragment instanceof SwitchInfo && portSingleMembersModel.getOprState().equals("2")) {
                rightOverIcon.setVisibility(View.VISIBLE);
                portView.setBackgroundResource(R.drawable.non_poe_red_connected);
                portName.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.white));
                rightOverIcon.setImageResource(R.mipmap.port_loop_error);

            } else {
                rightOverIcon.setVisibility(View.INVISIBLE);
                portView.setBackgroundResource(R.drawable.non_poe_disabled);
                portName.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.charcoal_Grey_25_opacity));
            }
        }
    }

    /**
     * Appends "T" only when the port state equals "Tagged" in any letter case; otherwise the
     * existing text is left untouched. getPortState must not be null.
     */
    private void setTaggedPortText(PortSingleMembersModel portSingleMembersModel, TextView portNameText) {
        if (portSingleMembersModel.getPortState().equalsIgnoreCase("Tagged"))
            portNameText.setText(portSingleMembersModel.getPortName() + "T");
    }

    /**
     * The tick follows isSelected. Lagged ports outside SpanningTreeConfiguration show "L" plus
     * the lag id, for example lag id 2 gives "L2". The label is only ever made visible here, never
     * hidden, so its default visibility comes from the layout.
     */
    private void updateSelectionMarks(PortSingleMembersModel portSingleMembersModel, ImageView rightMarkIcon, TextView portLag) {
        if (!portSingleMembersModel.isSelected()) {
            rightMarkIcon.setVisibility(View.INVISIBLE);
        } else {
            rightMarkIcon.setVisibility(View.VISIBLE);
        }
        if (!(activity instanceof SpanningTreeConfiguration) && portSingleMembersModel.isLaggedPort()) {
            String result = "L" + portSingleMembersModel.getLagId();
            portLag.setVisibility(View.VISIBLE);
            portLag.setText(result);
        }
    }

    /**
     * Hides the icon at once, then restyles. For Activity hosts the restyle is passed to
     * runOnUiThread, which runs it immediately when the caller is already on the main thread. For
     * Fragment hosts it runs directly.
     */
    private void applyPortStyleOnUiThread(View portView, boolean isEnableMode, PortSingleMembersModel portSingleMembersModel, ImageView ivFrontImage) {
        ivFrontImage.setVisibility(View.INVISIBLE);
        if (activity != null) {
            activity.runOnUiThread(() -> applyPortStyleUi(portView, isEnableMode, portSingleMembersModel, ivFrontImage));
        } else if (fragment != null) {
            applyPortStyle(portView, isEnableMode, portSingleMembersModel, ivFrontImage);
        } else {
            NetgearUtils.showLog(TAG, "We have nothing to do in else statement.");
        }
    }

    /**
     * Restyles after a tap by port type. Non_POE keeps the icon hidden. A type matching none of
     * the cases leaves only the hiding done by the caller.
     */
    private void applyPortStyle(View portLayout, boolean isEnableMode, PortSingleMembersModel portSingleMembersModel, ImageView ivFrontImage) {
        switch (portSingleMembersModel.getPortType()) {
            case "POE_Ports":
                applyPoePortStyle(portLayout, isEnableMode, portSingleMembersModel, ivFrontImage);
                break;

            case "Non_POE_Ports":
                ivFrontImage.setVisibility(View.INVISIBLE);
                portLayout.setBackgroundResource(getPortBackground(isEnableMode, portSingleMembersModel));
                break;

            case "SFP_PORTS":
                applySfpPortStyle(portLayout, isEnableMode, portSingleMembersModel, ivFrontImage);
                break;
        }
    }

    /**
     * Shows the PoE icon, then hides it again when not in enable mode. Enabled ports get
     * poe_connected when selected and the non-PoE unselected background otherwise.
     */
    private void applyPoePortStyle(View portLayout, boolean isEnableMode, PortSingleMembersModel portSingleMembersModel, ImageView ivFrontImage) {
        ivFrontImage.setVisibility(View.VISIBLE);
        ivFrontImage.setImageResource(R.drawable.poe_icon);

        if (isEnableMode) {
            if (portSingleMembersModel.isPortSelected()) {
                portLayout.setBackgroundResource(R.drawable.poe_connected);
            } else {
                portLayout.setBackgroundResource(R.drawable.non_poe_unselected);
            }
        } else {
            ivFrontImage.setVisibility(View.INVISIBLE);
            portLayout.setBackgroundResource(R.drawable.non_poe_disabled);
        }
    }

    /**
     * setSfpIcon makes the icon visible first, and it is hidden again only for the disabled look.
     */
    private void applySfpPortStyle(View portLayout, boolean isEnableMode, PortSingleMembersModel portSingleMembersModel, ImageView ivFrontImage) {
        setSfpIcon(portSingleMembersModel.isSfpPlusPort(), ivFrontImage);

        if (isEnableMode) {
            if (portSingleMembersModel.isPortSelected()) {
                portLayout.setBackgroundResource(R.drawable.sfp_blue);
            } else {
                portLayout.setBackgroundResource(R.drawable.sfp_unselected_port);
            }
        } else {
            ivFrontImage.setVisibility(View.INVISIBLE);
            portLayout.setBackgroundResource(R.drawable.sfp_gray);
        }
    }

    /**
     * Returns the non-PoE background. Enable mode chooses selected or unselected from
     * isPortSelected; otherwise the disabled background is returned.
     */
    private int getPortBackground(boolean isEnableMode, PortSingleMembersModel portSingleMembersModel) {
        if (isEnableMode) {
            if (portSingleMembersModel.isPortSelected()) {
                return R.drawable.non_poe_selected;
            } else {
                return R.drawable.non_poe_unselected;
            }
        } else {
            return R.drawable.non_poe_disabled;
        }
    }

    /**
     * The tapped view is not needed, because the handlers restyle through the shared holder.
     */
    private void onPortClicked(final PortSingleMembersModel model, View v) {
        handlePortClick(model);
    }

    /**
     * Returns the same inflated tile on every call; the caller is expected to add it to a parent.
     */
    public View getView() {
        return rootView;
    }

    /**
     * message is the format pattern and param fills its placeholder. The result is parsed as HTML
     * and turned back into a plain String, so the tags are removed and no styling reaches the
     * snackbar. Every caller is on an Activity-host path, so activity is set here.
     */
    private void showFormattedSnackBar(String message, String param) {
        Spanned formattedMessage = HtmlCompat.fromHtml(String.format(message, param),
                HtmlCompat.FROM_HTML_MODE_LEGACY);
        NetgearUtils.showSnackBar(activity, String.valueOf(formattedMessage));
    }

    /**
     * Plain holder for the six views looked up in bindViews; the styling and click code reads and
     * writes them through the single viewHolder field.
     */
    static class PortViewHolder {
        private RelativeLayout portView;
        private ImageView rightOverIcon;
        private ImageView leftOverIcon;
        private ImageView rightMarkIcon;
        private TextView portName;
        private TextView portLag;
    }
}
