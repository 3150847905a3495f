/*
 * Runs a CopyAssetsTool copy off the UI thread: the constructor turns the FREArray filter into a
 * String array and builds the tool, and doInBackground starts the copy or, if building failed,
 * sends an error status event to the FRE context.
 */
package com.brivoro.androidANE.tasks;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.brivoro.androidANE.consts.DruidContextEvent;
import com.brivoro.androidANE.utils.CopyAssetsTool;

public class CopyFileFormApplicationDirectoryTask extends AsyncTask<Void, Void, Integer>{
	
	private CopyAssetsTool copyTool;
	private FREContext context;
	
	/**
	 * None of the caught exceptions reaches the caller; each leaves copyTool null, so the failure
	 * shows only as the error event from doInBackground.
	 */
	public CopyFileFormApplicationDirectoryTask(AssetManager p_am, FREContext p_context,String p_source,String p_target,FREArray nfilter){
		context = p_context;
		try {
			// The filter is read here on the caller's thread, since FRE objects throw
			// FREWrongThreadException when touched from another thread such as doInBackground's.
			long len = nfilter.getLength();
			String[] nameFilter = new String[(int) len];
			for(int i=0;i<len;i++){
			    nameFilter[i] = nfilter.getObjectAt(i).getAsString();
			}
			copyTool = new CopyAssetsTool(p_am,p_context,p_source,p_target,nameFilter);
			Log.i("CopyFileFormApplicationDirectory","source:"+p_source+"|"+"target:"+p_target+"|"+"filter:"+nameFilter.toString());
		} catch (IllegalStateException e) {
			Log.i("CopyFileFormApplicationDirectory",e.getMessage());
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			Log.i("CopyFileFormApplicationDirectory",e.getMessage());
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			Log.i("CopyFileFormApplicationDirectory",e.getMessage());
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			Log.i("CopyFileFormApplicationDirectory",e.getMessage());
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			Log.i("CopyFileFormApplicationDirectory",e.getMessage());
			e.printStackTrace();
		}
	}
	@Override
	protected Integer doInBackground(Void... params) {
		// copyTool stays null when the filter could not be read
		if(copyTool==null){
			context.dispatchStatusEventAsync(DruidContextEvent.COPY_FILE_FORM_APPLICATION_DIRECTORY_ERROR, "Copy Error:filter");
			return 1;
		}
		// onPostExecute ignores the result, which is 1 on both paths.
		copyTool.startCopy();
		return 1;
	}
	
	protected void onProgressUpdate(Void[]... value) {
		super.onProgressUpdate();
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		
	}

}
