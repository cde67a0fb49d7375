package netgear.support.com.support_sdk.interfaces;

import netgear.support.com.support_sdk.response.Sp_RedisCache_Status_Data;

/** New down-time flags handed in by the integrating app. */
public interface Sp_CheckDownTimeCallbackListener {
    void checkDownTime(Sp_RedisCache_Status_Data downTimeObject);
}
