/*
 * Request response carrying a list of players, null when absent.
 */
package com.ralvalix.cariereapp.core.model

class LeaderboardResponse: RequestResponse() {
    var leaderboard:ArrayList<Player>? = null
}
