/*
 * Sets up a client filter dialog with two tabs, band and OS, on top of the shared base dialog.
 * onCreateView runs the base setup and hides the left tab marker. If the base has no clients yet,
 * it builds the static filter lists from the "list" argument; otherwise it reuses the lists from
 * an earlier opening and re-checks the saved sort button. It then snapshots band, OS and the sort
 * id, so that a discard can restore them. Finally it hands the live lists to the tab fragments.
 */
package com.android.netgeargenie.iclasses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.filter.GHzFilter;
import com.android.netgeargenie.fragment.filter.OsFilter;
import com.android.netgeargenie.models.FilterPojo;
import com.android.netgeargenie.models.WlanClientModel;
import com.android.netgeargenie.view.custom.subtabs.SubTabDetails;

import java.util.ArrayList;
import java.util.List;

public class ApCliFilterDialog extends BaseCliFilterDialog
{
    private static String TAG = ApCliFilterDialog.class.getCanonicalName();

    /**
     * The callback is assigned straight to the field rather than put in the arguments, so only
     * instances made through this factory have it.
     */
    public static ApCliFilterDialog newInstance(Bundle bundle, ISetFilteredList iSetFilteredList)
    {
        ApCliFilterDialog apCliFilterDialog = new ApCliFilterDialog();
        apCliFilterDialog.setArguments(bundle);
        apCliFilterDialog.iSetFilteredList = iSetFilteredList;

        return apCliFilterDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The base call inflates the layout, binds the shared views and wires the sort group,
        // tabs, close and apply buttons, so every field used below is set before this returns.
        super.onCreateView(inflater, container, savedInstanceState);

        initViews();

        // The client list is static. Once an earlier opening has filled it, the arguments are
        // ignored and the earlier filter state is kept. Only the checked sort button has to be
        // pushed back into the new views.
        if (listWifiClients == null || listWifiClients.size() == 0)
        {
            getIntentExtras();
        }
        else
        {
            RadioButton radioButton = (RadioButton) mRootView.findViewById(intIdCheckedRadioBtn);
            radioButton.setChecked(true);
        }
        // The snapshot is taken before the tab fragments get the live lists, so it records the
        // state as it was on opening.
        saveFilterLists();
        initObjects();
        assignClicks();

        return mRootView;
    }

    private void saveFilterLists()
    {
        mIntIdCheckedRadioBtn = intIdCheckedRadioBtn;

        // Only band and OS are copied. mListAP keeps its empty start value, so a discard in
        // onDestroyView sets the shared AP list to empty.
        mListBand = new ArrayList<>();
        mListOS = new ArrayList<>();

        // Each pojo is copied field by field, so later changes to the checked flags in the live
        // lists do not reach the snapshot.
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
            pojo.setName(filterPojo.getName());
            pojo.setChecked(filterPojo.isChecked());
            mListOS.add(pojo);
        }
    }

    private void initObjects()
    {
        // Both fragments get the static lists themselves, not the snapshots.
        GHzFilter gHzFilter = GHzFilter.newInstance(listBand);
        OsFilter osFilter = OsFilter.newInstance(listOS);

        ArrayList<SubTabDetails> listSubTabDetails = new ArrayList<>();

        listSubTabDetails.add(new SubTabDetails(getString(R.string.band), "1011", gHzFilter));
        listSubTabDetails.add(new SubTabDetails(getString(R.string.txt_heading_os), "1012", osFilter));

        setFilterTabsAdapter(listSubTabDetails);
    }

    private void initViews()
    {
        // The limit of two covers both pages, band and OS.
        mViewPager.setOffscreenPageLimit(2);

        // The left marker goes with an AP tab, which this dialog lacks. The middle marker starts
        // coloured because band is the first page.
        mTvTabLeft.setVisibility(View.GONE);
        mTvTabMiddle.setBackgroundColor(getResources().getColor(R.color.tealish_Green));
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

            // Passing this class name makes makeFilterLists skip the AP entries.
            makeFilterLists(listWifiClients, ApCliFilterDialog.class.getSimpleName());
        }
    }
}
