/*
 * Stand-in for the okhttputils sample's Gson converter (relocated copy, served by no registry).
 */
package com.fenratia.galmevel.common.http.okhttp.callback;

import com.google.gson.Gson;

public class JsonGenericsSerializator implements IGenericsSerializator {
    private final Gson gson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return gson.fromJson(response, classOfT);
    }
}
