/*
 * Deletes the file at the given path and always returns null; File.delete's result is ignored, so
 * a missing file or a failed delete goes unnoticed.
 */
package com.brivoro.androidANE.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.File;

/**
 * Deletes the file at the given path.
 */
public class RemoveFileFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		try
		{
			new File(args[0].getAsString()).delete();
		}
		catch(Exception e)
		{
			Log.i("RemoveFileFunction","Error:"+e);
		}
		return null;
	}
}
