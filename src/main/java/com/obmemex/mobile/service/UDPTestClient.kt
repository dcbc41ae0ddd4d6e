/*
 * Sends numbered, padded UDP datagrams to one host and port on a repeating timer until it is
 * stopped. start schedules a TimerTask from a new thread. Each run builds the message, resolves
 * the address, opens a socket, sends one packet, closes the socket and bumps index. stop cancels
 * the shared Timer, and a cancelled java.util.Timer rejects later schedule calls, so start cannot
 * run again on the same instance.
 */
package com.obmemex.mobile.service

import com.dortenor.common.utilities.Log
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import java.net.UnknownHostException
import java.util.Timer
import java.util.TimerTask

class UDPTestClient(private val address: String, private val port: Int, private val num: String) {

    private val timer = Timer()

    private var index = 1

    fun start() {
        Thread {
            // The first send comes after 1000 ms, then one every 30 ms. Every run happens on the
            // Timer's own thread, which is the only writer of index.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    val sb = StringBuffer()
                    sb.append("hello-").append(num).append("-").append(index)
                        .append("  ")
                    // Pads the text to 61 characters. For num "7" and index 1, "hello-7-1  " is 11
                    // characters, so 50 'a' are added. A prefix that is already 61 characters or
                    // longer is left as it is.
                    while (sb.length < 61) {
                        sb.append("a")
                    }
                    val logStr = sb.toString()
                    val data = logStr.toByteArray()
                    Log.d("UDPTest", "address:$address|port:$port|byte-size:${data.size}")
                    try {
                        val inetAddress = InetAddress.getByName(address)

                        val socket = DatagramSocket()
                        socket.send(DatagramPacket(data, data.size, inetAddress, port))
                        Log.d("UDPTest", "send:$logStr")
                        socket.close()
                    } catch (e: UnknownHostException) {
                        Log.d("UDPTest", "UnknownHostException")
                    } catch (e: SocketException) {
                        Log.d("UDPTest", "SocketException")
                    }
                    // Advances even when resolving or sending failed, so a failed attempt leaves a
                    // gap in the numbering.
                    index++

                }

            }, 1000, 30)
        }.start()
    }

    fun stop() {
        timer.cancel()
    }
}
