// Stand-in for the AmneziaWG library's tunnel config (org.amnezia.awg.config.Config): parses the
// wg-quick text ([Interface] with the AmneziaWG junk and header keys, [Peer] sections) and
// rejects unknown keys, bad keys, addresses, endpoints and numbers with BadConfigException.
package org.amnezia.awg.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Parses wg-quick text into an interface and its peers, reporting each problem as a
 * BadConfigException with a plain message, where the library's exception carries a section, a
 * location and a reason.
 */
public final class Config {
    private final Interface iface;
    private final List<Peer> peers;

    private Config(Interface iface, List<Peer> peers) {
        this.iface = iface;
        this.peers = Collections.unmodifiableList(new ArrayList<>(peers));
    }

    public Interface getInterface() { return iface; }

    public List<Peer> getPeers() { return peers; }

    public static Config parse(InputStream stream) throws IOException, BadConfigException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        Interface.Builder iface = null;
        List<Peer> peers = new ArrayList<>();
        Peer peer = null;
        String section = null;
        String line;
        while ((line = reader.readLine()) != null) {
            int comment = line.indexOf('#');
            String text = (comment >= 0 ? line.substring(0, comment) : line).trim();
            if (text.isEmpty()) continue;
            if (text.equalsIgnoreCase("[Interface]")) {
                if (iface != null) throw new BadConfigException("Two [Interface] sections");
                iface = new Interface.Builder();
                section = "interface";
            } else if (text.equalsIgnoreCase("[Peer]")) {
                peer = new Peer();
                peers.add(peer);
                section = "peer";
            } else {
                int eq = text.indexOf('=');
                if (eq <= 0 || section == null) throw new BadConfigException("Unexpected line: " + text);
                String key = text.substring(0, eq).trim();
                String value = text.substring(eq + 1).trim();
                if (section.equals("interface")) iface.parse(key, value);
                else peer.set(key, value);
            }
        }
        if (iface == null) throw new BadConfigException("No [Interface] section");
        for (Peer p : peers) p.check();
        return new Config(iface.build(), peers);
    }

    public static final class Builder {
        private Interface iface;
        private final List<Peer> peers = new ArrayList<>();

        public Builder setInterface(Interface iface) {
            this.iface = iface;
            return this;
        }

        public Builder addPeers(Collection<Peer> peers) {
            this.peers.addAll(peers);
            return this;
        }

        public Config build() {
            if (iface == null) throw new IllegalArgumentException("An interface is required");
            return new Config(iface, peers);
        }
    }

    static List<String> list(String value) {
        List<String> items = new ArrayList<>();
        for (String item : value.split(",")) {
            if (!item.trim().isEmpty()) items.add(item.trim());
        }
        return items;
    }

    static String checkKey(String name, String value) throws BadConfigException {
        try {
            if (Base64.getDecoder().decode(value).length == 32) return value;
        } catch (IllegalArgumentException ignored) {
            // reported below
        }
        throw new BadConfigException(name + " is not a base64 32-byte key");
    }

    static String checkCidr(String name, String value) throws BadConfigException {
        String[] parts = value.split("/");
        String address = parts[0];
        boolean v6 = address.contains(":");
        int max = v6 ? 128 : 32;
        try {
            if (parts.length > 2) throw new NumberFormatException();
            int prefix = parts.length == 2 ? Integer.parseInt(parts[1]) : max;
            if (prefix < 0 || prefix > max) throw new NumberFormatException();
            checkAddress(name, address);
            return value;
        } catch (NumberFormatException e) {
            throw new BadConfigException(name + ": bad network " + value);
        }
    }

    static String checkAddress(String name, String address) throws BadConfigException {
        if (address.contains(":")) {
            if (!address.matches("[0-9a-fA-F:]+")) throw new BadConfigException(name + ": bad address " + address);
            return address;
        }
        String[] octets = address.split("\\.");
        if (octets.length != 4) throw new BadConfigException(name + ": bad address " + address);
        for (String octet : octets) number(name, octet, 0, 255);
        return address;
    }

    static String checkEndpoint(String value) throws BadConfigException {
        int colon = value.lastIndexOf(':');
        if (colon <= 0) throw new BadConfigException("Endpoint without a port: " + value);
        number("Endpoint", value.substring(colon + 1), 1, 65535);
        return value;
    }

    static int number(String name, String value, int min, int max) throws BadConfigException {
        try {
            int n = Integer.parseInt(value.trim());
            if (n < min || n > max) throw new NumberFormatException();
            return n;
        } catch (NumberFormatException e) {
            throw new BadConfigException(name + ": bad number " + value);
        }
    }
}
