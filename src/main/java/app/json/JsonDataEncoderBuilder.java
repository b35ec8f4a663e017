package app.json;

import ib.d_2;
import ib.f_2;
import ib.g_2;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import jb.b_2;

/**
 * Holds per-type encoders. A type is registered as either an object encoder or a value encoder,
 * never both.
 */
@SuppressWarnings("unchecked")
public final class JsonDataEncoderBuilder implements b_2 {

  public final Map<Class<?>, d_2<?>> objectEncoders = new HashMap<>();
  public final Map<Class<?>, f_2<?>> valueEncoders = new HashMap<>();
  public d_2<Object> fallbackEncoder = UnknownTypeEncoder.INSTANCE;

  /**
   * String, Boolean and Date are value encoders by default, and each is removed from the object
   * map to keep the maps exclusive.
   */
  public JsonDataEncoderBuilder() {
    this.valueEncoders.put(String.class, StringEncoder.INSTANCE);
    this.objectEncoders.remove(String.class);
    this.valueEncoders.put(Boolean.class, BooleanEncoder.INSTANCE);
    this.objectEncoders.remove(Boolean.class);
    this.valueEncoders.put(Date.class, dateEncoder);
    this.objectEncoders.remove(Date.class);
  }

  public static final IsoDateEncoder dateEncoder = new IsoDateEncoder();
  public boolean ignoreNullValues = false;

  @Override
  public b_2 a(Class type, d_2 objectEncoder) {
    objectEncoders.put(type, objectEncoder);
    valueEncoders.remove(type);
    return this;
  }

  /**
   * Formats dates as ISO-8601 UTC with milliseconds, for example 2000-01-02T03:04:05.006Z.
   */
  public static final class IsoDateEncoder implements f_2<Date> {
    /**
     * SimpleDateFormat is not thread-safe, and this instance is shared by every encoder.
     */
    public static final DateFormat dateFormat;

    static {
      dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
      // The literal 'Z' in the pattern is only correct because the zone is forced to UTC here.
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void a(Date date, g_2 ctx) throws IOException {
      ctx.c(dateFormat.format(date));
    }
  }
}
