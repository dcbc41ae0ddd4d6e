package com.obmemex.mobile.util

import android.app.Activity

private const val TAG = "ActivityUtils"

/** Currently does nothing. */
fun Activity.turnScreenOffAndKeyguardOn() {
}

/** Currently does nothing. */
fun Activity.turnScreenOnAndKeyguardOff() {
}
