/*
 * Sends a JSON body through one shared Volley queue, set up with a builder. Callers chain
 * requestBuilder, Url, Json, Success, Fail and Method, then build, then call request. request
 * copies the body, adds the phead header and queues a JsonObjectRequest whose listeners forward to
 * the stored callbacks. The queue is made from the application context on first use and reused by
 * every later request.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 的网络请求：JSON 请求体带上公共头，经同一个 Volley 队列发出
 */
public class SecurityNetRequest<T> {

    /**
     * Shared by all instances and created only inside the synchronized getQueue.
     */
    private static RequestQueue sQueue;

    private final Context context;
    private final String url;
    private final JSONObject json;
    private final Response.Listener<T> success;
    private final Response.ErrorListener fail;
    private final int method;

    /**
     * The success listener is passed on its own so that build can fix T to JSONObject.
     */
    private SecurityNetRequest(Builder builder, Response.Listener<T> success) {
        context = builder.context;
        url = builder.url;
        json = builder.json;
        this.success = success;
        fail = builder.fail;
        method = builder.method;
    }

    public static Builder requestBuilder(Context context) {
        return new Builder(context);
    }

    private static synchronized RequestQueue getQueue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }

    @SuppressWarnings("unchecked")
    public void request() {
        JSONObject body = new JSONObject();
        try {
            if (json != null) {
                // Copying through toString leaves the caller's JSONObject unchanged when phead is
                // added.
                body = new JSONObject(json.toString());
            }
            // A "phead" key already in the caller's JSON is replaced.
            body.put("phead", NetSeverUtils.getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley delivers both listeners on the main thread.
        getQueue(context).add(new JsonObjectRequest(method, url, body,
                response -> {
                    if (success != null) {
                        // The cast is unchecked, but build only makes
                        // SecurityNetRequest<JSONObject>, which matches what JsonObjectRequest
                        // returns.
                        success.onResponse((T) response);
                    }
                },
                error -> {
                    // A null Success or Fail listener just drops that outcome.
                    if (fail != null) {
                        fail.onErrorResponse(error);
                    }
                }));
    }

    public static class Builder {
        private final Context context;
        private String url;
        private JSONObject json;
        private Response.Listener<JSONObject> success;
        private Response.ErrorListener fail;
        /**
         * Stays 0, Volley's Request.Method.GET, if Method is never called.
         */
        private int method;

        Builder(Context context) {
            this.context = context;
        }

        public Builder Url(String url) {
            this.url = url;
            return this;
        }

        public Builder Json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder Success(Response.Listener<JSONObject> success) {
            this.success = success;
            return this;
        }

        public Builder Fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public Builder Method(int method) {
            this.method = method;
            return this;
        }

        public SecurityNetRequest<JSONObject> build() {
            return new SecurityNetRequest<>(this, success);
        }
    }
}
