/*
 * Stand-in for Glide 4, which is not served here (its POM needs AndroidX). It has only the members
 * the launcher calls. Requests load at once on the calling thread through unnamed.ImageRequestBuilder.
 * The stand-in keeps no cache, so its caches have nothing to clear.
 */
package com.bumptech.glide;

import android.content.Context;

import unnamed.ImageRequestBuilder;
import unnamed.MemoryCache;

public final class Glide {
    public final Engine engine = new Engine();
    public final Cache bitmapPool = new Cache();
    public final Cache memoryCache = new Cache();
    public final MemoryCache arrayPool = new MemoryCache(1);

    public static Glide get(Context context) {
        return new Glide();
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static final class RequestManager {
        private final Context context;

        RequestManager(Context context) {
            this.context = context;
        }

        /** A request that hands its target the decoded Bitmap. */
        public ImageRequestBuilder asBitmap() {
            return new ImageRequestBuilder(context, true);
        }

        public ImageRequestBuilder load(int resourceId) {
            return new ImageRequestBuilder(context, false).load(resourceId);
        }

        public ImageRequestBuilder load(String url) {
            return new ImageRequestBuilder(context, false).load(url);
        }
    }

    public static final class Engine {
        public final DiskCacheProvider diskCacheProvider = new DiskCacheProvider();
    }

    public static final class DiskCacheProvider {
        public Cache getDiskCache() {
            return new Cache();
        }
    }

    /** A cache that holds nothing. */
    public static final class Cache {
        public void trimToSize(long maxSize) {
        }

        public void clearMemory() {
        }

        public void clear() {
        }
    }
}
