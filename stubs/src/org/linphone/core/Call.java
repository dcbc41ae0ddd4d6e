// Stand-in for the Linphone SDK (not served here): only what the app calls, no real SIP or media.
package org.linphone.core;

/**
 * A call of the stand-in Core. Each state is reported to the Core's listeners on an iterate(), one
 * per iterate: an outgoing call goes OutgoingInit, OutgoingProgress, OutgoingRinging, Connected,
 * StreamsRunning (the far end answers), or OutgoingInit, Error, Released when the Core is not
 * registered or the network is unreachable; an incoming call stays IncomingReceived until
 * accept() (Connected, StreamsRunning) or decline(); terminate() ends any call (End, Released).
 */
public class Call {
    public enum State {
        Idle, IncomingReceived, PushIncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging,
        OutgoingEarlyMedia, Connected, StreamsRunning, Pausing, Paused, Resuming, Referred, Error, End,
        PausedByRemote, UpdatedByRemote, IncomingEarlyMedia, Updating, Released, EarlyUpdatedByRemote, EarlyUpdating
    }

    public enum Status { Success, Aborted, Missed, Declined, EarlyAborted, AcceptedElsewhere, DeclinedElsewhere }

    public enum Dir { Outgoing, Incoming }

    private final Core core;
    private final Dir dir;
    private final Address remoteAddress;
    private final CallLog callLog;
    private final CallParams currentParams = new CallParams();
    private final CallParams remoteParams = new CallParams();
    private volatile State state = State.Idle;
    private volatile boolean ended;
    private volatile boolean accepted;
    private final StringBuffer dtmfsSent = new StringBuffer();

    Call(Core core, Dir dir, Address remoteAddress) {
        this.core = core;
        this.dir = dir;
        this.remoteAddress = remoteAddress;
        callLog = new CallLog(dir == Dir.Incoming ? Status.Missed : Status.Aborted);
    }

    public Dir getDir() { return dir; }
    public Address getRemoteAddress() { return remoteAddress; }
    public CallLog getCallLog() { return callLog; }
    public CallParams getCurrentParams() { return currentParams; }
    public CallParams getRemoteParams() { return remoteParams; }
    public State getState() { return state; }

    /** 0..5; with no media here, a running call rates by the network alone. */
    public float getCurrentQuality() {
        return state == State.StreamsRunning && core.isNetworkReachable() ? 5f : 0f;
    }

    public int accept() {
        if (dir != Dir.Incoming || ended || accepted) return -1;
        accepted = true;
        core.schedule(this, State.Connected, "Connected");
        return 0;
    }

    public int decline(Reason reason) {
        if (dir != Dir.Incoming || ended || accepted) return -1;
        callLog.setStatus(Status.Declined);
        return end("Call declined: " + reason);
    }

    public int terminate() {
        return ended ? -1 : end("Call terminated");
    }

    public int sendDtmf(char dtmf) {
        dtmfsSent.append(dtmf);
        return 0;
    }

    /** The stand-in's own: the DTMF digits sent in the call, in order. */
    public String getDtmfsSent() { return dtmfsSent.toString(); }

    /** The remote update is neither accepted nor refused here: the stand-in has no media to change. */
    public int deferUpdate() {
        return 0;
    }

    boolean isGoingOn() {
        return !ended && (dir == Dir.Outgoing || accepted);
    }

    private int end(String message) {
        ended = true;
        core.schedule(this, State.End, message);
        return 0;
    }

    /** Runs on the Core's iterate(): takes the state, reports it and schedules the one that follows. */
    void enter(State next, String message) {
        boolean closing = next == State.End || next == State.Released || next == State.Error;
        if (ended && !closing) return; // overtaken by the end of the call
        state = next;
        if (next == State.Connected) callLog.setStatus(Status.Success);
        if (next == State.Error) ended = true;
        if (next == State.Released) core.removeCall(this);
        core.notifyCall(this, next, message);
        switch (next) {
            case OutgoingInit:
                if (core.canCall()) core.schedule(this, State.OutgoingProgress, "Outgoing call in progress");
                else core.schedule(this, State.Error, "Service unavailable");
                break;
            case OutgoingProgress:
                core.schedule(this, State.OutgoingRinging, "Remote ringing");
                break;
            case OutgoingRinging:
                core.schedule(this, State.Connected, "Connected");
                break;
            case Connected:
                core.schedule(this, State.StreamsRunning, "Streams running");
                break;
            case Error:
            case End:
                core.schedule(this, State.Released, "Call released");
                break;
            default:
                break;
        }
    }
}
