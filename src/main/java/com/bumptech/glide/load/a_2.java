/*
 * Asks a list of ImageHeaderParser objects, in order, for an image's orientation or type and
 * returns the first definite answer. The stream versions make the stream rewindable, mark it once
 * and reset it after every parser, so each parser reads from the same starting byte. A null input
 * or an empty list gives the fallback: -1 for orientation, UNKNOWN for type.
 */
package com.bumptech.glide.load;

import pool.ArrayPool;

import stream.RewindableInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {
    
    public static int a(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        } else {
            // Streams without mark support are wrapped in RewindableInputStream backed by the
            // array pool, because the reset below depends on a mark.
            if (!inputStream.markSupported()) {
                inputStream = new RewindableInputStream(inputStream, arrayPool);
            }
            
            // Each parser may read up to 5 MB before the stream is rewound
            inputStream.mark(5242880);
            int result = -1;
            int index = 0;

            final int size = list.size();
            while(index < size) {
                ImageHeaderParser imageHeaderParser = list.get(index++);
                
                int orientation;
                try {
                    orientation = imageHeaderParser.getOrientation(inputStream, arrayPool);
                } finally {
                    inputStream.reset();
                }
                
                // -1 means the parser found no orientation. The first other value wins and later
                // parsers are skipped; with parsers answering -1 then 6, the result is 6.
                if (orientation != -1) {
                    result = orientation;
                    break;
                }
            }
            
            return result;
        }
    }
    
    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            if (!inputStream.markSupported()) {
                inputStream = new RewindableInputStream(inputStream, arrayPool);
            }
            
            inputStream.mark(5242880);
            ImageHeaderParser.ImageType imageType = ImageHeaderParser.ImageType.UNKNOWN;
            int index = 0;
            
            int size = list.size();
            while (index < size) {
                ImageHeaderParser imageHeaderParser = list.get(index++);
                
                try {
                    imageType = imageHeaderParser.getType(inputStream);
                } finally {
                    inputStream.reset();
                }
                
                // Stops at the first parser that recognises the type; if every parser answers
                // UNKNOWN, UNKNOWN is returned.
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    break;
                }
            }
            
            return imageType;
        }
    }
    
    /**
     * No mark or reset is done on the buffer here; each parser receives the same ByteBuffer object
     * in turn.
     */
    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            ImageHeaderParser.ImageType imageType = ImageHeaderParser.ImageType.UNKNOWN;
            int index = 0;

            final int size = list.size();
            while(index < size) {
                ImageHeaderParser imageHeaderParser = list.get(index++);
                imageType = imageHeaderParser.getType(byteBuffer);
                // Returns directly on the first known type; otherwise the loop ends with UNKNOWN.
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            
                imageType = ImageHeaderParser.ImageType.UNKNOWN;
            }
            
            return imageType;
        }
    }
}
