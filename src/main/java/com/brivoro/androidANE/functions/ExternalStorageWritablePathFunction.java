/*
 * Returns the external storage directory's path as a String without checking that the storage is
 * mounted, which GUtil.isExternalStorageWritable tests separately; a failure is logged and returns
 * null.
 */
package com.brivoro.androidANE.functions;

import android.os.Environment;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Returns the external storage directory's path as an ActionScript String.
 */
public class ExternalStorageWritablePathFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		try
		{
			return FREObject.newObject(Environment.getExternalStorageDirectory().getPath());
		}
		catch(Exception e)
		{
			Log.i("ExternalStorageWritablePathFunction","Error:"+e);
		}
		return null;
	}
}
