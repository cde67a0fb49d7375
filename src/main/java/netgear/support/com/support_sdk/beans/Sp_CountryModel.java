/*
 * Pairs the country value the code works with and the text shown for it. Both are plain strings,
 * set in the constructor or by the setters.
 */
package netgear.support.com.support_sdk.beans;

public class Sp_CountryModel {
    private String  actualCountry, displayCountry;

    /**
     * Arguments come as actual then display, the reverse of the order in which they are assigned.
     */
    public Sp_CountryModel(String actualCountry, String displayCountry) {
        this.displayCountry = displayCountry;
        this.actualCountry = actualCountry;
    }

    public String getActualCountry() {
        return actualCountry;
    }

    public String getDisplayCountry() {
        return displayCountry;
    }

    public void setActualCountry(String actualCountry) {
        this.actualCountry = actualCountry;
    }

    public void setDisplayCountry(String displayCountry) {
        this.displayCountry = displayCountry;
    }
}
