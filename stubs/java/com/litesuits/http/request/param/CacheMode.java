// Stand-in for the LiteHttp client library (not served): cache modes (recorded only, every request goes to the network).
package com.litesuits.http.request.param;

public enum CacheMode {
    NetOnly, CacheNet
}
