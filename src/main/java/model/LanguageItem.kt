package model

/**
 * A language the app offers: its display name, language code, two locale spellings and its flag.
 */
data class LanguageItem(
    val name: String,
    val code: String,
    val code2: String,
    val locale: String,
    val flagRes: Int
)
