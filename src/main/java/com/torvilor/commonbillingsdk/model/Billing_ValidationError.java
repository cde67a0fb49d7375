/*
 * Groups a type string with a list of Billing_ValidationErrorItem entries; both start null, and
 * the list is stored and returned as the same reference.
 */
package com.torvilor.commonbillingsdk.model;

import java.util.List;

public class Billing_ValidationError {

    private String _type;
    private List<Billing_ValidationErrorItem> items;

    public List<Billing_ValidationErrorItem> getItems() {
        return items;
    }

    public String get_type() {
        return _type;
    }

    public void setItems(List<Billing_ValidationErrorItem> items) {
        this.items = items;
    }

    public void set_type(String _type) {
        this._type = _type;
    }
}
