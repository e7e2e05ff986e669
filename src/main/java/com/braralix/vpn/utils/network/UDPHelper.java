/*
 * Sends and receives text over UDP broadcast on port 5050. send uses a short-lived socket per
 * message aimed at the broadcast address worked out from the Wi-Fi DHCP information. When run as a
 * thread, the class binds the same port and passes each datagram's text and sender address to the
 * listener until end closes the socket. A static helper starts a fixed traceroute process, writes
 * command lines to its input and logs its output.
 */
package com.braralix.vpn.utils.network;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

import timber.log.Timber;

public class UDPHelper extends Thread {
    private static final int PORT = 5050;

    /**
     * Set by run and closed by end; it stays null until run binds it, and in that case end does
     * nothing.
     */
    private DatagramSocket socket;
    private BroadcastListener listener;
    private Context ctx;

    public UDPHelper(Context ctx, BroadcastListener listener) throws IOException {
        this.listener = listener;
        this.ctx = ctx;
    }

    public void send(String str) throws IOException {
        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setBroadcast(true);
            byte[] buf = str.getBytes();
            // Each call opens its own broadcast-enabled socket, which is closed in finally even if
            // sending fails.
            socket.send(new DatagramPacket(buf, buf.length, getBroadcastAddress(), PORT));
        } finally {
            socket.close();
        }
    }

    public void run() {
        try {
            socket = new DatagramSocket(PORT);
        } catch (SocketException e) {
            e.printStackTrace();
            return;
        }
        while (!socket.isClosed()) {
            try {
                // Datagrams longer than 1024 bytes are cut to the buffer size, and only the
                // received length is decoded with the default charset.
                byte[] buf = new byte[1024];
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                listener.onReceive(
                        new String(packet.getData(), 0, packet.getLength()),
                        packet.getAddress().getHostAddress());
            } catch (IOException e) {
                // Once end closes the socket, receive throws here and the loop condition then
                // exits. Other I/O errors are logged and receiving continues.
                e.printStackTrace();
            }
        }
        socket.close();
    }

    public void end() {
        if (socket != null) {
            socket.close();
        }
    }

    public static void runAsRoot(String[] commands) throws Exception {
        // The started command is fixed; the commands array only supplies lines written to the
        // process's standard input, one line per entry.
        Process process = Runtime.getRuntime().exec("traceroute service.example");
        DataOutputStream os = new DataOutputStream(process.getOutputStream());
        InputStream is = process.getInputStream();
        try {
            for (String singleCommand : commands) {
                os.writeBytes(singleCommand + "\n");
                byte[] buffer = new byte[4096];
                // Polls in 4-second steps until the process has output or has exited. After that it
                // reads whatever is already available.
                while(is.available() <= 0 && isRunning(process)){
                    try {
                        sleep(4000);
                    } catch (Exception e) {
                        throw e;
                    }
                }
                while (is.available() > 0) {
                    int readCount = is.read(buffer);
                    if (readCount > 0) {
                        Timber.i("result %s", new String(buffer, 0, readCount));
                    } else {
                        break;
                    }
                }

            }
            // The finally block closes both streams and destroys the process even if writing
            // fails.
            os.writeBytes("exit\n");
            os.flush();
        } finally {
            try {
                os.close();
                is.close();
            } finally {
                process.destroy();
            }
        }
    }

    private static boolean isRunning(Process process) {
        // exitValue throws while the process runs; Process.isAlive needs API 26.
        try {
            process.exitValue();
            return false;
        } catch (IllegalThreadStateException e) {
            return true;
        }
    }

    public interface BroadcastListener {
        public void onReceive(String message, String fromAddress);
    }

    InetAddress getBroadcastAddress() throws IOException {
        WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi.getDhcpInfo();

        if (dhcp == null) {
            return InetAddress.getByName("255.255.255.255");
        }

        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++)
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        return InetAddress.getByAddress(quads);
    }
}
