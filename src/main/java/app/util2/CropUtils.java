package app.util2;

import config.ConfigHolder;

import tuples.Pair;
import logging.Logger2;
import flags.ComponentProvider;
import flags.TypeConstants;
import flags.TypeEntry;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import crop.CropInfo;

public class CropUtils implements ComponentProvider, ComponentFactory {
    
    public static final CropUtils firstInstance = new CropUtils();
    public static final CropUtils secondInstance = new CropUtils();
    
    /**
     * When the target is landscape (targetWidth > targetHeight), the source width and height are
     * passed exchanged.
     */
    public static final CropInfo calculateCrop(float width, float height, int targetWidth, int targetHeight) {
        if (targetWidth > targetHeight) {
            return calculateCropInfo(height, width, targetWidth, targetHeight);
        }
        return calculateCropInfo(width, height, targetWidth, targetHeight);
    }
    
    /**
     * Fits the source aspect ratio inside the target box and returns the fitted area, centred, as
     * fractions of the target from 0 to 1. Example: a 400x300 source in 100x100 starts at 133x100.
     * The loop shrinks the height to 75, where the width becomes 100. That gives left 0, top 12.5
     * and fractions (0, 0.125, 1, 0.875).
     */
    public static final CropInfo calculateCropInfo(float width, float height, int targetWidth, int targetHeight) {
        float targetWidthF = (float) targetWidth;
        float targetHeightF = (float) targetHeight;
        int cropWidth;
        int cropHeight;
        // The source is relatively wider than the target, so the height starts at full size and is
        // reduced until the width fits.
        if (width / height > targetWidthF / targetHeightF) {
            cropWidth = (int) (width * targetHeightF / height);
            cropHeight = targetHeight;
            // Stepping down one pixel at a time keeps the source ratio while the truncated width
            // is brought within the target.
            while (cropWidth > targetWidth) {
                cropHeight--;
                cropWidth = (int) (cropHeight * width / height);
            }
        } else {
            // The source is as tall or taller relative to the target, so the width starts at full
            // size and shrinks until the height fits.
            cropHeight = (int) (height * targetWidthF / width);
            cropWidth = targetWidth;
            while (cropHeight > targetHeight) {
                cropWidth--;
                cropHeight = (int) (cropWidth * height / width);
            }
        }
        // Center the crop area inside the target
        float left = (targetWidth - cropWidth) / 2.0F;
        float top = (targetHeight - cropHeight) / 2.0F;
        CropInfo info = new CropInfo(left / targetWidthF, top / targetHeightF, (left + cropWidth) / targetWidthF, (top + cropHeight) / targetHeightF);
        Logger2.instance.info("getDefaultCropInfo: cropCalculation: " + info);
        return info;
    }
    
    /**
     * Scales so that the shorter side equals size while keeping the ratio. If the shorter side is
     * already below size, the dimensions are returned unchanged. Example: 4000x3000 with size 1000
     * gives 1333x1000.
     */
    public static final Pair<Integer, Integer> fitSize(int width,
                                                int height,
                                                int size) {
        int min = Math.min(width, height);
        if (min < size) {
            return new Pair<>(width, height);
        } else if (width == height && width > size) {
            int side = (int) (((float) height) / (((float) width) / ((float) size)));
            return new Pair<>(side, side);
        } else if (min == width) {
            return new Pair<>(size, (int) (((float) height) / (((float) width) / ((float) size))));
        } else {
            return new Pair<>((int) (((float) width) / (((float) height) / ((float) size))), size);
        }
    }
    
    
    public CropUtils() {
    }
    
    @Override
    public Object getValue() {
        TypeEntry typeEntry;
        typeEntry = TypeConstants.defaultType;
        
        return (int) ConfigHolder.instance.get().getValue();
    }
    
    /**
     * Always throws. Indices 7 and 10 report a null return value with IllegalStateException and a
     * two-argument message. Every other index reports a null argument with
     * IllegalArgumentException, naming the parameter, class and method. The index alone selects
     * the names used.
     */
    public static void reportNull(int index) {
        String format;
        switch(index) {
            case 7:
            case 10:
                format = "@NotNull method %s.%s must not return null";
                break;
            default:
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        }
        
        Object[] args;
        switch(index) {
            case 4:
                args = new Object[3];
                args[0] = "typeCheckingProcedureCallbacks";
                break;
            case 5:
            case 8:
            case 23:
                args = new Object[3];
                args[0] = "parameter";
                break;
            case 6:
            case 9:
                args = new Object[3];
                args[0] = "argument";
                break;
            case 7:
            case 10:
                args = new Object[2];
                args[0] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure";
                break;
            case 11:
                args = new Object[3];
                args[0] = "type1";
                break;
            case 12:
                args = new Object[3];
                args[0] = "type2";
                break;
            case 13:
                args = new Object[3];
                args[0] = "typeParameter";
                break;
            case 14:
                args = new Object[3];
                args[0] = "typeArgument";
                break;
            case 15:
                args = new Object[3];
                args[0] = "typeParameterVariance";
                break;
            case 16:
                args = new Object[3];
                args[0] = "typeArgumentVariance";
                break;
            case 1:
            case 3:
            case 18:
            case 20:
                args = new Object[3];
                args[0] = "supertype";
                break;
                
            case 21:
                args = new Object[3];
                args[0] = "subtypeArgumentProjection";
                break;
            case 22:
                args = new Object[3];
                args[0] = "supertypeArgumentProjection";
                break;
            default:
                args = new Object[3];
                args[0] = "subtype";
        }
        
        switch(index) {
            case 7:
                args[1] = "getOutType";
                break;
            case 10:
                args[1] = "getInType";
                break;
            default:
                args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure";
        }
        
        switch(index) {
            case 5:
            case 6:
                args[2] = "getOutType";
                break;
            case 7:
            case 10:
                // Return-value messages use only class and method, so no third argument is set.
                break;
            case 8:
            case 9:
                args[2] = "getInType";
                break;
            case 11:
            case 12:
                args[2] = "equalTypes";
                break;
            case 13:
            case 14:
            case 15:
            case 16:
                args[2] = "getEffectiveProjectionKind";
                break;
            case 17:
            case 18:
                args[2] = "isSubtypeOf";
                break;
            case 19:
            case 20:
                args[2] = "checkSubtypeForTheSameConstructor";
                break;
            case 21:
            case 22:
            case 23:
                args[2] = "capture";
                break;
            default:
                args[2] = "findCorrespondingSupertype";
        }
        
        String message = String.format(format, args);
        RuntimeException exception;
        switch(index) {
            case 7:
            case 10:
                exception = new IllegalStateException(message);
                break;
            default:
                exception = new IllegalArgumentException(message);
        }
        
        throw exception;
    }
    
    @Override
    public Object create(ComponentContainer container) {
        return container.get(FirebaseMessaging.class);
    }
}
