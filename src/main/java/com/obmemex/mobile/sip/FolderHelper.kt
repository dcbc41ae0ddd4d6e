/*
 * On one family of foldable devices, watches the hinge-angle sensor and shows a popup with the app
 * name and the expend_fully_screen text when the device is partly folded and the display is close
 * to square. register calls init to fetch the sensor and window services, clears isShowing and
 * attaches the listener. unRegister closes any tracked popup and detaches the listener. All state
 * sits in the companion object, so one listener and one popup flag are shared by every caller.
 */
package com.obmemex.mobile.sip

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import com.obmemex.dialog.PopupUtils
import com.obmemex.mobile.sip02.R
import com.dortenor.common.utilities.KingKingApplication
import java.util.Locale
import kotlin.math.abs

class FolderHelper {
    companion object {

        /**
         * Stays null on devices that fail the brand and model check, so register attaches nothing
         * there.
         */
        private var mSensorManager: SensorManager? = null
        private var mSensor: Sensor? = null

        private var mWM: WindowManager? = null

        /**
         * Set right after the popup is shown and cleared by the popup's dismiss callback. It
         * decides whether close is called.
         */
        private var isShowing = false

        private val mSensorEventListener: SensorEventListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
                if (event != null) {
                    // The hinge-angle sensor reports degrees. At 135 or more the event is ignored
                    // entirely, so an open popup is not closed by unfolding.
                    if (event.values[0] < 135) {
                        if (mWM != null) {
                            val dm = DisplayMetrics()
                            mWM!!.defaultDisplay.getMetrics(dm)
                            val width: Int = dm.widthPixels
                            val height: Int = dm.heightPixels
                            val ratio = height * 1.0f / width
                            val deviation: Float = abs(ratio - 1)
                            // A height-to-width ratio near 1 means a near-square screen. For
                            // 2208/1768 ≈ 1.25, deviation ≈ 0.25 is under 0.35, so the popup shows.
                            if (deviation < 0.35f) {
                                PopupUtils.showBase(
                                    KingKingApplication.context.getString(R.string.app_name),
                                    KingKingApplication.context.getString(R.string.expend_fully_screen)
                                , dismissListener = { isShowing = false })
                                isShowing = true
                            } else {
                                // Runs when the screen is far from square. It closes the popup
                                // only if this class still believes its popup is open.
                                if (isShowing) {
                                    PopupUtils.close()
                                }
                            }
                        }
                    }
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            }

        }

        private const val TAG = "FolderHelper"

        fun init() {
            val devicesBrand = Build.BRAND.lowercase(Locale.ROOT)
            val devicesModel = Build.MODEL.lowercase(Locale.ROOT)
            Log.i(TAG, "BRAND:$devicesBrand, model:$devicesModel")
            // Matches brand "samsung" and any model containing "sm-f7". Other devices leave
            // mSensorManager, mSensor and mWM unset.
            if (devicesBrand.contains("samsung") && devicesModel.contains("sm-f7")) {
                mSensorManager =
                    KingKingApplication.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                mSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_HINGE_ANGLE)

                mWM = KingKingApplication.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }
        }

        /**
         * Runs init on every call, so the services are fetched again after unRegister has nulled
         * mSensorManager.
         */
        fun register() {
            init()
            isShowing = false
            mSensor?.also {
                mSensorManager?.registerListener(
                    mSensorEventListener,
                    it,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            }
        }

        fun unRegister() {
            if (isShowing) {
                PopupUtils.close()
            }
            mSensorManager?.unregisterListener(mSensorEventListener)
            // Only mSensorManager is cleared. mSensor and mWM keep their values until the next
            // init.
            mSensorManager = null
        }
    }
}
