/*
 * Returns an ActionScript Boolean from GUtil.isExternalStorageWritable.
 */
package com.brivoro.androidANE.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.brivoro.androidANE.utils.GUtil;

public class ISExternalStorageWritableFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject object = null;
		
		try
		{
			if(GUtil.isExternalStorageWritable())
			{
				object = FREObject.newObject(true);
			}
			else
			{
				object = FREObject.newObject(false);
			}
		}
		catch (FREWrongThreadException e)
		{
			e.printStackTrace();
		}
		
		
		// This is null if creating the FREObject threw FREWrongThreadException.
		return object;
	}

}
