/*
 * Part of the stand-in for the Kingsoft KSY SDK (no such class in the SDK): the streams published
 * in this process by the stand-in streamer, known by their stream name (the last part of the
 * address without its extension, shared by the push and play addresses). When a stream ends, the
 * stand-in players showing it are told.
 */
package com.ksyun.media.player;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LiveStreams {
    private static final Map<String, CopyOnWriteArrayList<KSYMediaPlayer>> WATCHERS = new ConcurrentHashMap<>();

    private LiveStreams() {
    }

    public static String streamName(String url) {
        String last = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (last == null) {
            return "";
        }
        int dot = last.lastIndexOf('.');
        return dot > 0 ? last.substring(0, dot) : last;
    }

    static void watch(String url, KSYMediaPlayer player) {
        String name = streamName(url);
        CopyOnWriteArrayList<KSYMediaPlayer> list = WATCHERS.get(name);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            WATCHERS.put(name, list);
        }
        list.addIfAbsent(player);
    }

    static void unwatch(String url, KSYMediaPlayer player) {
        CopyOnWriteArrayList<KSYMediaPlayer> list = WATCHERS.get(streamName(url));
        if (list != null) {
            list.remove(player);
        }
    }

    /** The publisher of the stream at this address stopped. */
    public static void ended(String url) {
        CopyOnWriteArrayList<KSYMediaPlayer> list = WATCHERS.get(streamName(url));
        if (list != null) {
            for (KSYMediaPlayer player : list) {
                player.streamEnded();
            }
        }
    }
}
