package org.linphone;

/**
 * A SIP setting that registration needs is missing; the message says which.
 */
public class LinphoneConfigException extends Exception {
    public LinphoneConfigException(String message) {
        super(message);
    }
}
