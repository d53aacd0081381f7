/*
 * Holds one achievement record as plain mutable state. Every field starts at its Java default
 * (null, 0, 0.0 or false) and changes only through its setter, and each getter returns the stored
 * value with no checks or conversion. Extending BaseModel adds the inherited isLoader and isHeader
 * flags. Nothing ties the fields together, so callers must fill every field they later read.
 */
package com.sellenia.mobile.model;

import java.util.Date;

public class AchievementModel extends BaseModel {

    private String name;
    private String type;
    /**
     * Descriptions come in three kinds (conditions, my, foreign), and each has a separate short
     * variant below. The full and short strings are independent, and neither is ever derived from
     * the other.
     */
    private String conditions_description;
    private String my_description;
    private String foreign_description;
    private String conditions_description_short;
    private String my_description_short;
    private String foreign_description_short;
    /**
     * There are two image strings, one per awarded state. No method picks between them, so a
     * caller that chooses one by isAwarded must do it itself.
     */
    private String images_not_obtained;
    private String images_obtained;
    private int id;
    private boolean awarded;
    /**
     * A double, unlike the int id; it stays 0.0 until setTotal is called.
     */
    private double total;
    /**
     * Null until set; getReceipt_date hands back this same Date instance, not a copy.
     */
    private Date receipt_date;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setConditions_description(String conditions_description) {
        this.conditions_description = conditions_description;
    }

    public void setForeign_description(String foreign_description) {
        this.foreign_description = foreign_description;
    }

    public void setMy_description(String my_description) {
        this.my_description = my_description;
    }

    public void setConditions_description_short(String conditions_description_short) {
        this.conditions_description_short = conditions_description_short;
    }

    public void setForeign_description_short(String foreign_description_short) {
        this.foreign_description_short = foreign_description_short;
    }

    public void setMy_description_short(String my_description_short) {
        this.my_description_short = my_description_short;
    }

    public void setImages_not_obtained(String images_not_obtained) {
        this.images_not_obtained = images_not_obtained;
    }

    public void setImages_obtained(String images_obtained) {
        this.images_obtained = images_obtained;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAwarded(boolean awarded) {
        this.awarded = awarded;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setReceipt_date(Date receipt_date) {
        this.receipt_date = receipt_date;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getConditions_description() {
        return conditions_description;
    }

    public String getForeign_description() {
        return foreign_description;
    }

    public String getMy_description() {
        return my_description;
    }

    public String getConditions_description_short() {
        return conditions_description_short;
    }

    public String getForeign_description_short() {
        return foreign_description_short;
    }

    public String getMy_description_short() {
        return my_description_short;
    }

    public String getImages_not_obtained() {
        return images_not_obtained;
    }

    public String getImages_obtained() {
        return images_obtained;
    }

    public int getId() {
        return id;
    }

    public boolean isAwarded() {
        return awarded;
    }

    public double getTotal() {
        return total;
    }

    public Date getReceipt_date() {
        return receipt_date;
    }

}
