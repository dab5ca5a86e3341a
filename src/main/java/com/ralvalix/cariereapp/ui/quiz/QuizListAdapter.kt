/*
 * Shows the answer options for a quiz question as rows, each with a selection marker and the
 * option text, and allows only one choice at a time. Tapping a row marks it, clears the row chosen
 * before, redraws both rows and passes the tapped position to onClickListener. The selection lives
 * in isSelected and lastPositionSelected, which only the row click handler changes.
 */
package com.ralvalix.cariereapp.ui.quiz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralvalix.cariereapp.R

import kotlinx.android.synthetic.main.row_answer.view.*

class QuizListAdapter(
    private val optionsList: List<String>,
    val onClickListener: OnClickListener
) :
    RecyclerView.Adapter<QuizListAdapter.ViewHolder>() {
    // Selection marker per option; only one entry is true at a time
    val isSelected = optionsList.map {
        // Every option starts unselected, and the array has one slot per entry in optionsList.
        false
    }.toBooleanArray()
    // -1 means nothing has been chosen yet, so the first tap has no earlier row to clear.
    var lastPositionSelected = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_answer, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The marker is rebuilt from isSelected on every bind, so each notifyItemChanged call
        // redraws the row with its current state.
        holder.itemView.textView.text = if (isSelected[position]) "[ TRUE ]" else "[ ]"
        holder.itemView.answerTextView.text = optionsList[position]
    }

    override fun getItemCount(): Int {
        return optionsList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    isSelected[adapterPosition] = true
                    notifyItemChanged(adapterPosition)
                    // A tap on the row that is already chosen skips this step. Selecting row 2
                    // after row 0 sets slot 0 to false and redraws row 0.
                    if (lastPositionSelected != -1 && lastPositionSelected != adapterPosition) {
                        isSelected[lastPositionSelected] = false
                        notifyItemChanged(lastPositionSelected)
                    }
                    lastPositionSelected = adapterPosition
                    onClickListener.onClick(adapterPosition)
                }
            })
        }
    }
}
