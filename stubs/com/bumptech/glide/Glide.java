/*
 * Stand-in for Glide 4, which is not served here (its POM needs AndroidX). It has only the members
 * the launcher calls. Requests load at once on the calling thread through unnamed.ImageRequestBuilder.
 * The stand-in keeps no cache, so its cache-clearing members (c.f, b.p, f.trimToSize and
 * a.f.a().clear) have nothing to clear.
 */
package com.bumptech.glide;

import android.content.Context;

import unnamed.ImageRequestBuilder;
import unnamed.MemoryCache;

public final class Glide {
    /** The engine; a.f.a() is its disk cache. */
    public final Engine a = new Engine();
    /** The bitmap pool. */
    public final Cache b = new Cache();
    /** The memory cache. */
    public final Cache c = new Cache();
    /** The array pool. */
    public final MemoryCache f = new MemoryCache(1);

    public static Glide b(Context context) {
        return new Glide();
    }

    public static Retriever c(Context context) {
        return new Retriever();
    }

    public static RequestManager e(Context context) {
        return new RequestManager(context);
    }

    public static final class Retriever {
        public RequestManager h(Context context) {
            return new RequestManager(context);
        }
    }

    public static final class RequestManager {
        private final Context context;

        RequestManager(Context context) {
            this.context = context;
        }

        /** A request that hands its target the decoded Bitmap. */
        public ImageRequestBuilder a() {
            return new ImageRequestBuilder(context, true);
        }

        public ImageRequestBuilder c(int resourceId) {
            return new ImageRequestBuilder(context, false).A(resourceId);
        }

        public ImageRequestBuilder d(String url) {
            return new ImageRequestBuilder(context, false).A(url);
        }
    }

    public static final class Engine {
        public final DiskCacheProvider f = new DiskCacheProvider();
    }

    public static final class DiskCacheProvider {
        public Cache a() {
            return new Cache();
        }
    }

    /** A cache that holds nothing. */
    public static final class Cache {
        public void f(long maxSize) {
        }

        public void p() {
        }

        public void clear() {
        }
    }
}
