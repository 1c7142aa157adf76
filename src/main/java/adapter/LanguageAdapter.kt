/*
 * Shows a list of languages as radio-style rows with a flag image, and highlights the row whose
 * code equals selectedLanguage. Tapping a row stores that row's code and then rebinds every row,
 * so the highlight moves from the old choice to the new one in a single pass. Each view holder
 * builds its binding by looking up three child views, and it throws at once, naming the missing
 * view, if any of them is absent.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.RadioItemBinding
import com.bumptech.glide.Glide
import com.drarirel.casttotv.screenmirroring.R
import de.hdodenhof.circleimageview.CircleImageView
import model.LanguageItem
import base.ImageAdapter

@SuppressLint("NotifyDataSetChanged")
class LanguageAdapter(val context: Context, list: List<*>) : ImageAdapter(context, list) {

    /**
     * Compared by equality with each item's code during binding, and overwritten by the row click
     * handler; because it is public, the owner can also set it before the list is shown.
     */
    var selectedLanguage = ""

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates LanguageViewHolder
        // instances.
        holder as LanguageViewHolder
        // Every list entry must be a LanguageItem, or this cast throws ClassCastException.
        val data = list[position] as LanguageItem
        holder.binding.label.text = data.name
        // Both branches set the text colour, the checked state, the radio drawable and the
        // background, because holders are recycled; leaving one out would carry one row's selected
        // look onto another row.
        if (data.code == selectedLanguage) {
            holder.binding.label.setTextColor(context.getColor(R.color.white))
            holder.binding.radio.isChecked = true
            holder.binding.radio.buttonDrawable =
                context.getDrawable(R.drawable.state_radio_language_seleact)
            holder.binding.item.setBackgroundResource(R.drawable.bg_language_selected)
        } else {
            holder.binding.label.setTextColor(context.getColor(R.color.black))
            holder.binding.radio.isChecked = false
            holder.binding.radio.buttonDrawable =
                context.getDrawable(R.drawable.state_radio_language)
            holder.binding.item.setBackgroundResource(R.drawable.str_lang)

        }
        // The flag is chosen by exact code match; for a code not listed in this chain, nothing new
        // is loaded into the avatar.
        if (data.code.equals("en")) {
            Glide.with(context).asDrawable().load(R.drawable.us).into(holder.binding.avatar)
        } else if (data.code.equals("pt")) {
            Glide.with(context).asDrawable().load(R.drawable.pt).into(holder.binding.avatar)
        } else if (data.code.equals("vi")) {
            Glide.with(context).asDrawable().load(R.drawable.vn).into(holder.binding.avatar)
        } else if (data.code.equals("ru")) {
            Glide.with(context).asDrawable().load(R.drawable.ru).into(holder.binding.avatar)
        } else if (data.code.equals("hi")) {
            Glide.with(context).asDrawable().load(R.drawable.hi).into(holder.binding.avatar)
        } else if (data.code.equals("ja")) {
            Glide.with(context).asDrawable().load(R.drawable.jp).into(holder.binding.avatar)
        } else if (data.code.equals("ko")) {
            Glide.with(context).asDrawable().load(R.drawable.kr).into(holder.binding.avatar)
        } else if (data.code.equals("tr")) {
            Glide.with(context).asDrawable().load(R.drawable.tr).into(holder.binding.avatar)
        } else if (data.code.equals("fr")) {
            Glide.with(context).asDrawable().load(R.drawable.fr).into(holder.binding.avatar)
        } else if (data.code.equals("es")) {
            Glide.with(context).asDrawable().load(R.drawable.es).into(holder.binding.avatar)
        } else if (data.code.equals("in")) {
            Glide.with(context).asDrawable().load(R.drawable.id).into(holder.binding.avatar)
        } else if (data.code.equals("ar")) {
            Glide.with(context).asDrawable().load(R.drawable.sa).into(holder.binding.avatar)
        }
        // The listener is replaced on every bind so it captures this row's item;
        // notifyDataSetChanged rebinds all rows, so both the previously selected row and the newly
        // selected row repaint.
        holder.itemView.setOnClickListener {
            selectedLanguage = data.code
            notifyDataSetChanged()
        }
        Log.e("TAG", "bindData: ${list.size}")
        Log.e("TAG", "bindData: ${data.name}")
    }


    inner class LanguageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val binding: RadioItemBinding

        init {
            // The item layout's root must be a ConstraintLayout for this cast to work, and the
            // same root is passed in the first two constructor slots of the binding.
            val layout = itemView as ConstraintLayout
            // id of the view being looked up, reported if it is missing
            var missingId = R.id.iv_flag
            var found: RadioItemBinding? = null
            // The lookups are nested so that missingId always names the first view not found; for
            // example, if the flag and the radio exist but the label does not, the exception
            // reports tv_language.
            val avatar = ViewBindings.findChildViewById<CircleImageView>(itemView, R.id.iv_flag)
            if (avatar != null) {
                missingId = R.id.rd_checked
                val radio = ViewBindings.findChildViewById<AppCompatRadioButton>(itemView, R.id.rd_checked)
                if (radio != null) {
                    missingId = R.id.tv_language
                    val label = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.tv_language)
                    if (label != null) {
                        found = RadioItemBinding(layout, layout, avatar, radio, label)
                    }
                }
            }
            binding = found ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false leaves attaching to RecyclerView, while passing the
        // parent lets the root's layout params apply.
        return LanguageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        )
    }

    companion object {
        val defaultValue = 0
    }

}
