/*
 * Logs each availability change that AdColony reports for a zone and does nothing else; it does
 * not keep the adapter passed to it.
 */
package com.misavo.adapters;

import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.misavo.library.dev.Debug;

/*
 * AdColony Ad availability listener
 */
final class AvailabilityListener implements AdColonyAdAvailabilityListener {
	AvailabilityListener(AdColonyAdapter adapter) {
		// do nothing
	}

	@Override
    public final void onAdColonyAdAvailabilityChange(boolean available, String zoneId) {
		Debug.v("onAdColonyAdAvailabilityChange() available=" + available + " zone_id=" + zoneId);
    }
}
