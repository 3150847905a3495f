/*
 * Reports connectivity to ActionScript as an int code taken from two GUtil checks on the activity.
 */
package com.brivoro.androidANE.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.brivoro.androidANE.utils.GUtil;

public class NetworkStateFunction implements FREFunction
{

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject object = null;
		
		// 2 = WiFi, 1 = other connection, -1 = no connection
		try
		{
			if(GUtil.isNetworkAvailable(context.getActivity()))
			{
				// Wi-Fi is checked only once a network is known to be available, so 2 implies a
				// connection.
				if(GUtil.isWifiAvailable(context.getActivity()))
				{
					object = FREObject.newObject(2);
				}
				else
				{
					object = FREObject.newObject(1);
				}
			}
			else
			{
				object = FREObject.newObject(-1);
			}
		}
		catch (FREWrongThreadException e)
		{
			e.printStackTrace();
		}
		
		// This is null if FREObject creation failed on the wrong thread.
		return object;
	}
}
