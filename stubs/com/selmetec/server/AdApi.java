// Stand-in for the app's API and news servers (which can't be had here): the ad settings paths,
// each answer worked out from the request and the state.
package com.selmetec.server;

final class AdApi {

    private AdApi() {
    }

    static void register(Routes r) {
    }
}
