/*
 * Drives the network functions by setting Robolectric's connectivity state. connect gives Wi-Fi
 * and mobile each a NetworkInfo, connected only for the chosen type, and makes that one active.
 * broadcast also sends CONNECTIVITY_ACTION and idles the main looper so that registered receivers
 * run.
 */
package com.brivoro.androidANE;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
	private final AneHost host = new AneHost();
	private final ShadowConnectivityManager connectivity =
			shadowOf((ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE));

	/** Connects the given network alone (TYPE_WIFI or TYPE_MOBILE), or none with -1. */
	private void connect(int type) {
		NetworkInfo active = null;
		for (int each : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			boolean on = each == type;
			// Both types always get a NetworkInfo, so lookups by type find one; with -1 neither is
			// connected and no network is active.
			NetworkInfo info = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
					each, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
			connectivity.setNetworkInfo(each, info);
			active = on ? info : active;
		}
		connectivity.setActiveNetworkInfo(active);
	}

	private void broadcast(int type) {
		connect(type);
		host.activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void networkStateIsTwoForWifiOneForOtherMinusOneForNone() throws Exception {
		connect(ConnectivityManager.TYPE_WIFI);
		assertEquals(2, host.call("NetworkState").getAsInt());
		connect(ConnectivityManager.TYPE_MOBILE);
		assertEquals(1, host.call("NetworkState").getAsInt());
		connect(-1);
		assertEquals(-1, host.call("NetworkState").getAsInt());
	}

	@Test
	public void monitoringReportsABreakUntilTheContextIsDisposed() throws Exception {
		host.call("RegisterNetworkStatusMonitoring");
		// Losing every network gives one break event with an empty level.
		broadcast(-1);
		assertEquals(Arrays.asList("NETWORK_CONNECTION_IS_BROKEN "), host.events);
		host.events.clear();
		// Reconnecting must send nothing. Since the later break also goes unreported, dispose must
		// have unregistered the monitor.
		broadcast(ConnectivityManager.TYPE_MOBILE);
		host.context.dispose();
		broadcast(-1);
		assertEquals(Collections.emptyList(), host.events);
	}
}
