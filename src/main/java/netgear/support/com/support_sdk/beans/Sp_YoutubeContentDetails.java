/*
 * Gson target for a video's content-details object, keeping each JSON value as sent, with plain
 * getters and setters and no conversion.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sp_YoutubeContentDetails {

    /**
     * A String, so this value is kept as text as sent.
     */
    @SerializedName("caption")
    @Expose
    private String caption;
    @SerializedName("definition")
    @Expose
    private String definition;
    @SerializedName("dimension")
    @Expose
    private String dimension;
    /**
     * Held as the raw duration text; nothing here converts it into a number.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * A Boolean object, so a missing key reads as null rather than false, and unboxing it into a
     * boolean would then throw NullPointerException.
     */
    @SerializedName("licensedContent")
    @Expose
    private Boolean licensedContent;
    @SerializedName("projection")
    @Expose
    private String projection;

    public String getCaption() {
        return caption;
    }

    public String getDefinition() {
        return definition;
    }

    public String getDimension() {
        return dimension;
    }

    public String getDuration() {
        return duration;
    }

    public Boolean getLicensedContent() {
        return licensedContent;
    }

    public String getProjection() {
        return projection;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLicensedContent(Boolean licensedContent) {
        this.licensedContent = licensedContent;
    }

    public void setProjection(String projection) {
        this.projection = projection;
    }

}
