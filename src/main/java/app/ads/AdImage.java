/*
 * Holds the values for one ad element: text, a list of images, background and accent colors, text
 * size, line limits and a bold flag. The constructor copies each image reference from the caller's
 * list into two new lists, typed as pc_2 and as uc_2. Later changes to the caller's list therefore
 * don't reach either one. Z0 returns the uc_2 list and getText returns the text.
 */
package app.ads;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

@Keep2
public final class AdImage
extends com.google.android.gms.internal.ads.sc_2 {
    public final List<com.google.android.gms.internal.ads.pc_2> items;
    public final List<com.google.android.gms.internal.ads.uc_2> entries;
    public final String text;
    public final int backgroundColor;
    public final int accentColor;
    public final int textSize;
    public final int minLines;
    public final int maxLines;
    public final boolean bold;
    public static final int DEFAULT_BACKGROUND_COLOR;
    public static final int DEFAULT_ACCENT_COLOR;

    static {
        // Defaults used when the constructor gets a null color: the accent has RGB components 12,
        // 174, 206, and the background is a gray with 204 on each channel.
        int accent = Color.rgb((int)12, (int)174, (int)206);
        DEFAULT_BACKGROUND_COLOR = Color.rgb((int)204, (int)204, (int)204);
        DEFAULT_ACCENT_COLOR = accent;
    }

    public AdImage(String text, List<com.google.android.gms.internal.ads.pc_2> list, Integer background, Integer accent, Integer size, int minLines, int maxLines, boolean bold) {
        this.items = new ArrayList<com.google.android.gms.internal.ads.pc_2>();
        this.entries = new ArrayList<com.google.android.gms.internal.ads.uc_2>();
        this.text = text;
        // Each element goes into both lists, so items and entries keep the same size and order.
        for (int i = 0; i < list.size(); ++i) {
            com.google.android.gms.internal.ads.pc_2 image = list.get(i);
            this.items.add(image);
            this.entries.add(image);
        }
        // Null boxed arguments fall back to defaults: colors to the class constants and textSize
        // to 12. For example, size null gives 12 and size 18 gives 18.
        this.backgroundColor = background != null ? (int)background : DEFAULT_BACKGROUND_COLOR;
        this.accentColor = accent != null ? (int)accent : DEFAULT_ACCENT_COLOR;
        this.textSize = size != null ? (int)size : 12;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.bold = bold;
    }

    @Override
    public final List<com.google.android.gms.internal.ads.uc_2> Z0() {
        return this.entries;
    }

    @Override
    public final String getText() {
        return this.text;
    }
}
