/*
 * Turns an XML server list string into ItemEntity objects, one per non-empty child element of the
 * root. parse resets the shared responseEntity list, builds a DOM, and hands each item to
 * readingNodesInItem, which fills the item's fields and, for a services element, routes each
 * protocol child through getTunTagData to a per-protocol reader that creates and attaches its own
 * entity. Any failure, whether malformed XML, a non-numeric id or port read with valueOf, or an IP
 * rejected by Tools.validate, makes parse log the error and return null instead of a partial list.
 */
package com.braralix.vpn.data.servers;

import com.braralix.vpn.core.exceptions.XmlItemException;
import com.braralix.vpn.data.network.dto.HttpdEntity;
import com.braralix.vpn.data.network.dto.IpsecEntity;
import com.braralix.vpn.data.network.dto.ItemEntity;
import com.braralix.vpn.data.network.dto.OpenVpnEntity;
import com.braralix.vpn.data.network.dto.PublicIpsEntity;
import com.braralix.vpn.data.network.dto.ServicesEntity;
import com.braralix.vpn.data.network.dto.WgEntity;
import com.braralix.vpn.data.network.dto.WssEntity;
import com.braralix.vpn.data.network.dto.XrayEntity;
import com.braralix.vpn.utils.Tools;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import timber.log.Timber;

public class ServerListXmlParser {
    /**
     * Results of one parse call; parse replaces it with a new list at the start and returns it,
     * and readingNodesInItem appends to it, so two parse calls running at once on the same
     * instance would share one list.
     */
    private List<ItemEntity> responseEntity;

    /**
     * Keeps only nodes that have children, so whitespace text between elements and empty elements
     * such as <item/> never reach readItem.
     */
    private List<Node> getFilterableNode(NodeList nodeList){
        List<Node> response = new ArrayList<>();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node.hasChildNodes()) {
                response.add(node);
            }
        }
        return response;
    }

    /**
     * The ServicesEntity is attached before reading, so a services element whose children are all
     * unknown or empty still yields a non-null, empty ServicesEntity. A repeated protocol tag
     * replaces the earlier entity, since each reader builds a fresh one and sets it.
     */
    private void getTunTagData(final ItemEntity responseEntity, NodeList nodeList){
        ServicesEntity servicesEntity = new ServicesEntity();
        responseEntity.setServicesEntity(servicesEntity);
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()) {
                    case "ovpn_tun":
                        readTunParams(servicesEntity, nodeList.item(i).getChildNodes());
                        break;
                    case "ovpn_tun_udp":
                        readTunUdpParams(servicesEntity, nodeList.item(i).getChildNodes());
                        break;
                    case "wg":
                        readWgParams(servicesEntity, nodeList.item(i).getChildNodes());
                        break;
                    case "ipsec":
                        readIpSecParams(servicesEntity, nodeList.item(i).getChildNodes());
                        break;
                    case "xray":
                        readXrayParams(servicesEntity, nodeList.item(i).getChildNodes());
                        break;
                    case "httpd":
                        readHttpdParams(servicesEntity, nodeList.item(i).getChildNodes());
                        break;

                }
            }
        }
    }

    private PublicIpsEntity readPublicIps(NodeList nodeList){
        List<String> items = new ArrayList<>();
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes() && nodeList.item(i).getNodeName().equals("item")) {
                items.add(readSingleNode(nodeList.item(i)));
            }
        }
        return new PublicIpsEntity(items);
    }

    private String readSingleNode(Node node) {
        if (node == null) return "";
        Node child = node.getChildNodes().item(0);
        if (child == null) return "";
        String value = child.getNodeValue();
        return value != null ? value : "";
    }

    /**
     * Trims before parsing, so " 5 " gives 5, while "abc", null or a number beyond int range such
     * as "3000000000" gives defaultValue instead of throwing.
     */
    private int parseIntOrDefault(String value, int defaultValue) {
        if (value == null) return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Unlike the other service readers, this one attaches its entity only after the loop; an
     * exception from Long.valueOf leaves it unattached, though parse then discards the whole
     * result anyway.
     */
    private void readTunParams(final ServicesEntity serviceEntity, NodeList nodeList){
        final OpenVpnEntity vpnTun = new OpenVpnEntity();
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()){
                    case "ip":
                        vpnTun.setIp(readSingleNode(nodeList.item(i)));
                        break;
                    case "port":
                        // Long.valueOf does not trim, so " 443" or a blank value throws
                        // NumberFormatException, which parse catches and turns into a null result.
                        vpnTun.setPort(Long.valueOf(readSingleNode(nodeList.item(i))));
                        break;
                    case "service_id":
                        vpnTun.setServiceId(Long.valueOf(readSingleNode(nodeList.item(i))));
                        break;
                    case "vpn_subnet":
                        vpnTun.setVpnSubnet(readSingleNode(nodeList.item(i)));
                        break;
                    case "tls-crypt":
                        vpnTun.setTlsCrypt(readSingleNode(nodeList.item(i)));
                        break;
                    case "tls-crypt-v2":
                        vpnTun.setTlsCryptV2(readSingleNode(nodeList.item(i)));
                        break;
                    case "wss":
                        // The wss block is read as a separate WssEntity; the UDP reader has no wss
                        // case, so only this TCP entity can carry one.
                        WssEntity wssEntity = readWssParams(nodeList.item(i).getChildNodes());
                        vpnTun.setWssEntity(wssEntity);
                        break;
                    case "random_priority":
                        // A malformed random_priority becomes 0 rather than failing the item,
                        // unlike port and service_id.
                        vpnTun.setTcpRandomPriority(parseIntOrDefault(readSingleNode(nodeList.item(i)), 0));
                        break;
                }

            }
        }
        serviceEntity.setOpenVpnTun(vpnTun);
    }

    private void readTunUdpParams(final ServicesEntity serviceEntity, NodeList nodeList){
        final OpenVpnEntity vpnTunUdp = new OpenVpnEntity();
        // Attached before reading, so the UDP entity exists even when every child is skipped.
        serviceEntity.setOpenVpnTunUdp(vpnTunUdp);
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()){
                    case "ip":
                        vpnTunUdp.setIp(readSingleNode(nodeList.item(i)));
                        break;
                    case "port":
                        vpnTunUdp.setPort(Long.valueOf(readSingleNode(nodeList.item(i))));
                        break;
                    case "obf":
                        NodeList obf = nodeList.item(i).getChildNodes();
                        for (int j = 0; j < obf.getLength(); j++) {
                            if (obf.item(j).hasChildNodes()){
                                switch (obf.item(j).getNodeName()) {
                                    case "port":
                                        vpnTunUdp.setObfPort(readSingleNode(obf.item(j)));
                                        break;
                                    case "key":
                                        vpnTunUdp.setObfKey(readSingleNode(obf.item(j)));
                                        break;
                                }
                            }
                        }
                        break;
                    case "service_id":
                        vpnTunUdp.setServiceId(Long.valueOf(readSingleNode(nodeList.item(i))));
                        break;
                    case "vpn_subnet":
                        vpnTunUdp.setVpnSubnet(readSingleNode(nodeList.item(i)));
                        break;
                    case "tls-crypt":
                        vpnTunUdp.setTlsCrypt(readSingleNode(nodeList.item(i)));
                        break;
                    case "tls-crypt-v2":
                        vpnTunUdp.setTlsCryptV2(readSingleNode(nodeList.item(i)));
                        break;
                    case "random_priority":
                        vpnTunUdp.setUdpRandomPriority(parseIntOrDefault(readSingleNode(nodeList.item(i)), 0));
                        break;
                }
            }
        }
    }

    /**
     * Builds a standalone WssEntity for readTunParams to attach; unknown tags are ignored.
     */
    private WssEntity readWssParams(NodeList nodeList){
        WssEntity entity = new WssEntity();
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()){
                    case "url":
                        entity.setUrl(readSingleNode(nodeList.item(i)));
                        break;
                    case "addr":
                        entity.setAddr(readSingleNode(nodeList.item(i)));
                        break;
                    case "host":
                        entity.setHost(readSingleNode(nodeList.item(i)));
                        break;
                    case "sni":
                        entity.setSni(readSingleNode(nodeList.item(i)));
                        break;
                    case "self-signed":
                        // Only the exact text "1" sets self-signed; "true", "0" or " 1" all give
                        // false.
                        entity.setSelfSigned(Objects.equals(readSingleNode(nodeList.item(i)),"1"));
                }

            }
        }

        return entity;
    }

    /**
     * The WireGuard port is kept as a string, so only random_priority is parsed numerically here,
     * and it falls back to 0.
     */
    private void readWgParams(final ServicesEntity serviceEntity, NodeList nodeList){
        WgEntity entity = new WgEntity();
        serviceEntity.setWgEntity(entity);
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()) {
                    case "ip":
                        entity.setIp(readSingleNode(nodeList.item(i)));
                        break;
                    case "port":
                        entity.setPort(readSingleNode(nodeList.item(i)));
                        break;
                    case "random_priority":
                        entity.setWgRandomPriority(parseIntOrDefault(readSingleNode(nodeList.item(i)), 0));
                        break;
                }

            }
        }
    }

    private void readIpSecParams(final ServicesEntity serviceEntity, NodeList nodeList){
        IpsecEntity entity = new IpsecEntity();
        serviceEntity.setIpsecEntity(entity);
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()) {
                    case "ip":
                        entity.setIp(readSingleNode(nodeList.item(i)));
                        break;
                    case "service_id":
                        // Integer.valueOf throws on non-numeric or out-of-int-range text, failing
                        // the whole parse.
                        entity.setServiceId(Integer.valueOf(readSingleNode(nodeList.item(i))));
                        break;
                    case "vpn_subnet":
                        entity.setVpnSubnet(readSingleNode(nodeList.item(i)));
                        break;
                    case "random_priority":
                        entity.setIkevRandomPriority(parseIntOrDefault(readSingleNode(nodeList.item(i)), 0));
                        break;
                }

            }
        }
    }

    /**
     * Only version is read; other xray children are ignored, and an xray element without one still
     * leaves an empty XrayEntity attached.
     */
    private void readXrayParams(ServicesEntity serviceEntity, NodeList nodeList){
        XrayEntity entity = new XrayEntity();
        serviceEntity.setXrayEntity(entity);
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()) {
                    case "version":
                        entity.setVersion(readSingleNode(nodeList.item(i)));
                        break;
                }

            }
        }
    }

    private void readHttpdParams(final ServicesEntity serviceEntity, NodeList nodeList){
        HttpdEntity entity = new HttpdEntity();
        serviceEntity.setHttpdEntity(entity);
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()) {
                    case "ip":
                        entity.setIp(readSingleNode(nodeList.item(i)));
                        break;
                    case "port":
                        // As with service_id, a non-numeric port throws and parse returns null.
                        entity.setPort(Integer.valueOf(readSingleNode(nodeList.item(i))));
                        break;
                }

            }
        }
    }

    /**
     * Fills one ItemEntity from an item's children and returns false if any IP fails
     * Tools.validate; the entity is appended to responseEntity only after every child is read, so
     * a rejected item is never added. Unknown tags are skipped and a repeated tag overwrites the
     * earlier value.
     */
    private boolean readingNodesInItem(NodeList nodeList){
        ItemEntity entity = new ItemEntity();
        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).hasChildNodes()) {
                switch (nodeList.item(i).getNodeName()) {
                    case "id":
                        // id goes through Long.valueOf, so a bad id throws rather than returning
                        // false; either way parse ends up returning null.
                        entity.setId(Long.valueOf(readSingleNode(nodeList.item(i))));
                        break;
                    case "name_en":
                        entity.setNameEn(readSingleNode(nodeList.item(i)));
                        break;
                    case "name_ru":
                        entity.setNameRu(readSingleNode(nodeList.item(i)));
                        break;
                    case "country_code":
                        entity.setCountryCode(readSingleNode(nodeList.item(i)));
                        break;
                    case "signal":
                        entity.setSignal(parseIntOrDefault(readSingleNode(nodeList.item(i)), 0));
                        break;
                    case "services":
                        getTunTagData(entity, nodeList.item(i).getChildNodes());
                        break;
                    case "random_priority":
                        entity.setRandomPriority(parseIntOrDefault(readSingleNode(nodeList.item(i)), 0));
                        break;
                    case "public_ips":
                        PublicIpsEntity publicIps = readPublicIps(nodeList.item(i).getChildNodes());
                        // One address rejected by Tools.validate rejects the whole item before
                        // setPublicIps runs; a public_ips element holding only whitespace passes
                        // and sets an empty list.
                        for (String ip : publicIps.getItems()) {
                            if (!Tools.validate(ip)) {
                                return false;
                            }
                        }
                        entity.setPublicIps(publicIps.getItems());
                        break;
                    case "lan_ip":
                        String lanIp = readSingleNode(nodeList.item(i));
                        // lan_ip is validated the same way and rejects the whole item when
                        // Tools.validate fails.
                        if (!Tools.validate(lanIp)) {
                            return false;
                        }
                        entity.setLanIp(lanIp);
                }
            }
        }
        responseEntity.add(entity);
        return true;
    }

    /**
     * Stops at the first rejected item by throwing XmlItemException; items already appended stay
     * in responseEntity, but parse catches the exception and returns null, so with three items
     * where the second has a rejected lan_ip the caller gets null, not one item.
     */
    private void readItem(List<Node> nodes) throws XmlItemException {
        for (int i = 0; i < nodes.size(); i++) {
            boolean readResult = readingNodesInItem(nodes.get(i).getChildNodes());
            if (!readResult){
                throw new XmlItemException("Read xml item error");
            }
        }
    }

    /**
     * Returns the parsed list, which is empty when the root has no non-empty children, or null on
     * any exception; callers must handle null.
     */
    public List<ItemEntity> parse (String data) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Comments are dropped so that readSingleNode, which takes only the first child, gets the
        // text node rather than a comment placed before it.
        dbf.setIgnoringComments(true);
        // Keep external entities from being resolved where the parser supports it
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // The platform parser does not offer these features
        }
        // Reset before parsing so a second call does not carry over servers from the first.
        responseEntity = new ArrayList<>();
        try {
            DocumentBuilder dbc = dbf.newDocumentBuilder();
            dbf.setValidating(false);
            Document doc;
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(data));
            doc = dbc.parse(is);
            // The document's first child is taken as the list root and its children as candidate
            // items; whitespace between them is removed by getFilterableNode.
            NodeList nodeList = doc.getChildNodes().item(0).getChildNodes();
            List<Node> items = getFilterableNode(nodeList);
            readItem(items);
            Timber.d("ServerListXmlParser: parsed %d servers from XML", responseEntity.size());
            return responseEntity;
        } catch (Exception e) {
            // Any failure is only logged here; the method then falls through to return null.
            Timber.e(e, "ServerListXmlParser: XML server list could not be parsed");
        }
        return null;
    }
}
