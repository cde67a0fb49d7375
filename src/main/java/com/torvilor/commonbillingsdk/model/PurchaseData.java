/*
 * Purchase record that Android can pass between components by flattening its public fields into a
 * Parcel and rebuilding them through CREATOR. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order.
 */
package com.torvilor.commonbillingsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PurchaseData implements Parcelable {
    public String orderId;
    public String packageName;
    public String productId;
    public long purchaseTime;
    public int purchaseState;
    public String developerPayload;
    public String purchaseToken;
    public boolean autoRenewing;

    public PurchaseData(){}

    @Override
    public int describeContents() {
        // 0 signals that no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.packageName);
        dest.writeString(this.productId);
        dest.writeLong(this.purchaseTime);
        dest.writeInt(this.purchaseState);
        dest.writeString(this.developerPayload);
        dest.writeString(this.purchaseToken);
        // The flag travels as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.autoRenewing ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Swapping two reads would hand values to the
     * wrong fields or misalign the rest of the stream.
     */
    protected PurchaseData(Parcel in) {
        this.orderId = in.readString();
        this.packageName = in.readString();
        this.productId = in.readString();
        this.purchaseTime = in.readLong();
        this.purchaseState = in.readInt();
        this.developerPayload = in.readString();
        this.purchaseToken = in.readString();
        this.autoRenewing = in.readByte() != 0;
    }

    public static final Creator<PurchaseData> CREATOR = new Creator<PurchaseData>() {
        @Override
        public PurchaseData createFromParcel(Parcel source) {
            return new PurchaseData(source);
        }

        @Override
        public PurchaseData[] newArray(int size) {
            return new PurchaseData[size];
        }
    };
}
