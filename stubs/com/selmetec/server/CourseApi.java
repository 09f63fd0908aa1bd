// Stand-in for the app's API and news servers (which can't be had here): the course and message paths,
// each answer worked out from the request and the state.
package com.selmetec.server;

final class CourseApi {

    private CourseApi() {
    }

    static void register(Routes r) {
    }
}
