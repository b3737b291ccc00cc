/*
 * Passes JSR-75's roots through unchanged.
 */
package com.siemens.mp.io.file;

import java.util.Enumeration;

/**
 * Stand-in for the Siemens phones' file API, with only the member FileSie calls, so that FileSie
 * compiles. The phone brings the real one; the jar leaves this out. It hands on to JSR-75.
 */
public class FileSystemRegistry {

	public static Enumeration listRoots() {
		return javax.microedition.io.file.FileSystemRegistry.listRoots();
	}

}
