package analytics;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ContextHolder;

/**
 * A wrapper class for SharedPreferences, meant to standardize and simplify saving and loading values.
 * Errors are swallowed.
 */
public final class PreferencesStore {
	/**
	 * Saves a value in shared preferences.
	 *
	 * @param key   The key under which to store the value.
	 * @param value The value to store.
	 */
	public static void putLong(@NonNull String key, long value) {
		try {
			// Every method uses the same private preferences file and the same key prefix.
			// Changing either in one method hides values written by the others.
			SharedPreferences sharedPreferences = ContextHolder.appContext.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// For example, key "initial_run_time" is stored as the prefix followed by
			// "initial_run_time".
			key = "com.flurry.sdk.".concat(key);
			editor.putLong(key, value);
			// apply updates memory at once and writes to disk later. A write failure is never
			// reported.
			editor.apply();
		} catch (Throwable t) {
		}
	}

	/**
	 * Saves a value in shared preferences.
	 *
	 * @param key   The key under which to store the value.
	 * @param value The value to store.
	 */
	public static void putString(@NonNull String key, String value) {
		try {
			SharedPreferences sharedPreferences = ContextHolder.appContext.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			key = "com.flurry.sdk.".concat(key);
			// Passing a null value removes the stored entry, as remove does.
			editor.putString(key, value);
			editor.apply();
		} catch (Throwable t) {
		}
	}

	/**
	 * Retrieves the value from shared preferences given that key.
	 *
	 * @param key The key under which to search for the value.
	 * @return The value found, or Integer.MIN_VALUE.
	 */
	public static int getInt(@NonNull String key) {
		try {
			SharedPreferences sharedPreferences = ContextHolder.appContext.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
			key = "com.flurry.sdk.".concat(key);
			// A missing key returns Integer.MIN_VALUE, which cannot be told apart from a stored
			// Integer.MIN_VALUE.
			return sharedPreferences.getInt(key, Integer.MIN_VALUE);
		} catch (Throwable t) {
			return Integer.MIN_VALUE;
		}
	}

	/**
	 * Retrieves the value from shared preferences given that key.
	 *
	 * @param key The key under which to search for the value.
	 * @return The value found.
	 */
	public static long getLong(@NonNull String key, long defaultValue) {
		try {
			SharedPreferences sharedPreferences = ContextHolder.appContext.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
			key = "com.flurry.sdk.".concat(key);
			// A value stored under another type makes the getter throw. The catch then returns
			// defaultValue, as it does when appContext is null.
			return sharedPreferences.getLong(key, defaultValue);
		} catch (Throwable t) {
			return defaultValue;
		}
	}

	/**
	 * Retrieves the value from shared preferences given that key.
	 *
	 * @param key The key under which to search for the value.
	 * @return The value found.
	 */
	public static String getString(@NonNull String key, @Nullable String defaultValue) {
		try {
			SharedPreferences sharedPreferences = ContextHolder.appContext.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
			key = "com.flurry.sdk.".concat(key);
			return sharedPreferences.getString(key, defaultValue);
		} catch (Throwable t) {
			return defaultValue;
		}
	}

	/**
	 * Removes the value from the preferences given that key.
	 *
	 * @param key The key under which the value was stored.
	 */
	public static void remove(@NonNull String key) {
		try {
			SharedPreferences sharedPreferences = ContextHolder.appContext.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
			key = "com.flurry.sdk.".concat(key);
			sharedPreferences.edit().remove(key).apply();
		} catch (Throwable t) {
		}
	}


}
