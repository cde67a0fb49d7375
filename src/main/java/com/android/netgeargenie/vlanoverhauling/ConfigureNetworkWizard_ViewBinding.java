/*
 * Connects the views of a six-step wizard screen to fields of ConfigureNetworkWizard and sends
 * taps on the six step icons to its onViewClicked. The constructor looks up each view by id under
 * the given root, casts it to the field's type and assigns it. It fails during binding if a
 * required view is missing or has the wrong type. The icon views are also kept here so unbind can
 * remove their click listeners later. unbind may run once: it drops the target, nulls every bound
 * field, then detaches the listeners.
 */
package com.android.netgeargenie.vlanoverhauling;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class ConfigureNetworkWizard_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the binding has already been
     * released.
     */
    private ConfigureNetworkWizard target;

    /**
     * Each icon view is kept only so unbind can detach the listener set on it, because the
     * target's own fields are nulled before that happens.
     */
    private View ivStep1View;
    private View ivStep2View;
    private View ivStep3View;
    private View ivStep4View;
    private View ivStep5View;
    private View ivStep6View;

    /**
     * Binds against the activity window's decor view, so the content layout must already be set
     * when this runs, or the required lookups throw.
     */
    @UiThread
    public ConfigureNetworkWizard_ViewBinding(ConfigureNetworkWizard target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public ConfigureNetworkWizard_ViewBinding(final ConfigureNetworkWizard target, View source) {
        this.target = target;

        // Reused for each icon, so one reference can be cast into the field, stored for unbind and
        // given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.mIvStep1, "field 'mIvStep1' and method 'onViewClicked'");
        target.mIvStep1 = Utils.castView(view, R.id.mIvStep1, "field 'mIvStep1'", ImageView.class);
        ivStep1View = view;
        // All six icons share this handler, and onViewClicked receives the tapped view itself, so
        // it must tell the steps apart by that view. The debouncing listener ignores extra taps
        // that arrive in quick succession after one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Only mView1 to mView5 exist; each is bound as a plain View with no cast and no listener.
        target.mView1 = Utils.findRequiredView(source, R.id.mView1, "field 'mView1'");
        view = Utils.findRequiredView(source, R.id.mIvStep2, "field 'mIvStep2' and method 'onViewClicked'");
        target.mIvStep2 = Utils.castView(view, R.id.mIvStep2, "field 'mIvStep2'", ImageView.class);
        ivStep2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mView2 = Utils.findRequiredView(source, R.id.mView2, "field 'mView2'");
        view = Utils.findRequiredView(source, R.id.mIvStep3, "field 'mIvStep3' and method 'onViewClicked'");
        target.mIvStep3 = Utils.castView(view, R.id.mIvStep3, "field 'mIvStep3'", ImageView.class);
        ivStep3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mView3 = Utils.findRequiredView(source, R.id.mView3, "field 'mView3'");
        view = Utils.findRequiredView(source, R.id.mIvStep4, "field 'mIvStep4' and method 'onViewClicked'");
        target.mIvStep4 = Utils.castView(view, R.id.mIvStep4, "field 'mIvStep4'", ImageView.class);
        ivStep4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mView4 = Utils.findRequiredView(source, R.id.mView4, "field 'mView4'");
        view = Utils.findRequiredView(source, R.id.mIvStep5, "field 'mIvStep5' and method 'onViewClicked'");
        target.mIvStep5 = Utils.castView(view, R.id.mIvStep5, "field 'mIvStep5'", ImageView.class);
        ivStep5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mView5 = Utils.findRequiredView(source, R.id.mView5, "field 'mView5'");
        view = Utils.findRequiredView(source, R.id.mIvStep6, "field 'mIvStep6' and method 'onViewClicked'");
        target.mIvStep6 = Utils.castView(view, R.id.mIvStep6, "field 'mIvStep6'", ImageView.class);
        ivStep6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Six FrameLayout containers, one per step, are each found and type-checked in a single
        // call.
        target.frameContainerStep1 = Utils.findRequiredViewAsType(source, R.id.frameContainerStep1, "field 'frameContainerStep1'", FrameLayout.class);
        target.frameContainerStep2 = Utils.findRequiredViewAsType(source, R.id.frameContainerStep2, "field 'frameContainerStep2'", FrameLayout.class);
        target.frameContainerStep3 = Utils.findRequiredViewAsType(source, R.id.frameContainerStep3, "field 'frameContainerStep3'", FrameLayout.class);
        target.frameContainerStep4 = Utils.findRequiredViewAsType(source, R.id.frameContainerStep4, "field 'frameContainerStep4'", FrameLayout.class);
        target.frameContainerStep5 = Utils.findRequiredViewAsType(source, R.id.frameContainerStep5, "field 'frameContainerStep5'", FrameLayout.class);
        target.frameContainerStep6 = Utils.findRequiredViewAsType(source, R.id.frameContainerStep6, "field 'frameContainerStep6'", FrameLayout.class);
        // The id network_header and the field name mNetworkHeader differ, so a search by one name
        // will not find the other.
        target.mNetworkHeader = Utils.findRequiredView(source, R.id.network_header, "field 'mNetworkHeader'");
        target.mLlTabBar = Utils.findRequiredViewAsType(source, R.id.mLlTabBar, "field 'mLlTabBar'", LinearLayout.class);
        target.mViewStep4 = Utils.findRequiredViewAsType(source, R.id.mViewStep4, "field 'mViewStep4'", RelativeLayout.class);
    }

    /**
     * Subclasses that override unbind must call this, as CallSuper marks.
     */
    @CallSuper
    @Override
    public void unbind() {
        ConfigureNetworkWizard target = this.target;
        // A second call throws here because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call sees the released state.
        this.target = null;

        // Every field bound in the constructor is nulled here so the activity no longer holds
        // views.
        target.mIvStep1 = null;
        target.mView1 = null;
        target.mIvStep2 = null;
        target.mView2 = null;
        target.mIvStep3 = null;
        target.mView3 = null;
        target.mIvStep4 = null;
        target.mView4 = null;
        target.mIvStep5 = null;
        target.mView5 = null;
        target.mIvStep6 = null;
        target.frameContainerStep1 = null;
        target.frameContainerStep2 = null;
        target.frameContainerStep3 = null;
        target.frameContainerStep4 = null;
        target.frameContainerStep5 = null;
        target.frameContainerStep6 = null;
        target.mNetworkHeader = null;
        target.mLlTabBar = null;
        target.mViewStep4 = null;

        // Listeners are removed through the stored icon views because target's fields have just
        // been nulled. This drops each view's reference to the anonymous listener, which captures
        // target.
        ivStep1View.setOnClickListener(null);
        ivStep1View = null;
        ivStep2View.setOnClickListener(null);
        ivStep2View = null;
        ivStep3View.setOnClickListener(null);
        ivStep3View = null;
        ivStep4View.setOnClickListener(null);
        ivStep4View = null;
        ivStep5View.setOnClickListener(null);
        ivStep5View = null;
        ivStep6View.setOnClickListener(null);
        ivStep6View = null;
    }
}
