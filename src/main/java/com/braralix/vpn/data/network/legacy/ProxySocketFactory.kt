/*
 * Every overload starts from an unconnected socket that is tied to a SOCKS proxy. The overloads
 * that take a local address bind to it first, and then each one connects to the target.
 */
package com.braralix.vpn.data.network.legacy

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import javax.net.SocketFactory

/**
 * Makes every socket go through the SOCKS [proxy] at [host]:[port], so the client's connections,
 * name lookups of the target included, pass the proxy.
 */
class ProxySocketFactory(
    private val proxy: Proxy,
    private val host: String,
    private val port: Int,
) : SocketFactory() {

    /**
     * A proxy that is not SOCKS, such as HTTP or DIRECT, is replaced by a SOCKS proxy at
     * host:port. That address is left unresolved, so no lookup happens here.
     */
    private fun socksProxy(): Proxy =
        if (proxy.type() == Proxy.Type.SOCKS) proxy
        else Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved(host, port))

    override fun createSocket(): Socket = Socket(socksProxy())

    /**
     * The target name is left unresolved, so the SOCKS proxy resolves it rather than the device.
     */
    override fun createSocket(host: String, port: Int): Socket =
        createSocket().apply { connect(InetSocketAddress.createUnresolved(host, port)) }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        createSocket().apply {
            // Binding has to come before connect, because a socket that is already connected
            // cannot be bound.
            bind(InetSocketAddress(localHost, localPort))
            connect(InetSocketAddress.createUnresolved(host, port))
        }

    /**
     * Here the target is already a resolved address, so only the connection passes through the
     * proxy and no name lookup does.
     */
    override fun createSocket(host: InetAddress, port: Int): Socket =
        createSocket().apply { connect(InetSocketAddress(host, port)) }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        createSocket().apply {
            bind(InetSocketAddress(localAddress, localPort))
            connect(InetSocketAddress(address, port))
        }
}
