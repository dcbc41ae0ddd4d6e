/*
 * Parses canned reply documents through each SAX handler and checks the fields it fills in, then
 * checks that a reply cut off mid-document leaves the handler with no response. Each check builds
 * a handler, feeds a string through the private parse helper, and reads the result from
 * getResponse() or response(), depending on which the handler offers.
 */
package com.obmemex.mobile.server.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obmemex.mobile.server.response.ConfirmRegistrationResponse;
import com.obmemex.mobile.server.response.GetDnByIMSIResponse;
import com.obmemex.mobile.server.response.ImsiDNVerifyResponse;
import com.obmemex.mobile.sip.SMSInviteXmlHandler;
import com.obmemex.mobile.sip.SMSInviteXmlResponse;
import com.obmemex.mobile.sip.service.GetCalleeStatusResponse;
import com.obmemex.mobile.sip.service.GetCalleeStatusXmlHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

@RunWith(RobolectricTestRunner.class)
public class UnusedXmlHandlersTest {

    @Test
    public void eachHandlerReadsTheFieldsOfItsReply() throws Exception {
        GetDnByIMSIXmlHandler dn = new GetDnByIMSIXmlHandler();
        parse("<actionresult>\n <resultcode>0</resultcode>\n <message/>\n <dn>91234567</dn>\n</actionresult>", dn);
        GetDnByIMSIResponse dnRes = (GetDnByIMSIResponse) dn.getResponse();
        assertEquals("0", dnRes.resultcode);
        assertEquals("91234567", dnRes.msisdn);
        // The empty <message/> element still sets the field, to an empty string rather than null;
        // compare the SMS invite reply below, where the element is missing.
        assertEquals("", dnRes.message);

        ImsiDNVerifyXmlHandler verify = new ImsiDNVerifyXmlHandler();
        // The &amp; entity reaches the handler decoded, so the stored message holds a plain
        // ampersand.
        parse("<actionresult><resultcode>43</resultcode><message>SIM &amp; number differ</message></actionresult>", verify);
        ImsiDNVerifyResponse verifyRes = (ImsiDNVerifyResponse) verify.getResponse();
        assertEquals("43", verifyRes.resultCode);
        assertEquals("SIM & number differ", verifyRes.message);

        OTPRegistrationXmlHandler otp = new OTPRegistrationXmlHandler();
        parse("<actionresult><resultcode>0</resultcode><message>OK</message><activateFirstTime>True</activateFirstTime></actionresult>", otp);
        ConfirmRegistrationResponse otpRes = (ConfirmRegistrationResponse) otp.getResponse();
        assertEquals("0", otpRes.resultcode);
        assertEquals("OK", otpRes.message);
        assertEquals("True", otpRes.activateFirstTime);

        GetCalleeStatusXmlHandler callee = new GetCalleeStatusXmlHandler();
        parse("<actionresult><resultcode>0</resultcode><status>1</status><sip_number>92345678</sip_number></actionresult>", callee);
        // These handlers return a typed response(), so no cast is needed as with getResponse()
        // above.
        GetCalleeStatusResponse calleeRes = callee.response();
        assertEquals("0", calleeRes.resultCode);
        assertEquals("1", calleeRes.status);
        assertEquals("92345678", calleeRes.sip_number);

        SMSInviteXmlHandler invite = new SMSInviteXmlHandler();
        parse("<actionresult><resultcode>0</resultcode></actionresult>", invite);
        SMSInviteXmlResponse inviteRes = invite.response();
        assertEquals("0", inviteRes.resultcode);
        // With no <message> element at all, the field stays null, unlike the empty element in the
        // first reply.
        assertNull(inviteRes.message);
    }

    @Test
    public void aCutOffReplyLeavesNoResponse() throws Exception {
        GetDnByIMSIXmlHandler dn = new GetDnByIMSIXmlHandler();
        try {
            // The reply stops inside <dn> and never closes <actionresult>, so the parser throws;
            // the exception is ignored because only the handler's state afterwards is checked.
            parse("<actionresult><resultcode>0</resultcode><dn>9123", dn);
        } catch (org.xml.sax.SAXParseException expected) {
        }
        // A reply that never finishes yields no response, not one half-filled with resultcode 0.
        assertNull(dn.getResponse());
    }

    /** As ApiServerConnection parses a reply: namespace-aware, so the handlers match on localName. */
    private static void parse(String xml, DefaultHandler handler) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Namespace awareness makes the reader fill in localName on element callbacks; without it
        // localName can be empty and the handlers would match no element.
        factory.setNamespaceAware(true);
        XMLReader reader = factory.newSAXParser().getXMLReader();
        reader.setContentHandler(handler);
        reader.parse(new InputSource(new StringReader(xml)));
    }
}
