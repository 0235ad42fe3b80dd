/*
 * Collects stateless helpers: empty and format checks on text, lists and maps, number parsing that
 * falls back to 0 or a default instead of throwing, decimal arithmetic through BigDecimal, price
 * formatting, and JSON conversion through one shared Gson. The parse and JSON helpers swallow
 * failures, so callers see 0, an empty list, null or "" rather than an exception. The BigDecimal
 * arithmetic, by contrast, throws on text that is not a number. stripWholeNumberDecimals relies on
 * parseDoubleSafe, and divideDecimalStrings relies on isZeroAmount.
 */
package com.almera.dms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import com.almera.dms.model.Wrapper;
import com.almera.dms.model.response.SKU;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Empty checks, number parsing and formatting, and JSON (Gson) helpers shared by the screens and beans.
 */
public final class CommonUtils {

    public static boolean isEmptyString(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmptyString(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * Not empty and not the text "null" (what a null value becomes when it is put into a route's query).
     */
    public static boolean isNotEmptyAndNotNull(String s) {
        // Only the lowercase text "null" is rejected, so "NULL" or " null" passes.
        return !TextUtils.isEmpty(s) && !"null".equals(s);
    }

    public static boolean isNotEmptyCharSequence(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * True for a missing amount or one that reads as zero ("0", "0.00"); text that is no number is not zero.
     */
    public static boolean isZeroAmount(String amount) {
        if (isEmptyString(amount)) {
            return true;
        }
        try {
            // "-0" and "0e5" also read as zero, and parseDouble ignores surrounding spaces, so " 0
            // " is zero too.
            return Double.parseDouble(amount) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Opens the dialer with the number, for the user to place the call.
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static boolean isNetworkAvailable(Context context) {
        return NavigationUtils.isNetworkAvailable(context);
    }

    /**
     * Whether the active network is a connected Wi-Fi one (the live room warns about mobile data otherwise).
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Letters and digits only (an express number).
     */
    public static boolean isAlphanumeric(CharSequence text) {
        // The pattern ends in *, so empty text also passes. A null text throws from toString.
        return text.toString().matches("[A-Za-z0-9]*");
    }

    /**
     * Letters, digits and Chinese characters only (a remark or a name).
     */
    public static boolean isAlphanumericChinese(CharSequence text) {
        return text.toString().matches("[A-Za-z0-9\\u4e00-\\u9fa5]*");
    }

    /**
     * Digits only, at least one (a phone number or an SMS code).
     */
    public static boolean isDigits(CharSequence text) {
        // The + needs at least one digit, so empty text fails here, unlike in isAlphanumeric.
        return text.toString().matches("[0-9]+");
    }

    /**
     * The form of a resident ID card number: 15 digits, or 17 digits and a digit or X.
     */
    public static boolean isIdCard(CharSequence text) {
        // Only the length and the characters are checked, not the birth date or the check digit.
        // For example, 17 digits followed by a lowercase x passes.
        return text.toString().matches("[0-9]{15}|[0-9]{17}[0-9Xx]");
    }

    /**
     * Holds a character that is no letter, digit or Chinese character (e.g. a symbol in a name).
     */
    public static boolean containsSpecialChar(CharSequence text) {
        // Empty text counts as having no special character, because isAlphanumericChinese accepts
        // it.
        return !isAlphanumericChinese(text);
    }

    /**
     * Printable ASCII only: letters, digits and symbols, no spaces (an order id, typed or scanned).
     */
    public static boolean isAsciiSymbolsText(CharSequence text) {
        // The range starts at 0x21, one past the space, so any space or non-ASCII character fails.
        // Empty text passes.
        return text.toString().matches("[\\x21-\\x7E]*");
    }

    public static boolean isVisible(View view) {
        // A null view, or one that is INVISIBLE or GONE, gives false.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListNotEmpty(List<?> list) {
        return !isListEmpty(list);
    }

    public static boolean isListNotEmptyRaw(List list) {
        return !isListEmpty(list);
    }

    public static boolean isListEmptyRaw(List list) {
        return isListEmpty(list);
    }

    public static boolean isMapNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static boolean isArrayNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    /**
     * Tells why a permission is needed, with a way to the app's system settings to grant it.
     */
    public static void showGoToSettingsDialog(Activity activity, int icon, String message) {
        // The negative button has no listener, so it only closes the dialog. The positive button
        // opens this app's details page in the system settings through a package: URI.
        new AlertDialog.Builder(activity)
                .setIcon(icon)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                .show();
    }

    /**
     * One Gson is shared by all the JSON helpers here, and a Gson instance can be used from
     * several threads.
     */
    private static Gson gson = new Gson();

    /**
     * Joins the items with commas and no spaces. A null or empty list gives "", and a null element
     * is appended as "null".
     */
    public static String joinStrings(List<String> data) {
        StringBuilder joinString = new StringBuilder();
        if (data != null && !data.isEmpty()) {
            for (int i = 0, size = data.size(); i < size; i++) {
                if (i != 0) {
                    joinString.append(",");
                }
                joinString.append(data.get(i));
            }
        }

        return joinString.toString();
    }

    public static double addDecimals(double a, double b) {
        // Going through Double.toString keeps the short decimal form, so 0.1 + 0.2 gives 0.3 and
        // not 0.30000000000000004. The sum is not rounded to any scale.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(a));
        // The exact decimal sum is turned back into the nearest double.
        bigDecimal = bigDecimal.add(new BigDecimal(Double.toString(b)));
        return bigDecimal.doubleValue();
    }

    /**
     * Empty input counts as zero. Text that is not a number makes the BigDecimal constructor throw
     * NumberFormatException, which this method does not catch.
     */
    public static double addDecimalStrings(String a, String b) {
        if (CommonUtils.isEmptyString(a)) {
            // For example, a = "" and b = "1.5" give 1.5.
            a = "0";
        }
        if (CommonUtils.isEmptyString(b)) {
            b = "0";
        }
        BigDecimal bigDecimal = new BigDecimal(a);
        bigDecimal = bigDecimal.add(new BigDecimal(b));
        return bigDecimal.doubleValue();
    }

    /**
     * 解析Double, 如果格式有误，返回default(默认值)
     *
     * @param s            文本数值者
     * @param defaultValue 默认值
     * @return double
     */
    public static double parseDoubleOrDefault(String s, double defaultValue) {
        if (CommonUtils.isEmptyString(s)) {
            return defaultValue;
        }
        try {
            // Text such as "NaN" or "Infinity" parses and is returned instead of the default.
            return Double.parseDouble(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * A zero or empty dividend or divisor returns 0 rather than throwing on division by zero. The
     * quotient keeps 4 decimal places, and rounding mode 4 is HALF_UP, so 1 / 3 gives 0.3333.
     */
    public static double divideDecimalStrings(String a, String b) {
        if (CommonUtils.isZeroAmount(a)) {
            return 0;
        }
        if (CommonUtils.isZeroAmount(b)) {
            return 0;
        }
        // Text that is not zero and not a number gets past isZeroAmount, and this constructor then
        // throws NumberFormatException. For example, a = "2" and b = "3" give 0.6667.
        BigDecimal bigDecimal = new BigDecimal(a);
        bigDecimal = bigDecimal.divide(new BigDecimal(b), 4, 4);
        return bigDecimal.doubleValue();
    }

    /**
     * A BitmapDrawable returns its own bitmap, not a copy. Any other drawable is drawn into a new
     * bitmap at its intrinsic size, and the result is null when either dimension is zero or less.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Bitmap bitmap = null;

            // A drawable with no intrinsic size, such as a plain colour, reports -1, so it gives
            // null.
            if (width > 0 && height > 0) {
                // Opaque drawables use RGB_565, which has no alpha and half the memory. Anything
                // with transparency needs ARGB_8888.
                bitmap = Bitmap.createBitmap(width, height,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                // Without bounds the drawable would draw into an empty rectangle and leave the
                // bitmap blank.
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
            }
            return bitmap;
        }
    }

    /**
     * Always prints two decimals, rounding with DecimalFormat's default HALF_EVEN, so 2.5 gives
     * "2.50" and 1.005 may give "1.00".
     */
    public static String formatPrice(double price) {
        // The pattern has no grouping, so 12345 prints as "12345.00". The decimal separator
        // follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(price);
    }

    /**
     * Text that is empty or not a number is formatted as "0.00".
     */
    public static String formatPriceString(String price) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(parseDoubleOrDefault(price, 0));
    }

    /**
     * "12.00" becomes "12", while "12.50" comes back unchanged. Text that does not parse becomes
     * 0, so it returns "0". Values beyond the int range are truncated by the cast, so the
     * comparison fails and the input is returned as is.
     */
    public static String stripWholeNumberDecimals(String price) {
        double doubleValue = parseDoubleSafe(price);
        // The cast drops any fraction, so equality holds only for a whole value. For example,
        // "-3.0" gives "-3" and "1e2" gives "100".
        if (doubleValue == (int) doubleValue) {
            return String.valueOf((int) doubleValue);
        }
        return price;
    }

    /**
     * Truncates instead of rounding, so 9.999 gives "9.99". A grouping size of 0 keeps thousands
     * separators out, so 12345.6 gives "12345.60". The decimal separator follows the default
     * locale.
     */
    public static String formatPriceFloor(double price) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setGroupingSize(0);
        // FLOOR rounds towards negative infinity, so negative prices move away from zero: -1.005
        // gives "-1.01".
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(price);
    }

    /**
     * Empty input gives an empty list rather than [""]. String.split drops trailing empty pieces,
     * so "a,b," gives [a, b]. The list returned can be changed by the caller.
     */
    public static ArrayList<String> splitToList(String str) {
        if (CommonUtils.isEmptyString(str)) {
            return new ArrayList<>();
        }

        // Leading and middle empty pieces are kept, so ",a" gives ["", "a"], and spaces around
        // items are not trimmed.
        String[] strArray = str.split(",");
        return new ArrayList<>(Arrays.asList(strArray));
    }

    /**
     * Never returns a list created here when parsing fails; the empty list is returned instead. If
     * the JSON itself is the literal null, the parse result may still be null.
     */
    public static <T> List<T> fromJsonList(@Nullable String jsonStr, Type type) {
        List<T> list = new ArrayList<>();
        if (CommonUtils.isNotEmptyString(jsonStr)) {
            try {
                // The type must describe a list, such as one built with a TypeToken. When parsing
                // throws, the empty list made above is kept.
                list = gson.fromJson(jsonStr, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Parse errors are swallowed and give null, so callers must check for null.
     */
    public static <T> T fromJson(String jsonStr, Class<T> clazz) {
        T t = null;
        try {
            // Gson returns null for null or empty input, so those give null as well.
            t = gson.fromJson(jsonStr, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }


    /**
     * Empty input or a parse error returns null, unlike fromJsonList, which returns an empty list.
     */
    public static <T> T fromJsonType(String jsonStr, Type type) {
        if (CommonUtils.isEmptyString(jsonStr)) {
            return null;
        }
        try {
            return gson.fromJson(jsonStr, type);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * On a serialization error the result is "", which is not valid JSON.
     */
    public static <T> String toJsonList(List<T> data) {
        String jsonString = "";
        try {
            // A null list serializes as the text "null", not "".
            jsonString = gson.toJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    public static double multiplyDecimals(double a, double b) {
        BigDecimal bigDecimal = new BigDecimal(Double.toString(a));
        // The product is rounded HALF_UP to 2 decimals, so 1.005 * 1 gives 1.01.
        bigDecimal = bigDecimal.multiply(new BigDecimal(Double.toString(b))).setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * Null data returns "" instead of serializing it as "null".
     */
    public static <T> String toJsonAs(T data, Class clazz) {
        if (null == data) {
            return "";
        }
        String jsonString = "";
        try {
            // Serializing against clazz rather than the runtime class writes only the fields clazz
            // declares, even for a subclass instance.
            jsonString = gson.toJson(data, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    public static <T> String toJson(T data) {
        String jsonString = "";
        // A null value gives "null", unlike toJsonAs, which gives "".
        try {
            jsonString = gson.toJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * Joins sku_id values with commas. A null SKU element throws NullPointerException.
     */
    public static String joinSkuIds(List<SKU> data) {
        StringBuilder joinString = new StringBuilder();
        if (data != null && !data.isEmpty()) {
            for (int i = 0, size = data.size(); i < size; i++) {
                if (i != 0) {
                    joinString.append(",");
                }
                // StringBuilder.append writes a null id as "null".
                joinString.append(data.get(i).sku_id);
            }
        }
        return joinString.toString();
    }

    /**
     * 安全解析double，不会再抛出异常，捕获后将返回0
     *
     * @param str 数字字符串
     * @return double
     */
    public static double parseDoubleSafe(String str) {
        // Empty or malformed text gives 0, so a real 0 cannot be told apart from bad input.
        double d = 0;
        if (CommonUtils.isNotEmptyString(str)) {
            try {
                d = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return d;
    }

    /**
     * 安全解析float，不会再抛出异常，捕获后将返回0
     *
     * @param str 数字字符串
     * @return float
     */
    public static float parseFloatSafe(String str) {
        // A float keeps about 7 significant digits, so large values lose precision: "123456789"
        // gives 1.23456792E8.
        float f = 0;
        if (CommonUtils.isNotEmptyString(str)) {
            try {
                f = Float.parseFloat(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return f;
    }

    /**
     * 安全解析int，不会再抛出异常，捕获后将返回0
     *
     * @param s 数字字符串
     * @return int
     */
    public static int parseIntSafe(CharSequence s){
        // Overflow, for example "3000000000", also lands here and shows a toast about the value
        // limit. Any other malformed text shows the same toast and returns 0.
        int num = 0;
        if(CommonUtils.isNotEmptyCharSequence(s)){
            try{
                // Decimal text such as "1.5" also fails here and shows the same toast.
                num = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastUtil.showToastDefault("超过数值限制");
            }
        }
        return num;
    }

    /**
     * 安全解析long，不会再抛出异常，捕获后将返回0
     *
     * @param s 数字字符串
     * @return long
     */
    public static long parseLongSafe(CharSequence s) {
        long num = 0;
        if (CommonUtils.isNotEmptyCharSequence(s)) {
            try {
                // Unlike parseIntSafe, a failure here shows no toast, so "12.5" quietly gives 0.
                num = Long.parseLong(s.toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return num;
    }

    /**
     * Empty input counts as zero, and the difference is rounded HALF_UP to 2 decimals.
     */
    public static double subtractDecimals(String a, String b) {
        if (CommonUtils.isEmptyString(a)) {
            a = "0";
        }
        if (CommonUtils.isEmptyString(b)) {
            b = "0";
        }
        // Text that is not a number throws NumberFormatException. For example, "10" minus "3.335"
        // is 6.665, which rounds to 6.67.
        BigDecimal bigDecimal = new BigDecimal(a);
        bigDecimal = bigDecimal.subtract(new BigDecimal(b));
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * Each wrapper must hold non-null data, or appending its sku_id throws.
     */
    public static String joinWrappedSkuIds(List<Wrapper<SKU>> data) {
        StringBuilder joinString = new StringBuilder();
        if (data != null && !data.isEmpty()) {
            for (int i = 0, size = data.size(); i < size; i++) {
                if (i != 0) {
                    joinString.append(",");
                }
                // A null wrapper in the list throws as well.
                joinString.append(data.get(i).getData().sku_id);
            }
        }
        return joinString.toString();
    }
}
