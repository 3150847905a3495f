package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's class of this name (no registry serves the runtime).
 */
public class FREInvalidObjectException extends Exception {
}
