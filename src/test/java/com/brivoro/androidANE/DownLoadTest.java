/*
 * Runs DownLoad against a local HttpServer on a free port. /pack.bin answers a Range request with
 * 206 and the rest of a fixed 10000-byte payload, recording each start offset, while /full.bin
 * always sends the whole payload with 200. The tests cover a fresh download, resuming a partial
 * file, a full reply over a partial file, and the single error event from an HTTP error or a dead
 * server.
 */
package com.brivoro.androidANE;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownLoadTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final byte[] data = new byte[10000];
	private final List<Integer> offsets = new ArrayList<>();
	private HttpServer server;
	private String url;

	@Before
	public void serveWithRange() throws Exception {
		// Seed 1 gives the same payload on every run.
		new Random(1).nextBytes(data);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/pack.bin", exchange -> {
			// The start is the digits of the Range header, so bytes=3976- gives 3976.
			int from = Integer.parseInt(exchange.getRequestHeaders().getFirst("Range").replaceAll("\\D", ""));
			offsets.add(from);
			// A start of 3976 gives Content-Range bytes 3976-9999/10000 and a 6024-byte body.
			exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
			exchange.sendResponseHeaders(206, data.length - from);
			exchange.getResponseBody().write(data, from, data.length - from);
			exchange.close();
		});
		server.createContext("/full.bin", exchange -> {
			exchange.sendResponseHeaders(200, data.length);
			exchange.getResponseBody().write(data);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pack.bin";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void downloadsIntoDirAndName() throws Exception {
		AneHost host = new AneHost();
		File dir = new File(tmp.getRoot(), "dl");
		host.call("DownLoad", url, dir.getPath(), "pack.bin");
		host.await();
		File file = new File(dir, "pack.bin");
		assertArrayEquals(data, Files.readAllBytes(file.toPath()));
		// The last two events are progress 1.0 and completion, whose level is the written file's
		// path.
		assertEquals("DOWN_PRGRESS 1.0", host.events.get(host.events.size() - 2));
		assertEquals("DOWN_COMPETE " + file.getPath(), host.events.get(host.events.size() - 1));
	}

	@Test
	public void resumesAPartialFileFrom1024BeforeItsEnd() throws Exception {
		File file = tmp.newFile("pack.bin");
		Files.write(file.toPath(), Arrays.copyOf(data, 5000));
		AneHost host = new AneHost();
		host.call("DownLoad", url, tmp.getRoot().getPath(), "pack.bin");
		host.await();
		// A 5000-byte partial file must lead to exactly one request, starting 1024 bytes earlier
		// at 3976.
		assertEquals(Arrays.asList(5000 - 1024), offsets);
		assertArrayEquals(data, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void aFullReplyIsWrittenFromTheStart() throws Exception {
		File file = tmp.newFile("pack.bin");
		Files.write(file.toPath(), Arrays.copyOf(data, 5000));
		AneHost host = new AneHost();
		// full.bin ignores Range and answers 200, so the file must be rewritten from its start,
		// not extended after the 5000 bytes.
		host.call("DownLoad", url.replace("pack.bin", "full.bin"), tmp.getRoot().getPath(), "pack.bin");
		host.await();
		assertArrayEquals(data, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void anErrorReplyGivesOnlyTheErrorAndARetryDownloads() throws Exception {
		AneHost host = new AneHost();
		host.call("DownLoad", url.replace("pack.bin", "missing.bin"), tmp.getRoot().getPath(), "pack.bin");
		host.await();
		// The 404 must give exactly one event and leave the context free for the next DownLoad.
		assertEquals(Arrays.asList("DOWN_ERROR HTTP 404"), host.events);
		host.call("DownLoad", url, tmp.getRoot().getPath(), "pack.bin");
		host.await();
		assertArrayEquals(data, Files.readAllBytes(new File(tmp.getRoot(), "pack.bin").toPath()));
	}

	@Test
	public void nothingListeningGivesOnlyTheError() throws Exception {
		// With the server stopped, nothing listens on the port; only the prefix is checked because
		// the message comes from the failed connection.
		server.stop(0);
		AneHost host = new AneHost();
		host.call("DownLoad", url, tmp.getRoot().getPath(), "pack.bin");
		host.await();
		assertEquals(1, host.events.size());
		assertTrue(host.events.get(0).startsWith("DOWN_ERROR "));
	}
}
