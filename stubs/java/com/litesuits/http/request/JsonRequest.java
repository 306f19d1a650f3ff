// Stand-in for the LiteHttp client library (not served): a request whose JSON body is parsed with Gson into T.
package com.litesuits.http.request;

import com.google.gson.Gson;
import com.litesuits.http.parser.DataParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

public class JsonRequest<T> extends AbstractRequest<T> {

    /**
     * Unlike LiteHttp's JsonRequest, which is given the result type as a constructor argument,
     * this stub reads T only from a subclass that fixes it (new JsonRequest<User>(url) {}); a
     * plain new JsonRequest<User>(url) parses into Object.
     */
    public JsonRequest(String url) {
        super(url);
    }

    @Override
    protected DataParser<T> createDataParser() {
        final Type type = resultType();
        return new DataParser<T>() {
            @Override
            protected T parse(InputStream in) throws IOException {
                return new Gson().fromJson(readString(in), type);
            }
        };
    }

    /** The type the concrete subclass gives T, found by walking the generic superclasses. */
    private Type resultType() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Type type = getClass();
        while (type != null) {
            Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    bound.put(vars[i], bound.containsKey(arg) ? bound.get(arg) : arg);
                }
            }
            if (raw == JsonRequest.class) {
                Type t = bound.get(raw.getTypeParameters()[0]);
                return t == null || t instanceof TypeVariable ? Object.class : t;
            }
            type = raw.getGenericSuperclass();
        }
        return Object.class;
    }
}
