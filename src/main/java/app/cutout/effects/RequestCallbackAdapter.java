package app.cutout.effects;

import j.d0;
import j.g0;

import java.io.IOException;

import app.home.network.NetworkClient;

public class RequestCallbackAdapter implements j.g_2 {

    public d0 request;
    public LoadCallback listener;

    public RequestCallbackAdapter(d0 request, LoadCallback listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void a(j.f_2 call, IOException e) {
        if (listener != null) {
            ((NetworkClient.ResponseListener) listener).onFailure(request, e);
        }

    }

    @Override
    public void a(j.f_2 call, g0 response) throws IOException {
        if (listener != null) {
            Exception e;
            try {
                String string = response.q.g();
                NetworkClient.ResponseListener responseListener = (NetworkClient.ResponseListener) listener;
                responseListener.onSuccess(string);
                return;
            } catch (Exception e2) {
                e = e2;
            }
            NetworkClient.ResponseListener responseListener2 = (NetworkClient.ResponseListener) listener;
            d0 request = response.k;
            responseListener2.onFailure(request, e);
        }
    }
}
