/*
 * Turns a backend path, optional query parameters and an optional body into an OkHttp request. The
 * request runs synchronously on ApiHelper's shared client inside the IO dispatcher, and Gson
 * decodes the reply into the Type the caller supplies. get, post, postFor and request differ only
 * in the Type they build and in whether they pass a body, and all of them go through call. A
 * non-null body makes the request a POST; without a body it stays a GET.
 */
package com.prinerix.ailover.net

import com.baselib.lib.network.ApiHelper
import com.baselib.lib.network.BaseResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.lang.reflect.Type

/**
 * The backend's JSON API: GET with query parameters, POST with a JSON body; every answer is a
 * [BaseResponse] envelope. Calls run on the IO dispatcher and throw IOException on a failed call.
 */
object ApiClient {
    val gson = Gson()
    private val JSON = "application/json; charset=utf-8".toMediaType()

    /**
     * The Type is built from T's class alone, so any generic arguments of T itself are erased; for
     * example, List<Foo> is read as a raw List.
     */
    suspend inline fun <reified T> get(path: String, params: Map<String, Any?> = emptyMap()): BaseResponse<T> =
        call(path, params, null, TypeToken.getParameterized(BaseResponse::class.java, T::class.java).type)

    /**
     * A null body is replaced by an empty map, so the call is still a POST with the JSON body {}.
     */
    suspend fun post(path: String, body: Any?): BaseResponse<Any> =
        call(path, emptyMap(), body ?: emptyMap<String, Any>(), object : TypeToken<BaseResponse<Any>>() {}.type)

    suspend inline fun <reified T> postFor(path: String, body: Any?): BaseResponse<T> =
        call(path, emptyMap(), body ?: emptyMap<String, Any>(), TypeToken.getParameterized(BaseResponse::class.java, T::class.java).type)

    /** POSTs the body that [block] builds and reads the answer as [R]. */
    suspend inline fun <B, reified R> request(path: String, block: () -> B): R =
        call(path, emptyMap(), block() ?: emptyMap<String, Any>(), object : TypeToken<R>() {}.type)

    suspend fun <R> call(path: String, params: Map<String, Any?>, body: Any?, type: Type): R =
        withContext(Dispatchers.IO) {
            val url = StringBuilder(ApiUrl.url(path))
            // Null values are dropped, and the first kept entry gets '?' unless the URL already
            // has one. For example, {a=1, b=null, c="x y"} appends ?a=1&c=x+y, because URLEncoder
            // turns a space into +.
            params.filterValues { it != null }.entries.forEachIndexed { i, (k, v) ->
                url.append(if (i == 0 && !url.contains('?')) '?' else '&')
                    .append(k).append('=').append(java.net.URLEncoder.encode(v.toString(), "UTF-8"))
            }
            val builder = Request.Builder().url(url.toString())
            // Without this line Request.Builder defaults to GET.
            if (body != null) builder.post(gson.toJson(body).toRequestBody(JSON))
            // use closes the response on every path, including when the status check below throws.
            ApiHelper.getInstance().client.newCall(builder.build()).execute().use { response ->
                val text = response.body?.string() ?: ""
                // A non-2xx status throws with the code and the path, and the body text read above
                // is discarded.
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} $path")
                gson.fromJson<R>(text, type)
            }
        }
}
