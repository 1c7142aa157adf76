/*
 * Handles option row clicks for two adapters chosen by mode. Mode 0 passes a FavoriteModel to
 * FavoriteAdapter's itemClickListener. Any other mode selects a LanguageItem's code in
 * LanguageAdapter.
 */
package adapter

import android.view.View
import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import base.ImageAdapter
import model.LanguageItem

class OptionClickListener(
    val adapter: ImageAdapter,
    val item: Any,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val favoriteAdapter = adapter as FavoriteAdapter
                val model = item as FavoriteModel
                favoriteAdapter.itemClickListener.invoke(model)
            }
            else -> {
                val languageAdapter = adapter as LanguageAdapter
                val languageModel = item as LanguageItem
                languageAdapter.setSelectedLanguage(languageModel.code)
                // Rebinds every row, so the row that was selected before also updates along with
                // the new one.
                languageAdapter.notifyDataSetChanged()
            }
        }
    }
}
