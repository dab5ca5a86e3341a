/*
 * Callback that reports the tapped list row's position to the quiz screen.
 */
package com.ralvalix.cariereapp.ui.quiz

interface OnClickListener {
    fun onClick(position: Int)
}
