// Stand-in for the AdColony SDK, an ad service not rebuilt here. Zones are its data, set by setZone().
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdColony {
	static final Map<String, String> status = new HashMap<>();
	static final Map<String, Integer> views = new HashMap<>();
	static final List<AdColonyAdAvailabilityListener> listeners = new ArrayList<>();
	static AdColonyVideoAd playing;

	// stand-in only: sets a zone's status and how many ads it holds; a loading zone turns active later
	public static void setZone(String zoneId, String zoneStatus, int zoneViews) {
		status.put(zoneId, zoneStatus);
		views.put(zoneId, zoneViews);
		if (zoneStatus.equals("loading"))
			post(() -> {
				if (!statusForZone(zoneId).equals("loading"))
					return;
				status.put(zoneId, "active");
				for (AdColonyAdAvailabilityListener listener : new ArrayList<>(listeners))
					listener.onAdColonyAdAvailabilityChange(views.get(zoneId) > 0, zoneId);
			}, 1000);
	}

	public static String statusForZone(String zoneId) {
		return status.getOrDefault(zoneId, "unknown");
	}

	/**
	 * This stub ignores activity, clientOptions and appId and only marks unknown zones as loading,
	 * whereas the AdColony SDK uses them to set up the app.
	 */
	public static void configure(Activity activity, String clientOptions, String appId, String[] zoneIds) {
		for (String zoneId : zoneIds)
			if (statusForZone(zoneId).equals("unknown"))
				setZone(zoneId, "loading", views.getOrDefault(zoneId, 0));
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		listeners.add(listener);
	}

	// stand-in only: there is no playback to pick up again
	public static void resume(Activity activity) {
	}

	// ends the playing ad at once as canceled
	public static void cancelVideo() {
		if (playing != null)
			playing.finish("canceled");
	}

	static void post(Runnable task, long delay) {
		new Handler(Looper.getMainLooper()).postDelayed(task, delay);
	}
}
