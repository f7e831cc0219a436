/*
 * Masks a card number, keeping only its first four and last four characters around a fixed block
 * of asterisks.
 */
package com.quavavel.ob2s2.global;

public class TextDataUtil {
    /**
     * For "1234567890123456" this gives "1234 **** **** 3456". A text of four to seven characters
     * keeps only its head, and a null text throws.
     */
    public static String convertersBankText(String text) {
        StringBuffer sb = new StringBuffer();
        if (text.length()>=4){
            sb.append(text.substring(0, 4));
        }
        sb.append(" **** **** ");
        if (text.length()>=8){
            sb.append(text.substring(text.length() - 4, text.length()));
        }
        return sb.toString();
    }
}
