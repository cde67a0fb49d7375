/*
 * A horizontal strip of three TextViews, inflated from horbar_two, whose widths show two values
 * and the remainder as shares of barMax. setBarMax should come before updateBars, because every
 * share is divided by barMax. updateBars turns the shares into layout weights, then calls
 * setBarTexts to recolour the first two segments and label them. A label is blanked when its
 * segment is too small.
 */
package com.android.netgeargenie.view.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.utils.ChartUtils;
import com.android.netgeargenie.utils.AppUtils;

import java.text.DecimalFormat;

public class HorizontalTwoBar extends LinearLayout {
    private TextView bar1TextView;
    private TextView bar2TextView;
    private TextView bar3TextView;
    /**
     * Defaults to 1, so the divisions have a nonzero divisor until setBarMax is called.
     */
    private float barMax = 1;
    private static String logTag = HorizontalTwoBar.class.getSimpleName();


    public HorizontalTwoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.horbar_two, this, true);
        bar1TextView = (TextView) findViewById(R.id.horbar_b1);
        bar2TextView = (TextView) findViewById(R.id.horbar_b2);
        bar3TextView = (TextView) findViewById(R.id.horbar_b3);
        bar1TextView.setBackgroundColor(ContextCompat.getColor(context, R.color.golden_graph));
        bar2TextView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        bar3TextView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
    }

    public void setBarMax(long pmax) {
        barMax = pmax;
    }

    public void updateBars(float pData1, float pData2, int pChartType, Activity activity, View parentView) {
        // When the two values add up to more than barMax, this remainder is negative, its
        // percentage is negative and its weight goes above 1.
        float flt3 = barMax - (pData1 + pData2);
        float fltPercent3;
        // A value of exactly zero gives a share of 0 without dividing.
        float flt1 = Float.compare(pData1, 0) == 0 ? 0 : pData1 / barMax;
        float flt2 = Float.compare(pData2, 0) == 0 ? 0 : pData2 / barMax;
        if(Float.compare(flt3, 0)!=0)
            fltPercent3 = flt3 / barMax;
        else
            fltPercent3 = Float.valueOf("0");
        int percentage1;
        int percentage2;
        int percentage3;
        // The cast truncates, so a share of 0.337 becomes 33.
        percentage1 = (int) (flt1 * 100);
        percentage2 = (int) (flt2 * 100);
        percentage3 = (int)(fltPercent3 *100);
        float fltPercent1 = 1 - ((float) percentage1 / 100);
        float fltPercent2 = 1 - ((float) percentage2 / 100);
        float flt_percent3 = 1 - ((float) percentage3 / 100);
        AppUtils.logDebug(logTag,"fltPercent1 : "+fltPercent1);
        AppUtils.logDebug(logTag,"fltPercent2 : "+fltPercent2);
        AppUtils.logDebug(logTag,"fltPercent3 : "+flt_percent3);

        // Every segment is MATCH_PARENT wide, so LinearLayout spreads the negative leftover width
        // (total minus three full widths) by weight, and width = T·(1 − weight). With barMax 100
        // and values 30 and 20, the weights are 0.7, 0.8 and 0.5, which add to 2. The widths come
        // out as 0.3T, 0.2T and 0.5T. Truncated percentages can leave the weights slightly off 2.
        bar1TextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,60, fltPercent1));
        bar1TextView.setPadding(0, 0, 10, 0);
        bar2TextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 60, fltPercent2));
        bar3TextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 60, flt_percent3));
        setBarTexts(activity, pData1, pData2, pChartType);
    }

    private void setBarTexts(Activity activity, float pData1, float pData2, int pChartType) {
        String data1 = "" + (int) pData1;
        String data2 = "" + (int) pData2;
        // Worked out from the raw values rather than the truncated percentages used for the
        // weights.
        int percent1 = (int) ((pData1 * 100) / barMax);
        int percent2 = (int) ((pData2 * 100) / barMax);
        int lowLimit;
        if (pChartType == AppConstants.BAR_TYPE_TRAFFIC) {
            lowLimit = 20;
        } else {
            lowLimit = 10;
        }
        // These colours replace the constructor's, so the first segment turns azure and the second
        // golden. The third segment stays transparent.
        bar1TextView.setBackgroundColor(ContextCompat.getColor(activity, R.color.azure));
        bar2TextView.setBackgroundColor(ContextCompat.getColor(activity, R.color.golden_graph));
        bar2TextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        bar2TextView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        bar2TextView.setPadding(0, 0, 10, 0);
        if (pChartType == AppConstants.BAR_TYPE_TRAFFIC) {
            DecimalFormat decimalFormat = AppUtils.getDecimalFormat();
            decimalFormat.applyPattern("#.#");
            // For traffic charts the labels become the values scaled by ChartUtils against barMax,
            // with one decimal. Other chart types keep the truncated integers set above.
            data1 = decimalFormat.format(ChartUtils.scaleValue((long) pData1, ChartUtils.toPercentValue((long) barMax)));
            data2 = decimalFormat.format(ChartUtils.scaleValue((long) pData2, ChartUtils.toPercentValue((long) barMax)));
        }
        bar1TextView.setText(data1);
        bar2TextView.setText(data2);

        // A segment at or below the limit loses its label. For example, a traffic value at 15% of
        // barMax shows blank, while the same share on another chart type keeps its text.
        if (percent1 <= lowLimit) {
            bar1TextView.setText("");
        }
        if (percent2 <= lowLimit) {
            bar2TextView.setText("");
        }

    }
}
