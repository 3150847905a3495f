/*
 * Plays the AIR runtime under Robolectric. The constructor builds a fresh extension context bound
 * to a started activity and to a listener that records each event as the code, a space, then the
 * level. call wraps plain Java values as FREObjects and runs the function registered under the
 * name. await lets background tasks and the main looper finish so that the events can be checked.
 */
package com.brivoro.androidANE;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;

/**
 * Does the AIR runtime's part under Robolectric: creates the extension and its context in a host
 * activity, calls functions by their ActionScript names and keeps the status events ("CODE level").
 */
public class AneHost {
	public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Synchronized because events can arrive from background threads while a test reads the list.
	 */
	public final List<String> events = Collections.synchronizedList(new ArrayList<>());
	public final FREContext context;

	public AneHost() {
		DruidANEExtension.context = null; // a new application run: the extension keeps one context
		FREExtension extension = new DruidANEExtension();
		extension.initialize();
		context = extension.createContext("");
		context.setActivity(activity);
		context.setStatusListener((code, level) -> events.add(code + " " + level));
	}

	/** Calls a function with String, Integer, Double, Boolean and List (an Array) arguments. */
	public FREObject call(String function, Object... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = toObject(args[i]);
		}
		// An unregistered name gives null from the map and a NullPointerException here.
		return context.getFunctions().get(function).call(context, objects);
	}

	/** Waits until the background tasks are done and the main looper is idle. */
	public void await() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Idles the looper first so that finished tasks can post their results. It repeats until
		// every task given to AsyncTask's thread pool is done and the looper is idle.
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		} while (pool.getCompletedTaskCount() < pool.getTaskCount() || !shadowOf(Looper.getMainLooper()).isIdle());
	}

	private static FREObject toObject(Object value) throws Exception {
		if (value instanceof String) {
			return FREObject.newObject((String) value);
		} else if (value instanceof Integer) {
			return FREObject.newObject((Integer) value);
		} else if (value instanceof Double) {
			return FREObject.newObject((Double) value);
		} else if (value instanceof Boolean) {
			return FREObject.newObject((Boolean) value);
		}
		// Anything else must be a List, or the cast throws; items convert recursively, so a List
		// of Lists gives nested arrays.
		List<?> list = (List<?>) value;
		FREArray array = FREArray.newArray(list.size());
		for (int i = 0; i < list.size(); i++) {
			array.setObjectAt(i, toObject(list.get(i)));
		}
		return array;
	}
}
