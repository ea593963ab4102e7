/*
 * Forwards AdColony playback callbacks to the adapter stored in AdColonyAdapter.activeAdapter and
 * ignores them when that field is null. A start produces AdStarted and AdImpression. A finished
 * attempt that was shown produces the quartile, complete and stopped events together. Any other
 * outcome is logged by its cause and reported as error 901.
 */
package com.misavo.adapters;

import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.misavo.library.dev.Debug;
import com.misavo.library.events.VPAIDEvent;

/*
 * AdColony Ad event listener
 */
final class AdEventListener implements AdColonyAdListener {
	/**
	 * The adapter argument is not kept; the target is read from the static field on each callback.
	 */
	AdEventListener(AdColonyAdapter adapter) {
		// do nothing
	}

	@Override
    public final void onAdColonyAdStarted(AdColonyAd ad) {
		if (AdColonyAdapter.activeAdapter != null) {
			AdColonyAdapter adapter = AdColonyAdapter.activeAdapter;

			Debug.d("AdColony ad started " + adapter);
			adapter.dispatchEvent(new VPAIDEvent("AdStarted"));
			adapter.dispatchEvent(new VPAIDEvent("AdImpression"));
		}
    }

	@Override
    public final void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		if (AdColonyAdapter.activeAdapter != null) {
			AdColonyAdapter adapter = AdColonyAdapter.activeAdapter;

			Debug.d("AdColony ad finished " + adapter);

			// No progress callbacks are handled here, so all quartile events are sent together
			// once the ad finishes.
			if (ad.shown()) {
				Debug.v("AdColony ad.shown()");
				adapter.dispatchEvent(new VPAIDEvent("AdVideoFirstQuartile"));
				adapter.dispatchEvent(new VPAIDEvent("AdVideoMidpoint"));
				adapter.dispatchEvent(new VPAIDEvent("AdVideoThirdQuartile"));
				adapter.dispatchEvent(new VPAIDEvent("AdVideoComplete"));
				adapter.dispatchEvent(new VPAIDEvent("AdStopped"));
			
			} else {
				if (ad.canceled())
					Debug.v("AdColony ad.canceled()");
				else if (ad.noFill())
					Debug.v("AdColony ad.noFill()");
				else if (ad.skipped())
					Debug.v("AdColony ad.skipped()");
				else
					Debug.w("AdColony unknown ad status.");
	
				// Cancel, skip, no fill and unknown outcomes all send the same code and message.
				adapter.dispatchError(901, "AdColony no fill");
			}
		}
    }

}
