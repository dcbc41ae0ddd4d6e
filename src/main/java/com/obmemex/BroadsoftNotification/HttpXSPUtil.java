/*
 * Sends authenticated requests to the XSI server: one instance holds a host, a path, a Base64
 * Basic credential and, for POST, an XML body. runPost sends that body over HttpsURLConnection
 * with a TLS socket factory built on MyTrustManager and reduces the reply to one of three local
 * codes. runDeleteResponse and runGet use the Apache DefaultHttpClient instead; they return the
 * raw response or the body stream. Both clients apply the same 15-second connect and read
 * timeouts. The static XML builder produces the body that BroadsoftPushNotification passes to the
 * four-argument constructor.
 */
package com.obmemex.BroadsoftNotification;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpXSPUtil {

    private static final int RETURN_HTTP_PUT_OR_POST_OKAY = Constants.RETURN_HTTP_PUT_OR_POST_OKAY; // for PUT OR POST method
    private static final int RETURN_HTTP_PUT_OR_POST_FAIL = Constants.RETURN_HTTP_PUT_OR_POST_FAIL;
    private static final int RETURN_XSP_UNAUTHORIZED_FAIL = Constants.RETURN_XSP_UNAUTHORIZED_FAIL;  //Unauthorized, re-register
    /**
     * 15 * 1000 = 15000 ms, used both as the connect timeout and as the socket read timeout.
     */
    private final int TIMEOUT_CONNECTION = 15 * 1000;   // unit:mili-seconds
    private final int TIMEOUT_SOCKET = 15 * 1000;   // unit:mili-seconds

    private String endpointDomain;
    private String endpointPath;
    /**
     * Base64 of user@domain:password; each request prefixes it with "Basic ".
     */
    private String authenticate;
    private String xmlStr;

    public HttpXSPUtil(String endpointDomain, String endpointPath, String authenticate, String xmlStr) {
        this.endpointDomain = endpointDomain;
        this.endpointPath = endpointPath;
        this.authenticate = authenticate;
        this.xmlStr = xmlStr;
    }

    /**
     * Leaves xmlStr null, so instances built this way are for DELETE or GET; runPost on them
     * returns 1104 because writeBytes throws on a null string.
     */
    public HttpXSPUtil(String endpointDomain, String endpointPath, String authenticate) {
        this.endpointDomain = endpointDomain;
        this.endpointPath = endpointPath;
        this.authenticate = authenticate;
    }

    /**
     * Arguments are appended without XML escaping, so each must already be free of characters such
     * as < or &.
     */
    public static String setupHttpPushNotificationRegistrationsXML(String applicationId, String applicationVer, String pushRegId, String deviceOSVersion, String token, String event1, String event2) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<PushNotificationRegistration xmlns=\"http://schema.broadsoft.com/xsi\">")
                .append("<applicationId>").append(applicationId).append("</applicationId>")
                .append("<applicationVersion>").append(applicationVer).append("</applicationVersion>")
                .append("<registrationId>").append(pushRegId).append("</registrationId>")
                .append("<deviceOSType>Android</deviceOSType>")
                .append("<deviceOSVersion>").append(deviceOSVersion).append("</deviceOSVersion>")
                .append("<deviceTokenList><deviceToken><token>").append(token).append("</token>")
                .append("<pushNotificationEvents>")
                .append("<event>").append(event1).append("</event>")
                .append("<event>").append(event2).append("</event>")
                .append("</pushNotificationEvents> </deviceToken></deviceTokenList></PushNotificationRegistration>");

        return sb.toString();
    }

    public int runPost() {
        int httpResponseCode = RETURN_HTTP_PUT_OR_POST_FAIL;    // Bad Request with invalid not valid content

        try {
            // Host and path are joined directly, so the path must start with "/".
            URL url = new URL(endpointDomain + endpointPath);
            // The cast only succeeds for an https URL; any other scheme throws ClassCastException,
            // which the catch turns into 1104.
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_CONNECTION);
            connection.setReadTimeout(TIMEOUT_SOCKET);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=ISO-8859-1");
            connection.setRequestProperty("Authorization", "Basic " + authenticate);
            // Server certificates are judged by MyTrustManager; hostname checking stays the
            // connection default, since getHostnameVerifier is not set here.
            connection.setSSLSocketFactory(getSocketFactory());

            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            // writeBytes writes only the low eight bits of each char, which matches the ISO-8859-1
            // charset declared in the header.
            wr.writeBytes(xmlStr);
            wr.flush();
            wr.close();

            // getResponseCode completes the request and blocks until the status arrives or the
            // read timeout expires.
            int responseCode = connection.getResponseCode();
            Log.d(Constants.LOG_TAG, "pushNotificationRegister responseCode:" + String.valueOf(responseCode));
            // Both 200 and 201 count as success.
            if (responseCode != HttpsURLConnection.HTTP_OK && responseCode != HttpsURLConnection.HTTP_CREATED) {
                if (responseCode == HttpsURLConnection.HTTP_UNAUTHORIZED) {  //Unauthorized, re-register
                    httpResponseCode = RETURN_XSP_UNAUTHORIZED_FAIL;
                } else {
                    InputStream in = connection.getErrorStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder errorBody = new StringBuilder();
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        errorBody.append(line);
                    }
                }
            } else {
                httpResponseCode = RETURN_HTTP_PUT_OR_POST_OKAY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(Constants.LOG_TAG, "pushNotificationRegister exception:" + e.getMessage());
        }

        // 1104 remains for any exception and for any status other than 200, 201 and 401.
        return httpResponseCode;
    }

    public static SSLSocketFactory getSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext ctx = SSLContext.getInstance("TLS");
        TrustManager[] tm = new TrustManager[]{new MyTrustManager()};

        // An empty KeyManager array means no client certificate is presented.
        ctx.init(new KeyManager[0], tm, new SecureRandom());
        return ctx.getSocketFactory();
    }

    public static HostnameVerifier getHostnameVerifier() {

        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Exact, case-sensitive match on two hostnames; every other host, including any
                // subdomain of these, is refused.
                if (hostname.equals("voip.carrier.example") || hostname.equals("voipuat.carrier.example")) {
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Returns the raw response for the caller to read its status, or null if execute throws. The
     * client is shut down before it returns, so the body is not kept.
     */
    public HttpResponse runDeleteResponse() {
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_CONNECTION);
        HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SOCKET);
        HttpClient client = new DefaultHttpClient(httpParams);

        try {
            // Uses the same endpoint fields as runPost, but no body is sent.
            HttpDelete delete = new HttpDelete(endpointDomain + endpointPath);
            Log.d(Constants.LOG_TAG, "pushNotification setupUnreg url :" + endpointDomain + endpointPath);
            delete.addHeader("Authorization", "Basic " + authenticate);
            Log.d(Constants.LOG_TAG, "pushNotification setupUnreg authenticate header set");

            return client.execute(delete);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
        return null;
    }

    /**
     * Returns the body stream only for HTTP 200; any other status or an exception shuts the client
     * down and yields null.
     */
    public InputStream runGet() {
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_CONNECTION);
        HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SOCKET);
        HttpClient client = new DefaultHttpClient(httpParams);
        // Records whether a stream was handed out, so the finally block knows whether it may shut
        // the client down.
        boolean bStream = false;

        try {
            HttpGet get = new HttpGet(endpointDomain + endpointPath);
            get.addHeader("Authorization", "Basic " + authenticate);
            HttpResponse response = client.execute(get);

            if (response.getStatusLine().getStatusCode() == HttpsURLConnection.HTTP_OK) {
                bStream = true;
                return response.getEntity().getContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // the caller owns the connection while it reads the returned stream
            if (!bStream)
                client.getConnectionManager().shutdown();
        }
        return null;
    }
}
