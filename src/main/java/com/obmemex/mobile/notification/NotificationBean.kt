/*
 * Mutable holder for one notification's type, id, title, message and bitmap.
 */
package com.obmemex.mobile.notification

import android.graphics.Bitmap

class NotificationBean {
    var headIcon : Bitmap ?= null
    var type : String = ""
    var id : Int = 0
    var msg : String = ""
    var title : String = ""
}
