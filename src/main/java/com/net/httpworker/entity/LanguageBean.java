/*
 * Describes a language choice by display name, language code, country value and an optional
 * drawable resource id. Two static factories build fixed lists of these entries. Each factory call
 * returns a new ArrayList, so callers may change it without affecting later calls.
 */
package com.net.httpworker.entity;

import com.net.httpworker.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageBean {
    private String language;
    /**
     * Stays 0 for entries made with the three-argument constructor, as in every item of
     * createList.
     */
    private int imgRes;
    private String name;
    private String country;

    public String getCountry() {
        return country;
    }

    /**
     * Arguments come as imgRes, name, language, country, while the fields list language first, so
     * callers must follow the parameter order.
     */
    public LanguageBean(int imgRes, String name, String language, String country) {
        this.imgRes = imgRes;
        this.language = language;
        this.name = name;
        this.country = country;

    }

    public LanguageBean(String name, String language, String country) {
        this.language = language;
        this.name = name;
        this.country = country;

    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }


    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds nine entries in display order. Spanish and Arabic use "*" as their country value
     * where the others give a region code.
     */
    public static List<LanguageBean> createList() {
        List<LanguageBean> videoList = new ArrayList<>();

        videoList.add(new LanguageBean("English", "en", "US"));
        videoList.add(new LanguageBean("Español", "es", "*"));
        videoList.add(new LanguageBean("عربي", "ar", "*"));
        videoList.add(new LanguageBean("हिन्दी", "hi", "IN"));
        videoList.add(new LanguageBean("bahasa Indonesia", "in", "ID"));

        videoList.add(new LanguageBean("Türk", "tr", "TR"));
        videoList.add(new LanguageBean("Português", "pt", "BR"));
        videoList.add(new LanguageBean("اردو زبان", "ur", "PK"));
        videoList.add(new LanguageBean("繁體中文", "zh", "TW"));

        return videoList;
    }

    /**
     * Pairs each of seven languages with an emoji drawable. Every entry except English uses
     * country IN.
     */
    public static List<LanguageBean> createEmojiList() {
        List<LanguageBean> videoList = new ArrayList<>();

        videoList.add(new LanguageBean(R.drawable.img_emoji_a, "English", "en", "US"));
        videoList.add(new LanguageBean(R.drawable.img_emoji_b, "हिन्दी", "hi", "IN"));
        videoList.add(new LanguageBean(R.drawable.img_emoji_c, "मराठी", "mr", "IN"));
        videoList.add(new LanguageBean(R.drawable.img_emoji_d, "தமிழ்", "ta", "IN"));
        videoList.add(new LanguageBean(R.drawable.img_emoji_e, "తెలుగు", "te", "IN"));
        videoList.add(new LanguageBean(R.drawable.img_emoji_f, "മലയാളം", "ml", "IN"));
        videoList.add(new LanguageBean(R.drawable.img_emoji_g, "ಕನ್ನಡ", "kn", "IN"));

        return videoList;
    }
}
