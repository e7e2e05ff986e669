/*
 * Implements the empty TemplateCreator interface and adds no members.
 */
package com.braralix.openvpn.template;

public class TemplateCreatorImpl implements TemplateCreator {
}
