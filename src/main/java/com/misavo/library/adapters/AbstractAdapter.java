/*
 * Keeps the context, third-party parameters, init timeout and event listener that every concrete
 * ad adapter shares, while subclasses supply the lifecycle and playback methods. The host calls
 * setEventListener and then initAd. initAd stores the parameters and timeout before it calls the
 * subclass's initialize(), so getThirdPartyParameter and getTimeoutInit already work inside it.
 * Every event passes through dispatchEvent to the single listener, and dispatchErrorEvent wraps a
 * code and message as an AdError.
 */
package com.misavo.library.adapters;

import android.content.Context;

import com.misavo.library.events.VPAIDEvent;
import com.misavo.library.events.VPAIDEventListener;

import java.util.Map;

/*
 * Base of an ad adapter: the host hands in its parameters and listener, the adapter dispatches events
 */
public abstract class AbstractAdapter {
	private Context context;
	/**
	 * Stays null until initAd runs, so getThirdPartyParameter throws NullPointerException if it is
	 * called earlier.
	 */
	private Map<String, String> parameters;
	private int timeoutInit;
	private VPAIDEventListener listener;

	public AbstractAdapter(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public abstract String getTAG();

	protected abstract void initialize();

	public abstract void startAd();

	public abstract void pauseAd();

	public abstract void resumeAd();

	public abstract void stopAd();

	public abstract int getAdDuration();

	public abstract int getAdRemainingTime();

	public abstract void destroy();

	public abstract boolean supportsFeature(AdapterFeature feature);

	// the host sets the listener that receives every dispatched event
	public void setEventListener(VPAIDEventListener listener) {
		this.listener = listener;
	}

	// the host hands in the third-party parameters and the init timeout in ms
	public void initAd(Map<String, String> parameters, int timeoutInit) {
		this.parameters = parameters;
		this.timeoutInit = timeoutInit;
		// Runs last, after both fields are set. Events dispatched from here reach the host only if
		// setEventListener was called first.
		initialize();
	}

	protected String getThirdPartyParameter(String name) {
		// A name the host did not pass gives null.
		return parameters.get(name);
	}

	public int getTimeoutInit() {
		return timeoutInit;
	}

	public void dispatchEvent(VPAIDEvent event) {
		// With no listener set, the event is dropped without notice.
		if (listener != null)
			listener.onEvent(event);
	}

	protected void dispatchErrorEvent(int code, String message) {
		dispatchEvent(new VPAIDEvent("AdError", code, message));
	}
}
