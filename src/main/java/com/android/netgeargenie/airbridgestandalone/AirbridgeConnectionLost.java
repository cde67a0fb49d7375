/*
 * Shows a connection-lost screen whose two tappable views share this activity as their click
 * listener. Tapping the looking-for-device text opens ScanSSIDOptionScreen. A tap whose id matches
 * the retry id returns without doing anything. Views are fetched through a lazily built
 * per-activity cache, so setContentView must run before any lookup.
 */
package com.android.netgeargenie.airbridgestandalone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.BaseActivity;

import dagger.android.AndroidInjection;

import java.util.HashMap;

public final class AirbridgeConnectionLost extends BaseActivity implements View.OnClickListener {

	private HashMap _$_findViewCache;

	/**
	 * Injection runs before super.onCreate. The layout is set before listeners are wired because
	 * getCachedView relies on findViewById finding the inflated views.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		AndroidInjection.inject((Activity) this);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.connectionlost);
		this.setupClickListeners();
	}

	private final void setupClickListeners() {
		((CustomButton) this.getCachedView(R.id.mButtonRetry)).setOnClickListener((View.OnClickListener) this);
		((CustomTextView) this.getCachedView(R.id.mTvLookingForABdevice)).setOnClickListener((View.OnClickListener) this);
	}

	public void onClick(View v) {
		// A null view leaves clickedId null, so both checks are skipped and the tap is ignored.
		Integer clickedId = v != null ? v.getId() : null;
		int id = com.torvilor.insight.R.id.mButtonRetry;
		// The retry button has no action of its own
		if (clickedId != null) {
			if (clickedId.intValue() == id) {
				return;
			}
		}

		if (clickedId != null) {
			id = clickedId.intValue();
			int lookingForDeviceId = com.torvilor.insight.R.id.mTvLookingForABdevice;
			if (id == lookingForDeviceId) {
				this.startActivity(new Intent((Context) this, ScanSSIDOptionScreen.class));
			}
		}
	}

	/**
	 * The int id is boxed into an Integer key. On a miss, findViewById runs and whatever it
	 * returns is stored, including null, so an absent view is looked up again on every call.
	 */
	public View getCachedView(int resId) {
		if (this._$_findViewCache == null) {
			this._$_findViewCache = new HashMap();
		}

		View view = (View) this._$_findViewCache.get(resId);
		if (view == null) {
			view = this.findViewById(resId);
			this._$_findViewCache.put(resId, view);
		}

		return view;
	}
}
