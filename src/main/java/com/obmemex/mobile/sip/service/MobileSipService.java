package com.obmemex.mobile.sip.service;

import android.content.Context;

import com.obmemex.mobile.sip.BaseActivity;
import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip.Constants;
import com.obmemex.mobile.sip.ServerMessageController;
import com.obmemex.mobile.sip.util.HttpUtils;
import com.obmemex.mobile.sip.util.NetworkUtils;
import com.obmemex.mobile.sip02.BuildConfig;
import com.obmemex.mobile.sip02.R;
import com.obmemex.mobile.util.BroadcastUtils;
import com.obmemex.mobile.util.HandlerUtils;
import com.obmemex.mobile.util.SetEchoServerHost;
import com.obmemex.mobile.util.StrUtils;
import com.obmemex.mobile.util.TokenManager;
import com.obmemex.mobile.util.TurnOnIconHandler;
import com.obmemex.mobile.util.UserUtils;
import com.obmemex.pref.EchoServerPref;
import com.obmemex.pref.PrefHelper;
import com.dortenor.common.utilities.KingKingApplication;
import com.dortenor.common.utilities.Log;
import com.obmemex.dialog.PopupUtils;

import org.linphone.LinphoneService;
import org.linphone.SipCore;
import org.linphone.core.Account;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.RegistrationState;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.lang.reflect.Field;

import javax.xml.parsers.SAXParserFactory;

/**
 * The service's turn-on and turn-off: login, token registration, the call-forward check, the SIP
 * engine (LinphoneService and SipCore) and the calls placed through it. Each step moves the
 * turn-on state of UserUtils (1 running, 2 logged in, 3 token registered, 4 call forward checked,
 * 5 on; -1 while closing, 0 off) and tells the screens by the broadcasts of BroadcastUtils.
 */
public class MobileSipService {
    private static final String TAG = "MobileSipService";
    private static final MobileSipService instance = new MobileSipService();

    public ServerMessageController messageController;
    private boolean needPrepaidTopUpReminderCheck = true;
    /** A number dialled while the engine was not registered; called once it is. */
    private volatile String pendingCall;

    public static MobileSipService getInstance() {
        return instance;
    }

    private static Context context() {
        return KingKingApplication.Companion.getContext();
    }

    public boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public void checkMessageController() {
        if (messageController == null) {
            messageController = new ServerMessageController(context());
        }
    }

    public boolean isNeedPrepaidTopUpReminderCheck() {
        return needPrepaidTopUpReminderCheck;
    }

    public void setNeedPrepaidTopUpReminderCheck(boolean need) {
        needPrepaidTopUpReminderCheck = need;
    }

    /** The engine runs and its SIP account is registered. */
    public boolean isPhoneCallReady() {
        Core core = SipCore.Companion.getCoreN();
        Account account = core == null ? null : core.getDefaultAccount();
        return !LinphoneService.isDestroying && account != null && account.getState() == RegistrationState.Ok;
    }

    /**
     * Starts the engine again; the screen on top waits (BaseActivity.restartEngine) until a
     * service being stopped is gone.
     */
    public void restartEngine() {
        HandlerUtils.Companion.runOnMain(() -> {
            BaseActivity activity = BaseActivity.getCurActivity();
            if (activity != null) {
                activity.restartEngine();
            } else if (!LinphoneService.isready()) {
                LinphoneService.start(true);
            }
        });
    }

    public void httpsLogin() {
        UserUtils.Companion.updateTurnOnState(UserUtils.TURN_ON_STATE_RUNNING);
        HandlerUtils.Companion.getBackEnd().post(this::login);
    }

    /*
     * The login reply (loginRemediation.do) is XML, one element per LoginResponse field, named
     * like the field, under any root, e.g.
     * <login><resultcode>0</resultcode><message/><sip_number>..</sip_number><pwd>..</pwd>
     * <sip_server>..</sip_server><sip_port>5060</sip_port><sip_domain>..</sip_domain>
     * <session_id>..</session_id><bw_password>..</bw_password><dn>..</dn>
     * <tunnel_host_1/><tunnel_host_2/><tunnel_port>443</tunnel_port><tunnel_enable>false</tunnel_enable>
     * <sip_server_ilbc/><sip_port_ilbc/><echo_server>host1;host2</echo_server><is_hk>false</is_hk>
     * <is_daypass_sub>false</is_daypass_sub><allowKKPlus>false</allowKKPlus></login>
     * (case and "_" in the names ignored; true/false for the flags). resultcode 0 is success, any
     * other goes to the screens as the "login" API error with the reply's message. The call-forward
     * reply (callforwardRemediation.do) has the same form with CallForwardResponse's fields:
     * <resultcode/>, <fw_status/>, <fw_number/>, <message/> (a reminder the user confirms before
     * turning on, or the error text) and <limitTips/> (shown once turned on).
     */
    private void login() {
        Context ctx = context();
        LoginResponse res = new LoginResponse();
        try {
            parse(HttpUtils.post(Constants.HTTPS_LOGIN_PATH,
                    "msisdn", ClientStateManager.getRegisteredNumber(ctx),
                    "password", ClientStateManager.getRegisteredNumberPassword(ctx),
                    "deviceID", ClientStateManager.getEncryptedDeviceId(ctx),
                    "imsi", ClientStateManager.getAuthEncryptedPccwImsi(ctx), "encrypted", "1",
                    "lang", StrUtils.Companion.getLang(), "os", Constants.OS_VERSION,
                    "mncmcc", NetworkUtils.networkState(ctx), "version", BuildConfig.VERSION_NAME), res);
        } catch (Exception e) {
            Log.e(TAG, "httpsLogin: " + e);
            BroadcastUtils.Companion.alertError(ctx.getString(R.string.network_error), 0, true);
            return;
        }
        if (!"0".equals(res.resultcode)) {
            BroadcastUtils.Companion.alertApiError("login", res.resultcode, res.message, true);
            return;
        }
        // What SipCore.initInfo reads, and the session the other APIs send.
        PrefHelper.Companion.putString(PrefHelper.SESSION_ID, res.session_id);
        PrefHelper.Companion.putString(R.string.pref_username_key, res.sip_number);
        PrefHelper.Companion.putString(R.string.pref_userid_key, res.sip_number);
        PrefHelper.Companion.putString(R.string.pref_passwd_key, res.pwd);
        PrefHelper.Companion.putString(R.string.pref_domain_key,
                StrUtils.Companion.isEmpty(res.sip_domain) ? res.sip_server : res.sip_domain);
        PrefHelper.Companion.putString(R.string.pref_proxy_key,
                StrUtils.Companion.isEmpty(res.sip_port) ? res.sip_server : res.sip_server + ":" + res.sip_port);
        PrefHelper.Companion.putString(R.string.bw_password, res.bw_password);
        PrefHelper.Companion.putString(R.string.pref_tunnel_host_1_key, res.tunnel_host_1);
        PrefHelper.Companion.putString(R.string.pref_tunnel_host_2_key, res.tunnel_host_2);
        PrefHelper.Companion.putString(R.string.pref_tunnel_port_key, res.tunnel_port);
        PrefHelper.Companion.putBoolean(R.string.pref_tunnel_enabled_key, res.tunnel_enable);
        new EchoServerPref(ctx).setEchoServer(res.echo_server);
        SetEchoServerHost.setEchoServerHost(ctx);
        ClientStateManager.setKKPlusStatus(ctx, res.allowKKPlus);
        BroadcastUtils.Companion.refreshKKIcon();
        if (res.is_daypass_sub && PrefHelper.Companion.getBoolean(Constants.SHOW_DAYPASS_MESSAGE, true)) {
            BroadcastUtils.Companion.alertDayPass();
        }
        UserUtils.Companion.updateTurnOnState(UserUtils.TURN_ON_STATE_LOGIN_SUCCESS);

        // A failed registration is marked by TokenManager (REG_TOKEN_UPDATE_FAIL) for the later steps.
        TokenManager.Companion.regAll(false, false);
        UserUtils.Companion.updateTurnOnState(UserUtils.TURN_ON_STATE_REG_TOKEN_SUCCESS);
        checkCallForward(ctx);
    }

    private void checkCallForward(Context ctx) {
        CallForwardResponse res = new CallForwardResponse();
        try {
            parse(HttpUtils.post(Constants.CALL_FORWARD_REMEDIATION_URL,
                    "msisdn", ClientStateManager.getRegisteredNumber(ctx),
                    "session_id", PrefHelper.Companion.getString(PrefHelper.SESSION_ID),
                    "lang", StrUtils.Companion.getLang(), "os", Constants.OS_VERSION,
                    "version", BuildConfig.VERSION_NAME), res);
        } catch (Exception e) {
            Log.e(TAG, "callforward: " + e);
            BroadcastUtils.Companion.alertError(ctx.getString(R.string.network_error), 0, true);
            return;
        }
        if (!"0".equals(res.resultCode)) {
            BroadcastUtils.Companion.alertApiError("callforward", res.resultCode == null ? "99" : res.resultCode, res.message, true);
            return;
        }
        PrefHelper.Companion.putString(PrefHelper.TURN_ON_LIMIT_TIPS_KEY, res.limitTips);
        if (!StrUtils.Companion.isEmpty(res.message)) {
            // The screen asks; "yes" moves to state 4 and restarts the engine, "no" closes.
            BroadcastUtils.Companion.alertLoginWarning(res.message);
            return;
        }
        UserUtils.Companion.updateTurnOnState(UserUtils.TURN_ON_STATE_CALL_FORWARD_SUCCESS);
        restartEngine();
    }

    /** Fills the response's public fields from the reply's elements of the same name. */
    private static void parse(String xml, Object response) throws Exception {
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), new DefaultHandler() {
            private final StringBuilder text = new StringBuilder();

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                text.setLength(0);
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                text.append(ch, start, length);
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                String name = (qName.isEmpty() ? localName : qName).replace("_", "");
                for (Field field : response.getClass().getFields()) {
                    if (!field.getName().replace("_", "").equalsIgnoreCase(name)) continue;
                    String value = text.toString().trim();
                    try {
                        if (field.getType() == boolean.class) {
                            field.setBoolean(response, Boolean.parseBoolean(value));
                        } else {
                            field.set(response, value);
                        }
                    } catch (IllegalAccessException ignored) {
                    }
                }
                text.setLength(0);
            }
        });
    }

    /**
     * Registered: the service is on. The broadcast (with the online-limit tips) goes out while the
     * turn-on runs; a call dialled meanwhile is placed.
     */
    public void handleSipRegisterSuccess() {
        SipCore.Companion.setBeenSuccess(true);
        if (UserUtils.Companion.isLoginRunning()) {
            BroadcastUtils.Companion.alertTurnOnSucceed();
            UserUtils.Companion.updateTurnOnState(UserUtils.TURN_ON_STATE_ON);
        }
        BroadcastUtils.Companion.showLoading(false);
        String number = pendingCall;
        pendingCall = null;
        Core core = SipCore.Companion.getCoreN();
        if (number != null && core != null) {
            core.invite(number);
        }
    }

    /**
     * Calls a number: when the service is off, asks to turn it on; the call follows the turn-on only
     * while the dial pad is open (TurnOnIconHandler.afterTurnOnSuccess), so e.g. a voice-mail call
     * made while the service is off only turns the service on. Starts the engine when it is not
     * registered (the call follows the registration). Video calls are not made in this build, so the
     * video flag only tells the callers' wish.
     */
    public void checkAndCall(String number, boolean video) {
        Context ctx = context();
        if (StrUtils.Companion.isEmpty(number)) return;
        if (!isNetworkAvailable(ctx)) {
            HandlerUtils.Companion.runOnMain(PopupUtils.Companion::showNoNetwork);
        } else if (!UserUtils.Companion.isTurnOnSuccess()) {
            TurnOnIconHandler.Companion.tryTurnOn(ctx, number);
        } else if (!isPhoneCallReady()) {
            pendingCall = number;
            BroadcastUtils.Companion.showLoading(true);
            restartEngine();
        } else {
            SipCore.Companion.getCore().invite(number);
        }
    }

    /** close(2, true, true): turning off after the SIP registration gave up. */
    public void close() {
        close(UserUtils.TURN_ON_STATE_LOGIN_SUCCESS, true, true);
    }

    public void close(int logoutFromState, boolean needLogout) {
        close(logoutFromState, needLogout, false);
    }

    /**
     * Turns the service off: stops the engine, removes the push token from the server when
     * needLogout and the turn-on had reached logoutFromState, clears the login, then tells the
     * screens: "disconnected" (a popup) when showDisconnected, else that it has ended.
     */
    public void close(int logoutFromState, boolean needLogout, boolean showDisconnected) {
        int state = UserUtils.Companion.getTurnOnState();
        UserUtils.Companion.updateTurnOnState(UserUtils.TURN_ON_STATE_TURNING_OFF);
        pendingCall = null;
        HandlerUtils.Companion.getBackEnd().post(() -> {
            LinphoneService.stop();
            if (needLogout && state >= logoutFromState) {
                TokenManager.Companion.handleBroadSoft(false, false);
            }
            UserUtils.Companion.clearLinLoginMsg();
            if (showDisconnected) {
                BroadcastUtils.Companion.alertLoginDisconnected();
            } else {
                BroadcastUtils.Companion.alertLoginDisconnectEnd();
            }
        });
    }

    /** Turned off here only, without the server: the logout of a service that is not on. */
    public void reset() {
        pendingCall = null;
        LinphoneService.stop();
        UserUtils.Companion.clearLinLoginMsg();
    }

    /** The number of the other party: the user part of the call's remote address. */
    public String getPhoneNumber(Call call) {
        return call == null ? null : call.getRemoteAddress().getUsername();
    }

    /** The camera orientation mode for a call to the number, as this build sets it. */
    public static int shouldUseOrientationMode(String number) {
        return Constants.mockOrientationMode;
    }

    public String generateTopupURL(Context context) {
        return Constants.PREPAID_TOPUP_URL
                .replace("MSISDN_VALUE", ClientStateManager.getRegisteredNumber(context))
                .replace("R_VALUE", String.valueOf(System.currentTimeMillis()));
    }

    /** The name shown for a service number that no contact holds: the voice mail. */
    public String specialPhoneName(Context context, String number) {
        return Constants.VOICE_MAIL_NUMBER.equals(number) ? context.getString(R.string.voice_mail) : null;
    }
}
