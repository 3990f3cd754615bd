/*
 * Rejects text typed or pasted into an Android text field when it looks like an emoji or symbol.
 * The filter callback drops the inserted text if it equals one entry of a code-point set filled
 * once in the static block, if any of its chars fails isValidChar, or if the regular expression
 * finds a match. Otherwise the text passes through unchanged.
 */
package com.zaltatia.libs.ui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class EmojiInputFilter implements InputFilter {
    /**
     * Matched with find, so a single character from these classes anywhere in the insertion is
     * enough to reject it.
     */
    public static Pattern EMOJI_PATTERN = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    /**
     * Holds strings of one code point each; because filter compares the set with the whole
     * inserted text, it only decides insertions of exactly that one symbol.
     */
    private static Set<String> emojiSet = null;

    static {
        emojiSet = new HashSet<String>();
        // 0x1F601 - 0x1F64F
        addCodePointRange(emojiSet, 0x1F601, 0x1F64F);
        // 0x2702 - 0x27B0
        addCodePointRange(emojiSet, 0x2702, 0x27B0);
        // 0x1F680 - 0x1F6C0
        addCodePointRange(emojiSet, 0x1F680, 0x1F6C0);
        // 0x24C2 - 0x24C2
        addCodePoint(emojiSet, 0x24C2);
        // 0x1F170 - 0x1F251
        addCodePointRange(emojiSet, 0x1F170, 0x1F251);
        // 0x1F600 - 0x1F636
        addCodePointRange(emojiSet, 0x1F600, 0x1F636);
        // 0x1F681 - 0x1F6C5
        addCodePointRange(emojiSet, 0x1F681, 0x1F6C5);
        // 0x1F30D - 0x1F567
        addCodePointRange(emojiSet, 0x1F30D, 0x1F567);
        // 0x1F004 - 0x1F004
        addCodePoint(emojiSet, 0x1F004);
        // 0x1F0CF - 0x1F0CF
        addCodePoint(emojiSet, 0x1F0CF);
        // 0x1F300 - 0x1F30D
        addCodePointRange(emojiSet, 0x1F300, 0x1F30D);
        // 0x1F5FB - 0x1F5FF
        addCodePointRange(emojiSet, 0x1F5FB, 0x1F5FF);

        addCodePoint(emojiSet, 0x00A9);
        addCodePoint(emojiSet, 0x00AE);
        addCodePoint(emojiSet, 0x0023);
        addCodePoint(emojiSet, 0x203C);
        addCodePoint(emojiSet, 0x2049);
        addCodePoint(emojiSet, 0x20E3);
        addCodePoint(emojiSet, 0x2122);
        addCodePoint(emojiSet, 0x2139);
        addCodePointRange(emojiSet, 0x2194, 0x2199);
        addCodePointRange(emojiSet, 0x21A9, 0x21AA);
        addCodePointRange(emojiSet, 0x231A, 0x231B);
        addCodePointRange(emojiSet, 0x23E9, 0x23EC);
        addCodePoint(emojiSet, 0x23F0);
        addCodePoint(emojiSet, 0x23F3);
        addCodePointRange(emojiSet, 0x25AA, 0x25AB);
        addCodePointRange(emojiSet, 0x25FB, 0x25FE);
        addCodePointRange(emojiSet, 0x2600, 0x26FE);
        addCodePointRange(emojiSet, 0x2934, 0x2935);
        addCodePointRange(emojiSet, 0x2B05, 0x2B07);
        addCodePointRange(emojiSet, 0x2B1B, 0x2B1C);
        addCodePoint(emojiSet, 0x2B50);
        addCodePoint(emojiSet, 0x2B55);
        addCodePoint(emojiSet, 0x303D);
        addCodePoint(emojiSet, 0x3030);
        addCodePoint(emojiSet, 0x3297);
        addCodePoint(emojiSet, 0x3299);
    }

    private static void addCodePoint(Set<String> set, int codePoint) {
        if (set == null) {
            return;
        }
        // Building from a code point yields two chars for values above 0xFFFF, so those entries
        // are surrogate-pair strings.
        emojiSet.add(new String(new int[]{codePoint}, 0, 1));
    }

    private static void addCodePointRange(Set<String> set, int start, int end) {
        if (set == null) {
            return;
        }
        if (start > end) {
            return;
        }
        // Both ends are inclusive; overlapping ranges, such as the two that hold 0x1F30D, leave
        // one entry because the set drops duplicates.
        for (int i = start; i <= end; i++) {
            emojiSet.add(new String(new int[]{i}, 0, 1));
        }
    }

    /**
     * A char never exceeds 0xFFFF, so a code point such as 0x1F600 reaches this check as two
     * surrogate chars, and both are rejected.
     */
    private static boolean isValidChar(char codePoint) {
        // Surrogate halves (0xD800 - 0xDFFF) and other special chars count as invalid
        return (codePoint == 0x0000) ||
                (codePoint == 0x0009) ||
                (codePoint == 0x000A) ||
                (codePoint == 0x000D) ||
                ((codePoint >= 0x0020) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * Return whether the Unicode char string sequence passed in contains one or more
     * non valid codepoint characters
     *
     * @param charString char sequence to be searched
     * @return returns whether or not invalid codepoints were found in the char string passed in
     */
    public static boolean containsEmoji(String charString) {
        // Empty input returns false; the scan stops at the first rejected char.
        final int inputLength = charString.length();

        for (int i = 0; i < inputLength; ++i) {
            final char curChar = charString.charAt(i);
            if (!isValidChar(curChar))
                return true;
        }
        return false;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Typing "a" (0x61) misses the set, passes isValidChar and matches no pattern, so it is
        // kept; typing 0x1F601 is rejected by the set or by the surrogate check.
        if (emojiSet.contains(source.toString()) || containsEmoji(source.toString()) || EMOJI_PATTERN.matcher(source).find())
            return "";
        return source;
    }
}
