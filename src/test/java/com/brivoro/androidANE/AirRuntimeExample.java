/*
 * Runs one function as the AIR runtime would: it prints each status event as it arrives, turns the
 * -Dargs words into arguments, calls the function named by -Dfunction, prints what it returns and
 * waits in await for background work to end.
 */
package com.brivoro.androidANE;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the AIR runtime's part for one function, named by -Dfunction, with the arguments
 * in -Dargs (words apart: numbers, true/false, [a,b] for an Array, anything else a String). Prints
 * what it returns and every status event, and ends when the work it started has ended.
 * Not one of the tests: mvn -q test -Dtest=AirRuntimeExample -Dfunction=NetworkState
 */
@RunWith(RobolectricTestRunner.class)
public class AirRuntimeExample {
	@Test
	public void run() throws Exception {
		AneHost host = new AneHost();
		host.context.setStatusListener((code, level) -> System.out.println("event: " + code + " " + level));
		List<Object> args = new ArrayList<>();
		// An empty or missing -Dargs splits into one empty word, which is skipped, so the function
		// gets no arguments.
		for (String word : System.getProperty("args", "").trim().split("\\s+")) {
			if (!word.isEmpty()) {
				args.add(parse(word));
			}
		}
		System.out.println("returned: " + host.call(System.getProperty("function"), args.toArray()));
		host.await();
	}

	private static Object parse(String word) {
		if (word.startsWith("[") && word.endsWith("]")) {
			List<Object> list = new ArrayList<>();
			for (String item : word.substring(1, word.length() - 1).split(",")) {
				if (!item.isEmpty()) {
					list.add(parse(item));
				}
			}
			return list;
		} else if (word.equals("true") || word.equals("false")) {
			return Boolean.valueOf(word);
		} else if (word.matches("-?\\d{1,9}")) {
			return Integer.valueOf(word);
		} else if (word.matches("-?\\d+(\\.\\d+)?")) {
			return Double.valueOf(word);
		}
		return word;
	}
}
