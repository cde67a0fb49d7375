/*
 * Custom view that draws up to six straight lines, one per non-null point view, from that view to
 * a fixed offset around a shared centre view, each in its matching Paint. Positions are read from
 * the views' current getX/getY and width inside onDraw, so the lines move only when this view
 * redraws. The one-argument constructor leaves every view null, so nothing is drawn.
 */
package com.android.netgeargenie.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class LineView extends View {

    Paint kLinePaint;
    Paint lLinePaint;
    Paint nLinePaint;
    Paint oLinePaint;
    Paint pLinePaint;
    Paint qLinePaint;
    View pointViewK, pointViewL, pointViewN, pointViewO, pointViewP, pointViewQ, centerView;

    public LineView(Context context) {
        super(context);
    }

    /**
     * centerView must be non-null whenever any point view is given, because every line ends
     * relative to it.
     */
    public LineView(Context context, Paint paintK, Paint paintL, Paint paintN, Paint paintO, Paint paintP, Paint paintQ, View point_View_K, View point_View_L, View centerView, View point_View_N, View point_View_O, View point_View_P, View point_View_Q) {
        super(context);
        this.kLinePaint = paintK;
        this.lLinePaint = paintL;
        this.nLinePaint = paintN;
        this.oLinePaint = paintO;
        this.pLinePaint = paintP;
        this.qLinePaint = paintQ;
        this.pointViewK = point_View_K;
        this.pointViewL = point_View_L;
        this.centerView = centerView;
        this.pointViewN = point_View_N;
        this.pointViewO = point_View_O;
        this.pointViewP = point_View_P;
        this.pointViewQ = point_View_Q;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pointViewK != null) {
            // Example: with K at x=100 and width 40, the line starts at x=100+20+50=170, 20 px
            // above K's top, and ends 50 px right of the centre's middle on its top edge.
            canvas.drawLine(pointViewK.getX() + (pointViewK.getWidth() / 2.0f) + 50, pointViewK.getY() - (pointViewK.getWidth() / 2.0f), centerView.getX() + (centerView.getWidth() / 2.0f) + 50, centerView.getY(), kLinePaint);
        }

        if (pointViewL != null) {
            canvas.drawLine(pointViewL.getX() + (pointViewL.getWidth() / 2.0f) - 50, pointViewL.getY() - (pointViewL.getWidth() / 2.0f), centerView.getX() + (centerView.getWidth() / 2.0f) - 40, centerView.getY() - 50, lLinePaint);
        }

        if (pointViewN != null) {
            // N and O start 120 px above their views, shifted 20 px left and right, and end 30 px
            // either side of the centre's middle, 50 px above its top.
            canvas.drawLine(pointViewN.getX() + (pointViewN.getWidth() / 2.0f) - 20, pointViewN.getY() - 120, centerView.getX() + (centerView.getWidth() / 2.0f) - 30, centerView.getY() - 50, nLinePaint);
        }

        if (pointViewO != null) {
            canvas.drawLine(pointViewO.getX() + (pointViewO.getWidth() / 2.0f) + 20, pointViewO.getY() - 120, centerView.getX() + (centerView.getWidth() / 2.0f) + 30, centerView.getY() - 50, oLinePaint);
        }

        if (pointViewP != null) {
            // P and Q both start at their views' top-centre and meet at one point, 50 px above the
            // centre view's middle.
            canvas.drawLine(pointViewP.getX() + (pointViewP.getWidth() / 2.0f), pointViewP.getY(), centerView.getX() + (centerView.getWidth() / 2.0f), centerView.getY() - 50, pLinePaint);
        }

        if (pointViewQ != null) {
            canvas.drawLine(pointViewQ.getX() + (pointViewQ.getWidth() / 2.0f), pointViewQ.getY(), centerView.getX() + (centerView.getWidth() / 2.0f), centerView.getY() - 50, qLinePaint);
        }
    }
}
