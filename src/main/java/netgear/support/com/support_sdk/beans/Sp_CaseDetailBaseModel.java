/*
 * Gson bean holding a case-detail page: a total size, a list of Sp_CaseDetailRecords and a done
 * flag. The three fields are boxed, so any key missing from the JSON is read back as null rather
 * than 0 or false.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sp_CaseDetailBaseModel {

    @SerializedName("totalSize")
    @Expose
    private Integer totalSize;
    @SerializedName("records")
    @Expose
    private List<Sp_CaseDetailRecords> records = null;
    /**
     * getDone() can return null, so unboxing it directly in a condition throws
     * NullPointerException when "done" was missing.
     */
    @SerializedName("done")
    @Expose
    private Boolean done;

    /**
     * No args constructor for use in serialization
     */
    public Sp_CaseDetailBaseModel() {
    }

    /**
     * The list reference is stored as passed, without a copy.
     */
    public Sp_CaseDetailBaseModel(Integer totalSize, List<Sp_CaseDetailRecords> records, Boolean done) {
        this.totalSize = totalSize;
        this.records = records;
        this.done = done;
    }

    public Boolean getDone() {
        return done;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }

    public List<Sp_CaseDetailRecords> getRecords() {
        return records;
    }

    public void setRecords(List<Sp_CaseDetailRecords> records) {
        this.records = records;
    }

    public Integer getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Integer totalSize) {
        this.totalSize = totalSize;
    }
}
