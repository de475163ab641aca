/*
 * A Volley GET request that parses the body into T with Gson, caches by the response headers, and
 * passes the result to listener.
 */
package request

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson

class ApiRequest<T>(
    url: String,
    private val type: Class<T>,
    private val listener: Response.Listener<T>,
    errorListener: Response.ErrorListener
) : Request<T>(Method.GET, url, errorListener) {

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> =
        Response.success(Gson().fromJson(String(response.data), type), HttpHeaderParser.parseCacheHeaders(response))

    override fun deliverResponse(response: T) = listener.onResponse(response)
}
