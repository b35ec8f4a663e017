/*
 * Writes a Boolean as a JSON true or false through the encoder context; one shared instance, which
 * keeps no state, serves every call.
 */
package app.json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

/**
 * The default value encoder for Boolean of JsonDataEncoderBuilder (as in firebase-encoders-json):
 * writes the value as a JSON boolean.
 */
public final class BooleanEncoder implements ValueEncoder<Boolean> {
  public static final BooleanEncoder INSTANCE = new BooleanEncoder();

  @Override
  public void encode(Boolean value, ValueEncoderContext ctx) throws IOException {
    // Unboxing throws NullPointerException on a null value before anything is written.
    ctx.add(value.booleanValue());
  }
}
