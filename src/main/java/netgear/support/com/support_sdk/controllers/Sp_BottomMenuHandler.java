/*
 * Shows a bottom-sheet menu whose buttons forward clicks to a caller-supplied
 * Sp_BottomViewController, through one shared instance. showBottomMenuDialog first clears the
 * previous dialog and controller with resetData. It then reads two feature flags from the SDK's
 * downtime check, builds a fresh sheet through createDialog, sets which buttons appear for the
 * given screen name, and shows the sheet. Each button click calls the controller if one is set and
 * then dismissDelayed, which closes the sheet 50 ms later. The dialog, controller and button
 * fields are shared state, and each show replaces them.
 */
package netgear.support.com.support_sdk.controllers;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.Sp_BottomViewController;

public class Sp_BottomMenuHandler {
    /**
     * Created lazily by getInstance. resetData(true) clears it, so the next getInstance call
     * builds a new handler with fresh state.
     */
    private static Sp_BottomMenuHandler instance;
    /**
     * Set to null by resetData at the start of every showBottomMenuDialog call, so each show
     * builds a new sheet.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Read when a button is clicked, not when it is bound, so clicks reach the controller passed
     * to the latest show. When it is null, a click only dismisses the sheet.
     */
    private Sp_BottomViewController controller;
    private CustomFontTextView removeDeviceBtn;
    private CustomFontTextView createCaseBtn;
    private CustomFontTextView filterProductBtn;
    private CustomFontTextView seeAllProductsBtn;
    private CustomFontTextView registerProductBtn;
    private CustomFontTextView closeCaseBtn;
    private CustomFontTextView seeAllCasesBtn;
    private CustomFontTextView guidedAssistanceBtn;
    /**
     * Refreshed from the downtime check on every show, before updateMenuVisibility reads it to
     * decide the close-case button on the case-detail screen.
     */
    private Boolean closeCaseEnabled = false;
    /**
     * Also refreshed on every show. It gates the guided-assistance button on the product-detail,
     * my-products and topics screens.
     */
    private Boolean guidedAssistanceEnabled = false;
    private List<Sp_CustomerGetProductModel> productList;

    /*
     * To make visible or invisible menu button according to activity.
     */
    private void updateMenuVisibility(String displayName) {

        // Each case sets all eight buttons, so the result never depends on an earlier state. A
        // name that matches no case leaves every button as the inflated layout defines it, because
        // there is no default branch.
        switch (displayName) {
            case "Sp_RegProductDetailFragment":
                seeAllCasesBtn.setVisibility(View.VISIBLE);
                createCaseBtn.setVisibility(View.VISIBLE);
                removeDeviceBtn.setVisibility(View.VISIBLE);
                seeAllProductsBtn.setVisibility(View.VISIBLE);
                registerProductBtn.setVisibility(View.GONE);

                // Guided assistance appears only when the downtime check's flag, read in
                // showBottomMenuDialog, is true.
                if (guidedAssistanceEnabled) {
                    guidedAssistanceBtn.setVisibility(View.VISIBLE);
                } else {
                    guidedAssistanceBtn.setVisibility(View.GONE);
                }

                closeCaseBtn.setVisibility(View.GONE);
                filterProductBtn.setVisibility(View.GONE);
                break;
            case "Sp_AllCasesFragment":
                createCaseBtn.setVisibility(View.VISIBLE);
                removeDeviceBtn.setVisibility(View.GONE);
                filterProductBtn.setVisibility(View.VISIBLE);
                seeAllCasesBtn.setVisibility(View.GONE);
                guidedAssistanceBtn.setVisibility(View.GONE);
                registerProductBtn.setVisibility(View.GONE);
                seeAllProductsBtn.setVisibility(View.GONE);
                closeCaseBtn.setVisibility(View.GONE);
                break;
            case "Sp_CaseDetailFragment":
                createCaseBtn.setVisibility(View.GONE);
                removeDeviceBtn.setVisibility(View.GONE);
                seeAllCasesBtn.setVisibility(View.GONE);
                guidedAssistanceBtn.setVisibility(View.GONE);
                registerProductBtn.setVisibility(View.GONE);
                seeAllProductsBtn.setVisibility(View.GONE);
                filterProductBtn.setVisibility(View.GONE);
                // The case-detail screen offers at most one action, close case, and shows it only
                // when the downtime check allows it.
                if (closeCaseEnabled) {
                    closeCaseBtn.setVisibility(View.VISIBLE);
                } else {
                    closeCaseBtn.setVisibility(View.GONE);
                }
                break;
            case "Sp_MyProductsFragment":
                // Register-product depends on an SDK-wide setting, not on the per-show downtime
                // flags.
                if (Sp_SupportSDKInit.getInstance().getRegisterNewDeviceEnable()) {
                    registerProductBtn.setVisibility(View.VISIBLE);
                } else {
                    registerProductBtn.setVisibility(View.GONE);
                }
                seeAllCasesBtn.setVisibility(View.VISIBLE);
                if (guidedAssistanceEnabled) {
                    guidedAssistanceBtn.setVisibility(View.VISIBLE);
                } else {
                    guidedAssistanceBtn.setVisibility(View.GONE);
                }
                filterProductBtn.setVisibility(View.GONE);
                createCaseBtn.setVisibility(View.GONE);
                removeDeviceBtn.setVisibility(View.GONE);
                seeAllProductsBtn.setVisibility(View.GONE);
                closeCaseBtn.setVisibility(View.GONE);
                break;
            // This case and the next two are identical: see-all-cases is the only visible button.
            case "Sp_MyProductCommunitySeeAllFragment":
                filterProductBtn.setVisibility(View.GONE);
                createCaseBtn.setVisibility(View.GONE);
                removeDeviceBtn.setVisibility(View.GONE);
                seeAllCasesBtn.setVisibility(View.VISIBLE);
                guidedAssistanceBtn.setVisibility(View.GONE);
                registerProductBtn.setVisibility(View.GONE);
                seeAllProductsBtn.setVisibility(View.GONE);
                closeCaseBtn.setVisibility(View.GONE);
                break;
            case "Sp_ArticlesSeeAllFragemnt":
                filterProductBtn.setVisibility(View.GONE);
                createCaseBtn.setVisibility(View.GONE);
                removeDeviceBtn.setVisibility(View.GONE);
                seeAllCasesBtn.setVisibility(View.VISIBLE);
                guidedAssistanceBtn.setVisibility(View.GONE);
                registerProductBtn.setVisibility(View.GONE);
                seeAllProductsBtn.setVisibility(View.GONE);
                closeCaseBtn.setVisibility(View.GONE);
                break;
            case "Sp_VideosSeeAllFragemnt":
                filterProductBtn.setVisibility(View.GONE);
                createCaseBtn.setVisibility(View.GONE);
                removeDeviceBtn.setVisibility(View.GONE);
                seeAllCasesBtn.setVisibility(View.VISIBLE);
                guidedAssistanceBtn.setVisibility(View.GONE);
                registerProductBtn.setVisibility(View.GONE);
                seeAllProductsBtn.setVisibility(View.GONE);
                closeCaseBtn.setVisibility(View.GONE);
                break;
            // Same visibility rules as the my-products case.
            case "Sp_TopicsFragment":
                if (Sp_SupportSDKInit.getInstance().getRegisterNewDeviceEnable()) {
                    registerProductBtn.setVisibility(View.VISIBLE);
                } else {
                    registerProductBtn.setVisibility(View.GONE);
                }
                seeAllCasesBtn.setVisibility(View.VISIBLE);
                if (guidedAssistanceEnabled) {
                    guidedAssistanceBtn.setVisibility(View.VISIBLE);
                } else {
                    guidedAssistanceBtn.setVisibility(View.GONE);
                }
                filterProductBtn.setVisibility(View.GONE);
                createCaseBtn.setVisibility(View.GONE);
                removeDeviceBtn.setVisibility(View.GONE);
                seeAllProductsBtn.setVisibility(View.GONE);
                closeCaseBtn.setVisibility(View.GONE);
                break;
        }

    }

    /*
     * Creates the bottom sheet dialog, binds its menu buttons and sets their click handlers.
     *
     * @param activity - calling activity.
     */
    private void createDialog(final Activity activity) {
        // The guard only matters when createDialog is reached without a prior reset.
        // showBottomMenuDialog always nulls the dialog first, so a new one is created there.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(activity);

        }
        // Inflated with a null root because the dialog supplies the parent when setContentView
        // runs.
        View view = activity.getLayoutInflater().inflate(R.layout.sp_layout_menu_dialog, null);
        // This must come before the next line: the inflated view has no parent until
        // setContentView attaches it, so getParent would return null earlier.
        bottomSheetDialog.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

        //set all buttons and their onClicks
        removeDeviceBtn = view.findViewById(R.id.remove_device_btn);
        // These fields are overwritten each time a sheet is built, so they always point at the
        // newest sheet's buttons.
        createCaseBtn = view.findViewById(R.id.create_case_btn);
        filterProductBtn = view.findViewById(R.id.filter_product_btn);
        seeAllProductsBtn = view.findViewById(R.id.see_all_products_btn);
        closeCaseBtn = view.findViewById(R.id.close_a_case_btn);
        seeAllCasesBtn = view.findViewById(R.id.see_all_cases_btn);
        guidedAssistanceBtn = view.findViewById(R.id.guided_assistance_btn);
        registerProductBtn = view.findViewById(R.id.register_new_product_btn);
        // Every button except remove-device is put in the selected state.
        createCaseBtn.setSelected(true);
        filterProductBtn.setSelected(true);
        seeAllProductsBtn.setSelected(true);
        closeCaseBtn.setSelected(true);
        seeAllCasesBtn.setSelected(true);
        guidedAssistanceBtn.setSelected(true);
        registerProductBtn.setSelected(true);


        // All eight listeners follow the same pattern: notify the controller if present, then
        // dismiss after a short delay.
        removeDeviceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.onClickRemoveDevice();
                }
                dismissDelayed();
            }
        });

        createCaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.onClickCreateCase();
                }
                // Disabling create-case blocks a second tap during the 50 ms before the sheet
                // closes. dismissDelayed's runnable enables it again.
                createCaseBtn.setEnabled(false);
                dismissDelayed();

            }
        });

        filterProductBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.onClickFilters();
                }
                dismissDelayed();

            }
        });

        seeAllProductsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.onClickMyProducts();
                }
                dismissDelayed();

            }
        });

        closeCaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.onClickCloseCase();
                }
                dismissDelayed();

            }
        });
        seeAllCasesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.onClickAllCases();
                }
                dismissDelayed();
            }
        });

        guidedAssistanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.onClickUserGuidance();
                }
                dismissDelayed();
            }
        });

        registerProductBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.onClickRegisterDevice();
                }
                dismissDelayed();
            }
        });
    }

    /**
     * Lazy creation with no synchronization. The instance exists from the first call until
     * resetData(true) clears it.
     */
    public static Sp_BottomMenuHandler getInstance() {
        if (instance == null) {
            instance = new Sp_BottomMenuHandler();
        }
        return instance;
    }

    /**
     * Reset  variables of class.
     *
     * @param isClearInstance - need to clear variable.
     */

    public void resetData(boolean isClearInstance) {
        // Dropping the dialog forces createDialog on the next show. The button fields and the two
        // flags are left as they were.
        bottomSheetDialog = null;
        if (isClearInstance) {
            instance = null;
        }
        controller = null;

    }

    /**
     * displayName picks the button set in updateMenuVisibility. For example,
     * "Sp_AllCasesFilterFragment" would match no case, while "Sp_AllCasesFragment" shows
     * create-case and filter.
     */
    public void showBottomMenuDialog(Activity activity, String displayName, Sp_BottomViewController controller) {

        // Resetting first means a controller never carries over between shows. Passing a null
        // controller therefore leaves clicks with only the dismiss behavior.
        resetData(false);
        // Both flags are read before updateMenuVisibility so the current downtime state decides
        // the buttons.
        guidedAssistanceEnabled = Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowGuidedAssistanceFeature();
        closeCaseEnabled = Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowCloseCaseBtn();
        if(controller != null) {
            this.controller = controller;
        }

        // Always true here, because resetData(false) has just cleared the dialog.
        if (bottomSheetDialog == null) {
            createDialog(activity);
        }

        if (!activity.isFinishing() && (bottomSheetDialog != null && bottomSheetDialog.isShowing())) {
            bottomSheetDialog.dismiss();
        }

        // This must run after createDialog, because the button fields it sets are bound there.
        updateMenuVisibility(displayName);
        bottomSheetDialog.show();

    }

    /**
     * new Handler() binds to the calling thread's looper. The click listeners run on the UI
     * thread, so the dismissal runs there too.
     */
    private void dismissDelayed()
    {
        new Handler().postDelayed(new Runnable() { //dismiss shortly after a click and re-enable the create case button
            @Override
            public void run() {
              // The dialog is read when the runnable runs, 50 ms after the click, so the null
              // check covers a resetData call in between.
              if(bottomSheetDialog != null) {
                  bottomSheetDialog.dismiss();
              }

                // This undoes the disable from the create-case click. It runs after every button's
                // click, not only create-case.
                createCaseBtn.setEnabled(true);
            }
        }, 50);

    }

    /**
     * Returns the filter button of the most recently built sheet. It is null before the first
     * show.
     */
    public CustomFontTextView getFilterProductBtn() {
        return filterProductBtn;
    }

    /**
     * A button set here is replaced the next time createDialog runs.
     */
    public void setFilterProductBtn(CustomFontTextView btn) {
        this.filterProductBtn = btn;
    }
    /**
     * Only stored; nothing in this class reads it.
     */
    public void setProductList(List<Sp_CustomerGetProductModel> productList) {
        this.productList = productList;
    }

}
