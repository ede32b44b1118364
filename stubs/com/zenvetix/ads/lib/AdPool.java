// Stand-in for the ad library's AdPool: shows a local "AD" placeholder, no network, no ad content.
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.AdSize;

public class AdPool {
	private final int viewId;
	private final Activity activity;
	private TextView banner;

	public AdPool(int viewId, Activity activity, boolean flag) {
		this.viewId = viewId;
		this.activity = activity;
	}

	/** Shows the placeholder banner; count and millis are accepted and ignored. */
	public void showPercentAds(short count, int millis) {
		activity.runOnUiThread(() -> {
			ViewGroup container = activity.findViewById(viewId);
			if (container == null) {
				return;
			}
			if (banner == null) {
				AdSize size = Admob.TYPE != null ? Admob.TYPE : AdSize.BANNER;
				float density = activity.getResources().getDisplayMetrics().density;
				banner = new TextView(activity);
				banner.setText("AD");
				banner.setGravity(Gravity.CENTER);
				banner.setTextColor(Color.WHITE);
				banner.setBackgroundColor(Color.DKGRAY);
				container.addView(banner, new ViewGroup.LayoutParams(
						Math.round(size.getWidth() * density), Math.round(size.getHeight() * density)));
			}
			banner.setVisibility(View.VISIBLE);
		});
	}

	public void hideAllAds() {
		activity.runOnUiThread(() -> {
			if (banner != null) {
				banner.setVisibility(View.GONE);
			}
		});
	}
}
