/*
 * Checks phone strings against two whole-string patterns, and masks a phone number found inside
 * longer text. maskPhone tries the landline pattern first and then the mobile pattern, replacing
 * four middle digits with ****. Text that matches neither pattern comes back unchanged.
 */
package com.zalterix.meet.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PhoneUtil {

    /**
     * Matches exactly eight digits whose first digit is 5, 6, 8 or 9; for example, 91234567
     * matches.
     */
    private static final Pattern hkPhonePattern = Pattern.compile("^(5|6|8|9)\\d{7}$");
    /**
     * Matches exactly eleven digits, a three-digit prefix from the listed ranges followed by eight
     * more digits; for example, 13812345678 matches.
     */
    private static final Pattern mobilePhonePattern = Pattern.compile("^((13[0-9])|(14[0,1,4-9])|(15[0-3,5-9])|" +
            "(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$");

    private static final Pattern digitsPattern = Pattern.compile("[0-9]+");
    private static Pattern phoneNumberPattern = Pattern.compile(".*(((\\+\\d{2}-)?0\\d{2,3}-?\\d{7,8})|((\\+\\d{2}-)?(\\d{2,3}-)?([1][3,4,5,7,8][0-9]\\d{8}))).*");
    private static Pattern landlineMaskPattern = Pattern.compile("(.*)((\\+\\d{2}-)?0\\d{2,3}-?\\d{1,2})\\d{4}(\\d{2})(.*)");
    private static Pattern mobileMaskPattern = Pattern.compile("(.*)(\\+\\d{2}-)?(\\d{2,3}-)?(([1][3,4,5,6,7,8,9][0-9])\\d{4}(\\d{4}))(.*)");

    /**
     * Returns true when either pattern matches the whole string; a null phone throws from
     * Pattern.matcher instead of returning false.
     */
    public static boolean isValidPhone(String phone) throws PatternSyntaxException {
        return isMobileNumber(phone) || isHkNumber(phone);
    }

    public static boolean isMobileNumber(String phone) throws PatternSyntaxException {
        Matcher m = mobilePhonePattern.matcher(phone);
        return m.matches();
    }

    public static boolean isHkNumber(String phone) throws PatternSyntaxException {
        Matcher m = hkPhonePattern.matcher(phone);
        return m.matches();
    }

    public static String maskPhone(String input){
        String result=input;
        // Landline is checked first, so text that fits both patterns is masked as a landline.
        if (isLandlineMasked(input)){
            result=maskLandline(input);
        }else if(isMobileMasked(input)){
            result=maskMobile(input);
        }
        // Removes every literal "null" from the result, and falls back to the input when the
        // result is empty.
        return !TextUtils.isEmpty(result)?result.replace("null",""):input;
    }

    private static boolean isLandlineMasked(String input){
        return landlineMaskPattern.matcher(input).matches();
    }


    /**
     * 座机号码脱敏：保留区号及前后部分，中间四位替换为****
     */
    private static String maskLandline(String input){
        // Keeps the prefix text, the area code and the next one or two digits, masks four digits
        // and keeps the last two; for example, 010-12345678 becomes 010-12****78.
        String result=input.replaceAll("(.*)((\\+\\d{2}-)?0\\d{2,3}-?\\d{1,2})\\d{4}(\\d{2})(.*)","$1$2****$4$5");
        return !TextUtils.isEmpty(result)?result.replace("null",""):input;
    }

    private static boolean isMobileMasked(String input){
        return mobileMaskPattern.matcher(input).matches();
    }

    private static String maskMobile(String input){
        // Keeps the first three and the last four of the eleven digits; for example,
        // +86-13812345678 becomes +86-138****5678, because the greedy first group absorbs the +86-
        // prefix.
        String result=input.replaceAll("(.*)(\\+\\d{2}-)?(\\d{2,3}-)?(([1][3,4,5,6,7,8,9][0-9])\\d{4}(\\d{4}))(.*)","$1$2$5****$6$7");
        return !TextUtils.isEmpty(result)?result.replace("null",""):input;
    }

}
