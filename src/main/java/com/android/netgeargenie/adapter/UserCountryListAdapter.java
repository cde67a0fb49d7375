/*
 * Lists the countries given to updateCountryList. Names whose subscription payment is unsupported
 * are shown in grey, and a check icon appears beside the country whose name matches the one given
 * to setSelectedCountryIndex. Rows are recycled through a CountryViewHolder stored in the row's
 * tag. The same holder is also tagged on the icon under R.id.selected_country.
 */
package com.android.netgeargenie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.GetCountryListModel;

import java.util.ArrayList;
import java.util.List;

public class UserCountryListAdapter extends BaseAdapter {

    /**
     * Both fields hold the holder of the row most recently bound by getView, not state for each
     * row.
     */
    CountryViewHolder currentHolder = null;
    CountryViewHolder selectedHolder = null;
    private String selectedCountry;
    private Context context;
    private List<GetCountryListModel> countries;

    public UserCountryListAdapter(Context context) {
        this.context = context;
        countries = new ArrayList<>();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        if (convertView == null) {

            currentHolder = new CountryViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            itemView = inflater.inflate(R.layout.country_item, parent, false);

            currentHolder.countryNameView = (TextView) itemView.findViewById(R.id.countryName);
            currentHolder.selectedIconView = (ImageView) itemView.findViewById(R.id.selected_country);
            // The icon carries a keyed tag that points back to its own holder, so in getView
            // selectedHolder resolves to the same holder as currentHolder.
            currentHolder.selectedIconView.setTag(R.id.selected_country, currentHolder);

            itemView.setTag(currentHolder);

        } else {
            itemView = convertView;
            currentHolder = (CountryViewHolder) itemView.getTag();
        }
        currentHolder.position = position;
        // The colour is charcoal_Grey when isSubscriptionPymtSupported is true and warm_grey
        // otherwise. Both branches set it because rows are reused.
        if(countries.get(position).isSubscriptionPymtSupported()) {
            currentHolder.countryNameView.setTextColor(ContextCompat.getColor(context, R.color.charcoal_Grey));
        } else {
            currentHolder.countryNameView.setTextColor(ContextCompat.getColor(context, R.color.warm_grey));
        }

        String displayName = countries.get(position).getCountryName();

        currentHolder.countryNameView.setText(displayName);

        // Names are matched ignoring case, so "india" selects a row named "India", and a null
        // selectedCountry matches no row. Visibility is set in both branches so that a reused row
        // drops an old check.
        if (countries.get(position).getCountryName().equalsIgnoreCase(selectedCountry)) {
            selectedHolder = (CountryViewHolder) currentHolder.selectedIconView.getTag(R.id.selected_country);
            selectedHolder.selectedIconView.setVisibility(View.VISIBLE);
        } else {
            selectedHolder = (CountryViewHolder) currentHolder.selectedIconView.getTag(R.id.selected_country);
            selectedHolder.selectedIconView.setVisibility(View.INVISIBLE);
        }

        return itemView;
    }

    public void updateCountryList(List<GetCountryListModel> countryList) {
        List<GetCountryListModel> countryListModels = new ArrayList<>();
        // Takes the caller's list as it is, then calls notifyDataSetChanged so the visible rows
        // bind again.
        countries = countryList;
        notifyDataSetChanged();
    }

    @Override
    public GetCountryListModel getItem(int position) {
        return countries.get(position);
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public void setSelectedCountryIndex(String selectedCountry) {
        // Stores a country name that getView compares against, not an index. It does not notify,
        // so the check icon moves only when rows are next bound.
        this.selectedCountry = selectedCountry;
    }

    class CountryViewHolder {

        TextView countryNameView;

        ImageView selectedIconView;

        int position;
    }

}
