/*
 * Carries a syslog server's address, port and status as strings with plain accessors; its fields
 * start null rather than empty, so an unset value reads back as null and callers must check before
 * parsing or comparing it.
 */
package com.android.netgeargenie.models;

public class SysLogConfigModel {
    private String syslogServerIp;
    private String syslogServerPort;
    private String syslogStatus;

    public String getSyslogServerIp() {
        return syslogServerIp;
    }

    public void setSyslogServerIp(String syslogServerIp) {
        this.syslogServerIp = syslogServerIp;
    }

    public String getSyslogServerPort() {
        return syslogServerPort;
    }

    public void setSyslogServerPort(String syslogServerPort) {
        this.syslogServerPort = syslogServerPort;
    }

    public String getSyslogStatus() {
        return syslogStatus;
    }

    public void setSyslogStatus(String syslogStatus) {
        this.syslogStatus = syslogStatus;
    }
}
