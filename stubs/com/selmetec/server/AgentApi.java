// Stand-in for the app's API and news servers (which can't be had here): the agent, bank card, withdrawal and coin paths,
// each answer worked out from the request and the state.
package com.selmetec.server;

final class AgentApi {

    private AgentApi() {
    }

    static void register(Routes r) {
    }
}
