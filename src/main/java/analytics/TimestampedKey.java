/*
 * Holds a key name and an attribute map that starts empty; the timestamp argument is accepted but
 * not stored.
 */
package analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

@SuppressWarnings("WeakerAccess")
public final class TimestampedKey {
	/**
	 * The key name.
	 */
	@NonNull
	public final String key;

	/**
	 * Attribute map, empty on creation.
	 */
	public final HashMap map;

	public TimestampedKey(@NonNull String key, @Nullable String timestamp) {
		this.key = key;

		System.nanoTime();
		map = new HashMap();
	}
}
