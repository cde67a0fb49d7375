/*
 * Connects views in an inflated layout to fields of a HealthAPClientTrafficDetails instance, and
 * sends clicks on ten of those views to that instance's onViewClicked method, under ButterKnife's
 * Unbinder contract. The constructor finds each view by resource id under the source view, casts
 * it to the field's declared type and writes it straight into the target. Two matching groups are
 * bound, client and traffic, each with four buttons, a spinner, its parent layout, a line chart
 * and five text views. unbind is then called once to drop the references in both directions, and a
 * second call fails.
 */
package com.android.netgeargenie.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.VerticalTextView;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Holds the target only between construction and unbind, so a null target marks this binding as
 * already cleared.
 */
public class HealthAPClientTrafficDetails_ViewBinding implements Unbinder {
    /**
     * Reset to null in unbind before any field is cleared, so a nested or repeated unbind call
     * fails fast at the null check instead of clearing twice.
     */
    private HealthAPClientTrafficDetails target;

    /**
     * The ten fields below keep the views that got click listeners, because unbind has to detach
     * those listeners and may no longer reach them through the target's fields once those are
     * nulled.
     */
    private View viewBtnClient24GHz;
    private View viewBtnClient5GHz;
    private View viewBtnClient6GHz;
    private View viewBtnClientAll;
    private View viewRlClientSpinnerParent;
    private View viewBtnTraffic24GHz;
    private View viewBtnTraffic5GHz;
    private View viewBtnTraffic6GHz;
    private View viewBtnTrafficAll;
    private View viewRlTrafficSpinnerParent;

    /**
     * Must run on the main thread because it touches views and sets listeners. It throws as soon
     * as any required id is absent from source or has the wrong type, which leaves the target
     * partly bound.
     */
    @UiThread
    public HealthAPClientTrafficDetails_ViewBinding(HealthAPClientTrafficDetails target, View source) {
        this.target = target;

        // Reused for each clickable view, so it is both cast into the target's field and saved in
        // this binding's own field before the next lookup overwrites it.
        View view;
        // The description string only goes into the exception message. If the layout has no view
        // with this id, the error names field 'mBtnClient24GHz' and method 'onViewClicked' even
        // though the id itself is mBtnClient2_4GHz.
        view = Utils.findRequiredView(source, R.id.mBtnClient2_4GHz, "field 'mBtnClient24GHz' and method 'onViewClicked'");
        // castView checks the found view against CustomButton and throws with the given
        // description on a mismatch, so a layout edit that changes the widget type fails here
        // instead of at a later use.
        target.mBtnClient24GHz = Utils.castView(view, R.id.mBtnClient2_4GHz, "field 'mBtnClient24GHz'", CustomButton.class);
        viewBtnClient24GHz = view;
        // All ten listeners forward to the same target.onViewClicked(v), so that method has to
        // tell the views apart by v. DebouncingOnClickListener drops a click that arrives before
        // the previous one has been handled and re-enabled on the next main-loop pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnClient5GHz, "field 'mBtnClient5GHz' and method 'onViewClicked'");
        target.mBtnClient5GHz = Utils.castView(view, R.id.mBtnClient5GHz, "field 'mBtnClient5GHz'", CustomButton.class);
        viewBtnClient5GHz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnClient6GHz, "field 'mBtnClient6GHz' and method 'onViewClicked'");
        target.mBtnClient6GHz = Utils.castView(view, R.id.mBtnClient6GHz, "field 'mBtnClient6GHz'", CustomButton.class);
        viewBtnClient6GHz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnClientAll, "field 'mBtnClientAll' and method 'onViewClicked'");
        target.mBtnClientAll = Utils.castView(view, R.id.mBtnClientAll, "field 'mBtnClientAll'", CustomButton.class);
        viewBtnClientAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The spinner itself gets no click listener here; its clicks are routed through the
        // surrounding mRlClientSpinnerParent layout bound next.
        target.mClientSpinner = Utils.findRequiredViewAsType(source, R.id.mClientSpinner, "field 'mClientSpinner'", AppCompatSpinner.class);
        // A RelativeLayout rather than a button, yet it is wired to onViewClicked like the band
        // buttons, so onViewClicked gets this parent view and not the spinner as its argument.
        view = Utils.findRequiredView(source, R.id.mRlClientSpinnerParent, "field 'mRlClientSpinnerParent' and method 'onViewClicked'");
        target.mRlClientSpinnerParent = Utils.castView(view, R.id.mRlClientSpinnerParent, "field 'mRlClientSpinnerParent'", RelativeLayout.class);
        viewRlClientSpinnerParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound with findRequiredViewAsType get no listener and are not kept in this
        // binding, so unbind only nulls their target fields.
        target.mClientLineChart = Utils.findRequiredViewAsType(source, R.id.mClientLineChart, "field 'mClientLineChart'", LineChart.class);
        // The five client text views are bound one by one, each required. Removing any of them,
        // for example mTvClientAP5, from the layout makes the constructor throw at that line.
        target.mTvClientAP1 = Utils.findRequiredViewAsType(source, R.id.mTvClientAP1, "field 'mTvClientAP1'", CustomTextView.class);
        target.mTvClientAP2 = Utils.findRequiredViewAsType(source, R.id.mTvClientAP2, "field 'mTvClientAP2'", CustomTextView.class);
        target.mTvClientAP3 = Utils.findRequiredViewAsType(source, R.id.mTvClientAP3, "field 'mTvClientAP3'", CustomTextView.class);
        target.mTvClientAP4 = Utils.findRequiredViewAsType(source, R.id.mTvClientAP4, "field 'mTvClientAP4'", CustomTextView.class);
        target.mTvClientAP5 = Utils.findRequiredViewAsType(source, R.id.mTvClientAP5, "field 'mTvClientAP5'", CustomTextView.class);
        // The traffic group repeats the client group's order exactly: four buttons with listeners,
        // the spinner, its listening parent, the chart, then five text views.
        view = Utils.findRequiredView(source, R.id.mBtnTraffic2_4GHz, "field 'mBtnTraffic24GHz' and method 'onViewClicked'");
        target.mBtnTraffic24GHz = Utils.castView(view, R.id.mBtnTraffic2_4GHz, "field 'mBtnTraffic24GHz'", CustomButton.class);
        viewBtnTraffic24GHz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnTraffic5GHz, "field 'mBtnTraffic5GHz' and method 'onViewClicked'");
        target.mBtnTraffic5GHz = Utils.castView(view, R.id.mBtnTraffic5GHz, "field 'mBtnTraffic5GHz'", CustomButton.class);
        viewBtnTraffic5GHz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnTraffic6GHz, "field 'mBtnTraffic6GHz' and method 'onViewClicked'");
        target.mBtnTraffic6GHz = Utils.castView(view, R.id.mBtnTraffic6GHz, "field 'mBtnTraffic6GHz'", CustomButton.class);
        viewBtnTraffic6GHz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnTrafficAll, "field 'mBtnTrafficAll' and method 'onViewClicked'");
        target.mBtnTrafficAll = Utils.castView(view, R.id.mBtnTrafficAll, "field 'mBtnTrafficAll'", CustomButton.class);
        viewBtnTrafficAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the client spinner, this one is bound without a listener, and clicks are handled
        // through mRlTrafficSpinnerParent.
        target.mTrafficSpinner = Utils.findRequiredViewAsType(source, R.id.mTrafficSpinner, "field 'mTrafficSpinner'", AppCompatSpinner.class);
        view = Utils.findRequiredView(source, R.id.mRlTrafficSpinnerParent, "field 'mRlTrafficSpinnerParent' and method 'onViewClicked'");
        target.mRlTrafficSpinnerParent = Utils.castView(view, R.id.mRlTrafficSpinnerParent, "field 'mRlTrafficSpinnerParent'", RelativeLayout.class);
        viewRlTrafficSpinnerParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTrafficLineChart = Utils.findRequiredViewAsType(source, R.id.mTrafficLineChart, "field 'mTrafficLineChart'", LineChart.class);
        target.mTvTrafficAP1 = Utils.findRequiredViewAsType(source, R.id.mTvTrafficAP1, "field 'mTvTrafficAP1'", CustomTextView.class);
        target.mTvTrafficAP2 = Utils.findRequiredViewAsType(source, R.id.mTvTrafficAP2, "field 'mTvTrafficAP2'", CustomTextView.class);
        target.mTvTrafficAP3 = Utils.findRequiredViewAsType(source, R.id.mTvTrafficAP3, "field 'mTvTrafficAP3'", CustomTextView.class);
        target.mTvTrafficAP4 = Utils.findRequiredViewAsType(source, R.id.mTvTrafficAP4, "field 'mTvTrafficAP4'", CustomTextView.class);
        target.mTvTrafficAP5 = Utils.findRequiredViewAsType(source, R.id.mTvTrafficAP5, "field 'mTvTrafficAP5'", CustomTextView.class);
        // The axis labels use two widget types. The count and speed views are VerticalTextView,
        // while the time and unit labels are CustomTextView, so each cast has to match the
        // layout's tag.
        target.mTvNoOfClients = Utils.findRequiredViewAsType(source, R.id.mTvNoOfClients, "field 'mTvNoOfClients'", VerticalTextView.class);
        target.mTvNoOfClientsTime = Utils.findRequiredViewAsType(source, R.id.mTvNoOfClientsTime, "field 'mTvNoOfClientsTime'", CustomTextView.class);
        target.mTvTrafficSpeed = Utils.findRequiredViewAsType(source, R.id.mTvTrafficSpeed, "field 'mTvTrafficSpeed'", VerticalTextView.class);
        target.mTvTrafficTime = Utils.findRequiredViewAsType(source, R.id.mTvTrafficTime, "field 'mTvTrafficTime'", CustomTextView.class);
        target.mTvMbps = Utils.findRequiredViewAsType(source, R.id.mTvMbps, "field 'mTvMbps'", CustomTextView.class);
        // These two are bound as plain View with no cast, so any widget type under these ids is
        // accepted.
        target.mViewClient = Utils.findRequiredView(source, R.id.mViewClient, "field 'mViewClient'");
        target.mViewTraffic = Utils.findRequiredView(source, R.id.mViewTraffic, "field 'mViewTraffic'");
        // Resource ids here (left_arrow_img and the others) differ in style from the field names;
        // the field name in the description is what shows up in a failure message.
        target.imgLeftArrow = Utils.findRequiredViewAsType(source, R.id.left_arrow_img, "field 'imgLeftArrow'", ImageView.class);
        target.imgRightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow_img, "field 'imgRightArrow'", ImageView.class);
        target.imgTrafficLeftArrow = Utils.findRequiredViewAsType(source, R.id.traffic_left_arrow_img, "field 'imgTrafficLeftArrow'", ImageView.class);
        target.imgTrafficRightArrow = Utils.findRequiredViewAsType(source, R.id.traffic_right_arrow_img, "field 'imgTrafficRightArrow'", ImageView.class);
    }

    /**
     * Subclasses that override unbind have to call this version, or the target's fields and the
     * listeners stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        HealthAPClientTrafficDetails target = this.target;
        // A second unbind call, or one after a failed clear, throws IllegalStateException instead
        // of dereferencing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the target reachable for the field clearing below, after the
        // binding itself has let go of it.
        this.target = null;

        // Nulling every bound field means the target no longer refers to views of this layout
        // after unbind. Any later use of these fields in the target then throws
        // NullPointerException.
        target.mBtnClient24GHz = null;
        target.mBtnClient5GHz = null;
        target.mBtnClient6GHz = null;
        target.mBtnClientAll = null;
        target.mClientSpinner = null;
        target.mRlClientSpinnerParent = null;
        target.mClientLineChart = null;
        target.mTvClientAP1 = null;
        target.mTvClientAP2 = null;
        target.mTvClientAP3 = null;
        target.mTvClientAP4 = null;
        target.mTvClientAP5 = null;
        target.mBtnTraffic24GHz = null;
        target.mBtnTraffic5GHz = null;
        target.mBtnTraffic6GHz = null;
        target.mBtnTrafficAll = null;
        target.mTrafficSpinner = null;
        target.mRlTrafficSpinnerParent = null;
        target.mTrafficLineChart = null;
        target.mTvTrafficAP1 = null;
        target.mTvTrafficAP2 = null;
        target.mTvTrafficAP3 = null;
        target.mTvTrafficAP4 = null;
        target.mTvTrafficAP5 = null;
        target.mTvNoOfClients = null;
        target.mTvNoOfClientsTime = null;
        target.mTvTrafficSpeed = null;
        target.mTvTrafficTime = null;
        target.mTvMbps = null;
        target.mViewClient = null;
        target.mViewTraffic = null;
        target.imgLeftArrow = null;
        target.imgRightArrow = null;
        target.imgTrafficLeftArrow = null;
        target.imgTrafficRightArrow = null;

        // Each stored view first has its listener removed, so the anonymous listener, which
        // captures the target, no longer keeps it reachable from the view, and then the field is
        // cleared.
        viewBtnClient24GHz.setOnClickListener(null);
        viewBtnClient24GHz = null;
        viewBtnClient5GHz.setOnClickListener(null);
        viewBtnClient5GHz = null;
        viewBtnClient6GHz.setOnClickListener(null);
        viewBtnClient6GHz = null;
        viewBtnClientAll.setOnClickListener(null);
        viewBtnClientAll = null;
        viewRlClientSpinnerParent.setOnClickListener(null);
        viewRlClientSpinnerParent = null;
        viewBtnTraffic24GHz.setOnClickListener(null);
        viewBtnTraffic24GHz = null;
        viewBtnTraffic5GHz.setOnClickListener(null);
        viewBtnTraffic5GHz = null;
        viewBtnTraffic6GHz.setOnClickListener(null);
        viewBtnTraffic6GHz = null;
        viewBtnTrafficAll.setOnClickListener(null);
        viewBtnTrafficAll = null;
        // The last pair matches the last listener set in the constructor. A view added to the
        // constructor with a listener needs a matching field and a matching pair of lines here.
        viewRlTrafficSpinnerParent.setOnClickListener(null);
        viewRlTrafficSpinnerParent = null;
    }
}
