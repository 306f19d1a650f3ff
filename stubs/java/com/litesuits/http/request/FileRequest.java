// Stand-in for the LiteHttp client library (not served): a download saved to a file path.
package com.litesuits.http.request;

import com.litesuits.http.parser.DataParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileRequest extends AbstractRequest<File> {
    private final String savePath;

    public FileRequest(String url, String savePath) {
        super(url);
        this.savePath = savePath;
    }

    @Override
    protected DataParser<File> createDataParser() {
        return new DataParser<File>() {
            @Override
            protected File parse(InputStream in) throws IOException {
                File file = new File(savePath);
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    file.delete();
                    throw e;
                }
                return file;
            }
        };
    }
}
