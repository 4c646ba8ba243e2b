/*
 * Derives an API key as the hex SHA-256 of the user's email and today's local date, which gives
 * the same key for one user throughout a day and a new one the next. The date is formatted as
 * year-month-day with two-digit month and day, then joined with the email and an app salt before
 * hashing.
 */
package com.cyladex.kompasscan.Helper;

import android.text.format.Time;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHACrypt {



    public String getApiKey(String userEmail){
        // get current date
        Time now = new Time();
        now.setToNow();
        String currDate = "";
        // Time.month counts from 0, so 1 is added: month 2 becomes 3, which the padding below then
        // writes as "03".
        int realMonth = now.month + 1;
        String realMonthString = realMonth + "";
        String realDay = now.monthDay + "";
        if(realMonth<10){
            realMonthString = "0"+realMonth;
        }
        if(now.monthDay<10){
            realDay = "0"+now.monthDay;
        }
        currDate = now.year +"-"+realMonthString+"-"+realDay;

        String saltApp = "YOUR_APP_SALT";

        // Each of email and date appears twice, so the server must rebuild exactly this
        // concatenation to check the key.
        String saltString = userEmail + userEmail + currDate + currDate + saltApp;

        // Create SHA256
        String SHA256 = "SHA-256";

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(saltString.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder();

            for (byte aHash : hash) {
                // Masking with 0xff turns a signed byte into 0–255, e.g. byte -1 gives 255 and the
                // hex "ff". Padding turns byte 10's "a" into "0a", so the 32-byte digest always
                // gives 64 characters.
                String hex = Integer.toHexString(0xff & aHash);
                while (hex.length() < 2) hex = "0" + hex;
                hexString.append(hex);
            }
            SHA256 = hexString.toString();
        }catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            SHA256 = "";
        }catch (UnsupportedEncodingException e1){
            e1.printStackTrace();
        }

        String apiKey = SHA256;

        return apiKey;
    }
}
