/*
 * Builds a new list of effect entries on every call, each pairing an id with a display name and a
 * drawable. Most names come from string resources of the given context, so they follow its
 * language; one name is a fixed literal. Callers receive their own list and may change it without
 * affecting others.
 */
package com.bellatia.smartcamera.util;

import android.content.Context;

import com.bellatia.smartcamera.R;
import com.bellatia.smartcamera.model.EffectParentInfo;

import java.util.ArrayList;

/**
 * The twelve effects that both effect pickers offer.
 */
public class EffectsUtils {
    public static ArrayList<EffectParentInfo> getListEffectsParent(Context context) {
        // A fresh list per call, so a caller that edits it affects no other caller.
        ArrayList<EffectParentInfo> effLst = new ArrayList<>();
        // Ids run 0 to 11 in list order, so each id equals its list position; inserting mid-list
        // shifts every later id.
        byte id = 0;
        // The byte id is widened as it is passed, so the entry's id matches its list index.
        effLst.add(new EffectParentInfo(id, context.getString(R.string.effect_magic_skin), R.drawable.effect_magic_skin));
        id++; // 1
        effLst.add(new EffectParentInfo(id, context.getString(R.string.black_white), R.drawable.effect_black_white));
        id++; // 2
        effLst.add(new EffectParentInfo(id, context.getString(R.string.effect_light_color), R.drawable.effect_light_color));
        id++; // 3
        // The only name given as a literal, so it is shown the same in every language.
        effLst.add(new EffectParentInfo(id, "Lomo", R.drawable.effect_lomo));
        id++; // 4
        effLst.add(new EffectParentInfo(id, context.getString(R.string.effect_sketch), R.drawable.effect_sketch));
        id++; // 5
        effLst.add(new EffectParentInfo(id, context.getString(R.string.effect_dark_color), R.drawable.effect_dark_color));
        id++; // 6
        effLst.add(new EffectParentInfo(id, context.getString(R.string.effect_vintage), R.drawable.effect_vintage));
        id++; // 7
        effLst.add(new EffectParentInfo(id, context.getString(R.string.negative), R.drawable.effect_negative));
        id++; // 8
        effLst.add(new EffectParentInfo(id, context.getString(R.string.effect_colorful), R.drawable.effect_colorful));
        id++; // 9
        effLst.add(new EffectParentInfo(id, context.getString(R.string.effect_distortion), R.drawable.effect_distortion));
        id++; // 10
        effLst.add(new EffectParentInfo(id, context.getString(R.string.sepia), R.drawable.effect_sepia));
        id++; // 11
        effLst.add(new EffectParentInfo(id, context.getString(R.string.blur), R.drawable.effect_blur));
        // Returns twelve entries with ids 0 to 11.
        return effLst;
    }
}
