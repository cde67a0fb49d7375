/*
 * Sets up a client filter dialog with three tabs, AP, band and OS, on top of the shared base
 * dialog, and hides the two data-usage sort buttons. onCreateView runs the base setup. If the base
 * has no clients yet, it builds all three static filter lists from the "list" argument, AP entries
 * included; otherwise it keeps the lists from an earlier opening and re-checks the saved sort
 * button. It then snapshots the lists and sort id so a discard can restore them, and hands the
 * live lists to the AP, band and OS tab fragments.
 */
package com.android.netgeargenie.iclasses;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.filter.ApFilter;
import com.android.netgeargenie.fragment.filter.GHzFilter;
import com.android.netgeargenie.fragment.filter.OsFilter;
import com.android.netgeargenie.models.FilterPojo;
import com.android.netgeargenie.models.WlanClientModel;
import com.android.netgeargenie.view.custom.subtabs.SubTabDetails;

import java.util.ArrayList;
import java.util.List;

public class WifiCliFilterDialog extends BaseCliFilterDialog
{
    /**
     * The callback is assigned straight to the field rather than put in the arguments, so only
     * instances made through this factory have it.
     */
    public static WifiCliFilterDialog newInstance(Bundle bundle, ISetFilteredList iSetFilteredList)
    {
        WifiCliFilterDialog wifiCliFilterDialog = new WifiCliFilterDialog();
        wifiCliFilterDialog.setArguments(bundle);
        wifiCliFilterDialog.iSetFilteredList = iSetFilteredList;

        return wifiCliFilterDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        initViews();

        // The static client list is reused once filled, so later openings ignore their arguments
        // and keep the earlier filter state. Only the checked sort button needs setting in the new
        // views.
        if (listWifiClients == null || listWifiClients.size() == 0)
        {
            getIntentExtras();
        }
        else
        {
            // The static id refers to a button in the same layout, so the lookup finds it in the
            // freshly inflated view.
            RadioButton radioButton = (RadioButton) mRootView.findViewById(intIdCheckedRadioBtn);
            radioButton.setChecked(true);
        }
        // The snapshot is taken before the tab fragments receive the live lists, so it records the
        // state on opening.
        saveFilterLists();
        initObjects();
        assignClicks();

        return mRootView;
    }

    private void saveFilterLists()
    {
        mIntIdCheckedRadioBtn = intIdCheckedRadioBtn;

        mListAP = new ArrayList<>();
        mListBand = new ArrayList<>();
        mListOS = new ArrayList<>();

        // Copies are made pojo by pojo, so checked flags changed later in the live lists stay out
        // of the snapshot.
        for (FilterPojo filterPojo : listAP)
        {
            FilterPojo pojo = new FilterPojo();
            pojo.setName(filterPojo.getName());
            pojo.setChecked(filterPojo.isChecked());
            mListAP.add(pojo);
        }
        for (FilterPojo filterPojo : listBand)
        {
            FilterPojo pojo = new FilterPojo();
            pojo.setName(filterPojo.getName());
            pojo.setChecked(filterPojo.isChecked());
            mListBand.add(pojo);
        }
        for (FilterPojo filterPojo : listOS)
        {
            FilterPojo pojo = new FilterPojo();
            // Empty OS names get a label only in the snapshot. The live list keeps the empty name
            // until a discard in onDestroyView copies the snapshot back; from then on, the label
            // is used.
            if (TextUtils.isEmpty(filterPojo.getName()))
            {
                pojo.setName(getString(R.string.na_without_slash));
            }
            else
            {
                pojo.setName(filterPojo.getName());
            }

            pojo.setChecked(filterPojo.isChecked());
            mListOS.add(pojo);
        }
    }

    private void initObjects()
    {
        // All three fragments get the static lists themselves, not the snapshots.
        ApFilter apFilter = ApFilter.newInstance(listAP);
        GHzFilter gHzFilter = GHzFilter.newInstance(listBand);
        OsFilter osFilter = OsFilter.newInstance(listOS);

        ArrayList<SubTabDetails> listSubTabDetails = new ArrayList<>();

        listSubTabDetails.add(new SubTabDetails(getString(R.string.txt_heading_ap), "1010", apFilter));
        listSubTabDetails.add(new SubTabDetails(getString(R.string.band), "1011", gHzFilter));
        listSubTabDetails.add(new SubTabDetails(getString(R.string.txt_heading_os), "1012", osFilter));

        setFilterTabsAdapter(listSubTabDetails);
    }

    private void initViews()
    {
        // Only alphabetical and time sorting are offered in this dialog.
        mRadioDataUsageHighToLow.setVisibility(View.GONE);
        mRadioDatUsageLowToHigh.setVisibility(View.GONE);

        // The limit of three covers all pages, AP, band and OS.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void assignClicks()
    {
    }

    private void getIntentExtras()
    {

        Bundle bundle = getArguments();

        if (bundle != null && bundle.containsKey("list"))
        {
            listWifiClients = (List<WlanClientModel>) bundle.getSerializable("list");
            // Passing this class name is what makes makeFilterLists add the AP entries.
            makeFilterLists(listWifiClients, WifiCliFilterDialog.class.getSimpleName());
        }
    }
}
