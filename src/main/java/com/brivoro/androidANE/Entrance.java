/*
 * Starts the extension's long operations and reports them back to the script side as status events
 * through the stored FREContext. Each start method builds a download or ZIP task given this
 * Entrance. The matching error and complete methods clear that task field, which lets the next
 * start call begin a new task. Network monitoring registers a ConnectionReceiver on the context's
 * activity, and dispose unregisters it.
 */
package com.brivoro.androidANE;

import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;

import com.adobe.fre.FREContext;
import com.brivoro.androidANE.consts.DruidContextEvent;
import com.brivoro.androidANE.tasks.GDownLoaderTask;
import com.brivoro.androidANE.tasks.GZIPDecompressionTask;

import java.io.File;

/**
 * 管理ane所有的方法，创建任务执行相应的操作
 */
public class Entrance {
	public FREContext context;
	public AssetManager assetManager;
	// 状态广播
	private ConnectionReceiver connectionReceiver;
	private IntentFilter filter = new IntentFilter();

	private GDownLoaderTask downLoadTask;
	private GZIPDecompressionTask zipDecompressionTask;

	public Entrance(FREContext context) {
		this.context = context;
	}

	/**
	 * 网络状态监控
	 */
	public void registerNetworkStatusMonitoring() {
		// Each call adds CONNECTIVITY_ACTION to the same filter again and registers the same
		// receiver object on the activity.
		if (filter == null) {
			filter = new IntentFilter();
		}
		if (connectionReceiver == null) {
			connectionReceiver = new ConnectionReceiver(context);
		}
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		context.getActivity().registerReceiver(connectionReceiver, filter);
	}

	/**
	 * 下载文件到目录
	 * 
	 * @param p_url
	 * @param p_filePath
	 * @param fileName
	 */
	public void startDownLoad(String p_url, String p_filePath, String fileName) {
		// One download at a time: calls while one runs do nothing, and downError or downComplete
		// clears downLoadTask.
		if (downLoadTask == null) {
			downLoadTask = new GDownLoaderTask(this, p_url, p_filePath, fileName);
			downLoadTask.execute();
		}
	}

	/**
	 * ZIP解压到目录
	 * 
	 * @param p_sourceURL
	 * @param p_targetURL
	 * @param deleteZip
	 */
	public void startZIPDecompression(String p_sourceURL, String p_targetURL,Boolean deleteZip) {
		// Same rule as downloads: one decompression at a time, until its error or completion.
		if (zipDecompressionTask == null) {
			zipDecompressionTask = new GZIPDecompressionTask(this, p_sourceURL, p_targetURL, deleteZip);
			zipDecompressionTask.execute();
		}
	}

	public void zipDecompressionProgress(double value) {
		// The double is sent in Java's string form, e.g. 0.5 becomes "0.5" and 1 becomes "1.0", so
		// the listener must parse the level text.
		context.dispatchStatusEventAsync(DruidContextEvent.ZIPDECOMPRESSION_PRGRESS, value+ "");
	}
	public void zipDecompressionError(String errorStr) {
		// Clearing the field before dispatching lets a new decompression start as soon as the
		// script reacts to this event.
		zipDecompressionTask = null;
		context.dispatchStatusEventAsync(DruidContextEvent.ZIPDECOMPRESSION_ERROR, errorStr);
	}
	public void zipDecompressionComplete(String path) {
		zipDecompressionTask = null;
		context.dispatchStatusEventAsync(DruidContextEvent.ZIPDECOMPRESSION_COMPLETE, path);
	}

	public void downProgress(double value) {
		context.dispatchStatusEventAsync(DruidContextEvent.DOWN_PRGRESS, value + "");
	}

	public void downError(String errorStr) {
		downLoadTask = null;
		context.dispatchStatusEventAsync(DruidContextEvent.DOWN_ERROR, errorStr);
	}

	public void downComplete(File file) {
		downLoadTask = null;
		// Reports File.getPath, which is absolute only if the file was built from an absolute
		// path.
		context.dispatchStatusEventAsync(DruidContextEvent.DOWN_COMPETE, file.getPath());
	}

	public void dispose() {
		// The receiver is unregistered only if registerNetworkStatusMonitoring ever created one;
		// with no registration, dispose does nothing.
		if (connectionReceiver != null)
			context.getActivity().unregisterReceiver(connectionReceiver);
	}
}
