/*
 * Static checks. External storage counts as writable only when its state is exactly MEDIA_MOUNTED.
 * The two network checks ask the ConnectivityManager for the active NetworkInfo or the Wi-Fi
 * NetworkInfo, and give false when there is none or it is not connected.
 */
package com.brivoro.androidANE.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

/**
 * 存储与网络状态的工具方法
 */
public class GUtil {

	public static boolean isExternalStorageWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = connectivity(context).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isWifiAvailable(Context context) {
		NetworkInfo info = connectivity(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}

	private static ConnectivityManager connectivity(Context context) {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
