package com.norbeto.tourism.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.norbeto.tourism.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * 判断密码是否有效
     */

    public static boolean isPawValid(String paw) {
        // Accepts 6 to 12 characters taken only from digits, ASCII letters and @#$%&!?; e.g.
        // "abc123" passes and "abc12" is too short.
        String regex = "^[0-9a-zA-Z@#$%&!?]{6,12}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(paw);
        return matcher.matches();
    }

    /**
     * 检查字符串是否为空、null、“null”、空格
     */
    public static boolean isNull(String srt) {
        // The "null" match ignores only case, so " null " with spaces gives false.
        return isBlank(srt) || "null".equalsIgnoreCase(srt);
    }

    private static boolean isBlank(final String s) {
        if (s == null || s.length() == 0)
            return true;
        final int l = s.length();
        for (int i = 0; i < l; i++) {
            if (!Character.isWhitespace(s.charAt(i)))
                return false;
        }
        return true;
    }


    /**
     * 获取价格样式
     */
    public static SpannableString getPriceStyle(Context context, String price) {
        SpannableString ss = new SpannableString(price);

        // Both spans cover only the last character, so price must be non-empty; an empty string
        // makes the start index -1 and setSpan throws.
        ss.setSpan(new RelativeSizeSpan(0.5f), price.length() - 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置字体颜色
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textColorGray)), price.length() - 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }


    public String unicode2String(String unicodeStr) {

        StringBuffer sb = new StringBuffer();

        String str[] = unicodeStr.split("\\\\u");

        for (int i = 1; i < str.length; i++) {
            char c = (char) Integer.parseInt(str[i], 16);
            sb.append(c);
        }

        return sb.toString();

    }

}
