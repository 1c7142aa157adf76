package app.locale

import android.app.Activity
import android.content.res.Configuration
import storage.PrefsHelper
import java.util.Locale

/**
 * Applies the saved language ("language_config") to the activity's resources; none saved keeps the system's.
 */
class LocaleInitializer(activity: Activity) {
    init {
        val language = PrefsHelper.getLanguage()
        if (language.isNotEmpty()) {
            val locale = Locale(language)
            Locale.setDefault(locale)
            val config = Configuration(activity.resources.configuration)
            config.setLocale(locale)
            activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
        }
    }
}
