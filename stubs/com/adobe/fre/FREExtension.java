package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's interface of this name: the class the runtime creates as the
 * extension's initializer.
 */
public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
