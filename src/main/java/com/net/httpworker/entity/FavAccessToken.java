package com.net.httpworker.entity;

/**
 * Hands the favourite-language answer from sign-in to the language choice.
 */
public class FavAccessToken {
    private FavLanguage favLanguage;

    public FavLanguage getFavLanguage() {
        return favLanguage;
    }

    public void setFavLanguage(FavLanguage favLanguage) {
        this.favLanguage = favLanguage;
    }
}
