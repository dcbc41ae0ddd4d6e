/*
 * Opens a URI in whichever app handles ACTION_VIEW, started from the current activity; with no
 * current activity nothing happens, and a failed launch shows a long toast instead.
 */
package com.obmemex.mobile.util

import android.content.Intent
import android.net.Uri

import com.obmemex.mobile.sip.BaseActivity
import com.obmemex.mobile.sip02.R
import com.dortenor.common.utilities.ToastUtils

class ComponentUtils {
    companion object {
        fun startActionView(uri: String) {
            try {
                BaseActivity.getCurActivity()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            } catch (e: Exception) {
                ToastUtils.toastLong(StrUtils.getString(R.string.no_app_to_handle))
            }
        }
    }
}
