package com.valtabex.qq.goodtilibrary.constants;

import com.valtabex.qq.goodtilibrary.service.model.AdvertiseEntity;
import com.valtabex.qq.goodtilibrary.service.model.PracticeResultEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the practice screens for the whole run of the app.
 */
public class ConstantInfo {

    /**
     * Address of the question-bank server, ending with "/".
     */
    public static String BASE_URL = "http://localhost:8080/";
    /**
     * The app's id on the WeChat open platform; this project has none, so WeChat refuses its
     * requests.
     */
    public static final String APP_ID = "";
    /**
     * 1 answer mode, any other value recite mode.
     */
    public static int currentTiType = 1;
    /**
     * Text size 1 small, 2 normal, 3 large; size is its scale.
     */
    public static int sizeType = 2;
    public static float size = 1.0f;
    public static boolean isNight = false;
    /**
     * Whether a right answer moves on to the next question.
     */
    public static boolean rightSkipNext = false;
    public static boolean isLastPage = false;
    /**
     * The user's points.
     */
    public static int totalCoin;
    /**
     * The advert shown after the second comment, null for none.
     */
    public static AdvertiseEntity commentAdvertise;
    public static List<PracticeResultEntity> pResultList = new ArrayList<>();
    /**
     * Ids of the subjective questions marked done in this run.
     */
    public static List<Integer> recordLocalSubject = new ArrayList<>();
}
