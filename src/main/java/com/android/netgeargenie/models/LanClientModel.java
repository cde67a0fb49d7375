package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A wired client of an access point (nothing reads its figures yet).
 */
public class LanClientModel implements Serializable {
}
