/*
 * Holds only constant tables and no logic: twelve pairs of parallel arrays, each array five
 * entries long, so one index picks both a filter string and the label shown for it. Labels repeat
 * across effects ("Strong" is in four lists, "Light" in three), so a label names a filter only
 * together with its effect, though within one effect the five labels all differ.
 */
package app.camera.filter;

/**
 * The filters of each effect, as camera filter configs in the CGE text form ("@adjust ...",
 * "@curve ...", "@style ..."), with the label of each. effectNConfigs[i] is named by
 * effectNNames[i]. Effects 0 to 10 have their own lists; any other effect (blur) uses the other
 * lists.
 */
public class FilterPresets {
    // 0: magic skin
    public static final String[] effect0Configs = {
            "@beautify bilateral 60 3 1",
            "@beautify bilateral 100 3.5 2",
            "@beautify bilateral 100 3.5 2 @adjust brightness 0.06",
            "@beautify bilateral 80 3 2 @adjust hsl 0.02 -0.1 0.08",
            "@beautify bilateral 100 4 2 @curve RGB(0, 0)(120, 140)(255, 255)"
    };
    /**
     * Every magic-skin config starts with a bilateral beautify step and differs in its numbers or
     * an added adjust or curve step; "Bright" at index 2 adds brightness.
     */
    public static final String[] effect0Names = {"Soft", "Smooth", "Bright", "Rosy", "Glow"};

    // 1: black & white
    public static final String[] effect1Configs = {
            "@adjust saturation 0",
            "@adjust saturation 0 @adjust contrast 1.4",
            "@adjust saturation 0 @adjust brightness 0.12 @adjust contrast 0.85",
            "@adjust saturation 0 @adjust level 0.1 0.85 1.2",
            "@adjust saturation 0 @curve RGB(0, 0)(70, 40)(190, 220)(255, 255)"
    };
    /**
     * Each config first sets saturation to 0, so all five give grey images; "Noir" pairs with the
     * curve at index 4.
     */
    public static final String[] effect1Names = {"Mono", "Strong", "Soft", "Silver", "Noir"};

    // 2: light color
    public static final String[] effect2Configs = {
            "@adjust brightness 0.1",
            "@adjust brightness 0.1 @adjust contrast 0.9",
            "@adjust exposure 0.4",
            "@adjust brightness 0.08 @adjust saturation 0.8",
            "@curve RGB(0, 30)(128, 160)(255, 255)"
    };
    /**
     * "Fade" at index 4 is the only entry with no adjust step; its curve starts at (0, 30) rather
     * than (0, 0).
     */
    public static final String[] effect2Names = {"Light", "Airy", "Sunny", "Pastel", "Fade"};

    // 3: lomo
    public static final String[] effect3Configs = {
            "@adjust contrast 1.3 @vignette 0.2 0.8",
            "@adjust saturation 1.3 @adjust contrast 1.2 @vignette 0.1 0.9",
            "@curve R(0, 0)(80, 60)(180, 200)(255, 255)G(0, 0)(80, 70)(180, 190)(255, 255)B(0, 20)(255, 230) @vignette 0.2 0.8",
            "@adjust hsl 0.05 0.2 0 @adjust contrast 1.25 @vignette 0.15 0.85",
            "@curve RGB(0, 0)(64, 40)(192, 215)(255, 255) @adjust saturation 1.2 @vignette 0.3 0.7"
    };
    /**
     * Every lomo config ends with a vignette step; "Cross" at index 2 gives R, G and B their own
     * points in one curve step.
     */
    public static final String[] effect3Names = {"Lomo", "Vivid", "Cross", "Warm", "Deep"};

    // 4: sketch
    public static final String[] effect4Configs = {
            "@style sketch 0.9",
            "@style sketch 0.6",
            "@style edge 1 2 @curve RGB(0, 255)(255, 0)",
            "@style crosshatch 0.01 0.003",
            "@style emboss 1 2 2"
    };
    /**
     * "Ink" at index 2 chains an edge style with the curve from (0, 255) to (255, 0) that the
     * negative effect uses as "Invert".
     */
    public static final String[] effect4Names = {"Pencil", "Light", "Ink", "Hatch", "Relief"};

    // 5: dark color
    public static final String[] effect5Configs = {
            "@adjust brightness -0.1",
            "@adjust brightness -0.1 @adjust contrast 1.2",
            "@adjust exposure -0.4",
            "@adjust brightness -0.08 @adjust saturation 1.2",
            "@curve RGB(0, 0)(128, 100)(255, 230)"
    };
    /**
     * Indexes 0 to 3 match effect 2 with the sign of brightness and exposure reversed, e.g. 0.1
     * becomes -0.1 and 0.4 becomes -0.4.
     */
    public static final String[] effect5Names = {"Dark", "Moody", "Dusk", "Rich", "Shade"};

    // 6: vintage
    public static final String[] effect6Configs = {
            "@adjust saturation 0.7 @curve R(0, 20)(255, 245)G(0, 10)(255, 240)B(0, 40)(255, 210)",
            "@adjust saturation 0.6 @adjust contrast 0.9 @vignette 0.2 0.8",
            "@curve R(0, 30)(128, 140)(255, 240)G(0, 20)(128, 128)(255, 235)B(0, 50)(128, 115)(255, 200)",
            "@adjust hsl 0.03 -0.3 0.05 @vignette 0.3 0.8",
            "@adjust saturation 0.5 @adjust brightness 0.05 @curve RGB(0, 25)(255, 235)"
    };
    /**
     * "Film" at index 2 is built from a curve step alone; the other four each include an adjust
     * step.
     */
    public static final String[] effect6Names = {"Retro", "Faded", "Film", "Old", "Dust"};

    // 7: negative
    public static final String[] effect7Configs = {
            "@curve RGB(0, 255)(255, 0)",
            "@curve RGB(0, 255)(255, 0) @adjust saturation 0",
            "@curve RGB(0, 255)(255, 0) @adjust contrast 1.3",
            "@curve R(0, 255)(255, 0)",
            "@curve B(0, 255)(255, 0)"
    };
    /**
     * Every negative config has the flipping curve; "Red" and "Blue" apply it to the R or B
     * channel alone instead of RGB.
     */
    public static final String[] effect7Names = {"Invert", "Mono", "Strong", "Red", "Blue"};

    // 8: colorful
    public static final String[] effect8Configs = {
            "@adjust saturation 1.5",
            "@adjust saturation 1.8 @adjust contrast 1.1",
            "@adjust hsl 0 0.4 0.05",
            "@adjust colorbalance 0.2 0.1 -0.1 @adjust saturation 1.3",
            "@adjust hue 30 @adjust saturation 1.4"
    };
    /**
     * "Shift" at index 4 is the only entry with a hue step.
     */
    public static final String[] effect8Names = {"Vivid", "Pop", "Bright", "Warm", "Shift"};

    // 9: distortion
    public static final String[] effect9Configs = {
            "@dynamic wave 1",
            "@dynamic wave 0.5",
            "@style waveform 0.01 0.01 0.4 0.4",
            "@style halftone 1.2",
            "@style haze 0.5 -0.14 1 0.8 1"
    };
    /**
     * Two entries use a dynamic wave step, 1 for "Wave" and 0.5 for "Ripple"; the other three are
     * style steps.
     */
    public static final String[] effect9Names = {"Wave", "Ripple", "Wobble", "Dots", "Haze"};

    // 10: sepia
    public static final String[] effect10Configs = {
            "@colormul mat 0.393 0.769 0.189 0.349 0.686 0.168 0.272 0.534 0.131",
            "@colormul mat 0.393 0.769 0.189 0.349 0.686 0.168 0.272 0.534 0.131 @adjust contrast 1.2",
            "@colormul mat 0.393 0.769 0.189 0.349 0.686 0.168 0.272 0.534 0.131 @adjust brightness -0.08",
            "@adjust saturation 0 @curve R(0, 20)(255, 255)G(0, 10)(255, 235)B(0, 0)(255, 190)",
            "@colormul mat 0.393 0.769 0.189 0.349 0.686 0.168 0.272 0.534 0.131 @vignette 0.2 0.8"
    };
    /**
     * Indexes 0, 1, 2 and 4 share the same nine-number colormul step and differ only in what
     * follows it; "Toned" sets saturation to 0 and uses per-channel curves instead.
     */
    public static final String[] effect10Names = {"Sepia", "Strong", "Dark", "Toned", "Aged"};

    // any other effect: blur
    public static final String[] otherEffectConfigs = {
            "@blur lerp 0.3",
            "@blur lerp 0.6",
            "@blur lerp 1",
            "@blur lerp 0.5 @adjust brightness 0.08",
            "@blur lerp 0.5 @vignette 0.2 0.8"
    };
    /**
     * The lerp number rises 0.3, 0.6, 1 over the first three labels; the last two use 0.5 with a
     * brightness or vignette step added.
     */
    public static final String[] otherEffectNames = {"Light", "Medium", "Strong", "Dreamy", "Focus"};
}
