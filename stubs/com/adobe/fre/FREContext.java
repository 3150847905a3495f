package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Stand-in for the AIR runtime's class of this name. The host gives it its activity and the
 * listener that takes the status events; ActionScript would get each one as a StatusEvent.
 */
public abstract class FREContext {
	private Activity activity;
	private BiConsumer<String, String> statusListener = (code, level) -> { };

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** The host's side: the activity that the AIR application runs in. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** The host's side: where the status events go, in order, whatever thread sends them. */
	public void setStatusListener(BiConsumer<String, String> statusListener) {
		this.statusListener = statusListener;
	}

	/**
	 * Runs the listener at once on the calling thread; AIR instead queues the event for
	 * ActionScript.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		synchronized (this) {
			statusListener.accept(code, level);
		}
	}
}
