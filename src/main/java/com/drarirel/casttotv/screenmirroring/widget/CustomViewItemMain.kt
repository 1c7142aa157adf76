/*
 * A ConstraintLayout that shows an icon and a name taken from XML attributes. The constructor
 * reads the ItemMain styleable, inflates layout_item_main into itself and builds an
 * ItemMainBinding from the inflated children. It then fills them: Glide loads the src resource
 * into the icon, and the name goes into the text view.
 */
package com.drarirel.casttotv.screenmirroring.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.drarirel.casttotv.screenmirroring.R
import app.ui.binding.ItemMainBinding

class CustomViewItemMain(
    context: Context, attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs) {

    lateinit var binding: ItemMainBinding
    var src: Int = 0
    var name: String? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemMain)
        // index 0: item name, index 1: icon resource
        name = typedArray.getString(0)
        // If the icon attribute is missing, src stays 0 and that value is still passed to Glide.
        src = typedArray.getResourceId(1, 0)
        // Both values are copied out before the array is recycled, ahead of inflation.
        typedArray.recycle()

        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.layout_item_main, this, true)
        // Each required child is found by id, and a missing one fails construction with a
        // NullPointerException naming that id.
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_item)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ic_item)
            )
        val txtName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txt_name)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.txt_name)
            )
        // The cast holds because inflate with attachToRoot true returns this view, which is a
        // ConstraintLayout.
        binding = ItemMainBinding(view as ConstraintLayout, icon, txtName)
        Glide.with(getContext()).load(src).into(binding.icon)
        binding.name.text = name

    }

}
