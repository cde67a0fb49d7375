/*
 * Serializable holder for one RMA's twenty-one text values, all set by the constructor and read
 * through getters. Each getter passes its field through checkNull, so a value that was null comes
 * back as an empty string. There are no setters. Sp_RMAsDetail carries the same values, but this
 * class has no JSON annotations and its constructor takes the values in a different order.
 */
package netgear.support.com.support_sdk.beans;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class Sp_RMAModel implements Serializable {
    /**
     * Raw values as passed in, with null allowed; only the getters replace null.
     */
    private String Created_On;
    private String Exported_Location;
    private String Exported_On;
    private String Exported_Warehouse;
    private String Product;
    private String RMAItem1;
    private String RMAItem2;
    private String RMAType;
    private String RMA_ID;
    private String Registration_ID;
    private String Returned_On;
    private String Returned_Product;
    private String Returned_Serial_Number;
    private String Serial_Number;
    private String Shipped_Courier;
    private String Shipped_Courier_Tracking_Number;
    private String Shipped_On;
    private String Shipped_Product;
    private String Shipped_Serial_Number;
    private String Status;
    private String Updated_On;

    /**
     * All twenty-one parameters are Strings, so a wrong argument order compiles without error.
     * status and updated_On come right after serial_Number, before the five shipped_ values, which
     * differs from the field order above.
     */
    public Sp_RMAModel(String created_On, String exported_Location, String exported_On, String exported_Warehouse,
                       String product, String RMAItem1, String RMAItem2, String RMAType, String RMA_ID,
                       String registration_ID, String returned_On, String returned_Product,
                       String returned_Serial_Number, String serial_Number, String status, String updated_On,
                       String shipped_Courier, String shipped_Courier_Tracking_Number, String shipped_On,
                       String shipped_Product, String shipped_Serial_Number) {
        Created_On = created_On;
        Exported_Location = exported_Location;
        Exported_On = exported_On;
        Exported_Warehouse = exported_Warehouse;
        Product = product;
        this.RMAItem1 = RMAItem1;
        this.RMAItem2 = RMAItem2;
        this.RMAType = RMAType;
        this.RMA_ID = RMA_ID;
        Registration_ID = registration_ID;
        Returned_On = returned_On;
        Returned_Product = returned_Product;
        Returned_Serial_Number = returned_Serial_Number;
        Serial_Number = serial_Number;
        Status = status;
        Updated_On = updated_On;
        Shipped_Courier = shipped_Courier;
        Shipped_Courier_Tracking_Number = shipped_Courier_Tracking_Number;
        Shipped_On = shipped_On;
        Shipped_Product = shipped_Product;
        Shipped_Serial_Number = shipped_Serial_Number;
    }

    /**
     * Maps null to the empty string and returns any other value unchanged, so despite the
     * annotation its result is never null: checkNull(null) gives "" and checkNull("12") gives
     * "12". It is public, so other code can use it on any string.
     */
    @Nullable
    public String checkNull(@Nullable String string) {
        return string == null ? "" : string;
    }

    @Nullable
    public String getCreated_On() {
        // Like every getter here, this yields "" for a missing value, so callers test isEmpty()
        // rather than null.
        return this.checkNull(Created_On);
    }

    @Nullable
    public String getExported_Location() {
        return this.checkNull(Exported_Location);
    }

    @Nullable
    public String getExported_On() {
        return this.checkNull(Exported_On);
    }

    @Nullable
    public String getExported_Warehouse() {
        return this.checkNull(Exported_Warehouse);
    }

    @Nullable
    public String getProduct() {
        return this.checkNull(Product);
    }

    @Nullable
    public String getRMAItem1() {
        return this.checkNull(RMAItem1);
    }

    @Nullable
    public String getRMAItem2() {
        return this.checkNull(RMAItem2);
    }

    @Nullable
    public String getRMAType() {
        return this.checkNull(RMAType);
    }

    @Nullable
    public String getRMA_ID() {
        return this.checkNull(RMA_ID);
    }

    @Nullable
    public String getRegistration_ID() {
        return this.checkNull(Registration_ID);
    }

    @Nullable
    public String getReturned_On() {
        return this.checkNull(Returned_On);
    }

    @Nullable
    public String getReturned_Product() {
        return this.checkNull(Returned_Product);
    }

    @Nullable
    public String getReturned_Serial_Number() {
        return this.checkNull(Returned_Serial_Number);
    }

    @Nullable
    public String getSerial_Number() {
        return this.checkNull(Serial_Number);
    }

    @Nullable
    public String getShipped_Courier() {
        return this.checkNull(Shipped_Courier);
    }

    @Nullable
    public String getShipped_Courier_Tracking_Number() {
        // Empty when no tracking number was given, so code that decides whether to show tracking
        // must test for the empty string.
        return this.checkNull(Shipped_Courier_Tracking_Number);
    }

    @Nullable
    public String getShipped_On() {
        return this.checkNull(Shipped_On);
    }

    @Nullable
    public String getShipped_Product() {
        return this.checkNull(Shipped_Product);
    }

    @Nullable
    public String getShipped_Serial_Number() {
        return this.checkNull(Shipped_Serial_Number);
    }

    @Nullable
    public String getStatus() {
        // An unset status reads as "", so an equals test against any non-empty status string gives
        // false rather than throwing.
        return this.checkNull(Status);
    }

    @Nullable
    public String getUpdated_On() {
        return this.checkNull(Updated_On);
    }
}
