/*
 * Key-value store that keeps each value in its own file under one directory, named by the
 * URL-encoded key. open creates the directory when needed. put overwrites the file, and get
 * returns null when the file is absent or cannot be read.
 */
package com.elbeto.sdk.core.util;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 目录中的键值存储: 每个键一个文件
 */
public class FileKeyValueStore {
	private final File dir;

	private FileKeyValueStore(File dir) {
		this.dir = dir;
	}

	public static FileKeyValueStore open(File dir) throws IOException {
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		return new FileKeyValueStore(dir);
	}

	private File file(String key) {
		try {
			// Encoding makes keys with slashes or other special characters a single file name;
			// "a/b" becomes "a%2Fb".
			return new File(dir, URLEncoder.encode(key, "UTF-8"));
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public boolean contains(String key) {
		return file(key).isFile();
	}

	public void put(String key, String value) {
		try {
			Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			// Write failures are printed and swallowed, so callers get no error back.
			e.printStackTrace();
		}
	}

	public String get(String key) {
		try {
			return contains(key) ? new String(Files.readAllBytes(file(key).toPath()), StandardCharsets.UTF_8) : null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
