/*
 * Reacts to connectivity broadcasts by checking the mobile and Wi-Fi networks. When neither is
 * connected, it sends a status event through the FREContext given at construction; otherwise it
 * only logs. Entrance creates and registers it.
 */
package com.brivoro.androidANE;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.brivoro.androidANE.consts.DruidContextEvent;

/**
 * 网络状态监听类
 */
public class ConnectionReceiver extends BroadcastReceiver {

	private FREContext _freContext;
	public ConnectionReceiver(FREContext p_freContext){
		_freContext=p_freContext;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mobNetInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		NetworkInfo wifiNetInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// 设备可能没有移动网络或WiFi，此时对应的NetworkInfo为null
		if ((mobNetInfo == null || !mobNetInfo.isConnected())
				&& (wifiNetInfo == null || !wifiNetInfo.isConnected())) {

			Log.i("错误", "断开连接");
			// The level argument is empty, so the listener can tell this case apart only by the
			// event code.
			_freContext.dispatchStatusEventAsync(DruidContextEvent.NETWORK_CONNECTION_IS_BROKEN,"");
		} else {

			Log.i("正常", "网络正常");
		}

	}

}
