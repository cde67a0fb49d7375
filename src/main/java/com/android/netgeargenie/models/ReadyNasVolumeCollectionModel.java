/*
 * Holds one storage volume's attributes as plain strings, read and filled through paired getters
 * and setters. Every field starts as the empty string, so a getter returns "" rather than null
 * until its setter runs, and returns null only if null was passed in. No value is parsed,
 * converted or validated here: sizes such as capacity, free and allocated, flags such as
 * autoExpand, and health all stay as the text that was set. The class implements Serializable, so
 * an instance can be written whole with Java serialization.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

public class ReadyNasVolumeCollectionModel implements Serializable {

    /**
     * Ten fields are declared here and the rest after the accessors. Java runs every field
     * initializer in declaration order before the constructor body, so where a field sits does not
     * change that it starts as "".
     */
    private String volumeName = "";
    private String volumeMode = "";
    private String autoExpand = "";
    private String autoReplace = "";
    private String delegation = "";
    private String listSnapshots = "";
    private String version = "";
    /**
     * allocated, capacity and free are kept as separate strings. Nothing here checks that they are
     * numeric or that allocated plus free equals capacity.
     */
    private String allocated = "";
    private String capacity = "";
    private String free = "";

    public String getAllocated() {
        return allocated;
    }

    public String getAutoExpand() {
        return autoExpand;
    }

    public String getAutoReplace() {
        return autoReplace;
    }

    /**
     * This getter reads a field declared near the end of the class. A method may refer to a later
     * field in Java, and the field is already initialized by the time any method can run.
     */
    public String getAvailable() {
        return available;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getChecksum() {
        return checksum;
    }

    /**
     * The accessor names keep a capital D while the field is dSize. The pair still reads and
     * writes that same field.
     */
    public String getDSize() {
        return dSize;
    }

    public String getDelegation() {
        return delegation;
    }

    public String getDescr() {
        return descr;
    }

    public String getEncryption() {
        return encryption;
    }

    public String getExpanded() {
        return expanded;
    }

    public String getFree() {
        return free;
    }

    public String getFsfinfo() {
        return fsfinfo;
    }

    public String getGuid() {
        return guid;
    }

    public String getHealth() {
        return health;
    }

    public String getListSnapshots() {
        return listSnapshots;
    }

    public String getLocation() {
        return location;
    }

    public String getMount() {
        return mount;
    }

    public String getQuota() {
        return quota;
    }

    public String getRaidLevel() {
        return raidLevel;
    }

    /**
     * The progress is stored as the text that was set; no percentage or number is parsed from it
     * here.
     */
    public String getResilverProgress() {
        return resilverProgress;
    }

    public String getSize() {
        return size;
    }

    public String getSpeed() {
        return speed;
    }

    /**
     * The KB in the name is not enforced, so a caller cannot assume any unit conversion happened
     * in this class.
     */
    public String getUsedBySnapshotKB() {
        return usedBySnapshotKB;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersion() {
        return version;
    }

    public String getVolumeEjectable() {
        return volumeEjectable;
    }

    public String getVolumeMode() {
        return volumeMode;
    }

    public String getVolumeName() {
        return volumeName;
    }

    /**
     * Each setter stores its argument unchanged, including null or an empty string, and overwrites
     * any earlier value without merging.
     */
    public void setAllocated(String allocated) {
        this.allocated = allocated;
    }

    public void setAutoExpand(String autoExpand) {
        this.autoExpand = autoExpand;
    }

    public void setAutoReplace(String autoReplace) {
        this.autoReplace = autoReplace;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setDSize(String dSize) {
        this.dSize = dSize;
    }

    public void setDelegation(String delegation) {
        this.delegation = delegation;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setExpanded(String expanded) {
        this.expanded = expanded;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public void setFsfinfo(String fsfinfo) {
        this.fsfinfo = fsfinfo;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public void setListSnapshots(String listSnapshots) {
        this.listSnapshots = listSnapshots;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMount(String mount) {
        this.mount = mount;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public void setRaidLevel(String raidLevel) {
        this.raidLevel = raidLevel;
    }

    public void setResilverProgress(String resilverProgress) {
        this.resilverProgress = resilverProgress;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setUsedBySnapshotKB(String usedBySnapshotKB) {
        this.usedBySnapshotKB = usedBySnapshotKB;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVolumeEjectable(String volumeEjectable) {
        this.volumeEjectable = volumeEjectable;
    }

    public void setVolumeMode(String volumeMode) {
        this.volumeMode = volumeMode;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    /**
     * These remaining fields also default to "". Moving them above the accessors would not change
     * behavior.
     */
    private String available = "";
    private String usedBySnapshotKB = "";
    private String guid = "";
    private String health = "";

    private String checksum = "";
    private String expanded = "";
    private String encryption = "";
    private String resilverProgress = "";
    private String volumeEjectable = "";
    private String raidLevel = "";
    private String mount = "";
    private String size = "";
    private String descr = "";
    private String uuid = "";
    private String fsfinfo = "";
    private String speed = "";
    private String location = "";
    private String dSize = "";
    private String quota = "";


}
