package netgear.support.com.support_sdk.interfaces;

import android.os.Bundle;

import androidx.annotation.NonNull;

/** The product shown in a detail page has changed. */
public interface Sp_ProductChangeListener {
    void refreshFragment(@NonNull Bundle filePathBundle);
}
