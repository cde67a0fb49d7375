/*
 * Binds the views of the switch traffic details screen onto fields of a SwTrafficDetails target,
 * and routes taps on four period tabs (8 hours, 24 hours, 1 week, 1 month) to the target's
 * onViewClicked. The constructor looks up each view by id in the given source view. It also keeps
 * the four tab views in its own fields so that unbind can detach their listeners. unbind clears
 * every target field and every tab listener, and it may succeed only once; a second call throws.
 */
package com.android.netgeargenie.devicetraffic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.VerticalTextView;
import com.github.mikephil.charting.charts.LineChart;

public class SwTrafficDetails_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private SwTrafficDetails target;

    /**
     * The tab views are kept only so that unbind can remove the click listeners registered on
     * them.
     */
    private View viewTab8Hrs;

    private View viewTab1Month;

    private View viewTab24Hrs;

    private View viewTab1Week;

    @UiThread
    public SwTrafficDetails_ViewBinding(final SwTrafficDetails target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view is not of the requested
        // type, and the message names the field, so the layout must contain every one of these
        // ids.
        target.mTv8Hrs = Utils.findRequiredViewAsType(source, R.id.mTv8Hrs, "field 'mTv8Hrs'", CustomTextView.class);
        target.mTvTab8HIndicator = Utils.findRequiredViewAsType(source, R.id.mTvTab8HIndicator, "field 'mTvTab8HIndicator'", CustomTextView.class);
        target.mTv24Hrs = Utils.findRequiredViewAsType(source, R.id.mTv24Hrs, "field 'mTv24Hrs'", CustomTextView.class);
        target.mTvTab24HIndicator = Utils.findRequiredViewAsType(source, R.id.mTvTab24HIndicator, "field 'mTvTab24HIndicator'", CustomTextView.class);
        target.mTv1Week = Utils.findRequiredViewAsType(source, R.id.mTv1Week, "field 'mTv1Week'", CustomTextView.class);
        target.mTv1WIndicator = Utils.findRequiredViewAsType(source, R.id.mTv1WIndicator, "field 'mTv1WIndicator'", CustomTextView.class);
        target.mTv1Month = Utils.findRequiredViewAsType(source, R.id.mTv1Month, "field 'mTv1Month'", CustomTextView.class);
        target.mTv1MIndicator = Utils.findRequiredViewAsType(source, R.id.mTv1MIndicator, "field 'mTv1MIndicator'", CustomTextView.class);
        // The 1 month tab is both stored in a target field and given a click handler, so it is
        // found untyped first and then cast; the other three tabs only get a handler.
        view = Utils.findRequiredView(source, R.id.mRlTab1Month, "field 'mRlTab1Month' and method 'onViewClicked'");
        target.mRlTab1Month = Utils.castView(view, R.id.mRlTab1Month, "field 'mRlTab1Month'", RelativeLayout.class);
        viewTab1Month = view;
        // The debouncing listener drops taps that arrive in quick succession, then passes the
        // tapped view to onViewClicked, which all four tabs share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvNoOfLine = Utils.findRequiredViewAsType(source, R.id.mTvNoOfLine, "field 'mTvNoOfLine'", VerticalTextView.class);
        target.mTrafficChart = Utils.findRequiredViewAsType(source, R.id.mTrafficChart, "field 'mTrafficChart'", LineChart.class);
        target.mTvTrafficTime = Utils.findRequiredViewAsType(source, R.id.mTvTrafficTime, "field 'mTvTrafficTime'", CustomTextView.class);
        target.mTvLineSwitch1 = Utils.findRequiredViewAsType(source, R.id.mTvLineSwitch1, "field 'mTvLineSwitch1'", CustomTextView.class);
        target.mTvMbps = Utils.findRequiredViewAsType(source, R.id.mTvMbps, "field 'mTvMbps'", CustomTextView.class);
        target.imgTrafficLeftArrow = Utils.findRequiredViewAsType(source, R.id.traffic_left_arrow_img, "field 'imgTrafficLeftArrow'", ImageView.class);
        target.imgTrafficRightArrow = Utils.findRequiredViewAsType(source, R.id.traffic_right_arrow_img, "field 'imgTrafficRightArrow'", ImageView.class);
        target.mTvLineSwitch2 = Utils.findRequiredViewAsType(source, R.id.mTvLineSwitch2, "field 'mTvLineSwitch2'", CustomTextView.class);
        target.mTvLineSwitch3 = Utils.findRequiredViewAsType(source, R.id.mTvLineSwitch3, "field 'mTvLineSwitch3'", CustomTextView.class);
        target.mTvLineSwitch4 = Utils.findRequiredViewAsType(source, R.id.mTvLineSwitch4, "field 'mTvLineSwitch4'", CustomTextView.class);
        target.mTvLineSwitch5 = Utils.findRequiredViewAsType(source, R.id.mTvLineSwitch5, "field 'mTvLineSwitch5'", CustomTextView.class);
        // The 8 hours, 24 hours and 1 week tabs have no target field; they are looked up only to
        // attach the same onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.mRlTab8Hrs, "method 'onViewClicked'");
        viewTab8Hrs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlTab24Hrs, "method 'onViewClicked'");
        viewTab24Hrs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlTab1Week, "method 'onViewClicked'");
        viewTab1Week = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SwTrafficDetails target = this.target;
        // Guards against unbinding twice: the first call nulls target, so any later call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields stops the target from keeping the screen's views reachable after
        // unbinding.
        target.mTv8Hrs = null;
        target.mTvTab8HIndicator = null;
        target.mTv24Hrs = null;
        target.mTvTab24HIndicator = null;
        target.mTv1Week = null;
        target.mTv1WIndicator = null;
        target.mTv1Month = null;
        target.mTv1MIndicator = null;
        target.mRlTab1Month = null;
        target.mTvNoOfLine = null;
        target.mTrafficChart = null;
        target.mTvTrafficTime = null;
        target.mTvLineSwitch1 = null;
        target.mTvMbps = null;
        target.imgTrafficLeftArrow = null;
        target.imgTrafficRightArrow = null;
        target.mTvLineSwitch2 = null;
        target.mTvLineSwitch3 = null;
        target.mTvLineSwitch4 = null;
        target.mTvLineSwitch5 = null;

        // Listeners are removed before the references are dropped, so the tab views no longer hold
        // anonymous listeners that capture the target.
        viewTab1Month.setOnClickListener(null);
        viewTab1Month = null;
        viewTab8Hrs.setOnClickListener(null);
        viewTab8Hrs = null;
        viewTab24Hrs.setOnClickListener(null);
        viewTab24Hrs = null;
        viewTab1Week.setOnClickListener(null);
        viewTab1Week = null;
    }
}
