/*
 * Draws one row of a horizontal bar chart as two TextViews inflated from a layout. The first view
 * is the coloured bar, and the second, sized from a second value, carries the label when the bar
 * is too short for it. Callers set the scale with setBarMax and, for coloured series, the row
 * position with setBarCount, then call fillBars. fillBars sizes both views by layout weight,
 * updateBars works out the label text and percentage, and setBarLabels picks the view for the
 * label and the colour through applyBarColor. Selection types are char codes passed as ints.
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
 * This is the custom horizontal bar view used for bar charts
 */
public class HorizontalBar extends LinearLayout {

    private static final String TAG = HorizontalBar.class.getSimpleName();

    private TextView bar1View;
    private TextView bar2View;

    /**
     * Every percentage and weight is divided by this scale, and the default of 1 keeps those
     * divisions defined until setBarMax is called.
     */
    private float barMax = 1; /* default max traffic 1 byte*/
    /**
     * Only applyBarColor reads this position. Left at -1, Java's remainder -1 % 4 is -1, so the
     * default colour branch applies.
     */
    private int barCount = -1; /* parameter to design parallel bar graph*/

    public HorizontalBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this layout adds the inflated children to it, so the findViewById calls
        // below can resolve them.
        inflater.inflate(R.layout.horbar, this, true);

        bar1View = findViewById(R.id.horbar_b1);
        bar2View = findViewById(R.id.horbar_b2);

        // Both views start transparent, so nothing shows until fillBars colours the bar.
        bar1View.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        bar2View.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
    }

    /*
    * this method will color the first bar according to the selection type;
    * for the 'p', 't' and 'o' types the color also depends on the bar count
    */
    private void applyBarColor(int iSelection, Activity activity) {
        if(iSelection == 'r') {
            bar1View.setBackgroundColor(ContextCompat.getColor(activity, R.color.azure));
        } else if(iSelection == 'p' || iSelection == 't' || iSelection == 'o') {
            // Cycles four colours by position: counts 0, 4 and 8 get purple, 1 golden, 2 brownish
            // grey and 3 azure. A negative count gives a negative remainder and falls to azure.
            switch (barCount % 4) {
                case 0:bar1View.setBackgroundColor(ContextCompat.getColor(activity, R.color.purple_graph_color));
                    break;
                case 1:bar1View.setBackgroundColor(ContextCompat.getColor(activity, R.color.golden_graph));
                    break;
                case 2:bar1View.setBackgroundColor(ContextCompat.getColor(activity, R.color.brownish_Grey));
                    break;
                default:bar1View.setBackgroundColor(ContextCompat.getColor(activity, R.color.azure));
                    break;
            }
        } else {
            bar1View.setBackgroundColor(ContextCompat.getColor(activity, R.color.azure));
        }
    }

    /*
    * to update the labels of bars taking reference the bar length
    */
    private void updateBars(Activity activity, float fTotalValue, int iSelType) {
        String snValue = "" + (int) fTotalValue;
        // Share of the scale in truncated whole percent, so 250 of a 1000 max gives 25;
        // setBarLabels uses it to place the label.
        int intBar1Percentage = (int) ((fTotalValue) * 100 / barMax);
        NetgearUtils.showLog(TAG, "intBar1Percentage :"+intBar1Percentage);
        switch (iSelType) {
            case 't':
            case 'p':
                long lnDownloadData = (long) fTotalValue;
                final DecimalFormat decimalFormat = NetgearUtils.getDecimalFormat();
                decimalFormat.applyPattern("#.#");
                // Converts the raw byte count into the unit chosen from barMax, so labels drawn on
                // one scale share a unit, shown with at most one decimal.
                snValue = decimalFormat.format(GraphUtils.
                        convertTrafficFromBytes(lnDownloadData, GraphUtils.getDataUnitCode((long) barMax)));
                setBarLabels(activity, intBar1Percentage, snValue, iSelType);
                break;
            case 's':
                setBarLabels(activity, intBar1Percentage, snValue, iSelType);
                // setBarLabels has just coloured the bar azure, so this golden colour has to come
                // after it for values above 80 to stay golden.
                if((int) fTotalValue > 80) {
                    bar1View.setBackgroundColor(ContextCompat.getColor(activity, R.color.golden_graph));
                }
                break;
            case 'r':
                setBarLabels(activity, intBar1Percentage, snValue, iSelType);
                break;
            default:
                setBarLabels(activity, intBar1Percentage, snValue, iSelType);
                break;
        }
    }

    /*
    * update labels and colors of bars
    */
    private void setBarLabels(Activity activity, int iPercentage, String snValue, int iType) {
        float ftValue = 0;
        int iTrafficCheck;
        // Short-bar threshold in percent: 20 for the 't' and 'p' types and 10 otherwise. Bars at
        // or below it are too narrow to hold their text.
        if(iType == 't' || iType == 'p') {
            iTrafficCheck = 20;
        }
        else {
            iTrafficCheck = 10;
        }

        // A zero-percent bar may still carry a small nonzero value, and only a value that parses
        // to zero clears both colours. A failed parse leaves ftValue at 0 and clears them as well.
        if (iPercentage == 0) {
            try {
                ftValue = Float.parseFloat(snValue);
            } catch (NumberFormatException e) {
                NetgearUtils.showErrorLog(TAG, " Exception : " + e);
            }
            if(Float.compare(ftValue, 0) == 0) {
                bar1View.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
                bar2View.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
            }
            bar1View.setText("");
            bar2View.setText(snValue);
        } else if (iPercentage <= iTrafficCheck) {
            applyBarColor(iType, activity);
            bar2View.setText(snValue);
            bar1View.setText("");
        } else {
            applyBarColor(iType, activity);
            bar1View.setText(snValue);
            bar2View.setText("");
        }
    }

    /**
     * Each weight is one minus the value's share of barMax, truncated to whole percent: 250 of
     * 1000 gives 0.25 and a weight of 0.75, and a zero value gives weight 1. With MATCH_PARENT
     * widths, LinearLayout takes more width from the larger weight, so a bigger value gives a
     * wider bar. Labels come from pValue only.
     */
    public void fillBars(float pValue, float prValue, int iType, Activity activity) {

        float fltPercent = 0;
        float fltPercentPr = 0;

        if(Float.compare(pValue, 0)==0) {
            fltPercent = 0;
        } else {
            fltPercent = pValue / barMax;
        }

        if(Float.compare(prValue, 0)==0) {
            fltPercentPr = 0;
        } else {
            fltPercentPr = prValue / barMax;
        }
        float fltBar1  = 1 - (((int) ((fltPercent) * 100)) / (float) 100);
        float fltBar2  = 1 - (((int) ((fltPercentPr) * 100)) / (float) 100);
        bar1View.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                60, fltBar1));
        // The 10 pixel right padding keeps a label printed inside the bar off its end; the 60
        // heights above are also in pixels.
        bar1View.setPadding(0, 0, 10, 0);
        bar2View.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                60, fltBar2));

        updateBars(activity, pValue, iType);
    }

    /**
     * Set this before fillBars; it only changes the colours of the 'p', 't' and 'o' types.
     */
    public void setBarCount(int iCount) {
        barCount = iCount;
    }

    /**
     * The long is stored as a float. Call this before fillBars, since both the weights and the
     * label percentages divide by it.
     */
    public void setBarMax(long lMaxDistance) {
        barMax = lMaxDistance;
    }
}
