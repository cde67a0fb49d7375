package com.android.netgeargenie

import android.text.TextUtils
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.torvilor.commonaccount.CommonAccountManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class TokenExpireKotlin {

    suspend fun suspendFunction(manager: DataManager) {
        // Without a starting token there is nothing to compare against, so no refresh is
        // attempted.
        if (manager.accessToken == null) {
            return
        }
        NetgearUtils.showLog("", "initial access token = " + manager.accessToken)
        val initialToken: String = manager.accessToken
        CommonAccountManager.getInstance().getAccessTokenCall()
        // The refresh call has completed and saved its token here; the read-back waits one second more.
        delay(1000)
        if (TextUtils.isEmpty(CommonAccountManager.getInstance().accessToken)) {
            // An empty result is stored as an empty string, not null, so the comparison below
            // still has a value to compare.
            manager.accessToken = ""
        } else {
            manager.accessToken = CommonAccountManager.getInstance().accessToken
        }
        NetgearUtils.showLog("", "updated access token = " + manager.accessToken)
        //if updated token value and initial token value is same..means it expired permanently.
        CommonCodeUtils.isRefreshTokenExpired = initialToken == manager.accessToken
        NetgearUtils.showLog(
            "",
            "access token is same after update = " + CommonCodeUtils.isRefreshTokenExpired
        )
    }

    fun callSuspendedFunction(dataManager: DataManager) {
        // Blocks the calling thread for at least the one-second delay inside suspendFunction.
        runBlocking {
            suspendFunction(dataManager)
        }
    }
}
