package app.json;

import com.google.firebase.encoders.EncodingException;

import ib.d_2;
import ib.e_2;

public final class UnknownTypeEncoder implements d_2<Object> {

  public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

  @Override
  public final void a(Object obj, e_2 ctx) {
    // Every object reaching this encoder fails, reporting the object's canonical class name.
    throw new EncodingException(new StringBuilder("Couldn't find encoder for type ").append(obj.getClass().getCanonicalName()).toString());
  }
}
