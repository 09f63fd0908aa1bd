// Stand-in for the app's API and news servers (which can't be had here): the route table, entries
// like "POST user/query/state/{userId}" per site, each mapped to a handler.
package com.selmetec.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Routes {

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    static final class Route {
        final Site site;
        final String method;
        final String[] segments;
        /** true for the app-server paths that open a session and so carry no valid token yet */
        final boolean open;
        final Handler handler;

        Route(Site site, String method, String[] segments, boolean open, Handler handler) {
            this.site = site;
            this.method = method;
            this.segments = segments;
            this.open = open;
            this.handler = handler;
        }
    }

    /** A matched route with the values of its {var} segments. */
    static final class Match {
        final Route route;
        final Map<String, String> vars;

        Match(Route route, Map<String, String> vars) {
            this.route = route;
            this.vars = vars;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /**
     * spec is "METHOD path"; the path may start with "/" or not (ApiService writes both, and both
     * resolve from the host root), and empty segments are ignored, so "deleteById/{id}/" matches
     * "/deleteById/5/". On the app server the token is checked before the handler runs.
     */
    void add(Site site, String spec, Handler handler) {
        add(site, spec, false, handler);
    }

    /**
     * As add, with no token check: for the calls that create a session. A handler that needs a
     * token only sometimes calls AppApi.checkToken itself.
     */
    void addOpen(Site site, String spec, Handler handler) {
        add(site, spec, true, handler);
    }

    private void add(Site site, String spec, boolean open, Handler handler) {
        String[] words = spec.trim().split("\\s+", 2);
        routes.add(new Route(site, words[0].toUpperCase(Locale.ROOT), split(words[1]), open, handler));
    }

    Match find(Site site, String method, String path) {
        String[] segments = split(path);
        for (Route route : routes) {
            if (route.site != site || !route.method.equals(method) || route.segments.length != segments.length) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < segments.length && same; i++) {
                String pattern = route.segments[i];
                if (pattern.startsWith("{") && pattern.endsWith("}")) {
                    vars.put(pattern.substring(1, pattern.length() - 1), segments[i]);
                } else {
                    same = pattern.equals(segments[i]);
                }
            }
            if (same) {
                return new Match(route, vars);
            }
        }
        return null;
    }

    private static String[] split(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                segments.add(s);
            }
        }
        return segments.toArray(new String[0]);
    }
}
