/*
 * Binds any item type T to one picture row through three getter lambdas that each subclass
 * supplies: the title, the image address and the link. Binding sets the title, then loads or
 * clears the image. It also sets a tap that runs onClick when given, otherwise opens the link.
 */
package com.garrilix.walk.home.view.binder

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/**
 * A picture row of the home list (lottery, image, tool, ATM and single or double task rows): its
 * image and title; a tap opens its link, or [onClick] where the page handles it.
 */
open class PictureViewBinder<T : Any>(
    private val title: (T) -> String?,
    private val image: (T) -> String?,
    private val url: (T) -> String?,
    private val onClick: (() -> Unit)? = null
) : ItemViewBinder<T, PictureViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img: ImageView = itemView.findViewById(R.id.item_picture_img)
        val title: TextView = itemView.findViewById(R.id.item_picture_title)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.item_home_picture, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: T) {
        holder.title.text = title(item)
        // Glide loads the address into the view. An empty address clears any pending load and the
        // old picture, because a recycled holder may still show the previous item's image.
        if (!TextUtils.isEmpty(image(item))) Glide.with(holder.img).load(image(item)).into(holder.img)
        else {
            Glide.with(holder.img).clear(holder.img)
            holder.img.setImageDrawable(null)
        }
        // A new listener on each bind replaces the one left from the holder's previous item.
        holder.itemView.setOnClickListener {
            val link = url(item)
            // onClick wins over the link: a row with both only calls onClick, and a row with
            // neither does nothing on a tap.
            if (onClick != null) onClick.invoke()
            else if (!TextUtils.isEmpty(link)) it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
}
