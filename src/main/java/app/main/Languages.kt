/*
 * Holds two fixed arrays of LanguageItem entries, each built from a display name, three code
 * strings and a flag drawable resource.
 */
package app.main

import model.LanguageItem
import com.drarirel.casttotv.screenmirroring.R

object Languages {
    /**
     * A five-entry subset of allLanguages with the same values in separate instances, so a change
     * to one language's codes must be made in both arrays.
     */
    val commonLanguages = arrayOf(
        LanguageItem("English", "en", "en_us", "en_us", R.drawable.us),
        LanguageItem("Portuguese", "pt", "pt_pt", "pt_PT", R.drawable.pt),
        LanguageItem("Hindi", "hi", "hi", "", R.drawable.hi),
        LanguageItem("French", "fr", "fr_fr", "fr_FR", R.drawable.fr),
        LanguageItem("Spanish", "es", "es_es", "es_ES", R.drawable.es)
    )

    /**
     * Indonesian passes "in" as its second value, the legacy code older Java Locale uses for
     * Indonesian, and "id" as its third.
     */
    val allLanguages = arrayOf(
        LanguageItem("English", "en", "en_us", "en_us", R.drawable.us),
        LanguageItem("Portuguese", "pt", "pt_pt", "pt_PT", R.drawable.pt),
        LanguageItem("Tiếng Việt", "vi", "vi", "vi_VN", R.drawable.vn),
        LanguageItem("русский", "ru", "ru", "ru_RU", R.drawable.ru),
        LanguageItem("Hindi", "hi", "hi", "", R.drawable.hi),
        LanguageItem("日本語", "ja", "ja", "ja_JP", R.drawable.jp),
        LanguageItem("한국어", "ko", "ko", "ko_KR", R.drawable.kr),
        LanguageItem("Türk", "tr", "tr", "tr_TR", R.drawable.tr),
        LanguageItem("French", "fr", "fr_fr", "fr_FR", R.drawable.fr),
        LanguageItem("Spanish", "es", "es_es", "es_ES", R.drawable.es),
        LanguageItem("Indonesia", "in", "id", "", R.drawable.id),
        LanguageItem("عربى", "ar", "ar_sa", "ar_SA", R.drawable.sa)
    )
}
