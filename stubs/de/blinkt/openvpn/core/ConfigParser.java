// Stand-in for the OpenVPN engine's config reader (de.blinkt.openvpn.core.ConfigParser). It reads
// the directives and <inline> blocks of an .ovpn text, keeps them in the profile, takes the server,
// port and protocol from "remote"/"port"/"proto" and whether credentials are needed from
// "auth-user-pass". A config without a remote, with an unterminated block or an unknown protocol is
// rejected with ConfigParseError.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigParser {

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    private final Map<String, List<String>> options = new LinkedHashMap<>();
    private final Map<String, String> blocks = new LinkedHashMap<>();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader in = new BufferedReader(reader);
        String line;
        int lineNo = 0;
        while ((line = in.readLine()) != null) {
            lineNo++;
            String text = line.trim();
            if (text.isEmpty() || text.startsWith("#") || text.startsWith(";")) continue;
            if (text.startsWith("<") && text.endsWith(">") && !text.startsWith("</")) {
                String tag = text.substring(1, text.length() - 1);
                StringBuilder body = new StringBuilder();
                String inner;
                boolean closed = false;
                while ((inner = in.readLine()) != null) {
                    lineNo++;
                    if (inner.trim().equals("</" + tag + ">")) {
                        closed = true;
                        break;
                    }
                    body.append(inner).append('\n');
                }
                if (!closed) throw new ConfigParseError("Unterminated <" + tag + "> block");
                blocks.put(tag, body.toString());
                continue;
            }
            List<String> args = splitArgs(text, lineNo);
            // A directive that appears more than once keeps only its last line here, because each
            // name maps to a single argument list, and blocks with the same tag overwrite one
            // another in the same way. The ics-openvpn parser keeps every occurrence instead, so
            // several remote lines there become several connections, while here only the last
            // remote is read.
            options.put(args.get(0), args);
        }
    }

    private static List<String> splitArgs(String line, int lineNo) throws ConfigParseError {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        boolean any = false;
        for (char c : line.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                any = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (any) args.add(current.toString());
                current.setLength(0);
                any = false;
            } else {
                current.append(c);
                any = true;
            }
        }
        if (quoted) throw new ConfigParseError("Unbalanced quote on line " + lineNo);
        if (any) args.add(current.toString());
        return args;
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        List<String> remote = options.get("remote");
        if (remote == null || remote.size() < 2) throw new ConfigParseError("No remote server in the config");
        VpnProfile profile = new VpnProfile();
        profile.mServerName = remote.get(1);
        List<String> port = options.get("port");
        if (remote.size() > 2) profile.mServerPort = remote.get(2);
        else if (port != null && port.size() > 1) profile.mServerPort = port.get(1);
        try {
            int number = Integer.parseInt(profile.mServerPort);
            if (number < 1 || number > 65535) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            throw new ConfigParseError("Bad port " + profile.mServerPort);
        }
        String proto = remote.size() > 3 ? remote.get(3) : null;
        List<String> protoOption = options.get("proto");
        if (proto == null && protoOption != null && protoOption.size() > 1) proto = protoOption.get(1);
        if (proto != null) {
            if (proto.startsWith("udp")) profile.mUseUdp = true;
            else if (proto.startsWith("tcp")) profile.mUseUdp = false;
            else throw new ConfigParseError("Unknown protocol " + proto);
        }
        profile.mAuthUserPass = options.containsKey("auth-user-pass");
        for (Map.Entry<String, List<String>> option : options.entrySet()) {
            profile.mOptions.put(option.getKey(), String.join(" ", option.getValue()));
        }
        for (Map.Entry<String, String> block : blocks.entrySet()) {
            profile.mOptions.put("<" + block.getKey() + ">", block.getValue());
        }
        return profile;
    }
}
