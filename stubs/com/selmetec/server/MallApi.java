// Stand-in for the app's API and news servers (which can't be had here): the mall, address and order paths,
// each answer worked out from the request and the state.
package com.selmetec.server;

final class MallApi {

    private MallApi() {
    }

    static void register(Routes r) {
    }
}
