/*
 * Wraps a named private SharedPreferences file with typed getters and setters for subclasses; each
 * getter returns the caller's default when the key is absent.
 */
package com.elbeto.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsBase {
	private int mode;
	private String prefsName;
	private Context context;

	public PrefsBase(Context context, String prefsName) {
		this.context = context;
		this.prefsName = prefsName;
		this.mode = Context.MODE_PRIVATE;
	}

	/**
	 * Looked up on every call rather than cached, always with the MODE_PRIVATE set in the
	 * constructor.
	 */
	private SharedPreferences getPrefs() {
		return this.context.getSharedPreferences(this.prefsName, this.mode);
	}

	public boolean putString(String key, String val) {
		// commit writes synchronously and returns whether the write succeeded; each put method
		// here returns that result.
		return getPrefs().edit().putString(key, val).commit();
	}

	public String getString(String key, String defaultStr) {
		return getPrefs().getString(key, defaultStr);
	}

	public boolean putInt(String key, int val) {
		return getPrefs().edit().putInt(key, val).commit();
	}

	public int getInt(String key, int defaultVal) {
		return getPrefs().getInt(key, defaultVal);
	}

	public boolean putLong(String key, long val) {
		return getPrefs().edit().putLong(key, val).commit();
	}

	public long getLong(String key, long defaultVal) {
		return getPrefs().getLong(key, defaultVal);
	}

	public boolean putBoolean(String key, boolean val) {
		return getPrefs().edit().putBoolean(key, val).commit();
	}

	public boolean getBoolean(String key, boolean defaultVal) {
		return getPrefs().getBoolean(key, defaultVal);
	}

	public boolean contains(String key) {
		return getPrefs().contains(key);
	}
}
