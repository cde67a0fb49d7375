// Stand-in for SlideUp-Android (com.mancj, not served by any registry here): builds a SlideUp.
package com.mancj.slideup;

import android.view.Gravity;
import android.view.View;

public class SlideUpBuilder {
    final View view;
    SlideUp.Listener.Events listener;
    long duration = 300;
    int gravity = Gravity.BOTTOM;
    SlideUp.State state = SlideUp.State.HIDDEN;

    public SlideUpBuilder(View view) {
        this.view = view;
    }

    public SlideUpBuilder withListeners(SlideUp.Listener.Events listener) {
        this.listener = listener;
        return this;
    }

    public SlideUpBuilder withAutoSlideDuration(long millis) {
        duration = millis;
        return this;
    }

    public SlideUpBuilder withStartGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public SlideUpBuilder withStartState(SlideUp.State state) {
        this.state = state;
        return this;
    }

    public SlideUp build() {
        return new SlideUp(this);
    }
}
