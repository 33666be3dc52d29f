/*
 * Stand-in for Firebase Performance Monitoring's OkHttp wrapper (firebase-perf is not served
 * here): the two calls the ad SDK's OkHttpNetworkCall makes. It runs the call as OkHttp does and
 * records no network trace.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
  private FirebasePerfOkHttpClient() {}

  public static Response execute(Call call) throws IOException {
    return call.execute();
  }

  public static void enqueue(Call call, Callback callback) {
    call.enqueue(callback);
  }
}
