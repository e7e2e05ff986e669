/*
 * Sends and receives short text messages over UDP port 5050 on the local network. send opens a
 * short-lived socket and broadcasts one datagram to the broadcast address derived from the Wi-Fi
 * DHCP info. run executes on this thread after start(); it binds the same port and hands each
 * datagram's text and sender address to the listener until end closes the socket. runAsRoot is a
 * separate static helper that writes commands to a child process and logs its output.
 */
package com.braralix.vpn.utils;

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

    private Context ctx;

    /**
     * Created in run on this thread and closed by end, usually from another thread.
     */
    private DatagramSocket socket;

    private static final int PORT = 5050;

    public interface BroadcastListener {
        void onReceive(String data, String host);
    }

    private BroadcastListener listener;

    public UDPHelper(Context context, BroadcastListener listener) throws IOException {
        this.listener = listener;
        this.ctx = context;
    }

    public void send(String message) throws IOException {

        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setBroadcast(true);
            // getBytes uses the platform default charset, and the receiving side decodes with the
            // default charset too.
            byte[] bytes = message.getBytes();
            DatagramPacket packet = new DatagramPacket(bytes, bytes.length, getBroadcastAddress(), PORT);
            socket.send(packet);
        } finally {
            // Closed in finally, so a failed send does not leave the socket open.
            socket.close();
        }

    }

    @Override
    public void run() {
        try {
            // If the port cannot be bound, the thread ends without ever calling the listener.
            socket = new DatagramSocket(PORT);
        } catch (SocketException e) {
            e.printStackTrace();
            return;
        }

        // Closing the socket from end makes receive throw; the exception is caught, and this test
        // then sees the socket closed and leaves the loop.
        while (!socket.isClosed()) {

            try {
                // Datagrams longer than 1024 bytes are cut to the buffer length.
                byte[] receiveData = new byte[1024];
                DatagramPacket received = new DatagramPacket(receiveData, receiveData.length);
                socket.receive(received);
                // The listener runs on this background thread, so it must hand any UI work to
                // another thread.
                this.listener.onReceive(new String(received.getData(), 0, received.getLength()), received.getAddress().getHostAddress());
            } catch (IOException e) {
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

    public static void runAsRoot(String[] cmds) throws Exception {
        // Starts the process named by the fixed command string; each entry of cmds is then written
        // to its stdin as one line.
        Process process = Runtime.getRuntime().exec("traceroute api.example");
        DataOutputStream os = new DataOutputStream(process.getOutputStream());
        InputStream out = process.getInputStream();
        try {
            for (String command : cmds) {
                os.writeBytes(command + "\n");
                os.flush();
                byte[] buffer = new byte[4096];
                // Polls every 5 seconds until the process has output to read or has exited.
                while (out.available() <= 0 && isRunning(process)) {
                    try {
                        Thread.sleep(5 * 1000);
                    } catch (Exception e) {
                        throw e;
                    }
                }
                // Reads only the output already buffered, in chunks of up to 4096 bytes; output
                // that arrives later is read after the next command or not at all.
                while (out.available() > 0) {
                    int readCount = out.read(buffer);
                    if (readCount <= 0) break;
                   Timber.i("result %s", new String(buffer, 0, readCount));
                }
            }

            // "exit" is written last, and waitFor blocks until the process ends.
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();
        } finally {
            // Runs even when a write fails, for example after the process has already exited, so
            // the process and both streams are still released.
            process.destroy();
            os.close();
            out.close();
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

    InetAddress getBroadcastAddress() throws IOException {
        WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi.getDhcpInfo();
        if (dhcp == null) {
            // Without DHCP info it falls back to the limited broadcast address.
            return InetAddress.getByName("255.255.255.255");
        }

        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        // DhcpInfo keeps the first octet in the lowest byte, so shifting from k = 0 upward yields
        // the octets in address order.
        for (int k = 0; k < 4; k++)
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        return InetAddress.getByAddress(quads);
    }
}
