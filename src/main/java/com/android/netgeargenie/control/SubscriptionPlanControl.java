/*
 * Process-wide cache of the user's subscription state, built from the subscription-status JSON and
 * from pro licence info, and copied into DataManager flags and counters.
 * manageSubscriptionAPIResponse is the main path: it picks the primary plan, then sets the trial
 * banner, country support, lock state, required credits and the plan map, and finally calls the
 * listener. The integer subscribedPlanState set by updateCountrySupportStatus steers
 * updateAccountLockStatus and updateFeatureListInCache, so it must be computed first.
 * handleSubscriptionStatus and handleProSubscriberLicenceInfo wrap these steps as web-call
 * callbacks, and the return* and is* methods answer queries from the cached state.
 */
package com.android.netgeargenie.control;

import android.app.Activity;
import android.text.TextUtils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.GetProSubsLicenceInfoModel;
import com.android.netgeargenie.models.GetSubsPlansModel;
import com.android.netgeargenie.models.PlansBean;
import com.android.netgeargenie.models.SubscriptionUserInfo;
import com.android.netgeargenie.models.SubscriptionUserPlan;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class SubscriptionPlanControl {
    private final String tag = SubscriptionPlanControl.class.getSimpleName();
    /**
     * Created lazily by getInstance and then shared for the life of the process.
     */
    private static SubscriptionPlanControl instance;
    /**
     * Plans offered to the user, taken from the last accepted response; searched by planId and by
     * plan name or type.
     */
    private List<PlansBean> planList = null;
    /**
     * Primary plan chosen by userCurrentSubscribedPlan; null when the response had no user plans,
     * and after resetUserPlans.
     */
    private SubscriptionUserPlan userSubscribedPlan = null;
    private SubscriptionUserInfo userInfo = null;
    @Inject
    DataManager dataManager;
    /**
     * Data-history value of the plan that fits the user's state, written by mapPlanByType and
     * updateFeatureListInCache.
     */
    private String dataHistory = "";
    /**
     * Starts as an empty bean and is only ever replaced by a non-null plan list, so the null
     * checks on it in updateCountrySupportStatus always pass.
     */
    private GetSubsPlansModel.GetPlanListBean planListBean = new GetSubsPlansModel.GetPlanListBean();
    /**
     * Plans keyed as InsightPremiumYearly, InsightPremiumMonthly, InsightBasic or InsightTrial;
     * entries are added only when subscribedPlanState is 0.
     */
    private Map<String, PlansBean> featureMap;
    /**
     * 0 means the subscribed plan matches an offered plan (or there is no plan and the country is
     * supported), 1 means a non-zero plan id with no matching offered plan, 2 means plan id "0" or
     * no plan in an unsupported country; starts at 1.
     */
    private int subscribedPlanState = 1;

    private SubscriptionPlanControl() {
        // Fills dataManager through the app's Dagger component; every method below depends on it
        // being set here.
        AppController.getInstance().getAppComp().inject(this);
    }

    public static SubscriptionPlanControl getInstance() {
        // Creating the instance on first call is also when the constructor's injection runs.
        if (instance == null) {
            instance = new SubscriptionPlanControl();
        }
        return instance;
    }

    /**
     * Stores the free-device count chosen by subscribedPlanState and the organization lock flag; a
     * null userInfo leaves the free-device count untouched and clears the lock.
     */
    private void updateAccountLockStatus(SubscriptionUserInfo userInfo) {
        boolean isAccountOrganizationLocked = false;
        if (userInfo != null) {
            int freeDevices = 0;
            int returnWhetherSubscribedPlanExists = returnWhetherSubscribedPlanExists();
            // State 2 reads the plan with id "0", state 1 the Basic plan, state 0 the offered plan
            // matched to the user's plan; in state 0 with no match the count is not written.
            if (returnWhetherSubscribedPlanExists == 2) {
                freeDevices = getFreeDevicesFromZeroPlan();
                dataManager.setFreeDevicesCount(freeDevices);
            } else if (returnWhetherSubscribedPlanExists == 1) {
                freeDevices = getFreeDevicesFromBasicPlan();
                dataManager.setFreeDevicesCount(freeDevices);
            } else {
                PlansBean planDetails = returnMappedPlanFromInsightPlansList(userSubscribedPlan);
                if (planDetails != null) {
                    freeDevices = NetgearUtils.convertStringToInt(planDetails.getFreeDevices());
                    dataManager.setFreeDevicesCount(freeDevices);
                }
            }


            // Account status 0 is the only value that locks the organization.
            if (0 == userInfo.getAccountStatus())
                isAccountOrganizationLocked = true;
        }
        dataManager.setBoolForAccountOrganizationLocked(isAccountOrganizationLocked);
        NetgearUtils.showLog(tag, "Account is locked: " + isAccountOrganizationLocked);
    }

    /**
     * Shows the trial banner only for plan status 2 and only when the user has no active
     * multi-pack or direct-purchase plan, also storing the remaining days; every other status
     * hides it.
     */
    private void updatePremiumTrialBanner(SubscriptionUserPlan subscribedPlan) {
        if (2 == NetgearUtils.convertStringToInt(subscribedPlan.getPlanStatus())) {
            if (getActiveMultipackStatus()) {
                dataManager.setNeedToShowPremiumTrialBanner(false);
            } else {
                dataManager.setNeedToShowPremiumTrialBanner(true);
                dataManager.setRemainingDays(subscribedPlan.remainingDays);
            }
        } else {
            dataManager.setNeedToShowPremiumTrialBanner(false);
        }
    }

    /**
     * Premium beats Trial regardless of order: a Premium entry always overwrites, while Trial only
     * fills an empty slot, so [Trial, Premium] and [Premium, Trial] both yield Premium, and with
     * two Premiums the last wins. Basic entries are never chosen; they record the secondary plan
     * id and device credits. Returns null when no Premium or Trial entry exists.
     */
    private SubscriptionUserPlan findPrimaryPlan(List<SubscriptionUserPlan> userPlansList) {
        SubscriptionUserPlan primaryPlan = null;
        for (int index = 0; index < userPlansList.size(); index++) {
            String planType = userPlansList.get(index).getPlanType().trim();
            if (planType.equalsIgnoreCase("InsightPremium")) {
                primaryPlan = userPlansList.get(index);
            } else if (planType.equalsIgnoreCase("InsightTrial")) {
                if (primaryPlan == null) {
                    primaryPlan = userPlansList.get(index);
                }
            } else if (planType.equalsIgnoreCase("InsightBasic")) {
                dataManager.setSecondaryPlanId(userPlansList.get(index).getPlanId());
                // Device credits come from the Basic plan only when its status is 2; otherwise
                // they are reset to 0.
                if (NetgearUtils.convertStringToInt(userPlansList.get(index).getPlanStatus()) == 2) {
                    int devices = NetgearUtils.convertStringToInt(userPlansList.get(index).getDevices());
                    dataManager.setDeviceCredits(devices);
                } else {
                    dataManager.setDeviceCredits(0);
                }
            } else {
                NetgearUtils.showLog(tag, "nothing to do in else statement.");
            }
        }
        return primaryPlan;
    }

    /**
     * Prefers the auto-renewal end time when auto-renewal is "1" and that time is positive, then a
     * positive end date, else 0; a null plan also yields 0.
     */
    private Long getPlanExpiryTime(SubscriptionUserPlan userPlan) {
        Long endTime = 0L;
        if (userPlan != null) {
            if (!TextUtils.isEmpty(userPlan.isAutoRenewal) && "1".equals(userPlan.isAutoRenewal) && userPlan.getAutoRenewalEndTime() > 0) {
                endTime = userPlan.getAutoRenewalEndTime();
            } else if (userPlan.getEndDate() > 0) {
                endTime = userPlan.getEndDate();
            }
        }
        return endTime;
    }

    /**
     * Free devices of the first offered plan whose id is "0"; 0 when there is none or planList is
     * null.
     */
    private int getFreeDevicesFromZeroPlan() {
        int freeDevices = 0;
        if (planList != null) {
            for (int index = 0; index < planList.size(); index++) {
                String planId = planList.get(index).getPlanId();
                if ("0".equals(planId)) {
                    freeDevices = NetgearUtils.convertStringToInt(planList.get(index).getFreeDevices());
                    break;
                }
            }
        }
        return freeDevices;
    }

    private int getFreeDevicesFromBasicPlan() {
        int freeDevices = 0;
        if (planList != null) {
            for (int index = 0; index < planList.size(); index++) {
                String planName = planList.get(index).getPlanName();
                String planType = planList.get(index).getPlanType();
                // && binds tighter than ||, so a plan matches by name Basic or by type
                // InsightBasic; the first match wins.
                if (!TextUtils.isEmpty(planName) && planName.equalsIgnoreCase("Basic") || !TextUtils.isEmpty(planType) && planType.equalsIgnoreCase("InsightBasic")) {
                    freeDevices = NetgearUtils.convertStringToInt(planList.get(index).getFreeDevices());
                    break;
                }
            }
        }
        return freeDevices;
    }

    /**
     * A negative device count is stored by magnitude, e.g. -3 becomes 3. A negative available-credit
     * count (credits short) is stored as 0 free devices. Required and device credits are stored as received.
     */
    private void updateLicenceDeviceCounts(GetProSubsLicenceInfoModel.ProUserLicenceInfoBean proUserLicenceInfoBean) {
        dataManager.setTotalDevices(Math.abs(proUserLicenceInfoBean.getInsightDevices()));
        dataManager.setRequiredCreditCount(proUserLicenceInfoBean.getRequiredCredits());
        dataManager.setDeviceCredits(proUserLicenceInfoBean.getDeviceCredits());
        dataManager.setFreeDevicesCount(Math.max(0, proUserLicenceInfoBean.getAvailableCredits()));
    }

    /**
     * Returns a map with at most one entry for the plan at index, keyed by type and, for Premium,
     * by frequency (1 yearly, 0 monthly); other types give an empty map. It also records
     * dataHistory when the plan type equals the subscribed plan's type.
     */
    private HashMap<String, PlansBean> mapPlanByType(int index, List<PlansBean> planList) {
        HashMap<String, PlansBean> map = new HashMap<>();
        if (planList.get(index) != null && !TextUtils.isEmpty(planList.get(index).getPlanType()) && userSubscribedPlan != null && planList.get(index).getPlanType().equals(userSubscribedPlan.getPlanType())) {
            dataHistory = planList.get(index).getDataHistory();
        }
        if (planList.get(index).getPlanType().equalsIgnoreCase("InsightPremium") && NetgearUtils.convertStringToInt(planList.get(index).getFrequency()) == 1) {
            map.put("InsightPremiumYearly", planList.get(index));
        } else if (planList.get(index).getPlanType().equalsIgnoreCase("InsightPremium") && NetgearUtils.convertStringToInt(planList.get(index).getFrequency()) == 0) {
            map.put("InsightPremiumMonthly", planList.get(index));
        } else if (planList.get(index).getPlanType().equalsIgnoreCase("InsightBasic")) {
            map.put("InsightBasic", planList.get(index));
        } else if ((planList.get(index).getPlanType().equalsIgnoreCase("InsightTrial"))) {
            map.put("InsightTrial", planList.get(index));
        } else {
            NetgearUtils.showLog(tag, "We have nothing in else statement.");
        }
        return map;
    }

    /**
     * With a subscribed plan whose id is not "0", state is 0 and supported when the id is found
     * among offered plans, else 1 and unsupported; id "0" gives 2 and unsupported. Without a
     * subscribed plan the bean's country flag chooses between 0 (supported) and 2 (unsupported).
     */
    private void updateCountrySupportStatus() {
        if (null != planListBean && null != userSubscribedPlan) {
            if (!"0".equals(userSubscribedPlan.getPlanId())) {
                // Refreshes planList from the bean before the lookup, since
                // returnMappedPlanFromInsightPlansList searches planList.
                planList = planListBean.getPlans();
                if (null == returnMappedPlanFromInsightPlansList(userSubscribedPlan)) {
                    subscribedPlanState = 1;
                    dataManager.setBoolForCountrySupported(false);
                } else {
                    dataManager.setBoolForCountrySupported(true);
                    subscribedPlanState = 0;
                }
            } else {
                subscribedPlanState = 2;
                dataManager.setBoolForCountrySupported(false);
            }
        } else if (null != planListBean && planListBean.isIsCountrySupported()) {
            dataManager.setBoolForCountrySupported(true);
            subscribedPlanState = 0;
        } else {
            subscribedPlanState = 2;
            dataManager.setBoolForCountrySupported(false);
        }
    }

    /**
     * True when the multi-pack list or the direct-purchase list holds an active pack according to
     * ParsingUtils; false when userInfo is null or both lists are null or empty.
     */
    public boolean getActiveMultipackStatus() {
        boolean activeMultipackStatus = false;
        boolean userMultiPackPlan = false;
        boolean directPurchasePlan = false;

        if (null != userInfo) {
            if (userInfo.getUserMultiPackPlans() != null && !userInfo.getUserMultiPackPlans().isEmpty()) {
                userMultiPackPlan = ParsingUtils.isBasicUserHasAnyActivePackPlan(userInfo.getUserMultiPackPlans());
            }
            if (userInfo.getDirectPurchasePlans() != null && !userInfo.getDirectPurchasePlans().isEmpty()) {
                directPurchasePlan = ParsingUtils.isBasicUserHasAnyActivePackPlan(userInfo.getDirectPurchasePlans());
            }
        }
        if (userMultiPackPlan || directPurchasePlan) {
            activeMultipackStatus = true;
        }
        return activeMultipackStatus;
    }

    /**
     * Org status "1" or "2" unlocks; any other value, null included, locks. Grace is set for null
     * or "2", so null is both locked and in grace. Device counts are refreshed from the same
     * details, and the lock flag is returned.
     */
    public boolean getProOrganizationStatus(GetProSubsLicenceInfoModel proSubsInfoModel) {
        GetProSubsLicenceInfoModel.ProUserLicenceInfoBean proUserLicenceInfoBean = proSubsInfoModel.getDetails();
        String accountStatus = proUserLicenceInfoBean.getOrgStatus();
        boolean isAccountOrganizationLocked = true;
        if (accountStatus != null && (accountStatus.equals("1") || accountStatus.equals("2"))) {
            isAccountOrganizationLocked = false;
        }
        dataManager.setBoolForAccountOrganizationLocked(isAccountOrganizationLocked);

        updateLicenceDeviceCounts(proUserLicenceInfoBean);

        boolean isGrace = accountStatus == null || accountStatus.equalsIgnoreCase("2") ? true : false;
        dataManager.setBoolForAccountOrganisationIsInGrace(isGrace);

        return isAccountOrganizationLocked;
    }

    /**
     * A paid feature (a FeaturesKeyHelper key) opens only while a plan is purchased; otherwise the
     * user is told that the subscription doesn't include it.
     */
    public boolean checkFeatureIsAllowed(Activity activity, String featureKey) {
        if (isPurchasedSubs()) {
            return true;
        }
        NetgearUtils.showLog(tag, "Feature not in the plan: " + featureKey);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getString(R.string.warning),
                activity.getString(R.string.subscription_does_not_exists), activity.getString(R.string.ok), null, false);
        return false;
    }

    /**
     * True only when a plan is cached, its status is empty or not 1, and it is a trial or device
     * credits are positive; e.g. status "2", type InsightPremium with 0 credits gives false.
     */
    public boolean isPurchasedSubs() {
        boolean isSubsPur = false;
        if (null != userSubscribedPlan) {
            if (TextUtils.isEmpty(userSubscribedPlan.getPlanStatus()) || NetgearUtils.convertStringToInt(userSubscribedPlan.getPlanStatus()) != 1) {
                if (userSubscribedPlan.getPlanType().equals("InsightTrial") || dataManager.getDeviceCredits() > 0) {
                    isSubsPur = true;
                }
            }

        }
        return isSubsPur;
    }

    /**
     * Both models are parsed from the same JSON. The response must report a true status, carry a
     * plan list and include user plans; otherwise the listener gets onFailOfResponse with no
     * arguments.
     */
    public void manageSubscriptionAPIResponse(JSONObject response, WebAPIResponseListener webAPIResponseListener) {
        GetSubsPlansModel subsPlansModel = ParsingUtils.parseGetSubscriptionPlansAPIResponse(response);
        userInfo = ParsingUtils.parseSubscriptionPlanStatusResponse(response);


        if (null != userInfo && null != userInfo.getResponse() && userInfo.getResponse().getStatus() && null != subsPlansModel && null != subsPlansModel.getGetPlanList() && null != subsPlansModel.getGetPlanList().getPlans()) {
            planListBean = subsPlansModel.getGetPlanList();
            planList = subsPlansModel.getGetPlanList().getPlans();
            if (null != userInfo.getUserPlans()) {
                // Runs before the steps below because they all read userSubscribedPlan.
                userSubscribedPlan = userCurrentSubscribedPlan(userInfo.getUserPlans());

                if (null != userSubscribedPlan && null != userSubscribedPlan.getPlanType() && "InsightTrial".equalsIgnoreCase(userSubscribedPlan.getPlanType())) {
                    updatePremiumTrialBanner(userSubscribedPlan);
                } else {
                    dataManager.setNeedToShowPremiumTrialBanner(false);
                }
                // Sets subscribedPlanState, which updateAccountLockStatus and
                // updateFeatureListInCache switch on, so this order must be kept.
                updateCountrySupportStatus();
                updateAccountLockStatus(userInfo);
                dataManager.setRequiredCreditCount(userInfo.getRequiredCredits());
                // Any mHB plan overrides the country-support result computed above.
                if (null != userInfo.getmHBPlans() && !userInfo.getmHBPlans().isEmpty()) {
                    dataManager.setBoolForCountrySupported(true);
                }
                if (null != planList) {
                    featureMap = updateFeatureListInCache(planList);
                }
                if (null != webAPIResponseListener) {
                    // featureMap is an empty map, not null, when subscribedPlanState is 1 or 2.
                    webAPIResponseListener.onSuccessOfResponse(userInfo, featureMap);
                }
            } else {
                notifyResponseFailure(webAPIResponseListener);
            }
        } else {
            notifyResponseFailure(webAPIResponseListener);
        }
    }

    /**
     * Clears the cached plans, the DataManager lock flag and both plan ids; planListBean,
     * subscribedPlanState and dataHistory keep their last values.
     */
    public void resetUserPlans() {
        userSubscribedPlan = null;
        userInfo = null;
        planList = null;
        featureMap = null;
        dataManager.setBoolForAccountOrganizationLocked(false);
        dataManager.setSecondaryPlanId("");
        dataManager.setPrimaryPlanId("");
    }

    /**
     * Returns -100 for an InsightPremiumZero plan, 0 when the organization is locked, -1 when the
     * stored free count is negative, otherwise the unused credits: e.g. 5 credits plus 2 free with
     * 4 devices gives 3, with 0 devices gives 7, with 7 or more devices gives 0.
     */
    public int returnAvailableDeviceCredits() {
        int exceedingDevice = 0;
        int totalInsightDevices = dataManager.getTotalDevices();
        int credits = dataManager.getDeviceCredits();
        int freeCredits = dataManager.getFreeDevicesCount();
        if (null != userSubscribedPlan && userSubscribedPlan.getPlanType().equalsIgnoreCase("InsightPremiumZero")) {
            return -100;
        }
        // For role "4" on a non-trial plan with status 1, purchased credits are ignored and only
        // free credits count.
        if (null != userSubscribedPlan && dataManager.getUserRole().equals("4") && !userSubscribedPlan.getPlanType().equalsIgnoreCase("InsightTrial") && NetgearUtils.convertStringToInt(userSubscribedPlan.getPlanStatus()) == 1) {
            credits = 0;
        }
        int totalAccessibleCredits = credits + freeCredits;

        if (!dataManager.getBoolForAccountOrganizationLocked()) {
            if (freeCredits >= 0) {
                if (totalInsightDevices == 0) {
                    exceedingDevice = freeCredits + credits;
                } else if (totalInsightDevices < totalAccessibleCredits) {
                    exceedingDevice = totalAccessibleCredits - totalInsightDevices;
                } else {
                    NetgearUtils.showLog(tag, "We have nothing to do in else statement.");
                }
            } else {
                exceedingDevice = -1;
            }
        }
        return exceedingDevice;
    }

    /**
     * Returns the required credit count when it is positive and the free-device count is not
     * negative; otherwise 0.
     */
    public int returnInsufficientDevices() {
        if (dataManager.getFreeDevicesCount() >= 0) {
            if (dataManager.getRequiredCreditCount() > 0) {
                return dataManager.getRequiredCreditCount();
            }
        }
        return 0;
    }

    /**
     * Matches by planId and stops at the first match. On a match it copies the offered plan's
     * frequency onto the cached userSubscribedPlan and passes the promote flag to the offered plan
     * when it is set. Returns null for a null plan or list, an empty id, or no match.
     */
    public PlansBean returnMappedPlanFromInsightPlansList(SubscriptionUserPlan userCurrentPlan) {
        if (null != userCurrentPlan && null != planList) {
            String curPlantype = userCurrentPlan.getPlanId();
            if (!TextUtils.isEmpty(curPlantype)) {
                for (int i = 0; i < planList.size(); i++) {
                    String plantPlantyre = planList.get(i).getPlanId();
                    if (curPlantype.equals(plantPlantyre)) {
                        PlansBean mappedPlan = planList.get(i);
                        userSubscribedPlan.setFrequency(mappedPlan.getFrequency());
                        if (userCurrentPlan.isToPromoteBasicUserToPremiumUser()) {
                            mappedPlan.promoteBasicUserToPremiumUser(userCurrentPlan.isToPromoteBasicUserToPremiumUser());
                        }
                        return mappedPlan;
                    }
                }
            }
        }

        return null;
    }

    /*
     * Returns the Premium trial plan from the cached plan map.
     * */
    public PlansBean returnPremiumTrialModel() {
        if (null != featureMap && featureMap.containsKey("InsightTrial")) {
            return featureMap.get("InsightTrial"); //This model is for Premium trial
        }
        return null;
    }

    /**
     * Returns null when this.planList is null. Otherwise state 0 merges each plan's mapPlanByType
     * entry, while states 1 and 2 only record dataHistory for the Basic or id "0" plan and return
     * an empty map.
     */
    public Map<String, PlansBean> updateFeatureListInCache(List<PlansBean> planList) {
        Map<String, PlansBean> map = null;
        if (null != this.planList) {
            map = new HashMap<>();
            for (int index = 0; index < planList.size(); index++) {
                int state = returnWhetherSubscribedPlanExists();
                switch (state) {
                    case 0:
                        map.putAll(mapPlanByType(index, planList));
                        break;
                    case 1:
                        String planName = this.planList.get(index).getPlanName();
                        String planType = this.planList.get(index).getPlanType();
                        if (!TextUtils.isEmpty(planName) && planName.equalsIgnoreCase("Basic") || !TextUtils.isEmpty(planType) && planType.equalsIgnoreCase("InsightBasic")) {
                            dataHistory = planList.get(index).getDataHistory();
                        }
                        break;

                    case 2:
                        if ("0".equalsIgnoreCase(this.planList.get(index).getPlanId())) {
                            dataHistory = planList.get(index).getDataHistory();
                        }
                        break;
                }
            }
        }
        return map;
    }

    /**
     * A single plan is taken as is, clearing the secondary id and, for a trial, the device
     * credits. Several plans go through findPrimaryPlan, falling back to the first entry with the
     * secondary id cleared. The end date is replaced by getPlanExpiryTime when that is positive,
     * and the result, null for a null or empty list, is stored in DataManager.
     */
    public SubscriptionUserPlan userCurrentSubscribedPlan(List<SubscriptionUserPlan> userPlans) {
        SubscriptionUserPlan userPlan = null;
        if (userPlans != null && !userPlans.isEmpty()) {
            if (userPlans.size() > 1) {
                userPlan = findPrimaryPlan(userPlans);
            } else {
                userPlan = userPlans.get(0);
                dataManager.setSecondaryPlanId("");
                if (userPlan.getPlanType().equalsIgnoreCase("InsightTrial")) {
                    dataManager.setDeviceCredits(0);
                }
            }
            if (userPlan == null) {
                userPlan = userPlans.get(0);
                dataManager.setSecondaryPlanId("");
            }
            if (null != userPlan && getPlanExpiryTime(userPlan) > 0) {
                userPlan.setEndDate(getPlanExpiryTime(userPlan));
            }
        }
        dataManager.setUserSubscriptionPlan(userPlan);
        return userPlan;
    }

    private void notifyResponseFailure(WebAPIResponseListener webAPIResponseListener) {
        if (null != webAPIResponseListener) {
            webAPIResponseListener.onFailOfResponse();
        }
    }

    /**
     * Every branch hides the progress dialog. In the argument arrays, element 2 is an array whose
     * first item is the JSON body, element 0 is the failure payload and element 3 is the logout
     * flag.
     */
    public WebAPIStatusListener handleProSubscriberLicenceInfo(final WebAPIResponseListener listener) {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... responseObjects) {
                NetgearUtils.hideProgressDialog();
                // A null argument array on success calls neither listener method.
                if (null != responseObjects) {
                    JSONObject response = (JSONObject) ((Object[]) responseObjects[2])[0];
                    GetProSubsLicenceInfoModel licenceInfoModel = ParsingUtils.parseGetProSubscriptionDetailAPIResponse(response);
                    if (null != licenceInfoModel && null != licenceInfoModel.getDetails()) {
                        listener.onSuccessOfResponse(licenceInfoModel);
                    } else {
                        listener.onFailOfResponse(responseObjects[0], false);
                        NetgearUtils.showLog(tag, "Arguments Null");
                    }
                }

            }

            @Override
            public void failureStatus(Object... responseObjects) {
                NetgearUtils.hideProgressDialog();
                listener.onFailOfResponse("", false);
            }

            @Override
            public void falseStatus(Object... responseObjects) {
                NetgearUtils.hideProgressDialog();
                if (null != responseObjects) {
                    boolean needLogout = (boolean) responseObjects[3];
                    listener.onFailOfResponse(responseObjects[0], needLogout);
                }
            }

        };
    }

    /**
     * Unlike handleProSubscriberLicenceInfo this leaves the progress dialog alone: success feeds
     * the JSON to manageSubscriptionAPIResponse, and a false status passes element 1 as the
     * payload with element 3 as the logout flag.
     */
    public WebAPIStatusListener handleSubscriptionStatus(final WebAPIResponseListener responseListener) {


        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... responseObjects) {
                if (null != responseObjects && responseObjects.length >= 3) {
                    JSONObject response = (JSONObject) ((Object[]) responseObjects[2])[0];
                    manageSubscriptionAPIResponse(response, responseListener);
                }

            }

            @Override
            public void failureStatus(Object... responseObjects) {
                responseListener.onFailOfResponse("", false);
            }

            @Override
            public void falseStatus(Object... responseObjects) {
                if (null != responseObjects) {
                    boolean needLogout = (boolean) responseObjects[3];
                    if (null != responseListener) {
                        responseListener.onFailOfResponse(responseObjects[1], needLogout);
                    }
                }
            }
        };
    }

    /**
     * Null before the first accepted response and after resetUserPlans.
     */
    public Map<String, PlansBean> returnPlanHashMap() {
        return featureMap;
    }

    public List<PlansBean> returnPlanList() {
        return planList;
    }

    public SubscriptionUserPlan returnUserSubscribedPlan() {
        return userSubscribedPlan;
    }

    /**
     * Reports subscribedPlanState (0, 1 or 2) as last set by updateCountrySupportStatus, or 1
     * before that.
     */
    public int returnWhetherSubscribedPlanExists() {
        return subscribedPlanState;
    }


}
