/*
 * Tests ZipDecompression on archives built on the fly and on the packaged pack.zip asset. It
 * covers deleting the archive on request, folders created from entry paths, an error ending a run
 * with no completion, and skipping an entry that climbs out of the target.
 */
package com.brivoro.androidANE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipDecompressionTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The archive is always named pack.zip in the temp root, so it serves one archive per test.
	 * Each entry holds its own name, and names ending in / become empty directory entries.
	 */
	private File zip(String... names) throws Exception {
		File zip = tmp.newFile("pack.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String name : names) {
				out.putNextEntry(new ZipEntry(name));
				out.write(name.endsWith("/") ? new byte[0] : name.getBytes());
			}
		}
		return zip;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void unzipsAFileIntoTheFolderAndDeletesIt() throws Exception {
		File zip = zip("dir/", "dir/a.txt", "b.txt");
		File target = new File(tmp.getRoot(), "out");
		AneHost host = new AneHost();
		// true asks for the archive to be deleted after unpacking.
		host.call("ZipDecompression", zip.getPath(), target.getPath(), true);
		host.await();
		assertEquals("dir/a.txt", read(new File(target, "dir/a.txt")));
		assertEquals("b.txt", read(new File(target, "b.txt")));
		assertFalse(zip.exists());
		// The run sends four events, starting with progress 0.0 and ending with completion, whose
		// level is the target path.
		assertEquals("ZIPDECOMPRESSION_PRGRESS 0.0", host.events.get(0));
		assertEquals(4, host.events.size());
		assertEquals("ZIPDECOMPRESSION_COMPLETE " + target.getPath(), host.events.get(3));
	}

	@Test
	public void unzipsThePackagedAssetWhenNoFileIsThere() throws Exception {
		File target = new File(tmp.getRoot(), "out");
		AneHost host = new AneHost();
		// No file is at the relative path pack.zip, so the asset of that name is unpacked; its
		// pack/c.txt must land under target.
		host.call("ZipDecompression", "pack.zip", target.getPath(), false);
		host.await();
		assertEquals("gamma\n", read(new File(target, "pack/c.txt")));
		assertEquals("ZIPDECOMPRESSION_COMPLETE " + target.getPath(), host.events.get(host.events.size() - 1));
	}

	@Test
	public void foldersWithoutEntriesOfTheirOwnAreMade() throws Exception {
		// x has no entry of its own and dir/sub/a.txt has none for its folders, yet both chains
		// must be created.
		File zip = zip("x/y/", "dir/sub/a.txt");
		File target = new File(tmp.getRoot(), "out");
		AneHost host = new AneHost();
		host.call("ZipDecompression", zip.getPath(), target.getPath(), false);
		host.await();
		assertTrue(new File(target, "x/y").isDirectory());
		assertEquals("dir/sub/a.txt", read(new File(target, "dir/sub/a.txt")));
	}

	@Test
	public void aSecondArchiveInTheSameSessionIsUnzipped() throws Exception {
		File target = new File(tmp.getRoot(), "out");
		AneHost host = new AneHost();
		// Two runs in one host show that the first leaves nothing behind that stops a second
		// archive.
		host.call("ZipDecompression", zip("b.txt").getPath(), target.getPath(), false);
		host.await();
		host.call("ZipDecompression", "pack.zip", target.getPath(), false);
		host.await();
		assertEquals("b.txt", read(new File(target, "b.txt")));
		assertEquals("gamma\n", read(new File(target, "pack/c.txt")));
	}

	@Test
	public void aFailureEndsWithTheErrorAndNoCompletion() throws Exception {
		File bad = tmp.newFile("bad.zip");
		Files.write(bad.toPath(), "not a zip".getBytes());
		AneHost host = new AneHost();
		host.call("ZipDecompression", bad.getPath(), new File(tmp.getRoot(), "out").getPath(), false);
		host.await();
		// The target is an existing plain file, so unpacking the valid asset fails as well; both
		// failures must give errors and neither a completion.
		host.call("ZipDecompression", "pack.zip", tmp.newFile("blocker").getPath(), false);
		host.await();
		assertEquals(2, host.events.stream().filter(event -> event.startsWith("ZIPDECOMPRESSION_ERROR ")).count());
		assertFalse(host.events.stream().anyMatch(event -> event.startsWith("ZIPDECOMPRESSION_COMPLETE ")));
	}

	@Test
	public void anEntryClimbingOutOfTheTargetIsNotWritten() throws Exception {
		// ../escaped.txt would resolve beside out in the temp root, where it must not appear,
		// while kept.txt is still written.
		File zip = zip("../escaped.txt", "kept.txt");
		File target = new File(tmp.getRoot(), "out");
		AneHost host = new AneHost();
		host.call("ZipDecompression", zip.getPath(), target.getPath(), false);
		host.await();
		assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
		assertEquals("kept.txt", read(new File(target, "kept.txt")));
	}
}
