package com.valtabex.qq.goodtilibrary.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Answers and image lists travel as text joined with ",", for example "A,C".
 */
public class StringToListUtil {

    /**
     * An empty or null text gives an empty list.
     */
    public static ArrayList<String> strToList(String str) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            list.addAll(Arrays.asList(str.split(",")));
        }
        return list;
    }

    public static String listToStr(List<String> list) {
        return TextUtils.join(",", list);
    }

    /**
     * "C,A" gives "A,C".
     */
    public static String letterSort(String str) {
        List<String> list = strToList(str);
        Collections.sort(list);
        return listToStr(list);
    }
}
