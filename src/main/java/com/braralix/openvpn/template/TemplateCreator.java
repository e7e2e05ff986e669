/*
 * Empty interface that declares no methods for implementers to provide.
 */
package com.braralix.openvpn.template;

public interface TemplateCreator {
}
