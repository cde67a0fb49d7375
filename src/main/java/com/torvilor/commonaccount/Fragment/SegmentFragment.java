/*
 * Lists items in a RecyclerView, filtered by a segment the user picks from a SegmentedGroup of
 * radio buttons. The items, the segment names and an int check arrive as arguments and are read in
 * onCreate. onCreateView builds the view once and caches it. createSegments adds one button per
 * segment, and only when there is more than one segment, then records the selected segment for
 * DeviceListAdapter. Segment taps and updateAdapter both pass the current selection to the
 * adapter. The public methods used by the host touch fields that onCreateView sets, so they must
 * only be called after the view exists.
 */
package com.torvilor.commonaccount.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.OnDeviceItemClickListener;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.customviews.SegmentedGroup;
import com.torvilor.commonaccount.util.DeviceListAdapter;
import com.torvilor.commonaccount.util.Util;

import java.util.ArrayList;

public class SegmentFragment extends Fragment implements SegmentedGroup.OnSegmentChangeListener {
    /**
     * Set in onCreateView; addButton uses it to inflate radio buttons, so it is only valid after
     * the view is built.
     */
    private Activity mActivity;
    private  TextView camErrorBannerLayout;
    private SegmentedGroup segmented;
    private DeviceListAdapter deviceListAdapter;
    private View view;

    /**
     * Name of the segment the list is filtered by; it stays null when no segments were supplied.
     */
    private String selectedSegment;
    private ArrayList<String> segments;

    private OnDeviceItemClickListener mDeviceItemClick;

    private ArrayList<Item> factorsList;
    /**
     * Passed to the adapter unchanged; it is 0 when the argument is missing.
     */
    private int check;

    public SegmentFragment() {
    }

    private void addButton(SegmentedGroup group, String text) {
        // Inflated with a null parent, so the root layout parameters from the XML are not applied;
        // addView then gives the button the group's default parameters.
        RadioButton radioButton = (RadioButton) mActivity.getLayoutInflater().inflate(R.layout.cam_radio_button_item, null, false);
        radioButton.setText(text);
        group.addView(radioButton);
        group.updateBackground(true);
    }

    public static SegmentFragment newInstance(ArrayList<Item> factorsList, ArrayList<String> segments, int check) {
        SegmentFragment fragment = new SegmentFragment();
        Bundle args = new Bundle();
        // Item must be Parcelable for the list to be stored in the Bundle.
        args.putParcelableArrayList("factors", factorsList);
        args.putStringArrayList("segments", segments);
        args.putInt("check", check);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity itself must handle device item clicks, and that listener is handed on
        // to the adapter.
        if (context instanceof OnDeviceItemClickListener) {
            mDeviceItemClick = (OnDeviceItemClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnDeviceItemClickListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            factorsList = getArguments().getParcelableArrayList("factors");
            check = getArguments().getInt("check");
            segments = getArguments().getStringArrayList("segments");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call; later calls return the same view with its
        // buttons and adapter, so segments are not added twice.
        if(this.view==null) {
            this.view = inflater.inflate(R.layout.cam_fragment_segment, container, false);
            this.mActivity =  getActivity();
            this.camErrorBannerLayout = (TextView) view.findViewById(R.id.error_banner);
            segmented = (SegmentedGroup) view.findViewById(R.id.segmented);
            segmented.setSegmentChangeListener(this);
            RecyclerView mListView = (RecyclerView) this.view.findViewById(R.id.device_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.mActivity);
            mListView.setLayoutManager(layoutManager);
            createSegments();
            // createSegments must run first because the adapter starts filtered by the
            // selectedSegment it computes.
            deviceListAdapter = new DeviceListAdapter(mActivity,factorsList,selectedSegment,check,mDeviceItemClick);
            mListView.setAdapter(deviceListAdapter);
        }
        return this.view;
    }

    private void createSegments(){
        // A null or empty list leaves both the buttons and selectedSegment unchanged.
        if(segments!=null && !segments.isEmpty()) {
            // A single segment adds no buttons. For example, ["A"] adds nothing, while ["A","B"]
            // adds two buttons.
            if(segments.size()>1) {
                for (String segment : segments)
                    addButton(segmented,segment);
            }
            // If the group has buttons, the checked one is used; with no buttons the first segment
            // is used. For ["A"] that gives "A".
            if (segmented.getChildCount() > 0)
                selectedSegment = segmented.getSelectedSegmentText(segmented);
            else
                selectedSegment = segments.get(0);
        }
    }

    /**
     * Callback from SegmentedGroup; it has no effect until onCreateView has created the adapter.
     */
    public void onSegmentChange() {
        if (deviceListAdapter != null)
            deviceListAdapter.updateSelectedSegment(segmented.getSelectedSegmentText(segmented));
    }

    public void removeButton() {
        // The loop runs once per tab present at the start. Each pass removes
        // the last tab and resets the new last tab's margins to zero.
        for (int index = segmented.getChildCount(); index > 0; index--) {
            // Guards against the group emptying before the loop's starting count is used up.
            if (segmented.getChildCount() < 1) {
                break;
            }
            segmented.removeViewAt(segmented.getChildCount() - 1);
            segmented.updateBackground(false);
            // Once the last tab is removed, there is no new last tab to adjust, and getChildAt(-1)
            // would fail. For example, three tabs give two resets and then this break.
            if (segmented.getChildCount() < 1) {
                break;
            }
            // Fresh WRAP_CONTENT parameters replace the tab's old ones, so any weight or margins
            // it had are dropped as well as its margins being zeroed.
            ViewGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((RadioGroup.LayoutParams) params).setMargins(0, 0, 0, 0);
            segmented.getChildAt(segmented.getChildCount() - 1).setLayoutParams(params);
        }

    }
    /**
     * The banner stays visible until hideErrorBanner is called.
     */
    public void setError(String errorMsg){
        camErrorBannerLayout.setVisibility(View.VISIBLE);
        camErrorBannerLayout.setText(errorMsg);
    }
    /**
     * segmentList must not be null. An empty list keeps the previous segments and selection and
     * only refreshes the items.
     */
    public void updateAdapter( ArrayList<Item> factorsList, boolean segmentChange,ArrayList<String> segmentList) {
        if(!segmentList.isEmpty()) {
            segments = segmentList;
            // While buttons exist, this still reads the previously checked button, so the check
            // below compares the old selection with the new list.
            if (segmented.getChildCount() > 0)
                selectedSegment = segmented.getSelectedSegmentText(segmented);
            else
                selectedSegment = segments.get(0);
        }
        // The group is rebuilt only when asked for and when the old selection has disappeared. For
        // example, if "A" was selected and the new list is ["B","C"], the buttons are recreated
        // and "B" is selected.
        if(segmentChange && !segmentList.contains(selectedSegment)){
            segmented.removeAllViews();
            createSegments();
        }
        if(deviceListAdapter!=null) {
            // The list is refreshed even when the segments are unchanged.
            deviceListAdapter.updateList(factorsList, selectedSegment);
        }
    }
    public void hideErrorBanner() {
        Util.hideErrorBanner(camErrorBannerLayout);
    }
}
