/*
 * Schedules a notification through the AlarmSender singleton using an id, time, title and message
 * from ActionScript.
 */
package com.brivoro.androidANE.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brivoro.androidANE.notifications.AlarmSender;

public class NotificationSendFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		try
		{
			AlarmSender.getInstance().init(context);
			int id = args[0].getAsInt();
			// The ActionScript Number is truncated toward zero, so 1500.9 becomes 1500.
			long time = (long)(args[1].getAsDouble());
			String title = args[2].getAsString();
			String msg = args[3].getAsString();
			AlarmSender.getInstance().send(id , time, title , msg);
		}
		catch(Exception  e)
		{
			
		}
		return null;
	}
}
