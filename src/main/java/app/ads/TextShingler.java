/*
 * Builds a compact digest of a set of texts from their word shingles. buildDigest sorts the scored
 * items and takes each item's text by textIndex. It normalizes that text to NFKC lowercase and
 * splits it into lines. Apostrophes are rewritten, each line is tokenized, and every run of
 * shingleSize consecutive words joined by spaces is added to a set until maxShingles is reached.
 * Each distinct shingle is then hashed through the cache sized by hashBits and written to a Base64
 * output stream, whose text is returned.
 */
package app.ads;

import android.util.Base64OutputStream;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

@Keep2
public final class TextShingler {
    public final int hashBits;
    public final int shingleSize;
    public final int maxShingles;
    public final ShingleCache cache;

    public TextShingler(int maxShingles, int hashBits, int shingleSize) {
        this.maxShingles = maxShingles;
        // hashBits outside 0..64 becomes 64, and a shingleSize of zero or less becomes 1. For
        // example, arguments (100, -3, 0) give maxShingles 100, 64 bits and a size of 1;
        // maxShingles itself is not clamped.
        this.hashBits = (hashBits > 64 || hashBits < 0) ? 64 : hashBits;
        this.shingleSize = shingleSize <= 0 ? 1 : shingleSize;
        this.cache = new BitHashCache(this.hashBits);
    }

    public final String buildDigest(ArrayList<String> texts, ArrayList<ScoredItem> items) {
        // Sorting reorders the caller's list in place, and that order decides which texts
        // contribute first when maxShingles cuts the set off.
        Collections.sort(items, new ItemComparator());
        HashSet<String> shingles = new HashSet<String>();
        for (int i = 0; i < items.size(); ++i) {
            // NFKC folds compatibility forms before lowercasing with Locale.US, so equivalent
            // spellings produce the same shingles.
            String[] lines = Normalizer.normalize(texts.get(items.get(i).textIndex), Normalizer.Form.NFKC)
                    .toLowerCase(Locale.US).split("\n");
            boolean full = false;
            for (int lineIndex = 0; lineIndex < lines.length; ++lineIndex) {
                String line = lines[lineIndex];
                if (-1 != line.indexOf("'")) {
                    // Split a possessive "'s" off as its own word and blank out every other apostrophe.
                    StringBuilder builder = new StringBuilder(line);
                    boolean changed = false;
                    int pos = 1;
                    // The scan starts at index 1 and stops before the last character, so an
                    // apostrophe at either end of a line is left as it is.
                    while (pos + 2 <= builder.length()) {
                        if (builder.charAt(pos) == '\'') {
                            // An apostrophe right after a space is replaced by a space.
                            if (builder.charAt(pos - 1) == ' ') {
                                builder.setCharAt(pos, ' ');
                            } else {
                                int next = pos + 1;
                                // Example "joe's car": the apostrophe at 3 is followed by 's' and
                                // then a space. A space is inserted before it, giving "joe 's
                                // car", and pos moves on to 6, just past the 's'.
                                if ((builder.charAt(next) == 's' || builder.charAt(next) == 'S') && (pos + 2 == builder.length() || builder.charAt(pos + 2) == ' ')) {
                                    builder.insert(pos, ' ');
                                    pos = pos + 2;
                                } else {
                                    builder.setCharAt(pos, ' ');
                                }
                            }
                            changed = true;
                        }
                        pos = pos + 1;
                    }
                    if (changed) {
                        line = builder.toString();
                    }
                }
                String[] words = WordTokenizer.tokenize(line, true);
                // Lines with fewer words than shingleSize add nothing to the set.
                if (words.length < this.shingleSize) continue;
                for (int start = 0; start < words.length; ++start) {
                    String shingle = "";
                    boolean complete = true;
                    for (int offset = 0; offset < this.shingleSize; ++offset) {
                        int index = start + offset;
                        if (index >= words.length) {
                            complete = false;
                            break;
                        }
                        if (offset > 0) {
                            shingle = String.valueOf(shingle).concat(" ");
                        }
                        String prefix = String.valueOf(shingle);
                        String word = String.valueOf(words[index]);
                        shingle = word.length() != 0 ? prefix.concat(word) : new String(prefix);
                    }
                    // Once a window runs past the last word, no later start can complete either,
                    // so the line is done.
                    if (!complete) break;
                    shingles.add(shingle);
                    if (shingles.size() >= this.maxShingles) break;
                }
                // Reaching maxShingles breaks out of the word loop, then the line loop here, then
                // the item loop through full.
                if (shingles.size() >= this.maxShingles) {
                    full = true;
                    break;
                }
            }
            if (full) break;
        }
        ImpressionPinger encoder = new ImpressionPinger();
        // HashSet iteration order is unspecified, so the hashes are written in no particular
        // relation to input order.
        for (String shingle : shingles) {
            try {
                byte[] bytes = this.cache.hash(shingle);
                ((Base64OutputStream) encoder.output).write(bytes);
                continue;
            } catch (IOException iOException) {
                // A write failure stops the loop, and whatever was already written is still
                // returned.
                com.google.android.gms.internal.ads.n0_2.b(6);
                break;
            }
        }
        return encoder.toString();
    }
}
