/*
 * Wraps one linphone Core for the app: init() creates a single process-wide instance that copies
 * sound, picture and config assets into the app's files folder, then builds the core with fixed
 * audio and codec settings. start() loads the SIP account and tunnel setup from preferences
 * through initInfo, starts the core, and drives it from a 100 ms timer because auto-iterate is
 * off. stop() ends calls and clears credentials and accounts, but keeps the core object so a later
 * start() can reuse it. Companion fields hold the registration flag and a tunnel retry state that
 * initInfo reads and advances on each call.
 */
package org.linphone

import android.content.Context

import com.obmemex.mobile.sip.ClientStateManager
import com.obmemex.mobile.sip.Constants
import com.obmemex.mobile.sip.util.NetworkUtils
import com.obmemex.mobile.sip02.BuildConfig
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.util.BroadcastUtils
import com.obmemex.mobile.util.StrUtils
import com.obmemex.pref.PrefHelper
import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log

import java.io.File
import java.util.Timer
import java.util.TimerTask

import org.linphone.core.Core
import org.linphone.core.Factory
import org.linphone.core.LogLevel
import org.linphone.core.ToneID
import org.linphone.core.Tunnel

class SipCore {
    companion object {
        private var instance: SipCore? = null

        fun init() {
            instance = SipCore()
        }

        /**
         * Throws until init() has run, and again after destroy() has cleared the instance.
         */
        fun getInstance(): SipCore {
            return instance ?: throw RuntimeException("Sip Core not init yet")
        }

        /**
         * Goes through the instance's getCore(), so a core whose creation failed in the
         * constructor is attempted again here.
         */
        fun getCore(): Core {
            return getInstance().getCore()
        }

        /**
         * Returns null instead of throwing when there is no instance yet or the core cannot be
         * created, so callers can skip work without a try block.
         */
        fun getCoreN(): Core? {
            var linphoneCore: Core? = null
            try {
                linphoneCore = getCore()
            } catch (e: Exception) {
                // ignore
            }
            return linphoneCore
        }

        /**
         * Stops and drops the core first, then the instance, so getInstance() throws from here
         * until init() is called again.
         */
        fun destroy() {
            instance?.destroy()
            instance = null
        }

        /**
         * Set to false by stop(); it is not set to true anywhere in this class.
         */
        var isBeenSuccess = false
        /**
         * initInfo compares this against Constants.MAX_SIP_FAIL_ATTEMPTS to decide whether to
         * advance failRetryState; it is not incremented anywhere in this class.
         */
        var sipRegRetryCount = 0
        /**
         * Carried across initInfo calls: at the limit, NoNeed becomes Auto (only when the tunnel
         * was put in Auto mode), Auto becomes Enable, and Enable goes back to NoNeed.
         */
        var failRetryState = RetryState.NoNeed
    }
    
    enum class RetryState {
        NoNeed, Auto, Enable
    }

    private val coreListener = SipCoreListener()
    private var mCore: Core? = null
    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null
    
    private lateinit var linphoneInitialConfigFile: String
    private lateinit var linphoneConfigFile: String
    private lateinit var ringSoundFile: String
    private lateinit var ringbackSoundFile: String
    private lateinit var callWaitingToneSoundFile: String
    private lateinit var staticPicFile: String


    /**
     * Any failure while copying assets or creating the core is only logged, so mCore can stay null
     * here and getCore() will try createCore() again later.
     */
    constructor() {
        val basePath = KingKingApplication.context.filesDir.absolutePath
        Log.d("SipReg", "basePath: $basePath")

        // linphonerc is the factory config, rewritten from resources each time; .linphonerc is the
        // writable config that the core reads and saves.
        linphoneInitialConfigFile = "$basePath/linphonerc"
        linphoneConfigFile = "$basePath/.linphonerc"
        ringSoundFile = "$basePath/oldphone_mono.wav"
        ringbackSoundFile = "$basePath/ringback.wav"
        callWaitingToneSoundFile = "$basePath/cwt.wav"
        staticPicFile = "$basePath/staticpic.jpg"

        try {
            copyAssetsFromPackage(KingKingApplication.context)

            createCore()
            // Runs only after createCore(), because the picture file must already be copied and
            // mCore must be set.
            mCore!!.setStaticPicture(staticPicFile)
        } catch (e: Exception) {
            Log.d("SipReg", "Sip Core init fail")
        }
    }

    private fun createCore() {
        Log.d("SipReg", "createCore")
        Factory.instance().setLoggerDomain("SipReg Message")
        Factory.instance().loggingService.setLogLevel(LogLevel.Message)

        Factory.instance().enableLogcatLogs(!BuildConfig.release);
        // The writable config is passed first and the factory config second; mCore is assigned
        // before it is configured, so later calls to enableDisableAudioCodec can read it.
        val core = Factory.instance().createCore(linphoneConfigFile, linphoneInitialConfigFile, KingKingApplication.context)
        mCore = core

        core?.apply {
            // Auto-iterate is turned off because start() schedules iterate() on its own timer.
            isAutoIterateEnabled = false
            isKeepAliveEnabled = false
            playbackGainDb = 3f
            // A null ring path means the core plays no ring file of its own.
            ring = null

            setVideoCaptureEnabled(false)
            setVideoDisplayEnabled(false)

            /* Set to 'true' to enable echo cancellation, 'false' to disable. */
            setEchoCancellationEnabled(true)

            // The call limit comes from the account type: the prepaid limit for prepaid clients,
            // the postpaid limit for all others.
            maxCalls = if (ClientStateManager.isPrepaid(KingKingApplication.context)) Constants.PREPAID_MAX_CALL else Constants.POSTPAID_MAX_CALL

            setTone(ToneID.CallWaiting, callWaitingToneSoundFile)

            // The two branches differ only in iLBC: it is enabled normally and disabled when the
            // mock video flag is set. PCMU and PCMA are enabled in both branches, and every other
            // listed codec is disabled.
            if (!Constants.mockVideoCallACC){
                enableDisableAudioCodec("AMR", 8000, false)
                enableDisableAudioCodec("speex", 32000, false)
                enableDisableAudioCodec("speex", 16000, false)
                enableDisableAudioCodec("speex", 8000, false)
                enableDisableAudioCodec("iLBC", 8000, true)
                enableDisableAudioCodec("GSM", 8000, false);
                enableDisableAudioCodec("PCMU", 8000, true)
                enableDisableAudioCodec("PCMA", 8000, true)

                enableDisableAudioCodec("AMR-WB", 16000, false)
                enableDisableAudioCodec("SILK", 24000, false)
                enableDisableAudioCodec("SILK", 16000, false)
                enableDisableAudioCodec("SILK", 12000, false)
                enableDisableAudioCodec("SILK", 8000, false)
                enableDisableAudioCodec("opus", 48000, false)
            }else{
                enableDisableAudioCodec("AMR", 8000, false)
                enableDisableAudioCodec("speex", 32000, false)
                enableDisableAudioCodec("speex", 16000, false)
                enableDisableAudioCodec("speex", 8000, false)
                enableDisableAudioCodec("iLBC", 8000, false)
                enableDisableAudioCodec("GSM", 8000, false);
                enableDisableAudioCodec("PCMU", 8000, true)
                enableDisableAudioCodec("PCMA", 8000, true)

                enableDisableAudioCodec("AMR-WB", 16000, false)
                enableDisableAudioCodec("SILK", 24000, false)
                enableDisableAudioCodec("SILK", 16000, false)
                enableDisableAudioCodec("SILK", 12000, false)
                enableDisableAudioCodec("SILK", 8000, false)
                enableDisableAudioCodec("opus", 48000, false)
            }

            // clear all configs in xml
            clearAllAuthInfo()
            // Clears credentials and proxies loaded from the saved config, so the only account in
            // use is the one initInfo builds.
            clearProxyConfig()

            // The listener is attached once per created core; stop() does not remove it.
            addListener(coreListener)
        }
    }

    private fun getCore(): Core {
        if (mCore == null) {
            createCore()
        }
        return mCore ?: throw RuntimeException("Sip Core init fail")
    }

    private fun copyAssetsFromPackage(context: Context) {
        copyIfNotExist(context, R.raw.oldphone_mono, ringSoundFile)
        copyIfNotExist(context, R.raw.ringback, ringbackSoundFile)
        copyIfNotExist(context, R.raw.staticpic, staticPicFile)
        copyIfNotExist(context, R.raw.cwt, callWaitingToneSoundFile)
        // Unlike the sound and picture files, the factory config is copied every time, so a
        // changed resource replaces the old file.
        copyFromPackage(context, R.raw.linphonerc, File(linphoneInitialConfigFile).name)
    }

    /**
     * An existing file is left untouched, so any file already in the files folder with this name
     * is kept as it is.
     */
    private fun copyIfNotExist(context: Context, ressourceId: Int, target: String) {

        val lFileToCopy = File(target)
        if (!lFileToCopy.exists()) {
            copyFromPackage(context, ressourceId, lFileToCopy.name)
        }
    }

    /**
     * target must be a bare file name, because openFileOutput writes into the app's private files
     * folder; mode 0 truncates an existing file. Data is copied in 8048-byte chunks until read()
     * returns -1.
     */
    private fun copyFromPackage(context: Context, ressourceId: Int, target: String) {
        val lOutputStream = context.openFileOutput(target, 0)
        val lInputStream = context.resources.openRawResource(ressourceId)
        val buff = ByteArray(8048)
        var read: Int = lInputStream.read(buff)
        while (read != -1) {
            lOutputStream.write(buff, 0, read)
            read = lInputStream.read(buff)
        }
        lOutputStream.flush()
        lOutputStream.close()
        lInputStream.close()
    }


    /**
     * Matches the MIME type exactly and the clock rate, and changes every matching payload type;
     * when nothing matches, nothing changes. Needs mCore to be set.
     */
    fun enableDisableAudioCodec(codec: String, rate: Int, enable: Boolean) {
        val payloadTypes = mCore!!.audioPayloadTypes
        for (i in payloadTypes.indices) {
            if (payloadTypes[i].mimeType == codec && payloadTypes[i].clockRate == rate) {
                payloadTypes[i].enable(enable)
            }
        }
    }

    /**
     * Throws LinphoneConfigException if the user name, password or domain is empty; start() shows
     * the message of any exception as a toast. Old auth info and accounts are cleared before the
     * new ones are added, so repeated calls do not stack up entries.
     */
    fun initInfo(core: Core) {

        Log.d("SipReg", "initInfo")

        core.stunServer = PrefHelper.getString(R.string.pref_stun_server_key)

        // get SIP regist info
        val userName = PrefHelper.getString(R.string.pref_username_key)
        if (StrUtils.isEmpty(userName)) {
            throw LinphoneConfigException(KingKingApplication.context.getString(R.string.wrong_username))
        }

        val password = PrefHelper.getString(R.string.pref_passwd_key)
        if (StrUtils.isEmpty(password)) {
            throw LinphoneConfigException(KingKingApplication.context.getString(R.string.wrong_passwd))
        }

        val domain = PrefHelper.getString(R.string.pref_domain_key)
        if (StrUtils.isEmpty(domain)) {
            throw LinphoneConfigException(KingKingApplication.context.getString(R.string.wrong_domain))
        }



        // Create and add all required objects.
        core.clearAllAuthInfo()
        // The domain is used both as the realm and as the auth domain.
        val authInfo = Factory.instance().createAuthInfo(
                userName, PrefHelper.getString(R.string.pref_userid_key), password, null, domain, domain)
        core.addAuthInfo(authInfo)


        // create account
        core.clearAccounts()

        // With no proxy set, the domain is used; a stored value without the scheme gets one, so
        // "pbx" becomes "sip:pbx".
        var proxy = PrefHelper.getString(R.string.pref_proxy_key)
        if (StrUtils.isEmpty(proxy)) {
            proxy = "sip:$domain"
        }

        if (!proxy.startsWith("sip:")) {
            proxy = "sip:$proxy"
        }

        // set identity
        val proxyIdentity = "sip:$userName@$domain"
        val identity = core.interpretUrl(proxyIdentity)
        val proxyAddr = core.createAddress(proxy)

        val accountParams = core.createAccountParams()
        accountParams.identityAddress = identity
        accountParams.serverAddress = proxyAddr


        val enableOutboundProxy = PrefHelper.getBoolean(R.string.pref_enable_outbound_proxy_key, true)
        if (enableOutboundProxy) {
            // The server address is also set as the only route, so all requests go through that
            // proxy.
            accountParams.routesAddresses= arrayOf(proxyAddr) //route via outbound proxy

        }

        val prefix = PrefHelper.getString(R.string.pref_prefix_key)
        if (!StrUtils.isEmpty(prefix)) {
            accountParams.internationalPrefix = prefix
        }

        accountParams.isDialEscapePlusEnabled = PrefHelper.getBoolean(R.string.pref_escape_plus_key)


        accountParams.isRegisterEnabled = true
        // The AVPF receiver-report interval is 5 seconds and the registration expiry is 3600
        // seconds.
        accountParams.avpfRrInterval = 5
        accountParams.expires = 3600

        val account = core.createAccount(accountParams)

        core.addAccount(account)
        // The new account becomes the default one used for calls.
        core.defaultAccount = account


        Log.d("SipReg", "Proxy:$proxy,Identity:$proxyIdentity,setRoute:$enableOutboundProxy")
        // Reports the current network state so the core does not try to register while offline.
        core.setNetworkReachable(NetworkUtils.isNetworkAvailable(KingKingApplication.context))

        var tunnel: Tunnel? = null
        if (core.tunnel
                        .also { tunnel = it } != null) {
            tunnel!!.cleanServers()
            val tunnelMode = PrefHelper.getString(R.string.pref_tunnel_mode_key, R.string.pref_tunnel_mode_production)
            val tunnelEnable = PrefHelper.getBoolean(R.string.pref_tunnel_enabled_key)

            // The tunnel servers are set up in production mode only when the tunnel setting is
            // enabled, and in autodetect or always-on mode whatever that setting is.
            if ((tunnelMode == KingKingApplication.context
                            .getString(R.string.pref_tunnel_mode_production) && tunnelEnable) ||
                    tunnelMode == KingKingApplication.context.getString(R.string.pref_tunnel_mode_autodetect) ||
                    tunnelMode == KingKingApplication.context.getString(R.string.pref_tunnel_mode_always_on)) {

                var serverAddress = PrefHelper.getString(R.string.pref_tunnel_host_1_key)
                val serverAddressDS = PrefHelper.getString(R.string.pref_tunnel_host_2_key)
                // When the saved port text is not a number, the defaults are kept: 443 for the
                // tunnel port and 25060 for the UDP mirror port.
                var port = 443
                try {
                    port = PrefHelper.getString(R.string.pref_tunnel_port_key, "443").toInt()
                } catch (e: Exception) {
                }
                var mirror = 25060
                try {
                    mirror = PrefHelper.getString(R.string.pref_mirror_port_key, "25060").toInt()
                } catch (e: Exception) {

                }
                var config = Factory.instance().createTunnelConfig()
                config.host = serverAddress
                config.port = port
                config.remoteUdpMirrorPort = mirror
                config.delay = 1000
                tunnel!!.addServer(config)


                // A second server is added for the second host, with the same port, mirror port
                // and 1000 ms delay.
                config = Factory.instance().createTunnelConfig()
                config.host = serverAddressDS
                config.port = port
                config.remoteUdpMirrorPort = mirror
                config.delay = 1000
                tunnel!!.addServer(config)

                // Auto mode is used only when the mode is not always-on and no retry is pending; a
                // retry state of Auto or Enable forces Enable mode.
                if (tunnelMode != KingKingApplication.context.getString(R.string.pref_tunnel_mode_always_on) && failRetryState === RetryState.NoNeed) {
                    tunnel!!.mode = Tunnel.Mode.Auto
                    Log.d("SipReg", "Start tunnel auto-detect")
                } else {
                    tunnel!!.mode = Tunnel.Mode.Enable
                    Log.d("SipReg", "Start enabling tunnel")
                }
            } else {
                tunnel!!.mode = Tunnel.Mode.Disable
                Log.d("SipReg", "Start disabling tunnel")
            }

            // The retry state changes after the tunnel mode has been set, so the new state only
            // takes effect on the next initInfo call.
            if(sipRegRetryCount >= Constants.MAX_SIP_FAIL_ATTEMPTS) {
                if(failRetryState === RetryState.Auto){
                    failRetryState = RetryState.Enable;
                }else if(failRetryState === RetryState.Enable){
                    failRetryState = RetryState.NoNeed;
                }else {
                    if(tunnel!!.mode === Tunnel.Mode.Auto) {
                        failRetryState = RetryState.Auto
                    }
                }
            }

        }
    }

    /**
     * initInfo must run before core.start() so that the account exists when the core starts. If
     * either one throws, the old timer is left as it was and no new timer is scheduled.
     */
    fun start() {

        try {
            val core = getCore()
            initInfo(core)
            core.start()

            // clear timer
            mTimerTask?.let {
                it.cancel()
                mTimerTask = null
            }
            mTimer?.cancel()

            // auto-iterate is off, so the core is iterated here every 100 ms
            val iterateTask = object : TimerTask() {

                private var lastLoopTime: Long = 0

                override fun run() {
                    val tsNow = System.currentTimeMillis()
                    // lastLoopTime starts at 0, so the first run logs at once and later runs log
                    // about once every 10 seconds.
                    if (tsNow - lastLoopTime > 10000) {
                        Log.d("SipReg", "Sip Core main loop")
                        lastLoopTime = tsNow
                    }
                    try {
                        mCore?.iterate()
                    } catch (e: Exception) {
                        // Any error from iterate() cancels the whole timer, so the core is not
                        // iterated again until the next start().
                        mTimer?.cancel()
                        e.printStackTrace()
                    }
                }
            }
            mTimerTask = iterateTask
            val timer = Timer("SipCoreTimer")
            mTimer = timer
            // The first run starts at once, with a 100 ms fixed-rate period.
            timer.scheduleAtFixedRate(iterateTask, 0, 100)

        } catch (e: Exception) {
            e.message?.let { BroadcastUtils.toast(it) }
        }
    }

    /**
     * Cancels the timer before clearing the core, so iterate() does not run while the core is
     * being stopped.
     */
    fun stop() {
        Log.d("LinphoneService", "Sip Core Timer is canceled")
        // clear timer
        mTimer?.cancel()
        mTimer = null

        mTimerTask?.cancel()
        mTimerTask = null
        // update state to disconnected
        isBeenSuccess = false
        mCore?.apply {
            if (inCall()) {
                // hang up all calls before core stop
                terminateAllCalls()
            }
            // The tunnel servers, auth info, proxies and accounts are removed, so the next start()
            // must rebuild them through initInfo.
            tunnel?.cleanServers()
            clearAllAuthInfo()  // clear all configs in xml
            clearProxyConfig()
            clearAccounts()
            this.stop()
        }
    }

    /**
     * Reached only through the companion's destroy(); dropping mCore means any later getCore()
     * call on this object would create a new core.
     */
    private fun destroy() {
        stop()
        mCore = null
    }
}
