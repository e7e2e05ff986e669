/*
 * Turns a network or parsing failure into user-facing text. The first line is a localized message
 * chosen by exception type. For HTTP errors only, a short second line is taken from the response
 * body. formatError joins the two with a newline, or returns the first line alone when there is no
 * body line.
 */
package com.braralix.vpn.utils.common

import android.content.Context
import com.braralix.vpn.R
import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

object ApiErrorFormatter {

	fun formatError(context: Context, error: Throwable): String {
		val firstLine = formatFirstLine(context, error)
		val bodyLine = extractBodyLine(error)
		return if (bodyLine != null) "$firstLine\n$bodyLine" else firstLine
	}

	fun formatFirstLine(context: Context, error: Throwable): String {
		// Branches are checked in order, so the first matching type wins; any other throwable gets
		// the generic message with its own text.
		return when (error) {
			is UnknownHostException -> {
				context.getString(R.string.error_dns)
			}
			is SocketTimeoutException -> {
				context.getString(R.string.error_timeout)
			}
			is ConnectException -> {
				context.getString(R.string.error_no_network)
			}
			is SSLException -> {
				context.getString(R.string.error_ssl, error.message)
			}
			is HttpException -> {
				context.getString(
					R.string.error_http,
					"${error.code()} ${error.message()}"
				)
			}
			is JsonParseException -> {
				context.getString(R.string.error_invalid_response)
			}
			else -> {
				context.getString(R.string.error_generic, error.message)
			}
		}
	}

	private fun extractBodyLine(e: Throwable): String? {
		val rawBody: String? = when (e) {
			is HttpException -> try {
				// Failures while reading the error body are caught so formatting never throws; a
				// missing body gives no second line.
				e.response()?.errorBody()?.string()
			} catch (ignored: Exception) {
				null
			}
			else -> null
		}

		if (rawBody == null) return null

		return formatBody(rawBody)
	}

	fun formatBody(rawBody: String?): String? {
		val body = rawBody ?: return "Server returned empty reply"

		if (body.isBlank()) return "Server returned empty reply"

		//<title>...</title>
		val titleRegex = Regex("<title[^>]*>(.*?)</title>", RegexOption.IGNORE_CASE)
		// For a page containing <title>502 Bad Gateway</title>, the trimmed group is "502 Bad
		// Gateway", which is returned as the whole body line.
		val titleMatch = titleRegex.find(body)?.groupValues?.get(1)?.trim()
		if (!titleMatch.isNullOrEmpty()) return titleMatch

		//HTML page without a title -> no body line
		if (body.contains("<html", ignoreCase = true)) return null

		//JSON, plain text -> first non empty line
		val firstLine = body.lines().firstOrNull { it.isNotBlank() } ?: return "Server returned empty reply"

		// A line longer than 100 characters keeps its first 100 and gets an ellipsis.
		return "Server reply: " + (if (firstLine.length > 100) firstLine.take(100) + "…" else firstLine)
	}
}
