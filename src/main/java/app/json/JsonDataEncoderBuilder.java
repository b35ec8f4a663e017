/*
 * Collects per-type encoders for JSON output and keeps each type in at most one of two registries:
 * object encoders, which write fields, and value encoders, which write a single value. Registering
 * a type in one map removes it from the other, so the latest registration decides. String, Boolean
 * and Date start as value encoders, and fallbackEncoder defaults to UnknownTypeEncoder, which
 * throws.
 */
package app.json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import com.google.firebase.encoders.config.EncoderConfig;

@SuppressWarnings("unchecked")
public final class JsonDataEncoderBuilder implements EncoderConfig {

  public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
  public ObjectEncoder<Object> fallbackEncoder = UnknownTypeEncoder.INSTANCE;

  public JsonDataEncoderBuilder() {
    this.valueEncoders.put(String.class, StringEncoder.INSTANCE);
    this.objectEncoders.remove(String.class);
    this.valueEncoders.put(Boolean.class, BooleanEncoder.INSTANCE);
    this.objectEncoders.remove(Boolean.class);
    this.valueEncoders.put(Date.class, dateEncoder);
    this.objectEncoders.remove(Date.class);
  }

  /**
   * Shared by every builder; static initialisation runs before any constructor, so the constructor
   * never stores null.
   */
  public static final IsoDateEncoder dateEncoder = new IsoDateEncoder();
  public boolean ignoreNullValues = false;

  @Override
  public EncoderConfig registerEncoder(Class type, ObjectEncoder objectEncoder) {
    objectEncoders.put(type, objectEncoder);
    valueEncoders.remove(type);
    return this;
  }

  @Override
  public EncoderConfig registerEncoder(Class type, ValueEncoder valueEncoder) {
    valueEncoders.put(type, valueEncoder);
    objectEncoders.remove(type);
    return this;
  }

  public static final class IsoDateEncoder implements ValueEncoder<Date> {
    public static final DateFormat dateFormat;

    static {
      // Formats in UTC with a literal Z; for example, the epoch instant becomes
      // 1970-01-01T00:00:00.000Z.
      dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void encode(Date date, ValueEncoderContext ctx) throws IOException {
      ctx.add(dateFormat.format(date));
    }
  }
}
