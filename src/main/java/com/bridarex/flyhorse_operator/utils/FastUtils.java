/*
 * Static helpers for null checks, sizing views against the screen, and joining or splitting
 * comma-style strings. The sizing methods read or overwrite a view's existing `LayoutParams`, and
 * do nothing if the view has none yet. The string helpers form a rough pair: one joins a list with
 * commas, and the other splits on any literal separator.
 */
package com.bridarex.flyhorse_operator.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bridarex.library.Utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FastUtils {
    /**
     * Treats null, an empty `toString()`, and the literal text "null" as empty.
     */
    public static boolean isNull(Object obj) {
        boolean result = false;
        try {
            // A value whose `toString()` is "null", such as that exact string, counts as empty.
            if (obj == null || "".equals(obj.toString())
                    || "null".equals(obj.toString())) {
                result = true;
            } else {
                result = false;
            }

        } catch (Exception e) {
            // If `toString()` throws, the value is reported as empty instead of passing the
            // exception on.
            result = true;
        }
        return result;
    }

    /**
     * 根据图片源尺寸设置ImageView
     *
     * @param CurrContext
     * @param pic
     * @param srcWidth
     * @param srcHeight
     */
    public static void setViewSize(Context CurrContext, View pic, int srcWidth, int srcHeight) {
        WindowManager wm = (WindowManager) CurrContext.getSystemService(Context.WINDOW_SERVICE);
        // Uses the full display width, not the parent's width.
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams para = pic.getLayoutParams();
        if (para != null) {
            // Keeps the source aspect ratio. For example, 1080 * 600 / 1200 = 540 px high. A
            // `srcWidth` of 0 throws `ArithmeticException`.
            para.height = width * srcHeight / srcWidth;
            pic.setLayoutParams(para);
        }
    }

    /**
     * 设置viewXY宽度大小
     *
     * @param CurrContext
     * @param pic
     */
    public static void setViewSize(Context CurrContext, View pic) {
        WindowManager wm = (WindowManager) CurrContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams para = pic.getLayoutParams();
        if (para != null) {
            // Makes a square about half the screen wide, minus a 12dp margin. On a 1080 px screen
            // this is 540 minus the pixel value of 12dp.
            int newHeightWidth = width/2 - ScreenUtils.dp2px(CurrContext,12);
            para.height = newHeightWidth;
            para.width = newHeightWidth;
            pic.setLayoutParams(para);
        }
    }

    /**
     * 设置viewFixXY，平铺屏幕区域
     *
     * @param CurrContext
     * @param view
     */
    public static void setViewFixXY(Context CurrContext, View view) {
        ViewGroup.LayoutParams para = view.getLayoutParams();
        if (para != null) {
            // Sets the view to the whole screen size, whatever its parent's size is.
            para.width = ScreenUtils.getScreenWidth(CurrContext);
            para.height = ScreenUtils.getScreenHeight(CurrContext);
            view.setLayoutParams(para);
        }
    }

    /**
     * 设置view的高度与宽度相等
     *
     * @param view
     */
    public static void setViewYEquipmentX(View view) {
        ViewGroup.LayoutParams para = view.getLayoutParams();
        if (para != null) {
            // Copies the width value as is, so a width of `MATCH_PARENT` (-1) or `WRAP_CONTENT`
            // (-2) gives the height that same flag.
            para.height = para.width;
            view.setLayoutParams(para);
        }
    }

    /**
     * 专门适配和ios连接的字符串
     * <p>
     * 以逗号为分割
     * </P>
     *
     * @param stringList
     * @return
     */
    public static String iosFroAndroidStr(List<String> stringList) {
        // Puts a comma between items but not after the last one: ["a","b"] gives "a,b", and an
        // empty list gives "".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < stringList.size(); i++) {
            sb.append(stringList.get(i));
            if (i != stringList.size() - 1) {
                sb.append(",");
            }

        }

        return sb.toString();
    }


    /**
     * 用指定符号进行字符串分隔
     *
     * @param str   分割字符串
     * @param sign  分隔字符串本身，=号 或.号 等分割符号
     *
     *
     * @return
     */
    public static ArrayList<String> splitSign(String str,String sign) {
        ArrayList<String> rs = null;
        // Null or empty input gives null, not an empty list, so callers must check for it.
        if (TextUtils.isEmpty(str))
            return null;
        rs = new ArrayList<String>();
        if (str.contains(sign)) {
            // 分隔符号按字面匹配，不作正则表达式
            String[] strs = str.split(Pattern.quote(sign));
            for (int i = 0; i < strs.length; i++)
                rs.add(strs[i]);
        } else {
            // With no separator present, the whole string comes back as the single element.
            rs.add(str);
        }
        return rs;
    }

}
