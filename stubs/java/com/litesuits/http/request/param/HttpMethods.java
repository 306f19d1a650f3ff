// Stand-in for the LiteHttp client library (not served): the HTTP methods a request can use.
package com.litesuits.http.request.param;

public enum HttpMethods {
    Get, Post
}
