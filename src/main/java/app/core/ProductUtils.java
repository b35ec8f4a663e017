/*
 * Gathers unrelated helpers: building and parsing JVM type descriptors for a TypeMapper, retrying
 * an action under this process's own Binder identity, calling functions on a script object,
 * reading little-endian integers, blending colors through the sRGB transfer curves, summing
 * product borders and looking up catalog entries. The descriptor methods work as a pair:
 * buildDescriptor turns a JavaType tree into a string, fromDescriptor parses one back, and
 * toDescriptorString and normalizeType wrap them for the interface. interpolateColor relies on
 * srgbToLinear and linearToSrgb, and readUint32LE relies on readUint16LE. No mutable state is
 * shared, and both static fields are created once when the class loads.
 */
package app.core;

import android.os.Binder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.BuilderOutlines;
import androidx.appcompat.widget.Toolbar;

import builtins.Kind;

import chars.CharComparison;

import values.ValueHolder;

import com.quarera.photoprint.domain.model.BordersDomainModel;
import com.quarera.photoprint.domain.model.OuterBorderDomainModel;
import com.quarera.photoprint.domain.model.ProductDomainModel;
import com.quarera.photoprint.domain.model.ProductsDomainModel;

import factories.ObjectFactory;

import format.MessageFormatter;
import format.StringFormatter;

import providers.Factory;

import jvmtypes.JavaType;
import jvmtypes.TypeMapper;

import domain.model.CatalogItem;
import domain.model.CatalogDomainModel;

import script.ArgumentValidator;
import script.JsFunction;
import script.JsIdentifier;
import script.JsScope;
import script.JsValue;
import script.SecureAction;

import textutil.StringIndexes;

import jvm.ClassIds;
import jvm.PrimitiveKind;

import interpreter.CallContext;

import runtime.Checks;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public class ProductUtils implements TypeMapper, Factory {

    public static final ObjectFactory defaultFactory = new ObjectFactory();
    /**
     * Shared instance for callers that need the TypeMapper and Factory behaviour without creating
     * their own.
     */
    public static final ProductUtils instance = new ProductUtils();

    /**
     * Runs the action once. Only on a SecurityException does it clear the Binder calling identity
     * and run the action again, so the retry runs under this process's identity. Any other
     * exception, or a second SecurityException, reaches the caller.
     */
    public static Object runAsSelf(SecureAction action) {
        Object result;
        try {
            result = action.call();
        } catch (SecurityException e) {
            // The token must go back to restoreCallingIdentity. The finally block restores it even
            // when the retry throws, so the thread never keeps the cleared identity.
            long token = Binder.clearCallingIdentity();
            try {
                result = action.call();
            } finally {
                Binder.restoreCallingIdentity(token);
            }
        }
        return result;
    }

    @Override
    public Object create() {
        // Returns a new ValueHolder on each call, so callers never share one.
        return new ValueHolder();
    }

    /**
     * True only for 4, 5 and 6; every other value, negatives included, gives false.
     */
    public static boolean isNumericCategory(int value) {
        return value == 5 || value == 6 || 4 == value;
    }

    @Override
    public JavaType.ObjectType getObjectType(String internalName) {
        Checks.checkParameterNotNull(internalName, "internalName");
        // Internal names use slashes, as in java/lang/Class. The name is wrapped as given, with no
        // conversion.
        return new JavaType.ObjectType(internalName);
    }

    @Override
    public Object getJavaClassType() {
        return getObjectType("java/lang/Class");
    }

    public static String joinWithColon(String str, String str2) {
        // String.valueOf lets a null str2 count as "null" (four characters), but str must be
        // non-null or str.length() throws. The builder is presized to the joined length: "ab" and
        // "c" give 2 + 1 + 1 = 4.
        int length = String.valueOf(str2).length();
        return StringFormatter.join(new StringBuilder(str.length() + 1 + length), str, ":", str2);
    }

    public static String joinWithColons(String str, String str2, String str3) {
        // Capacity is str plus two colons plus str2 and str3: "a", "bb", "ccc" give 1 + 2 + 2 + 3
        // = 8. str must be non-null; the other two count as "null" when null.
        int length = String.valueOf(str2).length();
        int length2 = String.valueOf(str3).length();
        StringBuilder sb = new StringBuilder(str.length() + 2 + length + length2);
        // appendAll adds str, both colons and str2; str3 is appended last on the next line.
        TextJoiner.appendAll(sb, str, ":", str2, ":");
        return sb.append(str3).toString();
    }

    /**
     * Builds a JVM descriptor by recursion. Each array level puts '[' before its element's
     * descriptor, object types become 'L' + internal name + ';', and primitives use their kind's
     * descriptor, with a null kind meaning void ("V"). Example: an ArrayType of
     * ObjectType("java/lang/String") gives "[" + "Ljava/lang/String;" = "[Ljava/lang/String;". Any
     * other JavaType subclass throws NoWhenBranchMatchedException.
     */
    public String buildDescriptor(JavaType type) {
        String str;
        Checks.checkParameterNotNull(type, "type");
        if (type instanceof JavaType.ArrayType) {
            str = Checks.concat("[", buildDescriptor(((JavaType.ArrayType) type).elementType));
        } else {
            if (!(type instanceof JavaType.PrimitiveType)) {
                if (!(type instanceof JavaType.ObjectType)) {
                    throw new NoWhenBranchMatchedException();
                }
                // Object types return here at once and skip the not-null check at the end.
                return BuilderOutlines.startWith('L').append(((JavaType.ObjectType) type).internalName).append(';').toString();
            }
            PrimitiveKind primitiveKind = ((JavaType.PrimitiveType) type).primitiveKind;
            // A PrimitiveType with no kind stands for void, the same form fromDescriptor builds
            // for 'V'.
            if (primitiveKind == null) {
                str = "V";
            } else {
                str = primitiveKind.getDescriptor();
            }
            Checks.checkExpressionNotNull(str, "type.jvmPrimitiveType?.desc ?: \"V\"");
        }
        return str;
    }

    @Override
    public JavaType fromDescriptor(String representation) {
        Object obj;
        Checks.checkParameterNotNull(representation, "representation");
        char charAt = representation.charAt(0);
        PrimitiveKind[] kinds = PrimitiveKind.values();
        int length = kinds.length;
        int index = 0;
        // Scans the PrimitiveKind constants in declaration order, and the first one whose
        // descriptor starts with the leading character wins. obj stays null when none matches.
        while (true) {
            if (index >= length) {
                obj = null;
                break;
            }
            PrimitiveKind primitiveKind = kinds[index];
            if (primitiveKind.getDescriptor().charAt(0) == charAt) {
                obj = primitiveKind;
                break;
            }
            index++;
        }
        if (obj == null) {
            // 'V' is tested only after the primitive scan, so it maps to void only when no
            // PrimitiveKind descriptor starts with 'V'.
            if (charAt != 'V') {
                if (charAt == '[') {
                    String substring = representation.substring(1);
                    Checks.checkExpressionNotNull(substring, "this as java.lang.String).substring(startIndex)");
                    return new JavaType.ArrayType(fromDescriptor(substring));
                } else {
                    if (charAt == 'L' && representation.length() > 0) {
                        CharComparison.equalChars(representation.charAt(StringIndexes.lastIndex(representation)), ';', false);
                    }
                    // Drops the first and last characters, so "Lfoo/Bar;" gives the internal name
                    // "foo/Bar".
                    String substring2 = representation.substring(1, representation.length() - 1);
                    Checks.checkExpressionNotNull(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
                    return new JavaType.ObjectType(substring2);
                }
            } else {
                return new JavaType.PrimitiveType((PrimitiveKind) null);
            }
        } else {
            return new JavaType.PrimitiveType((PrimitiveKind) obj);
        }
    }

    /**
     * Calls a named function on a script object, and jsValue must be a JsIdentifier or the cast
     * throws. A scope member with that name is checked first: it must be a JsFunction, which is
     * called with the context and argument list, and any other member raises
     * IllegalArgumentException. Only when the scope lacks the name is the built-in hasOwnProperty
     * tried, so a scope member named hasOwnProperty takes its place.
     */
    public static JsValue callObjectFunction(JsScope jsScope, JsValue jsValue, CallContext callContext, List list) {
        JsIdentifier identifier = (JsIdentifier) jsValue;
        if (jsScope.has(identifier.name)) {
            JsValue member = jsScope.get(identifier.name);
            if (member instanceof JsFunction) {
                return ((JsFunction) member).call(callContext, list);
            }
            throw new IllegalArgumentException(String.format("%s is not a function", new Object[]{identifier.name}));
        } else if ("hasOwnProperty".equals(identifier.name)) {
            // Checks the argument count against 1, evaluates the first argument and tests its
            // string value as a key of the same scope, returning the shared TRUE_VALUE or
            // FALSE_VALUE.
            ArgumentValidator.checkArgCount("hasOwnProperty", 1, list);
            if (jsScope.has(callContext.evaluate((JsValue) list.get(0)).stringValue())) {
                return JsValue.TRUE_VALUE;
            }
            return JsValue.FALSE_VALUE;
        } else {
            // Any other name missing from the scope raises IllegalArgumentException.
            throw new IllegalArgumentException(String.format("Object has no function %s", new Object[]{identifier.name}));
        }
    }

    @Override
    public Object mapFromKind(Kind kind) {
        // Maps by ordinal, so the order of Kind's constants decides the result. Reordering or
        // inserting constants in Kind changes which JavaType comes back, and ordinals above 7
        // throw NoWhenBranchMatchedException.
        switch (kind.ordinal()) {
            case 0:
                return JavaType.BOOLEAN;
            case 1:
                return JavaType.CHAR;
            case 2:
                return JavaType.BYTE;
            case 3:
                return JavaType.SHORT;
            case 4:
                return JavaType.INT;
            case 5:
                return JavaType.FLOAT;
            case 6:
                return JavaType.LONG;
            case 7:
                return JavaType.DOUBLE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static TextView findTextViewByText(Toolbar toolbar, CharSequence charSequence) {
        // Checks only the toolbar's direct children, in child order. Returns the first TextView
        // whose text equals the sequence by content (TextUtils.equals), or null when none matches.
        for (int index = 0; index < toolbar.getChildCount(); index++) {
            View childAt = toolbar.getChildAt(index);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (TextUtils.equals(textView.getText(), charSequence)) {
                    return textView;
                }
            }
        }
        return null;
    }

    @Override
    public Object normalizeType(Object obj) {
        // Boxes primitives: a PrimitiveType with a kind becomes the ObjectType of its wrapper
        // class, found by fully qualified name and turned into an internal name. Void (null kind),
        // arrays and object types are returned unchanged, and a non-JavaType argument fails the
        // cast.
        JavaType javaType = (JavaType) obj;
        if (javaType instanceof JavaType.PrimitiveType) {
            PrimitiveKind primitiveKind = ((JavaType.PrimitiveType) javaType).primitiveKind;
            if (primitiveKind != null) {
                String internalName = ClassIds.byFqNameWithoutInnerClasses(primitiveKind.getWrapperFqName()).getInternalName();
                Checks.checkExpressionNotNull(internalName, "byFqNameWithoutInnerClas…apperFqName).internalName");
                return getObjectType(internalName);
            }
        }
        return javaType;
    }

    /**
     * Reads two bytes little-endian as an unsigned value from 0 to 65535, with the byte at offset
     * as the low byte. Example: {0x34, 0x12} gives 0x12 << 8 | 0x34 = 0x1234. Byte.toUnsignedInt
     * stops bytes 0x80 to 0xFF from sign-extending, and offset + 1 must be inside the array.
     */
    public static int readUint16LE(byte[] data, int offset) {
        int b1 = Byte.toUnsignedInt(data[offset]);
        int b2 = Byte.toUnsignedInt(data[offset + 1]);
        return (b2 << 8) | b1;
    }

    /**
     * Total height is the size height plus the outer top and bottom borders, e.g. height 100, top
     * 5, bottom 7 gives 112. A missing borders object, outer border, top or bottom raises
     * IllegalArgumentException, so each product passed in must define both outer borders.
     */
    public static final float getBorderSumY(ProductDomainModel product) {
        float sum = product.specs.size.height;

        // First outer border Y term
        Number startBorder = null;
        BordersDomainModel borders1 = product.specs.borders;
        Number endBorder = null;
        if (borders1 != null) {
            OuterBorderDomainModel outer1 = borders1.outer;
            if (outer1 != null) {
                startBorder = outer1.top;
            }
        }
        if (startBorder == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }

        sum += startBorder.floatValue();

        // Second outer border Y term
        BordersDomainModel borders2 = product.specs.borders;
        if (borders2 != null) {
            OuterBorderDomainModel outer2 = borders2.outer;
            if (outer2 != null) {
                endBorder = outer2.bottom;
            }
        }
        if (endBorder == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }

        sum += endBorder.floatValue();
        return sum;
    }

    /**
     * Width counterpart of getBorderSumY: size width plus outer left and right, e.g. 80 + 4 + 6 =
     * 90. It throws the same IllegalArgumentException when either side, or what holds it, is
     * missing.
     */
    public static final float getBorderSumX(ProductDomainModel product) {
        float sum = product.specs.size.width;

        // First outer border X term
        Number startBorder = null;
        BordersDomainModel borders1 = product.specs.borders;
        Number endBorder = null;
        if (borders1 != null) {
            OuterBorderDomainModel outer1 = borders1.outer;
            if (outer1 != null) {
                startBorder = outer1.left;
            }
        }
        if (startBorder == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }

        sum += startBorder.floatValue();

        // Second outer border X term
        BordersDomainModel borders2 = product.specs.borders;
        if (borders2 != null) {
            OuterBorderDomainModel outer2 = borders2.outer;
            if (outer2 != null) {
                endBorder = outer2.right;
            }
        }
        if (endBorder == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }

        sum += endBorder.floatValue();
        return sum;
    }

    /**
     * Linear search that returns the first entry whose key matches under Checks.areEqual, or null
     * when none does. With duplicate keys, the later entries are never reached.
     */
    public static final CatalogItem findEntryByKey(CatalogDomainModel entryList, String key) {
        Checks.checkParameterNotNull(entryList, "<this>");

        for (CatalogItem item : entryList.entries) {
            if (Checks.areEqual(item.key, key)) {
                return item;
            }
        }

        return null;
    }

    /**
     * The id must be non-null. Returns the first product with a matching id, or null; later
     * duplicates are never returned.
     */
    public static final ProductDomainModel findProductById(ProductsDomainModel products, String id) {
        Checks.checkParameterNotNull(products, "<this>");
        Checks.checkParameterNotNull(id, "id");

        for (ProductDomainModel product : products.products) {
            if (Checks.areEqual(product.id, id)) {
                return product;
            }
        }

        return null;
    }

    public static final boolean isValidEmail(String email) {
        Checks.checkParameterNotNull(email, "<this>");
        // matches() needs the whole string to fit Android's EMAIL_ADDRESS pattern, so leading or
        // trailing spaces give false.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public String toDescriptorString(Object obj) {
        // Casts to JavaType, so any other argument throws ClassCastException.
        return buildDescriptor((JavaType) obj);
    }

    public static void logDebugArgs(String str, String str2, Object... args) {
        // str is the log tag. A bad format string or missing argument makes String.format throw
        // before anything is logged.
        Log.d(str, String.format(str2, args));
    }

    // Blends the two ARGB colors in linear sRGB space
    public static int interpolateColor(float fraction, int startColor, int endColor) {
        // Equal colors come back unchanged, skipping the round trip through the transfer curves
        // and rounding.
        if (startColor == endColor) {
            return startColor;
        }
        // Alpha is scaled to 0–1 but left linear. Only red, green and blue go through srgbToLinear
        // before blending and linearToSrgb after.
        float startAlpha = (startColor >> 24 & 0xff) / 255.0f;
        float startRed = srgbToLinear((startColor >> 16 & 0xff) / 255.0f);
        float startGreen = srgbToLinear((startColor >> 8 & 0xff) / 255.0f);
        float startBlue = srgbToLinear((startColor & 0xff) / 255.0f);
        float endRed = srgbToLinear((endColor >> 16 & 0xff) / 255.0f);
        float endGreen = srgbToLinear((endColor >> 8 & 0xff) / 255.0f);
        float endBlue = srgbToLinear((endColor & 0xff) / 255.0f);
        float alpha = Interpolation.blend((endColor >> 24 & 0xff) / 255.0f, startAlpha, fraction, startAlpha);
        float red = Interpolation.blend(endRed, startRed, fraction, startRed);
        float green = Interpolation.blend(endGreen, startGreen, fraction, startGreen);
        float blue = Interpolation.blend(endBlue, startBlue, fraction, startBlue);
        float redScaled = linearToSrgb(red) * 255.0f;
        float greenScaled = linearToSrgb(green) * 255.0f;
        float blueScaled = linearToSrgb(blue) * 255.0f;
        // Each channel is rounded and shifted into its byte: alpha to bits 24–31, red to 16–23,
        // green to 8–15 and blue to 0–7.
        int alphaBits = Math.round(alpha * 255.0f) << 24;
        int alphaRedGreen = Math.round(redScaled) << 16 | alphaBits | Math.round(greenScaled) << 8;
        return Math.round(blueScaled) | alphaRedGreen;
    }

    /**
     * Applies fixed one-way rules to first: 5 conflicts with anything but 5, 6 with anything but 6
     * or 5, 4 with anything but 4, 3 with 1, 2, 7 or 8, and 2 with 1 or 8. Every other first value
     * gives false. The rules are not symmetric: (6, 5) is false but (5, 6) is true, and (3, 7) is
     * true while (7, 3) is false.
     */
    public static boolean isConflictingType(int first, int second) {
        if (first == 5) {
            if (second != 5) {
                return true;
            }
            first = 5;
        }
        if (first == 6) {
            if (second != 6 && second != 5) {
                return true;
            }
            first = 6;
        }
        if (first == 4 && second != 4) {
            return true;
        }
        if (first == 3 && (second == 2 || second == 7 || second == 1 || second == 8)) {
            return true;
        }
        if (first == 2 && (second == 1 || second == 8)) {
            return true;
        }
        return false;
    }

    /**
     * Joins two 16-bit halves, high half shifted by 16. The int result can set the sign bit, and
     * widening it to long sign-extends, so the mask keeps it in 0 to 4294967295. Example: bytes 01
     * 00 00 80 give low 1 and high 0x8000; 0x8000 << 16 | 1 is negative as an int, and the mask
     * turns it into 2147483649.
     */
    public static long readUint32LE(byte[] data, int offset) {
        int low = readUint16LE(data, offset);
        return (readUint16LE(data, offset + 2) << 16 | low) & 0xffffffffL;
    }

    /**
     * True only for 2, 3 and 7.
     */
    public static boolean isSpecialType(int value) {
        return value == 2 || value == 7 || 3 == value;
    }

    /**
     * Inverse of srgbToLinear: values up to 0.0031308 are multiplied by 12.92, and larger ones use
     * 1.055 · f^(1/2.4) − 0.055. Example: 0.214 maps back to about 0.5.
     */
    public static float linearToSrgb(float f) {
        if (f <= 0.0031308f) {
            return f * 12.92f;
        }
        return (float) (1.0549999475479126d * Math.pow((double) f, 0.4166666567325592d) - 0.054999999701976776d);
    }

    /**
     * sRGB decoding: values up to 0.04045 are divided by 12.92, and larger ones use ((f + 0.055) /
     * 1.055)^2.4. Example: 0.5 gives (0.555 / 1.055)^2.4 ≈ 0.214. Inputs are expected in 0–1.
     */
    public static float srgbToLinear(float f) {
        return f <= 0.04045f ? f / 12.92f : (float) Math.pow((double) ((0.055f + f) / 1.055f), 2.4000000953674316d);
    }

}
