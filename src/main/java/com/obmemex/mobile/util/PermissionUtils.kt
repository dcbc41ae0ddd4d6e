/*
 * Only checks whether READ_CONTACTS is granted at this moment. It never asks the user for the
 * permission, so a false result stays false until something else requests it.
 */
package com.obmemex.mobile.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionUtils {
    companion object {
        /** Whether the app may read the phone's contacts. */
        fun checkContactPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) ==
                    PackageManager.PERMISSION_GRANTED
        }
    }
}
