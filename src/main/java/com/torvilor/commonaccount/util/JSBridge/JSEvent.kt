/*
 * Pairs each bridge event with the string name JavaScript uses, read through eventName. Outer
 * constants are passed when adding a JavaScript interface; the nested Send enum names events
 * pushed from native code into the WebView.
 */
package com.torvilor.commonaccount.util.JSBridge

enum class JSEvent(val eventName:String) {
    GLASSBOX_EVENT("glassboxEvent"),
    NAVIGATE_TO_DASHBOARD("navigateToDashboardAfterUserOnboarding"),
    OPEN_NETGEAR_ACCOUNT_TERMS_URL("openNetgearAccountTermsUrl"),
    GO_BACK_FROM_ACCOUNT_MANAGEMENT("gobackFromAccountManagement"),
    LOGOUT("logout"),
    TOUCH_FACE_ID_ENABLE("touchFaceIdEnable"),
    LOGIN_REQUEST("loginRequest"),
    AUTHORIZE_FACE_TOUCH_ID("authorizeFaceTouchId"),
    TRUST_ID("trustId"),
    BACK_TO_DASHBOARD_AFTER_TWO_FA("backToDashboardAfter2FASetup"),
    GO_TO_MEURAL_DASHBOARD("goToMeuralDashboard"),
    GO_BACK("goBack"),
    BIOMETRIC_RESET("biometricReset"),
    LOGIN_PAGE_LOADED("loginPageLoaded"),

    ANDROID("Android"),

    /**
     * The semicolon closes the constant list; Kotlin needs it before the nested Send enum.
     */
    ;

    /**
     * Enum representing one-way messages sent **from the native side to the WebView (JS)**.
     */
    enum class Send(val eventName: String) {

        TOUCH_FACE_ID_ENABLED("touchFaceIdEnabled"),
        AUTHORIZED_FACE_TOUCH_ID("authorizedFaceTouchId"),
        AUTHORIZED_SMART_LOCK_ACT("authorizeSmartLckAct"),

    }

}
