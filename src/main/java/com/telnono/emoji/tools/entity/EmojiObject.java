/*
 * Holds the fields of one emoji category: a numeric id, a title, a URL, a logo name and logo URL,
 * an item count and an item colour. It has plain getters and setters and no logic. Every field
 * starts at 0 or an empty string, so a getter returns those values, not null, until a setter
 * changes them.
 */
package com.telnono.emoji.tools.entity;

public class EmojiObject {
    /**
     * Zero stands for an unset id, count or colour, because nothing here distinguishes it from a
     * real value.
     */
    private int categoryID = 0;
    private String categoryTitle = "";
    private String categoryURL = "";
    private String categoryLogo = "";
    private String categoryLogoURL = "";
    private int categoryCount = 0;
    private int itemColor = 0;

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCategoryURL() {
        return categoryURL;
    }

    public void setCategoryURL(String categoryURL) {
        this.categoryURL = categoryURL;
    }

    public String getCategoryLogo() {
        return categoryLogo;
    }

    public void setCategoryLogo(String categoryLogo) {
        this.categoryLogo = categoryLogo;
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    public void setCategoryCount(int categoryCount) {
        this.categoryCount = categoryCount;
    }

    public String getCategoryLogoURL() {
        return categoryLogoURL;
    }

    public void setCategoryLogoURL(String categoryLogoURL) {
        this.categoryLogoURL = categoryLogoURL;
    }

    public int getItemColor() {
        return itemColor;
    }

    public void setItemColor(int itemColor) {
        this.itemColor = itemColor;
    }
}
