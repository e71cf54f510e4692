package com.brimefen;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sets the chosen effect, by its place in the list, and redraws.
 */
final class EffectChosenListener implements AdapterView.OnItemSelectedListener {
    final ImageEffect effect;

    EffectChosenListener(ImageEffect imageEffect) {
        this.effect = imageEffect;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes ImageEffect's EFFECTS, so the spinner's entries must keep that
        // order; 0 means no effect.
        this.effect.currentEffect = position;
        this.effect.surfaceView.requestRender();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
