// Stand-in for the Linphone SDK (not served here): only what the app calls, no real SIP or media.
package org.linphone.core;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the settings, accounts and calls it is given; no SIP message is sent. start() and stop()
 * report the global state at once. Registration and call states are reported to the listeners on
 * iterate(), one step each: an account registers (Ok) when it has an identity and a server address
 * and the network is reachable, else Failed; losing the network turns Ok into None and getting it
 * back registers again. See Call for the calls' states.
 */
public class Core {
    private final String configPath;
    private final String factoryConfigPath;
    private final Context context;
    private final List<CoreListenerStub> listeners = new CopyOnWriteArrayList<>();
    private final List<AuthInfo> authInfos = new CopyOnWriteArrayList<>();
    private final List<Account> accounts = new CopyOnWriteArrayList<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Queue<Runnable> steps = new ConcurrentLinkedQueue<>();
    private final Map<ToneID, String> tones = new EnumMap<>(ToneID.class);
    /**
     * A fixed codec list, whereas the SDK's list depends on the codecs built into it.
     */
    private final PayloadType[] audioPayloadTypes = {
            new PayloadType("opus", 48000), new PayloadType("SILK", 24000), new PayloadType("SILK", 16000),
            new PayloadType("SILK", 12000), new PayloadType("SILK", 8000), new PayloadType("speex", 32000),
            new PayloadType("speex", 16000), new PayloadType("speex", 8000), new PayloadType("AMR-WB", 16000),
            new PayloadType("AMR", 8000), new PayloadType("iLBC", 8000), new PayloadType("GSM", 8000),
            new PayloadType("PCMU", 8000), new PayloadType("PCMA", 8000)};
    private static final Map<Integer, AudioDevice.Type> PLATFORM_TYPES = Map.of(
            AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDevice.Type.Headset,
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDevice.Type.Headphones,
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDevice.Type.Bluetooth,
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, AudioDevice.Type.BluetoothA2DP);
    private final AudioDevice[] audioDevices = {
            new AudioDevice(AudioDevice.Type.Earpiece, "Earpiece"), new AudioDevice(AudioDevice.Type.Speaker, "Speaker"),
            new AudioDevice(AudioDevice.Type.Microphone, "Microphone")};
    private final Tunnel tunnel = new Tunnel();
    private volatile boolean started;
    private volatile boolean networkReachable = true;
    private volatile Account defaultAccount;
    private volatile AudioDevice outputAudioDevice = audioDevices[0];
    private String staticPicture;
    private String stunServer;
    private String ring;
    private boolean autoIterateEnabled = true;
    private boolean keepAliveEnabled = true;
    private boolean videoCaptureEnabled;
    private boolean videoDisplayEnabled;
    private boolean echoCancellationEnabled;
    private float playbackGainDb;
    private boolean micEnabled = true;
    private int maxCalls = 1;
    private int deviceRotation;

    /**
     * The config paths are only kept and no settings are read from them, whereas the SDK loads
     * both files into the Core.
     */
    Core(String configPath, String factoryConfigPath, Context context) {
        this.configPath = configPath;
        this.factoryConfigPath = factoryConfigPath;
        this.context = context;
    }

    public void addListener(CoreListenerStub listener) {
        listeners.add(listener);
    }

    /**
     * Reports only On, at once, and registers each account on later iterates; the SDK reports
     * Startup before On.
     */
    public void start() {
        if (started) return;
        started = true;
        notifyGlobal(GlobalState.On, "Started");
        for (Account account : accounts) scheduleRegister(account);
    }

    /** Reports the steps that were waiting when it was called; the steps they schedule wait for the next call. */
    public synchronized void iterate() {
        for (int n = steps.size(); n > 0; n--) {
            Runnable step = steps.poll();
            if (step == null) break;
            step.run();
        }
    }

    /** Ends the calls and reports their last states at once, then Shutdown and Off. */
    public synchronized void stop() {
        if (!started) return;
        started = false;
        terminateAllCalls();
        for (Runnable step; (step = steps.poll()) != null; ) step.run();
        notifyGlobal(GlobalState.Shutdown, "Shutdown");
        notifyGlobal(GlobalState.Off, "Off");
    }

    public void setNetworkReachable(boolean reachable) {
        boolean was = networkReachable;
        networkReachable = reachable;
        if (was == reachable || !started) return;
        for (Account account : accounts) {
            if (reachable) scheduleRegister(account);
            else steps.add(() -> {
                if (account.getState() == RegistrationState.Ok) report(account, RegistrationState.None, "Network unreachable");
            });
        }
    }

    public boolean isNetworkReachable() {
        return networkReachable;
    }

    public void refreshRegisters() {
        for (Account account : accounts) scheduleRegister(account);
    }

    /**
     * Goes straight to Ok or Failed, with no Progress state before it and no server contacted,
     * unlike the SDK, which reports Progress first.
     */
    private void scheduleRegister(Account account) {
        steps.add(() -> {
            AccountParams params = account.getParams();
            if (!started || !accounts.contains(account) || !params.isRegisterEnabled()) return;
            if (!networkReachable) report(account, RegistrationState.Failed, "Network unreachable");
            else if (params.getIdentityAddress() == null || params.getServerAddress() == null)
                report(account, RegistrationState.Failed, "Incomplete account");
            else report(account, RegistrationState.Ok, "Registration successful");
        });
    }

    private void report(Account account, RegistrationState state, String message) {
        account.setState(state);
        for (CoreListenerStub l : listeners) l.onAccountRegistrationStateChanged(this, account, state, message);
    }

    private void notifyGlobal(GlobalState state, String message) {
        for (CoreListenerStub l : listeners) l.onGlobalStateChanged(this, state, message);
    }

    // ----- accounts

    public void addAuthInfo(AuthInfo info) {
        // Credentials are only stored and never checked, so a wrong password still registers as
        // Ok, unlike the SDK, where failed authentication gives Failed.
        authInfos.add(info);
    }

    public void clearAllAuthInfo() {
        authInfos.clear();
    }

    public AccountParams createAccountParams() {
        return new AccountParams();
    }

    public Account createAccount(AccountParams params) {
        return new Account(params);
    }

    public void addAccount(Account account) {
        accounts.add(account);
        if (started) scheduleRegister(account);
    }

    public void clearAccounts() {
        accounts.clear();
        defaultAccount = null;
    }

    /** Proxy configs and accounts are one list here. */
    public void clearProxyConfig() {
        clearAccounts();
    }

    public Account getDefaultAccount() {
        return defaultAccount;
    }

    public void setDefaultAccount(Account account) {
        defaultAccount = account;
    }

    public Address createAddress(String uri) {
        return Address.parse(uri);
    }

    /** A bare number or name is taken as a user at the default account's domain. */
    public Address interpretUrl(String url) {
        if (url == null) return null;
        if (url.startsWith("sip:") || url.contains("@")) return Address.parse(url);
        Account account = defaultAccount;
        Address identity = account != null ? account.getParams().getIdentityAddress() : null;
        return identity != null ? new Address(url, identity.getDomain(), 0) : null;
    }

    // ----- calls

    public Call invite(String url) {
        Address address = interpretUrl(url);
        if (address == null) return null;
        Call call = new Call(this, Call.Dir.Outgoing, address);
        calls.add(call);
        schedule(call, Call.State.OutgoingInit, "Starting outgoing call");
        return call;
    }

    /**
     * What the SIP network would hand the Core: an INVITE from the given address, reported as
     * IncomingReceived on the next iterate(). Null when the Core cannot take it (not registered,
     * or maxCalls reached).
     */
    public Call receiveInvite(String from) {
        Address address = Address.parse(from);
        if (address == null || !canCall() || calls.size() >= maxCalls) return null;
        Call call = new Call(this, Call.Dir.Incoming, address);
        calls.add(call);
        schedule(call, Call.State.IncomingReceived, "Incoming call");
        return call;
    }

    boolean canCall() {
        Account account = defaultAccount;
        return started && networkReachable && account != null && account.getState() == RegistrationState.Ok;
    }

    void schedule(Call call, Call.State state, String message) {
        steps.add(() -> call.enter(state, message));
    }

    void notifyCall(Call call, Call.State state, String message) {
        for (CoreListenerStub l : listeners) l.onCallStateChanged(this, call, state, message);
    }

    void removeCall(Call call) {
        calls.remove(call);
    }

    /** The latest call that is going on: placed here or accepted, and not ended. */
    public Call getCurrentCall() {
        Call[] all = getCalls();
        for (int i = all.length - 1; i >= 0; i--) {
            if (all[i].isGoingOn()) return all[i];
        }
        return null;
    }

    public Call[] getCalls() {
        return calls.toArray(new Call[0]);
    }

    public int getCallsNb() {
        return calls.size();
    }

    public boolean inCall() {
        return !calls.isEmpty();
    }

    public void terminateAllCalls() {
        for (Call call : calls) call.terminate();
    }

    // ----- media settings, kept as given

    /** The phone's own devices, and the headsets and Bluetooth outputs that the platform reports. */
    public AudioDevice[] getAudioDevices() {
        List<AudioDevice> devices = new ArrayList<>(Arrays.asList(audioDevices));
        for (AudioDeviceInfo info : context.getSystemService(AudioManager.class).getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            AudioDevice.Type type = PLATFORM_TYPES.get(info.getType());
            if (type != null) devices.add(new AudioDevice(type, String.valueOf(info.getProductName())));
        }
        return devices.toArray(new AudioDevice[0]);
    }

    public AudioDevice getOutputAudioDevice() {
        return outputAudioDevice;
    }

    public void setOutputAudioDevice(AudioDevice device) {
        outputAudioDevice = device;
    }

    public PayloadType[] getAudioPayloadTypes() {
        return audioPayloadTypes.clone();
    }

    public Tunnel getTunnel() {
        return tunnel;
    }

    public void setTone(ToneID id, String file) {
        tones.put(id, file);
    }

    public void setStaticPicture(String file) {
        staticPicture = file;
    }

    public String getStunServer() { return stunServer; }
    public void setStunServer(String server) { stunServer = server; }
    public String getRing() { return ring; }
    public void setRing(String file) { ring = file; }
    public boolean isAutoIterateEnabled() { return autoIterateEnabled; }
    public void setAutoIterateEnabled(boolean enabled) { autoIterateEnabled = enabled; }
    public boolean isKeepAliveEnabled() { return keepAliveEnabled; }
    public void setKeepAliveEnabled(boolean enabled) { keepAliveEnabled = enabled; }
    public void setVideoCaptureEnabled(boolean enabled) { videoCaptureEnabled = enabled; }
    public void setVideoDisplayEnabled(boolean enabled) { videoDisplayEnabled = enabled; }
    public void setEchoCancellationEnabled(boolean enabled) { echoCancellationEnabled = enabled; }
    public boolean isMicEnabled() { return micEnabled; }
    public void setMicEnabled(boolean enabled) { micEnabled = enabled; }
    public float getPlaybackGainDb() { return playbackGainDb; }
    public void setPlaybackGainDb(float gain) { playbackGainDb = gain; }
    public int getMaxCalls() { return maxCalls; }
    public void setMaxCalls(int max) { maxCalls = max; }
    public int getDeviceRotation() { return deviceRotation; }
    public void setDeviceRotation(int rotation) { deviceRotation = rotation; }
}
