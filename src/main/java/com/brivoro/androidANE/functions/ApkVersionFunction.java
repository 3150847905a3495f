/*
 * Looks up the package info for the activity's own package name and returns its versionName as an
 * ActionScript String; any failure, a missing activity included, is logged and returns null.
 */
package com.brivoro.androidANE.functions;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Returns the installed app's versionName as an ActionScript String.
 */
public class ApkVersionFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		try
		{
			Activity activity = context.getActivity();
			return FREObject.newObject(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
		}
		catch(Exception e)
		{
			Log.i("ApkVersionFunction","Error:"+e);
		}
		return null;
	}
}
