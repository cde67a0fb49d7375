/*
 * Holds a server reply made of a list of per-device results plus an overall ResponseModel read
 * from the JSON key "response". The outer class and its nested InfoBean are both Serializable, so
 * a whole reply can be passed on as one object. The top-level fields start null. They stay null
 * until a setter or Gson fills them, so callers must check both getters before use.
 */
package com.android.netgeargenie.wifi.advancewirelesssetting;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A data class for AdRfSettingPostResponse response of API response errorResponse.
 **/
public final class AdRfSettingPostResponse implements Serializable {


  @Nullable
  private List<InfoBean> info;

  @SerializedName("response")
  @Nullable
  private ResponseModel response;

  @Nullable
  public final List<InfoBean> getInfo() {
    return info;
  }

  @Nullable
  public final ResponseModel getResponse() {
    return response;
  }

  /**
   * Stores the caller's list reference itself rather than a copy. Later changes to that list
   * therefore show through getInfo.
   */
  public final void setInfo(@Nullable List<InfoBean> response) {
    this.info = response;
  }

  public final void setResponse(@Nullable ResponseModel response) {
    this.response = response;
  }


  public static final class InfoBean implements Serializable {
    /**
     * Status of the API
     */
    @Nullable
    private Boolean status;

    /**
     * Device name of the router
     */
    @Nullable
    private String deviceName = "";
    /**
     * Device type of the router/extender. (ex: Router, Extender)
     */
    @Nullable
    private String deviceType = "";
    /**
     * Product model of the router/extender.
     */
    @Nullable
    private String model = "";
    /**
     * Message of the API errorResponse or success
     */
    @Nullable
    private String message = "";
    /**
     * Response code of the router/extender.
     */
    @Nullable
    private String responseCode = "";
    /**
     * serial number of the router/extender.
     */
    @Nullable
    private String serialNo = "";

    @Nullable
    public final String getDeviceName() {
      return deviceName;
    }

    @Nullable
    public final String getDeviceType() {
      return deviceType;
    }

    @Nullable
    public final String getMessage() {
      return message;
    }

    @Nullable
    public final String getModel() {
      return model;
    }

    @Nullable
    public final String getResponseCode() {
      return responseCode;
    }

    @Nullable
    public final String getSerialNo() {
      return serialNo;
    }

    /**
     * A boxed Boolean has three states: true, false and null. Unboxing a null straight into a
     * boolean throws NullPointerException.
     */
    @Nullable
    public final Boolean getStatus() {
      return status;
    }

    public final void setDeviceName(@Nullable String deviceName) {
      this.deviceName = deviceName;
    }

    public final void setDeviceType(@Nullable String deviceType) {
      this.deviceType = deviceType;
    }

    public final void setMessage(@Nullable String message) {
      this.message = message;
    }

    public final void setModel(@Nullable String model) {
      this.model = model;
    }

    public final void setResponseCode(@Nullable String responseCode) {
      this.responseCode = responseCode;
    }

    public final void setSerialNo(@Nullable String serialNo) {
      this.serialNo = serialNo;
    }

    public final void setStatus(@Nullable Boolean status) {
      this.status = status;
    }
  }
}
