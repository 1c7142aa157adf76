package storage

import android.content.SharedPreferences

/**
 * The app's one preference holder ("MyPref", set by App); the chosen language is kept under "language_config".
 */
class PrefsHelper {
    companion object {
        lateinit var prefs: SharedPreferences
        var appPrefs: SharedPreferences? = null
        var instance: PrefsHelper? = null

        @JvmStatic
        fun getLanguage(): String = prefs.getString("language_config", "") ?: ""

        @JvmStatic
        fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

        @JvmStatic
        fun setActionCount(count: Int) {
            prefs.edit().putInt("count_action", count).apply()
        }
    }
}
