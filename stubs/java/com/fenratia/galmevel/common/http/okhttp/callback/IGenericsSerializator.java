/*
 * Stand-in for okhttputils' response-to-object converter interface (relocated copy, served by no
 * registry).
 */
package com.fenratia.galmevel.common.http.okhttp.callback;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
