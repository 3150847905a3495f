/*
 * Checks how the extension starts: every createContext call shares one context until it is
 * disposed, that context registers exactly these fifteen function names, and both APK_VERSION and
 * GetVersionCode report the test manifest's versionName.
 */
package com.brivoro.androidANE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import air.com.shangyou.TowerDefenceLOL.uc.GetVersionCode;

import com.adobe.fre.FREContext;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void oneSharedContextWithAllFunctions() {
		AneHost host = new AneHost();
		// A second extension asking for another context type still gets the very same context
		// object.
		FREContext again = new DruidANEExtension().createContext("other");
		assertSame(host.context, again);
		assertEquals(new TreeSet<>(Arrays.asList("APK_VERSION", "AlertShow", "Cancel_Notification", "CopyFile",
				"CopyFileFormApplicationDirectory", "DownLoad", "ExternalStorageWritablePath", "ISExternalStorageWritable",
				"InstallApp", "NetworkState", "RegisterNetworkStatusMonitoring", "RemoveFile", "SendNotification",
				"VibrateFunction", "ZipDecompression")), new TreeSet<>(again.getFunctions().keySet()));
		again.dispose();
		// After dispose, the next createContext makes a new context.
		assertNotSame(again, new DruidANEExtension().createContext(""));
	}

	@Test
	public void apkVersionIsTheManifestsVersionName() throws Exception {
		assertEquals("0.0.2", new AneHost().call("APK_VERSION").getAsString());
	}

	@Test
	public void getVersionCodePrintsTheVersion() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally, so a throwing main leaves
		// later output alone.
		System.setOut(new PrintStream(printed));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("0.0.2", printed.toString().trim());
	}
}
