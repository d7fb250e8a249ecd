/*
 * Adapts an OkHttp Callback to a listener that must also implement NetworkClient.ResponseListener,
 * since every call casts it. A null listener makes both callbacks do nothing.
 */
package app.cutout.effects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import app.home.network.NetworkClient;

public class RequestCallbackAdapter implements Callback {

    public Request request;
    public LoadCallback listener;

    public RequestCallbackAdapter(Request request, LoadCallback listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (listener != null) {
            ((NetworkClient.ResponseListener) listener).onFailure(request, e);
        }

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (listener != null) {
            Exception e;
            // If reading the body or onSuccess throws, onFailure is called with the response's
            // request and that exception.
            try {
                ((NetworkClient.ResponseListener) listener).onSuccess(response.body().string());
                return;
            } catch (Exception e2) {
                e = e2;
            }
            ((NetworkClient.ResponseListener) listener).onFailure(response.request(), e);
        }
    }
}
