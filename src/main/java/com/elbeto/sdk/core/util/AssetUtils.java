/*
 * Reads an asset fully into memory in 1024-byte chunks and decodes it as UTF-8. Any failure, not
 * only a missing file, yields null.
 */
package com.elbeto.sdk.core.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AssetUtils {
	/** 读取 assets 下的文本文件, 不存在时返回 null */
	public static String readText(Context context, String fileName) {
		try (InputStream in = context.getAssets().open(fileName)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
