/*
 * Computes the cache directory path once, at class load, so AppContext.init must have run first.
 */
package com.elbeto.sdk.core.config;

import java.io.File;

public class PathConfig {
	/** 缓存目录 */
	public static final String cacheDir = new File(AppContext.getContext().getCacheDir(), "jz_cache")
			.getAbsolutePath();
}
