package com.cyladex.async;

/**
 * The response handler the Api classes extend; loopj's handler delivers the callbacks on the
 * thread that created it.
 */
public abstract class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
