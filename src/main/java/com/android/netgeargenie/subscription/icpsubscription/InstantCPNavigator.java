/*
 * Three callbacks an implementer supplies: one starts the category list call, two receive non-null
 * failure strings.
 */
package com.android.netgeargenie.subscription.icpsubscription;

import org.jetbrains.annotations.NotNull;

public interface InstantCPNavigator {
    void callCategoryListApi();
    void onCategoryFailure(@NotNull String response);
    void onGetFailure(@NotNull String s, @NotNull String response);
}
