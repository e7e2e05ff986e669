/*
 * Extracts a short error message from a server response body. It uses the text of the first title
 * element when the body parses as XML, and otherwise the first line of the trimmed body. Before
 * parsing, the factory is set to refuse doctype declarations and to skip external entities and
 * DTDs. Features the parser does not recognise are logged and skipped instead of aborting the
 * parse.
 */
package com.braralix.vpn.domain.connection

import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.xml.sax.InputSource
import timber.log.Timber

object ServerErrorText {

    fun fromResponseBody(body: String?): String? {
        if (body.isNullOrBlank()) return null
        // A missing or blank title falls through to the first line, e.g. a plain "Too many
        // requests\nretry later" yields "Too many requests"; HTML that is not well-formed XML also
        // ends up here.
        return htmlTitle(body)?.takeIf { it.isNotBlank() }
            ?: body.trim().lines().firstOrNull()?.takeIf { it.isNotBlank() }
    }

    private fun htmlTitle(body: String): String? {
        return try {
            val factory = DocumentBuilderFactory.newInstance()
            tryFeature(factory, DISALLOW_DOCTYPE, true)
            tryFeature(factory, EXTERNAL_GENERAL_ENTITIES, false)
            tryFeature(factory, EXTERNAL_PARAMETER_ENTITIES, false)
            tryFeature(factory, LOAD_EXTERNAL_DTD, false)
            factory.isXIncludeAware = false
            factory.isExpandEntityReferences = false
            val document = factory.newDocumentBuilder().parse(InputSource(StringReader(body)))
            // item(0) is null when there is no title element, so the result is null and the caller
            // falls back.
            document.getElementsByTagName("title").item(0)?.textContent
        } catch (e: Exception) {
            Timber.d(e, "ServerErrorText: body is not parseable as XML, falling back to its first line")
            null
        }
    }

    /**
     * An unknown feature does not stop setup, so the remaining features and flags are still
     * applied.
     */
    private fun tryFeature(factory: DocumentBuilderFactory, feature: String, value: Boolean) {
        try {
            factory.setFeature(feature, value)
        } catch (_: ParserConfigurationException) {
            Timber.d("ServerErrorText: parser does not know feature %s", feature)
        }
    }

    private const val DISALLOW_DOCTYPE = "http://apache.org/xml/features/disallow-doctype-decl"
    private const val EXTERNAL_GENERAL_ENTITIES = "http://xml.org/sax/features/external-general-entities"
    private const val EXTERNAL_PARAMETER_ENTITIES = "http://xml.org/sax/features/external-parameter-entities"
    private const val LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd"
}
