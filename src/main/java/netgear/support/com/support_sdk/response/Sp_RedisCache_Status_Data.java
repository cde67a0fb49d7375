/*
 * Carries a set of UI switches: whether chat and phone support are available, an integer named
 * dialogToBeVisible, several red-dot flags, a red banner flag, buttons to show, and a
 * guided-assistance URL. Three shorter constructors fill the fields they are not given with fixed
 * defaults, and a full constructor sets every field. Each field then has its own getter and setter
 * with no checks. No field has a @SerializedName, so if Gson maps this type, the JSON keys must
 * match the Java field names exactly.
 */
package netgear.support.com.support_sdk.response;

public class Sp_RedisCache_Status_Data {
    /**
     * Both availability flags default to true in the no-arg constructor, and the other
     * constructors take them as arguments.
     */
    private boolean isChatSupportAvailable;
    private boolean isPhoneSupportAvailable;
    /**
     * Has no range check; the no-arg and two-flag constructors default it to 30, and the setter
     * accepts any int, including zero or negative values.
     */
    private int dialogToBeVisible;
    private boolean showRedDotForPhoneSupport;
    private boolean showRedDotForChatSupport;
    private boolean showRedDotForContracts;
    private boolean showRedDotForHwWarranty;
    private boolean showRedDotForOtSSupport;
    /**
     * Held apart from the per-feature red-dot flags; nothing here derives it from them, so whoever
     * changes one must update the other.
     */
    private boolean isRedDotVisible;
    private boolean showGuidedAssistanceFeature;
    private boolean showCloseCaseBtn;
    private boolean showAttachmentBtn;
    /**
     * The three shorter constructors set this to an empty string so its getter never returns null
     * for them; the full constructor and the setter store whatever they are given, null included.
     */
    private String guidedAssistanceURL;
    private boolean isShowRedBannerForExpiryProducts;

    /**
     * The defaults are: both support channels on, close-case button on, attachment button off,
     * every red-dot, banner and guided-assistance flag off, and a dialog value of 30. If Gson
     * creates this object it uses this constructor, so keys missing from the JSON keep these
     * values.
     */
    public Sp_RedisCache_Status_Data() {
        this.isPhoneSupportAvailable = true;
        this.isChatSupportAvailable = true;
        this.isRedDotVisible = false;
        showRedDotForChatSupport = false;
        showRedDotForPhoneSupport = false;
        showRedDotForOtSSupport = false;
        showRedDotForHwWarranty = false;
        showGuidedAssistanceFeature = false;
        showRedDotForContracts = false;
        dialogToBeVisible = 30;
        showCloseCaseBtn = true;
        showAttachmentBtn = false;
        guidedAssistanceURL = "";
        isShowRedBannerForExpiryProducts = false;
    }

    /**
     * Uses the same defaults as the no-arg constructor except for the two availability flags.
     * Phone comes before chat in the arguments, the reverse of the field order.
     */
    public Sp_RedisCache_Status_Data(boolean isPhoneSupportAvailable, boolean isChatSupportAvailable) {
        this.isPhoneSupportAvailable = isPhoneSupportAvailable;
        this.isChatSupportAvailable = isChatSupportAvailable;
        isRedDotVisible = false;
        showRedDotForChatSupport = false;
        showRedDotForPhoneSupport = false;
        showRedDotForOtSSupport = false;
        showRedDotForHwWarranty = false;
        showGuidedAssistanceFeature = false;
        showRedDotForContracts = false;
        dialogToBeVisible = 30;
        showCloseCaseBtn = true;
        showAttachmentBtn = false;
        guidedAssistanceURL = "";
        isShowRedBannerForExpiryProducts = false;
    }

    /**
     * Works like the two-flag constructor but takes dialogToBeVisible instead of the default 30.
     * The other defaults are repeated here, so a changed default must be edited in all three
     * shorter constructors.
     */
    public Sp_RedisCache_Status_Data(boolean isPhoneSupportAvailable, boolean isChatSupportAvailable, int dialogToBeVisible) {
        this.isPhoneSupportAvailable = isPhoneSupportAvailable;
        this.isChatSupportAvailable = isChatSupportAvailable;
        this.dialogToBeVisible = dialogToBeVisible;
        isRedDotVisible = false;
        showRedDotForChatSupport = false;
        showRedDotForPhoneSupport = false;
        showRedDotForOtSSupport = false;
        showRedDotForHwWarranty = false;
        showGuidedAssistanceFeature = false;
        showRedDotForContracts = false;
        showCloseCaseBtn = true;
        showAttachmentBtn = false;
        guidedAssistanceURL = "";
        isShowRedBannerForExpiryProducts = false;
    }

    /**
     * Sets all fourteen fields with no defaults or checks. The arguments are positional, and their
     * order differs from the field order: phone comes before chat, and showRedDotForHwWarranty
     * comes seventh, before showRedDotForOtSSupport. Swapping the seventh and eighth arguments
     * therefore silently swaps those two red dots.
     */
    public Sp_RedisCache_Status_Data(boolean isPhoneSupportAvailable, boolean isChatSupportAvailable, int dialogToBeVisible,
                                     boolean isRedDotVisible, boolean showRedDotForChatSupport,
                                     boolean showRedDotForPhoneSupport, boolean showRedDotForHwWarranty,
                                     boolean showRedDotForOtSSupport, boolean showGuidedAssistanceFeature,
                                     boolean showRedDotForContracts, boolean showCloseCaseBtn, boolean showAttachmentBtn,
                                     String guidedAssistanceURL, boolean isShowRedBannerForExpiryProducts) {
        this.isPhoneSupportAvailable = isPhoneSupportAvailable;
        this.isChatSupportAvailable = isChatSupportAvailable;
        this.dialogToBeVisible = dialogToBeVisible;
        this.isRedDotVisible = isRedDotVisible;
        this.showRedDotForChatSupport = showRedDotForChatSupport;
        this.showRedDotForPhoneSupport = showRedDotForPhoneSupport;
        this.showRedDotForOtSSupport = showRedDotForOtSSupport;
        this.showRedDotForHwWarranty = showRedDotForHwWarranty;
        this.showGuidedAssistanceFeature = showGuidedAssistanceFeature;
        this.showRedDotForContracts = showRedDotForContracts;
        this.showCloseCaseBtn = showCloseCaseBtn;
        this.showAttachmentBtn = showAttachmentBtn;
        this.guidedAssistanceURL = guidedAssistanceURL;
        this.isShowRedBannerForExpiryProducts = isShowRedBannerForExpiryProducts;
    }

    /**
     * Returns the stored value with no default applied; it is 30 only if a default-setting
     * constructor ran and nothing changed it since.
     */
    public int getDialogToBeVisible() {
        return dialogToBeVisible;
    }

    public String getGuidedAssistanceURL() {
        return guidedAssistanceURL;
    }

    public boolean isChatSupportAvailable() {
        return isChatSupportAvailable;
    }

    public boolean isPhoneSupportAvailable() {
        return isPhoneSupportAvailable;
    }

    public boolean isRedDotVisible() {
        return isRedDotVisible;
    }

    public boolean isShowAttachmentBtn() {
        return showAttachmentBtn;
    }

    public boolean isShowCloseCaseBtn() {
        return showCloseCaseBtn;
    }

    public boolean isShowGuidedAssistanceFeature() {
        return showGuidedAssistanceFeature;
    }

    public boolean isShowRedBannerForExpiryProducts() {
        return isShowRedBannerForExpiryProducts;
    }

    public boolean isShowRedDotForChatSupport() {
        return showRedDotForChatSupport;
    }

    public boolean isShowRedDotForContracts() {
        return showRedDotForContracts;
    }

    public boolean isShowRedDotForHwWarranty() {
        return showRedDotForHwWarranty;
    }

    public boolean isShowRedDotForOtSSupport() {
        return showRedDotForOtSSupport;
    }

    public boolean isShowRedDotForPhoneSupport() {
        return showRedDotForPhoneSupport;
    }

    /**
     * Writes the is-prefixed field; the setter name drops the "is" while the getter keeps it.
     */
    public void setChatSupportAvailable(boolean chatSupportAvailable) {
        isChatSupportAvailable = chatSupportAvailable;
    }

    /**
     * Stores any int unchanged, so a zero or negative value reaches every caller of
     * getDialogToBeVisible.
     */
    public void setDialogToBeVisible(int dialogToBeVisible) {
        this.dialogToBeVisible = dialogToBeVisible;
    }

    /**
     * Stores the reference as given; passing null brings back the null that the shorter
     * constructors avoid.
     */
    public void setGuidedAssistanceURL(String guidedAssistanceURL) {
        this.guidedAssistanceURL = guidedAssistanceURL;
    }

    public void setPhoneSupportAvailable(boolean phoneSupportAvailable) {
        isPhoneSupportAvailable = phoneSupportAvailable;
    }

    /**
     * Changes only the overall red-dot flag; the per-feature red-dot flags are left as they are.
     */
    public void setRedDotVisible(boolean redDotVisible) {
        isRedDotVisible = redDotVisible;
    }

    public void setShowAttachmentBtn(boolean showAttachmentBtn) {
        this.showAttachmentBtn = showAttachmentBtn;
    }

    public void setShowCloseCaseBtn(boolean showCloseCaseBtn) {
        this.showCloseCaseBtn = showCloseCaseBtn;
    }

    public void setShowGuidedAssistanceFeature(boolean showGuidedAssistanceFeature) {
        this.showGuidedAssistanceFeature = showGuidedAssistanceFeature;
    }

    /**
     * Writes the is-prefixed banner field, which is separate from every red-dot flag.
     */
    public void setShowRedBannerForExpiryProducts(boolean showRedBannerForExpiryProducts) {
        isShowRedBannerForExpiryProducts = showRedBannerForExpiryProducts;
    }

    public void setShowRedDotForChatSupport(boolean showRedDotForChatSupport) {
        this.showRedDotForChatSupport = showRedDotForChatSupport;
    }

    public void setShowRedDotForContracts(boolean showRedDotForContracts) {
        this.showRedDotForContracts = showRedDotForContracts;
    }

    public void setShowRedDotForHwWarranty(boolean showRedDotForHwWarranty) {
        this.showRedDotForHwWarranty = showRedDotForHwWarranty;
    }

    public void setShowRedDotForOtSSupport(boolean showRedDotForOtSSupport) {
        this.showRedDotForOtSSupport = showRedDotForOtSSupport;
    }

    public void setShowRedDotForPhoneSupport(boolean showRedDotForPhoneSupport) {
        this.showRedDotForPhoneSupport = showRedDotForPhoneSupport;
    }
}
