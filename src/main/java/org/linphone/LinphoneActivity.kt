package org.linphone

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import com.obmemex.dialog.PopupUtils
import com.obmemex.dialog.guide.GuideOnePopup
import com.obmemex.mobile.notification.NotificationBean
import com.obmemex.mobile.notification.NotificationBroadcastReceiver
import com.obmemex.mobile.notification.NotificationUtils
import com.obmemex.mobile.sip.BaseActionBarActivity
import com.obmemex.mobile.sip.BaseActivity
import com.obmemex.mobile.sip.ClientStateManager
import com.obmemex.mobile.sip.Constants
import com.obmemex.mobile.sip.VoiceMailFragment
import com.obmemex.mobile.sip.history.HistoryFragment
import com.obmemex.mobile.sip.util.IntentUtils
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.sip02.databinding.MainTabBinding
import com.obmemex.mobile.sip02.databinding.TAndCBinding
import com.obmemex.mobile.util.ComponentUtils
import com.obmemex.mobile.util.PermissionUtils
import com.obmemex.mobile.util.StrUtils
import com.obmemex.pref.PrefHelper

/**
 * The main screen: History and Voice mail tabs in fl_main_container, the dial pad and the
 * phone's contacts from the other two tabs, the on/off toggle in the action bar. The terms are
 * shown first while ClientStateManager asks for them, and the first-run guide while
 * has_show_guide is unset.
 */
class LinphoneActivity : BaseActionBarActivity() {

    private var binding: MainTabBinding? = null

    /** The tab whose fragment fl_main_container shows. */
    private var shownTab = 0

    /** The turn-on checks ran when the main layout was shown, so the next resume skips them. */
    private var checkedOnShow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Companion.isCreate = true
        if (ClientStateManager.needShowTnc(this)) showTnc() else showMain()
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    private fun showTnc() {
        val tnc = TAndCBinding.inflate(layoutInflater)
        setContentView(tnc.root)
        tnc.textView1.setText(R.string.terms_n_conditions_title)
        tnc.tcContent.loadUrl(
            if (getString(R.string.system_current_language) == "zh") Constants.TNC_URL else Constants.TNC_URL_EN
        )
        tnc.acceptButton.setOnClickListener {
            ClientStateManager.setNeedShowTnc(this, false)
            showMain()
            // onResume wired the toggle while the terms were shown; the new action bar needs it too.
            turnOnIconHandler.refreshKKIcon()
        }
        tnc.declineButton.setOnClickListener { finish() }
    }

    private fun showMain() {
        val b = MainTabBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)
        setActionBar(getString(R.string.app_name), false, false)

        b.rgBottomMenu.setOnCheckedChangeListener { _, checkedId -> onTab(checkedId) }
        b.rgBottomMenu.check(R.id.rb_history)
        onTab(R.id.rb_history)

        if (!PrefHelper.getBoolean("has_show_guide")) {
            // The guide's first step is drawn over the action bar's on/off area, the second over
            // the bottom menu.
            val anchor = supportActionBar?.customView?.findViewById<View>(R.id.profile_layout)
            anchor?.post {
                if (!isFinishing) GuideOnePopup.showGuide(anchor, b.rgBottomMenu, this, window)
            }
        }
        turnOnIconHandler.checkUpdateAndTurnOn()
        checkedOnShow = true
        // The call log and the contacts' names are read only with the user's leave.
        if (!PermissionUtils.checkContactPermission(this)) {
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), REQUEST_CONTACTS)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CONTACTS && PermissionUtils.checkContactPermission(this)) {
            (supportFragmentManager.findFragmentById(R.id.fl_main_container) as? HistoryFragment)?.refreshHistory()
        }
    }

    private fun onTab(id: Int) {
        val b = binding ?: return
        when (id) {
            R.id.rb_dail_pod -> startActivity(Intent(this, DailPadActivity::class.java))
            R.id.rb_contact -> ComponentUtils.startActionView(ContactsContract.Contacts.CONTENT_URI.toString())
            else -> {
                if (id != shownTab) {
                    supportFragmentManager.beginTransaction().replace(
                        R.id.fl_main_container,
                        if (id == R.id.rb_voice_mail) VoiceMailFragment() else HistoryFragment()
                    ).commit()
                    shownTab = id
                }
                return
            }
        }
        // The dial pad and the contacts open other screens, so the shown tab stays checked.
        b.rgBottomMenu.check(shownTab)
    }

    /**
     * A tapped notification's extras: a normal notice is shown in a popup, calls and messages
     * open the History tab. A number (IntentUtils.genDialScreenIntent) opens the dial pad with it.
     */
    private fun handleIntent(intent: Intent) {
        val notificationType = intent.getStringExtra(NotificationUtils.TYPE_NAME)
        intent.removeExtra(NotificationUtils.TYPE_NAME)
        when (notificationType) {
            NotificationUtils.TYPE_NORMAL -> {
                NotificationBroadcastReceiver.showingList.add(NotificationBean().apply {
                    type = NotificationUtils.TYPE_NORMAL
                    title = intent.getStringExtra(NotificationUtils.TYPE_TITLE) ?: ""
                    msg = intent.getStringExtra(NotificationUtils.TYPE_MSG) ?: ""
                })
                PopupUtils.showNormalNotification()
            }
            NotificationUtils.TYPE_SMS, NotificationUtils.TYPE_CALL -> binding?.rgBottomMenu?.check(R.id.rb_history)
        }
        val number = intent.getStringExtra(IntentUtils.EXTRA_NUMBER)
        intent.removeExtra(IntentUtils.EXTRA_NUMBER)
        if (!StrUtils.isEmpty(number)) {
            startActivity(Intent(this, DailPadActivity::class.java).putExtra(IntentUtils.EXTRA_NUMBER, number))
        }
    }

    override fun onResume() {
        // Coming back from the background runs the turn-on checks again.
        val fromBackground = BaseActivity.stopToBackground
        super.onResume()
        Companion.isOnTop = true
        binding?.let {
            if (fromBackground && !checkedOnShow) turnOnIconHandler.checkUpdateAndTurnOn()
            checkedOnShow = false
        }
        refreshUnreadDot()
    }

    /** The main tab's dot: shown while a message or a missed call is unread. */
    fun refreshUnreadDot() {
        binding?.mainTapUnreadDot?.visibility = if (ClientStateManager.getSmsUnReadNumber(this) +
            ClientStateManager.getCallUnReadNumber(this) > 0) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        Companion.isOnTop = false
        super.onPause()
    }

    override fun onDestroy() {
        Companion.isCreate = false
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_CONTACTS = 1

        /** True while the main screen is resumed. */
        @JvmField
        var isOnTop = false

        /** True from the main screen's creation until it is destroyed. */
        @JvmField
        var isCreate = false
    }
}
