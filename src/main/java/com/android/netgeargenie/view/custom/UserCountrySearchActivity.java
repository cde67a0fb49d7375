/*
 * Shows a searchable country list fetched from the server and returns the picked country to the
 * caller through setResult. onCreate reads the intent extras, binds views, wires clicks, then
 * issues a GET for the list. The response is parsed into mListGetCountryList, which is sorted with
 * the United States moved first and handed to UserCountryListAdapter. Typing in the filter box
 * rebuilds a prefix-matched copy for the adapter while the header switches between title bar and
 * search bar. Tapping a country finishes with "country" and "country-code" extras, after a notice
 * dialog when subscription payment is not supported there.
 */
package com.android.netgeargenie.view.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.UserCountryListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.GetCountryListModel;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user search for and pick a country from the server's country list.
 */
public class UserCountrySearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by the offline dialog and both error dialogs. OK leaves the screen because there is
     * no list to choose from. The negative choice does nothing.
     */
    final ChoiceDialogClickListener mChoiceDialogClickListener = new ChoiceDialogClickListener() {
        @Override
        public void onClickOfPositive() {
            onBackPressed();
        }

        @Override
        public void onClickOfNegative() {
        }
    };
    private RelativeLayout before_search,header_left_before_search_cross,header_right_before_search_key,after_search,header_left_after_search_back,header_right_after_search_cross,header;
    private TextView et_country_filter;
    private ImageView close_btn,after_search_back,close_after_search;
    private TextView header_title,usa,canada;
    private LinearLayout list_header;
    private Button save;
    private ListView countryListView;
    private Activity mActivity;
    private ProgressBar mProgressBar;
    private UserCountryListAdapter countryListAdapter;
    RelativeLayout loading_bar;
    /**
     * Holds the full parsed list. showCountryList sorts it in place, while filter only reads it
     * into a separate result list.
     */
    protected ArrayList<GetCountryListModel> mListGetCountryList = new ArrayList<>();

    private String TAG = UserCountrySearchActivity.class.getSimpleName();
    private String fromScreen = "";
    /**
     * Starts empty so showSelectedCountry marks nothing when the caller passed no
     * "selected_country" extra.
     */
    private String selectedCountry = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.country_search_list);
        getIntentData();
        initView();
        assignClick();
        // Runs last because the response listener uses loading_bar, the adapter and the list view,
        // which initView sets up.
        callApiToGetCountryList();
    }

    private void callApiToGetCountryList() {
        // When offline, no request is sent. The loading overlay is hidden and the dialog's OK
        // closes the screen through mChoiceDialogClickListener.
        if (NetgearUtils.isOnline(mActivity)) {
            String strgetCountryList = (AppConstants.WEBSERVICE_API_URL + "public/v1/countryList").trim();
            // Sends a GET with no body. isShowDialog(false) is used because this screen shows its
            // own loading_bar overlay, which initView made visible.
            callAPI(new ApiJsonObjectRequestBuilder
                            .Builder()
                            .methodType(Request.Method.GET) // GET
                            .url(strgetCountryList)
                            .jObjRequest(null)
                            .isShowDialog(false)
                            .contentType("application/json")
                            .headerType(AppConstants.ACCOUNT_HEADER)
                            .build()
                    , handleGetConutryListResponse());
        } else {
            loading_bar.setVisibility(View.GONE);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.no_internet_connection), true, mActivity.getResources().getString(R.string.ok), true, mChoiceDialogClickListener, true);
        }
    }

    /**
     * This method used to handle API response of CountryList
     *
     * @return
     */
    private WebAPIStatusListener handleGetConutryListResponse() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... response) {
                try {
                    if (response != null) {
                        // The JSON body is read as the first element of an Object array held in
                        // the third argument. A response of another shape throws here, and the
                        // catch below only logs it.
                        JSONObject jsonObjectResponse = (JSONObject) ((Object[]) response[2])[0];
                        if (jsonObjectResponse != null) {
                            parseGetCountryListData(jsonObjectResponse);
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "arguments are null");
                    }
                } catch (Exception exp) {
                    NetgearUtils.showLog(TAG, "print exception : " + exp.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... response) {
                NetgearUtils.hideProgressDialog();
                // The first argument carries the server message, which is shown as the dialog
                // text.
                String responseMessage = (String) response[0];
                loading_bar.setVisibility(View.GONE);
                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false, responseMessage, true, mActivity.getResources().getString(R.string.ok), true, mChoiceDialogClickListener, true);
            }

            @Override
            public void failureStatus(Object... response) {
                loading_bar.setVisibility(View.GONE);
                NetgearUtils.hideProgressDialog();
                // Guards against a null argument array. A failure that carries no arguments only
                // hides the overlay and shows no dialog.
                if (response != null) {
                    String responseMessage = (String) response[0];
                    NetgearUtils.showLog(TAG, " Response : " + responseMessage);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false, responseMessage, true, mActivity.getResources().getString(R.string.ok), true, mChoiceDialogClickListener, true);
                }

            }
        };
    }

    private void parseGetCountryListData(JSONObject jsonObjectResponse) {
        JSONArray jsonArrayCountryList = null;
        // Reads the "countryList" array. Each entry is turned back into a JSON string and mapped
        // by Gson onto GetCountryListModel.
        jsonArrayCountryList = jsonObjectResponse.optJSONArray("countryList");
        Gson gson = new Gson();
        for (int cl = 0; cl < jsonArrayCountryList.length(); cl++) {
            GetCountryListModel countryListModel = null;
            // getJSONObject throws for an entry that is not an object. The exception is logged,
            // countryListModel stays null, and the entry is skipped rather than added.
            try {
                String json = jsonArrayCountryList.getJSONObject(cl).toString();
                countryListModel = gson.fromJson(json, GetCountryListModel.class);
            } catch (JSONException exp) {
                NetgearUtils.showLog(TAG, "print exception : " + exp.getMessage());
            }
            // Recreates the list if it is null so that the add below cannot hit a null reference.
            if (mListGetCountryList == null) {
                mListGetCountryList = new ArrayList<GetCountryListModel>();
            }

            if (countryListModel != null) {
                mListGetCountryList.add(countryListModel);
            }
        }
        // Sorting, selection marking, the adapter update and the click wiring all happen in
        // showCountryList once parsing has finished.
        showCountryList();
        showCountryList();

    }

    /**
     * Both extras are optional. The hasExtra checks keep the empty defaults when an extra is
     * absent.
     */
    private void getIntentData() {
        Intent intent_data = getIntent();
        if(intent_data!=null){
            if(intent_data.hasExtra("fromScreen")){
                 fromScreen = intent_data.getStringExtra("fromScreen");
            }
            if(intent_data.hasExtra("selected_country")) {
                selectedCountry = intent_data.getStringExtra("selected_country");
            }
        }
    }

    /**
     * Posts to the UI thread so it can be called from any thread. The header is shown for the full
     * list and hidden while filter text is present.
     */
    public void updateListHeader(final boolean status) {
        mActivity.runOnUiThread(() -> {
            if (status) {
                list_header.setVisibility(View.VISIBLE);
            } else {
                list_header.setVisibility(View.GONE);
            }
        });
    }

    private void assignClick() {
        header_left_before_search_cross.setOnClickListener(this);
        before_search.setOnClickListener(this);
        header_right_before_search_key.setOnClickListener(this);
        after_search.setOnClickListener(this);
        header_left_after_search_back.setOnClickListener(this);
        header_right_after_search_cross.setOnClickListener(this);
        et_country_filter.addTextChangedListener(textWatcher);
    }

    /**
     * Marks the earlier selection, sorts the full list with the US first, pushes it to the adapter
     * and shows the list header. It then installs the item click handler and hides the loading
     * overlay. The search back button calls it again to restore the unfiltered list.
     */
    private void showCountryList() {
            showSelectedCountry();
            makeUsOnTop(mListGetCountryList);
            updateListHeader(true);


        countryListView.setOnItemClickListener((parent, view, position, id) ->{
            final Intent resultIntent = new Intent();
            // Takes the item from the adapter rather than mListGetCountryList. That way position
            // matches whichever list, full or filtered, the adapter currently holds.
            GetCountryListModel model = countryListAdapter.getItem(position);
             selectedCountry  = model.getCountryName();
            final String strCountryCodeLocal =  model.getCountryCode();

            showSelectedCountry();//Selected country mark

            // Supported countries return their result at once and close the screen.
            if(model.isSubscriptionPymtSupported()) {
                //Its supported - continue
                resultIntent.putExtra("country", selectedCountry);
                resultIntent.putExtra("country-code", strCountryCodeLocal);
                setResult(Activity.RESULT_OK,resultIntent);
                NetgearUtils.keyboardDown(mActivity); //close keyboard
                finish();
            } else {
                //Unsupported country - show a notice first
                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.unsupported_country), true, mActivity.getResources().getString(R.string.unsupported_country_msg), true, mActivity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                    // Sends the same result as the supported branch, but only after the user
                    // acknowledges the notice. The negative choice leaves the screen open for
                    // another pick.
                    @Override
                    public void onClickOfPositive() {
                        //Pass the selected to caller screen
                        resultIntent.putExtra("country", selectedCountry);
                        resultIntent.putExtra("country-code",strCountryCodeLocal);
                        setResult(Activity.RESULT_OK,resultIntent);
                        NetgearUtils.keyboardDown(mActivity);
                        finish();
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                },false);
            }

        });
        // Hides the overlay made visible in initView. Reaching here means the list has been
        // delivered to the adapter.
        loading_bar.setVisibility(View.GONE);
    }

    private void initView() {
        mActivity = this;
        countryListView = (ListView) findViewById(R.id.countryListView);

        list_header = (LinearLayout) findViewById(R.id.list_header);
        // The header stays hidden until the list arrives. showCountryList makes it visible.
        list_header.setVisibility(View.GONE);
        usa = (TextView) findViewById(R.id.usa);
        canada = (TextView) findViewById(R.id.canada);
        before_search = (RelativeLayout)findViewById(R.id.before_search);
        header_left_before_search_cross = (RelativeLayout)findViewById(R.id.header_left_before_search_cross);
        header_right_before_search_key = (RelativeLayout)findViewById(R.id.header_right_before_search_key);

        after_search = (RelativeLayout)findViewById(R.id.after_search);
        header_left_after_search_back= (RelativeLayout)findViewById(R.id.header_left_after_search_back);
        header_right_after_search_cross = (RelativeLayout)findViewById(R.id.header_right_after_search_cross);
        et_country_filter = (EditText) findViewById(R.id.et_country_filter);
        header = (RelativeLayout)findViewById(R.id.header);
        close_btn = (ImageView) findViewById(R.id.close_btn);
        header_title = (TextView)findViewById(R.id.header_title);
        after_search_back = (ImageView)findViewById(R.id.after_search_back);
        close_after_search = (ImageView)findViewById(R.id.close_after_search);
        loading_bar = (RelativeLayout) findViewById(R.id.loading_bar);
        mProgressBar = (ProgressBar) findViewById(R.id.loading_progress);
        // Tints the indeterminate spinner with the app's teal colour using MULTIPLY blending.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mActivity, R.color.tealish_Green), PorterDuff.Mode.MULTIPLY);
        // Stays visible until the response is shown or an offline or error path hides it.
        loading_bar.setVisibility(View.VISIBLE);
        NetgearUtils.statusBarColor(mActivity, true);
        save = (Button) findViewById(R.id.save);

        // The adapter starts empty. makeUsOnTop fills it each time the full or filtered list
        // changes.
        countryListAdapter = new UserCountryListAdapter(mActivity);
        countryListView.setAdapter(countryListAdapter);

        // The save button and the usa and canada labels are kept hidden on this screen.
        save.setVisibility(View.GONE);
        usa.setVisibility(View.GONE);
        canada.setVisibility(View.GONE);

    }


    /**
     * show and hide relativelayout when click on search and back button.
     * @param before
     * @param after
     * @param showCrossInHeader
     */
    private void manageHeaderVisibility(boolean before, boolean after, boolean showCrossInHeader, boolean showBackButton) {

        // If both flags are true, the before block runs last and the title bar wins. If both are
        // false, the two bars keep their current visibility.
        if (after) {
            before_search.setVisibility(View.INVISIBLE);
            after_search.setVisibility(View.VISIBLE);
        }

        if (before) {
            before_search.setVisibility(View.VISIBLE);
            after_search.setVisibility(View.INVISIBLE);
        }

        // The clear cross appears only when the caller asks for it. onTextChanged requests it
        // while the filter text is non-empty.
        if (showCrossInHeader)
            header_right_after_search_cross.setVisibility(View.VISIBLE);
        else
            header_right_after_search_cross.setVisibility(View.INVISIBLE);

    }


    /**
     * this method handle all click event
     * @param view
     */
    @Override
    public void onClick(View view) {

        // before_search and after_search are registered as well but match no case, so clicks on
        // them do nothing.
        switch (view.getId()){

            case R.id.header_left_before_search_cross:
                NetgearUtils.keyboardDown(mActivity); //close keyboard
                onBackPressed();
                break;
            case R.id.header_right_before_search_key:
                // Switches to the search bar without the clear cross, since no text has been typed
                // yet.
                manageHeaderVisibility(false, true , false,false);
                //show keyboard
                try {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Shows the soft keyboard for the filter box. Any failure is only logged and
                    // the search bar stays open.
                    imm.toggleSoftInputFromWindow(et_country_filter.getApplicationWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0);
                    et_country_filter.requestFocus();
                } catch (Exception exp) {
                    NetgearUtils.showLog(TAG, "print exception : " + exp.getMessage());
                }

                break;

            case R.id.header_left_after_search_back:
                // Restores the title bar and the full sorted list. The typed filter text is left
                // in the box.
                manageHeaderVisibility(true, false, false,false);
                showCountryList();
                NetgearUtils.keyboardDown(mActivity); //close keyboard
                break;
            case R.id.header_right_after_search_cross:
                // Clearing the text fires onTextChanged with an empty string. That hides the
                // cross, shows the list header and restores the full list through filter.
                et_country_filter.setText("");
                break;

        }

    }

    /**
     * this method used for textchnage listener for search country
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // For example, typing "c" shows the cross and hides the list header. Deleting back to
            // "" reverses both.
            if (s.length() > 0) {
                manageHeaderVisibility(false, true , true,false);
                updateListHeader(false);
            }
            else {
                manageHeaderVisibility(false, true, false,false);
                updateListHeader(true);
            }
            //filter the country list by the entered text
            filter(et_country_filter.getText().toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * this method used for filter the list of country based on text search by user
     * @param text
     */
    public void filter(String text) {
        // Lowercases with Locale.ENGLISH on both sides so matching does not depend on the device
        // locale.
        text = text.toLowerCase(Locale.ENGLISH);
        ArrayList<GetCountryListModel> result = new ArrayList<GetCountryListModel>();

        // Empty text copies the whole list into result. The source list is never filtered in
        // place.
        if (text.length() == 0) {
            result.addAll(mListGetCountryList);
            makeUsOnTop(result);
        } else {

            for (int i = 0; i < mListGetCountryList.size(); i++) {

                // Matches by name prefix. "ca" matches a name starting with those letters, such as
                // "Canada", but not a name that only contains them further in.
                if (mListGetCountryList.get(i).getCountryName().toLowerCase(Locale.ENGLISH).startsWith(text)) {
                    result.add(mListGetCountryList.get(i));
                }

            }
            // The matches are sorted and the US is moved first if it matched, then the adapter
            // shows them.
            makeUsOnTop(result);
        }
    }

    /**
     * Sorts the list and moves United States to the top.
     * All search reslt will show first United states and other remain as it is.
     * @param listCountry
     */
    private void makeUsOnTop(ArrayList<GetCountryListModel> listCountry){

        // A null list skips sorting but is still passed to the adapter below.
        if (listCountry != null) {

            // Orders entries by GetCountryListModel's own Comparable implementation.
            Collections.sort(listCountry);

            GetCountryListModel selectedModel = null; int currentPosition = -1;
            for(int index=0;index<listCountry.size();index++) {
                // Finds the first entry whose code equals "US" in any case. Without a match the
                // sorted order is kept.
                if(listCountry.get(index).getCountryCode().equalsIgnoreCase("US")){
                    selectedModel = listCountry.get(index);
                    currentPosition = index;
                    break;
                }
            }

                if(currentPosition >= 0 && selectedModel!=null) {
                // For example, [Canada, Mexico, United States] becomes [United States, Canada,
                // Mexico]: index 2 is removed and reinserted at 0.
                listCountry.remove(currentPosition);
                listCountry.add(0, selectedModel);
            }
        }

        // Replaces the adapter's data with this list for both the full and the filtered views.
        countryListAdapter.updateCountryList(listCountry);

    }

    private void showSelectedCountry() {
        // Skips marking when no country name is known. Otherwise the adapter is told the name and
        // refreshed so the mark is drawn.
        if(selectedCountry !=null && !selectedCountry.isEmpty()) {
            if(countryListAdapter!=null) {
                countryListAdapter.setSelectedCountryIndex(selectedCountry);
                countryListAdapter.notifyDataSetChanged();
            }
        }
    }
}
