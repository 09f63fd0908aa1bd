// Stand-in for the app's API and news servers (which can't be had here): the in-memory state,
// loaded from the seed file (system property stub.seed, default stubs/server/seed.json).
package com.selmetec.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StubState {

    /** The seed file's shape; later issues add their lists here. */
    private static final class Seed {
        List<StubUser> users;
        List<StubTemplate> adTemplates;
        List<StubTemplate> posters;
        com.google.gson.JsonObject adOptions;
        List<StubAd> ads;
        Map<String, Map<String, String>> adSides;
        Map<String, List<String>> urlLogs;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** An upload of the object store (ObjectStore), kept by name. */
    static final class StoredFile {
        final String contentType;
        final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    final List<StubUser> users = new ArrayList<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final List<StubTemplate> adTemplates = new ArrayList<>();
    final List<StubTemplate> posters = new ArrayList<>();
    final List<StubTemplate.Use> templateUses = new ArrayList<>();
    /** {industry: [{name, list: [{name}]}], scenes: [{name}]} */
    com.google.gson.JsonObject adOptions = new com.google.gson.JsonObject();
    /** own and team ads (AdApi) */
    final List<StubAd> ads = new ArrayList<>();
    /** per user id: ad type to "Y" team side / "N" own side */
    final Map<String, Map<String, String>> adSides = new HashMap<>();
    /** per user id: the links of the user's ads, newest first */
    final Map<String, List<String>> urlLogs = new HashMap<>();

    static StubState load(String seedPath) {
        Seed seed;
        try (Reader in = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException("seed file " + Paths.get(seedPath).toAbsolutePath(), e);
        }
        StubState state = new StubState();
        if (seed != null && seed.users != null) {
            state.users.addAll(seed.users);
        }
        if (seed != null && seed.adTemplates != null) {
            state.adTemplates.addAll(seed.adTemplates);
        }
        if (seed != null && seed.posters != null) {
            state.posters.addAll(seed.posters);
        }
        if (seed != null && seed.adOptions != null) {
            state.adOptions = seed.adOptions;
        }
        if (seed != null && seed.ads != null) {
            state.ads.addAll(seed.ads);
        }
        if (seed != null && seed.adSides != null) {
            state.adSides.putAll(seed.adSides);
        }
        if (seed != null && seed.urlLogs != null) {
            state.urlLogs.putAll(seed.urlLogs);
        }
        return state;
    }

    StubUser userById(String id) {
        if (id == null) {
            return null;
        }
        for (StubUser u : users) {
            if (String.valueOf(u.id).equals(id.trim())) {
                return u;
            }
        }
        return null;
    }

    StubUser userByPhone(String phone) {
        if (phone == null) {
            return null;
        }
        for (StubUser u : users) {
            if (phone.trim().equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** Gives the user a fresh random token, which replaces (and so invalidates) the old one. */
    String newToken(StubUser u) {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        u.token = sb.toString();
        return u.token;
    }
}
