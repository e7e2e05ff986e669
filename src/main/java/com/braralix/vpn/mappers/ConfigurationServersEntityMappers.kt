/*
 * Turns a server-list response into ConfigurationServersEntity rows, one for each item and in the
 * same order. As a side effect, it stores the public IPs of non-premium items in the IP table.
 * Before mapping, removeEmptyTunConfigs rewrites, in place, every item whose tease value is
 * non-null. Premium items are built by createDefaultPremiumConfigurationServerEntity and the
 * others by createConfigurationServerEntity. The IPs collected during the loop are saved in one
 * setRecords call after it.
 */
package com.braralix.vpn.mappers

import com.braralix.base.mappers.Mapper
import com.braralix.openvpn.db.queries.QueriesIpTb
import com.braralix.openvpn.db.queries.QueriesIpTbImpl
import com.braralix.openvpn.entities.ConfigurationServersEntity
import com.braralix.openvpn.entities.IpAddressEntity
import com.braralix.openvpn.entities.response.ItemEntity
import com.braralix.openvpn.entities.response.OpenVpnEntity
import com.braralix.openvpn.entities.response.PublicIpsEntity
import com.braralix.openvpn.entities.response.ServersEntity
import com.braralix.openvpn.entities.response.WssEntity
import java.util.LinkedList
import ua.knight.marvelius.core.mappers.Mappers

/**
 * The mapper getter returns a new Mapper object on every access.
 */
object ConfigurationServersEntityMappers : Mappers<ServersEntity, List<ConfigurationServersEntity>> {

    /**
     *  ServersEntity -> List<ConfigurationServersEntity>;
     */
    override val mapper: Mapper<ServersEntity, List<ConfigurationServersEntity>>
        get() = object : Mapper<ServersEntity, List<ConfigurationServersEntity>> {
        // Mutates its input: the rewrite runs first, so both create methods see the replaced TUN
        // data and public IPs of items that have a tease value.
        override fun map(input: ServersEntity): List<ConfigurationServersEntity> {
            val configurationServersEntityList: MutableList<ConfigurationServersEntity> = ArrayList()
            // Collects one entry for each public IP of each non-premium item; two such items with
            // three and two IPs give five entries.
            val addressEntities: MutableList<IpAddressEntity> = LinkedList()

            removeEmptyTunConfigs(input)

            for (i in input.items.indices) {
                val itemEntity = input.items[i]
                val configurationServersEntity: ConfigurationServersEntity

                // Premium items add nothing to addressEntities, so the IP table gets no rows for
                // them.
                if (itemEntity.isPremiumServer) {
                    configurationServersEntity = createDefaultPremiumConfigurationServerEntity(itemEntity)
                } else {
                    configurationServersEntity = createConfigurationServerEntity(itemEntity)
                    // A non-premium item rewritten by removeEmptyTunConfigs contributes three
                    // rows, each holding the "e.m.p.t.y" literal.
                    addIpAddress(addressEntities, itemEntity.publicIpsEntity, itemEntity.id)
                }
                configurationServersEntityList.add(configurationServersEntity)
            }

            val queriesIpTb: QueriesIpTb = QueriesIpTbImpl()
            // Written once, after every item is mapped; the IP-address fragment later reads these
            // rows back by server id.
            queriesIpTb.setRecords(addressEntities)

            addressEntities.clear()
            return configurationServersEntityList
        }
    }

    /**
     * For each item whose getTease() is non-null, the OpenVPN TUN entry is replaced by one built
     * from the httpd ip and port, with service id 0, "empty", blank strings and a new WssEntity.
     * Its public IPs are replaced by a three-element list. A single PublicIpsEntity instance is
     * shared by all rewritten items.
     */
    fun removeEmptyTunConfigs(servers: ServersEntity) {
        val publicIpsEntity = PublicIpsEntity()
        val ips: List<String> = listOf("e.m.p.t.y","e.m.p.t.y","e.m.p.t.y")

        publicIpsEntity.setItem(ips)
        for (itemEntity in servers.items) {
            if (itemEntity.getTease() != null) {
                // Because this copies the httpd ip and port, createConfigurationServerEntity later
                // reads httpd's values as the TUN ip and port for these items.
                val mOpenVpnEntity = OpenVpnEntity(0, itemEntity.servicesEntity.httpd.ip, itemEntity.servicesEntity.httpd.port, "empty", "", "", "", "", WssEntity())
                itemEntity.servicesEntity.setOpenVpnTun(mOpenVpnEntity)
                itemEntity.setPublicIpsesEntity(publicIpsEntity)
            }
        }
    }

    /**
     * Copies TUN, UDP, WSS and WireGuard fields straight from the item and keeps its tease value.
     * A null item throws NullPointerException at the first !!. The IKEv2 priority is null when
     * there is no IPsec entity.
     */
    fun createConfigurationServerEntity(itemEntity: ItemEntity?): ConfigurationServersEntity {
        // The IPsec IP becomes the "e.m.p.t.y" literal when the item has no IPsec entity.
        val ipsec = if (itemEntity!!.servicesEntity.ipsecEntity == null) "e.m.p.t.y" else itemEntity.servicesEntity.ipsecEntity.ip
        return ConfigurationServersEntity(itemEntity.id, itemEntity.countryCode, itemEntity.lanIp, itemEntity.nameEn, itemEntity.nameRu,
            itemEntity.servicesEntity.openVpnTun.serviceId, itemEntity.servicesEntity.openVpnTun.ip, itemEntity.servicesEntity.openVpnTun.port, itemEntity.servicesEntity.openVpnTun.vpnSubnet,
                itemEntity.servicesEntity.openVpnUdp.serviceId, itemEntity.servicesEntity.openVpnUdp.ip, itemEntity.servicesEntity.openVpnUdp.port, itemEntity.servicesEntity.openVpnUdp.vpnSubnet,
            itemEntity.servicesEntity.openVpnUdp.tlsCrypt, ipsec, itemEntity.getTease(), itemEntity.randomPriority, itemEntity.servicesEntity.httpd.ip, itemEntity.servicesEntity.httpd.port, itemEntity.servicesEntity.openVpnTun.tlsCrypt,
            itemEntity.servicesEntity.openVpnTun.tlsCryptV2, itemEntity.servicesEntity.openVpnUdp.tlsCryptV2, itemEntity.servicesEntity.openVpnUdp.obfKey, itemEntity.servicesEntity.openVpnUdp.obfPort, itemEntity.servicesEntity.openVpnTun.wssEntity.addr,
                itemEntity.servicesEntity.openVpnTun.wssEntity.host, itemEntity.servicesEntity.openVpnTun.wssEntity.sni, itemEntity.servicesEntity.openVpnTun.wssEntity.seilfSigned, itemEntity.servicesEntity.openVpnTun.wssEntity.url,
            itemEntity.servicesEntity.wgEntity.ip, itemEntity.servicesEntity.wgEntity.port, itemEntity.servicesEntity.wgEntity.wgRandomPriority, itemEntity.servicesEntity.ipsecEntity?.ikevRandomPriority,
                itemEntity.servicesEntity.openVpnTcp.tcpRandomPriority, itemEntity.servicesEntity.openVpnTcp.udpRandomPriority)
    }

    /**
     * Differs from createConfigurationServerEntity in four ways. It uses TUN service id 0, the
     * httpd ip as the TUN ip, port 0 and an empty subnet. The tease value is fixed to "true". The
     * four trailing priority arguments are null.
     */
    fun createDefaultPremiumConfigurationServerEntity(itemEntity: ItemEntity?): ConfigurationServersEntity {
        val ipsec = if (itemEntity!!.servicesEntity.ipsecEntity == null) "e.m.p.t.y" else itemEntity.servicesEntity.ipsecEntity.ip
        return ConfigurationServersEntity(itemEntity.id, itemEntity.countryCode, itemEntity.lanIp, itemEntity.nameEn, itemEntity.nameRu,
            0, itemEntity.servicesEntity.httpd.ip, 0, "",
            itemEntity.servicesEntity.openVpnUdp.serviceId, itemEntity.servicesEntity.openVpnUdp.ip, itemEntity.servicesEntity.openVpnUdp.port, itemEntity.servicesEntity.openVpnUdp.vpnSubnet,
            itemEntity.servicesEntity.openVpnUdp.tlsCrypt, ipsec, "true", itemEntity.randomPriority, itemEntity.servicesEntity.httpd.ip, itemEntity.servicesEntity.httpd.port, itemEntity.servicesEntity.openVpnTun.tlsCrypt,
            itemEntity.servicesEntity.openVpnTun.tlsCryptV2, itemEntity.servicesEntity.openVpnUdp.tlsCryptV2, itemEntity.servicesEntity.openVpnUdp.obfKey, itemEntity.servicesEntity.openVpnUdp.obfPort, itemEntity.servicesEntity.openVpnTun.wssEntity.addr,
            itemEntity.servicesEntity.openVpnTun.wssEntity.host, itemEntity.servicesEntity.openVpnTun.wssEntity.sni, itemEntity.servicesEntity.openVpnTun.wssEntity.seilfSigned, itemEntity.servicesEntity.openVpnTun.wssEntity.url,
            itemEntity.servicesEntity.wgEntity.ip, itemEntity.servicesEntity.wgEntity.port, null, null,
            null, null)
    }

    /**
     * Appends one IpAddressEntity for each IP, in list order, all tagged with idServer; an empty
     * IP list adds nothing.
     */
    fun addIpAddress(list: MutableList<IpAddressEntity>, ips: PublicIpsEntity, idServer: Long) {
        for (i in ips.items.indices) {
            list.add(IpAddressEntity(idServer, ips.items[i]))
        }
    }
}
