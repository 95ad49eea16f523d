/*
 * Static helpers for checking, converting and hashing strings. The format checks split a constant
 * comma list with toArray and search the value for each entry. The number converters swallow parse
 * failures and return a caller default. isBankCard compares the last digit with a Luhn check digit
 * from getBankCardCheckCode, and the two md5 overloads chain hex MD5 digests. isEmpty also treats
 * whitespace and the text "null" as empty, and toList reuses it to drop pieces.
 */
package com.bridarex.library.Utils;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	// 视频格式列表
	private static final String mVideoFmt = "mp4,mkv,avi,3gp,rmvb,mov,flv";
	// 图片格式列表
	private static final String mImageFmt = "png,jpg,jpeg,gif,bmp";
	/**
	 * These prefixes are searched anywhere in the value, case-sensitively; like the two lists
	 * above, this list is split with toArray on every call.
	 */
	private static final String mHttpFmt = "http:,https:";

	/// <summary>
	/// 检查是否是视频格式
	/// </summary>
	/// <param name="value"></param>
	/// <returns></returns>
	public static boolean isVideoFmt(String value) {
		String[] array = toArray(mVideoFmt, ",");
		for (String fmt : array) {
			// This is a plain substring test, so "a.mp4.txt" matches while "A.MP4" does not; a
			// null value throws.
			if (value.indexOf("." + fmt) != -1 && !StringUtils.isEmpty(fmt)) {
				return true;
			}
		}
		return false;
	}

	/// <summary>
	/// 检查是否是图片格式
	/// </summary>
	/// <param name="value"></param>
	/// <returns></returns>
	public static boolean isImageFmt(String value) {
		String[] array = toArray(mImageFmt, ",");
		for (String fmt : array) {
			if (value.indexOf("." + fmt) != -1 && !StringUtils.isEmpty(fmt)) {
				return true;
			}
		}
		return false;
	}

	/// <summary>
	/// 是否包含 http: 或 https:
	/// </summary>
	/// <param name="value"></param>
	/// <returns></returns>
	public static boolean isHttp(String value) {
		String[] array = toArray(mHttpFmt, ",");
		for (String fmt : array) {
			if (value.indexOf(fmt) != -1 && !StringUtils.isEmpty(fmt)) {
				return true;
			}
		}
		return false;
	}

	/** 是否是邮箱 */
	public static boolean isEmail(String value) {
		// matches() needs the whole value to fit: word characters with optional -+. runs, an @,
		// then a domain with at least one dotted part.
		Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
		Matcher m = p.matcher(value);
		return m.matches();
	}

	/** 是否是手机 */
	public static boolean isMobile(String value) {
		Pattern p = Pattern.compile("^[1][345678][0-9]{9}$"); // 验证手机号
		Matcher m = p.matcher(value);
		return m.matches();
	}

	/** 是否是整数 */
	public static boolean isInt(String value) {
		// The * lets the empty string pass, while signs, spaces and decimal points fail.
		Pattern p = Pattern.compile("[0-9]*");
		Matcher m = p.matcher(value);
		return m.matches();
	}

	/** 是否是字母 */
	public static boolean isAbcd(String value) {
		// The pattern covers exactly one ASCII letter, so "ab" returns false.
		Pattern p = Pattern.compile("[a-zA-Z]");
		Matcher m = p.matcher(value);
		return m.matches();
	}

	/** 是否是中文 */
	public static boolean isChina(String value) {
		// Only a single character in U+4E00 to U+9FA5 passes; any longer value returns false.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(value);
		return m.matches();
	}

	/** 判断是不是空 */
	public static boolean isEmpty(String value) {
		// Null, "", whitespace only, and "null" with or without surrounding spaces all count as
		// empty.
		return (value == null || "".equals(value) || "null".equals(value) || "".equals(value.trim()) || "null".equals(value.trim()));
	}

	/** 是空（见 isEmpty）返回空字符，否则原样返回 */
	public static String removeNull(String value) {
		return isEmpty(value) ? "" : value;
	}

	/** 如果是空返回 空字符 */
	public static String toString(Object value) {
		return value == null ? "" : value.toString();
	}

	/**
	 * 取小数点位数
	 * 
	 * @param value
	 * @param scale
	 *            位数
	 * @return Decimal
	 */
	public static BigDecimal toDecimal(String value, int scale) {
		// Parses the text exactly, then rounds half up, so "2.675" at scale 2 gives 2.68;
		// non-numeric text throws NumberFormatException.
		return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP);
	}

	/** 取小数点位数 */
	public static BigDecimal toDecimal(float value, int scale) {
		// The float is widened to double, and its binary error is carried into the rounding.
		return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP);
	}

	/** 取小数点位数 */
	public static BigDecimal toDecimal(double value, int scale) {
		// This takes the binary double, which is stored just below 2.675, so 2.675 rounds to 2.67
		// at scale 2, unlike the String overload.
		return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP);
	}

	/** 字符串分割成 List */
	public static ArrayList<String> toList(String str, String strSplit) {
		ArrayList<String> array = new ArrayList<String>();
		String value = "";
		boolean isBreak = false;
		int startIndex = 0;
		int endIndex = 0;
		while (true) {
			// The string is walked one separator at a time; once indexOf finds none, the rest of
			// the string is the last piece.
			endIndex = str.indexOf(strSplit, startIndex);
			if (endIndex != -1) {
				value = str.substring(startIndex, endIndex).trim();
			} else {
				isBreak = true;
				value = str.substring(startIndex).trim();
			}
			// Trimmed pieces that isEmpty rejects are dropped, so "a, ,b,,null" split on "," gives
			// [a, b].
			if (!isEmpty(value))
				array.add(value);
			if (isBreak)
				break;
			// The max keeps the scan moving forward by at least one character.
			startIndex = endIndex + Math.max(1, strSplit.length());
		}
		return array;
	}

	/** 字符串分割成 Array */
	public static String[] toArray(String str, String strSplit) {
		ArrayList<String> data = toList(str, strSplit);
		String[] array = new String[data.size()];
		array = data.toArray(array);
		return array;
	}

	/** 字符串分割成 Array */
	public static String[] toArray(String value, String split, int splitCnt) {
		// The result always has splitCnt entries: missing pieces become "" through the caught
		// index error and extras are dropped, so "a,b" with 3 gives [a, b, ""].
		String[] array = new String[splitCnt];
		String[] tempArray = toArray(value, split);
		for (int i = 0; i < splitCnt; i++) {
			try {
				array[i] = tempArray[i];
			} catch (Exception e) {
				array[i] = "";
			}
		}
		return array;
	}

	/** 字符串分割成 Array */
	public static int[] toIntArray(String value, String split, int splitCnt) {
		int[] array = new int[splitCnt];
		// Unlike toArray, String.split treats split as a regex and neither trims nor filters
		// pieces; missing or unparsable pieces become 0, so "1,x" with 3 gives [1, 0, 0].
		String[] tempArray = value.split(split);
		for (int i = 0; i < splitCnt; i++) {
			try {
				array[i] = toInt(tempArray[i], 0);
			} catch (Exception e) {
				array[i] = 0;
			}
		}
		return array;
	}

	/**
	 * 关于string转int : 如果确定一定是int类型，可以使用签名为String 的构造函数 如果不知道是int还是字符串,可以用
	 * Integer.valueOf 直接赋给Integer类型 否则赋值给int类型会编译不通过 如果是想加减乘除，使用int的形式。如果想添加到List<T>
	 * 中，使用integer的形式
	 * */
	public static int toInt(Object value, int defvalue) {
		try {
			// Any failure, including a null value or digits with spaces, leaves the caller's
			// default in place.
			defvalue = Integer.parseInt(value.toString());
		} catch (Exception e) {
		}
		return defvalue;
	}

	/** 关于string转long */
	public static long toLong(Object value, int defvalue) {
		// The int default is widened to long, and parse errors or null keep it.
		long result = defvalue;
		try {
			result = Long.parseLong(value.toString());
		} catch (Exception e) {
		}
		return result;
	}

	/** 关于string转double */
	public static double toDouble(Object value, int defvalue) {
		double result = defvalue;
		try {
			result = Double.parseDouble(value.toString());
		} catch (Exception e) {
		}
		return result;
	}

	/** 关于string转float */
	public static float toFloat(Object value, int defvalue) {
		float result = defvalue;
		try {
			result = Float.parseFloat(value.toString());
		} catch (Exception e) {
		}
		return result;
	}

	public static boolean toBool(String value) {
		boolean result = false;
		try {
			// Returns true only for "true" in any letter case; null and every other value give
			// false.
			result = Boolean.parseBoolean(value);
		} catch (Exception e) {
		}
		return result;
	}

	/** 计算文字绘制宽度 */
	public static float toTextWidth(String displayText) {
		// A fresh Paint has the default text size, so the width fits text drawn at that size only;
		// the colour has no effect on it.
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(Color.WHITE);
		return mPaint.measureText(displayText);
	}

	/**
	 * 用逗号拼接字符串列表
	 * @param stringList
	 * @return
	 */
	public static String iosFroAndroidStr(List<String> stringList) {
		StringBuffer sb = new StringBuffer();
		// A comma follows every item except the last, and an empty list gives "".
		for (int i = 0; i < stringList.size(); i++) {
			sb.append(stringList.get(i));
			if (i != stringList.size() - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	/**
	 * 切割 str 字符串（sign 符号代表切割点）
	 * 
	 * @param str
	 * @param sign
	 *            传入的符号，注意：如果是‘+ - *’的话，需要在符号前面加两个反斜杠“\\”进行转义
	 * @return
	 */
	public static ArrayList<String> splitSign(String str, String sign) {
		if (!TextUtils.isEmpty(str)) {
			ArrayList<String> listResult = new ArrayList<String>();
			// contains tests sign literally while split treats it as a regex; when sign is not
			// found, the whole string is the single element, and split drops trailing empty
			// pieces.
			if (str.contains(sign)) {
				String[] arr = str.split(sign);
				for (int i = 0; i < arr.length; i++) {
					listResult.add(arr[i]);
				}
			} else {
				listResult.add(str);
			}
			return listResult;
		}
		// Null or empty input yields null rather than an empty list.
		return null;
	}

	public static boolean isBankCard(String cardId){
        // The last digit is stripped and recomputed, so cardId must be non-null and non-empty or
        // substring throws.
        char bit = getBankCardCheckCode(cardId.substring(0, cardId.length() - 1));
        if(bit == 'N'){  
            return false;  
        }  
        return cardId.charAt(cardId.length() - 1) == bit;  
	}
	
	/**  
     * 从不含校验位的卡号获取校验位（Luhn 算法）
     * @param nonCheckCodeCardId   
     * @return  
     */  
    private static char getBankCardCheckCode(String nonCheckCodeCardId){  
        if(nonCheckCodeCardId == null || nonCheckCodeCardId.trim().length() == 0  
                || !nonCheckCodeCardId.matches("\\d+")) {  
            //如果传的不是数据返回N 
        	return 'N';
        }  
        char[] chs = nonCheckCodeCardId.trim().toCharArray();  
        int luhmSum = 0;  
        // j counts positions from the right of the number without its check digit. Even j are
        // doubled because the check digit will sit to their right, and a doubled value above 9 has
        // its digits summed, so 8*2=16 gives 7.
        for(int i = chs.length - 1, j = 0; i >= 0; i--, j++){  
            int k = chs[i] - '0';  
            if(j % 2 == 0){  
                k *= 2;  
                k = k/10 + k%10;   
            }  
            
            luhmSum += k;  
        }  
        // Picks the digit that makes the total a multiple of 10: for "12" the sum is 2*2+1=5, so
        // the check digit is '5' and "125" passes isBankCard.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');  
    }

    public static String md5(String string) {
        String result = "";
        if (TextUtils.isEmpty(string)) {
            return result;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII text the digest depends
            // on it.
            byte[] bytes = md5.digest(string.getBytes());
            result = "";
            for (byte b : bytes) {
                // The mask maps each signed byte to 0-255 and single digits are padded, giving 32
                // lowercase hex characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    public static boolean isIdentityId(String identityId) {
        boolean isIdentity = false;
        try {
            // A ParseException from the validator maps to false, while unchecked exceptions still
            // propagate.
            isIdentity = IdCardUtil.IDCardValidate(identityId);
        } catch (ParseException e) {
            e.printStackTrace();
            isIdentity = false;
        }
        return isIdentity;
    }

    public static String md5(String string, int cycle) {
        if (TextUtils.isEmpty(string))
            return "";
        String tempStr = md5(string);
        // For cycle 1 or more the string is hashed cycle+1 times, so cycle 3 gives four nested
        // digests; for cycle 0 or below the loop is skipped and it still hashes twice.
        for (int i = 0; i < cycle - 1; i++) {
            tempStr = md5(tempStr);
        }
        return md5(tempStr);
    }
}
