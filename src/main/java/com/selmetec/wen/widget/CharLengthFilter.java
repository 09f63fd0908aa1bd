/*
 * Limits text input to maxLength weighted characters: a character in the CJK range of
 * chinesePattern counts two, and any other character counts one. filter weighs the part of the
 * existing text that is kept plus the new input. It passes the input unchanged when it fits, and
 * otherwise trims it to the remaining allowance.
 */
package com.selmetec.wen.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CharLengthFilter implements InputFilter {


    String chinesePattern = "[\\u4e00-\\u9fa5]";
    int maxLength ;

    public CharLengthFilter(int max) {
        this.maxLength = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 汉字按两个字符计算长度
        String destRest = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        int destCount = destRest.length() + getChineseCount(destRest);
        // The whole source is weighed, not only the part from start to end.
        int sourceCount = source.toString().length() + getChineseCount(source.toString());
        if (destCount + sourceCount > maxLength) {
            // If the part of dest that is kept is already at or over the limit, keep is 0 or less
            // and "" is returned, which rejects the input.
            int keep = maxLength - destCount;
            String s = "";
            int i = 0;
            // Example with maxLength 10 and a kept text of weight 4: inserting three CJK
            // characters and a letter weighs 11, so keep is 6. The three CJK characters use it all
            // up and the letter is dropped. The loop always stops before running past source,
            // because source weighs more than keep.
            while (keep > 0) {
                char c = source.charAt(i);
                if (isChinese(c + "")) {
                    // A CJK character that needs 2 when only 1 is left is dropped, and the loop
                    // then ends.
                    if (keep >= 2) {
                        s += c;
                    }
                    keep -= 2;
                } else {
                    s += c;
                    keep -= 1;
                }
                i++;
            }
            return s;
        } else {
            return source;
        }
    }

    private int getChineseCount(String str) {
        int count = 0;
        Pattern p = Pattern.compile(chinesePattern);
        Matcher m = p.matcher(str);
        while (m.find()) {
            // The pattern has no groups, so groupCount is 0 and each match adds exactly one.
            for (int i = 0; i <= m.groupCount(); i++) {
                count = count + 1;
            }
        }
        return count;
    }

    private boolean isChinese(String str) {
        return Pattern.matches(chinesePattern, str);
    }
}
