/*
 * Shows a native Android dialog built from ActionScript arguments: title, message and an array of
 * button labels. Local defaults are filled in first, and each later read that succeeds overrides
 * them. The first label becomes the positive button and the second the negative one. Clicks are
 * reported back to AIR later as status events rather than as the return value.
 */
package com.brivoro.androidANE.functions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.brivoro.androidANE.DruidANEContext;
import com.brivoro.androidANE.consts.DruidContextEvent;

public class AlertFunction implements FREFunction
{
	/**
	 * Set on every call and read by the click listeners only when a button is pressed, so
	 * listeners act through the context of the most recent call.
	 */
	private DruidANEContext druidContext;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		this.druidContext = (DruidANEContext)context;
		
		String title = "标题";
		String msg = "内容";
		FREArray labelList = null;
		
		try
		{
			// Fallback labels used when args[2] cannot be read, so the dialog still gets two
			// buttons.
			labelList = FREArray.newArray(2);
			labelList.setObjectAt(0, FREObject.newObject("确定"));
			labelList.setObjectAt(1, FREObject.newObject("取消"));
		}
		catch (IllegalStateException e1)
		{
			e1.printStackTrace();
		}
		catch (FREASErrorException e1)
		{
			e1.printStackTrace();
		}
		catch (FREWrongThreadException e1)
		{
			e1.printStackTrace();
		}
		catch (FREInvalidObjectException e1)
		{
			e1.printStackTrace();
		}
		catch (FRETypeMismatchException e1)
		{
			e1.printStackTrace();
		}
		
		
		// Reads run in order, so a failure partway through keeps the defaults for the remaining
		// values. For example, if args[1] fails, the title is set but the message and labels stay
		// default.
		try
		{
			title = args[0].getAsString();
			msg = args[1].getAsString();
			labelList = (FREArray)args[2];
		}
		catch (IllegalStateException e)
		{
			Log.i("AlertFunction","取值错误");
			e.printStackTrace();
		}
		catch (FRETypeMismatchException e)
		{
			Log.i("AlertFunction","取值错误");
			e.printStackTrace();
		}
		catch (FREInvalidObjectException e)
		{
			Log.i("AlertFunction","取值错误");
			e.printStackTrace();
		}
		catch (FREWrongThreadException e)
		{
			Log.i("AlertFunction","取值错误");
			e.printStackTrace();
		}
		
		
		// Stays 0 if getLength fails, which leaves the dialog with no buttons.
		long len = 0;
		
		try
		{
			len = labelList.getLength();
		}
		catch (FREInvalidObjectException e1)
		{
			e1.printStackTrace();
		}
		catch (FREWrongThreadException e1)
		{
			e1.printStackTrace();
		}
		
		AlertDialog.Builder alert = new AlertDialog.Builder(context.getActivity());
		alert.setTitle(title);
		alert.setMessage(msg);
		
		// Only indexes 0 and 1 are used, so with ["Yes","No","Later"] the label "Later" is
		// ignored. A one-element array gives only a positive button.
		for(int i = 0; i < len; i++)
		{
			if(i == 0)
			{
				try
				{
					alert.setPositiveButton(labelList.getObjectAt(i).getAsString(), 
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int which)
								{
									Log.i("Alert","点击确定按钮");
									// Dispatches through the entrance's context rather than the
									// FREContext passed to call.
									druidContext.entrance.context.dispatchStatusEventAsync(DruidContextEvent.ALERT_OK_BUTTON_CLICK, "");
								}
							}
					);
				}
				catch (IllegalStateException e)
				{
					e.printStackTrace();
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
				catch (FRETypeMismatchException e)
				{
					e.printStackTrace();
				}
				catch (FREInvalidObjectException e)
				{
					e.printStackTrace();
				}
				catch (FREWrongThreadException e)
				{
					e.printStackTrace();
				}
			}
			else if(i == 1)
			{
				try
				{
					alert.setNegativeButton(labelList.getObjectAt(i).getAsString(), 
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int which)
								{
									Log.i("Alert","点击取消按钮");
									druidContext.entrance.context.dispatchStatusEventAsync(DruidContextEvent.ALERT_NO_BUTTON_CLICK, "");
								}
							}
					);
				}
				catch (IllegalStateException e)
				{
					e.printStackTrace();
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
				catch (FRETypeMismatchException e)
				{
					e.printStackTrace();
				}
				catch (FREInvalidObjectException e)
				{
					e.printStackTrace();
				}
				catch (FREWrongThreadException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		alert.show();
		
		// Always returns null; the user's choice arrives only through the status events above.
		return null;
	}
}
