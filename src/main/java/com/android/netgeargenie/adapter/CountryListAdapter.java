package com.android.netgeargenie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Custom Adapter to populate the list of supported location countries.
 */
public class CountryListAdapter extends BaseAdapter {

    private Context context;
    private List<String> allCountries;
    private List<String> countries;
    private String logTag = CountryListAdapter.class.getSimpleName();
    /**
     * Rows currently shown. Starts as a copy of allCountries, and filter() rebuilds it.
     */
    private List<String> filteredCountries = new ArrayList<>(); //Used for Search Country filtering
    private String selectedCountry = ""; //To display the selected country's icon
    /**
     * True only after a non-empty filter matched no country. An empty filter resets it to false.
     */
    public boolean isNotCountryFound = false;

    /* View Holder for layout caching */
    class CountryViewHolder {
        /**
         * Rewritten on every bind, because a recycled row is reused for other positions.
         */
        int position;

        TextView countryName;
        ImageView selectedIcon;
    }

    /**
     * @param context       Context instance
     * @param allCountries  List shown when no filter text is entered
     * @param countries     List of countries searched by the filter
     */
    public CountryListAdapter(Context context, List<String> allCountries, List<String> countries) {
        this.context = context;
        this.allCountries = allCountries;
        this.countries = countries;
        // Until filter() runs, the list shows every entry of allCountries in its given order.
        this.filteredCountries.addAll(this.allCountries);
    }

    /**
     * Fill in given list item text, when the user scrolls for input list items
     *
     * @param i        input list item position
     * @return item instance
     */
    @Override
    public Object getItem(int i) {
        return filteredCountries.get(i);
    }

    /**
     * Fill the list item id, when the user scrolls for input list id.
     *
     * @param i input list item id
     * @return item id
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Fill in the total list count required to fill the list items.
     *
     * @return total list count
     */
    @Override
    public int getCount() {
        return filteredCountries.size();
    }

    /**
     * Get the actual list adapter view with list of items filled in.
     *
     * @param position      position of the actual list item
     * @param convertView   list item view to fill in with data
     * @param parent        parent view
     * @return list adapter view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CountryViewHolder holder;
        View rowView = convertView;

        final String country = filteredCountries.get(position);

        if (convertView == null) {
            holder = new CountryViewHolder();

            //Inflate the supported country layout
            rowView = LayoutInflater.from(context).inflate(R.layout.country_item, parent, false);

            holder.countryName = rowView.findViewById(R.id.countryName);
            holder.selectedIcon = rowView.findViewById(R.id.selected_country);

            // The icon carries its own holder under this key, and getView reads the holder back
            // through the icon to set visibility.
            holder.selectedIcon.setTag(R.id.selected_country, holder);

            rowView.setTag(holder);
        } else {
            holder = (CountryViewHolder) convertView.getTag();
        }
        holder.position = position;

        holder.countryName.setText(country);

        //Show the selected icon only for the selected country
        if (filteredCountries.get(position).equals(selectedCountry)) {
            ((CountryViewHolder) holder.selectedIcon.getTag(R.id.selected_country)).selectedIcon.setVisibility(View.VISIBLE);
        } else {
            ((CountryViewHolder) holder.selectedIcon.getTag(R.id.selected_country)).selectedIcon.setVisibility(View.INVISIBLE);
        }

        return rowView;
    }

    /**
     * Matches by case-insensitive prefix against countries. Empty text restores allCountries
     * unsorted and without pinning. charText must not be null, because toLowerCase is called on it
     * first.
     */
    public void filter(String charText) {
        // A fixed locale keeps lowercasing independent of the device language.
        charText = charText.toLowerCase(Locale.ENGLISH);
        NetgearUtils.showErrorLog(logTag, "charText : " + charText);
        filteredCountries.clear();
        if (charText.length() == 0) {
            filteredCountries.addAll(allCountries);
            isNotCountryFound = false;
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).toLowerCase(Locale.ENGLISH).startsWith(charText)) {
                    filteredCountries.add(countries.get(i));
                    notifyDataSetChanged();
                }
            }

            // Sorts ignoring case, so "india" comes before "Ireland".
            Collections.sort(filteredCountries, String.CASE_INSENSITIVE_ORDER);

            // Applied after the sort, and only if that entry matched the prefix, so it is pinned
            // to the top.
            if (filteredCountries.contains("United States of America")) {
                filteredCountries.remove("United States of America");
                filteredCountries.add(0, "United States of America"); // Add to the first position
            }

            // Lets the caller show a "no country found" state.
            if (filteredCountries.size() == 0) {
                isNotCountryFound = true;
            } else {
                isNotCountryFound = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the list on COuntries as String
     *
     * @return Arraylist of Countries
     */
    public List<String> getStrList() {
        // Returns the live list, not a copy, so a later filter() changes what the caller holds.
        return filteredCountries;
    }

    /**
     * Stores the current selected country in memory (to display its selected icon)
     *
     * @param selectedCountryIndex name of the selected country
     */
    public void setSelectedCountryIndex(String selectedCountryIndex) {
        // The name must equal a list entry exactly, case included, or no row shows the icon.
        this.selectedCountry = selectedCountryIndex;
    }
}
