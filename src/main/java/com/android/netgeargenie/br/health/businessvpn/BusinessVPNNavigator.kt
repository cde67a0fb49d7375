/*
 * Callback contract that reports failures, each with a message and result code, for three separate
 * business VPN requests.
 */
package com.android.netgeargenie.br.health.businessvpn

interface BusinessVPNNavigator {

    fun failureForBusinessSubsDetail(strMsg: String, strResCode: String)
    fun failureForBusinessVPNGraph(strMsg: String, strResCode: String)

    fun failureForBusinessVPNList(strMsg: String, strResCode: String)

}
