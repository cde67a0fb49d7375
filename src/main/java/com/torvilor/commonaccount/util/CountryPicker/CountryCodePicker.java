/*
 * Keeps the picker's state in a few fields, and the selection, language and number-field setters
 * all end in showSelected, which rebuilds the label and the hint. Country codes are trimmed,
 * upper-cased and checked against the ISO list wherever they come in, so unknown input is dropped
 * rather than stored. The dialog reaches the picker only through getOfferedNameCodes,
 * getCountryName and onUserSelected, and the last of these also fires the change listener.
 */
package com.torvilor.commonaccount.util.CountryPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Country picker: shows the selected country as "+calling code name" and opens
 * CountryCodeDialog when tapped. The countries offered are the master list given (comma-separated
 * ISO codes; every country when it names none), the preferred ones first. Country names follow the
 * language set with changeLanguage. A registered number field gets the country's example number as
 * its hint.
 */
public class CountryCodePicker extends TextView {
    private final List<String> masterCodes = new ArrayList<>();
    private final List<String> preferredCodes = new ArrayList<>();
    /**
     * Sets only the language of country names. It starts as the default locale and does not follow
     * getLanguageFromLocale unless that value is passed to changeLanguage.
     */
    private Locale language = Locale.getDefault();
    /**
     * Stays null until a valid code is set; showSelected and the getters check for that.
     */
    private String selectedNameCode;
    private OnCountryChangeListener onCountryChangeListener;
    private EditText carrierNumberEditText;
    /**
     * Checked in the click listener before opening the dialog; setEnableView also updates the
     * view's enabled state.
     */
    private boolean enableView = true;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Preselects the device's country. If the locale's country is not an ISO region code,
        // setCountryForNameCode rejects it and nothing is selected.
        setCountryForNameCode(Locale.getDefault().getCountry());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enableView) {
                    CountryCodeDialog.openCountryCodeDialog(CountryCodePicker.this);
                }
            }
        });
    }

    /**
     * Turns a comma list into distinct upper-case ISO codes in input order; for example, " us,
     * de,ZZ,US" gives [US, DE], and null gives an empty list.
     */
    private static List<String> parseCodes(String codes) {
        List<String> iso = Arrays.asList(Locale.getISOCountries());
        List<String> result = new ArrayList<>();
        if (codes != null) {
            for (String code : codes.split(",")) {
                String upper = code.trim().toUpperCase(Locale.ROOT);
                if (iso.contains(upper) && !result.contains(upper)) result.add(upper);
            }
        }
        return result;
    }

    /**
     * An empty result means every ISO country is offered (see getOfferedNameCodes).
     */
    public void setCustomMasterCountries(String codes) {
        masterCodes.clear();
        masterCodes.addAll(parseCodes(codes));
    }

    /**
     * Preferred codes are listed at the top in the order given here.
     */
    public void setCountryPreference(String codes) {
        preferredCodes.clear();
        preferredCodes.addAll(parseCodes(codes));
    }

    /** The countries offered, preferred first, as upper-case ISO codes. */
    List<String> getOfferedNameCodes() {
        // Works on a copy, so removing preferred codes never changes masterCodes.
        List<String> offered = new ArrayList<>(masterCodes.isEmpty() ? Arrays.asList(Locale.getISOCountries()) : masterCodes);
        List<String> result = new ArrayList<>();
        for (String code : preferredCodes) {
            // A preferred code moves up only if it is offered; for example, master [DE, FR, US]
            // with preference [US, IN] gives [US, DE, FR].
            if (offered.remove(code)) result.add(code);
        }
        result.addAll(offered);
        return result;
    }

    String getCountryName(String nameCode) {
        // A locale with an empty language and this region gives the region's name, rendered in
        // language.
        return new Locale("", nameCode).getDisplayCountry(language);
    }

    public Locale getLanguageFromLocale() {
        return getContext().getResources().getConfiguration().locale;
    }

    public void changeLanguage(Locale language) {
        this.language = language;
        // Refreshes the label and the hint at once in the new language.
        showSelected();
    }

    public void registerCarrierNumberEditText(EditText editText) {
        this.carrierNumberEditText = editText;
        // Sets the hint for the current country right away, not only on the next change.
        showSelected();
    }

    public void setKeyboardAutoPopOnSearch(boolean autoPop) {
        // The country list is a plain list without a search field, so no keyboard is shown.
    }

    public void setEnableView(boolean enable) {
        this.enableView = enable;
        setEnabled(enable);
    }

    /** Selects the country (any case); an unknown code keeps the current one. */
    public void setCountryForNameCode(String nameCode) {
        // Null is ignored in the same way as an unknown code.
        if (nameCode == null) return;
        String upper = nameCode.trim().toUpperCase(Locale.ROOT);
        if (!Arrays.asList(Locale.getISOCountries()).contains(upper)) return;
        selectedNameCode = upper;
        showSelected();
    }

    /** Called by the dialog when the user picks a country. */
    void onUserSelected(String nameCode) {
        // The listener fires on every pick from the dialog, including a pick of the country
        // already selected.
        setCountryForNameCode(nameCode);
        if (onCountryChangeListener != null) onCountryChangeListener.onCountrySelected();
    }

    private void showSelected() {
        if (selectedNameCode == null) return;
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        // The label is "+", the calling code, a space and the name; for example, DE in English
        // shows "+49 Germany".
        setText("+" + util.getCountryCodeForRegion(selectedNameCode) + " " + getCountryName(selectedNameCode));
        if (carrierNumberEditText != null) {
            // The hint is libphonenumber's example mobile number in national format, and a region
            // without one gets an empty hint.
            Phonenumber.PhoneNumber example = util.getExampleNumberForType(selectedNameCode, PhoneNumberUtil.PhoneNumberType.MOBILE);
            carrierNumberEditText.setHint(example == null ? "" : util.format(example, PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
        }
    }

    public String getSelectedCountryNameCode() {
        return selectedNameCode;
    }

    public String getSelectedCountryName() {
        return selectedNameCode == null ? null : getCountryName(selectedNameCode);
    }

    public Country getSelectedCountry() {
        // Each call builds a new Country that holds only the code.
        return selectedNameCode == null ? null : new Country(selectedNameCode);
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.onCountryChangeListener = listener;
    }

    public static class Country {
        private final String nameCode;

        Country(String nameCode) {
            this.nameCode = nameCode;
        }

        public String getNameCode() {
            return nameCode;
        }
    }

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }
}
