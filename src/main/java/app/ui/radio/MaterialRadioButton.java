/*
 * Radio button that can tint itself from the current theme. The constructor wraps the context in a
 * theme overlay and reads an explicit tint and a use-theme-colours flag; on attach, with the flag
 * set and no tint present, setUseMaterialThemeColors applies a four-state tint list built once and
 * cached in themeTintList.
 */
package app.ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.quarera.photoprint.walmart.R;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.resources.MaterialResources;

public class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Covers every present or absent combination of two state attributes (a negative entry means
     * the state must be absent); the order matches the colour indexes filled below.
     */
    public static final int[][] CHECKED_STATES = {new int[]{16842910, 16842912}, new int[]{16842910, -16842912}, new int[]{-16842910, 16842912}, new int[]{-16842910, -16842912}};
    public ColorStateList themeTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        // The overlay must wrap the context before the super call so both the superclass and the
        // attribute lookup below resolve against it.
        super(MaterialThemeOverlay.wrap(context, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet, R.attr.radioButtonStyle);
        Context themedContext = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet, R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // An explicit tint at index 0 survives attach, since onAttachedToWindow applies theme
        // colours only when no tint list is set.
        if (attributes.hasValue(0)) {
            setButtonTintList(MaterialResources.getColorStateList(themedContext, attributes, 0));
        }
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and reused, so theme colours are read only once per view.
        if (this.themeTintList == null) {
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int[][] states = CHECKED_STATES;
            int[] colors = new int[states.length];
            // Each colour is layered over colorSurface: index 0 with colorControlActivated at full
            // alpha, index 1 with colorOnSurface at 0.54, indexes 2 and 3 at 0.38.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            this.themeTintList = new ColorStateList(states, colors);
        }
        return this.themeTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Passing false clears any tint, including one set from attributes.
            setButtonTintList(null);
        }
    }
}
