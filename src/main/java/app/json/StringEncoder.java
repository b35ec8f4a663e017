/*
 * Writes a String into the encoder context as a JSON string value; the one shared instance keeps
 * no state, so every encoder can reuse it.
 */
package app.json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

/**
 * The default value encoder for String of JsonDataEncoderBuilder (as in firebase-encoders-json):
 * writes the value as a JSON string.
 */
public final class StringEncoder implements ValueEncoder<String> {
  public static final StringEncoder INSTANCE = new StringEncoder();

  @Override
  public void encode(String value, ValueEncoderContext ctx) throws IOException {
    // The String overload of add leaves quoting and escaping to the context.
    ctx.add(value);
  }
}
