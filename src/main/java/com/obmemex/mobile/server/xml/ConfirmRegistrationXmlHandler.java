package com.obmemex.mobile.server.xml;

/**
 * Parses the reply of NewconfirmRegistration.do into a ConfirmRegistrationResponse. That reply is
 * the one OTPRegistrationXmlHandler reads, so this is that handler under the name the API uses:
 * <pre>
 * &lt;actionresult&gt;
 *   &lt;resultcode&gt;0&lt;/resultcode&gt;
 *   &lt;message&gt;&lt;/message&gt;
 *   &lt;activateFirstTime&gt;True&lt;/activateFirstTime&gt;
 * &lt;/actionresult&gt;
 * </pre>
 */
public class ConfirmRegistrationXmlHandler extends OTPRegistrationXmlHandler {
}
