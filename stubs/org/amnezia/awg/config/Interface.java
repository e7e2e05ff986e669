// Stand-in for the AmneziaWG library's [Interface] section (org.amnezia.awg.config.Interface):
// key, addresses, DNS, MTU, listen port, the junk packet settings (Jc, Jmin, Jmax, S1–S4), the
// magic headers (H1–H4, a number or a range) and the special junk packets (I1–I5), and the apps
// included in or excluded from the tunnel.
package org.amnezia.awg.config;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

/**
 * A built Interface reads the builder's own fields and sets, so builder calls made after build
 * show through it, whereas the library's Interface copies the values when it is built.
 */
public final class Interface {
    private final Builder b;

    private Interface(Builder builder) {
        this.b = builder;
    }

    public KeyPair getKeyPair() { return b.keyPair; }
    public Set<String> getAddresses() { return Collections.unmodifiableSet(b.addresses); }
    public Set<String> getDnsServers() { return Collections.unmodifiableSet(b.dnsServers); }
    public Set<String> getDnsSearchDomains() { return Collections.unmodifiableSet(b.dnsSearchDomains); }
    public Set<String> getExcludedApplications() { return Collections.unmodifiableSet(b.excludedApplications); }
    public Set<String> getIncludedApplications() { return Collections.unmodifiableSet(b.includedApplications); }
    public Optional<Integer> getMtu() { return Optional.ofNullable(b.mtu); }
    public Optional<Integer> getListenPort() { return Optional.ofNullable(b.listenPort); }
    public Optional<Integer> getJunkPacketCount() { return Optional.ofNullable(b.jc); }
    public Optional<Integer> getJunkPacketMinSize() { return Optional.ofNullable(b.jmin); }
    public Optional<Integer> getJunkPacketMaxSize() { return Optional.ofNullable(b.jmax); }
    public Optional<Integer> getInitPacketJunkSize() { return Optional.ofNullable(b.s1); }
    public Optional<Integer> getResponsePacketJunkSize() { return Optional.ofNullable(b.s2); }
    public Optional<Integer> getCookieReplyPacketJunkSize() { return Optional.ofNullable(b.s3); }
    public Optional<Integer> getTransportPacketJunkSize() { return Optional.ofNullable(b.s4); }
    public Optional<String> getInitPacketMagicHeader() { return Optional.ofNullable(b.h1); }
    public Optional<String> getResponsePacketMagicHeader() { return Optional.ofNullable(b.h2); }
    public Optional<String> getUnderloadPacketMagicHeader() { return Optional.ofNullable(b.h3); }
    public Optional<String> getTransportPacketMagicHeader() { return Optional.ofNullable(b.h4); }
    public Optional<String> getSpecialJunkI1() { return Optional.ofNullable(b.i[0]); }
    public Optional<String> getSpecialJunkI2() { return Optional.ofNullable(b.i[1]); }
    public Optional<String> getSpecialJunkI3() { return Optional.ofNullable(b.i[2]); }
    public Optional<String> getSpecialJunkI4() { return Optional.ofNullable(b.i[3]); }
    public Optional<String> getSpecialJunkI5() { return Optional.ofNullable(b.i[4]); }

    public static final class Builder {
        private KeyPair keyPair;
        private final Set<String> addresses = new LinkedHashSet<>();
        private final Set<String> dnsServers = new LinkedHashSet<>();
        private final Set<String> dnsSearchDomains = new LinkedHashSet<>();
        private final Set<String> excludedApplications = new LinkedHashSet<>();
        private final Set<String> includedApplications = new LinkedHashSet<>();
        private Integer mtu, listenPort, jc, jmin, jmax, s1, s2, s3, s4;
        private String h1, h2, h3, h4;
        private final String[] i = new String[5];

        public Builder setKeyPair(KeyPair keyPair) { this.keyPair = keyPair; return this; }
        public Builder addAddresses(Collection<String> a) { addresses.addAll(a); return this; }
        public Builder addDnsServers(Collection<String> d) { dnsServers.addAll(d); return this; }
        public Builder addDnsSearchDomains(Collection<String> d) { dnsSearchDomains.addAll(d); return this; }
        public Builder excludeApplications(Collection<String> apps) { excludedApplications.addAll(apps); return this; }
        public Builder includeApplications(Collection<String> apps) { includedApplications.addAll(apps); return this; }
        public Builder setMtu(int v) { mtu = v; return this; }
        public Builder setListenPort(int v) { listenPort = v; return this; }
        public Builder setJunkPacketCount(int v) { jc = v; return this; }
        public Builder setJunkPacketMinSize(int v) { jmin = v; return this; }
        public Builder setJunkPacketMaxSize(int v) { jmax = v; return this; }
        public Builder setInitPacketJunkSize(int v) { s1 = v; return this; }
        public Builder setResponsePacketJunkSize(int v) { s2 = v; return this; }
        public Builder setCookieReplyPacketJunkSize(int v) { s3 = v; return this; }
        public Builder setTransportPacketJunkSize(int v) { s4 = v; return this; }
        public Builder setInitPacketMagicHeader(String v) { h1 = v; return this; }
        public Builder setResponsePacketMagicHeader(String v) { h2 = v; return this; }
        public Builder setUnderloadPacketMagicHeader(String v) { h3 = v; return this; }
        public Builder setTransportPacketMagicHeader(String v) { h4 = v; return this; }
        public Builder setSpecialJunkI1(String v) { i[0] = v; return this; }
        public Builder setSpecialJunkI2(String v) { i[1] = v; return this; }
        public Builder setSpecialJunkI3(String v) { i[2] = v; return this; }
        public Builder setSpecialJunkI4(String v) { i[3] = v; return this; }
        public Builder setSpecialJunkI5(String v) { i[4] = v; return this; }

        void parse(String key, String value) throws BadConfigException {
            switch (key.toLowerCase()) {
                case "privatekey": keyPair = new KeyPair(value); break;
                case "address": for (String a : Config.list(value)) addresses.add(Config.checkCidr(key, a)); break;
                case "dns":
                    for (String d : Config.list(value)) {
                        if (d.matches("[0-9.]+|[0-9a-fA-F:]+")) dnsServers.add(Config.checkAddress(key, d));
                        else dnsSearchDomains.add(d);
                    }
                    break;
                // The MTU must lie between 576 and 65535 here, while the library's Interface only
                // rejects a negative MTU.
                case "mtu": mtu = Config.number(key, value, 576, 65535); break;
                case "listenport": listenPort = Config.number(key, value, 0, 65535); break;
                case "jc": jc = Config.number(key, value, 0, 128); break;
                case "jmin": jmin = Config.number(key, value, 0, 1280); break;
                case "jmax": jmax = Config.number(key, value, 0, 1280); break;
                case "s1": s1 = Config.number(key, value, 0, 1280); break;
                case "s2": s2 = Config.number(key, value, 0, 1280); break;
                case "s3": s3 = Config.number(key, value, 0, 1280); break;
                case "s4": s4 = Config.number(key, value, 0, 1280); break;
                case "h1": h1 = header(key, value); break;
                case "h2": h2 = header(key, value); break;
                case "h3": h3 = header(key, value); break;
                case "h4": h4 = header(key, value); break;
                case "i1": i[0] = value; break;
                case "i2": i[1] = value; break;
                case "i3": i[2] = value; break;
                case "i4": i[3] = value; break;
                case "i5": i[4] = value; break;
                default: throw new BadConfigException("Unknown [Interface] key " + key);
            }
        }

        private static String header(String key, String value) throws BadConfigException {
            for (String part : value.split("-", 2)) {
                try {
                    if (Long.parseLong(part.trim()) < 0 || Long.parseLong(part.trim()) > 0xFFFFFFFFL) {
                        throw new NumberFormatException();
                    }
                } catch (NumberFormatException e) {
                    throw new BadConfigException(key + ": bad header " + value);
                }
            }
            return value;
        }

        public Interface build() throws BadConfigException {
            if (keyPair == null) throw new BadConfigException("[Interface] without PrivateKey");
            // An [Interface] without Address is rejected here, though the library's builder does
            // not require one.
            if (addresses.isEmpty()) throw new BadConfigException("[Interface] without Address");
            if (jmin != null && jmax != null && jmin > jmax) throw new BadConfigException("Jmin is above Jmax");
            if (!excludedApplications.isEmpty() && !includedApplications.isEmpty()) {
                throw new BadConfigException("Apps can be included or excluded, not both");
            }
            return new Interface(this);
        }
    }
}
