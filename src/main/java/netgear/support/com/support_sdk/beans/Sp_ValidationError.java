/*
 * Holds a validation error's type string and its list of Sp_ValidationErrorItem entries. It has no
 * mapping annotations, so reflective JSON mapping would use the field names _type and items.
 */
package netgear.support.com.support_sdk.beans;

import java.util.List;

public class Sp_ValidationError {

    private String _type;
    private List<Sp_ValidationErrorItem> items;

    public List<Sp_ValidationErrorItem> getItems() {
        return items;
    }

    public String get_type() {
        return _type;
    }

    public void setItems(List<Sp_ValidationErrorItem> items) {
        this.items = items;
    }

    public void set_type(String _type) {
        this._type = _type;
    }

}
