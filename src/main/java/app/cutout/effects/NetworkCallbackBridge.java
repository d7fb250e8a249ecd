/*
 * Forwards a network reply's JSON, together with the context captured at construction, to
 * EffectRepository.loadGroups, so it is parsed and published like cached data.
 */
package app.cutout.effects;

import android.content.Context;

import app.home.network.NetworkClient;

public class NetworkCallbackBridge implements NetworkClient.NetworkClientListener {

    public final Context context;
    public final NetworkClient client;
    public final EffectRepository repository;

    public NetworkCallbackBridge(EffectRepository repository, NetworkClient client, Context context) {
        this.repository = repository;
        this.client = client;
        this.context = context;
    }

    @Override
    public void onLoaded(String json) {
        repository.loadGroups(json, context);
    }
}
