package com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Login history of one VPN user. Times are epoch seconds; currTimeStamp is the server's time,
 * the reference for the date filters.
 */
public class VPNUserHistoryModel implements Serializable {

    private ResponseModel response;
    private long currTimeStamp;
    private long userLastLogin;
    private List<LoginHistoryBean> loginHistory;

    public ResponseModel getResponse() {
        return response;
    }

    public long getCurrTimeStamp() {
        return currTimeStamp;
    }

    public long getUserLastLogin() {
        return userLastLogin;
    }

    public List<LoginHistoryBean> getLoginHistory() {
        return loginHistory;
    }

    /**
     * One session: group, client ("os/mac"), login and session start and end times. selected is
     * the row's expanded state in the list.
     */
    public static class LoginHistoryBean implements Serializable {
        private String groupName;
        private String clientId;
        private long lastLoggedIn;
        private long startTime;
        private long endTime;
        private transient boolean selected;

        public String getGroupName() {
            return groupName;
        }

        public String getClientId() {
            return clientId;
        }

        public long getLastLoggedIn() {
            return lastLoggedIn;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
