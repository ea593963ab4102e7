// Stand-in for the AdColony SDK's video ad: plays one of its zone's ads for a second on the main looper.
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {
	private AdColonyAdListener listener;

	public AdColonyVideoAd(String zoneId) {
		super(zoneId);
	}

	public AdColonyVideoAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public boolean isReady() {
		return AdColony.statusForZone(zoneId).equals("active") && getAvailableViews() > 0;
	}

	public int getAvailableViews() {
		return AdColony.views.get(zoneId);
	}

	public void show() {
		AdColony.views.put(zoneId, getAvailableViews() - 1);
		result = null;
		AdColony.playing = this;
		listener.onAdColonyAdStarted(this);
		AdColony.post(() -> finish("shown"), 1000);
	}

	void finish(String result) {
		if (AdColony.playing != this)
			return;
		AdColony.playing = null;
		this.result = result;
		listener.onAdColonyAdAttemptFinished(this);
	}
}
