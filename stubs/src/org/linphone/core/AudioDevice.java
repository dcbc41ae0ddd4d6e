// Stand-in for the Linphone SDK (not served here): only what the app calls, no real SIP or media.
package org.linphone.core;

public class AudioDevice {
    public enum Type { Unknown, Microphone, Earpiece, Speaker, Bluetooth, BluetoothA2DP, Telephony, AuxLine, GenericUsb, Headset, Headphones, HearingAid }

    private final Type type;
    private final String deviceName;

    AudioDevice(Type type, String deviceName) {
        this.type = type;
        this.deviceName = deviceName;
    }

    public Type getType() {
        return type;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
