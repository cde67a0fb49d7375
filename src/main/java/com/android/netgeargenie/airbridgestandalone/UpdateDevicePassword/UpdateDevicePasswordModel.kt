package com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword

import java.io.Serializable

/**
 * The `data` part of the bridge's reply to a local admin-password change. No caller reads a
 * field of it, so it holds none; Gson skips whatever the reply carries there.
 */
class UpdateDevicePasswordModel : Serializable
