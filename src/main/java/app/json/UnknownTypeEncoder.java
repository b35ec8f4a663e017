/*
 * A fallback object encoder that rejects any value it is asked to encode.
 */
package app.json;

import com.google.firebase.encoders.EncodingException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class UnknownTypeEncoder implements ObjectEncoder<Object> {

  public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

  @Override
  public final void encode(Object obj, ObjectEncoderContext ctx) {
    // The message names the value's runtime class; a null obj throws NullPointerException instead.
    throw new EncodingException(new StringBuilder("Couldn't find encoder for type ").append(obj.getClass().getCanonicalName()).toString());
  }
}
