package org.linphone;

import com.obmemex.mobile.sip.Constants;

/**
 * Video in calls belongs to the video-call setup only (Constants.mockVideoCallACC); SipCore keeps
 * capture and display off otherwise.
 */
public class BandwidthManager {
    public static boolean isRoamSaveVideoEnable() {
        return Constants.mockVideoCallACC;
    }
}
