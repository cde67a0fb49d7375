/*
 * Connects a StaticRoutingActivity to its one RecyclerView and clears that link when unbind is
 * called. The lookup throws if the id is missing from the layout or the view is not a
 * RecyclerView.
 */
package com.android.netgeargenie.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class StaticRoutingActivity_ViewBinding implements Unbinder {
	private StaticRoutingActivity target;

	@UiThread
	public StaticRoutingActivity_ViewBinding(StaticRoutingActivity target) {
		// Searches from the decor view, so the layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public StaticRoutingActivity_ViewBinding(StaticRoutingActivity target, View source) {
		this.target = target;

		target.staticRouteRecyclerView = Utils.findRequiredViewAsType(source, R.id.static_route_recycler_view, "field 'staticRouteRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		StaticRoutingActivity target = this.target;
		// Calling unbind a second time throws, because target is already null after the first
		// call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.staticRouteRecyclerView = null;
	}
}
