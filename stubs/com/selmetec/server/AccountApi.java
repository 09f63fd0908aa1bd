// Stand-in for the app's API and news servers (which can't be had here): the account paths (SMS code, password, profile, agreements, update),
// each answer worked out from the request and the state.
package com.selmetec.server;

final class AccountApi {

    private AccountApi() {
    }

    static void register(Routes r) {
    }
}
