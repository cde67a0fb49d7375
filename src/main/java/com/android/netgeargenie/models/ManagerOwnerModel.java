/*
 * Maps a manager-list reply. Gson fills response with the outcome and details with one DetailsBean
 * per person. The flat email, name and organisation-count fields hold a single person's data when
 * the JSON carries them at the top level. The beans compare by email, so a set of them keeps one
 * bean per address.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the manager list ("response" and "details"); the older screens also use it for one person.
 */
public class ManagerOwnerModel implements Serializable {
    /**
     * Outcome of the call; check its status before reading details, since either may be null when
     * the JSON omits it.
     */
    @SerializedName("response")
    @Expose
    private ResponseModel response;
    /**
     * Null, not empty, when the key is missing; the getter returns the stored list itself, so
     * edits through it change this object.
     */
    @SerializedName("details")
    @Expose
    private List<DetailsBean> details;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * Text, not a number, so counting or comparing needs parsing first.
     */
    @SerializedName("organizationCount")
    @Expose
    private String organizationCount;

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getOrganizationCount() {
        return organizationCount;
    }

    public void setOrganizationCount(String organizationCount) {
        this.organizationCount = organizationCount;
    }

    /**
     * One manager or owner and the number of organisations they hold.
     */
    public static class DetailsBean implements Serializable {
        /**
         * The only field that equals and hashCode read; changing it while the bean sits in a
         * HashSet or is a HashMap key leaves it in the wrong bucket.
         */
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("lastName")
        @Expose
        private String lastName;
        @SerializedName("organizationCount")
        @Expose
        private String organizationCount;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getOrganizationCount() {
            return organizationCount;
        }

        public void setOrganizationCount(String organizationCount) {
            this.organizationCount = organizationCount;
        }

        /** One row per person: the manager/owner list tells rows apart by email. */
        @Override
        public boolean equals(Object o) {
            // Names and organisation count are ignored, so two rows for one address with different
            // counts are still equal.
            return o instanceof DetailsBean && java.util.Objects.equals(email, ((DetailsBean) o).email);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hashCode(email);
        }
    }

}
