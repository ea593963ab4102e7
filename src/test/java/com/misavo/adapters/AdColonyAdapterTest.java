/*
 * Tests AdColonyAdapter against the AdColony stub under Robolectric. Each test seeds zone z
 * through load(), which records every event in its described form, "AdError 901 message" for
 * errors. Time then moves only when idle() runs the main looper for five seconds. That covers the
 * stub's 1000 ms delays, both for a loading zone turning active and for a shown ad finishing. The
 * tests check how each zone status loads, the 901 load errors, the full playback sequence,
 * starting with no ad ready, stopping, resuming and destroying.
 */
package com.misavo.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.jirbo.adcolony.AdColony;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdColonyAdapterTest {
	/**
	 * JUnit makes a new instance per test, so each test gets its own activity and an empty events
	 * list.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> events = new ArrayList<>();

	// sets zone z, then has a new adapter on the context load it with the given parameters
	private AdColonyAdapter load(Context context, String status, int views, int timeoutInit, String... parameters) {
		AdColony.setZone("z", status, views);
		AdColonyAdapter adapter = new AdColonyAdapter(context);
		adapter.setEventListener(event -> events.add(AdColonyAdapterExample.describe(event)));
		Map<String, String> map = new HashMap<>();
		// Parameters come as name, value pairs; ("appId","a","zoneId","z") becomes {appId=a,
		// zoneId=z}. An odd count throws at parameters[i + 1].
		for (int i = 0; i < parameters.length; i += 2)
			map.put(parameters[i], parameters[i + 1]);
		adapter.initAd(map, timeoutInit);
		return adapter;
	}

	/**
	 * Shorthand for a full load: activity context, 5000 ms timeout, and both appId and zoneId
	 * given.
	 */
	private AdColonyAdapter load(String status, int views) {
		return load(activity, status, views, 5000, "appId", "a", "zoneId", "z");
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	@Test
	public void loadsFromEachZoneStatus() {
		// An active zone holding a view answers at once: AdLoaded is there before any idling.
		load("active", 1);
		assertEquals(List.of("AdLoaded"), events);
		for (String status : new String[]{"loading", "unknown"}) {
			events.clear();
			// Loading and unknown zones answer only after the stub's delayed switch to active. An
			// unknown zone is first set to loading by configure, so nothing arrives before idle().
			load(status, 1);
			assertEquals(List.of(), events);
			idle();
			assertEquals(List.of("AdLoaded"), events);
		}
	}

	@Test
	public void loadErrorsGive901() {
		// Cases in order: no zoneId, zone off, a loading zone that turns active with 0 views, a 0
		// ms timeout that ends before the stub's 1000 ms switch, and an application context
		// instead of an activity.
		assertLoadError("AdColony init failed, insufficient", () -> load(activity, "active", 1, 5000, "appId", "a"));
		assertLoadError("AdColony statusForZone=off", () -> load("off", 1));
		assertLoadError("AdColony no fill", () -> load("loading", 0));
		assertLoadError("AdColony init timeout", () -> load(activity, "loading", 1, 0, "appId", "a", "zoneId", "z"));
		assertLoadError("AdColony init failed, context is not an activity",
				() -> load(activity.getApplication(), "active", 1, 5000, "appId", "a", "zoneId", "z"));
	}

	private void assertLoadError(String message, Runnable load) {
		events.clear();
		load.run();
		idle();
		assertEquals(1, events.size());
		// startsWith lets the adapter append detail after the message. The recorded event is
		// passed as the failure message.
		assertTrue(events.get(0), events.get(0).startsWith("AdError 901 " + message));
	}

	@Test
	public void playsTheWholeSequence() {
		load("active", 1).startAd();
		idle();
		// With one view, the stub reports the ad shown 1000 ms after show(). All of these events
		// come out of that single idle().
		assertEquals(List.of("AdLoaded", "AdStarted", "AdImpression", "AdVideoFirstQuartile", "AdVideoMidpoint",
				"AdVideoThirdQuartile", "AdVideoComplete", "AdStopped"), events);
	}

	@Test
	public void startWithNothingReadyGives901() {
		// The zone is still loading, so no ad is ready and the error comes at once, without
		// idling.
		load("loading", 1).startAd();
		assertEquals(List.of("AdError 901 AdColony no ads available on startAd()"), events);
	}

	@Test
	public void stopCancelsThePlayingAd() {
		AdColonyAdapter adapter = load("active", 1);
		adapter.startAd();
		adapter.stopAd();
		idle();
		// show() used up z's only view. The canceled attempt therefore ends with the no-fill
		// error, which matches the stub's noFill test of an active zone holding 0 views, and not
		// with AdStopped.
		assertEquals(List.of("AdLoaded", "AdStarted", "AdImpression", "AdError 901 AdColony no fill"), events);
	}

	@Test
	public void resumesOnlyAfterAShownAd() {
		// Clears log lines from earlier tests, so resumed() sees only this test's lines.
		ShadowLog.clear();
		AdColonyAdapter adapter = load("active", 2);
		adapter.resumeAd();
		// resumeAd before any ad has been shown must not log the resume call.
		assertFalse(resumed());
		adapter.startAd();
		idle();
		adapter.resumeAd();
		assertTrue(resumed());
	}

	private boolean resumed() {
		return ShadowLog.getLogsForTag("Misavo").stream().anyMatch(log -> log.msg.equals("AdColony.resume(activity)"));
	}

	@Test
	public void destroyCancelsThePendingPoll() {
		load("loading", 1).destroy();
		idle();
		// The stub's own delayed task still turns z active. The empty events list shows that
		// destroy kept the adapter from reporting it.
		assertEquals("active", AdColony.statusForZone("z"));
		assertEquals(List.of(), events);
	}
}
