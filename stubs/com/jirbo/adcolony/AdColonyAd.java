// Stand-in for the AdColony SDK's ad: how its last attempt ended.
package com.jirbo.adcolony;

public class AdColonyAd {
	final String zoneId;
	String result;

	AdColonyAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public boolean shown() {
		return "shown".equals(result);
	}

	public boolean canceled() {
		return "canceled".equals(result);
	}

	public boolean skipped() {
		return "skipped".equals(result);
	}

	// the zone is active and holds no ads
	public boolean noFill() {
		return AdColony.statusForZone(zoneId).equals("active") && AdColony.views.get(zoneId) == 0;
	}
}
