// Stand-in for swipe-reveal-layout (com.chauthai.swipereveallayout, not served by any registry here):
// keeps each row's open or closed state under the row's key across view recycling, and closes the
// other rows when one opens if asked to.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Set<String> openKeys = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout layout, String key) {
        layouts.values().remove(layout);
        layouts.put(key, layout);
        layout.stateListener = null;
        if (openKeys.contains(key)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.stateListener = (view, opened) -> {
            if (!opened) {
                openKeys.remove(key);
                return;
            }
            if (openOnlyOne) {
                for (String other : new HashSet<>(openKeys)) {
                    closeLayout(other);
                }
            }
            openKeys.add(key);
        };
    }

    public void closeLayout(String key) {
        openKeys.remove(key);
        SwipeRevealLayout layout = layouts.get(key);
        if (layout != null) {
            layout.close(true);
        }
    }
}
