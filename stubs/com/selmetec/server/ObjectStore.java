// Stand-in for the object store that OSSUtils uploads to (which can't be had here): a PUT stores
// the bytes under its path on the image site, a GET of the same path serves them back (a seed ad's
// picture, never uploaded, is drawn).
package com.selmetec.server;

import java.io.IOException;

final class ObjectStore {

    private ObjectStore() {
    }

    static void register(Routes r) {
        r.addOpen(Site.IMG, "PUT share/upload/{name}", ObjectStore::put);
        r.addOpen(Site.IMG, "GET share/upload/{name}", ObjectStore::get);
    }

    static Reply put(Call call) {
        byte[] data = call.body();
        if (data.length == 0) {
            return new Reply(400, "text/plain", "empty upload".getBytes());
        }
        String type = call.header("Content-Type");
        call.state.files.put(call.var("name"), new StubState.StoredFile(type, data));
        return new Reply(200, "text/plain", new byte[0]);
    }

    static Reply get(Call call) throws IOException {
        StubState.StoredFile file = call.state.files.get(call.var("name"));
        if (file == null) {
            for (StubAd a : call.state.ads) {
                if (a.ossurl.endsWith("/share/upload/" + call.var("name"))) {
                    return PosterApi.drawn(call.var("name"));
                }
            }
            return Reply.notFound(call.var("name"));
        }
        return new Reply(200, file.contentType == null ? "application/octet-stream" : file.contentType, file.data);
    }
}
