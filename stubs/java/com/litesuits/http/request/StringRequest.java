// Stand-in for the LiteHttp client library (not served): a request whose result is the body text.
package com.litesuits.http.request;

import com.litesuits.http.parser.DataParser;

import java.io.IOException;
import java.io.InputStream;

public class StringRequest extends AbstractRequest<String> {

    public StringRequest(String url) {
        super(url);
    }

    @Override
    protected DataParser<String> createDataParser() {
        return new DataParser<String>() {
            @Override
            protected String parse(InputStream in) throws IOException {
                return readString(in);
            }
        };
    }
}
