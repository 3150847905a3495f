/*
 * Passes a source URL, target location and file name from ActionScript to entrance.startDownLoad.
 */
package com.brivoro.androidANE.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brivoro.androidANE.DruidANEContext;

public class DownLoadFileFunction implements FREFunction
{

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		try
		{
			String sourceURL = args[0].getAsString();
			String targetURL = args[1].getAsString();
			String	fileName = args[2].getAsString();
			DruidANEContext druidContext = (DruidANEContext)context;
			// The three strings are passed unchanged and in argument order.
			druidContext.entrance.startDownLoad(sourceURL, targetURL, fileName);
		}
		catch(Exception error)
		{
			Log.i("DownLoadFileFunction","Error:"+error);
		}
		return null;
	}

}
