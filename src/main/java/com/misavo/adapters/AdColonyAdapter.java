/*
 * Wraps the AdColony video SDK in the AbstractAdapter lifecycle. initialize() reads the appId and
 * zoneId parameters and checks the zone status. Depending on the status it fails, reports AdLoaded
 * at once, or builds the video ad and has AdReadyPoller check it every 500 ms. startAd() shows the
 * ad and records this instance in the static activeAdapter, which AdEventListener reads to forward
 * playback events. destroy() stops polling and clears that field. The video ad is static, so every
 * instance shares it.
 */
package com.misavo.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.misavo.library.adapters.AbstractAdapter;
import com.misavo.library.adapters.AdapterFeature;
import com.misavo.library.dev.Debug;
import com.misavo.library.events.VPAIDEvent;

import java.util.Date;

public class AdColonyAdapter extends AbstractAdapter {
	/**
	 * Null when the context is not an Activity; resumeAd() checks this before calling
	 * AdColony.resume().
	 */
	private Activity activity;
	/**
	 * Static and shared by all instances; AdReadyPoller reads it directly.
	 */
	static AdColonyVideoAd videoAd;
	/**
	 * Wall-clock milliseconds when polling began; AdReadyPoller subtracts it to compare elapsed
	 * time with getTimeoutInit().
	 */
	long initStartTime = 0;
	/**
	 * The instance whose ad is playing, set in startAd() and cleared in destroy(); listener
	 * callbacks go only to it.
	 */
	static AdColonyAdapter activeAdapter;

	/**
	 * Built with no looper argument, so it runs pollTask on the looper of the thread that
	 * constructed the adapter.
	 */
	Handler handler = new Handler();

	// video ad event handlers
	private AdColonyAdListener adListener = new AdEventListener(this);
	private AdColonyAdAvailabilityListener availabilityListener = new AvailabilityListener(this);
	/**
	 * Posted after a 500 ms delay and reposts itself until the ad is ready, times out or gets no
	 * fill.
	 */
	Runnable pollTask = new AdReadyPoller(this);
	
	public AdColonyAdapter(Context context) {
		super(context);
    }

	@Override
	public String getTAG() {
		return "ADCO";
	}
	
	@Override
	protected void initialize() {
    	Debug.v("Initializing AdColony Adapter");

    	activity = getContext() instanceof Activity ? (Activity)getContext() : null;
    	
    	String appId = getThirdPartyParameter("appId");
    	String zoneId = getThirdPartyParameter("zoneId");

    	if (activity == null) {
    		Debug.e("Failed to init AdColony, context is not an activity");
			dispatchErrorEvent(901, "AdColony init failed, context is not an activity");
    		
    	} else {
    		if (appId != null && zoneId != null) {
    			String status = AdColony.statusForZone(zoneId);
    			
    			Debug.v("AdColony appId=" + appId + " zoneId=" + zoneId +
    					" statusForZone()=" + status);

    			// "off" or "invalid" fail at once, "loading" only polls, and "active" is ready
    			// now; any other status leads to configure().
    			if (status.equalsIgnoreCase("off") || status.equalsIgnoreCase("invalid")) {
    				dispatchErrorEvent(901, "AdColony statusForZone=" + status +
    						" for zoneId=" + zoneId);
    				
    			} else if (status.equalsIgnoreCase("loading")) {
    				Debug.v("AdColony zone is still loading...");
    				initStartTime = new Date().getTime();
        	    	videoAd = new AdColonyVideoAd(zoneId).withListener(adListener);
        			handler.postDelayed(pollTask, 500);

    			} else if (status.equalsIgnoreCase("active")) {
        	    	videoAd = new AdColonyVideoAd(zoneId).withListener(adListener);
        			Debug.v("AdColony zone ready. Ads available " + videoAd.getAvailableViews());
        			dispatchEvent(new VPAIDEvent("AdLoaded"));

    			} else {
    				Debug.v("AdColony.configure() appId=" + appId + " zoneId=" + zoneId);
    				initStartTime = new Date().getTime();
    				// Configures AdColony for this single zone only, then registers the
    				// availability listener.
    				AdColony.configure(activity, "version:1.0,store:google", appId, new String[]{zoneId});
    				AdColony.addAdAvailabilityListener(availabilityListener);
    		    	videoAd = new AdColonyVideoAd(zoneId).withListener(adListener);
        			handler.postDelayed(pollTask, 500);
    			}
    		} else {
        		Debug.e("Failed to init AdColony, insufficient parameters");
    			dispatchErrorEvent(901, "AdColony init failed, insufficient parameters");
    		}
    	}
    }
	
    @Override
	public void startAd() {
		// A missing or not-yet-ready ad is reported as error 901 instead of being shown.
		if (videoAd == null || videoAd.isReady() == false) {
			dispatchErrorEvent(901, "AdColony no ads available on startAd()");
		} else {
			Debug.d("AdColony started in " + this);
			// Set before show() so that the started and finished callbacks can find this instance.
			activeAdapter = this;
			videoAd.show();
		}
	}
    
    @Override
	public void pauseAd() {
	}
    
    @Override
	public void resumeAd() {
		// Resumes only when an activity exists and the ad is ready and already shown.
		if (activity != null && videoAd != null && videoAd.isReady() && videoAd.shown()) {
			Debug.v("AdColony.resume(activity)");
			AdColony.resume(activity);
		}
	}

    @Override
	public void stopAd() {
		Debug.v("AdColony.cancelVideo()");
		AdColony.cancelVideo();
	}

    @Override
	public int getAdDuration() {
		// Both time getters return the fixed value -2; this adapter does not track playback time.
		return -2;
	}

    @Override
	public int getAdRemainingTime() {
		return -2;
	}
	
    @Override
	public void destroy() {
    	Debug.v("AdColony destroy");

		// Removes any pending poll so that no AdLoaded or error event arrives after destroy.
		handler.removeCallbacks(pollTask);
		
		activeAdapter = null;
	}
	
	@Override
	public boolean supportsFeature(AdapterFeature feature) {
		// Reports no optional features, whatever the argument.
		return false;
	}

	// lets the listener classes of this package dispatch error events
	void dispatchError(int code, String message) {
		dispatchErrorEvent(code, message);
	}
}
