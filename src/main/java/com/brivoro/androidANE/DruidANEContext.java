package com.brivoro.androidANE;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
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
	
	public Entrance entrance;
	
	@Override
	public Map<String, FREFunction> getFunctions() {
	    Log.i("DruidANEContext","getFunctions");
		// Each call builds a new map and new function objects.
		Map<String, FREFunction> ret = new HashMap<String, FREFunction>();

		// Keys are the names the ActionScript side passes when calling a function. Renaming one
		// here breaks that call unless both sides change together.
		ret.put("DownLoad", new DownLoadFileFunction());
		ret.put("ZipDecompression", new ZIPDecompressionFunction());
		ret.put("VibrateFunction", new VibrationFunction());
		ret.put("SendNotification", new NotificationSendFunction());
		ret.put("Cancel_Notification", new NotificationCancelFunction());
		ret.put("NetworkState", new NetworkStateFunction());
		ret.put("ISExternalStorageWritable", new ISExternalStorageWritableFunction());
		ret.put("InstallApp", new InstallAppFunction());
		ret.put("CopyFile", new CopyFileFunction());
		ret.put("CopyFileFormApplicationDirectory",new CopyFileFormApplicationDirectoryFunction());
		ret.put("ExternalStorageWritablePath",new ExternalStorageWritablePathFunction());
		ret.put("AlertShow", new AlertFunction());
		ret.put("RemoveFile", new RemoveFileFunction());
		ret.put("RegisterNetworkStatusMonitoring", new RegisterNetworkStatusMonitoringFunction());
		ret.put("APK_VERSION",new ApkVersionFunction());
		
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
