/*
 * Turns a phone number into a contact name using the Android Contacts provider. getCursor checks
 * contact permission and returns a cursor already on its first row, or null, so both lookups read
 * rows with do/while. queryByPhoneNumber returns a Contact with name, photo and type label, or
 * null. queryNameByNumber returns only a name and falls back to a localized unknown string. Both
 * cut the number at '&', try MobileSipService's special name when no contact matches, and then
 * retry once without a leading 852 on 11-character numbers.
 */
package com.obmemex.mobile.sip.util

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.PhoneLookup
import com.obmemex.mobile.sip.service.MobileSipService
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.util.PermissionUtils
import com.obmemex.mobile.util.StrUtils
import com.dortenor.common.utilities.Log
import org.apache.commons.lang.StringUtils

class ContactsUtils {
    companion object {
        private const val TAG = "ContactsUtils"

        /**
         * ***************************** Contacts Provider
         */

        public @JvmOverloads fun getCursor(context: Context, uri: Uri, projection: Array<out String?>? = null, selection: String? = null,
                                           selectionArgs: Array<String?>? = null, sortOrder: String? = null): Cursor? {
            // A missing permission returns null, the same as no match, so callers go on to the
            // special-name lookup.
            if (!PermissionUtils.checkContactPermission(context)) return null
            // Any exception from the query is caught and reported as null.
            try {
                val cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
                // An empty cursor is closed here, so a non-null result always has a row; the
                // caller must close it.
                if ((cursor != null) && cursor.moveToFirst()) {
                    return cursor
                }
                cursor?.close()
            } catch (e: Exception) {
                return null
            }

            return null
        }

        fun queryByPhoneNumber(ctx: Context, phoneNumber: String): Contact? {
            var phoneNumber = phoneNumber

            // Keeps only the text before the first '&', for example "12345&x" becomes "12345".
            if (phoneNumber.contains("&")) {
                phoneNumber = phoneNumber.substring(0, phoneNumber.indexOf("&"))
            }
            val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber))
            // The order of this projection fixes the column indexes 0 to 4 read below.
            val cursor = getCursor(ctx, uri, arrayOf(PhoneLookup._ID, PhoneLookup.DISPLAY_NAME, PhoneLookup.PHOTO_ID, PhoneLookup.LABEL, PhoneLookup.TYPE))
            cursor?.let {
                do {
                    val name = cursor.getString(1)
                    // Rows with blank names are skipped, and the first row with a name is used.
                    if (StringUtils.isNotBlank(name)) {
                        val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                                cursor.getLong(0))
                        // The stream is null when the contact has no photo, and then photo stays
                        // null.
                        val input = ContactsContract.Contacts.openContactPhotoInputStream(ctx.contentResolver, contactUri)
                        var photo: Drawable? = null
                        if (input != null) {
                            photo = BitmapDrawable(ctx.resources, input)
                        }
                        val label = cursor.getString(3)
                        val type = cursor.getInt(4)
                        // getTypeLabel uses the custom label for custom types and the standard
                        // label otherwise; an empty result falls back to the type's label
                        // resource.
                        var labelStr = Phone.getTypeLabel(ctx.resources, type, label).toString()
                        if (StrUtils.isEmpty(labelStr)) {
                            labelStr = ctx.getString(Phone.getTypeLabelResource(type))
                        }
                        Log.d(TAG, "queryByPhoneNumber:name=$name,type=$type,label=$labelStr")
                        // The cursor is closed before returning from inside the loop, since the
                        // close after the loop is not reached.
                        cursor.close()
                        return Contact(name, photo, labelStr)
                    }
                } while (cursor.moveToNext())
                cursor.close()
            }

            // Checked only when no contact row had a name; its result carries no photo or label.
            val specialPhoneName = MobileSipService.getInstance().specialPhoneName(ctx, phoneNumber)
            if (null != specialPhoneName) {
                return Contact(specialPhoneName, null, null)
            }

            // "85212345678" becomes "12345678" and is looked up again. The shorter number is not
            // 11 characters, so there is at most one retry.
            if (phoneNumber.length == 11 && phoneNumber.startsWith("852")) {
                phoneNumber = phoneNumber.substring(3)
                return queryByPhoneNumber(ctx, phoneNumber)
            } else {
                return null
            }
        }

        public fun queryNameByNumber(context: Context, number: String): String {
            var number = number
            val pos = number.indexOf("&")
            if (pos >= 0) {
                number = number.substring(0, pos)
            }
            val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(number))
            // Only the id and name columns are needed, so index 1 is the display name.
            val cursor = getCursor(context, uri, arrayOf(PhoneLookup._ID, PhoneLookup.DISPLAY_NAME))

            cursor?.let {
                Log.d(TAG, "count:" + cursor.count + ",columnCount:" + cursor.columnCount)
                do {
                    val name = cursor.getString(1)
                    Log.d(TAG, "name:$name")
                    // Returns the first row whose name is not empty, closing the cursor first.
                    if (!StrUtils.isEmpty(name)) {
                        cursor.close()
                        return name!!
                    }
                } while (cursor.moveToNext())
                cursor.close()
            }

            val special = MobileSipService.getInstance().specialPhoneName(context, number)
            // An empty special name is ignored, the same as null.
            if (!StrUtils.isEmpty(special)) {
                return special!!
            }
            val queriedName: String
            // The retry's result is returned as it is, including the unknown string when the
            // shorter number also has no match.
            if (number.length == 11 && number.startsWith("852")) {
                number = number.substring(3)
                queriedName = queryNameByNumber(context, number)
            } else {
                // This method never returns null; an unmatched number gives the localized unknown
                // string.
                queriedName = context.getString(R.string.unknown)
            }
            return queriedName
        }
    }
}
