// Stand-in for the LiteHttp client library (not served): the outcome of one request.
package com.litesuits.http.response;

public class Response<T> {
    private final String url;
    private final int httpStatus;
    private final String body;
    private final T result;

    public Response(String url, int httpStatus, String body, T result) {
        this.url = url;
        this.httpStatus = httpStatus;
        this.body = body;
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    public String resToString() {
        return "url: " + url + "\nstatus: " + httpStatus + "\nbody: " + (body != null ? body : result);
    }
}
