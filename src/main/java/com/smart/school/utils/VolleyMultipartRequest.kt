/*
 * Builds a multipart/form-data body for a Volley request and hands the server's raw reply to the
 * caller's listener. getBody writes the text fields from getParams() first, then the file parts
 * from getByteData(). Each part opens with a boundary line and ends with CRLF, and the body ends
 * with the closing boundary. getBodyContentType announces the same boundary field, so the header
 * and the body always agree. parseNetworkResponse keeps the whole NetworkResponse, and
 * deliverResponse passes it on unchanged.
 */
package com.smart.school.utils

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

import java.io.ByteArrayOutputStream

/**
 * A Volley request whose body is multipart/form-data: one text part for each entry of getParams()
 * and one file part for each entry of getByteData(), the map key being the part name. The reply is
 * handed to the listener as the raw NetworkResponse. Callers subclass it anonymously and override
 * getParams() and getByteData().
 */
open class VolleyMultipartRequest(
    method: Int,
    url: String,
    private val listener: Response.Listener<NetworkResponse>,
    errorListener: Response.ErrorListener
) : Request<NetworkResponse>(method, url, errorListener) {

    /**
     * Fixed when the request is constructed and read by both getBodyContentType and getBody. The
     * time suffix makes it differ between requests built in different milliseconds.
     */
    private val boundary = "SmartSchoolBoundary" + System.currentTimeMillis()

    /**
     * The files to send, keyed by part name. None by default.
     */
    open fun getByteData(): Map<String, DataPart>? = null

    override fun getBodyContentType(): String = "multipart/form-data; boundary=$boundary"

    override fun getBody(): ByteArray {
        val out = ByteArrayOutputStream()
        // Text headers and values are encoded in Volley's params encoding, which each text part
        // also declares as its charset; file bytes are written untouched.
        val charset = charset(paramsEncoding)
        // params is Volley's getParams(); when it is null no text parts are written. Example:
        // {"grade": "5"} becomes the boundary line, a Content-Disposition line with name="grade",
        // a text/plain line, a blank line, then 5 and CRLF.
        params?.forEach { (name, value) ->
            out.write(
                ("--$boundary\r\n" +
                        "Content-Disposition: form-data; name=\"${escape(name)}\"\r\n" +
                        "Content-Type: text/plain; charset=$paramsEncoding\r\n\r\n").toByteArray(charset)
            )
            // A null value is sent as an empty part rather than failing.
            out.write(value.orEmpty().toByteArray(charset))
            out.write("\r\n".toByteArray(charset))
        }
        getByteData()?.forEach { (name, part) ->
            val header = StringBuilder()
            header.append("--").append(boundary).append("\r\n")
            header.append("Content-Disposition: form-data; name=\"").append(escape(name)).append("\"")
            // filename is always written, so every byte-data entry becomes a file part; a null
            // file name is sent as filename="".
            header.append("; filename=\"").append(escape(part.fileName.orEmpty())).append("\"\r\n")
            // With a null or empty type the part carries no Content-Type line at all.
            if (!part.type.isNullOrEmpty()) {
                header.append("Content-Type: ").append(part.type).append("\r\n")
            }
            header.append("\r\n")
            out.write(header.toString().toByteArray(charset))
            out.write(part.content)
            out.write("\r\n".toByteArray(charset))
        }
        // The closing delimiter ends with two dashes. It is written even when there are no parts,
        // and then it is the whole body.
        out.write("--$boundary--\r\n".toByteArray(charset))
        return out.toByteArray()
    }

    /**
     * The reply is passed through whole and cached according to its HTTP headers; the listener is
     * left to read the status and body.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<NetworkResponse> =
        Response.success(response, HttpHeaderParser.parseCacheHeaders(response))

    override fun deliverResponse(response: NetworkResponse) {
        listener.onResponse(response)
    }

    /**
     * Quotes and line breaks cannot appear inside a quoted header value.
     */
    private fun escape(value: String): String =
        value.replace("\"", "%22").replace("\r", "%0D").replace("\n", "%0A")

    /**
     * One file to upload: the file name sent with the part, its bytes and its content type.
     */
    class DataPart(val fileName: String?, val content: ByteArray, val type: String?)
}
