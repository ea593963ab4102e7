/*
 * Checks whether the shared AdColonyAdapter.videoAd is ready and reschedules itself on the
 * adapter's handler every 500 ms until it reaches a result.
 */
package com.misavo.adapters;

import com.misavo.library.dev.Debug;
import com.misavo.library.events.VPAIDEvent;

import java.util.Date;

/*
 * AdColony initialization completion poller
 */
final class AdReadyPoller implements Runnable {
	private AdColonyAdapter adapter;
	
	AdReadyPoller(AdColonyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
    public final void run() {
		// Milliseconds since initStartTime.
		double elapsed = new Date().getTime() - adapter.initStartTime;
		
		// Readiness is checked before timeout, and timeout before no fill; with getTimeoutInit()
		// at 3000, a poll at 3100 ms that is not ready reports a timeout.
		if (AdColonyAdapter.videoAd.isReady()) {
			Debug.v("AdColony ready in " + elapsed + "ms. Ads available " + AdColonyAdapter.videoAd.getAvailableViews());
			adapter.dispatchEvent(new VPAIDEvent("AdLoaded"));
		
		} else if (elapsed >= adapter.getTimeoutInit()) {
			adapter.dispatchError(901, "AdColony init timeout in " + elapsed + "ms");
		
		} else if (AdColonyAdapter.videoAd.noFill()) {
			adapter.dispatchError(901, "AdColony no fill " + elapsed + "ms");
			
		} else {
			// Reposts the adapter's own pollTask, so destroy() can cancel it with removeCallbacks.
			adapter.handler.postDelayed(adapter.pollTask, 500);
		}
    }
}
