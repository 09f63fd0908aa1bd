/*
 * Scans the inserted text code point by code point. It returns a copy without the code points
 * isEmoji accepts, or null when nothing was removed. The copy is started only at the first match,
 * seeded with the text before it, so input without emoji allocates nothing.
 */
package com.selmetec.wen.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops emoji (and the joiners / variation selectors that go with them) from
 * the typed or pasted text.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        StringBuilder builder = null;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            // Example: for "a😀b" it passes "a", then at the emoji starts a builder holding "a",
            // skips the surrogate pair, and appends "b", giving "ab".
            if (isEmoji(codePoint)) {
                if (builder == null) {
                    builder = new StringBuilder(end - start);
                    builder.append(source, start, i);
                }
            } else if (builder != null) {
                builder.append(source, i, Math.min(i + count, end));
            }
            i += count;
        }
        // null 表示原样接受
        return builder == null ? null : builder.toString();
    }

    /**
     * Unpaired surrogates match too, because codePointAt returns a lone surrogate as its own
     * value.
     */
    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)    // 表情、符号、国旗
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // 杂项符号、装饰符号
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)  // 杂项技术符号 (⌚ ⏰)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)  // 箭头、星星
                || (codePoint >= 0xE0000 && codePoint <= 0xE007F) // 标签字符
                || codePoint == 0x200D                           // 零宽连接符
                || codePoint == 0x20E3                           // 键帽
                || codePoint == 0xFE0F                           // 变体选择符
                || (codePoint >= 0xD800 && codePoint <= 0xDFFF); // 落单的代理字符
    }
}
