// Stand-in for the Polyv video-cloud uploader: nothing is sent; it reads the file on a worker thread, reporting progress,
// then success with a vid computed from the content (fail(1) no file, fail(2) empty file, fail(3) read error).
package com.easefun.polyvsdk.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

public class PolyvUploader implements IPolyvUploader {
    public interface UploadListener {
        void fail(int errorType);

        void upCount(long count, long total);

        void success(long total, String vid);
    }

    private final File file;
    private UploadListener listener;

    PolyvUploader(String filepath, String title, String desc) {
        file = new File(filepath);
    }

    @Override
    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long total = file.length();
                if (!file.isFile()) {
                    listener.fail(1);
                    return;
                }
                if (total == 0) {
                    listener.fail(2);
                    return;
                }
                CRC32 crc = new CRC32();
                long count = 0;
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buf = new byte[64 * 1024];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        crc.update(buf, 0, n);
                        listener.upCount(count += n, total);
                    }
                } catch (IOException e) {
                    listener.fail(3);
                    return;
                }
                listener.success(total, String.format("%08x%08x_s", crc.getValue(), total));
            }
        }).start();
    }
}
