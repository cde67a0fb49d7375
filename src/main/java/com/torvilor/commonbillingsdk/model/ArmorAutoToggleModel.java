/*
 * Holds four text values, the primary and secondary call-to-action labels, a body and a title.
 * They are set together through the constructor and can then be read or replaced one at a time
 * through final accessors.
 */
package com.torvilor.commonbillingsdk.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public class ArmorAutoToggleModel {

    /**
     * Gson maps the JSON keys "PrimaryCTA" and "SecondaryCTA" onto these camel-case fields, so the
     * annotations, not the field names, decide which keys bind.
     */
    @SerializedName("PrimaryCTA")
    @NotNull
    private String primaryCTA;
    @SerializedName("SecondaryCTA")
    @NotNull
    private String secondaryCTA;
    @NotNull
    private String body;
    @NotNull
    private String title;

    public ArmorAutoToggleModel(@NotNull String primaryCTA, @NotNull String secondaryCTA, @NotNull String body, @NotNull String title) {
        this.primaryCTA = primaryCTA;
        this.secondaryCTA = secondaryCTA;
        this.body = body;
        this.title = title;
    }

    public final @NotNull String getBody() {
        return body;
    }

    public final @NotNull String getPrimaryCTA() {
        return primaryCTA;
    }

    public final @NotNull String getSecondaryCTA() {
        return secondaryCTA;
    }


    public final @NotNull String getTitle() {
        return title;
    }

    public final void setBody(@NotNull String body) {
        this.body = body;
    }

    public final void setPrimaryCTA(@NotNull String primaryCTA) {
        this.primaryCTA = primaryCTA;
    }

    public final void setSecondaryCTA(@NotNull String secondaryCTA) {
        this.secondaryCTA = secondaryCTA;
    }

    public final void setTitle(@NotNull String title) {
        this.title = title;
    }

    @NotNull
    @Override
    public String toString() {
        // Joins all four fields in declaration order, e.g. ArmorAutoToggleModel(primaryCTA=A,
        // secondaryCTA=B, body=C, title=D).
        return "ArmorAutoToggleModel(primaryCTA=" + primaryCTA + ", secondaryCTA=" + secondaryCTA + ", body=" + body + ", title=" + title + ")";
    }
}
