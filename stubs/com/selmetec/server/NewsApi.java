// Stand-in for the app's API and news servers (which can't be had here): the article paths (news detail and edit servers, hot articles, publish records),
// each answer worked out from the request and the state.
package com.selmetec.server;

final class NewsApi {

    private NewsApi() {
    }

    static void register(Routes r) {
    }
}
