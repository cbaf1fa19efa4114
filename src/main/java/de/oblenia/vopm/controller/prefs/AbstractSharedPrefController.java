/*
 * Wraps an Android SharedPreferences instance with typed store, read, remove and contains helpers.
 * Every store method opens its own editor and calls apply(), so the value shows up in memory at
 * once and is written to disk in the background. Doubles have no native preference type, so they
 * are kept as their raw 64-bit pattern under a long entry.
 */
package de.oblenia.vopm.controller.prefs;

import android.content.SharedPreferences;

public class AbstractSharedPrefController {

	/**
	 * Must be assigned by a subclass before any method here is called, or each call throws
	 * NullPointerException.
	 */
	protected SharedPreferences sharedPreferences;

	public void storeString(String key, String value){
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key,value);
		editor.apply();
	}

	public void storeBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	public void storeInt(String key, int value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.apply();
	}

	public void storeLong(String key, long value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(key, value);
		editor.apply();
	}

	public void storeDouble(String key, double value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stores the bit pattern, not a rounded value; for example, 1.0 is kept as the long
		// 4607182418800017408, so getLong on this key returns that number.
		editor.putLong(key, Double.doubleToRawLongBits(value));
		editor.apply();
	}

	public void removeKey(String key) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove(key);
		editor.apply();
	}

	public String getString(String key, String defaultValue) {
		return sharedPreferences.getString(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return sharedPreferences.getBoolean(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return sharedPreferences.getInt(key, defaultValue);
	}

	public long getLong(String key, long defaultValue) {
		return sharedPreferences.getLong(key, defaultValue);
	}

	public double getDouble(String key, double defaultValue) {
		// Converting the default to bits means an absent key yields exactly defaultValue; a key
		// written with storeLong would be read back as whatever double its bits happen to form.
		final long longValue = getLong(key, Double.doubleToRawLongBits(defaultValue));
		return Double.longBitsToDouble(longValue);
	}

	public boolean contains(String key) {
		return sharedPreferences.contains(key);
	}
}
