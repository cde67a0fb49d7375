/*
 * Gson bean for the "data" part of Sp_CaseDetailResponse, with a total size, comment records and a
 * done flag under the same keys as Sp_CaseDetailBaseModel.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sp_CaseDetailData {
    /**
     * Boxed Integer, so a missing "totalSize" yields null, and unboxing it into an int would
     * throw.
     */
    @SerializedName("totalSize")
    @Expose
    private Integer totalSize;
    @SerializedName("records")
    @Expose
    private List<Sp_CaseDetailRecords> records = null;
    @SerializedName("done")
    @Expose
    private Boolean done;

    /**
     * No args constructor for use in serialization
     */
    public Sp_CaseDetailData() {
    }

    /**
     * Stores the arguments as given, including the list reference and any null values.
     */
    public Sp_CaseDetailData(Integer totalSize, List<Sp_CaseDetailRecords> records, Boolean done) {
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
