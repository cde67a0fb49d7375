package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Clients of one SSID on one access point (nothing reads its figures yet).
 */
public class PerApCount implements Serializable {
}
