/*
 * A Glide decoder that accepts every File source and wraps it unchanged in a FileResource. It
 * ignores the requested width, height and options.
 */
package fileload;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.IOException;

public class FileDecoder implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(File source, Options options) throws IOException {
        return true;
    }

    @Override
    public Resource<File> decode(File source, int width, int height,
            Options options) throws IOException {
        return new FileResource(source);
    }
}
