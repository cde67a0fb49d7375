/*
 * Chart marker that shows a text box above a highlighted line-chart point, with a small filled
 * triangle whose tip touches the point. refreshContent builds the text from the entry's x value,
 * passed through the supplied axis formatter, and its y value. It then tints the box and the
 * triangle paint with the highlighted data set's color. draw renders the triangle first and the
 * marker layout over it, and getOffset places that layout centered above the point.
 */
package com.android.netgeargenie.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.NetgearUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

public class XYMarkerView extends MarkerView {

    private LineData lineData;
    private Context context;
    private TextView contentText;
    private RelativeLayout contentLayout;
    private DecimalFormat decimalFormat;
    private IAxisValueFormatter valueFormatter;
    private String seriesName;
    private String unitSuffix;
    private Paint linePaint;

    public XYMarkerView(Context context, LineData data, String seriesName, String unitSuffix, IAxisValueFormatter valueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.valueFormatter = valueFormatter;
        this.contentText = findViewById(R.id.tvContent);
        this.contentLayout = findViewById(R.id.rlContent);
        // The "0.0" pattern keeps one decimal place, so 3.14 prints as 3.1.
        decimalFormat = NetgearUtils.getDecimalFormat();
        decimalFormat.applyPattern("0.0");
        this.seriesName = seriesName;
        this.unitSuffix = unitSuffix;
        this.context = context;
        this.lineData = data;
        // Paint for the arrow head. FILL makes the triangle solid, and setColorAndAlphaToMarker
        // replaces its color on each highlight.
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(2.0f);
        linePaint.setColor(Color.rgb(51, 51, 51));
    }

    /**
     * Draws a triangle with its tip at endPoint and its base centered arrowPosition pixels back
     * along the segment, with half-width arrowPosition. In draw's case (vertical, 20 px): dx 0, dy
     * 20, ratio 15/20 = 0.75, along 0.25, rx 15, ry 0. The base corners are therefore x±15, 5 px
     * below the start, and the tip sits on the point.
     */
    private void drawArrow(Point startPoint, Point endPoint, Paint p, Canvas c) {
        float arrowPosition = 15;
        Path path = new Path();

        float dx = endPoint.x - startPoint.x;
        float dy = endPoint.y - startPoint.y;
        float valOnDeck = (float) Math.sqrt(dx * dx + dy * dy);

        // fraction of the line taken by the arrow head
        float ratio;
        if (arrowPosition < valOnDeck) {
            ratio = arrowPosition / valOnDeck;
        } else {
            ratio = 1.0f;
        }

        float along = 1f - ratio;
        float rx = ratio * dy;
        float ry = ratio * dx;

        path.moveTo(startPoint.x + (along * dx + rx), startPoint.y + (along * dy - ry));
        path.lineTo(endPoint.x, endPoint.y);
        path.lineTo(startPoint.x + (along * dx - rx), startPoint.y + (along * dy + ry));
        c.drawPath(path, p);
        invalidate();
    }

    /**
     * Gives the box and the triangle the data set's color at alpha 120 of 255, so both stay partly
     * transparent over the chart.
     */
    private void setColorAndAlphaToMarker(int color) {
        contentLayout.setBackgroundColor(color);
        contentLayout.getBackground().setAlpha(120);
        linePaint.setColor(color);
        linePaint.setAlpha(120);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        int paddingField = 20;
        // The arrow runs from 20 px above the highlighted point straight down to it.
        Point paintStartPoint = new Point((int) posX, (int) posY - paddingField);
        Point paintEndPoint = new Point((int) posX, (int) posY);
        drawArrow(paintStartPoint, paintEndPoint, linePaint, canvas);
        super.draw(canvas, posX, posY);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String textContent;
        // For the status series, y equal to 1 shows Online and any other value shows Offline, with
        // no unit. Otherwise, clients show y truncated to a whole number and other series show the
        // absolute y at one decimal, so -2.46 shows as 2.5. Both are followed by the upper-cased
        // unit.
        if (seriesName.equalsIgnoreCase(this.context.getString(R.string.status))) {
            textContent = valueFormatter.getFormattedValue(e.getX(), null) + "\n" +
                    seriesName + ":" + " " +
                    (e.getY() == 1 ?
                            this.context.getString(R.string.online) :
                            this.context.getString(R.string.offline));
        } else {
            textContent = valueFormatter.getFormattedValue(e.getX(), null) + "\n" +
                    seriesName + ":" + " " +
                    (seriesName.equalsIgnoreCase(this.context.getString(R.string.clients)) ?
                            (long) e.getY() :
                            decimalFormat.format(Math.abs(e.getY()))) +
                    " " + unitSuffix.toUpperCase();
        }
        contentText.setText(textContent);
        // The highlight's data set index picks the color, so each marker matches the color of its
        // own line.
        setColorAndAlphaToMarker(lineData.getDataSetByIndex(highlight.getDataSetIndex()).getColor());
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the layout left by half its width and up by its full height so it sits centered
        // above the point. Integer division drops the odd pixel of an odd width.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
