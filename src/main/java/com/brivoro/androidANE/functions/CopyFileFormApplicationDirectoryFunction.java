/*
 * Starts a copy of asset files from the app package into a destination directory. The arguments
 * are an asset directory name, a destination directory name and a filter array. The AssetManager
 * is fetched lazily and cached on the shared entrance object. Every error is logged, and the
 * function always returns null to ActionScript.
 */
package com.brivoro.androidANE.functions;

import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.brivoro.androidANE.DruidANEContext;
import com.brivoro.androidANE.tasks.CopyOneFileFromApp;

public class CopyFileFormApplicationDirectoryFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		Log.i("CopyFileFormApplicationDirectoryFunction","开始调用Copy");
		
		try
		{
			String assetDirName = args[0].getAsString();
			String destDirName = args[1].getAsString();
			FREArray fileFilter = (FREArray)args[2];
			
			DruidANEContext druidContext = (DruidANEContext)context;
			
			// The first call stores the AssetManager on entrance, and later calls reuse it instead
			// of fetching it again.
			if(druidContext.entrance.assetManager == null)
			{
				druidContext.entrance.assetManager = context.getActivity().getAssets();
			}
			
			// The cast context is passed on so the copy task can work with the same FREContext.
			CopyOneFileFromApp copyOneFileFromApp = new CopyOneFileFromApp(druidContext.entrance.assetManager,context,assetDirName,destDirName,fileFilter);
			// No result from the copy is read here; the function returns null right after this
			// call.
			copyOneFileFromApp.execute();
		}
		catch (IllegalStateException e)
		{
			Log.i("CopyFileFormApplicationDirectoryFunction",e.getMessage());
			e.printStackTrace();
		}
		catch (FRETypeMismatchException e)
		{
			Log.i("CopyFileFormApplicationDirectoryFunction",e.getMessage());
			e.printStackTrace();
		}
		catch (FREInvalidObjectException e)
		{
			Log.i("CopyFileFormApplicationDirectoryFunction",e.getMessage());
			e.printStackTrace();
		}
		catch (FREWrongThreadException e)
		{
			Log.i("CopyFileFormApplicationDirectoryFunction",e.getMessage());
			e.printStackTrace();
		}
		catch(Exception e)
		{
			Log.i("CopyFileFormApplicationDirectoryFunction",e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

}
