/*
 * Posts the subscriber number, password and encrypted device identifier, along with language,
 * network, remote IP, OS and app version fields, to a server endpoint and turns the XML reply into
 * an AuthGetImsiResponse, all synchronously on the calling thread. get() works in two stages: an
 * HTTP post whose failures set a local error code on a fresh response, then SAX parsing of the
 * body with AuthGetImsiXmlHandler, whose result replaces that response. Local error code -6 marks
 * a NetworkException; -3 marks any other post failure, a parse failure or a blank body.
 */
package com.obmemex.mobile.server

import android.content.Context

import com.obmemex.mobile.sip.Constants
import com.obmemex.mobile.sip.service.AuthGetImsiResponse
import com.obmemex.mobile.sip.service.AuthGetImsiXmlHandler
import com.obmemex.mobile.sip.service.MobileSipService
import com.obmemex.mobile.sip.util.HttpUtils
import com.obmemex.mobile.sip.util.NetworkException
import com.obmemex.mobile.sip.util.NetworkUtils
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.util.StrUtils
import com.dortenor.common.utilities.Log

import java.io.StringReader

import javax.xml.parsers.SAXParserFactory

import org.apache.commons.lang.StringUtils
import org.xml.sax.InputSource

class AuthGetImsiSyncApi(private val context: Context, private val msisdn: String, private val password: String, private val encUdid: String) {

    fun get(): AuthGetImsiResponse {
        val handler = AuthGetImsiXmlHandler()
        // Declared var because a successful parse swaps it for the handler's own result object,
        // which discards any fields set on this one.
        var response = AuthGetImsiResponse()

        var responseStr: String? = null
        // The remote IP lookup runs before the try, so an exception from it is not turned into a
        // local error code.
        val remoteIp = NetworkUtils.getIpRemote()

        try {
            val postUrl = "https://sip.voip-provider.example/voip03/verifyotpRemediation"
            // HttpUtils.post takes alternating parameter names and values after the URL.
            responseStr = HttpUtils.post(postUrl, "msisdn", msisdn, "password", password, "encUdid", encUdid, "lang", StrUtils.getLang(), "mncmcc", NetworkUtils.networkState(context), "remote", remoteIp, "os", Constants.OS_VERSION, "version", "6.0.12")
            Log.d("testing", "Get Auth IMSI XML response=$responseStr")
        } catch (e: NetworkException) {
            e.printStackTrace()
            // NetworkException is caught before the general Exception, so network failures get -6
            // and every other failure of the post gets -3.
            response.localErrorCode = -6
            response.localErrorMsg = context.getString(R.string.network_error)
            Log.d("VOIP_SIP", "MobileSipService.authGetImsi(ctx) - HttpUtils.post NetworkException")
        } catch (e: Exception) {
            e.printStackTrace()
            response.localErrorCode = -3
            response.localErrorMsg = context.getString(R.string.network_error)
            Log.d("VOIP_SIP", "MobileSipService.authGetImsi(ctx) - HttpUtils.post Exception")
        }

        // Also reached after a caught post failure; responseStr is then still null and the else
        // branch runs.
        if (responseStr != null && StringUtils.isNotBlank(responseStr)) {
            try {
                val reader = SAXParserFactory.newInstance().newSAXParser().xmlReader
                reader.contentHandler = handler
                reader.parse(InputSource(StringReader(responseStr)))
                response = handler.res
            } catch (e: Exception) {
                Log.d("VOIP_SIP", "MobileSipService.authGetImsi(ctx) - XML Exception")
                response.localErrorCode = -3
                // The looked-up message is only tested for emptiness; when it is empty the generic
                // network error text is set, otherwise localErrorMsg keeps its current value.
                val err = MobileSipService.getInstance().messageController.obtainMessage("get_imsi_prepaid", "99")
                if (StrUtils.isEmpty(err)) {
                    response.localErrorMsg = context.getString(R.string.network_error)
                }
            }
        } else {
            Log.d("VOIP_SIP", "MobileSipService.authGetImsi(ctx) - !(hlContent != null && StringUtils.isNotBlank(hlContent))")
            // Only a response with no error yet is changed, so a -6 or -3 from a failed post
            // survives, while a blank reply after a successful post becomes -3.
            if (response.localErrorCode == 0) {
                response.localErrorCode = -3
                val err = MobileSipService.getInstance().messageController.obtainMessage("get_imsi_prepaid", "99")
                if (StrUtils.isEmpty(err)) {
                    response.localErrorMsg = context.getString(R.string.network_error)
                }
            }
        }
        return response
    }
}
