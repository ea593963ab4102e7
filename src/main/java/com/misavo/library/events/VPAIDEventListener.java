/*
 * Callback through which AbstractAdapter.dispatchEvent hands each event to the host.
 */
package com.misavo.library.events;

/*
 * The host's side: receives each event an adapter dispatches
 */
public interface VPAIDEventListener {
	void onEvent(VPAIDEvent event);
}
