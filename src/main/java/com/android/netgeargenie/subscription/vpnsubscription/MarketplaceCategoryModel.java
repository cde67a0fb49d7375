/*
 * Carries a ResponseModel status plus a list of DetailsBean category entries, each with app id,
 * category id, name, description, image URL, status, type and parent fields, all stored as
 * strings. DetailsBean overrides equals and hashCode so that entries compare by categoryType
 * alone, which lets hash-based collections and contains checks treat entries of the same type as
 * one.
 */
package com.android.netgeargenie.subscription.vpnsubscription;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

public class MarketplaceCategoryModel implements Serializable {

    private ResponseModel response;
    private List<DetailsBean> details;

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

    public static class DetailsBean implements Serializable {

        private String appId;
        private String categoryDescription;
        private String categoryId;
        /**
         * A string, not a boolean, so any parent check compares text.
         */
        private String categoryIsParent;
        private String categoryImageUrl;
        private String categoryName;
        private String categoryStatus;
        private String categoryType;
        private String parentCategory;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getCategoryDescription() {
            return categoryDescription;
        }

        public void setCategoryDescription(String categoryDescription) {
            this.categoryDescription = categoryDescription;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryIsParent() {
            return categoryIsParent;
        }

        public void setCategoryIsParent(String categoryIsParent) {
            this.categoryIsParent = categoryIsParent;
        }

        public String getCategoryImageUrl() {
            return categoryImageUrl;
        }

        public void setCategoryImageUrl(String categoryImageUrl) {
            this.categoryImageUrl = categoryImageUrl;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryStatus() {
            return categoryStatus;
        }

        public void setCategoryStatus(String categoryStatus) {
            this.categoryStatus = categoryStatus;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getParentCategory() {
            return parentCategory;
        }

        public void setParentCategory(String parentCategory) {
            this.parentCategory = parentCategory;
        }

        // Two categories count as equal when their category type matches
        @Override
        public boolean equals(Object obj) {
            // Only another DetailsBean can be equal; any other type, including null, falls through
            // to false.
            if(obj instanceof DetailsBean) {
                DetailsBean other = (DetailsBean) obj;
                // Compares categoryType only and ignores every other field: two entries with
                // categoryType "VPN" but categoryIds "1" and "2" are equal, so a HashSet given
                // both keeps just the first added.
                return categoryType.equals(other.categoryType);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes categoryType only, matching equals, with null mapping to 0; in the example
            // above both entries hash to "VPN".hashCode(), so they land in the same bucket and the
            // set sees a duplicate.
            return categoryType == null ? 0 : categoryType.hashCode();
        }
    }
}
