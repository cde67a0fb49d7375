/*
 * Builds a plain AlertDialog list from the picker's offered country codes and hands the tapped
 * code back to the picker.
 */
package com.torvilor.commonaccount.util.CountryPicker;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

/** The list of countries a CountryCodePicker offers; a tap selects that country and closes it. */
public class CountryCodeDialog {

    public static void openCountryCodeDialog(final CountryCodePicker codePicker) {
        // codes is final and captured by the listener, so which maps back to the same code that
        // labelled that row.
        final List<String> codes = codePicker.getOfferedNameCodes();
        String[] names = new String[codes.size()];
        for (int i = 0; i < codes.size(); i++) {
            // Names follow the picker's current language; for example, DE with English gives
            // Germany.
            names[i] = codePicker.getCountryName(codes.get(i));
        }
        new AlertDialog.Builder(codePicker.getContext())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // setItems closes the dialog after a tap, so only the selection has to be
                        // passed back here.
                        codePicker.onUserSelected(codes.get(which));
                    }
                })
                .show();
    }
}
