package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's class of this name: an ActionScript Array of FREObjects.
 */
public class FREArray extends FREObject {
	private FREArray(int length) {
		super(new FREObject[length]);
	}

	public static FREArray newArray(int numElements) throws FREASErrorException, FREWrongThreadException {
		return new FREArray(numElements);
	}

	public long getLength() throws FREInvalidObjectException, FREWrongThreadException {
		return elements().length;
	}

	public FREObject getObjectAt(long index) throws FREInvalidObjectException, FRETypeMismatchException, FREWrongThreadException {
		return elements()[(int) index];
	}

	public void setObjectAt(long index, FREObject value) throws FREInvalidObjectException, FRETypeMismatchException, FREWrongThreadException {
		// Writing past the end throws ArrayIndexOutOfBoundsException in this stub, whereas AIR
		// grows a non-fixed Array to fit the index.
		elements()[(int) index] = value;
	}

	private FREObject[] elements() {
		return (FREObject[]) value;
	}
}
