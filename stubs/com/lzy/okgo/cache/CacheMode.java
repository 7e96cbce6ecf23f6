// Small replacement for OkGo's CacheMode (not served here). Only NO_CACHE is used: no caching.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
