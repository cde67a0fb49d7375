/*
 * A custom View that draws one hub device at a quarter of the width, centred vertically, and
 * stacks the spoke devices at three quarters of the width, 120 pixels apart. Each spoke is joined
 * to the hub by a cubic curve: solid green when its status is UP, dashed red otherwise. A pinch
 * gesture scales the whole canvas. A tap on a device icon opens a dialog with that device's
 * details. The fragment supplies the data through updateMainDevice and setDevices, and both
 * trigger a redraw.
 */
package com.android.netgeargenie.br.health;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.PrIpsecVpnModifiedModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.List;

public class PrIpsecVpnGraphView extends View {
    private Paint redDashedPaint;
    private Paint greenPaint;
    private Paint textPaint;
    private PrIpsecVpnModifiedModel mainDevice;
    private List<PrIpsecVpnModifiedModel> devices = new ArrayList<>();
    private ScaleGestureDetector scaleDetector;
    /**
     * Kept between 0.1 and 5 by ScaleListener. onDraw applies it to the canvas, and onTouchEvent
     * divides it back out of touch coordinates.
     */
    private float zoomScale = 1.0f;

    /**
     * This is the only constructor, the one used when the view is inflated from a layout.
     */
    public PrIpsecVpnGraphView(Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {

        greenPaint = new Paint();
        greenPaint.setColor(getResources().getColor(android.R.color.holo_green_light));
        greenPaint.setStrokeWidth(3);
        greenPaint.setStyle(Paint.Style.STROKE);

        redDashedPaint = new Paint();
        redDashedPaint.setColor(getResources().getColor(android.R.color.holo_red_light));
        redDashedPaint.setStrokeWidth(3);
        redDashedPaint.setStyle(Paint.Style.STROKE);
        // Draws 5 pixels on, then 5 pixels off.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5, 5}, 0);
        redDashedPaint.setPathEffect(dashPathEffect);

        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(android.R.color.black));
        textPaint.setTextSize(20);
        textPaint.setAntiAlias(true);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * Every string the model returns must be non-null, because isEmpty is called on each one; an
     * empty value is shown as the na string.
     */
    private void showDeviceDetails(PrIpsecVpnModifiedModel device) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.device_detail_dialog, null);

        TextView mTvSerialValue = dialogView.findViewById(R.id.mTvSerialValue);
        TextView mTvConnNameValue = dialogView.findViewById(R.id.mTvConnNameValue);
        TextView mTvIdentifierTypeValue = dialogView.findViewById(R.id.mTvIdentifierTypeValue);
        TextView mTvLocalIdentifierValue = dialogView.findViewById(R.id.mTvLocalIdentifierValue);
        TextView mTvRouterEndpointTypeValue = dialogView.findViewById(R.id.mTvRouterEndpointTypeValue);
        TextView mTvRouterEndpointValue = dialogView.findViewById(R.id.mTvRouterEndpointValue);
        ImageView mBtnDialogClose = dialogView.findViewById(R.id.mBtnDialogClose);

        if(!device.getSerialNumber().isEmpty()){
            mTvSerialValue.setText(device.getSerialNumber());
        }else{
            mTvSerialValue.setText(getResources().getString(R.string.na));
        }

        String connName = "";
        // Joins the connection names with commas: for ["a","b"], connName becomes "a" and then
        // "a,b". An empty list leaves it empty, so the dialog shows na.
        for(int i=0;i<device.getConnectionName().size();i++){
            if(i==0) {
                connName= device.getConnectionName().get(i);
            }else{
                connName = connName + ","+ device.getConnectionName().get(i);
            }
        }

        if(!connName.isEmpty()){
            mTvConnNameValue.setText(connName);
        }else{
            mTvConnNameValue.setText(getResources().getString(R.string.na));
        }

        if(!device.getLocalIdentifierType().isEmpty()){
            mTvIdentifierTypeValue.setText(device.getLocalIdentifierType());
        }else{
            mTvIdentifierTypeValue.setText(getResources().getString(R.string.na));
        }

        if(!device.getLocalIdentifier().isEmpty()){
            mTvLocalIdentifierValue.setText(device.getLocalIdentifier());
        }else{
            mTvLocalIdentifierValue.setText(getResources().getString(R.string.na));
        }

        if(!device.getRouterEndpointType().isEmpty()){
            mTvRouterEndpointTypeValue.setText(device.getRouterEndpointType());
        }else{
            mTvRouterEndpointTypeValue.setText(getResources().getString(R.string.na));
        }

        if(!device.getRouterEndpoint().isEmpty()){
            mTvRouterEndpointValue.setText(device.getRouterEndpoint());
        }else{
            mTvRouterEndpointValue.setText(getResources().getString(R.string.na));
        }

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        mBtnDialogClose.setOnClickListener(view -> dismissDialog(dialog, view));

        dialog.show();

        // Make the dialog wrap content
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (dialog.getWindow() != null) {
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
        }
        // The size is set after show(), once the dialog's window exists and holds its attributes.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Scaling happens around the canvas origin, so zooming grows the drawing toward the right
        // and bottom.
        canvas.save();
        canvas.scale(zoomScale, zoomScale);
        // Draw main device (left side)
        float mainX = getWidth() / 4f;
        float mainY = getHeight() / 2f;

        float imageTopY = mainY - 25;
        Bitmap imageBitmap;
        // The hub is drawn as offline when it is missing or its health is anything other than "1".
        if (mainDevice == null || mainDevice.getDeviceHealth().isEmpty() || !mainDevice.getDeviceHealth().equals("1")) {
            imageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pr_master_offline);
        } else {
            imageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pr_master_online);
        }
        canvas.drawBitmap(imageBitmap, mainX - imageBitmap.getWidth() / 2, imageTopY, null);

        if(mainDevice!=null && mainDevice.getDeviceName()!=null){
            String deviceName = mainDevice.getDeviceName();
            float textX = mainX - imageBitmap.getWidth() / 2;
            // The name sits below the icon, with a 5-pixel gap plus one text height down to the
            // baseline.
            float textY = imageTopY + imageBitmap.getHeight() + 5 + textPaint.getTextSize(); // Adjust y position
            canvas.drawText(deviceName, textX, textY, textPaint);
        }

        for (int i = 0; i < devices.size(); i++) {
            PrIpsecVpnModifiedModel device = devices.get(i);

            // Draw device on the right side
            float deviceX = getWidth() * 3 / 4f;
            // Spoke positions depend only on their index, not on the view height: spoke 0 is at y
            // 120, spoke 1 at y 240, and so on.
            float deviceY = (i + 1) * 120;

            float imageTopYN = deviceY - 25;
            Bitmap deviceBitmap;
            if (device.getDeviceHealth().equals("1")) {
                deviceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pr_branch_online);
            } else {
                deviceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pr_branch_offline);
            }

            canvas.drawBitmap(deviceBitmap, deviceX - deviceBitmap.getWidth() / 2, imageTopYN, null);

            // Draw text to the right of the device
            String deviceName = device.getDeviceName();
            float textX = deviceX + deviceBitmap.getWidth() / 2 + 5;
            // Moving the baseline down by half the text size puts the label roughly level with the
            // spoke's y.
            float textY = deviceY + textPaint.getTextSize() / 2;
            canvas.drawText(deviceName, textX, textY, textPaint);

            // Choose paint based on connection status
            Paint connectionPaint = device.getStatus().equalsIgnoreCase("UP") ? greenPaint : redDashedPaint;

            // Draw S-shaped curve
            Path curvePath = new Path();
            // The curve starts at the right edge of the hub icon and ends at the left edge of the
            // spoke icon. Both control points sit at the horizontal midpoint, one at the hub's
            // height and one at the spoke's height, so the line leaves and arrives horizontally
            // and bends in an S.
            float startX = mainX + imageBitmap.getWidth() / 2;
            curvePath.moveTo(startX, mainY);

            float controlX1 = (mainX + deviceX) / 2;
            float controlY1 = mainY;
            float controlX2 = (mainX + deviceX) / 2;
            float controlY2 = deviceY;
            float endX = deviceX - deviceBitmap.getWidth() / 2;
            float endY = deviceY;

            curvePath.cubicTo(controlX1, controlY1, controlX2, controlY2, endX, endY);

            canvas.drawPath(curvePath, connectionPaint);
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getWidth() returns the width from the previous layout, which is 0 on the first pass.
        // desiredHeight fits every spoke row plus one; for 3 spokes it is 480. resolveSize still
        // lets the parent's measure spec limit both sizes.
        int desiredWidth = (int) (getWidth() * 3 / 2.0f);
        int desiredHeight = 120 * (devices.size() + 1);

        int width = resolveSize(desiredWidth, widthMeasureSpec);
        int height = resolveSize(desiredHeight, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the scale detector first, including the events of a pinch.
        scaleDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            NetgearUtils.showLog("PrIpsecVpnGraphView","Touch event detected at: " + event.getX() + ", " + event.getY());

            // Check if the touch is inside the main device
            float mainX = getWidth() / 4f;
            float mainY = getHeight() / 2f;
            if (mainDevice != null && isTouchInside(mainX, mainY, 60, 60, event.getX()/zoomScale, event.getY()/zoomScale)) {
                NetgearUtils.showLog("PrIpsecVpnGraphView","Touch inside main device");
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showDeviceDetails(mainDevice);
                }
                return true;
            }

            // Check if the touch is inside any device on the right side
            for (int i = 0; i < devices.size(); i++) {
                PrIpsecVpnModifiedModel device = devices.get(i);
                float deviceX = getWidth() * 3 / 4f;
                float deviceY = (i + 1) * 120;
                if (isTouchInside(deviceX, deviceY, 60, 60, event.getX()/zoomScale, event.getY()/zoomScale)) {
                    NetgearUtils.showLog("PrIpsecVpnGraphView","Touch inside device: " + device.getDeviceName());
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showDeviceDetails(device);
                    }
                    return true;
                }
            }
        }
        // Touches outside every box fall through to the default View handling.
        return super.onTouchEvent(event);
    }

    /**
     * Stores the caller's list itself. requestLayout is needed because the measured height depends
     * on the number of devices.
     */
    public void setDevices(List<PrIpsecVpnModifiedModel> devices) {
        this.devices = devices;
        requestLayout();
        invalidate();
    }

    /**
     * Only a redraw is needed here, because the view's size does not depend on the hub.
     */
    public void updateMainDevice(PrIpsecVpnModifiedModel mainDevice){
        this.mainDevice = mainDevice;
        invalidate();
    }

    /**
     * The edges are inclusive: a centre of (200, 300) with size 60 covers x from 170 to 230 and y
     * from 270 to 330.
     */
    private boolean isTouchInside(float centerX, float centerY, float width, float height, float touchX, float touchY) {
        boolean isInside = touchX >= centerX - width / 2 && touchX <= centerX + width / 2 &&
                touchY >= centerY - height / 2 && touchY <= centerY + height / 2;
        NetgearUtils.showLog("PrIpsecVpnGraphView","isTouchInside: " + isInside);
        return isInside;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scale factors multiply together: at 4.0, a factor of 1.5 gives 6.0, which the next
            // line clamps to 5.0.
            zoomScale *= detector.getScaleFactor();
            zoomScale = Math.max(0.1f, Math.min(zoomScale, 5.0f));
            invalidate();
            return true;
        }
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

}
