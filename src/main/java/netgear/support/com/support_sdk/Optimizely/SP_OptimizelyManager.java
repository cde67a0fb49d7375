/*
 * Wraps an OptimizelyClient that callers inject through the setter and forwards feature-flag
 * queries to it. Each query method checks the held client first, so until a client is set the list
 * query returns null and both boolean checks return false instead of throwing.
 */
package netgear.support.com.support_sdk.Optimizely;

import com.optimizely.ab.android.sdk.OptimizelyClient;

import java.util.List;
import java.util.Map;

public class SP_OptimizelyManager {

    /**
     * This field is public as well as reachable through the getter and setter, so it can be
     * replaced directly. Every query reads it at call time.
     */
    public OptimizelyClient mOptimizelyClient = null;

    public SP_OptimizelyManager() {
    }

    public OptimizelyClient getmOptimizelyClient() {
        return mOptimizelyClient;
    }

    public void setmOptimizelyClient(OptimizelyClient mOptimizelyClient) {
        this.mOptimizelyClient = mOptimizelyClient;
    }

    /*
     *This function returns a list of features active for the user attribute and user ID passed.*/
    public List<String> fetchEnabledFeaturesList(String userId, Map<String, String> attributes) {
        if (mOptimizelyClient != null) {
            return mOptimizelyClient.getEnabledFeatures(userId, attributes);
        }
        else return null;
    }
    public boolean isFeatureEnabled(String key, String userId){
        if (mOptimizelyClient != null){
            return mOptimizelyClient.isFeatureEnabled(key,userId);
        }
        return false;
    }
    public boolean isFeaturesEnabled(String key, String userId, Map<String, String> attributes){
        if(mOptimizelyClient != null){
            return mOptimizelyClient.isFeatureEnabled(key,userId,attributes);
        }
        return false;
    }

}
