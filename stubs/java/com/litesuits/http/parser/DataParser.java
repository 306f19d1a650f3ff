// Stand-in for the LiteHttp client library (not served): turns a response body into the request's data.
package com.litesuits.http.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class DataParser<T> {
    private T data;
    private String rawString;

    /** The result of the current execution, null until its answer is parsed. */
    public T getData() {
        return data;
    }

    /** Forgets the last result: a new execution has no data until its answer is parsed. */
    public void clear() {
        data = null;
        rawString = null;
    }

    public String getRawString() {
        return rawString;
    }

    public final T readFromStream(InputStream in) throws IOException {
        rawString = null;
        T parsed = parse(in);
        data = parsed;
        return parsed;
    }

    protected abstract T parse(InputStream in) throws IOException;

    protected final String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        rawString = new String(out.toByteArray(), "UTF-8");
        return rawString;
    }
}
