package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's class of this name (no registry serves the runtime).
 */
public class FRETypeMismatchException extends Exception {
	public FRETypeMismatchException(String message) {
		super(message);
	}
}
