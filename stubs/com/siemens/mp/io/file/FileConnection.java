/*
 * Signatures only: this interface carries no behaviour of its own.
 */
package com.siemens.mp.io.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.microedition.io.Connection;

/**
 * Stand-in for the Siemens phones' file API, with only the members FileSie calls, so that FileSie
 * compiles. The phone brings the real one; the jar leaves this out.
 */
public interface FileConnection extends Connection {

	boolean exists();

	InputStream openInputStream() throws IOException;

	OutputStream openOutputStream() throws IOException;

	void create() throws IOException;

	void delete() throws IOException;

	Enumeration list() throws IOException;

}
