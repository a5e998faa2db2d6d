/*
 * Measures connection throughput with iperf3 some time after a connection comes up, and records
 * the result for the session that started it. performIperfTest waits, then validateIperfTest
 * checks the session and client settings and resolves the client address. iperfTest scans a
 * shuffled port range and starts one native iperf3 client run on the first open port. iperfResult
 * then parses the JSON log, stores the speed, server and port in ConnectionDetails, and sends an
 * analytics event. The session id taken at the start is checked again before anything is stored,
 * so results from an earlier connection are dropped.
 */
package com.lorrovia.sdk.android

import android.text.TextUtils
import com.lorrovia.sdk.android.MPAnalyticsManager.trackVpnConnectedSpeedEvent
import com.lorrovia.sdk.android.common.Common
import com.lorrovia.sdk.android.common.Common.printTestLog
import com.lorrovia.sdk.android.multiport.Host
import com.lorrovia.sdk.android.multiport.HostAsyncResponse
import iperfsupport.IperfContextProvider
import iperfwrapper.Iperf3
import iperfwrapper.IperfException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

internal class IperfTest constructor(private val atomManager: AtomManager) {
    /**
     * Holds the native test of the current run so the finally block can free it; it is null when
     * no run is active.
     */
    private var iperf3: Iperf3? = null
    /**
     * Starts the check without blocking: the session id is captured before the pause, so
     * validateIperfTest can tell whether the connection changed during it.
     */
    fun performIperfTest() {
        try {
            CoroutineScope(
                Dispatchers.IO
            ).launch {
                Common.printTestLog("Performing Iperf test")
                val sessionIdWhenIperfStarts = ConnectionDetails.getConnectionDetails().sessionId
                delay(8000)
                validateIperfTest(sessionIdWhenIperfStarts)
            }
        } catch (exception: Exception) {
        }
    }
    suspend fun validateIperfTest(sessionIdWhenIperfStarts: String) {
        // Taken after the 8-second pause and before the checks; iperfResult measures the elapsed
        // time from this stamp.
        val iperfTestStartTime = Common.getCurrentTime(Calendar.getInstance())
        // An empty or changed session id ends quietly; a missing client IP or an inactive client
        // status is logged first.
        if (TextUtils.isEmpty(sessionIdWhenIperfStarts)) {
            return
        }
        if (sessionIdWhenIperfStarts != ConnectionDetails.getConnectionDetails().sessionId) {
            return
        }
        if (TextUtils.isEmpty(ConnectionDetails.getConnectionDetails().iperfClientIp)) {
            Common.printTestLog("iPerf Client IP is empty")
            return
        }
        if (!ConnectionDetails.getConnectionDetails().isIperfClientStatus) {
            Common.printTestLog("iPerf Client status is not active")
            return
        }
        val dir = atomManager.context.cacheDir
        val iperfResultFilePath = "$dir/iperf_result.txt"
        try {
            // Removes the previous run's log so iperfResult cannot read an old result; delete
            // simply returns false when the file is absent.
            val fileToDelete = File(iperfResultFilePath)
            fileToDelete.delete()
        } catch (exception: Exception) {
        }
        try {
            // Name resolution and the port scan block, so they run on the IO dispatcher. An
            // unresolvable host ends the check with nothing stored.
            withContext(Dispatchers.IO) {
                val address = InetAddress.getByName(ConnectionDetails.getConnectionDetails().iperfClientIp)
                printTestLog("Host name iperf " + address.hostName)
                printTestLog("Host Address iperf " + address.hostAddress)
                iperfTest(iperfResultFilePath, address, iperfTestStartTime, sessionIdWhenIperfStarts)
            }
        } catch (ignored: UnknownHostException) {
        }
    }

    suspend fun iperfTest(
        iperfResultFilePath: String,
        address: InetAddress,
        iperfTestStartTime: String,
        sessionIdWhenIperfStarts: String
    ) {
        // Open ports reported by the scan, shared by the callbacks below; only its size is used to
        // pick the first one.
        val portAvailable: MutableList<Int> = ArrayList<Int>()
        val host = Host()
        val iperfPortRange: String = ConnectionDetails.getConnectionDetails().iperfPortRange
        // The range is "first:last", inclusive. For example, "5201:5203" gives ports 5201, 5202
        // and 5203. A missing colon or a non-numeric part throws, and the outer catch ends the
        // test silently. A first value above the last gives an empty list.
        val range = iperfPortRange.split(":").toTypedArray()
        try {
            val firstPort = range[0].toInt()
            val lastPort = range[1].toInt()
            printTestLog("Port Ranges Iperf: " + range[0].toInt() + " : " + range[1].toInt())
            val ports: MutableList<Int> = java.util.ArrayList()
            for (i in firstPort..lastPort) {
                ports.add(i)
            }
            // Random order means the first open port found, and so the one tested, varies between
            // calls.
            ports.shuffle()
            printTestLog("Port Ranges Shuffle: $ports")
            host.scanPortsIperf(address.hostAddress, ports, object : HostAsyncResponse {
                override fun onPortOpenSuccess(portNumber: Int) {
                    printTestLog("Port Number: $portNumber")
                    portAvailable.add(portNumber)
                    // Only the first open port starts a test. Later reports are just added to the
                    // list, and the scanner is told to stop before the run begins.
                    if (portAvailable.size == 1) {
                        printTestLog("Host Address Iperf: " + address.hostAddress)
                        printTestLog("Port number Iperf: $portNumber")
                        host.stopIperfExecution(true)
                        // The client run happens on its own thread, so this scan callback returns
                        // at once instead of waiting for the 5-second test.
                        object : Thread() {
                            override fun run() {
                                try {
                                    // Creating an Iperf3 instance
                                    val iperf = Iperf3()
                                    iperf.newTest()
                                    iperf3 = iperf
                                    iperf.logErrorImpl()
                                    iperf.init(IperfContextProvider(atomManager.context))
                                    // Client role, the chosen host and port, 5 seconds, 30
                                    // parallel streams, reverse mode, and JSON written to the
                                    // result file; iperfResult reads end.sum_received from that
                                    // JSON.
                                    iperf.testRoleImpl(iperf.testPointer, 'c')
                                    iperf.hostnameImpl(iperf.testPointer, address.hostAddress)
                                    iperf.portImpl(iperf.testPointer, portNumber)
                                    iperf.durationImpl(iperf.testPointer, 5)
                                    iperf.numberOfStreamsImpl(iperf.testPointer, 30)
                                    iperf.reverseImpl(iperf.testPointer, true)
                                    iperf.logFileImpl(iperf.testPointer, iperfResultFilePath)
                                    iperf.outputJsonImpl(iperf.testPointer, true)
                                    iperf.runClientImpl(iperf.testPointer)
                                    // The field is set as soon as the native test exists, so the
                                    // finally block frees this run's test even if a call throws.
                                    // The result is read only after the client run has returned,
                                    // so the log file is not read while the run is still going.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        iperfResult(
                                            iperfResultFilePath,
                                            sessionIdWhenIperfStarts,
                                            iperfTestStartTime,
                                            address,
                                            portNumber
                                        )
                                    }

                                } catch (e: IperfException) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } finally {
                                    iperf3?.freeTest()
                                    iperf3 = null
                                }
                            }
                        }.start()
                        return
                    }
                }
                override fun onSinglePortFail() {
                    // Single-port failures are logged only while no open port has been found.
                    if (portAvailable.size >= 1) {
                        return
                    }
                    printTestLog("onSinglePortFail")
                }

                override fun onPortOpenFail(portNumber: Int) {
                    printTestLog("onPortOpenFail $portNumber")
                }

                override fun onPortOpenFail(portNumber: Int, ex: Exception) {
                    printTestLog("onPortOpenFail $portNumber")
                }

                // When the scan finishes with no open port, nothing else happens and no result is
                // stored.
                override fun processFinish(output: Boolean) {
                    printTestLog("processFinish $output")
                }
            })
        } catch (exception: Exception) {
        }
    }

    /**
     * Reads the whole log as UTF-8 text and takes end.sum_received.bits_per_second. Once the
     * session is confirmed unchanged, it stores the speed, server address, port and elapsed time,
     * then sends the analytics event.
     */
    suspend fun iperfResult(iperfResultFilePath: String,
        sessionIdWhenIperfStarts: String,
        iperfTestStartTime: String,
        address: InetAddress, port:Int
    ) {
        try {
            //read iperf result from file, parse it, print it, store it and track it
            withContext(Dispatchers.IO) {
                    val iperf_file = File(iperfResultFilePath)
                    val fin = FileInputStream(iperf_file)
                    val ins = InputStreamReader(fin, "utf-8")
                    val sb_1 = StringBuilder()
                    val buff = CharArray(4096)
                    var len = 0
                    // Appends 4096-character chunks until read returns -1 at end of file.
                    while (ins.read(buff).also { len = it } != -1) {
                        sb_1.append(buff, 0, len)
                    }
                    ins.close()
                    var iperfResultReport = sb_1.toString()
                    // An empty log stores nothing and sends no event.
                    if (iperfResultReport.isNotEmpty()) {
                        val jobOject = JSONObject(iperfResultReport).getJSONObject("end")
                        val bitsPerSecond = jobOject.getJSONObject("sum_received").getString("bits_per_second")
                        printTestLog("Iperf Speed bits/sec: $bitsPerSecond")
                        // The session is checked again because the scan and run take time; a
                        // reconnect in between discards this result.
                        if (TextUtils.isEmpty(sessionIdWhenIperfStarts)) {
                            return@withContext
                        }
                        if (sessionIdWhenIperfStarts != ConnectionDetails.getConnectionDetails().sessionId) {
                            return@withContext
                        }
                        val timeTakenToGetSpeed = TimeUtils.getElapsedSeconds(iperfTestStartTime)
                        // If no AtomManager instance exists, the elapsed time is not recorded, but
                        // the speed is still stored below.
                        AtomManager.getInstance()?.setTimeTakenToGetConnectionSpeedResponse(timeTakenToGetSpeed)
                        printTestLog("Iperf Total time taken to get Connection Speed Response: $timeTakenToGetSpeed")
                        ConnectionDetails.getConnectionDetails().iperfConnectionSpeed = bitsPerSecond
                        ConnectionDetails.getConnectionDetails().iperfConnectionServerAddress = address.hostAddress
                        ConnectionDetails.getConnectionDetails().iperfConnectionPort = port
                        printTestLog("AnalyticsVPNConnectedSpeed event")
                        // Sent after the fields above are set, so the event sees this run's speed,
                        // address and port.
                        trackVpnConnectedSpeedEvent(
                            ConnectionDetails.getConnectionDetails(),
                            atomManager.timeTaken,
                            atomManager.vpnProperties
                        )
                    }

            }
        } catch (exception1: IOException) {
            // A missing log file lands here as an IOException, and a missing "end" or
            // "sum_received" key as a JSONException. Either way the error is only printed and no
            // result is stored.
            exception1.printStackTrace()
        } catch (exception1: JSONException) {
            exception1.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
