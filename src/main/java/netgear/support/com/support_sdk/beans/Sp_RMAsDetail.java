/*
 * Gson target for one element of the RMAs array in an RMA reply, listed by Sp_RmaData. Each of its
 * twenty-one String fields is filled from the JSON key in its annotation, and these keys match the
 * field names of Sp_RMAModel. Getters and setters read and write the fields directly. Unlike in
 * Sp_RMAModel, the getters do not map null to an empty string, so a key missing from the JSON
 * reads back as null.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Setters allow an instance to be changed after parsing; nothing here validates or formats the
 * values.
 */
public class Sp_RMAsDetail {

    /**
     * Gson matches the annotation's key, not the field name, so the field can be renamed but
     * changing the quoted key changes which JSON member fills it.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Shipped_Serial_Number")
    @Expose
    private String shippedSerialNumber;
    @SerializedName("Registration_ID")
    @Expose
    private String registrationID;
    @SerializedName("Product")
    @Expose
    private String product;
    @SerializedName("Exported_Location")
    @Expose
    private String exportedLocation;
    /**
     * The key RMA_ID maps to rMAID, which is exposed as getRMAID and setRMAID.
     */
    @SerializedName("RMA_ID")
    @Expose
    private String rMAID;
    @SerializedName("Shipped_On")
    @Expose
    private String shippedOn;
    @SerializedName("Shipped_Product")
    @Expose
    private String shippedProduct;
    @SerializedName("Returned_Product")
    @Expose
    private String returnedProduct;
    @SerializedName("Shipped_Courier")
    @Expose
    private String shippedCourier;
    @SerializedName("RMAType")
    @Expose
    private String rMAType;
    @SerializedName("Returned_On")
    @Expose
    private String returnedOn;
    /**
     * Date text is kept exactly as sent; nothing here parses it, so an unexpected format passes
     * through unchanged.
     */
    @SerializedName("Created_On")
    @Expose
    private String createdOn;
    /**
     * Declared, and taken by the constructor, with RMAItem2 before RMAItem1.
     */
    @SerializedName("RMAItem2")
    @Expose
    private String rMAItem2;
    @SerializedName("RMAItem1")
    @Expose
    private String rMAItem1;
    @SerializedName("Serial_Number")
    @Expose
    private String serialNumber;
    /**
     * As with every field here, a value absent from the JSON means null, not an empty string.
     */
    @SerializedName("Exported_On")
    @Expose
    private String exportedOn;
    @SerializedName("Updated_On")
    @Expose
    private String updatedOn;
    @SerializedName("Returned_Serial_Number")
    @Expose
    private String returnedSerialNumber;
    @SerializedName("Exported_Warehouse")
    @Expose
    private String exportedWarehouse;
    @SerializedName("Shipped_Courier_Tracking_Number")
    @Expose
    private String shippedCourierTrackingNumber;

    /**
     * Gson builds instances through this constructor, then sets only the fields whose keys appear.
     */
    public Sp_RMAsDetail() {
    }

    /**
     * Parameters follow the field declaration order, starting with status and ending with
     * shippedCourierTrackingNumber. Sp_RMAModel's constructor starts with created_On, so
     * converting between the two must reorder every argument. All parameters are Strings, so a
     * misplaced value compiles without error.
     */
    public Sp_RMAsDetail(String status, String shippedSerialNumber, String registrationID, String product, String exportedLocation, String rMAID, String shippedOn, String shippedProduct, String returnedProduct, String shippedCourier, String rMAType, String returnedOn, String createdOn, String rMAItem2, String rMAItem1, String serialNumber, String exportedOn, String updatedOn, String returnedSerialNumber, String exportedWarehouse, String shippedCourierTrackingNumber) {
        super();
        this.status = status;
        this.shippedSerialNumber = shippedSerialNumber;
        this.registrationID = registrationID;
        this.product = product;
        this.exportedLocation = exportedLocation;
        this.rMAID = rMAID;
        this.shippedOn = shippedOn;
        this.shippedProduct = shippedProduct;
        this.returnedProduct = returnedProduct;
        this.shippedCourier = shippedCourier;
        this.rMAType = rMAType;
        this.returnedOn = returnedOn;
        this.createdOn = createdOn;
        this.rMAItem2 = rMAItem2;
        this.rMAItem1 = rMAItem1;
        this.serialNumber = serialNumber;
        this.exportedOn = exportedOn;
        this.updatedOn = updatedOn;
        this.returnedSerialNumber = returnedSerialNumber;
        this.exportedWarehouse = exportedWarehouse;
        this.shippedCourierTrackingNumber = shippedCourierTrackingNumber;
    }

    /**
     * Returns the stored value as is, including null when the key was missing.
     */
    public String getCreatedOn() {
        return createdOn;
    }

    public String getExportedLocation() {
        return exportedLocation;
    }

    public String getExportedOn() {
        return exportedOn;
    }

    public String getExportedWarehouse() {
        return exportedWarehouse;
    }

    public String getProduct() {
        return product;
    }

    /**
     * The RMA identifier from key RMA_ID; null if the reply omitted it.
     */
    public String getRMAID() {
        return rMAID;
    }

    public String getRMAItem1() {
        return rMAItem1;
    }

    public String getRMAItem2() {
        return rMAItem2;
    }

    public String getRMAType() {
        return rMAType;
    }

    public String getRegistrationID() {
        return registrationID;
    }

    public String getReturnedOn() {
        return returnedOn;
    }

    public String getReturnedProduct() {
        return returnedProduct;
    }

    public String getReturnedSerialNumber() {
        return returnedSerialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getShippedCourier() {
        return shippedCourier;
    }

    /**
     * Null when the reply has no tracking number, so check it before use.
     */
    public String getShippedCourierTrackingNumber() {
        return shippedCourierTrackingNumber;
    }

    public String getShippedOn() {
        return shippedOn;
    }

    public String getShippedProduct() {
        return shippedProduct;
    }

    public String getShippedSerialNumber() {
        return shippedSerialNumber;
    }

    /**
     * Raw status text; no default is applied for a missing key.
     */
    public String getStatus() {
        return status;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    /**
     * Setters overwrite the stored value without checks and accept null.
     */
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setExportedLocation(String exportedLocation) {
        this.exportedLocation = exportedLocation;
    }

    public void setExportedOn(String exportedOn) {
        this.exportedOn = exportedOn;
    }

    public void setExportedWarehouse(String exportedWarehouse) {
        this.exportedWarehouse = exportedWarehouse;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * Writes the field that is mapped to key RMA_ID.
     */
    public void setRMAID(String rMAID) {
        this.rMAID = rMAID;
    }

    public void setRMAItem1(String rMAItem1) {
        this.rMAItem1 = rMAItem1;
    }

    public void setRMAItem2(String rMAItem2) {
        this.rMAItem2 = rMAItem2;
    }

    public void setRMAType(String rMAType) {
        this.rMAType = rMAType;
    }

    public void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }

    public void setReturnedOn(String returnedOn) {
        this.returnedOn = returnedOn;
    }

    public void setReturnedProduct(String returnedProduct) {
        this.returnedProduct = returnedProduct;
    }

    public void setReturnedSerialNumber(String returnedSerialNumber) {
        this.returnedSerialNumber = returnedSerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setShippedCourier(String shippedCourier) {
        this.shippedCourier = shippedCourier;
    }

    /**
     * Accepts null, which a later getShippedCourierTrackingNumber call returns unchanged.
     */
    public void setShippedCourierTrackingNumber(String shippedCourierTrackingNumber) {
        this.shippedCourierTrackingNumber = shippedCourierTrackingNumber;
    }

    public void setShippedOn(String shippedOn) {
        this.shippedOn = shippedOn;
    }

    public void setShippedProduct(String shippedProduct) {
        this.shippedProduct = shippedProduct;
    }

    public void setShippedSerialNumber(String shippedSerialNumber) {
        this.shippedSerialNumber = shippedSerialNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

}
