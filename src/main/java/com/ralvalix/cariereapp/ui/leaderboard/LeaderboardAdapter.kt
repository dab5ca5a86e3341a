/*
 * Shows leaderboard players in a RecyclerView, inflating one row per player with their name, a
 * "Score: " line and an avatar. The avatar is loaded by Glide from the player's image URL, and the
 * local profile drawable stands in when there is no usable URL or the load fails. updateData swaps
 * in a whole new list and redraws every row.
 */
package com.ralvalix.cariereapp.ui.leaderboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralvalix.cariereapp.R
import com.ralvalix.cariereapp.core.model.Player

import kotlinx.android.synthetic.main.row_leaderboard.view.*

//TODO Replace with diffUtil
class LeaderboardAdapter : RecyclerView.Adapter<LeaderboardAdapter.ViewHolder>() {
    private var players = ArrayList<Player>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_leaderboard, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val player = players[position]
        with(holder.itemView) {
            screenNameTextView.text = player.name
            val score = "Score: ${player.score}"
            scoreTextView.text = score
            // Resets the avatar first, because a recycled row may still show the previous player's
            // image while Glide loads the new one.
            userImageView.setImageResource(R.drawable.profile_img)

            val imageUrl: String? = player.image
            // Null, empty and the literal text "null" all count as no image.
            if (imageUrl != null && imageUrl.isNotEmpty() && imageUrl != "null") {
                val glideUrl =
                    imageUrl.replace("http://graph", "https://graph") //Use replace to force use the https

                Glide.with(context)
                    .load(glideUrl)
                    .apply(RequestOptions().error(R.drawable.profile_img))
                    .into(userImageView)
            } else
                userImageView.setImageResource(R.drawable.profile_img)
        }
    }

    fun updateData(players: ArrayList<Player>) {
        // Stores the caller's list reference rather than a copy, so later changes the caller makes
        // to it show up on the next bind.
        this.players = players
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return players.size
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
