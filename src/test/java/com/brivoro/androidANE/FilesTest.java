/*
 * Runs the file functions through AneHost. It covers copying the packaged data asset folder, which
 * holds a.txt and sub/b.txt, with and without a filter, and the error event for a missing asset or
 * a filter item that is not a String. It also covers RemoveFile, the external storage checks
 * driven by ShadowEnvironment, and the intent that InstallApp starts.
 */
package com.brivoro.androidANE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final AneHost host = new AneHost();

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void copyFileCopiesAnAssetFolderLeavingOutFilteredNames() throws Exception {
		File target = new File(tmp.getRoot(), "data");
		// skip.txt is filtered out; the two copied files give progress 0.5 and 1.0, for one and
		// two of two.
		host.call("CopyFile", "data", target.getPath(), Arrays.asList("skip.txt"));
		host.await();
		assertEquals("alpha\n", read(new File(target, "a.txt")));
		assertEquals("beta\n", read(new File(target, "sub/b.txt")));
		assertFalse(new File(target, "skip.txt").exists());
		assertEquals(Arrays.asList("COPY_FILE_FORM_APPLICATION_DIRECTORY_PROGRESS 0.5", "COPY_FILE_FORM_APPLICATION_DIRECTORY_PROGRESS 1.0",
				"COPY_FILE_FORM_APPLICATION_DIRECTORY_COMPLETE "), host.events);
	}

	@Test
	public void copyFileFormApplicationDirectoryCopiesOneAsset() throws Exception {
		File target = new File(tmp.getRoot(), "copy/a.txt");
		// The source is a single asset and the target is the file's own path, so one copy reports
		// 1.0 at once.
		host.call("CopyFileFormApplicationDirectory", "data/a.txt", target.getPath(), Collections.emptyList());
		host.await();
		assertEquals("alpha\n", read(target));
		assertEquals(Arrays.asList("COPY_FILE_FORM_APPLICATION_DIRECTORY_PROGRESS 1.0", "COPY_FILE_FORM_APPLICATION_DIRECTORY_COMPLETE "),
				host.events);
	}

	@Test
	public void copyingAMissingAssetOrWithABadFilterGivesTheError() throws Exception {
		// Three failing copies share one host, and each must send exactly one error with no
		// completion, three events in all.
		host.call("CopyFileFormApplicationDirectory", "data/none.txt", new File(tmp.getRoot(), "none.txt").getPath(), Collections.emptyList());
		host.call("CopyFile", "none", tmp.getRoot().getPath(), Collections.emptyList());
		// A filter item that is the number 1, not a String, must fail the copy rather than be
		// skipped.
		host.call("CopyFile", "data", tmp.getRoot().getPath(), Arrays.asList(1));
		host.await();
		assertEquals("COPY_FILE_FORM_APPLICATION_DIRECTORY_ERROR Copy Reousrce Error:data/none.txt", host.events.get(0));
		assertEquals(3, host.events.size());
		assertTrue(host.events.get(1).startsWith("COPY_FILE_FORM_APPLICATION_DIRECTORY_ERROR "));
		assertTrue(host.events.get(2).startsWith("COPY_FILE_FORM_APPLICATION_DIRECTORY_ERROR "));
	}

	@Test
	public void removeFileDeletesIt() throws Exception {
		File file = tmp.newFile("old.apk");
		// RemoveFile finishes before call returns, so no await is needed.
		host.call("RemoveFile", file.getPath());
		assertFalse(file.exists());
	}

	@Test
	public void externalStorageWritableFollowsItsState() throws Exception {
		// MEDIA_MOUNTED must give true and MEDIA_UNMOUNTED false.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(true, host.call("ISExternalStorageWritable").getAsBool());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(false, host.call("ISExternalStorageWritable").getAsBool());
	}

	@Test
	public void externalStorageWritablePathIsTheExternalDirectory() throws Exception {
		assertEquals(Environment.getExternalStorageDirectory().getPath(), host.call("ExternalStorageWritablePath").getAsString());
	}

	@Test
	public void installAppOpensTheInstallerForTheApk() throws Exception {
		// The path need not exist: the shadow activity only records the intent, whose data must be
		// the path's file URI.
		host.call("InstallApp", "/sdcard/update.apk");
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.fromFile(new File("/sdcard/update.apk")), intent.getData());
		assertEquals("application/vnd.android.package-archive", intent.getType());
	}
}
