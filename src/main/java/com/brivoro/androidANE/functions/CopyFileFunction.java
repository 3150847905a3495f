/*
 * Reads the asset directory, the destination directory and the filter Array, starts the copy task
 * and returns null at once, so results reach ActionScript only as status events from the task.
 * Missing arguments, or a third argument that is not an Array, throw here; the error is logged and
 * no task starts.
 */
package com.brivoro.androidANE.functions;

import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brivoro.androidANE.DruidANEContext;
import com.brivoro.androidANE.tasks.CopyFileFormApplicationDirectoryTask;

/**
 * Starts a background copy of an asset directory, with its subdirectories, into a destination
 * directory. The arguments are the asset directory, the destination directory and an Array of names
 * to leave out.
 */
public class CopyFileFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		try
		{
			String assetDirName = args[0].getAsString();
			String destDirName = args[1].getAsString();
			FREArray fileFilter = (FREArray)args[2];
			
			DruidANEContext druidContext = (DruidANEContext)context;
			// The asset manager is fetched from the activity only once and kept on entrance for
			// later calls.
			if(druidContext.entrance.assetManager == null)
			{
				druidContext.entrance.assetManager = context.getActivity().getAssets();
			}
			
			new CopyFileFormApplicationDirectoryTask(druidContext.entrance.assetManager,context,assetDirName,destDirName,fileFilter).execute();
		}
		catch(Exception e)
		{
			Log.i("CopyFileFunction","Error:"+e);
		}
		return null;
	}
}
