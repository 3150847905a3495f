/*
 * Defines the extension context whose getFunctions maps each name in FunctionNames to a new
 * FREFunction object, so the runtime can route script calls by name. The functions cover
 * downloads, ZIP extraction, vibration, notifications, network state and monitoring, storage, file
 * copy and removal, app install, alerts and APK version. The context carries an Entrance that
 * DruidANEExtension attaches, and dispose ties the context's end to that Entrance and to the
 * shared static field.
 */
package com.brivoro.androidANE;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.brivoro.androidANE.consts.FunctionNames;
import com.brivoro.androidANE.functions.AlertFunction;
import com.brivoro.androidANE.functions.ApkVersionFunction;
import com.brivoro.androidANE.functions.CopyFileFormApplicationDirectoryFunction;
import com.brivoro.androidANE.functions.CopyFileFunction;
import com.brivoro.androidANE.functions.DownLoadFileFunction;
import com.brivoro.androidANE.functions.ExternalStorageWritablePathFunction;
import com.brivoro.androidANE.functions.ISExternalStorageWritableFunction;
import com.brivoro.androidANE.functions.InstallAppFunction;
import com.brivoro.androidANE.functions.NetworkStateFunction;
import com.brivoro.androidANE.functions.NotificationCancelFunction;
import com.brivoro.androidANE.functions.NotificationSendFunction;
import com.brivoro.androidANE.functions.RegisterNetworkStatusMonitoringFunction;
import com.brivoro.androidANE.functions.RemoveFileFunction;
import com.brivoro.androidANE.functions.VibrationFunction;
import com.brivoro.androidANE.functions.ZIPDecompressionFunction;

import java.util.HashMap;
import java.util.Map;

public class DruidANEContext extends FREContext {
	
	/**
	 * Set by DruidANEExtension.createContext right after construction; dispose calls into it
	 * directly, so it must be assigned before the runtime disposes the context.
	 */
	public Entrance entrance;
	
	@Override
	public Map<String, FREFunction> getFunctions() {
	    Log.i("DruidANEContext","getFunctions");
		// A new map and new function objects are built on each call. If two FunctionNames
		// constants held the same string, the later put would replace the earlier entry, leaving
		// one function unreachable.
		Map<String, FREFunction> ret = new HashMap<String, FREFunction>();

		ret.put(FunctionNames.DOWN_LOAD, new DownLoadFileFunction());
		ret.put(FunctionNames.ZIP_DECOMPRESSION, new ZIPDecompressionFunction());
		ret.put(FunctionNames.VIBRATE, new VibrationFunction());
		ret.put(FunctionNames.SEND_NOTIFICATION, new NotificationSendFunction());
		ret.put(FunctionNames.CANCEL_NOTIFICATION, new NotificationCancelFunction());
		ret.put(FunctionNames.NETWORK_STATE, new NetworkStateFunction());
		ret.put(FunctionNames.IS_EXTERNAL_STORAGE_WRITABLE, new ISExternalStorageWritableFunction());
		ret.put(FunctionNames.INSTALL_APP, new InstallAppFunction());
		ret.put(FunctionNames.COPY_FILE, new CopyFileFunction());
		ret.put(FunctionNames.COPY_FILE_FORM_APPLICATION_DIRECTORY,new CopyFileFormApplicationDirectoryFunction());
		ret.put(FunctionNames.EXTERNAL_STORAGE_WRITABLE_PATH,new ExternalStorageWritablePathFunction());
		ret.put(FunctionNames.ALERT_SHOW, new AlertFunction());
		ret.put(FunctionNames.REMOVE_FILE, new RemoveFileFunction());
		ret.put(FunctionNames.REGISTER_NETWORK_STATUS_MONITORING, new RegisterNetworkStatusMonitoringFunction());
		ret.put(FunctionNames.APK_VERSION,new ApkVersionFunction());
		
		return ret;
	}

	@Override
	public void dispose() {
		// entrance is assigned by DruidANEExtension right after construction. Disposing the
		// context releases the network receiver through it, and the next createContext makes a new one.
		entrance.dispose();
		DruidANEExtension.context = null;
	}

}
