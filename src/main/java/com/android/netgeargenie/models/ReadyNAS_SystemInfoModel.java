/*
 * Plain holder of a storage device's system details, from model and serial numbers through
 * firmware, memory, CPU, MAC, language and RAID level to registration and anti-virus data. Every
 * field is a String with a matching getter and setter, and no method does more than assign or
 * return.
 */
package com.android.netgeargenie.models;

public class ReadyNAS_SystemInfoModel {

    /**
     * Field names mix upper and lower case with underscores. Setters whose parameter differs in
     * case assign the field directly, while setters whose parameter has the identical name need
     * "this." so they do not assign the parameter to itself.
     */
    private String model_number;
    private String Serial_number;
    private String Firmware_Name;
    private String Firmware_Version;
    private String Firmware_Time;
    /**
     * Memory, CPU count and CPU frequency are stored as text, so no number parsing or unit
     * handling happens in this class.
     */
    private String Memory;
    private String CPU_Number;
    private String CPU_Frequency;
    private String MAC_Address;
    private String Language;
    private String Raid_Level;
    private String Registered;
    private String Anti_Virus_Def_Version;
    private String Anti_Virus_Last_Updated;
    /**
     * No field has an initializer, so each getter returns null until its setter runs.
     */
    private String Read_Only_Data_Volumes;

    public String getModel_number() {
        return model_number;
    }

    public void setModel_number(String model_number) {
        this.model_number = model_number;
    }

    public String getSerial_number() {
        return Serial_number;
    }

    /**
     * The parameter is lower case, so the bare name here refers to the field Serial_number.
     */
    public void setSerial_number(String serial_number) {
        Serial_number = serial_number;
    }

    public String getFirmware_Name() {
        return Firmware_Name;
    }

    public void setFirmware_Name(String firmware_Name) {
        Firmware_Name = firmware_Name;
    }

    public String getFirmware_Version() {
        return Firmware_Version;
    }

    public void setFirmware_Version(String firmware_Version) {
        Firmware_Version = firmware_Version;
    }

    public String getFirmware_Time() {
        return Firmware_Time;
    }

    public void setFirmware_Time(String firmware_Time) {
        Firmware_Time = firmware_Time;
    }

    public String getMemory() {
        return Memory;
    }

    public void setMemory(String memory) {
        Memory = memory;
    }

    public String getCPU_Number() {
        return CPU_Number;
    }

    /**
     * The parameter and the field share the name CPU_Number, so "this." is what reaches the field;
     * without it the field would stay null.
     */
    public void setCPU_Number(String CPU_Number) {
        this.CPU_Number = CPU_Number;
    }

    public String getCPU_Frequency() {
        return CPU_Frequency;
    }

    public void setCPU_Frequency(String CPU_Frequency) {
        this.CPU_Frequency = CPU_Frequency;
    }

    public String getMAC_Address() {
        return MAC_Address;
    }

    public void setMAC_Address(String MAC_Address) {
        this.MAC_Address = MAC_Address;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getRaid_Level() {
        return Raid_Level;
    }

    public void setRaid_Level(String raid_Level) {
        Raid_Level = raid_Level;
    }

    public String getRegistered() {
        return Registered;
    }

    public void setRegistered(String registered) {
        Registered = registered;
    }

    public String getAnti_Virus_Def_Version() {
        return Anti_Virus_Def_Version;
    }

    public void setAnti_Virus_Def_Version(String anti_Virus_Def_Version) {
        Anti_Virus_Def_Version = anti_Virus_Def_Version;
    }

    public String getAnti_Virus_Last_Updated() {
        return Anti_Virus_Last_Updated;
    }

    public void setAnti_Virus_Last_Updated(String anti_Virus_Last_Updated) {
        Anti_Virus_Last_Updated = anti_Virus_Last_Updated;
    }

    public String getRead_Only_Data_Volumes() {
        return Read_Only_Data_Volumes;
    }

    public void setRead_Only_Data_Volumes(String read_Only_Data_Volumes) {
        Read_Only_Data_Volumes = read_Only_Data_Volumes;
    }
}
