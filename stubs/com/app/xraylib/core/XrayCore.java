// Stand-in for the Xray core executable that TProxyService runs as ${nativeLibraryDir}/libcoreXray.so
// (device code: a native binary built for Android ABIs). Installed as that file by a launcher script
// that runs this class. Like the core it reads its JSON config from stdin, opens the SOCKS inbound
// (inbounds[0].listen:port) and carries each SOCKS CONNECT stream through the first outbound to its
// server (outbounds[0].settings.vnext[0].address:port), where the real core's server would deliver
// it to the requested host. A config without an inbound port or an outbound server is rejected
// (exit code 23). It runs until it is stopped, with its output open, as the core does.
package com.app.xraylib.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class XrayCore {

    public static void main(String[] args) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.in.transferTo(buffer);
        String listen;
        int port;
        String upstreamHost;
        int upstreamPort;
        try {
            JsonObject config = JsonParser.parseString(buffer.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject inbound = config.getAsJsonArray("inbounds").get(0).getAsJsonObject();
            listen = inbound.has("listen") ? inbound.get("listen").getAsString() : "127.0.0.1";
            port = inbound.get("port").getAsInt();
            JsonArray vnext = config.getAsJsonArray("outbounds").get(0).getAsJsonObject()
                    .getAsJsonObject("settings").getAsJsonArray("vnext");
            JsonObject server = vnext.get(0).getAsJsonObject();
            upstreamHost = server.get("address").getAsString();
            upstreamPort = server.get("port").getAsInt();
        } catch (RuntimeException e) {
            System.out.println("Failed to start: config: " + e);
            System.out.flush();
            System.exit(23);
            return;
        }
        try (ServerSocket socks = new ServerSocket(port, 50, InetAddress.getByName(listen))) {
            System.out.println("Xray stand-in started: socks " + listen + ":" + port + " -> " + upstreamHost + ":" + upstreamPort);
            System.out.flush();
            while (true) {
                Socket client = socks.accept();
                new Thread(() -> serve(client, upstreamHost, upstreamPort)).start();
            }
        }
    }

    private static void serve(Socket client, String upstreamHost, int upstreamPort) {
        try (Socket c = client) {
            DataInputStream in = new DataInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            if (in.readUnsignedByte() != 5) return;
            in.skipBytes(in.readUnsignedByte());
            out.write(new byte[]{5, 0});
            if (in.readUnsignedByte() != 5 || in.readUnsignedByte() != 1) return;
            in.readUnsignedByte();
            int type = in.readUnsignedByte();
            if (type == 1) in.skipBytes(4);
            else if (type == 3) in.skipBytes(in.readUnsignedByte());
            else if (type == 4) in.skipBytes(16);
            else return;
            in.readUnsignedShort();
            try (Socket upstream = new Socket(upstreamHost, upstreamPort)) {
                out.write(new byte[]{5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
                out.flush();
                Thread back = new Thread(() -> pipe(upstream, c));
                back.start();
                pipe(in, upstream.getOutputStream());
                back.join();
            }
        } catch (IOException | InterruptedException e) {
            System.out.println("socks: " + e.getMessage());
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            pipe(from.getInputStream(), to.getOutputStream());
        } catch (IOException ignored) {
            // connection closed
        }
    }

    private static void pipe(InputStream in, OutputStream out) {
        byte[] chunk = new byte[8192];
        try {
            int n;
            while ((n = in.read(chunk)) > 0) {
                out.write(chunk, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // connection closed
        }
    }
}
