/*
 * String keys, one per native operation callable from ActionScript, such as download, unzip,
 * vibration, alerts, network queries, file copying and notifications.
 */
package com.brivoro.androidANE.consts;

public class FunctionNames 
{
	public static final String DOWN_LOAD = "DownLoad";
	public static final String ZIP_DECOMPRESSION = "ZipDecompression";
	public static final String VIBRATE = "VibrateFunction";
	public static final String INSTALL_APP = "InstallApp";
	/**
	 * The value here equals the constant name, so callers pass "APK_VERSION" exactly.
	 */
	public static final String APK_VERSION = "APK_VERSION";	//获取应用包中的APK版本
	public static final String NETWORK_STATE = "NetworkState";	//返回当前的网络连接状况
	public static final String REGISTER_NETWORK_STATUS_MONITORING = "RegisterNetworkStatusMonitoring";
	public static final String ALERT_SHOW = "AlertShow";

	public static final String IS_EXTERNAL_STORAGE_WRITABLE = "ISExternalStorageWritable";
	public static final String COPY_FILE = "CopyFile";
	public static final String EXTERNAL_STORAGE_WRITABLE_PATH = "ExternalStorageWritablePath";
	public static final String COPY_FILE_FORM_APPLICATION_DIRECTORY = "CopyFileFormApplicationDirectory";
	public static final String REMOVE_FILE = "RemoveFile";
	
	public static final String SEND_NOTIFICATION = "SendNotification";
	/**
	 * The value uses an underscore form, so callers must pass "Cancel_Notification" as written.
	 */
	public static final String CANCEL_NOTIFICATION = "Cancel_Notification";
}
