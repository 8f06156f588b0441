package com.bumptech.glide.load;

import java.io.IOException;

import options.DecodeOptions;
import resources.DecodedResource;

/**
 * Both methods may throw IOException while reading the source.
 */
public interface f_2<T, Z> {
    boolean a(T source, DecodeOptions options) throws IOException;

    DecodedResource<Z> b(T source, int width, int height, DecodeOptions options) throws IOException;
}
