package com.brivoro.androidANE;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class DruidANEExtension implements FREExtension {
	
	public static DruidANEContext context;

	@Override
	public FREContext createContext(String contextType) {
		
		// One context is shared across calls whatever contextType is, so later calls return the
		// first instance until it is disposed.
		if(context==null){
			context = new DruidANEContext();
			context.entrance = new Entrance(context);
			Log.i("DruidANEContext","android init complete");
			return context;
		}
		return context;
	
	}

	@Override
	public void dispose() {
		
	}
	
	@Override
	public void initialize() {
		
	}

}
