/*
 * Loads a VPN inventory JSON and a remote-config JSON, either bundled as an app asset or saved in
 * the app's files directory, and turns them into the SDK's in-memory models and offline dial
 * candidates. processLocalFile and saveContentToLocalAppFile read or write the JSON, parse it with
 * Moshi into InventoryResponse or RemoteConfigResponse, and cache the result.
 * populateInventoryFromLocal then spreads the parsed body into the list fields of the shared
 * AtomManager. The populateServersFromLocal* methods look up a channel, city, country or
 * smart-connect entry plus up to three protocols in those lists, build Server entries through the
 * getServerForDNSDialingFrom* helpers, and append them to the caller's queue while counting in the
 * size field. Population has to run first, because the server, protocol-switch and default lookups
 * all read AtomManager's lists or localFileData.
 */
package com.lorrovia.sdk.android;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.lorrovia.core.models.Channel;
import com.lorrovia.core.models.DataCenter;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.core.models.SmartConnectTag;
import com.lorrovia.proxy.utils.GetIPTaskAsyncTask;
import com.lorrovia.proxy.utils.OfflineDataProvider;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.data.model.speedtest.Server;
import com.squareup.moshi.Moshi;

import de.blinkt.openvpn.core.Connection;

import function.Predicate;

import stream.Distinct;
import stream.FirstMatch;
import stream.ListSource;
import stream.SortSource;
import stream.SortStage;
import stream.SortedList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;

/**
 * Holds the last parsed inventory and remote config, and writes derived lists into the AtomManager
 * passed to its constructor. The size field is shared by all populate calls: each one resets it
 * from the queue it is given before adding anything.
 */
class OfflineInventoryProvider {
    /**
     * Speed-test method tags stored on Server objects. Every Server this class builds is tagged
     * with LOCAL_SPEED_TEST_METHOD, in both the IKEV and the configuration branches and in
     * buildServerForIP. FAIL_OVER_SPEED_TEST_METHOD is not assigned anywhere in this class.
     */
    public static final String FAIL_OVER_SPEED_TEST_METHOD = "FO";
    public static final String LOCAL_SPEED_TEST_METHOD = "LFO";
    public static final String DEDICATED_IP = "DedicatedIP";
    /**
     * Last parsed inventory. It is set by getLocalData, populateInventoryFromLocal and
     * processLocalFile. getDefaultAccount, getDefaultCountry, getDefaultCountryFromPolicy and the
     * isIKevDNSExist* lookups read it, so they return null or false until one of those setters has
     * run.
     */
    private InventoryResponse localFileData;
    /**
     * Parsed remote-config response. setRemoteConfigData keeps it in step with remoteConfig, which
     * holds that response's body config.
     */
    private RemoteConfigResponse remoteConfigData;
    private RemoteConfig remoteConfig;
    private AtomManager atomManager;
    /**
     * Number of servers in the queue currently being filled. Each populateServersFromLocal* call
     * starts it at servers.size() and adds one per server it appends. isServerQueCompletelyFilled
     * compares it with 6 to stop early. The IP lookup callback in buildServerWithIp also adds to
     * it.
     */
    public int size = 0;


    public OfflineInventoryProvider(AtomManager atomManager) {
        this.atomManager = atomManager;
    }

    /**
     * Derives secondary and tertiary protocols from the inventory's protocol-switch list for the
     * given primary. It does nothing when the inventory protocol list has not been cached in
     * AtomManager yet, or when no primary is given. buildProtocolSwitch calls it when the caller's
     * protocols collapse to a single distinct one.
     */
    private void buildLocalProtocolSwitch(Protocol protocol) {
        if (atomManager.mProtocolInventoryList != null && protocol != null) {
            setProtocolSwitchFromLocalProtocolsList(protocol, atomManager.mProtocolInventoryList);
        }
    }

    /**
     * Resolves the server's host name to an IP through GetIPTaskAsyncTask. Inside the callback,
     * only a non-empty result replaces the host, puts this server copy on AtomManager's
     * mServerQueue and adds one to size. An empty or null result drops the copy silently. The
     * server passed in is the copy from buildServerForIP, so overwriting its host leaves the
     * DNS-named original in the queue unchanged.
     */
    private void buildServerWithIp(Server server) {
        GetIPTaskAsyncTask getIPTaskAsyncTask = new GetIPTaskAsyncTask(server.getHost(), ip -> {
            if (!TextUtils.isEmpty(ip)) {
                server.setHost(ip);
                atomManager.mServerQueue.add(server);
                size = size + 1;
            }
        });
        getIPTaskAsyncTask.execute();
    }


    /**
     * Copies a bundled file into context.getFilesDir() under the same name and returns that File.
     * The source is the app's AssetManager in normal runs, or the class loader's resources when
     * Common.isJUnitTest() is true. processLocalFile calls it so that later runs find the
     * inventory in the files directory instead of the assets.
     */
    private File copyFile(Context context, String fileName) {

        AssetManager assetManager = null;
        // Under JUnit there is no real asset manager, so it stays null and the classpath branch
        // below supplies the stream instead.
        if (!Common.isJUnitTest()) {
            assetManager = context.getAssets();
        }

        InputStream in = null;
        OutputStream out = null;

        File outFile = null;
        try {
            if (!Common.isJUnitTest()) {
                if (assetManager != null) {
                    in = assetManager.open(fileName);
                    outFile = new File(context.getFilesDir(), fileName);
                    out = (outFile != null ? new FileOutputStream(outFile) : null);
                }
            } else {
                in = getClass().getClassLoader().getResourceAsStream(fileName);
                outFile = new File(context.getFilesDir(), fileName);
                out = (outFile != null ? new FileOutputStream(outFile) : null);
            }

            // Streams the file in 1024-byte chunks until read returns -1, so a file of any size is
            // copied without being held in memory. For example, a 2500-byte file takes three reads
            // of 1024, 1024 and 452 bytes, then a -1. If either stream is null the loop writes
            // nothing.
            byte[] buffer = new byte[1024];
            int read = 0;
            if (in != null) {
                while ((read = in.read(buffer)) != -1) {
                    if (out != null) {
                        out.write(buffer, 0, read);
                    }
                }
            }

        } catch (IOException e) {
            // On an IOException the method still returns outFile. That is null if the asset could
            // not be opened before outFile was assigned, or a file that may be only partly written
            // if the failure happened mid-copy. The finally block still closes both streams.
            return outFile;
        } finally {
            // Each stream is closed in its own try, so a failure closing the input does not stop
            // the output from being closed, which flushes what was written.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // NOOP
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // NOOP
                }
            }
        }
        return outFile;
    }

    /**
     * Decrypts a stored value with CryptoHelper.decrypt and the value returned by Xyz.getDC(). In
     * JUnit runs the input is returned unchanged, so test fixtures can hold the plain value. Any
     * exception from the decryption reaches the caller; getDefaultAccount catches it and returns
     * null.
     */
    private String getDCP(String str) throws Exception {
        if (!Common.isJUnitTest()) {
            return CryptoHelper.decrypt(str, Xyz.getDC());
        }
        return str;
    }

    /**
     * Converts one inventory protocol into the SDK Protocol model, copying the name, multiport
     * range and default port. The integer multiport flag maps to true only when it equals 1; any
     * other value leaves the model's default. A null input gives null, and so does any exception
     * thrown while copying.
     */
    private Protocol getProtocolFromInventoryProtocol(InventoryProtocol inventoryProtocol) {
        try {
            if (inventoryProtocol != null) {
                Protocol item = new Protocol();
                if (inventoryProtocol.getProtocol() != null) {
                    item.setProtocol(inventoryProtocol.getProtocol());
                }
                item.setName(inventoryProtocol.getName());
                item.setMultiportRange(inventoryProtocol.getMultiportRange());

                if (inventoryProtocol.isMultiPort() == 1) {
                    item.setMultiport(true);
                }

                item.setDefaultPortNumber(inventoryProtocol.getDefaultPortNumber());

                return item;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Scans every inventory channel for a protocol mapping whose protocol equals protocolList's.
     * Within that mapping it looks for a DNS entry whose name equals dns, ignoring case. Only the
     * first matching mapping of each channel is checked. It returns true on the first hit, and
     * false when nothing matches, when the channel list is null, or when anything throws (for
     * example while localFileData is still null).
     */
    private boolean isIKevDNSExistInChannel(String dns, Protocol protocolList) {
        try {
            if (getLocalFileData().getBody().getChannels() != null) {
                for (int i = 0; i < getLocalFileData().getBody().getChannels().size(); i++) {
                    List<InventoryProtocolMap> inventoryProtocolMaps = getLocalFileData().getBody().getChannels().get(i).getProtocolMapping();
                    InventoryProtocolMap inventoryProtocolMap = new FirstMatch<InventoryProtocolMap>(new ListSource<InventoryProtocolMap>(inventoryProtocolMaps),
                            (InventoryProtocolMap map) -> matchChannelIkevProtocolMap(protocolList, map)).first();

                    if (inventoryProtocolMap != null) {
                        List<InventoryDns> inventoryDnsList = inventoryProtocolMap.getDns();
                        InventoryDns inventoryDns = new FirstMatch<InventoryDns>(new ListSource<InventoryDns>(inventoryDnsList),
                                (InventoryDns dnsEntry) -> matchChannelDnsName(dns, dnsEntry)).first();
                        if (inventoryDns != null) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same search as isIKevDNSExistInChannel, but over the inventory's cities. It uses the city
     * match helpers for the protocol mapping and the DNS name.
     */
    private boolean isIKevDNSExistInCity(String dns, Protocol protocolList) {
        try {
            if (getLocalFileData().getBody().getCities() != null) {
                for (int i = 0; i < getLocalFileData().getBody().getCities().size(); i++) {
                    List<InventoryProtocolMap> inventoryProtocolMaps = getLocalFileData().getBody().getCities().get(i).getProtocolMapping();
                    InventoryProtocolMap inventoryProtocolMap = new FirstMatch<InventoryProtocolMap>(new ListSource<InventoryProtocolMap>(inventoryProtocolMaps),
                            (InventoryProtocolMap map) -> matchCityIkevProtocolMap(protocolList, map)).first();

                    if (inventoryProtocolMap != null) {
                        List<InventoryDns> inventoryDnsList = inventoryProtocolMap.getDns();
                        InventoryDns inventoryDns = new FirstMatch<InventoryDns>(new ListSource<InventoryDns>(inventoryDnsList),
                                (InventoryDns dnsEntry) -> matchCityDnsName(dns, dnsEntry)).first();
                        if (inventoryDns != null) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same search over countries. The protocol match is written inline, with the mapping's
     * protocol on the left of equals, so a mapping with a null protocol throws and the whole check
     * returns false.
     */
    private boolean isIKevDNSExistInCountry(String dns, Protocol protocolList) {
        try {
            if (getLocalFileData().getBody().getCountries() != null) {
                for (int i = 0; i < getLocalFileData().getBody().getCountries().size(); i++) {
                    List<InventoryProtocolMap> inventoryProtocolMaps = getLocalFileData().getBody().getCountries().get(i).getProtocolMapping();
                    InventoryProtocolMap inventoryProtocolMap = new FirstMatch<InventoryProtocolMap>(new ListSource<InventoryProtocolMap>(inventoryProtocolMaps),
                            (InventoryProtocolMap map) -> map.getProtocol().equals(protocolList.getProtocol())).first();

                    if (inventoryProtocolMap != null) {
                        List<InventoryDns> inventoryDnsList = inventoryProtocolMap.getDns();
                        InventoryDns inventoryDns = new FirstMatch<InventoryDns>(new ListSource<InventoryDns>(inventoryDnsList),
                                (InventoryDns dnsEntry) -> matchCountryDnsName(dns, dnsEntry)).first();
                        if (inventoryDns != null) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reports whether a bundled file can be opened: from the AssetManager normally, or from
     * classpath resources under JUnit. The stream is opened only to test for the file and is
     * closed straight away. AssetManager.open throws IOException for a missing asset, which gives
     * false.
     */
    private boolean isLocalFileExist(Context context, String fileName) {
        AssetManager assetManager = null;

        if (!Common.isJUnitTest()) {
            assetManager = context.getAssets();
        }

        boolean isExist = false;
        try {
            InputStream inputStream = null;
            if (!Common.isJUnitTest()) {
                inputStream = assetManager.open(fileName);
            } else {
                inputStream = getClass().getClassLoader().getResourceAsStream(fileName);
            }
            isExist = true;
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    // Do Nothing
                }
            }
        } catch (IOException e) {
            isExist = false;
        }
        return isExist;
    }

    /**
     * The queue counts as full only when size equals 6 exactly. For example, a queue that already
     * holds 4 servers reaches 6 once the primary and secondary servers are added, and the tertiary
     * and IP steps are then skipped.
     */
    private boolean isServerQueCompletelyFilled() {
        return size == 6;
    }

    /**
     * Opens the bundled asset, reads it into a string and accepts it only if isJsonDeSerialized
     * accepts it under the same file name. The try-with-resources closes the stream. Any
     * exception, including a missing asset or a read failure, gives false.
     */
    private boolean isValidLocalFile(Context context, String fileName) {
        AssetManager assetManager = context.getResources().getAssets();
        boolean isValid = false;
        try (
                InputStream inputStream = assetManager.open(fileName);
        ) {
            String json = Common.convertStreamToString(inputStream);
            isValid = isJsonDeSerialized(json, fileName);
        } catch (Exception e) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Predicates passed to FirstMatch lookups. Each compares a protocol name, id or country slug
     * with String.equals. The object whose getter is on the left of equals must return non-null;
     * otherwise a NullPointerException reaches the calling method, and that method's catch turns
     * it into null, "" or false.
     */
    static boolean matchChannelRecommendedProtocol(InventoryChannel inventoryChannel,
                                                           Protocol inevntoryProtocol) {
        return inevntoryProtocol.getProtocol().equals(inventoryChannel.getRecommendedProtocol());
    }

    static boolean matchChannelMapProtocol(InventoryProtocolMap inventoryProtocolMap,
                                                   Protocol inevntoryProtocol) {
        return inevntoryProtocol.getProtocol().equals(inventoryProtocolMap.getProtocol());
    }

    static boolean matchCityRecommendedProtocol(InventoryCity inventoryCity,
                                                        Protocol inventoryProtocol) {
        return inventoryProtocol.getProtocol().equals(inventoryCity.getRecommendedProtocol());
    }

    static boolean matchCityMapProtocol(InventoryProtocolMap inventoryProtocolMap,
                                                Protocol inventoryProtocol) {
        return inventoryProtocol.getProtocol().equals(inventoryProtocolMap.getProtocol());
    }

    static boolean matchChannelVersionProtocolMap(Protocol protocol,
                                                          InventoryProtocolMap inventoryProtocolMap) {
        return inventoryProtocolMap.getProtocol().equals(protocol.getProtocol());
    }

    /**
     * DNS host names are compared ignoring case, so "Host.Example" in the inventory matches
     * "host.example" from the caller.
     */
    static boolean matchChannelDnsVersion(String channelDns,
                                                  InventoryDns inventoryDns) {
        return inventoryDns.getName().equalsIgnoreCase(channelDns);
    }

    static boolean matchCityVersionProtocolMap(Protocol protocol,
                                                       InventoryProtocolMap inventoryProtocolMap) {
        return inventoryProtocolMap.getProtocol().equals(protocol.getProtocol());
    }

    static boolean matchCountryVersionProtocolMap(Protocol protocol,
                                                          InventoryProtocolMap inventoryProtocolMap) {
        return inventoryProtocolMap.getProtocol().equals(protocol.getProtocol());
    }

    static boolean matchCountryRecommendedProtocol(InventoryCountry inventoryCountry,
                                                           Protocol inventoryProtocol) {
        return inventoryProtocol.getProtocol().equals(inventoryCountry.getRecommendedProtocol());
    }

    static boolean matchCountryMapProtocol(InventoryProtocolMap inventoryProtocolMap,
                                                   Protocol inventoryProtocol) {
        return inventoryProtocol.getProtocol().equals(inventoryProtocolMap.getProtocol());
    }

    /**
     * Null-safe on the candidate side. A null candidate, or a candidate whose id is null, never
     * matches, so stray entries in the data-center list are skipped instead of throwing.
     */
    static boolean matchDataCenterId(InventoryDataCenter inventoryDataCenter,
                                             InventoryDataCenter candidate) {
        if (candidate != null) {
            if (candidate.getId() != null) {
                return candidate.getId().equals(inventoryDataCenter.getId());
            }
        }
        return false;
    }

    /**
     * Matches a data center from AtomManager's full list against the id in a country's or city's
     * data-center mapping. It has the same null handling as matchDataCenterId.
     */
    static boolean matchDataCenterMapId(InventoryDataCenterMap inventoryDataCenterMap,
                                                InventoryDataCenter candidate) {
        if (candidate != null) {
            if (candidate.getId() != null) {

                return candidate.getId().equals(inventoryDataCenterMap.getId());
            }
        }
        return false;
    }

    /**
     * Matches an SDK Country against the default country's slug by its country field.
     */
    static boolean matchDefaultCountry(InventoryDefaultCountry inventoryDefaultCountry,
                                               com.lorrovia.core.models.Country matchedCountry) {
        return matchedCountry.getCountry().equals(inventoryDefaultCountry.getCountry());
    }

    /**
     * Uses only the first country listed in the policy and compares its ISO code with the SDK
     * Country's country field. An empty policy country list throws here;
     * getDefaultCountryFromPolicy checks for that before calling.
     */
    static boolean matchPolicyCountry(PolicyJsonResponse policyJsonResponse, com.lorrovia.core.models.Country country) {
        return country.getCountry().equals(policyJsonResponse.getCountry().get(0).getIsoCode());
    }

    static boolean matchCountrySlug(String countrySlug,
                                            InventoryCountry inventoryCountry) {
        return inventoryCountry.getCountry().equals(countrySlug);
    }

    /**
     * Configuration versions are compared ignoring case, so the version on a DNS entry finds its
     * OVPN configuration even when the letter case differs.
     */
    static boolean matchOvpnConfigurationVersion(String configurationVersion,
                                                         InventoryOvpnConfiguration inventoryOvpnConfiguration) {
        return inventoryOvpnConfiguration.getConfigurationVersion().equalsIgnoreCase(configurationVersion);
    }

    static boolean matchOvpnProtocolConfiguration(Protocol protocol,
                                                          InventoryProtocolConfiguration inventoryProtocolConfiguration) {
        return inventoryProtocolConfiguration.getProtocol().equals(protocol.getProtocol());
    }

    /**
     * Used by getProtocolSwitch to select, from the SDK protocol list, the entries whose name
     * equals the VPNProperties primary protocol.
     */
    static boolean matchVpnProtocol(VPNProperties vPNProperties,
                                            Protocol localProtocol) {
        return localProtocol.getProtocol().equals(vPNProperties.getProtocol());
    }

    /**
     * Channel ids are compared with equals, so the inventory channel's id must be non-null for the
     * match to work.
     */
    static boolean matchChannelById(Channel channel, InventoryChannel inventoryChannel) {
        return inventoryChannel.getId().equals(channel.getId());
    }

    static boolean matchChannelIkevProtocolMap(Protocol inventoryProtocolFromProtocolList,
                                                       InventoryProtocolMap inventoryProtocolMap) {
        return inventoryProtocolMap.getProtocol().equals(inventoryProtocolFromProtocolList.getProtocol());
    }

    static boolean matchCityById(com.lorrovia.core.models.City city,
                                         InventoryCity inventoryCity) {
        return inventoryCity.getId() == city.getId();
    }

    static boolean matchCityDialProtocolMap(Protocol inventoryProtocolFromProtocolList,
                                                    InventoryProtocolMap inventoryProtocolMap) {
        return inventoryProtocolMap.getProtocol().equals(inventoryProtocolFromProtocolList.getProtocol());
    }

    static boolean matchCountryByName(com.lorrovia.core.models.Country matchedCountry,
                                              InventoryCountry inventoryCountry) {
        return inventoryCountry.getCountry().equals(matchedCountry.getCountry());
    }

    static boolean matchCountryDialProtocolMap(Protocol inventoryProtocolFromProtocolList,
                                                       InventoryProtocolMap inventoryProtocolMap) {
        return inventoryProtocolMap.getProtocol().equals(inventoryProtocolFromProtocolList.getProtocol());
    }

    static boolean matchCityIkevProtocolMap(Protocol cityProtocolFromList, InventoryProtocolMap inventoryProtocolMap) {
        return inventoryProtocolMap.getProtocol().equals(cityProtocolFromList.getProtocol());
    }

    /**
     * City, country and channel DNS names are all matched ignoring case. The three helpers behave
     * the same and differ only in the lookup that uses them.
     */
    static boolean matchCityDnsName(String localDns, InventoryDns inventoryDns) {
        return inventoryDns.getName().equalsIgnoreCase(localDns);
    }

    static boolean matchCountryDnsName(String localDns, InventoryDns inventoryDns) {
        return inventoryDns.getName().equalsIgnoreCase(localDns);
    }

    static boolean matchChannelDnsName(String localDns, InventoryDns inventoryDns) {
        return inventoryDns.getName().equalsIgnoreCase(localDns);
    }

    static boolean matchChannelDialProtocolMap(Protocol localProtocol,
                                                       InventoryProtocolMap inventoryProtocolMap) {
        return inventoryProtocolMap.getProtocol().equals(localProtocol.getProtocol());
    }

    static boolean matchLocalProtocol(Protocol protocol,
                                              InventoryProtocol inventoryProtocol) {
        return inventoryProtocol.getProtocol().equals(protocol.getProtocol());
    }

    static boolean matchProtocolSwitch(InventoryProtocolSwitch inventoryProtocolSwitch,
                                               Protocol protocol) {
        return protocol.getProtocol().equals(inventoryProtocolSwitch.getProtocol());
    }

    /**
     * Queues a second, IP-addressed copy of up to three DNS servers, in primary, secondary,
     * tertiary order. Each copy comes from buildServerForIP and is handed to buildServerWithIp,
     * which swaps the host for the resolved IP. The step is skipped entirely under JUnit. Between
     * steps it stops once size reaches 6; those checks count only the lookups whose callbacks have
     * already run.
     */
    private void populateServersWithIPFromLocal(Server localServer,
                                                Server localServerForSecondProtocol,
                                                Server localServerForThirdProtocol) {

        if (localServer != null) {
            Server serverForIP = buildServerForIP(localServer);

            if (serverForIP != null && !Common.isJUnitTest()) {
                buildServerWithIp(serverForIP);
            }
        }

        if (isServerQueCompletelyFilled()) {
            return;
        }

        if (localServerForSecondProtocol != null) {
            Server serverForIP = buildServerForIP(localServerForSecondProtocol);

            if (serverForIP != null && !Common.isJUnitTest()) {
                buildServerWithIp(serverForIP);
            }
        }

        if (isServerQueCompletelyFilled()) {
            return;
        }

        if (localServerForThirdProtocol != null) {
            Server serverForIP = buildServerForIP(localServerForThirdProtocol);

            if (serverForIP != null && !Common.isJUnitTest()) {
                buildServerWithIp(serverForIP);
            }
        }
    }

    /**
     * Resolves the inventory protocol-switch list of the primary protocol into secondary and
     * tertiary fallbacks. Entry 0 of the switch list becomes the secondary and entry 1 becomes the
     * tertiary. Each is accepted only if AtomManager reports it as Android-supported and it is
     * present in getProtocolList(). Accepted protocols are stored both as AtomManager's local
     * values and on its VPNProperties.
     */
    private void setProtocolSwitchFromLocalProtocolsList(Protocol protocol, List<InventoryProtocol> protocols) {

        if (protocols == null) {
            return;
        }

        // Finds the inventory entry for the primary by protocol name. When none exists, nothing is
        // changed, so any earlier secondary and tertiary stay in place.
        InventoryProtocol inventoryProtocol =
                new FirstMatch<InventoryProtocol>(new ListSource<InventoryProtocol>(protocols)
                        , (InventoryProtocol candidateProtocol) -> matchLocalProtocol(protocol, candidateProtocol)).first();

        if (inventoryProtocol != null) {

            if (inventoryProtocol.getProtocolSwitch() != null) {

                if (inventoryProtocol.getProtocolSwitch().size() > 0) {

                    Protocol secondProtocol = null;

                    // Entry 0 of the switch list is the secondary candidate. It stays null unless
                    // the switch names a supported protocol that is also in AtomManager's protocol
                    // list.
                    InventoryProtocolSwitch inventoryProtocolSwitch = inventoryProtocol.getProtocolSwitch().get(0);

                    if (protocol != null &&
                            atomManager.getProtocolList() != null &&
                            inventoryProtocolSwitch != null
                            && atomManager.isAndroidSupportedProtocol(inventoryProtocolSwitch.getProtocol())) {
                        {
                            if (inventoryProtocolSwitch.getProtocol() != null) {
                                secondProtocol =
                                        new FirstMatch<Protocol>(new ListSource<Protocol>(atomManager.getProtocolList())
                                                , (Protocol element) -> {
                                            return element.getProtocol().equals(inventoryProtocolSwitch.getProtocol());
                                        }).first();
                            }
                        }
                    } else {
                        secondProtocol = null;
                    }

                    // A resolved secondary is stored both as AtomManager's local secondary and on
                    // its VPNProperties. If it could not be resolved, only the VPNProperties
                    // secondary is cleared, which tells the tertiary step below whether it can
                    // take the secondary slot.
                    if (secondProtocol != null) {
                        atomManager.setLocalSecondaryProtocol(secondProtocol);

                        if (atomManager.getVPNProperties() != null) {
                            atomManager.getVPNProperties().setSecondaryProtocol(secondProtocol);
                        }
                    } else {
                        atomManager.getVPNProperties().setSecondaryProtocol(null);
                    }
                }
                // Entry 1 of the switch list is the tertiary candidate. This needs at least two
                // switch entries; with a single entry, the else branch below clears the tertiary
                // in both places.
                if (inventoryProtocol.getProtocolSwitch().size() > 1) {

                    Protocol tertiaryProtocol = null;

                    InventoryProtocolSwitch inventoryProtocolSwitch = inventoryProtocol.getProtocolSwitch().get(1);

                    if (protocol != null &&
                            atomManager.getProtocolList() != null &&
                            inventoryProtocolSwitch != null
                            && atomManager.isAndroidSupportedProtocol(inventoryProtocolSwitch.getProtocol())) {

                        if (inventoryProtocolSwitch.getProtocol() != null) {
                            tertiaryProtocol =
                                    new FirstMatch<Protocol>(new ListSource<Protocol>(atomManager.getProtocolList())
                                            , (Protocol element) -> matchProtocolSwitch(inventoryProtocolSwitch, element)).first();
                        }
                    } else {
                        tertiaryProtocol = null;
                    }

                    // When no secondary was set on VPNProperties, the tertiary is moved up into
                    // that slot so there is no gap. For example, with the switch list
                    // [unsupported, UDP], the secondary stays null, the local tertiary becomes
                    // UDP, and VPNProperties ends up with secondary UDP and no tertiary.
                    if (tertiaryProtocol != null) {
                        atomManager.setLocalTertiaryProtocol(tertiaryProtocol);
                        if (atomManager.getVPNProperties() != null) {

                            if (atomManager.getVPNProperties().getSecondaryProtocol() == null) {
                                atomManager.getVPNProperties().setSecondaryProtocol(tertiaryProtocol);
                                atomManager.getVPNProperties().setTertiaryProtocol(null);
                            } else {
                                atomManager.getVPNProperties().setTertiaryProtocol(tertiaryProtocol);
                            }
                        }

                    } else {
                        atomManager.getVPNProperties().setTertiaryProtocol(null);
                    }
                } else {
                    atomManager.setLocalTertiaryProtocol(null);

                    if (atomManager.getVPNProperties() != null) {
                        atomManager.getVPNProperties().setTertiaryProtocol(null);
                    }
                }

            }
        }
    }

    /**
     * Chooses where the secondary and tertiary protocols come from. With protocol switching off,
     * whatever the caller put on vpnProperties is copied into AtomManager as is. With switching
     * on, the caller's choices are used only if at least two distinct protocols were given;
     * otherwise both are cleared and then derived from the inventory switch list for the primary.
     */
    public void buildProtocolSwitch(VPNProperties vpnProperties) {
        if (vpnProperties.isProtocolSwitchEnabled()) {

            List<Protocol> protocolSet = new ArrayList<>();
            // Slots 1 and 2 are filled with a protocol, or with the primary when none is given, so
            // the list always has three positions. add(1, x) and add(2, x) need the list to already hold at least 1 and 2
            // elements, or they throw IndexOutOfBoundsException.
            protocolSet.add(vpnProperties.getProtocol());
            if (vpnProperties.getSecondaryProtocol() != null) {
                protocolSet.add(1, vpnProperties.getSecondaryProtocol());
            } else {
                protocolSet.add(1, vpnProperties.getProtocol());
            }
            if (vpnProperties.getTertiaryProtocol() != null) {
                protocolSet.add(2, vpnProperties.getTertiaryProtocol());
            } else {
                protocolSet.add(2, vpnProperties.getProtocol());
            }

            // Runs the three-slot list through a Distinct predicate backed by a HashSet, so the
            // size of distinctProtocols counts the different protocols given. For example, primary
            // TCP with no secondary or tertiary gives [TCP, TCP, TCP] and size 1. Primary TCP with
            // secondary UDP gives [TCP, UDP, TCP] and size 2.
            ListSource<Protocol> protocolSource = new ListSource<>(protocolSet);
            FirstMatch<Protocol> distinctPredicate = new FirstMatch<>(
                    protocolSource,
                    new Distinct<>(
                            protocolSource,
                            new HashSet<>())
            );

            List<Protocol> distinctProtocols = distinctPredicate.toList();

            // Both local fallbacks are reset first, so values left over from an earlier connection
            // cannot survive when the branch below sets only one of them or derives them again
            // from the inventory.
            atomManager.setLocalSecondaryProtocol(null);
            atomManager.setLocalTertiaryProtocol(null);

            if (distinctProtocols.size() > 1) {
                if (vpnProperties.getSecondaryProtocol() != null) {
                    atomManager.setLocalSecondaryProtocol(vpnProperties.getSecondaryProtocol());
                }

                if (vpnProperties.getTertiaryProtocol() != null) {
                    atomManager.setLocalTertiaryProtocol(vpnProperties.getTertiaryProtocol());
                }

            } else {
                // Only one distinct protocol was given, so the fallbacks come from the inventory
                // protocol switch of the primary; see setProtocolSwitchFromLocalProtocolsList.
                buildLocalProtocolSwitch(vpnProperties.getProtocol());
            }
        } else {

            if (vpnProperties.getSecondaryProtocol() != null) {
                atomManager.setLocalSecondaryProtocol(vpnProperties.getSecondaryProtocol());
            }

            if (vpnProperties.getTertiaryProtocol() != null) {
                atomManager.setLocalTertiaryProtocol(vpnProperties.getTertiaryProtocol());
            }
        }
    }

    /**
     * Makes a field-by-field copy of a server for the IP-resolution step: host, configuration and
     * its version, protocol, multiport flag, acknowledgement server and port. The copy is always
     * tagged LOCAL_SPEED_TEST_METHOD. A separate object is needed because buildServerWithIp
     * overwrites the host on the copy while the DNS-named original stays queued. Null input, or
     * any exception, gives null.
     */
    public Server buildServerForIP(Server server) {
        try {
            if (server != null) {
                Server item = new Server();
                item.setHost(server.getHost());

                item.setConfigurationVersion(server.getConfigurationVersion());
                item.setConfiguration(server.getConfiguration());
                item.setProtocol(server.getProtocol());

                item.setMultiPort(server.getMultiPort());

                item.setSpeedTestMethod(LOCAL_SPEED_TEST_METHOD);
                item.setAcknowledgementServer(server.getAcknowledgementServer());
                item.setPortNumber(server.getPortNumber());
                return item;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps inventory channels to SDK Channel models, copying only the fields that are non-null and
     * skipping null entries. Protocols are resolved against AtomManager.mProtocolList, which holds
     * only Android-supported protocols. A recommended protocol or mapped protocol that is not in
     * that list is left out. A null list, or any exception, gives null instead of a partial list.
     */
    public List<Channel> getChannelFromInventoryChannels(List<InventoryChannel> list) {
        try {
            if (list != null) {
                List<Channel> channels = new ArrayList<>();
                for (InventoryChannel inventoryChannel : list) {
                    if (inventoryChannel != null) {
                        Channel channel = new Channel();
                        if (inventoryChannel.getId() != null) {
                            channel.setId(inventoryChannel.getId());
                        }

                        if (inventoryChannel.getName() != null) {
                            channel.setName(inventoryChannel.getName());
                        }
                        if (inventoryChannel.getName() != null) {
                            channel.setName(inventoryChannel.getName());
                        }

                        if (inventoryChannel.getIconUrl() != null) {
                            channel.setIconUrl(inventoryChannel.getIconUrl());
                        }

                        if (inventoryChannel.getOrder() != null) {
                            channel.setOrder(inventoryChannel.getOrder());
                        }

                        if (inventoryChannel.getUrl() != null) {
                            channel.setUrl(inventoryChannel.getUrl());
                        }

                        if (inventoryChannel.getPackageNameAndroid() != null) {
                            channel.setPackageNameAndroid(inventoryChannel.getPackageNameAndroid());
                        }
                        if (inventoryChannel.getPackageNameAndroidTv() != null) {
                            channel.setPackageNameAndroidTv(inventoryChannel.getPackageNameAndroidTv());
                        }
                        if (inventoryChannel.getPackageNameAmazonFireStick() != null) {
                            channel.setPackageNameAmazonFireStick(inventoryChannel.getPackageNameAmazonFireStick());
                        }

                        // The recommended protocol is stored as the matching Protocol object from
                        // mProtocolList, not as a new one, so later equality checks against the
                        // SDK protocol list find it.
                        if (atomManager.mProtocolList != null) {
                            List<Protocol> protocols = atomManager.mProtocolList;
                            Protocol inventoryProtocolFromProtocolList =
                                    new FirstMatch<Protocol>(new ListSource<Protocol>(protocols),
                                            (Protocol protocol) -> matchChannelRecommendedProtocol(inventoryChannel, protocol)).first();
                            if (inventoryProtocolFromProtocolList != null)
                                channel.setRecommendedProtocol(inventoryProtocolFromProtocolList);
                        }

                        // Builds the channel's protocol list in the order of its protocol mapping,
                        // keeping only mapped protocols that mProtocolList also has. For example,
                        // a mapping of [IKEV, TCP, PPTP] with only IKEV and TCP supported gives
                        // [IKEV, TCP].
                        if (inventoryChannel.getProtocolMapping() != null) {
                            List<Protocol> protocols = new ArrayList<>();
                            for (InventoryProtocolMap inventoryProtocolMap : inventoryChannel.getProtocolMapping()) {
                                if (inventoryProtocolMap != null) {
                                    if (atomManager.mProtocolList != null) {

                                        Protocol cityProtocolFromList =
                                                new FirstMatch<Protocol>(new ListSource<Protocol>(atomManager.mProtocolList),
                                                        (Protocol protocol) -> matchChannelMapProtocol(inventoryProtocolMap, protocol)).first();

                                        if (cityProtocolFromList != null) {
                                            protocols.add(cityProtocolFromList);
                                        }
                                    }
                                }
                            }

                            channel.setProtocols(protocols);
                        }

                        channels.add(channel);
                    }
                }
                return channels;
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null-safe wrapper that converts the body's channels. It returns null when the body or its
     * channel list is null.
     */
    public List<Channel> getChannelsFromInventory(InventoryBody body) {

        List<Channel> channels = null;

        try {
            if (body != null) {
                if (body.getChannels() != null) {
                    channels = getChannelFromInventoryChannels(body.getChannels());
                }
            }
        } catch (Exception e) {
        }
        return channels;
    }

    /**
     * Null-safe wrapper that converts the body's cities. It returns null when the body or its city
     * list is null.
     */
    public List<com.lorrovia.core.models.City> getCitiesFromInventory(InventoryBody body) {

        List<com.lorrovia.core.models.City> cities = null;

        try {
            if (body != null) {
                if (body.getCities() != null) {
                    cities = getCityFromInventoryCities(body.getCities());
                }
            }
        } catch (Exception e) {

        }
        return cities;
    }

    /**
     * Maps inventory cities to SDK City models. The id, supported features and coordinates are
     * copied unconditionally; name and country are copied only when present. The recommended and
     * mapped protocols are resolved against mProtocolList in the same way as for channels. A null
     * list, or any exception, gives null.
     */
    public List<com.lorrovia.core.models.City> getCityFromInventoryCities(List<InventoryCity> list) {
        try {
            if (list != null) {
                List<com.lorrovia.core.models.City> cities = new ArrayList<>();
                for (InventoryCity inventoryCity : list) {
                    if (inventoryCity != null) {
                        com.lorrovia.core.models.City item = new com.lorrovia.core.models.City();
                        item.setId(inventoryCity.getId());
                        if (inventoryCity.getName() != null) {
                            item.setName(inventoryCity.getName());
                        }

                        if (inventoryCity.getCountry() != null) {
                            item.setCountry(inventoryCity.getCountry());
                        }

                        if (atomManager.mProtocolList != null) {
                            Protocol prot = new FirstMatch<Protocol>(new ListSource<Protocol>(atomManager.mProtocolList),
                                    (Protocol protocol) -> matchCityRecommendedProtocol(inventoryCity, protocol)).first();
                            if (prot != null)
                                item.setRecommendedProtocol(prot);
                        }

                        if (inventoryCity.getProtocolMapping() != null) {
                            List<Protocol> protocols = new ArrayList<>();
                            for (InventoryProtocolMap inventoryProtoMap : inventoryCity.getProtocolMapping()) {
                                if (inventoryProtoMap != null) {
                                    if (atomManager.mProtocolList != null) {

                                        Protocol prot = new FirstMatch<Protocol>(new ListSource<Protocol>(atomManager.mProtocolList),
                                                        (Protocol protocol) -> matchCityMapProtocol(inventoryProtoMap, protocol)).first();

                                        if (prot != null) {
                                            protocols.add(prot);
                                        }
                                    }
                                }
                            }

                            item.setProtocols(protocols);
                        }

                        item.setSupportedFeatures(inventoryCity.getSupportedFeatures());
                        item.setLatitude(inventoryCity.getLatitude());

                        item.setLongitude(inventoryCity.getLongitude());

                        cities.add(item);
                    }
                }
                return cities;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks for the configuration version of a channel DNS host. For each channel in order, it
     * takes the first protocol mapping for the given protocol and the first DNS entry in it whose
     * name matches channelDns, ignoring case. The first hit's version is returned. No hit, a null
     * list or any exception gives "", which getOvpnConfigurationFromLocal then treats as matching
     * no configuration.
     */
    public String getConfigurationVersionFromChannelDNS(
            List<InventoryChannel> inventoryChannels,
            String channelDns, Protocol protocol) {
        try {
            if (inventoryChannels != null) {
                for (int i = 0; i < inventoryChannels.size(); i++) {
                    List<InventoryProtocolMap> inventoryProtocolMaps = inventoryChannels.get(i).getProtocolMapping();
                    InventoryProtocolMap inventoryProtocolMap =
                            new FirstMatch<InventoryProtocolMap>(new ListSource<InventoryProtocolMap>(inventoryProtocolMaps),
                                    (InventoryProtocolMap map) -> matchChannelVersionProtocolMap(protocol, map)).first();

                    if (inventoryProtocolMap != null) {
                        List<InventoryDns> inventoryDnsList = inventoryProtocolMap.getDns();

                        InventoryDns inventoryDns =
                                new FirstMatch<InventoryDns>(new ListSource<InventoryDns>(inventoryDnsList),
                                        (InventoryDns dnsEntry) -> matchChannelDnsVersion(channelDns, dnsEntry)).first();

                        if (inventoryDns != null) {
                            return inventoryDns.getConfigurationVersion();
                        }
                    }
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same lookup as getConfigurationVersionFromChannelDNS over cities, with the DNS name compared
     * inline ignoring case. It returns "" when nothing matches or anything throws.
     */
    public String getConfigurationVersionFromCityDNS(
            List<InventoryCity> inventoryCities,
            String cityDns, Protocol protocol) {
        try {
            if (inventoryCities != null) {
                for (int i = 0; i < inventoryCities.size(); i++) {
                    List<InventoryProtocolMap> inventoryProtocolMaps = inventoryCities.get(i).getProtocolMapping();
                    InventoryProtocolMap inventoryProtocolMap =
                            new FirstMatch<InventoryProtocolMap>(new ListSource<InventoryProtocolMap>(inventoryProtocolMaps),
                                    (InventoryProtocolMap map) -> matchCityVersionProtocolMap(protocol, map)).first();

                    if (inventoryProtocolMap != null) {
                        List<InventoryDns> inventoryDnsList = inventoryProtocolMap.getDns();

                        InventoryDns inventoryDns =
                                new FirstMatch<InventoryDns>(new ListSource<InventoryDns>(inventoryDnsList),
                                        (InventoryDns dnsEntry) -> dnsEntry.getName().equalsIgnoreCase(cityDns)).first();
                        if (inventoryDns != null) {
                            return inventoryDns.getConfigurationVersion();
                        }
                    }

                }
            }

            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same lookup over countries. It returns "" when nothing matches or anything throws.
     */
    public String getConfigurationVersionFromCountryDNS(
            List<InventoryCountry> inventoryCountries,
            String countryDns, Protocol protocol) {

        try {
            if (inventoryCountries != null) {
                for (int i = 0; i < inventoryCountries.size(); i++) {
                    List<InventoryProtocolMap> inventoryProtocolMaps = inventoryCountries.get(i).getProtocolMapping();
                    InventoryProtocolMap inventoryProtocolMap =
                            new FirstMatch<InventoryProtocolMap>(new ListSource<InventoryProtocolMap>(inventoryProtocolMaps),
                                    (InventoryProtocolMap map) -> matchCountryVersionProtocolMap(protocol, map)).first();

                    if (inventoryProtocolMap != null) {
                        List<InventoryDns> inventoryDnsList = inventoryProtocolMap.getDns();

                        InventoryDns inventoryDns =
                                new FirstMatch<InventoryDns>(new ListSource<InventoryDns>(inventoryDnsList),
                                        (InventoryDns dnsEntry) -> dnsEntry.getName().equalsIgnoreCase(countryDns)).first();
                        if (inventoryDns != null) {
                            return inventoryDns.getConfigurationVersion();
                        }
                    }

                }
            }

            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Finds the first smart-connect entry whose DNS equals smartConnectDns ignoring case and whose
     * protocol equals the given protocol's name. Entries with a null DNS or protocol are skipped
     * instead of throwing. It returns that entry's configuration version, or "" when there is no
     * match or something throws.
     */
    public String getConfigurationVersionFromSmartConnect(
            List<InventorySmartConnect> inventorySmartConnectList,
            String smartConnectDns, Protocol protocol) {
        try {
            if (inventorySmartConnectList != null) {
                InventorySmartConnect inventorySmartConnect = new FirstMatch<InventorySmartConnect>(
                        new ListSource<InventorySmartConnect>(inventorySmartConnectList)
                        , new Predicate<InventorySmartConnect>() {
                    @Override
                    public boolean apply(InventorySmartConnect inventorySmartConnect) {
                        if (inventorySmartConnect != null) {
                            if (inventorySmartConnect.getDns() != null &&
                                    inventorySmartConnect.getProtocol() != null) {

                                return inventorySmartConnect.getDns()
                                        .equalsIgnoreCase(smartConnectDns) &&
                                        inventorySmartConnect
                                                .getProtocol().equals(protocol.getProtocol());
                            }
                        }
                        return false;
                    }
                }).first();

                if (inventorySmartConnect != null) {
                    return inventorySmartConnect.getConfigurationVersion();
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Null-safe wrapper that converts the body's countries. It returns null when the body or its
     * country list is null.
     */
    public List<com.lorrovia.core.models.Country> getCountriesFromInventory(InventoryBody body) {

        List<com.lorrovia.core.models.Country> countries = null;
        try {
            if (body != null) {
                if (body.getCountries() != null) {
                    countries =  getCountriesFromInventoryCountries(body.getCountries());
                }
            }
        } catch (Exception e) {
        }
        return countries;
    }

    /**
     * Maps inventory countries to SDK Country models, including latency, rank, coordinates,
     * protocols, data centers and supported features. A null entry in the list throws, and the
     * catch then turns the whole result into null. The input order is kept, which
     * getSortedCountriesList relies on.
     */
    public List<com.lorrovia.core.models.Country> getCountriesFromInventoryCountries(List<InventoryCountry> list) {
        try {
            if (list != null) {
                List<com.lorrovia.core.models.Country> countries = new ArrayList<>();
                for (InventoryCountry inv : list) {
                    com.lorrovia.core.models.Country country = new com.lorrovia.core.models.Country();
                    country.setName(inv.getName());
                    if (inv.getCountry() != null)
                        country.setCountry(inv.getCountry());
                    if (inv.getIsoCode() != null)
                        country.setIsoCode(inv.getIsoCode());

                    country.setLatitude(inv.getLatitude());
                    country.setLongitude(inv.getLongitude());

                    country.setIsoCode(inv.getIsoCode());
                    country.setLatency(inv.getLatency());
                    // The inventory stores these flags as integers. Only 1 sets true; any other
                    // value leaves the model's default.
                    if (inv.isVirtual() == 1) {
                        country.setVirtual(true);
                    }
                    if (inv.isSmartDialingSupported() == 1) {
                        country.setSmartDialingSupported(true);
                    }
                    country.setRank(inv.getRank());

                    if (atomManager.mProtocolList != null) {
                        Protocol prot = new FirstMatch<Protocol>(new ListSource<Protocol>(atomManager.mProtocolList),
                                        (Protocol protocol) -> matchCountryRecommendedProtocol(inv, protocol)).first();

                        if (prot != null) {
                            country.setRecommendedProtocol(prot);
                        }
                    }

                    if (inv.getProtocolMapping() != null) {
                        List<Protocol> protocols = new ArrayList<>();
                        for (InventoryProtocolMap inventoryProtoMap : inv.getProtocolMapping()) {
                            if (inventoryProtoMap != null) {
                                if (atomManager.mProtocolList != null) {

                                    Protocol prot = new FirstMatch<Protocol>(new ListSource<Protocol>(atomManager.mProtocolList),
                                            (Protocol protocol) -> matchCountryMapProtocol(inventoryProtoMap, protocol)).first();

                                    if (prot != null) {
                                        protocols.add(prot);
                                    }
                                }
                            }
                        }

                        country.setProtocols(protocols);
                    }
                    // The country's data-center mapping is converted directly, so every data
                    // center listed under the country is copied as is; nothing is looked up in the
                    // global data-center list here.
                    if (inv.getDataCentersMapping() != null) {
                        List<DataCenter> dataCenters = getDataCentersFromInventoryDataCenters(inv.getDataCentersMapping());
                        if (dataCenters != null) {
                            country.setDataCenters(dataCenters);
                        }
                    }

                    country.setSupportedFeatures(inv.getSupportedFeatures());
                    countries.add(country);
                }
                return countries;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns data centers for a city id. It finds the city in AtomManager's city inventory, then
     * looks up each id in the city's data-center mapping in AtomManager's full data-center list
     * and copies id, name, ping address, host name and response time. The result is null when the
     * city is missing, the mapping is null or the global list is empty. Mapped ids with no match
     * are skipped, so the list can come back empty.
     */
    public List<InventoryDataCenter> getDataCentersByCityId(int cityId) {

        List<InventoryDataCenter> inventoryDataCentersFromDataCenter = null;

        try {
            InventoryCity inventoryCity = getInventoryCityFromInventoryByCityId(atomManager.mCityInventoryList, cityId);
            if (inventoryCity != null) {
                if (atomManager.mInventoryDataCenterList != null) {
                    if (inventoryCity.getDataCentersMapping() != null) {
                        if (atomManager.mInventoryDataCenterList != null &&
                                !atomManager.mInventoryDataCenterList.isEmpty()) {
                            List<InventoryDataCenterMap> dataCentersMapping = inventoryCity.getDataCentersMapping();
                            inventoryDataCentersFromDataCenter = new ArrayList<>();
                            for (InventoryDataCenterMap inventoryDataCenterMap : dataCentersMapping) {

                                InventoryDataCenter inventoryDataCenter =
                                        new FirstMatch<InventoryDataCenter>(new ListSource<InventoryDataCenter>(atomManager.mInventoryDataCenterList)
                                                , (InventoryDataCenter candidateDataCenter) -> matchDataCenterMapId(inventoryDataCenterMap, candidateDataCenter)).first();

                                // A fresh InventoryDataCenter is built instead of adding the found
                                // one, so callers that change the returned entries do not change
                                // AtomManager's shared list.
                                if (inventoryDataCenter != null) {
                                    InventoryDataCenter dataCenter = new InventoryDataCenter();
                                    dataCenter.setId(inventoryDataCenter.getId());
                                    dataCenter.setName(inventoryDataCenter.getName());
                                    dataCenter.setPingIpAddress(inventoryDataCenter.getPingIpAddress());
                                    dataCenter.setHostName(inventoryDataCenter.getHostName());
                                    dataCenter.setResponseTime(inventoryDataCenter.getResponseTime());
                                    inventoryDataCentersFromDataCenter.add(dataCenter);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return inventoryDataCentersFromDataCenter;
    }

    /**
     * Country version of getDataCentersByCityId, keyed by country slug. Here the country's mapping
     * entries are InventoryDataCenter objects, matched by id through matchDataCenterId. The result
     * is null or a possibly empty list under the same rules.
     */
    public List<InventoryDataCenter> getDataCentersByCountrySlug(String countrySlug) {

        List<InventoryDataCenter> inventoryDataCentersFromDataCenter = null;
        try {
            InventoryCountry inventoryCountry = getInventoryCountryFromInventoryByCountrySlug(atomManager.mCountryInventoryList,
                    countrySlug);
            if (inventoryCountry != null) {
                if (atomManager.mInventoryDataCenterList != null) {
                    if (inventoryCountry.getDataCentersMapping() != null) {
                        if (atomManager.mInventoryDataCenterList != null &&
                                !atomManager.mInventoryDataCenterList.isEmpty()) {

                            List<InventoryDataCenter> dataCentersMapping = inventoryCountry.getDataCentersMapping();
                            inventoryDataCentersFromDataCenter = new ArrayList<>();
                            for (InventoryDataCenter mappedDataCenter : dataCentersMapping) {

                                InventoryDataCenter inventoryDataCenter =
                                        new FirstMatch<InventoryDataCenter>(new ListSource<InventoryDataCenter>(atomManager.mInventoryDataCenterList)
                                        , (InventoryDataCenter candidateDataCenter) -> matchDataCenterId(mappedDataCenter, candidateDataCenter)).first();
                                if (inventoryDataCenter != null) {
                                    InventoryDataCenter dataCenter = new InventoryDataCenter();
                                    dataCenter.setId(inventoryDataCenter.getId());
                                    dataCenter.setName(inventoryDataCenter.getName());
                                    dataCenter.setPingIpAddress(inventoryDataCenter.getPingIpAddress());
                                    dataCenter.setHostName(inventoryDataCenter.getHostName());
                                    dataCenter.setResponseTime(inventoryDataCenter.getResponseTime());
                                    inventoryDataCentersFromDataCenter.add(dataCenter);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return inventoryDataCentersFromDataCenter;
    }

    /**
     * Null-safe wrapper that converts the body's data centers into SDK models. It returns null
     * when the body or list is null.
     */
    public List<DataCenter> getDataCentersFromInventory(InventoryBody body) {
        List<DataCenter> dataCenters = null;
        try {
            if (body != null) {
                if (body.getDataCenters() != null) {
                    dataCenters = getDataCentersFromInventoryDataCenters(body.getDataCenters());
                }
            }
        } catch (Exception e) {
        }
        return dataCenters;
    }

    /**
     * Converts inventory data centers to SDK DataCenter models, including reachability and
     * response time. A null element throws, and the catch then gives null for the whole list.
     * Input order and duplicates are kept as they are.
     */
    public List<DataCenter> getDataCentersFromInventoryDataCenters(List<InventoryDataCenter> list) {
        try {
            if (list != null) {
                List<DataCenter> dataCenters = new ArrayList<>();
                for (InventoryDataCenter inventoryDataCenter : list) {

                    DataCenter dataCenter = new DataCenter();
                    dataCenter.setId(inventoryDataCenter.getId());
                    dataCenter.setName(inventoryDataCenter.getName());
                    dataCenter.setHostName(inventoryDataCenter.getHostName());
                    dataCenter.setPingIpAddress(inventoryDataCenter.getPingIpAddress());
                    dataCenter.setReachable(inventoryDataCenter.getReachable());
                    dataCenter.setResponseTime(inventoryDataCenter.getResponseTime());

                    dataCenters.add(dataCenter);
                }

                return dataCenters;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lighter conversion of the inventory's data centers: only id, name, host name and ping
     * address are copied, so reachability and response time keep the DataCenter defaults. A null
     * inventoryResponse throws and gives null through the catch.
     */
    public List<DataCenter> getDataCentersFromLocal(InventoryResponse inventoryResponse) {
        try {
            if (inventoryResponse.getBody() != null) {
                if (inventoryResponse.getBody().getDataCenters() != null) {
                    if (inventoryResponse.getBody().getDataCenters() != null) {
                        List<DataCenter> dataCenters = new ArrayList<>();
                        DataCenter dataCenter;
                        for (InventoryDataCenter inventoryDataCenter : inventoryResponse.getBody().getDataCenters()) {

                            dataCenter = new DataCenter();
                            dataCenter.setId(inventoryDataCenter.getId());
                            dataCenter.setName(inventoryDataCenter.getName());
                            dataCenter.setHostName(inventoryDataCenter.getHostName());
                            dataCenter.setPingIpAddress(inventoryDataCenter.getPingIpAddress());

                            dataCenters.add(dataCenter);
                        }

                        return dataCenters;
                    }
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds VPN credentials from the first default account in localFileData. Both the username
     * and the password must be non-empty; the password is passed through getDCP before use. If
     * either is missing, or decryption throws, the result is null, so callers never get half a set
     * of credentials.
     */
    public VPNCredentials getDefaultAccount() {

        if (getLocalFileData() != null) {
            String userName = null;
            String password = null;
            try {
                InventoryDefaultAccount inventoryAccount = getDefaultAccountFromLocal(getLocalFileData());
                if (inventoryAccount != null) {
                    if (!TextUtils.isEmpty(inventoryAccount.getVpnUsername())) {
                        userName = inventoryAccount.getVpnUsername();
                    }

                    if (!TextUtils.isEmpty(inventoryAccount.getVpnPassword())) {
                        password = getDCP(inventoryAccount.getVpnPassword());
                    }

                    if (userName != null && password != null) {
                        return new VPNCredentials(userName, password);
                    }
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Returns the first default account in the inventory body. A null response, body or list, or
     * an empty list, gives null.
     */
    public InventoryDefaultAccount getDefaultAccountFromLocal(InventoryResponse inventoryResponse) {
        try {
            if (inventoryResponse != null) {
                if (inventoryResponse.getBody() != null) {
                    if (inventoryResponse.getBody().getDefaultAccount() != null) {
                        if (inventoryResponse.getBody().getDefaultAccount().size() > 0) {
                            return inventoryResponse.getBody().getDefaultAccount().get(0);
                        }
                    }
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the slug of the first default country from localFileData to find the matching SDK
     * Country in AtomManager.mCountryList. The list must already be filled by
     * populateInventoryFromLocal; with no match the result is null, and an empty slug returns null
     * without searching.
     */
    public com.lorrovia.core.models.Country getDefaultCountry() {

        if (getLocalFileData() != null) {
            com.lorrovia.core.models.Country matchedCountry = null;
            try {
                InventoryDefaultCountry inventoryDefaultCountry = getDefaultCountryFromLocal(getLocalFileData());

                if (inventoryDefaultCountry != null) {
                    if (!TextUtils.isEmpty(inventoryDefaultCountry.getCountry())) {

                        matchedCountry =
                                new FirstMatch<com.lorrovia.core.models.Country>(new ListSource<com.lorrovia.core.models.Country>(atomManager.mCountryList)
                                , (com.lorrovia.core.models.Country country) -> matchDefaultCountry(inventoryDefaultCountry, country)).first();

                        return matchedCountry;
                    }
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Returns the first default-country entry in the inventory body, or null when the response,
     * body or list is null or the list is empty.
     */
    public InventoryDefaultCountry getDefaultCountryFromLocal(InventoryResponse inventoryResponse) {
        try {
            if (inventoryResponse != null) {
                if (inventoryResponse.getBody() != null) {
                    if (inventoryResponse.getBody().getDefaultCountries() != null) {
                        if (!inventoryResponse.getBody().getDefaultCountries().isEmpty()) {
                            return inventoryResponse.getBody().getDefaultCountries().get(0);
                        }
                    }
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Picks the SDK Country whose country field equals the ISO code of the first country in the
     * inventory's default policy. It returns null when there is no inventory, no policy, no policy
     * countries or no match in mCountryList.
     */
    public com.lorrovia.core.models.Country getDefaultCountryFromPolicy() {
        if (getLocalFileData() != null) {
            com.lorrovia.core.models.Country matchedCountry = null;
            try {
                PolicyJsonResponse policyJsonResponse = getDefaultPolicy(getLocalFileData());

                if (policyJsonResponse != null) {
                    if (policyJsonResponse.getCountry() != null && policyJsonResponse.getCountry().size() > 0) {
                        matchedCountry =
                                new FirstMatch<com.lorrovia.core.models.Country>(new ListSource<com.lorrovia.core.models.Country>(atomManager.mCountryList),
                                        (com.lorrovia.core.models.Country country) -> matchPolicyCountry(policyJsonResponse, country)).first();

                        return matchedCountry;
                    }
                }

            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * Returns the body's default policy object, or null when the response or body is null or when
     * any exception is thrown.
     */
    public PolicyJsonResponse getDefaultPolicy(InventoryResponse inventoryResponse) {
        try {

            if (inventoryResponse != null) {
                if (inventoryResponse.getBody() != null) {
                    if (inventoryResponse.getBody().getDefaultPolicy() != null) {
                        if (inventoryResponse.getBody().getDefaultPolicy() != null) {
                            return inventoryResponse.getBody().getDefaultPolicy();
                        }
                    }
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the body's acknowledgement-server list itself, not a copy, so AtomManager shares the
     * same list object as the parsed inventory. It gives null when the body or list is missing.
     */
    public List<InventoryAcknowledgementServer> getInventoryAcknowledgmentServersFromInventory(InventoryBody body) {
        List<InventoryAcknowledgementServer> inventoryAcknowledgementServers = null;

        try {
            if (body != null) {
                if (body.getAcknowledgementServer() != null) {
                    inventoryAcknowledgementServers = body.getAcknowledgementServer();
                }
            }
        } catch (Exception e) {

        }
        return inventoryAcknowledgementServers;
    }

    /**
     * Returns the body's raw inventory channels, the same list object, for AtomManager's channel
     * inventory list; null when missing.
     */
    public List<InventoryChannel> getInventoryChannelsFromInventory(InventoryBody body) {

        List<InventoryChannel> channels = null;

        try {
            if (body != null) {
                if (body.getChannels() != null) {
                    channels = body.getChannels();
                }
            }
        } catch (Exception e) {
        }

        return channels;
    }

    /**
     * Returns the body's raw inventory cities, the same list object; null when missing.
     */
    public List<InventoryCity> getInventoryCitiesFromInventory(InventoryBody body) {

        List<InventoryCity> cities = null;

        try {
            if (body != null) {
                if (body.getCities() != null) {
                    cities = body.getCities();
                }
            }
        } catch (Exception e) {

        }

        return cities;
    }

    /**
     * Returns the first inventory city whose id equals cityId, or null when the list is null,
     * nothing matches or a null entry throws.
     */
    public InventoryCity getInventoryCityFromInventoryByCityId(List<InventoryCity> inventoryCities,
                                                               int cityId) {
        try {
            if (inventoryCities != null) {
                return new FirstMatch<InventoryCity>(new ListSource<InventoryCity>(inventoryCities),
                        (InventoryCity inventoryCity) -> {
                            return inventoryCity.getId() == cityId;
                        }).first();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the body's raw inventory countries, the same list object; null when missing.
     */
    public List<InventoryCountry> getInventoryCountriesFromInventory(InventoryBody body) {

        List<InventoryCountry> countries = null;
        try {
            if (body != null) {
                if (body.getCountries() != null) {
                    countries = body.getCountries();
                }
            }
        } catch (Exception e) {
        }

        return countries;
    }

    /**
     * Returns the first inventory country whose slug equals countrySlug, or null when the list is
     * null, nothing matches or anything throws.
     */
    public InventoryCountry getInventoryCountryFromInventoryByCountrySlug(List<InventoryCountry> inventoryCountries,
                                                                          String countrySlug) {
        try {
            if (inventoryCountries != null) {
                return new FirstMatch<InventoryCountry>(new ListSource<InventoryCountry>(inventoryCountries),
                        (InventoryCountry inventoryCountry) -> matchCountrySlug(countrySlug, inventoryCountry)).first();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the body's data centers with duplicates removed by a Distinct predicate backed by a
     * HashSet. What counts as a duplicate depends on InventoryDataCenter's equals and hashCode.
     * Null body or list gives null.
     */
    public List<InventoryDataCenter> getInventoryDataCentersFromInventory(InventoryBody body) {
        List<InventoryDataCenter> items = null;
        try {
            if (body != null) {
                if (body.getDataCenters() != null) {
                    if (body.getDataCenters() != null) {

                        ListSource<InventoryDataCenter> dataCenterSource = new ListSource<>(body.getDataCenters());
                        items = new FirstMatch<>(dataCenterSource,
                                new Distinct<>(dataCenterSource, new HashSet<>())).toList();
                    }
                }
            }
        } catch (Exception e) {
        }
        return items;
    }

    /**
     * Returns the body's smart-connect list itself, or null when the body or list is missing.
     */
    public List<InventorySmartConnect> getInventorySmartConnectFromInventory(InventoryBody body) {
        try {
            if (body != null) {
                if (body.getSmartConnect() != null) {
                    return body.getSmartConnect();
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses inventory JSON with a fresh Moshi instance and, on success, stores it as
     * localFileData before returning it. Invalid JSON, or JSON that parses to null, leaves
     * localFileData unchanged and returns null.
     */
    public InventoryResponse getLocalData(String json) {
        try {
            Moshi.Builder builder = new Moshi.Builder();
            InventoryResponse res = builder.build()
                    .adapter(InventoryResponse.class).fromJson(json);
            if (res != null) {
                setLocalFileData(res);
                return localFileData;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public InventoryResponse getLocalFileData() {
        return localFileData;
    }

    /**
     * Caches the body's inventory protocols in AtomManager.mProtocolInventoryList when present and
     * returns that field. If the body or its protocols are null, the list cached earlier is
     * returned instead. A null inventoryResponse throws, since there is no catch.
     */
    public List<InventoryProtocol> getLocalProtocolList(InventoryResponse inventoryResponse) {
        if (inventoryResponse.getBody() != null) {
            if (inventoryResponse.getBody().getProtocols() != null) {
                List<InventoryProtocol> inventoryProtocolList = inventoryResponse.getBody().getProtocols();
                atomManager.mProtocolInventoryList = inventoryProtocolList;
            }
        }
        return atomManager.mProtocolInventoryList;
    }

    /**
     * Two-step lookup of an OVPN configuration text: first the configuration block whose version
     * equals version ignoring case, then, inside it, the entry for the protocol's name. Only a
     * non-empty configuration is returned; every miss, a null list or any exception gives "",
     * which the dialing helpers read as not dialable unless the protocol is IKEV.
     */
    public String getOvpnConfigurationFromLocal(
            List<InventoryOvpnConfiguration> inventoryOvpnConfigurations,
            String version, Protocol protocol) {
        try {
            if (inventoryOvpnConfigurations != null) {
                InventoryOvpnConfiguration inventoryOvpnConfiguration =
                        new FirstMatch<InventoryOvpnConfiguration>(new ListSource<InventoryOvpnConfiguration>(inventoryOvpnConfigurations),
                                (InventoryOvpnConfiguration ovpnConfiguration) -> matchOvpnConfigurationVersion(version, ovpnConfiguration)).first();

                if (inventoryOvpnConfiguration != null) {
                    List<InventoryProtocolConfiguration> inventoryProtocolConfigurations = inventoryOvpnConfiguration.getProtocol();
                    InventoryProtocolConfiguration inventoryProtocolConfiguration =
                            new FirstMatch<InventoryProtocolConfiguration>(new ListSource<InventoryProtocolConfiguration>(inventoryProtocolConfigurations),
                                    (InventoryProtocolConfiguration protocolConfiguration) -> matchOvpnProtocolConfiguration(protocol, protocolConfiguration)).first();

                    if (inventoryProtocolConfiguration != null) {
                        if (!TextUtils.isEmpty(inventoryProtocolConfiguration.getConfiguration())) {
                            return inventoryProtocolConfiguration.getConfiguration();
                        }
                    }
                }
            }

            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads the stored policy JSON for a policy code through OfflineDataProvider and parses it
     * with Common.getObjectFromGSON. Errors are printed and give null. savePolicyJsonToLocal
     * writes the same key.
     */
    public PolicyJsonResponse getPolicyJsonFromLocal(String policyCode) {
        try {
            OfflineDataProvider offlineDataProvider = new OfflineDataProvider();
            String jsonStr = offlineDataProvider.read(policyCode);
            return Common.getObjectFromGSON(jsonStr, PolicyJsonResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps only inventory protocols with a non-null name that AtomManager reports as
     * Android-supported, converted to SDK Protocol models in inventory order. This list becomes
     * AtomManager.mProtocolList, which all the protocol lookups in this class match against. A
     * null or empty input gives null, not an empty list.
     */
    public List<Protocol> getProtocolFromInventory(List<InventoryProtocol> list) {
        try {
            if (list != null && list.size() > 0) {
                List<Protocol> onSDKInitializeProtocols = new ArrayList<>();

                for (InventoryProtocol inventoryProtocl : list) {
                    if (inventoryProtocl != null) {
                        if (inventoryProtocl.getProtocol() != null &&
                                atomManager.isAndroidSupportedProtocol(inventoryProtocl.getProtocol())) {

                            Protocol protocl = getProtocolFromInventoryProtocol(inventoryProtocl);
                            onSDKInitializeProtocols.add(protocl);


                        }
                    }
                }

                return onSDKInitializeProtocols;
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns every entry of AtomManager.mProtocolList whose name equals the VPNProperties primary
     * protocol; normally zero or one entry. There is no catch here, so a null list reaches the
     * stream source as is.
     */
    public List<Protocol> getProtocolSwitch(VPNProperties vPNProperties) {

        List<Protocol> protocolList =
                new FirstMatch<Protocol>(new ListSource<Protocol>(atomManager.mProtocolList),
                        (Protocol protocol) -> matchVpnProtocol(vPNProperties, protocol)).toList();
        return protocolList;
    }

    /**
     * Created on first use, so callers get a default RemoteConfig instead of null before any
     * remote config has been loaded.
     */
    public RemoteConfig getRemoteConfig() {
        if (remoteConfig == null) {
            remoteConfig = new RemoteConfig();
        }

        return remoteConfig;
    }

    public RemoteConfigResponse getRemoteConfigData() {
        return remoteConfigData;
    }

    /**
     * Dials a channel from a whole inventory response by passing its channels and OVPN
     * configurations to getServerForDNSDialingFromInventoryChannel. A null body throws inside the
     * try and gives null.
     */
    public Server getServerForDNSDialingForChannel(InventoryResponse inventoryResponse,
                                                   Channel channel, Protocol protocol) {
        try {
            if (inventoryResponse != null) {
                return getServerForDNSDialingFromInventoryChannel(inventoryResponse.getBody().getChannels(),
                        inventoryResponse.getBody().getOvpnConfiguration(), channel, protocol);
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * City version of getServerForDNSDialingForChannel; a null response or body gives null.
     */
    public Server getServerForDNSDialingForCity(InventoryResponse inventoryResponse,
                                                com.lorrovia.core.models.City city,
                                                Protocol protocol) {
        try {
            if (inventoryResponse != null) {
                return getServerForDNSDialingFromInventoryCity(inventoryResponse.getBody().getCities(),
                        inventoryResponse.getBody().getOvpnConfiguration(), city, protocol);
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Country version of getServerForDNSDialingForChannel; a null response or body gives null.
     */
    public Server getServerForDNSDialingForCountry(InventoryResponse inventoryResponse,
                                                   com.lorrovia.core.models.Country country, Protocol protocol) {
        try {
            if (inventoryResponse != null) {
                return getServerForDNSDialingFromInventoryCountry(inventoryResponse.getBody().getCountries(),
                        inventoryResponse.getBody().getOvpnConfiguration(), country, protocol);
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds one Server for a channel and protocol. It finds the channel by id, then the first
     * protocol mapping for the protocol, then takes the first DNS entry in that mapping. It
     * returns null if any step finds nothing or if the arguments are null. Only the first DNS
     * entry is ever used, even when the mapping lists more.
     */
    public Server getServerForDNSDialingFromInventoryChannel(List<InventoryChannel> inventoryChannels,
                                                             List<InventoryOvpnConfiguration> inventoryOvpnConfiguration, Channel channelObject,
                                                             Protocol protocolObject) {

        try {
            if (inventoryChannels != null) {

                if (channelObject != null) {
                    if (protocolObject != null) {

                        InventoryChannel prot =
                                new FirstMatch<InventoryChannel>(new ListSource<InventoryChannel>(inventoryChannels),
                                        (InventoryChannel candidateChannel) -> matchChannelById(channelObject, candidateChannel)).first();

                        if (prot != null) {
                            List<InventoryProtocolMap> inventoryProtocolMaps = prot.getProtocolMapping();

                            InventoryProtocolMap inventoryProtocolMap =
                                    new FirstMatch<InventoryProtocolMap>(new ListSource<InventoryProtocolMap>(inventoryProtocolMaps),
                                            (InventoryProtocolMap map) -> matchChannelDialProtocolMap(protocolObject, map)).first();

                            if (inventoryProtocolMap != null) {
                                List<InventoryDns> inventoryDnsList = inventoryProtocolMap.getDns();
                                if (inventoryDnsList != null) {
                                    if (!inventoryDnsList.isEmpty()) {
                                        InventoryDns inventoryDns = inventoryDnsList.get(0);
                                        if (inventoryDns != null) {
                                            Connection conn = new Connection();
                                            conn.mUseUdp = false;

                                            // The configuration is fetched before the IKEV check
                                            // even though the IKEV server below does not use it;
                                            // an empty result only matters to the non-IKEV branch.
                                            String configuration =
                                                    getOvpnConfigurationFromLocal(inventoryOvpnConfiguration, inventoryDns.getConfigurationVersion(),
                                                            protocolObject);

                                            // IKEV servers need no OVPN configuration, so a host,
                                            // protocol and optional port are enough and the server
                                            // is returned at once. The port is set only when the
                                            // DNS entry gives one above 0; otherwise the Server's
                                            // default port is kept.
                                            if (protocolObject.getProtocol().equals("IKEV")) {

                                                Server server = new Server();
                                                server.setHost(inventoryDns.getName());
                                                server.setProtocol(protocolObject.getProtocol());

                                                server.setSpeedTestMethod(LOCAL_SPEED_TEST_METHOD);
                                                if (inventoryDns.getPortNumber() > 0) {
                                                    server.setPortNumber(String.valueOf(inventoryDns.getPortNumber()));
                                                }
                                                return server;
                                            }

                                            // Non-IKEV protocols are dialable only when an OVPN
                                            // configuration text exists for the DNS entry's
                                            // version and protocol. Without one, the method falls
                                            // through and returns null.
                                            if (!TextUtils.isEmpty(configuration)) {

                                                Server server = new Server();
                                                server.setHost(inventoryDns.getName());
                                                server.setConfigurationVersion(inventoryDns.getConfigurationVersion());
                                                server.setProtocol(protocolObject.getProtocol());
                                                if (server.getProtocol().equals("UDP")) {
                                                    conn.mUseUdp = true;
                                                }
                                                server.setConfiguration(configuration);

                                                server.setMultiPort(inventoryDns.isMultiPort());

                                                server.setSpeedTestMethod(LOCAL_SPEED_TEST_METHOD);

                                                // For channels, the acknowledgement server is the
                                                // DNS of the first entry in AtomManager's
                                                // acknowledgement-server list; the city and country
                                                // variants use the DNS entry's own value instead.
                                                if (atomManager.mAcknowledgementServerInventoryList != null) {
                                                    if (!atomManager.mAcknowledgementServerInventoryList.isEmpty()) {
                                                        server.setAcknowledgementServer(atomManager.mAcknowledgementServerInventoryList.get(0)
                                                                .getDns());
                                                    }
                                                }

                                                if (inventoryDns.getPortNumber() > 0) {
                                                    server.setPortNumber(String.valueOf(inventoryDns.getPortNumber()));
                                                }
                                                return server;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * City version of getServerForDNSDialingFromInventoryChannel. The city is matched by id, the
     * first protocol mapping and first DNS entry are used, and the same IKEV and configuration
     * rules apply.
     */
    public Server getServerForDNSDialingFromInventoryCity(List<InventoryCity> inventoryCities,
                                                          List<InventoryOvpnConfiguration> inventoryOvpnConfiguration, com.lorrovia.core.models.City cityObject,
                                                          Protocol protocolList) {

        try {
            if (inventoryCities != null) {

                if (cityObject != null) {
                    if (protocolList != null) {

                        InventoryCity inventoryCity =
                                new FirstMatch<InventoryCity>(new ListSource<InventoryCity>(inventoryCities),
                                        (InventoryCity city) -> matchCityById(cityObject, city)).first();

                        if (inventoryCity != null) {
                            List<InventoryProtocolMap> inventoryProtocolMaps = inventoryCity.getProtocolMapping();

                            InventoryProtocolMap inventoryProtocolMap =
                                    new FirstMatch<InventoryProtocolMap>(new ListSource<InventoryProtocolMap>(inventoryProtocolMaps),
                                            (InventoryProtocolMap map) -> matchCityDialProtocolMap(protocolList, map)).first();

                            if (inventoryProtocolMap != null) {
                                List<InventoryDns> inventoryDnsList = inventoryProtocolMap.getDns();
                                if (inventoryDnsList != null) {
                                    if (!inventoryDnsList.isEmpty()) {
                                        InventoryDns inventoryDns = inventoryDnsList.get(0);

                                        if (inventoryDns != null) {
                                            Connection conn = new Connection();
                                            conn.mUseUdp = false;

                                            String configuration =
                                                    getOvpnConfigurationFromLocal(inventoryOvpnConfiguration,
                                                            inventoryDns.getConfigurationVersion(), protocolList);

                                            if (protocolList.getProtocol().equals("IKEV")) {

                                                Server server = new Server();
                                                server.setHost(inventoryDns.getName());
                                                server.setProtocol(protocolList.getProtocol());

                                                server.setSpeedTestMethod(LOCAL_SPEED_TEST_METHOD);
                                                if (inventoryDns.getPortNumber() > 0) {
                                                    server.setPortNumber(String.valueOf(inventoryDns.getPortNumber()));
                                                }
                                                return server;
                                            }


                                            if (!TextUtils.isEmpty(configuration)) {

                                                Server server = new Server();
                                                server.setHost(inventoryDns.getName());
                                                server.setConfigurationVersion(inventoryDns.getConfigurationVersion());
                                                server.setProtocol(protocolList.getProtocol());

                                                if (server.getProtocol() != null) {
                                                    if (server.getProtocol().equals("UDP")) {
                                                        conn.mUseUdp = true;
                                                    }
                                                }

                                                server.setConfiguration(configuration);
                                                server.setMultiPort(inventoryDns.isMultiPort());

                                                server.setSpeedTestMethod(LOCAL_SPEED_TEST_METHOD);

                                                // Unlike the channel variant, the acknowledgement
                                                // server comes from this city's DNS entry, not from
                                                // AtomManager's global acknowledgement list.
                                                server.setAcknowledgementServer(inventoryDns.getAcknowledgementServer());

                                                if (inventoryDns.getPortNumber() > 0) {
                                                    server.setPortNumber(String.valueOf(inventoryDns.getPortNumber()));
                                                }

                                                return server;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Country version of getServerForDNSDialingFromInventoryChannel. The country is matched by its
     * slug, and the acknowledgement server is taken from the DNS entry. IKEV gives a server
     * without a configuration; other protocols need a non-empty OVPN configuration.
     */
    public Server getServerForDNSDialingFromInventoryCountry(List<InventoryCountry> inventoryCountries,
                                                             List<InventoryOvpnConfiguration> inventoryOvpnConfiguration, com.lorrovia.core.models.Country countryObject,
                                                             Protocol protocolList) {

        try {
            if (inventoryCountries != null) {
                if (countryObject != null) {
                    if (protocolList != null) {

                        InventoryCountry inventoryCountry =
                                new FirstMatch<InventoryCountry>(new ListSource<InventoryCountry>(inventoryCountries),
                                        (InventoryCountry country) -> matchCountryByName(countryObject, country)).first();

                        if (inventoryCountry != null) {
                            List<InventoryProtocolMap> inventoryProtocolMaps = inventoryCountry.getProtocolMapping();

                            InventoryProtocolMap inventoryProtocolMap =
                                    new FirstMatch<InventoryProtocolMap>(new ListSource<InventoryProtocolMap>(inventoryProtocolMaps),
                                            (InventoryProtocolMap map) -> matchCountryDialProtocolMap(protocolList, map)).first();

                            if (inventoryProtocolMap != null) {
                                List<InventoryDns> inventoryDnsList = inventoryProtocolMap.getDns();
                                if (inventoryDnsList != null) {
                                    if (!inventoryDnsList.isEmpty()) {
                                        InventoryDns inventoryDns = inventoryDnsList.get(0);
                                        if (inventoryDns != null) {
                                            Connection conn = new Connection();
                                            conn.mUseUdp = false;

                                            String configuration =
                                                    getOvpnConfigurationFromLocal(inventoryOvpnConfiguration,
                                                            inventoryDns.getConfigurationVersion(), protocolList);

                                            if (protocolList.getProtocol().equals("IKEV")) {

                                                Server server = new Server();
                                                server.setHost(inventoryDns.getName());

                                                server.setProtocol(protocolList.getProtocol());
                                                server.setSpeedTestMethod(LOCAL_SPEED_TEST_METHOD);
                                                if (inventoryDns.getPortNumber() > 0) {
                                                    server.setPortNumber(String.valueOf(inventoryDns.getPortNumber()));
                                                }
                                                return server;
                                            }

                                            if (!TextUtils.isEmpty(configuration)) {

                                                Server server = new Server();
                                                server.setHost(inventoryDns.getName());
                                                server.setConfigurationVersion(inventoryDns.getConfigurationVersion());
                                                server.setProtocol(protocolList.getProtocol());
                                                if (server.getProtocol().equals("UDP")) {
                                                    conn.mUseUdp = true;
                                                }
                                                server.setConfiguration(configuration);
                                                server.setMultiPort(inventoryDns.isMultiPort());

                                                server.setSpeedTestMethod(LOCAL_SPEED_TEST_METHOD);

                                                server.setAcknowledgementServer(inventoryDns.getAcknowledgementServer());

                                                if (inventoryDns.getPortNumber() > 0) {
                                                    server.setPortNumber(String.valueOf(inventoryDns.getPortNumber()));
                                                }

                                                return server;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a Server from the first smart-connect entry whose protocol matches and whose tag list
     * contains every tag in mpTags. With an empty mpTags, containsAll is true, so the first entry
     * with the protocol and a non-null tag list is chosen. Unlike the location variants, the port
     * comes from the protocol's default port and the acknowledgement server from AtomManager's
     * first acknowledgement entry.
     */
    public Server getServerForDNSDialingFromInventorySmartConnect(
            List<InventorySmartConnect> inventorySmartConnectList,
            List<InventoryOvpnConfiguration> ovpnConfigurationList,
            List<String> mpTags, Protocol protocol) {

        try {
            if (inventorySmartConnectList != null) {
                if (protocol != null) {
                    // Tag matching is by subset. For example, an entry tagged [A, B, C] matches
                    // the requested tags [A, C] but not [A, D]. A null mpTags makes containsAll
                    // throw, and the catch returns null.
                    InventorySmartConnect inventorySmartConnect =
                            new FirstMatch<InventorySmartConnect>(new ListSource<InventorySmartConnect>(inventorySmartConnectList)
                                    , (InventorySmartConnect i) -> (i != null) &&
                                    (i.getProtocol().equals(protocol.getProtocol()))
                                            && (i.getTags() != null) && i.getTags().containsAll(mpTags)
                            ).first();

                    if (inventorySmartConnect != null) {
                        Connection conn = new Connection();
                        conn.mUseUdp = false;

                        String configuration =
                                getOvpnConfigurationFromLocal(
                                        ovpnConfigurationList,
                                        inventorySmartConnect.getConfigurationVersion(), protocol);

                        if (protocol.getProtocol().equals("IKEV")) {

                            Server server = new Server();
                            server.setHost(inventorySmartConnect.getDns());

                            server.setProtocol(protocol.getProtocol());

                            server.setSpeedTestMethod(LOCAL_SPEED_TEST_METHOD);

                            // The port is set only when the protocol's default port is present and
                            // above 0; a null or 0 default leaves the Server's own default.
                            if (protocol.getDefaultPortNumber() != null) {
                                if (protocol.getDefaultPortNumber() > 0) {
                                    server.setPortNumber(String.valueOf(protocol.getDefaultPortNumber()));
                                }
                            }

                            return server;
                        }

                        if (!TextUtils.isEmpty(configuration)) {

                            Server server = new Server();
                            server.setHost(inventorySmartConnect.getDns());
                            server.setConfigurationVersion(inventorySmartConnect.getConfigurationVersion());
                            server.setProtocol(protocol.getProtocol());
                            if (server.getProtocol().equals("UDP")) {
                                conn.mUseUdp = true;
                            }
                            server.setConfiguration(configuration);
                            server.setMultiPort(inventorySmartConnect.isMultiPort());

                            server.setSpeedTestMethod(LOCAL_SPEED_TEST_METHOD);

                            if (atomManager.mAcknowledgementServerInventoryList != null) {
                                if (!atomManager.mAcknowledgementServerInventoryList.isEmpty()) {
                                    server.setAcknowledgementServer(atomManager.mAcknowledgementServerInventoryList.get(0)
                                            .getDns());
                                }
                            }

                            if (protocol.getDefaultPortNumber() != null) {
                                if (protocol.getDefaultPortNumber() > 0) {
                                    server.setPortNumber(String.valueOf(protocol.getDefaultPortNumber()));
                                }
                            }
                            return server;
                        }
                    }
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Passes a response's smart-connect list and OVPN configurations to
     * getServerForDNSDialingFromInventorySmartConnect. A null response or body gives null.
     */
    public Server getSmartConnectForDNSDialing(InventoryResponse inventoryResponse, List<String> mpTags, Protocol protocolObject) {
        Server smartConnectServer = null;
        try {
            if (inventoryResponse != null) {
                smartConnectServer = getServerForDNSDialingFromInventorySmartConnect(inventoryResponse.getBody().getSmartConnect(),
                        inventoryResponse.getBody().getOvpnConfiguration(), mpTags, protocolObject);
            }
        } catch (Exception e) {
        }
        return smartConnectServer;
    }

    /**
     * Returns the body's smart-connect list itself, or null when it is missing; same result as
     * getInventorySmartConnectFromInventory.
     */
    public List<InventorySmartConnect> getSmartConnectFromInventory(InventoryBody body) {
        try {
            if (body != null) {
                if (body.getSmartConnect() != null) {
                    return body.getSmartConnect();
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Orders countries by latency for display. Entries with latency 0 are taken out, the rest are
     * sorted with LatencyComparator through the SortedList pipeline, and the zero-latency entries
     * are appended after them in their original order. For example, latencies [30, 0, 10] become
     * the sorted pair of 30 and 10 followed by 0. The result is then converted with
     * getCountriesFromInventoryCountries; a null list or any exception gives null.
     */
    public List<com.lorrovia.core.models.Country> getSortedCountriesList(List<InventoryCountry> list) {
        try {
            List<InventoryCountry> haveZeroList =
                    new FirstMatch<InventoryCountry>(new ListSource<InventoryCountry>(list), (InventoryCountry i) -> i.getLatency() == 0).toList();

            FirstMatch<InventoryCountry> nonZeroMatch =
                    new FirstMatch<InventoryCountry>(new ListSource<InventoryCountry>(list), (InventoryCountry i) -> i.getLatency() != 0);
            LatencyComparator comparator = LatencyComparator.INSTANCE;
            SortSource sortSource = new SortSource(nonZeroMatch);
            SortedList<InventoryCountry> sortedList = new SortedList<>(nonZeroMatch);
            SortedList.Pipeline pipeline = sortedList.pipeline;
            // The sort is registered as a pipeline stage before toList() runs, so the stage is
            // applied when the list is produced.
            SortStage sortStage = new SortStage(sortedList, sortSource, comparator);
            pipeline.stages.add(sortStage);
            List<InventoryCountry> notHaveZeroList = sortedList.toList();

            // countries without a latency value go after the sorted ones
            notHaveZeroList.addAll(haveZeroList);
            return getCountriesFromInventoryCountries(notHaveZeroList);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True when a smart-connect entry has the given DNS, ignoring case, and the same protocol
     * name; entries with a null DNS or protocol are skipped. This method has no catch of its own:
     * with no inventory loaded it throws, and isIkevDNSExistInLocalData turns that into false.
     */
    public boolean isIKevDNSExistInSmartConnect(String dns, Protocol protocolList) {
        boolean isDnsExist = false;
        if (getLocalFileData().getBody().getSmartConnect() != null) {
            List<InventorySmartConnect> inventorySmartConnectList = getLocalFileData().getBody().getSmartConnect();
            InventorySmartConnect inventorySmartConnect =
                    new FirstMatch<InventorySmartConnect>(new ListSource<InventorySmartConnect>(inventorySmartConnectList),
                            (InventorySmartConnect i) -> (i != null) &&
                                    (i.getDns() != null)
                                    && (i.getProtocol() != null) &&
                                    i.getDns().equalsIgnoreCase(dns)
                                    && i.getProtocol().equals(protocolList.getProtocol())).first();

            if (inventorySmartConnect != null) {
                return true;
            }
        }
        return isDnsExist;
    }

    /**
     * Checks whether a DNS host for the protocol exists anywhere in the loaded inventory, in the
     * order smart connect, countries, cities, channels, and stops at the first hit. An exception
     * from the smart-connect step ends the whole check with false, without trying the others.
     */
    public boolean isIkevDNSExistInLocalData(String dns, Protocol protocolList) {
        try {

            if (isIKevDNSExistInSmartConnect(dns, protocolList)) {
                return true;
            }

            if (isIKevDNSExistInCountry(dns, protocolList)) {
                return true;
            }

            if (isIKevDNSExistInCity(dns, protocolList)) {
                return true;
            }

            if (isIKevDNSExistInChannel(dns, protocolList)) {
                return true;
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Validates JSON according to the file it belongs to, comparing names ignoring case. Inventory
     * JSON must parse and have a body with a reseller id above 0; remote-config JSON must parse
     * and have a body with a remote-config object. Empty JSON, any other file name or a parse
     * failure gives false.
     */
    public boolean isJsonDeSerialized(String json, String localFilePath) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            Moshi.Builder builder = new Moshi.Builder();
            Moshi jsonAdapter = builder.build();
            if (localFilePath.equalsIgnoreCase(atomManager.LOCAL_DATA_FILENAME)) {
                InventoryResponse inventoryResponse = jsonAdapter.adapter(InventoryResponse.class).fromJson(json);

                if (inventoryResponse != null) {

                    if (inventoryResponse.getBody() != null) {
                        if (inventoryResponse.getBody().getResellerId() != null) {

                            if (inventoryResponse.getBody().getResellerId() > 0) {
                                return true;
                            }
                        }
                    }
                }
            } else if (localFilePath.equalsIgnoreCase(atomManager.REMOTE_CONFIG_FILENAME)) {
                RemoteConfigResponse remoteConfigResponse = jsonAdapter.adapter(RemoteConfigResponse.class).fromJson(json);
                if (remoteConfigResponse != null) {
                    if (remoteConfigResponse.getBody() != null) {
                        if (remoteConfigResponse.getBody().getRemoteConfig() != null) {
                            return true;
                        }
                    }
                }
            }

            return false;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Checks the copy in the app's files directory, not the bundled asset; isLocalFileExist checks
     * the asset.
     */
    public boolean isLocalFileExistInApp(File file) {
        return file.exists();
    }

    /**
     * Reports whether smart-connect dialing can produce a server for the protocol and tags. The
     * tags become strings through toString(), which must match the tag strings stored in the
     * inventory. AtomManager's smart-connect inventory and OVPN configurations are used.
     * Exceptions are rethrown, unlike the other lookups here.
     */
    public boolean isSmartConnectServerExist(Protocol protocol, List<SmartConnectTag> smartConnectTags)
            throws Exception {
        try {

            List<String> mpTags = new ArrayList<>();
            if (smartConnectTags != null) {
                for (int i = 0; i < smartConnectTags.size(); i++) {
                    mpTags.add(smartConnectTags.get(i).toString());
                }
            }

            if (atomManager.mSmartConnectInventoryList != null) {
                if (!atomManager.mSmartConnectInventoryList.isEmpty()) {
                    Server server =
                            getServerForDNSDialingFromInventorySmartConnect(atomManager.mSmartConnectInventoryList
                                    , atomManager.mOvpnConfigurationList, mpTags, protocol);
                    if (server != null) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * True as soon as any data center has a non-null id and a response time above 0, meaning at
     * least one has been measured. A null list, a list with only unmeasured entries or any
     * exception gives false.
     */
    public boolean isValidDataCenters(List<DataCenter> items) {
        try {
            if (items != null) {
                for (DataCenter item : items) {
                    if (item != null) {
                        if (item.getId() != null) {
                            if (item.getResponseTime() > 0) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stores the response as localFileData and copies every section of its body into AtomManager's
     * lists. For each section present, both the raw inventory list and the converted SDK models
     * are set; missing sections leave the earlier AtomManager values as they are. It also pushes
     * the reseller id into ConnectionDetails. Any exception stops the copying part way and is
     * swallowed, leaving the fields set so far.
     */
    public void populateInventoryFromLocal(InventoryResponse inventoryResponse) {
        try {
            if (inventoryResponse != null) {

                setLocalFileData(inventoryResponse);

                if (inventoryResponse.getBody().getResellerId() != null) {
                    atomManager.setResellerId(inventoryResponse.getBody().getResellerId());
                }

                if (inventoryResponse.getBody() != null) {
                    ConnectionDetails connectionDetails = ConnectionDetails.getConnectionDetails();
                    connectionDetails.setResellerId(inventoryResponse.getBody().getResellerId());

                    if (inventoryResponse.getBody().getProtocols() != null) {
                        // Protocols are filled first, because the country, city and channel
                        // conversions below resolve their recommended and mapped protocols against
                        // mProtocolList; with them in another order those models would lose their
                        // protocols.
                        atomManager.mProtocolInventoryList = inventoryResponse.getBody().getProtocols();

                        atomManager.mProtocolList = getProtocolFromInventory(inventoryResponse.getBody().getProtocols());
                    }

                    if (inventoryResponse.getBody().getCountries() != null) {
                        atomManager.mCountryInventoryList = getInventoryCountriesFromInventory(inventoryResponse.getBody());
                        atomManager.mCountryList = getCountriesFromInventory(inventoryResponse.getBody());
                    }

                    if (inventoryResponse.getBody().getDataCenters() != null) {
                        //We should get distinct value of DataCenters
                        atomManager.mInventoryDataCenterList = getInventoryDataCentersFromInventory(inventoryResponse.getBody());
                        // The SDK data-center models are converted from the full list, duplicates
                        // included, while mInventoryDataCenterList above holds the de-duplicated
                        // inventory entries.
                        atomManager.mDataCenterList = getDataCentersFromInventoryDataCenters(inventoryResponse.getBody().getDataCenters());
                    }

                    if (inventoryResponse.getBody().getOvpnConfiguration() != null) {
                        atomManager.mOvpnConfigurationList = inventoryResponse.getBody().getOvpnConfiguration();
                    }
                    if (inventoryResponse.getBody().getCities() != null) {
                        atomManager.mCityInventoryList = getInventoryCitiesFromInventory(inventoryResponse.getBody());
                        atomManager.mCityList = getCitiesFromInventory(inventoryResponse.getBody());
                    }

                    if (inventoryResponse.getBody().getChannels() != null) {
                        atomManager.mChannelInventoryList = getInventoryChannelsFromInventory(inventoryResponse.getBody());
                        atomManager.mChannelList = getChannelsFromInventory(inventoryResponse.getBody());
                    }

                    if (inventoryResponse.getBody().getSmartConnect() != null) {
                        atomManager.mSmartConnectInventoryList = getInventorySmartConnectFromInventory(inventoryResponse.getBody());
                    }

                    if (inventoryResponse.getBody().getAcknowledgementServer() != null) {
                        atomManager.mAcknowledgementServerInventoryList = getInventoryAcknowledgmentServersFromInventory(inventoryResponse.getBody());
                    }

                    if (inventoryResponse.getBody().getMpEvent() != null) {
                        // The events are saved through MPValidator before build is called, so
                        // build works from the list that was just stored.
                        atomManager.mpEventsList = inventoryResponse.getBody().getMpEvent();
                        MPValidator.saveMPEvents(atomManager.getContext(), atomManager.mpEventsList);
                        MPValidator.build(atomManager.getContext());
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stores the parsed remote config, and with it remoteConfig, when it is non-null; a null
     * response changes nothing.
     */
    public void populateRemoteConfig(RemoteConfigResponse remoteConfig) {
        try {
            if (remoteConfig != null) {
                setRemoteConfigData(remoteConfig);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds channel servers for up to three protocols to the caller's queue. The primary protocol
     * is tried first, then the secondary and tertiary when they are given. The method stops as
     * soon as size reaches 6, and finally queues IP-resolved copies of whichever servers were
     * built. It needs AtomManager's channel inventory; without it nothing is added.
     */
    public void populateServersFromLocalChannel(Channel channel,
                                                Protocol localProtocol,
                                                Protocol localProtocolForSecondaryProtocol,
                                                Protocol localProtocolForTertiaryProtocol,
                                                Queue<Server> servers) {
        // Counting starts from what the queue already holds, so an earlier fill of the same queue
        // counts toward the limit of 6.
        size = servers.size();

        if (atomManager.mChannelInventoryList != null) {

            Server localServer =
                    getServerForDNSDialingFromInventoryChannel(atomManager.mChannelInventoryList, atomManager.mOvpnConfigurationList,
                            channel, localProtocol);

            if (localServer != null) {
                servers.add(localServer);
                size = size + 1;
            }

            if (isServerQueCompletelyFilled()) {
                return;
            }

            Server localServerForSecondProtocol = null;

            if (localProtocolForSecondaryProtocol != null) {
                localServerForSecondProtocol =
                        getServerForDNSDialingFromInventoryChannel(atomManager.mChannelInventoryList,
                                atomManager.mOvpnConfigurationList,
                                channel, localProtocolForSecondaryProtocol);

                if (localServerForSecondProtocol != null) {
                    servers.add(localServerForSecondProtocol);
                    size = size + 1;
                }
            }

            if (isServerQueCompletelyFilled()) {
                return;
            }

            Server localServerForThirdProtocol = null;
            if (localProtocolForTertiaryProtocol != null) {
                localServerForThirdProtocol =
                        getServerForDNSDialingFromInventoryChannel(atomManager.mChannelInventoryList,
                                atomManager.mOvpnConfigurationList, channel, localProtocolForTertiaryProtocol);

                if (localServerForThirdProtocol != null) {
                    servers.add(localServerForThirdProtocol);
                    size = size + 1;
                }
            }

            if (isServerQueCompletelyFilled()) {
                return;
            }

            // Servers that were built are passed on even when they are null;
            // populateServersWithIPFromLocal skips the null ones.
            populateServersWithIPFromLocal(localServer, localServerForSecondProtocol, localServerForThirdProtocol);
        }

    }

    /**
     * City version of populateServersFromLocalChannel. It uses AtomManager's city inventory and
     * the same order, limit of 6 and IP-copy step.
     */
    public void populateServersFromLocalCity(com.lorrovia.core.models.City city,
                                             Protocol protocol,
                                             Protocol secondaryProtocol,
                                             Protocol tertiaryProtocol,
                                             Queue<Server> servers) {
        size = servers.size();

        if (atomManager.mCityInventoryList != null) {

            Server localServer =
                    getServerForDNSDialingFromInventoryCity(atomManager.mCityInventoryList, atomManager.mOvpnConfigurationList,
                            city, protocol);

            if (localServer != null) {
                servers.add(localServer);
                size = size + 1;
            }

            if (isServerQueCompletelyFilled()) {
                return;
            }

            Server localServerForSecondProtocol = null;

            if (secondaryProtocol != null) {
                localServerForSecondProtocol =
                        getServerForDNSDialingFromInventoryCity(atomManager.mCityInventoryList,
                                atomManager.mOvpnConfigurationList,
                                city, secondaryProtocol);

                if (localServerForSecondProtocol != null) {
                    servers.add(localServerForSecondProtocol);
                    size = size + 1;
                }
            }

            if (isServerQueCompletelyFilled()) {
                return;
            }

            Server localServerForThirdProtocol = null;
            if (tertiaryProtocol != null) {
                localServerForThirdProtocol =
                        getServerForDNSDialingFromInventoryCity(atomManager.mCityInventoryList,
                                atomManager.mOvpnConfigurationList, city, tertiaryProtocol);

                if (localServerForThirdProtocol != null) {
                    servers.add(localServerForThirdProtocol);
                    size = size + 1;
                }
            }

            if (isServerQueCompletelyFilled()) {
                return;
            }

            populateServersWithIPFromLocal(localServer, localServerForSecondProtocol, localServerForThirdProtocol);
        }
    }

    /**
     * Country version of populateServersFromLocalChannel. It uses AtomManager's country inventory
     * and the same order, limit of 6 and IP-copy step.
     */
    public void populateServersFromLocalCountry(com.lorrovia.core.models.Country country,
                                                Protocol protocol,
                                                Protocol secondaryProtocol,
                                                Protocol tertiaryProtocol, Queue<Server> servers) {
        size = servers.size();

        if (atomManager.mCountryInventoryList != null) {
            Server localServer =
                    getServerForDNSDialingFromInventoryCountry(atomManager.mCountryInventoryList, atomManager.mOvpnConfigurationList,
                            country, protocol);

            if (localServer != null) {
                servers.add(localServer);
                size = size + 1;
            }

            if (isServerQueCompletelyFilled()) {
                return;
            }

            Server localServerForSecondProtocol = null;

            if (secondaryProtocol != null) {
                localServerForSecondProtocol =
                        getServerForDNSDialingFromInventoryCountry(atomManager.mCountryInventoryList,
                                atomManager.mOvpnConfigurationList, country, secondaryProtocol);

                if (localServerForSecondProtocol != null) {
                    servers.add(localServerForSecondProtocol);
                    size = size + 1;
                }
            }

            if (isServerQueCompletelyFilled()) {
                return;
            }

            Server localServerForThirdProtocol = null;
            if (tertiaryProtocol != null) {
                localServerForThirdProtocol =
                        getServerForDNSDialingFromInventoryCountry(atomManager.mCountryInventoryList,
                                atomManager.mOvpnConfigurationList, country, tertiaryProtocol);

                if (localServerForThirdProtocol != null) {
                    servers.add(localServerForThirdProtocol);
                    size = size + 1;
                }
            }

            if (isServerQueCompletelyFilled()) {
                return;
            }

            populateServersWithIPFromLocal(localServer, localServerForSecondProtocol, localServerForThirdProtocol);
        }
    }

    /**
     * Smart-connect version of the populate methods. The tags become strings with toString() and
     * are matched by subset. It runs only while AtomManager's country inventory is non-null, while
     * the servers themselves come from the smart-connect list.
     */
    public void populateServersFromLocalSmartConnect(List<SmartConnectTag> list,
                                                     Protocol protocol,
                                                     Protocol secondaryProtocol,
                                                     Protocol tertiaryProtocol, Queue<Server> servers) {
        size = servers.size();

        List<String> mpTags = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                mpTags.add(list.get(i).toString());
            }
        }

        if (atomManager.mCountryInventoryList != null) {
            Server localServer =
                    getServerForDNSDialingFromInventorySmartConnect(atomManager.mSmartConnectInventoryList,
                            atomManager.mOvpnConfigurationList, mpTags, protocol);

            if (localServer != null) {
                servers.add(localServer);
                size = size + 1;
            }

            if (isServerQueCompletelyFilled()) {
                return;
            }

            Server localServerForSecondProtocol = null;

            if (secondaryProtocol != null) {
                localServerForSecondProtocol =
                        getServerForDNSDialingFromInventorySmartConnect(atomManager.mSmartConnectInventoryList,
                                atomManager.mOvpnConfigurationList, mpTags, secondaryProtocol);

                if (localServerForSecondProtocol != null) {
                    // A secondary server is queued when there is no primary server, or when it
                    // differs from the primary in both host and protocol. For example, primary
                    // host H over TCP and secondary host H over UDP share the host, so the
                    // secondary is not queued; it is still passed to the IP-copy step at the end.
                    if (localServer == null || (!localServerForSecondProtocol.getHost().equals(localServer.getHost()) &&
                            !localServerForSecondProtocol.getProtocol().equals(localServer.getProtocol()))) {
                        servers.add(localServerForSecondProtocol);
                        size = size + 1;
                    }
                }
            }

            if (isServerQueCompletelyFilled()) {
                return;
            }

            Server localServerForThirdProtocol = null;
            if (tertiaryProtocol != null) {
                localServerForThirdProtocol =
                        getServerForDNSDialingFromInventorySmartConnect(atomManager.mSmartConnectInventoryList,
                                atomManager.mOvpnConfigurationList, mpTags, tertiaryProtocol);

                if (localServerForThirdProtocol != null) {
                    // The tertiary is compared only with the primary server, not with the
                    // secondary, using the same rule of both host and protocol differing.
                    if (localServer == null || (!localServerForThirdProtocol.getHost().equals(localServer.getHost()) &&
                            !localServerForThirdProtocol.getProtocol().equals(localServer.getProtocol()))) {
                        servers.add(localServerForThirdProtocol);
                        size = size + 1;
                    }
                }
            }

            if (isServerQueCompletelyFilled()) {
                return;
            }

            populateServersWithIPFromLocal(localServer, localServerForSecondProtocol, localServerForThirdProtocol);
        }
    }

    /**
     * Loads a local data file into memory. If the copy in the files directory exists, it is read,
     * validated by file name, parsed and spread into AtomManager (inventory) or into the
     * remote-config fields. If it does not exist and it is the inventory file, a valid bundled
     * asset is copied into the files directory and the method calls itself again to load that
     * copy. The remote-config file is never taken from the assets. All exceptions are swallowed.
     */
    public void processLocalFile(Context context, String localFileName) {
        try {
            File inputFile = new File(context.getFilesDir(), localFileName);

            boolean isLocalFileExist = isLocalFileExistInApp(inputFile);

            if (isLocalFileExist) {
                String json = Common.getStringFromFile(context.getFilesDir(), localFileName);

                boolean isJsonDeserialized = isJsonDeSerialized(json, localFileName);

                if (isJsonDeserialized) {

                    if (localFileName.equalsIgnoreCase(atomManager.LOCAL_DATA_FILENAME)) {
                        // getLocalData already stores what it parses; passing its result to
                        // setLocalFileData again also sets localFileData to null when parsing
                        // fails, so populateInventoryFromLocal then changes nothing.
                        setLocalFileData(getLocalData(json));
                        populateInventoryFromLocal(getLocalFileData());
                    } else if (localFileName.equalsIgnoreCase(atomManager.REMOTE_CONFIG_FILENAME)) {
                        setRemoteConfigData(getRemoteConfigData(json));
                        populateRemoteConfig(getRemoteConfigData());
                    }
                }
            } else {
                if (localFileName.equalsIgnoreCase(atomManager.LOCAL_DATA_FILENAME)) {
                    boolean isLocalFileExistInDevice =
                            isLocalFileExist(context, localFileName);

                    if (isLocalFileExistInDevice) {
                        boolean isLocalFileValid = isValidLocalFile(context, localFileName);
                        if (isLocalFileValid) {
                            // The asset is validated before it is copied, so an invalid bundled
                            // file is never written into the files directory. The recursive call
                            // then takes the branch for an existing file.
                            copyFile(context, localFileName);
                            processLocalFile(context, localFileName);
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Writes downloaded content to the named file in the files directory, overwriting any earlier
     * copy, then parses it and caches it in memory. Inventory content only updates localFileData
     * here, without filling AtomManager; remote config updates both remote-config fields. Empty
     * content writes nothing, and all errors are swallowed.
     */
    public void saveContentToLocalAppFile(Context context, String content, String fileName) {
        try {
            if (!TextUtils.isEmpty(content)) {
                File inputFile = new File(context.getFilesDir(), fileName);

                // try-with-resources closes the writer before the content is parsed, so the file
                // is complete on disk even if parsing fails later.
                try (FileWriter fileWriter = new FileWriter(inputFile)) {
                    fileWriter.write(content);
                }

                if (fileName.equalsIgnoreCase(atomManager.LOCAL_DATA_FILENAME)) {
                    getLocalData(content);
                } else if (fileName.equalsIgnoreCase(atomManager.REMOTE_CONFIG_FILENAME)) {
                    RemoteConfigResponse remoteConfigResponse = getRemoteConfigData(content);
                    setRemoteConfigData(remoteConfigResponse);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Serializes the policy with Common.getJSON and stores it under policyCode through
     * OfflineDataProvider; getPolicyJsonFromLocal reads it back from the same key. Exceptions
     * reach the caller.
     */
    public void savePolicyJsonToLocal(String policyCode, PolicyJsonResponse policyJsonResponse) {
        String jsonStr = Common.getJSON(policyJsonResponse);
        OfflineDataProvider offlineDataProvider = new OfflineDataProvider();
        offlineDataProvider.updateFile(policyCode, jsonStr);
    }

    public void setLocalFileData(InventoryResponse localFileData) {
        this.localFileData = localFileData;
    }

    /**
     * Keeps remoteConfig in step with the response. If the response or its body is null, the
     * exception is swallowed after remoteConfigData is set, and remoteConfig keeps its previous
     * value.
     */
    public void setRemoteConfigData(RemoteConfigResponse remoteConfigData) {
        this.remoteConfigData = remoteConfigData;
        try {
            remoteConfig = remoteConfigData.getBody().getRemoteConfig();
        } catch (Exception e) {
        }
    }

    /**
     * Parses remote-config JSON with a fresh Moshi instance and stores it through
     * setRemoteConfigData when it is non-null. Invalid or null-producing JSON returns null and
     * leaves the stored config unchanged.
     */
    public RemoteConfigResponse getRemoteConfigData(String json) {
        try {
            Moshi.Builder builder = new Moshi.Builder();
            RemoteConfigResponse res = builder.build()
                    .adapter(RemoteConfigResponse.class).fromJson(json);
            if (res != null) {
                setRemoteConfigData(res);
                return remoteConfigData;
            }
        } catch (Exception e) {
        }
        return null;
    }
}
