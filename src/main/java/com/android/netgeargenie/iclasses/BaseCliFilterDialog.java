/*
 * Holds the shared logic of a full-screen dialog that sorts a list of wireless clients, filters it
 * by AP, band and OS, and returns the result through ISetFilteredList. The client list, the filter
 * lists and the checked sort button live in static fields, so they outlast each dialog and carry
 * choices from one opening to the next. Subclasses call onCreateView here first, then fill the
 * lists with makeFilterLists, snapshot them into the m-prefixed copies and call
 * setFilterTabsAdapter. Apply sorts the shared list in place, keeps the clients that pass all
 * three filters and dismisses. Any other close restores the snapshots in onDestroyView.
 */
package com.android.netgeargenie.iclasses;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.filter.ApFilter;
import com.android.netgeargenie.fragment.filter.GHzFilter;
import com.android.netgeargenie.models.FilterPojo;
import com.android.netgeargenie.models.WlanClientModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.custom.subtabs.SubTabDetails;
import com.android.netgeargenie.view.custom.subtabs.SubTabLayout;
import com.android.netgeargenie.view.custom.subtabs.SubTabsAdapters;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BaseCliFilterDialog extends DialogFragment
{
    /**
     * Shared by every instance. Sorting on apply reorders this list in place.
     */
    public static List<WlanClientModel> listWifiClients = new ArrayList<>();
    /**
     * Selectors for filterList. Any value other than the AP or band selector is treated as OS.
     */
    private static final int INT_LIST_AP = 1;
    private static final int INT_LIST_BAND = 2;
    private static final int INT_LIST_OS = 3;
    /**
     * Live filter choices shared with the tab fragments. makeFilterLists replaces them, and
     * onDestroyView may put snapshots back.
     */
    public static List<FilterPojo> listAP = new ArrayList<>();
    public static List<FilterPojo> listOS = new ArrayList<>();
    public static List<FilterPojo> listBand = new ArrayList<>();
    /**
     * View id of the checked sort button. Zero means it is not yet set, and initViews turns that
     * into the alphabetical button's id. It is updated on every check change, so only the restore
     * in onDestroyView undoes a cancelled change.
     */
    public static int intIdCheckedRadioBtn;
    protected View mRootView;
    protected ISetFilteredList iSetFilteredList;
    protected  RadioButton mRadioDataUsageHighToLow;
    protected RadioButton mRadioDatUsageLowToHigh;
    protected ViewPager mViewPager;
    protected TextView mTvTabLeft, mTvTabMiddle;
    /**
     * Per-dialog snapshots taken by subclasses on opening, used only to undo changes on a discard.
     */
    protected List<FilterPojo> mListAP = new ArrayList<>();
    protected List<FilterPojo> mListOS = new ArrayList<>();
    protected List<FilterPojo> mListBand = new ArrayList<>();
    protected int mIntIdCheckedRadioBtn = 0;
    private SubTabLayout mSubTabLayout;
    private SubTabsAdapters mSubTabsAdapter;
    private LinearLayout mLlApply;
    private RadioGroup mRadioGrp;
    private RadioButton mRadioAlpha, mRadioTime;
    private TextView mTvTabRight;
    private RelativeLayout mRlCross;
    /**
     * Stays true unless apply is pressed, so closing by the cross or any other way counts as a
     * discard.
     */
    private boolean mBoolIsDiscardChanges = true;

    // Intersection of all collections, in the order of the first one
    private static <T> Set<T> getCommonElements(Collection<? extends Collection<T>> colAll)
    {
        // The result is a LinkedHashSet, so duplicates collapse and membership uses the elements'
        // equals and hashCode. Example: [a, b, c], then [b, c], then [c, a] gives {b, c} after the
        // second list and {c} after the third. An empty outer collection gives an empty set.
        Set<T> common = new LinkedHashSet<>();
        if (!colAll.isEmpty())
        {
            Iterator<? extends Collection<T>> iter = colAll.iterator();
            common.addAll(iter.next());
            while (iter.hasNext())
            {
                common.retainAll(iter.next());
            }
        }
        return common;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The dialog opens without a title bar and fills the whole screen. The size is set only
        // when a window exists.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
        {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated without attaching it to the container. Subclasses look up further
        // views in mRootView.
        mRootView = inflater.inflate(R.layout.filter_dialog_wifi_clients, container, false);
        initViews(mRootView);
        assignClicks();
        return mRootView;
    }

    protected void setFilterTabsAdapter(ArrayList<SubTabDetails> subTabsDetails)
    {
        // The child fragment manager makes the tab fragments belong to this dialog.
        mSubTabsAdapter = new SubTabsAdapters(getChildFragmentManager(), subTabsDetails);
        mViewPager.setAdapter(mSubTabsAdapter);
        mSubTabLayout.setViewPager(mViewPager);
    }

    private void assignClicks()
    {
        // The static id is written at once on each change, before apply is pressed.
        mRadioGrp.setOnCheckedChangeListener((radioGroup, checkedId) -> intIdCheckedRadioBtn = checkedId);
        final int color = getResources().getColor(R.color.barney);

        mSubTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // The strip colour follows the fragment type: ApFilter marks the left strip,
                // GHzFilter the middle, and anything else marks the right. In the two-page dialog
                // (band, then OS), page 1 therefore marks the right strip.
                Fragment fragment = mSubTabsAdapter.getItem(position);

                if (fragment instanceof ApFilter)
                {
                    mTvTabLeft.setBackgroundColor(color);
                    mTvTabMiddle.setBackgroundColor(Color.WHITE);
                    mTvTabRight.setBackgroundColor(Color.WHITE);
                }
                else if (fragment instanceof GHzFilter)
                {
                    mTvTabLeft.setBackgroundColor(Color.WHITE);
                    mTvTabMiddle.setBackgroundColor(color);
                    mTvTabRight.setBackgroundColor(Color.WHITE);
                }
                else
                {
                    mTvTabLeft.setBackgroundColor(Color.WHITE);
                    mTvTabMiddle.setBackgroundColor(Color.WHITE);
                    mTvTabRight.setBackgroundColor(color);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {
            }
        });
        mRlCross.setOnClickListener(view ->
        {
            // The discard flag stays true here, so onDestroyView rolls the choices back.
            if (getDialog() != null)
            {
                dismiss();
            }
        });
        mLlApply.setOnClickListener(view ->
        {
            // The flag is cleared before dismiss so that onDestroyView keeps the applied choices
            // instead of restoring the snapshots.
            mBoolIsDiscardChanges = false;
            getWifiListAccToRadioFilter();
            dismiss();
        });
    }

    private void getWifiListAccToRadioFilter()
    {
        // No copy is made. The sorts below reorder the static listWifiClients itself.
        List<WlanClientModel> listFiltered = listWifiClients;

        if (mRadioAlpha.isChecked())
        {
            // Sorts host names in ascending order, ignoring case.
            Collections.sort(listFiltered, (o1, o2) -> o1.getHostName().compareToIgnoreCase(o2.getHostName()));
        }
        else if (mRadioTime.isChecked())
        {
            // Sorts descending by the text of the association timestamp, ignoring case. o2 is
            // compared first to reverse the order.
            Collections.sort(listFiltered, (o1, o2) -> o2.getAssocTimeStamp().compareToIgnoreCase(o1.getAssocTimeStamp()));
        }
        else if (mRadioDataUsageHighToLow.isChecked())
        {
            Collections.sort(listFiltered, new Comparator<WlanClientModel>()
            {
                @Override
                public int compare(WlanClientModel o1, WlanClientModel o2)
                {
                    // Compares total received plus sent megabytes, larger first. For example, a 3
                    // MB client is placed ahead of a 1 MB client.
                    return Float.valueOf(getDataUsageInMbFromBytes(o2.getRxBytes()) + getDataUsageInMbFromBytes(o2.getTxBytes()))
                            .compareTo(getDataUsageInMbFromBytes(o1.getRxBytes()) + getDataUsageInMbFromBytes(o1.getTxBytes()));
                }
            });
        }
        else if (mRadioDatUsageLowToHigh.isChecked())
        {
            Collections.sort(listFiltered, new Comparator<WlanClientModel>()
            {
                @Override
                public int compare(WlanClientModel o1, WlanClientModel o2)
                {
                    // Same totals with the operands swapped, so smaller comes first.
                    return Float.valueOf(getDataUsageInMbFromBytes(o1.getRxBytes()) + getDataUsageInMbFromBytes(o1.getTxBytes()))
                            .compareTo(getDataUsageInMbFromBytes(o2.getRxBytes()) + getDataUsageInMbFromBytes(o2.getTxBytes()));
                }
            });
        }

        // If no sort button is checked, the list is filtered in its current order.
        getWifiListFiltered(listFiltered);
    }

    private float getDataUsageInMbFromBytes(String txBytes)
    {
        // The byte count arrives as text. parseDouble throws on null or on non-numeric text.
        Double doubleBytes = Double.parseDouble(txBytes);
        // Zero and negative counts both give 0.
        if (doubleBytes <= 0)
        {
            return 0F;
        }

        // Example: 1572864 bytes divided by 1048576 gives 1.5 MB.
        final double valueInMb = doubleBytes / ((double) 1024 * 1024);
        final DecimalFormat decimalFormat = NetgearUtils.getDecimalFormat();
        // Rounds to at most five decimals before converting to float.
        decimalFormat.applyPattern("#.#####");

        return Float.parseFloat(decimalFormat.format(valueInMb));
    }

    private void getWifiListFiltered(List<WlanClientModel> listFiltered)
    {
        // Stays empty, and is sent as empty, when nothing is checked or no client matches a
        // checked band.
        List<WlanClientModel> fullList = new ArrayList<>();

        if (!isAllUnselected(listFiltered) && !isEmptyBand(listFiltered))
        {
            List<WlanClientModel> listAPFiltered = filterList(INT_LIST_AP, listFiltered);
            List<WlanClientModel> listBandFiltered = filterList(INT_LIST_BAND, listFiltered);
            List<WlanClientModel> listOSFiltered = filterList(INT_LIST_OS, listFiltered);

            List<List<WlanClientModel>> list = new ArrayList<>();
            list.add(listAPFiltered);
            list.add(listBandFiltered);
            list.add(listOSFiltered);
            // A client is kept only if it appears in all three results. A category with no matches
            // gets the whole input back from filterList, so that category does not narrow the
            // result.
            Set<WlanClientModel> commandElements = getCommonElements(list);

            fullList = new ArrayList<>(commandElements);
        }

        // Without a callback the result is dropped.
        if (iSetFilteredList != null)
        {
            iSetFilteredList.setFilteredList(fullList);
        }
    }

    /**
     * Returns false as soon as a client's band equals a checked band name exactly, case included,
     * unlike the case-insensitive match in filterList. It returns true only when at least one band
     * is checked and no client matches. An empty client list or no checked band gives false.
     */
    private boolean isEmptyBand(List<WlanClientModel> listFiltered)
    {

        boolean isBoolEmpty = false;

        for (WlanClientModel wlanClientModel : listFiltered)
        {

            for (FilterPojo filterPojo : listBand)
            {
                if (filterPojo.isChecked())
                {
                    if (filterPojo.getName().equals(wlanClientModel.getBand()))
                    {
                        return false;
                    }
                    else
                    {
                        isBoolEmpty = true;
                    }
                }
            }
        }

        return isBoolEmpty;
    }

    /**
     * True when no entry in any of the three lists is checked. The checks do not depend on the
     * client, so the client loop matters only in one case: an empty client list also gives true.
     */
    private boolean isAllUnselected(List<WlanClientModel> listFiltered)
    {
        boolean isEmpty = true;

        for (WlanClientModel wlanClientModel : listFiltered)
        {
            for (FilterPojo filterPojo : listAP)
            {
                if (filterPojo.isChecked())
                {
                    isEmpty = false;
                }
            }

            for (FilterPojo filterPojo : listBand)
            {
                if (filterPojo.isChecked())
                {
                    isEmpty = false;
                }
            }

            for (FilterPojo filterPojo : listOS)
            {
                if (filterPojo.isChecked())
                {
                    isEmpty = false;
                }
            }
        }

        return isEmpty;
    }

    /**
     * Collects the clients whose AP name, band or OS matches a checked name of the chosen list,
     * ignoring case. A client that matches two checked names is added twice, and the later set
     * intersection removes the repeat.
     */
    private List<WlanClientModel> filterList(int intListType, List<WlanClientModel> listFiltered)
    {
        List<WlanClientModel> listCommon = new ArrayList<>();

        List<FilterPojo> list;
        if (intListType == INT_LIST_AP)
        {
            list = listAP;
        }
        else if (intListType == INT_LIST_BAND)
        {
            list = listBand;
        }
        else
        {
            list = listOS;
        }

        for (WlanClientModel wlanClientModel : listFiltered)
        {
            for (FilterPojo filterPojo : list)
            {
                if (filterPojo.isChecked())
                {
                    String name = filterPojo.getName();
                    if (intListType == INT_LIST_AP)
                    {
                        if (name.equalsIgnoreCase(wlanClientModel.getApName()))
                        {
                            listCommon.add(wlanClientModel);
                        }
                    }
                    else if (intListType == INT_LIST_BAND)
                    {
                        if (name.equalsIgnoreCase(wlanClientModel.getBand()))
                        {
                            listCommon.add(wlanClientModel);
                        }
                    }
                    else if (name.equalsIgnoreCase(wlanClientModel.getDeviceOs()))
                    {
                        listCommon.add(wlanClientModel);
                    }
                }
            }
        }

        // No match means this category is not applied, and the input comes back unchanged. For
        // example, the two-tab dialog has no AP entries, so its AP pass returns every client.
        if (listCommon.size() == 0)
        {
            return listFiltered;
        }

        return listCommon;
    }

    private void initViews(View rootView)
    {
        mSubTabLayout = (SubTabLayout) rootView.findViewById(R.id.mSubTabLayout);
        mViewPager = (ViewPager) rootView.findViewById(R.id.pager);
        mTvTabLeft = (TextView) rootView.findViewById(R.id.mTvTabLeft);
        mTvTabMiddle = (TextView) rootView.findViewById(R.id.mTvTabMiddle);
        mTvTabRight = (TextView) rootView.findViewById(R.id.mTvTabRight);
        mLlApply = (LinearLayout) rootView.findViewById(R.id.mLlApply);
        mRadioGrp = (RadioGroup) rootView.findViewById(R.id.mRadioGrp);
        mRadioAlpha = (RadioButton) rootView.findViewById(R.id.mRadioAlpha);
        mRadioDataUsageHighToLow = (RadioButton) rootView.findViewById(R.id.mRadioDataUsageHighToLow);
        mRadioDatUsageLowToHigh = (RadioButton) rootView.findViewById(R.id.mRadioDatUsageLowToHigh);
        mRadioTime = (RadioButton) rootView.findViewById(R.id.mRadioTime);
        mRlCross = (RelativeLayout) rootView.findViewById(R.id.mRlCross);

        mSubTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white));

        // Defaults the sort to alphabetical on the first opening. Later openings keep the static
        // id.
        if (intIdCheckedRadioBtn == 0)
        {
            intIdCheckedRadioBtn = mRadioAlpha.getId();
        }
    }

    /**
     * Rebuilds all three static lists from scratch, with every entry starting checked. Repeated
     * names are skipped through contains, which relies on FilterPojo.equals.
     */
    protected void makeFilterLists(List<WlanClientModel> listWifiClients, String simpleName)
    {
        listAP = new ArrayList<>();
        listOS = new ArrayList<>();
        listBand = new ArrayList<>();

        for (WlanClientModel wlanClientModel : listWifiClients)
        {
            FilterPojo filterPojo = new FilterPojo();
            filterPojo.setName(wlanClientModel.getApName());
            filterPojo.setChecked(true);
            // AP entries are made only when the WiFi dialog's name is passed. For any other
            // caller, listAP stays empty.
            if (simpleName.equalsIgnoreCase(WifiCliFilterDialog.class.getSimpleName()))
            {
                if (!listAP.contains(filterPojo))
                {
                    listAP.add(filterPojo);
                }
            }

            FilterPojo filterPojoOs = new FilterPojo();

            filterPojoOs.setName(wlanClientModel.getDeviceOs());
            filterPojoOs.setChecked(true);
            if (!listOS.contains(filterPojoOs))
            {
                listOS.add(filterPojoOs);
            }


            // The band list gets the same two fixed entries whatever bands the clients report. It
            // is filled only if there is at least one client.
            FilterPojo filterPojoGHz2 = new FilterPojo();

            filterPojoGHz2.setName("2.4 GHz");
            filterPojoGHz2.setChecked(true);
            if (!listBand.contains(filterPojoGHz2))
            {
                listBand.add(filterPojoGHz2);
            }

            FilterPojo filterPojoGHz5 = new FilterPojo();
            filterPojoGHz5.setName("5 GHz");
            filterPojoGHz5.setChecked(true);
            if (!listBand.contains(filterPojoGHz5))
            {
                listBand.add(filterPojoGHz5);
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // After a discard, the static lists and sort id go back to the snapshots. The restored
        // lists are new lists holding the snapshot pojos, not the objects the closed tabs changed.
        if (mBoolIsDiscardChanges)
        {
            listAP = new ArrayList<>(mListAP);
            listBand = new ArrayList<>(mListBand);
            listOS = new ArrayList<>(mListOS);
            intIdCheckedRadioBtn = mIntIdCheckedRadioBtn;
        }
    }

    /**
     * Receives the sorted, filtered clients when apply is pressed.
     */
    public interface ISetFilteredList
    {
        void setFilteredList(List<WlanClientModel> listWifiClients);
    }
}
