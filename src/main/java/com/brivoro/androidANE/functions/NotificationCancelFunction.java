/*
 * Cancels a scheduled notification by int id through the AlarmSender singleton.
 */
package com.brivoro.androidANE.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brivoro.androidANE.notifications.AlarmSender;

public class NotificationCancelFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		try
		{
			// The singleton is re-initialised with the current context before each use.
			AlarmSender.getInstance().init(context);
			
			int id = args[0].getAsInt();
			AlarmSender.getInstance().cancel(id);
		}
		catch(Exception  e)
		{
			
		}
		return null;
	}
}
