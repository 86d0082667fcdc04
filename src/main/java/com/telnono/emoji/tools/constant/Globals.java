/*
 * Holds shared web endpoints, request-code integers and a palette of thirty color resource ids.
 * getRandomColor returns one palette entry chosen at random on each call.
 */
package com.telnono.emoji.tools.constant;

import com.telnono.emoji.tools.R;

import java.util.Random;

/**
 * Global constants
 */
public class Globals {

    /**
     * LocalDatabaseManager.getAllEmojis prepends this prefix to each stored category logo to build
     * its logo URL. The field is not final, so reassigning it changes every later lookup.
     */
    public static String BASE_URL = "http://emoji-host.example/Emoji_Applications/Emojistan/HCS/";


    public static class WebService {
        /**
         * This field shadows the outer Globals.BASE_URL inside WebService. The category URLs below
         * are concatenated once, when the class is initialized, so reassigning this field later
         * leaves them unchanged.
         */
        public static String BASE_URL = "http://www.emoji-host.example/php_projects/emojistan/";
        public static String URL_EMOJI_AAA = BASE_URL + "emojis/categories_aaa";
        public static String URL_EMOJI_BCD = BASE_URL + "emojis/categories_bcd";
        public static String URL_EMOJI_HCS = BASE_URL + "emojis/categories_hcs";
        public static String URL_EMOJI_WLE = BASE_URL + "emojis/categories_wle";
        public static String URL_EMOJI_FFHS = BASE_URL + "emojis/categories_ffhs";

    }

    // --------------------------------------------------------------------------------------------------------------
    // REQUEST CODE
    public static class RequestCode {

        // FOR RESULT OK
        public static int EMJOI_CODE_AAA = 1001;
        public static int EMJOI_CODE_BCD = 1002;
        public static int EMJOI_CODE_HCS = 1003;
        public static int EMJOI_CODE_WLE = 1004;
        public static int EMJOI_CODE_FFHS = 1005;

        //FOR RESULT NO CONTENT

        public static int EMJOI_CODE_AAA_NO_EMPTY = 1006;
        public static int EMJOI_CODE_BCD_NO_EMPTY = 1007;
        public static int EMJOI_CODE_HCS_NO_EMPTY = 1008;
        public static int EMJOI_CODE_WLE_NO_EMPTY = 1009;
        public static int EMJOI_CODE_FFHS_NO_EMPTY = 1010;

    }

    /**
     * The thirty entries here must match the bound passed to nextInt in getRandomColor.
     */
    private static int[] colorList = {R.color.item_1, R.color.item_2, R.color.item_3,
            R.color.item_4, R.color.item_5, R.color.item_6,
            R.color.item_7, R.color.item_8, R.color.item_9,
            R.color.item_10, R.color.item_11, R.color.item_12,
            R.color.item_13, R.color.item_14, R.color.item_15,
            R.color.item_16, R.color.item_17, R.color.item_18,
            R.color.item_19, R.color.item_20, R.color.item_21,
            R.color.item_22, R.color.item_23, R.color.item_24,
            R.color.item_25, R.color.item_26, R.color.item_27,
            R.color.item_28, R.color.item_29, R.color.item_30};


    public static int getRandomColor() {


        // A new Random is created on every call; no generator state is kept between calls.
        Random rand = new Random();
        // nextInt(30) yields 0 to 29, exactly the valid indices of colorList. If the list length
        // changes without this bound, some colors are never picked or the lookup throws
        // ArrayIndexOutOfBoundsException.
        int randomNum = rand.nextInt(30);
        return colorList[randomNum];
    }

}
