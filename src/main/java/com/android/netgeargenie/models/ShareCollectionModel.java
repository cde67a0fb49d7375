/*
 * Carries one share's attributes as strings through plain getters and setters. Unlike the volume
 * model, no field has an initializer, so each getter returns null until its setter runs, and a
 * caller that concatenates or compares a value must allow for that. Size values come in pairs,
 * such as available with availableMB and usedBySnapshots with usedBySnapshotsMB. The two halves of
 * a pair are stored independently, and nothing here derives one from the other or keeps them in
 * step. The class does not implement Serializable.
 */
package com.android.netgeargenie.models;

public class ShareCollectionModel {

    /**
     * name has no access modifier, so it is package-private. Other classes in this package can
     * read or assign it directly, bypassing getName and setName.
     */
    String name;
    /**
     * Snapshot counts are kept as strings. Nothing here checks that snapshotTotalCount equals
     * snapshotManualCount plus snapshotContinuousCount, or that any of them is numeric.
     */
    private String snapshotManualCount;
    private String comment;
    private String volumeIdLU;
    private String shareType;
    /**
     * volumeId and volumeIdLU are separate values; setting one leaves the other untouched.
     */
    private String volumeId;
    private String availableMB;
    private String available;
    private String sparse;
    private String logbias;
    private String latestSnapshotCreatedOn;
    private String sync;
    private String customSnapshotManagement;
    private String shared;
    private String usedBySnapshots;
    private String allocated;
    private String size;
    private String migration;
    private String compression;
    private String snapshotSchedule;
    private String firstSnapshotCreatedOn;
    private String nonEmptySnapshots;
    private String usedByRefReservation;
    /**
     * shareName is kept apart from name. Each has its own setter, so the two may differ, or one
     * may stay null while the other is set.
     */
    private String shareName;
    private String dedup;
    private String bitRotProtection;
    private String snapshotTotalCount;
    private String snapshotContinuousCount;
    private String usedBySnapshotsMB;
    private String usedMB;

    public String getAllocated() {
        return allocated;
    }

    public String getAvailable() {
        return available;
    }

    public String getAvailableMB() {
        return availableMB;
    }

    public String getBitRotProtection() {
        return bitRotProtection;
    }

    public String getComment() {
        return comment;
    }

    public String getCompression() {
        return compression;
    }

    public String getCustomSnapshotManagement() {
        return customSnapshotManagement;
    }

    public String getDedup() {
        return dedup;
    }

    public String getFirstSnapshotCreatedOn() {
        return firstSnapshotCreatedOn;
    }

    /**
     * The accessor names spell LUN in capitals while the backing field is lunCollection. The
     * getter and setter still read and write that one field.
     */
    public String getLUNCollection() {
        return lunCollection;
    }

    public String getLUNGroup() {
        return lunGroup;
    }

    public String getLatestSnapshotCreatedOn() {
        return latestSnapshotCreatedOn;
    }

    public String getLogbias() {
        return logbias;
    }

    public String getMigration() {
        return migration;
    }

    public String getName() {
        return name;
    }

    public String getNonEmptySnapshots() {
        return nonEmptySnapshots;
    }

    public String getShareName() {
        return shareName;
    }

    public String getShareType() {
        return shareType;
    }

    public String getShared() {
        return shared;
    }

    public String getSize() {
        return size;
    }

    public String getSnapshotContinuousCount() {
        return snapshotContinuousCount;
    }

    public String getSnapshotManualCount() {
        return snapshotManualCount;
    }

    public String getSnapshotSchedule() {
        return snapshotSchedule;
    }

    public String getSnapshotTotalCount() {
        return snapshotTotalCount;
    }

    public String getSparse() {
        return sparse;
    }

    public String getSync() {
        return sync;
    }

    /**
     * This returns null until setUsedByDataset is called, because the field is declared without an
     * initializer.
     */
    public String getUsedByDataset() {
        return usedByDataset;
    }

    public String getUsedByRefReservation() {
        return usedByRefReservation;
    }

    public String getUsedBySnapshots() {
        return usedBySnapshots;
    }

    public String getUsedBySnapshotsMB() {
        return usedBySnapshotsMB;
    }

    public String getUsedMB() {
        return usedMB;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public String getVolumeIdLU() {
        return volumeIdLU;
    }

    /**
     * Each setter stores its argument unchanged, null included, and replaces any earlier value.
     */
    public void setAllocated(String allocated) {
        this.allocated = allocated;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setAvailableMB(String availableMB) {
        this.availableMB = availableMB;
    }

    public void setBitRotProtection(String bitRotProtection) {
        this.bitRotProtection = bitRotProtection;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCompression(String compression) {
        this.compression = compression;
    }

    public void setCustomSnapshotManagement(String customSnapshotManagement) {
        this.customSnapshotManagement = customSnapshotManagement;
    }

    public void setDedup(String dedup) {
        this.dedup = dedup;
    }

    public void setFirstSnapshotCreatedOn(String firstSnapshotCreatedOn) {
        this.firstSnapshotCreatedOn = firstSnapshotCreatedOn;
    }

    public void setLUNCollection(String lunCollection) {
        this.lunCollection = lunCollection;
    }

    public void setLUNGroup(String lunGroup) {
        this.lunGroup = lunGroup;
    }

    public void setLatestSnapshotCreatedOn(String latestSnapshotCreatedOn) {
        this.latestSnapshotCreatedOn = latestSnapshotCreatedOn;
    }

    public void setLogbias(String logbias) {
        this.logbias = logbias;
    }

    public void setMigration(String migration) {
        this.migration = migration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNonEmptySnapshots(String nonEmptySnapshots) {
        this.nonEmptySnapshots = nonEmptySnapshots;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShared(String shared) {
        this.shared = shared;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSnapshotContinuousCount(String snapshotContinuousCount) {
        this.snapshotContinuousCount = snapshotContinuousCount;
    }

    public void setSnapshotManualCount(String snapshotManualCount) {
        this.snapshotManualCount = snapshotManualCount;
    }

    public void setSnapshotSchedule(String snapshotSchedule) {
        this.snapshotSchedule = snapshotSchedule;
    }

    public void setSnapshotTotalCount(String snapshotTotalCount) {
        this.snapshotTotalCount = snapshotTotalCount;
    }

    public void setSparse(String sparse) {
        this.sparse = sparse;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    public void setUsedByDataset(String usedByDataset) {
        this.usedByDataset = usedByDataset;
    }

    public void setUsedByRefReservation(String usedByRefReservation) {
        this.usedByRefReservation = usedByRefReservation;
    }

    public void setUsedBySnapshots(String usedBySnapshots) {
        this.usedBySnapshots = usedBySnapshots;
    }

    public void setUsedBySnapshotsMB(String usedBySnapshotsMB) {
        this.usedBySnapshotsMB = usedBySnapshotsMB;
    }

    public void setUsedMB(String usedMB) {
        this.usedMB = usedMB;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    public void setVolumeIdLU(String volumeIdLU) {
        this.volumeIdLU = volumeIdLU;
    }

    /**
     * These three fields are declared after the methods that use them. Java allows this, and they
     * start as null like the others.
     */
    private String lunCollection;
    private String lunGroup;
    private String usedByDataset;
}
