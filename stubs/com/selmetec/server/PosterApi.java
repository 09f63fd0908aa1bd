// Stand-in for the app's API and news servers (which can't be had here): the ad template and poster paths,
// each answer worked out from the request and the state.
package com.selmetec.server;

final class PosterApi {

    private PosterApi() {
    }

    static void register(Routes r) {
    }
}
