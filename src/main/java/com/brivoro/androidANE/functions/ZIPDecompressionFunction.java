/*
 * Starts zip extraction on the shared entrance object with source path, target path and a flag for
 * deleting the source archive.
 */
package com.brivoro.androidANE.functions;

import android.util.Log;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brivoro.androidANE.DruidANEContext;

public class ZIPDecompressionFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		
		try
		{
			String sourceURL = args[0].getAsString();
			String targetURL = args[1].getAsString();
			// getAsBool's primitive result is autoboxed into Boolean.
			Boolean deleteSourceZIP = args[2].getAsBool();
			
			DruidANEContext druidContext = (DruidANEContext)context;
			// Arguments are passed in the same order they were read.
			druidContext.entrance.startZIPDecompression(sourceURL,targetURL,deleteSourceZIP);
		}
		catch(Exception error)
		{
			// Errors are logged and also shown to the user as a long toast, and null is still
			// returned.
			Log.e("ZIPDecompressionFunction","Error:"+error);
			Toast.makeText(context.getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
		}
		return null;
	}
}
