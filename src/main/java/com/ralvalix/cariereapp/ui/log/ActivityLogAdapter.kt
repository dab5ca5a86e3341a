package com.ralvalix.cariereapp.ui.log

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.cariereapp.R
import com.ralvalix.cariereapp.core.model.LogMessage

/**
 * Each outer entry is one list row; its inner LogMessage list is joined, in order, into a single
 * TextView with one colour per message.
 */
class ActivityLogAdapter(private var items: ArrayList<ArrayList<LogMessage>>) :
    RecyclerView.Adapter<ActivityLogAdapter.ViewHolder>() {

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder)
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item, parent, false)
        return ViewHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val parentView = holder.itemView
        try {
            val spannableList = ArrayList<Spannable>()
            val logMessageList: ArrayList<LogMessage> = items[position]
            parentView.findViewById<TextView>(R.id.textView).text = ""
            for (i in logMessageList.indices) {
                val itemMessage: LogMessage = logMessageList[i]
                spannableList.add(SpannableString(itemMessage.message))
                // The comparison is exact and case-sensitive, so only the literal "000000" is
                // swapped for white. The change is written back into the LogMessage, so later
                // binds already see "ffffff".
                if (itemMessage.color == "000000") // make black as white
                    itemMessage.color = "ffffff"
                // The span covers the whole message, from 0 to its length, so each message keeps
                // its own colour once appended.
                spannableList[spannableList.size - 1].setSpan(
                    ForegroundColorSpan(Color.parseColor("#" + itemMessage.color)),
                    0,
                    spannableList[spannableList.size - 1].length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The row was cleared above, so an empty inner list leaves it empty; the first
                // message sets the text and later ones append.
                if (i == 0) {
                    parentView.findViewById<TextView>(R.id.textView)
                        .text = spannableList[spannableList.size - 1]
                } else {
                    parentView.findViewById<TextView>(R.id.textView)
                        .append(spannableList[spannableList.size - 1])
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     */
    override fun getItemCount() = items.size

    /**
     * Refresh the updated activityLogs to recyclerview
     */
    fun refreshRecyclerView(items: ArrayList<ArrayList<LogMessage>>?) {
        // A null list leaves the current data and skips the redraw.
        items?.let {
            this.items = it
            notifyDataSetChanged()
        }
    }

}
