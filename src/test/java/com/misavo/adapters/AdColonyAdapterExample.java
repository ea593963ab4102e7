/*
 * Runs an AdColonyAdapter by hand under Robolectric and prints every event it gets. It reads appId
 * and zoneId from system properties, and a given zoneId seeds that AdColony zone with status
 * (default unknown) and views (default 1). It then loads the ad on an activity, or on its
 * application when application is true, with timeoutInit defaulting to 5000 ms. Once loading
 * answers, it starts the ad, optionally stops it, runs pending tasks, then resumes and destroys.
 */
package com.misavo.adapters;

import android.app.Activity;

import com.jirbo.adcolony.AdColony;
import com.misavo.library.events.VPAIDEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/*
 * The host's part: loads an ad from the properties appId, zoneId, status, views, timeoutInit, stop and application, then plays it
 */
@RunWith(RobolectricTestRunner.class)
public class AdColonyAdapterExample {
	static boolean answered;

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Map<String, String> parameters = new HashMap<>();
		for (String name : new String[]{"appId", "zoneId"})
			if (System.getProperty(name) != null)
				parameters.put(name, System.getProperty(name));
		if (parameters.containsKey("zoneId"))
			AdColony.setZone(parameters.get("zoneId"), System.getProperty("status", "unknown"),
					Integer.getInteger("views", 1));

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdColonyAdapter adapter = new AdColonyAdapter(Boolean.getBoolean("application") ? activity.getApplication() : activity);
		adapter.setEventListener(AdColonyAdapterExample::print);
		adapter.initAd(parameters, Integer.getInteger("timeoutInit", 5000));
		// Idles the main looper in 500 ms steps. Only an AdLoaded or AdError event ends the loop,
		// so the wait depends on the adapter answering one way or the other.
		while (!answered)
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

		adapter.startAd();
		if (Boolean.getBoolean("stop"))
			adapter.stopAd();
		// Runs delayed tasks too, so a started ad finishes playing before resumeAd is called.
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		adapter.resumeAd();
		adapter.destroy();
	}

	static void print(VPAIDEvent event) {
		// matches needs the whole type to be AdLoaded or AdError, and |= keeps answered true once
		// either has arrived.
		answered |= event.getType().matches("AdLoaded|AdError");
		System.out.println("event " + describe(event));
	}

	// the event's type; for AdError its code and message too
	static String describe(VPAIDEvent event) {
		return event.getType() + (event.getType().equals("AdError") ? " " + event.getCode() + " " + event.getMessage() : "");
	}
}
