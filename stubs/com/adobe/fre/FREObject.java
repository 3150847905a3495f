package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's class of this name: an ActionScript value (String, int, Number,
 * Boolean or, through FREArray, an Array) handed between ActionScript and Java.
 */
public class FREObject {
	final Object value;

	FREObject(Object value) {
		this.value = value;
	}

	/**
	 * Unlike the AIR runtime, this stub never checks the calling thread, so it never throws
	 * FREWrongThreadException.
	 */
	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(double value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	/**
	 * This stub never throws FREInvalidObjectException, unlike AIR, where objects stop being valid
	 * after the call.
	 */
	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return as(String.class);
	}

	public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return as(Number.class).intValue();
	}

	public double getAsDouble() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return as(Number.class).doubleValue();
	}

	public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return as(Boolean.class);
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}

	private <T> T as(Class<T> type) throws FRETypeMismatchException {
		if (!type.isInstance(value)) {
			throw new FRETypeMismatchException("not a " + type.getSimpleName() + ": " + value);
		}
		return type.cast(value);
	}
}
