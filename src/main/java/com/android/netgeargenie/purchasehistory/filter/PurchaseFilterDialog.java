/*
 * Dialog for choosing a time range and a purchase category to filter purchase history. The
 * constructor stores the caller's category list and current selections and builds four fixed time
 * options. onCreate then inflates the layout, fills both spinners, preselects the current filters
 * and wires the listeners. Spinner changes turn Apply on or off by comparing the pick with the
 * filter the dialog opened with. Apply dismisses the dialog and passes both spinners' selected
 * items to the navigation listener.
 */
package com.android.netgeargenie.purchasehistory.filter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.android.netgeargenie.R;
import com.android.netgeargenie.purchasehistory.PurchaseHistoryNavigationListener;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomButton;

import java.util.ArrayList;
import java.util.List;

public class PurchaseFilterDialog extends Dialog
    implements AdapterView.OnItemSelectedListener {

  private final String tag = PurchaseFilterDialog.class.getSimpleName();
  private Activity                       activity;
  private CustomButton                   applyButton;
  private RelativeLayout                 closeLayout;
  private AppCompatSpinner               timeSpinner, categorySpinner;
  /**
   * timeFilterItems is replaced in loadTimeFilters. categoryItems is the caller's list, handed
   * straight to the category adapter.
   */
  private List<PurchaseCategoryModel> timeFilterItems = new ArrayList<>(),
      categoryItems;
  private PurchaseHistoryNavigationListener navigationListener;

  /**
   * These are the filters active when the dialog opened; either may be null, meaning no filter was
   * chosen yet.
   */
  private PurchaseCategoryModel selectedTimeFilter, selectedCategoryFilter;

  public PurchaseFilterDialog(Activity activity, List<PurchaseCategoryModel> filterItems,
      PurchaseCategoryModel selectedTimeFilter, PurchaseCategoryModel selectedCategoryFilter,
      PurchaseHistoryNavigationListener navigationListener) {
    super(activity);
    this.activity = activity;
    this.navigationListener = navigationListener;
    this.categoryItems = filterItems;
    this.selectedTimeFilter = selectedTimeFilter;
    this.selectedCategoryFilter = selectedCategoryFilter;
    // Time options are built here, before onCreate, so the list exists when initViews gives it to
    // the time adapter; activity must be non-null to read its resources.
    loadTimeFilters();
  }

  private void bindListeners() {
    closeLayout.setOnClickListener(view -> onCloseClick(view));
    timeSpinner.setOnItemSelectedListener(this);
    categorySpinner.setOnItemSelectedListener(this);
    applyButton.setOnClickListener(view -> onApplyClick(view));
  }

  private void initViews() {
    applyButton = findViewById(R.id.btnApply);
    closeLayout = findViewById(R.id.rlCross);
    timeSpinner = findViewById(R.id.timeSpinner);
    categorySpinner = findViewById(R.id.categorySpinner);

    // Apply starts disabled. This must come after the findViewById calls above, because
    // applyButton is null until then.
    setApplyEnabled(false);

    // Time Filter
    PurchaseHistoryFilterAdapter timeFilterAdapter = new PurchaseHistoryFilterAdapter(activity,
        R.layout.purchase_filter_item, R.id.tvName, timeFilterItems);
    timeSpinner.setAdapter(timeFilterAdapter);

    if (selectedTimeFilter != null) {
      int spinnerPosition = timeFilterAdapter.getPosition(selectedTimeFilter);
      NetgearUtils.showLog(tag, " Time filter selected position is  $spinnerPosition");
      // Spinner may report this initial selection to onItemSelected once it lays out, which
      // recomputes the Apply state for this spinner.
      timeSpinner.setSelection(spinnerPosition);
    } else {
      NetgearUtils.showLog(tag, " Time Filter is not selected yet ");
    }

    // Category spinner
    PurchaseHistoryFilterAdapter categoryAdapter = new PurchaseHistoryFilterAdapter(
        activity, R.layout.purchase_filter_item, R.id.tvName, categoryItems);
    categorySpinner.setAdapter(categoryAdapter);

    if (selectedCategoryFilter != null) {
      int spinnerPosition = categoryAdapter.getPosition(selectedCategoryFilter);
      NetgearUtils.showLog(tag, " Category filter selected position is  $spinnerPosition");
      categorySpinner.setSelection(spinnerPosition);
    } else {
      NetgearUtils.showLog(tag, " Category Filter is not selected yet ");
    }
  }

  private void onApplyClick(View v) {
    // Dismissing first does not clear the spinners, so their selected items can still be read
    // below.
    this.dismiss();

    PurchaseCategoryModel timeFilterItem = (PurchaseCategoryModel) timeSpinner.getSelectedItem();
    PurchaseCategoryModel categoryFilterItem = (PurchaseCategoryModel) categorySpinner.getSelectedItem();

    navigationListener.onFilterApply(timeFilterItem, categoryFilterItem);
  }

  private void loadTimeFilters() {
    // Builds four entries in fixed order: all, last 30 days, last quarter, last year. Their ids
    // are the values isCategoryChanged compares.
    timeFilterItems = new ArrayList<>();

    timeFilterItems.add(createCategoryModel("all",
        activity.getResources().getString(R.string.all)));
    timeFilterItems.add(createCategoryModel("30days",
        activity.getResources().getString(R.string.txt_last_30_days)));
    timeFilterItems.add(createCategoryModel("90days",
        activity.getResources().getString(R.string.last_quarter)));
    timeFilterItems.add(createCategoryModel("365days",
        activity.getResources().getString(R.string.last_year)));
  }

  private PurchaseCategoryModel createCategoryModel(String id, String name) {
    PurchaseCategoryModel categoryModel = new PurchaseCategoryModel();
    categoryModel.setCategoryId(id);
    categoryModel.setCategoryName(name);
    return categoryModel;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.filter_dialog_purchase_history);
    // Back presses and taps outside do not close the dialog; only the close area or Apply dismiss
    // it.
    setCancelable(false);
    initViews();
    bindListeners();
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Both spinners share this listener, so the view id picks which saved filter to compare
    // against. Each event checks only its own spinner, so the Apply state follows whichever
    // spinner reported last.
    switch (parent.getId()) {
      case R.id.timeSpinner:
        PurchaseCategoryModel categoryItem = (PurchaseCategoryModel) parent.getSelectedItem();
        setApplyEnabled(isCategoryChanged(selectedTimeFilter, categoryItem));
        break;

      case R.id.categorySpinner:
        categoryItem = (PurchaseCategoryModel) parent.getSelectedItem();
        setApplyEnabled(isCategoryChanged(selectedCategoryFilter, categoryItem));
        break;
    }
  }

  /**
   * Returns true when there is no saved filter or it has no id; otherwise true only when the ids
   * differ. Example: saved "30days" and picked "90days" gives true, which enables Apply; picking
   * "30days" gives false.
   */
  private boolean isCategoryChanged(PurchaseCategoryModel model, PurchaseCategoryModel updatedItem) {
    boolean canEnableApply;

    if (model == null) {
      return true;
    }

    if (model.getCategoryId() == null) {
      canEnableApply = true;
    } else {
      canEnableApply = !model.getCategoryId().equals(updatedItem.getCategoryId());
    }

    return canEnableApply;
  }

  private void setApplyEnabled(boolean enabled) {
    applyButton.setEnabled(enabled);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }

  private void onCloseClick(View v) {
    dismiss();
  }
}
