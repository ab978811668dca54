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
		this.mode = 0;
	}

	private SharedPreferences getPrefs() {
		return this.context.getSharedPreferences(this.prefsName, this.mode);
	}

	public boolean putString2(String key, String val) {
		return getPrefs().edit().putString(key, val).commit();
	}

	public String getString2(String key, String defaultStr) {
		return getPrefs().getString(key, defaultStr);
	}

	public boolean putInt2(String key, int val) {
		return getPrefs().edit().putInt(key, val).commit();
	}

	public int getInt2(String key, int defaultVal) {
		return getPrefs().getInt(key, defaultVal);
	}

	public boolean putLong2(String key, long val) {
		return getPrefs().edit().putLong(key, val).commit();
	}

	public long getLong2(String key, long defaultVal) {
		return getPrefs().getLong(key, defaultVal);
	}

	public boolean putBoolean2(String key, boolean val) {
		return getPrefs().edit().putBoolean(key, val).commit();
	}

	public boolean getBoolean2(String key, boolean defaultVal) {
		return getPrefs().getBoolean(key, defaultVal);
	}

	public boolean contains2(String key) {
		return getPrefs().contains(key);
	}
}
