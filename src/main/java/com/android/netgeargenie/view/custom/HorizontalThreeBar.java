/*
 * Draws one row of a stacked horizontal bar as four TextViews inflated from a layout. Three
 * coloured segments show three values, and a last, transparent segment fills whatever remains
 * below barMax. Callers set the scale with setBarMax and then call fillBars, which turns each
 * value and the remainder into a layout weight. It then has applyBarValues colour the three value
 * segments and write their labels, hiding labels that would not fit.
 */
package com.android.netgeargenie.view.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.GraphUtils;
import com.android.netgeargenie.utils.NetgearUtils;

import java.text.DecimalFormat;

/**
 * This is the custom horizontal three-part bar view used for bar charts
 */
public class HorizontalThreeBar extends LinearLayout {

    private static final String TAG = HorizontalThreeBar.class.getSimpleName();

    private TextView bar1View;
    private TextView bar2View;
    private TextView bar2bView;
    private TextView bar3View;

    /**
     * Weights and label percentages are both divided by this scale, and 1 keeps those divisions
     * defined until setBarMax is called.
     */
    private float barMax = 1; /* default max traffic 1 byte*/

    public HorizontalThreeBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this layout adds the inflated children to it, so the four lookups below can
        // resolve them.
        inflater.inflate(R.layout.horbar_three, this, true);

        bar1View = findViewById(R.id.horbar_b1);
        bar2View = findViewById(R.id.horbar_b2);
        bar2bView = findViewById(R.id.horbar_b2_6);
        bar3View = findViewById(R.id.horbar_b3);

        // The first segment starts golden and the rest transparent. applyBarValues later recolours
        // the three value segments, while bar3View keeps its transparent background.
        bar1View.setBackgroundColor(ContextCompat.getColor(context, R.color.golden_graph));
        bar2View.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        bar3View.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        bar2bView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
    }

    /*
    * update labels and colors of bars
    */
    private void applyBarValues(Activity activity, float f1Value,
                                float f2Value, float f3Value, int iType) {
        String sn1Value = "" + (int) f1Value;
        String sn2Value = "" + (int) f2Value;
        String sn3Value = "" + (int) f3Value;
        // Truncated whole percent of the scale for each value: with barMax 100 and values 30, 20
        // and 10 they are 30, 20 and 10.
        int intBar1Percentage = (int) ((f1Value) * 100 / barMax);
        int intBar2Percentage = (int) ((f2Value) * 100 / barMax);
        int intBar3Percentage = (int) ((f3Value) * 100 / barMax);
        int iTrafficCheck;

        // Only 'p' uses the wider 20 percent cut-off for hiding labels; every other type uses 10.
        if (iType == 'p') {
            iTrafficCheck = 20;
        } else {
            iTrafficCheck = 10;
        }

        bar1View.setBackgroundColor(ContextCompat.getColor(activity, R.color.azure));
        bar2View.setBackgroundColor(ContextCompat.getColor(activity, R.color.golden_graph));
        bar2bView.setBackgroundColor(ContextCompat.getColor(activity, R.color.green_color));
        bar2View.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        bar2View.setTextColor(ContextCompat.getColor(activity, R.color.white));
        bar2View.setPadding(0, 0, 10, 0);
        bar2bView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        bar2bView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        bar2bView.setPadding(0, 0, 10, 0);
        // For 'p', byte counts are converted into the unit picked from barMax and shown with at
        // most one decimal, so all three labels share a unit. Other types show the integer part.
        if(iType == 'p') {
            final DecimalFormat decimalFormat = NetgearUtils.getDecimalFormat();
            decimalFormat.applyPattern("#.#");
            sn1Value = decimalFormat.format(GraphUtils.
                    convertTrafficFromBytes((long) f1Value, GraphUtils.getDataUnitCode((long) barMax)));
            sn2Value = decimalFormat.format(GraphUtils.
                    convertTrafficFromBytes((long) f2Value, GraphUtils.getDataUnitCode((long) barMax)));
            sn3Value = decimalFormat.format(GraphUtils.
                    convertTrafficFromBytes((long) f3Value, GraphUtils.getDataUnitCode((long) barMax)));
        }
        bar1View.setText(sn1Value);
        bar2View.setText(sn2Value);
        bar2bView.setText(sn3Value);

        // Text is set first and then cleared on segments too narrow for it. In the 30, 20, 10
        // example with type 'p', only the first label stays, because 20 and 10 are at or below 20.
        if (intBar1Percentage <= iTrafficCheck) {
            bar1View.setText("");
        }
        if (intBar2Percentage <= iTrafficCheck) {
            bar2View.setText("");
        }
        if (intBar3Percentage <= iTrafficCheck) {
            bar2bView.setText("");
        }
    }

    public void fillBars(float pValue, float udValue, float prValue, int iType, Activity activity) {

        // The part of the scale left after the three values, barMax minus their sum, sizes the
        // trailing empty segment.
        float actualPRvalue = pValue + udValue + prValue;
        float fltPercentMax = barMax - actualPRvalue;
        float fltPercent1 = 0;
        float fltPercent2 = 0;
        float fltPercent2a = 0;
        float fltPercent3 = 0;

        if (Float.compare(pValue, 0) == 0) {
            fltPercent1 = 0;
        } else {
            fltPercent1 = pValue / barMax;
        }
        if (Float.compare(udValue, 0) == 0) {
            fltPercent2 = 0;
        } else {
            fltPercent2 = udValue / barMax;
        }
        if (Float.compare(prValue, 0) == 0) {
            fltPercent2a = 0;
        } else {
            fltPercent2a = prValue / barMax;
        }
        // If the values add up to more than barMax, the remainder is negative: 120 of 100 gives
        // -0.2 and a weight of 1.2 below.
        if (Float.compare(fltPercentMax, 0) == 0) {
            fltPercent3 = 0;
        } else {
            fltPercent3 = fltPercentMax / barMax;
        }

        // Each weight is one minus the truncated percent share, so values 30, 20 and 10 with a
        // remainder of 40 of 100 give weights 0.7, 0.8, 0.9 and 0.6. With MATCH_PARENT widths,
        // LinearLayout takes more width from the larger weights, so larger shares end up wider.
        float fBar1 = 1 - (((int) ((fltPercent1) * 100)) / (float) 100);
        float fBar2 = 1 - (((int) ((fltPercent2) * 100)) / (float) 100);
        float fBar2a = 1 - (((int) ((fltPercent2a) * 100)) / (float) 100);
        float fBar3 = 1 - (((int) ((fltPercent3) * 100)) / (float) 100);
        NetgearUtils.showLog(TAG, "fltPercent1 : " + fBar1);
        NetgearUtils.showLog(TAG, "fltPercent2 : " + fBar2);
        NetgearUtils.showLog(TAG, "fltPercent3 : " + fBar3);
        bar1View.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                60, fBar1));
        bar1View.setPadding(0, 0, 10, 0);
        bar2View.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                60, fBar2));
        bar2bView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                60, fBar2a));
        bar3View.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                60, fBar3));

        // Runs once the weights are set, and reads barMax again for the label percentages and
        // units.
        applyBarValues(activity, pValue, udValue, prValue, iType);
    }

    /**
     * The long is stored as a float. Call this before fillBars, since weights, percentages and the
     * label unit all depend on it.
     */
    public void setBarMax(long lMaxDistance) {
        barMax = lMaxDistance;
    }
}
