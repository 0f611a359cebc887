/* Stand-in for the ad SDK runtime that hosts the network adapters (see README, stubs/). */
package com.mj.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class IoUtils {

	private IoUtils() {
	}

	/** Release builds: targeting and test modes are not used. */
	public static boolean isDebug() {
		return false;
	}

	/** The stream's text as UTF-8, or null when it cannot be read; the stream is closed. */
	public static String readString(InputStream in) {
		try {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1)
					out.write(buffer, 0, n);
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static String stackTrace(Throwable t) {
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	/** Inflates zlib-deflated bytes. */
	public static byte[] unpack(byte[] packed) throws DataFormatException {
		Inflater inflater = new Inflater();
		inflater.setInput(packed);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		while (!inflater.finished()) {
			int n = inflater.inflate(buffer);
			if (n == 0 && (inflater.needsInput() || inflater.needsDictionary()))
				throw new DataFormatException("truncated data");
			out.write(buffer, 0, n);
		}
		inflater.end();
		return out.toByteArray();
	}

	/** Copies the file into targetDir under its own name, creating the folder as needed. */
	public static void copyFile(String file, String targetDir) throws IOException {
		File source = new File(file);
		File dir = new File(targetDir);
		if (!dir.exists() && !dir.mkdirs())
			throw new IOException("cannot create " + targetDir);
		InputStream in = new FileInputStream(source);
		OutputStream out = new FileOutputStream(new File(dir, source.getName()));
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
		} finally {
			in.close();
			out.close();
		}
	}
}
