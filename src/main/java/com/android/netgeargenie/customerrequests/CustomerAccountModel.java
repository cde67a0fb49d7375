package com.android.netgeargenie.customerrequests;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the support-access list: the response block and one page of the customer accounts that
 * granted access to the signed-in support user.
 */
public class CustomerAccountModel implements Serializable {
    private ResponseModel response;
    private List<CustomerDetail> details;

    public ResponseModel getResponse() {
        return response;
    }

    public List<CustomerDetail> getDetails() {
        return details;
    }

    /**
     * One customer account; passed to the details screen in a Bundle, so it is Serializable.
     */
    public static class CustomerDetail implements Serializable {
        private String firstname;
        private String lastname;
        private String email;
        private String oneCloudUserId;
        private long modifiedAt;

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getEmail() {
            return email;
        }

        public String getOneCloudUserId() {
            return oneCloudUserId;
        }

        public long getModifiedAt() {
            return modifiedAt;
        }
    }
}
