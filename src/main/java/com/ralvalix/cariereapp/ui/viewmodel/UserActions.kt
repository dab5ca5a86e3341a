package com.ralvalix.cariereapp.ui.viewmodel

/**
 * The values can only be set inside this object, so elsewhere they act as read-only button codes.
 */
object UserActions {
    /** positive button or item */
    var POSITIVE = 1
        private set
    /** negative button or item */
    var NEGATIVE = 2
        private set
    /** neutral button or item */
    var NEUTRAL = 3
        private set
    /** no button triggered */
    var NONE = 4
        private set
}
