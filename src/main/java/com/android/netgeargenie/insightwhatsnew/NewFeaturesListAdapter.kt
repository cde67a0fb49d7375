/*
 * Shows one release's features in a RecyclerView as a header row, one row per feature, then a
 * footer row. Count, type and bind read only the first NewFeatureModel passed to updateData.
 * Header view-all and close taps, and footer email taps, are forwarded to the
 * FeatureListItemClickListener. Tapping a feature row's arrow expands or collapses that row's
 * description in place. updateData must run before the RecyclerView asks for counts or types,
 * because listFeatures is lateinit.
 */
package com.android.netgeargenie.insightwhatsnew

import android.content.Context
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.view.components.CustomTextView

class NewFeaturesListAdapter(val context: Context, val onItemClickListener: FeatureListItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Once set, this must hold at least one element, because count, type and bind all read index
     * 0.
     */
    private lateinit var listFeatures: ArrayList<NewFeatureModel>

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTvFeatureName: CustomTextView? = itemView.findViewById(R.id.mTvFeatureName)
        val mIvArrow: ImageView = itemView.findViewById(R.id.mIvArrow)
        val mLlDescriptionText: LinearLayout = itemView.findViewById(R.id.mLlDescripText)
        val mTvDescription: CustomTextView = itemView.findViewById(R.id.mTvDescreption)
        val viewSeparator: View = itemView.findViewById(R.id.viewSeparator)
    }

    class NewFeatureHeaderVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val version: CustomTextView = itemView.findViewById(R.id.mTvVersion)
        val viewAll: CustomTextView = itemView.findViewById(R.id.mTvViewAll)
        val mIvCross: ImageView = itemView.findViewById(R.id.mIvCross)
    }

    class NewFeatureFooterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val emailUs: CustomTextView = itemView.findViewById(R.id.mTvEmailUs)
    }

    /**
     * Position 0 is the header and position features.size + 1 is the footer. For example, with 3
     * features, 0 is the header, 1 to 3 are items and 4 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            listFeatures[0].features.size + 1 -> TYPE_FOOTER
            else -> TYPE_ITEM
        }
    }

    override fun getItemCount(): Int {
        // The two extra rows are the header and footer, so an empty features list still gives 2
        // rows.
        return listFeatures[0].features.size + 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_HEADER -> {
                NewFeatureHeaderVH(inflater.inflate(R.layout.whats_new_header, parent, false))
            }

            TYPE_FOOTER -> {
                NewFeatureFooterVH(inflater.inflate(R.layout.whats_new_footer_item, parent, false))
            }

            else -> {
                Holder(inflater.inflate(R.layout.list_item_whats_new, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model: NewFeatureModel = listFeatures[0]

        // This branches on the holder's class, not the view type, and casts any holder that is not
        // a header or footer to Holder.
        when (holder) {
            is NewFeatureHeaderVH -> {
                holder.version.text = String.format(context.getString(R.string.version_no), model.version)

                holder.viewAll.setOnClickListener {
                    onItemClickListener.onViewAllClickListener()
                }

                holder.mIvCross.setOnClickListener {
                    onItemClickListener.onCrossClick()
                }
            }
            is NewFeatureFooterVH -> {
                holder.emailUs.setOnClickListener {
                    onItemClickListener.onEmailClickListener()
                }
            }
            else -> {
                (holder as Holder).mTvFeatureName?.text = model.features[position - 1].feature
                // Item rows are shifted by one for the header, so position 1 maps to features[0].
                holder.mTvDescription.text = model.features[position - 1].description
                // INVISIBLE, unlike GONE, keeps the arrow's space in the layout when a feature has
                // no description.
                holder.mIvArrow.visibility = if(model.features[position - 1].description.isEmpty()) View.INVISIBLE else View.VISIBLE

                // Runs after the text is set so that web URLs in the description become tappable
                // links.
                Linkify.addLinks(holder.mTvDescription, Linkify.WEB_URLS)

                // The listener is set again on every bind because holders are recycled. Expansion
                // state lives only in the views' visibility, not in NewFeatureModel.isExpanded.
                setupArrowClick(holder)
            }
        }
    }

    /**
     * Replaces the backing list and redraws every row.
     */
    fun updateData(featureList: ArrayList<NewFeatureModel>) {
        this.listFeatures = featureList
        notifyDataSetChanged()
    }

    private fun setupArrowClick(holder: Holder) {
        holder.mIvArrow.setOnClickListener {
            // Toggles on the description container's visibility. Opening shows it, swaps to the up
            // arrow and hides the separator; closing reverses all three.
            if (holder.mLlDescriptionText.visibility == View.GONE) {
                holder.mLlDescriptionText.visibility = View.VISIBLE
                holder.mIvArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.list_arrow_up))
                holder.viewSeparator.visibility = View.GONE
            } else {
                holder.mLlDescriptionText.visibility = View.GONE
                holder.mIvArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.list_arrow_down))
                holder.viewSeparator.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The host implements this to handle header and footer taps; feature rows never call it.
     */
    interface FeatureListItemClickListener {
        fun onViewAllClickListener()
        fun onCrossClick()
        fun onEmailClickListener()
    }

    companion object {
        const val TYPE_HEADER: Int = 0
        private const val TYPE_ITEM = 1
        const val TYPE_FOOTER: Int = 2
    }
}
