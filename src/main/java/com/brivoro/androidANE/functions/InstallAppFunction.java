/*
 * Wraps the given path in a file URI, tags it with the APK MIME type and starts a VIEW intent from
 * the activity so the system installer can open it; nothing is returned, and any failure is only
 * logged.
 */
package com.brivoro.androidANE.functions;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.File;

/**
 * Opens the system installer for the APK file at the given path.
 */
public class InstallAppFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		try
		{
			String apkPath = args[0].getAsString();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.getActivity().startActivity(intent);
		}
		catch(Exception e)
		{
			Log.i("InstallAppFunction","Error:"+e);
		}
		return null;
	}
}
