/*
 * Feeds a ViewPager one image view per intro drawable, created when the pager needs a page and
 * removed when it drops one.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.drarirel.casttotv.screenmirroring.R

/**
 * The intro's three pages, one picture each; the text under them is set by IntroActivity.
 */
class IntroPagerAdapter(private val context: Context) : PagerAdapter() {
    private val pages = intArrayOf(R.drawable.img_intro_1, R.drawable.img_intro_2, R.drawable.img_intro_3)

    override fun getCount(): Int = pages.size

    /**
     * Holds because instantiateItem returns the very view it added, so that view is also the page
     * key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // ViewPager only asks for positions below getCount(), so the index stays in range.
        image.setImageResource(pages[position])
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
