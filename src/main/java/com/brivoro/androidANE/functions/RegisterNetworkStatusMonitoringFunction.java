/*
 * Turns on network status monitoring on the shared entrance object.
 */
package com.brivoro.androidANE.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brivoro.androidANE.DruidANEContext;

public class RegisterNetworkStatusMonitoringFunction implements FREFunction
{
	/**
	 * Holds only the context of the latest call.
	 */
	private DruidANEContext freContext;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		this.freContext = (DruidANEContext) context;
		// No arguments are read, and the result is always null.
		this.freContext.entrance.registerNetworkStatusMonitoring();
		return null;
	}
}
