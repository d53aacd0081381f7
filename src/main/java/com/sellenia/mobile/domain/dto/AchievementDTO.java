/*
 * Holds one achievement record as plain mutable state. Each field has a getter and setter that
 * read or assign it directly, with no checks or conversion, and the accessor names keep the
 * fields' snake_case spelling. Through BaseDTO it also carries a next-page link that starts as an
 * empty string.
 */
package com.sellenia.mobile.domain.dto;

import java.util.Date;

public class AchievementDTO extends BaseDTO {

    private String name;
    private String type;
    /**
     * There are three description variants, each with a _short counterpart below. This class
     * neither relates them nor fills any of them from the others.
     */
    private String conditions_description;
    private String foreign_description;
    private String my_description;
    private String conditions_description_short;
    private String foreign_description_short;
    private String my_description_short;
    /**
     * Image fields are opaque strings here; nothing in this class parses or checks them.
     */
    private String images_not_obtained;
    private String images_obtained;
    /**
     * When a record is built without setting them, the primitives default to 0, false and 0.0. An
     * unset id therefore cannot be told from an id of 0.
     */
    private int id;
    private boolean awarded;
    private double total;
    /**
     * Only the Date reference is stored, so the getter and setter share it with callers. Changing
     * that Date elsewhere also changes this record.
     */
    private Date receipt_date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConditions_description() {
        return conditions_description;
    }

    public void setConditions_description(String conditions_description) {
        this.conditions_description = conditions_description;
    }

    public String getForeign_description() {
        return foreign_description;
    }

    public void setForeign_description(String foreign_description) {
        this.foreign_description = foreign_description;
    }

    public String getMy_description() {
        return my_description;
    }

    public void setMy_description(String my_description) {
        this.my_description = my_description;
    }

    public String getConditions_description_short() {
        return conditions_description_short;
    }

    public void setConditions_description_short(String conditions_description_short) {
        this.conditions_description_short = conditions_description_short;
    }

    public String getForeign_description_short() {
        return foreign_description_short;
    }

    public void setForeign_description_short(String foreign_description_short) {
        this.foreign_description_short = foreign_description_short;
    }

    public String getMy_description_short() {
        return my_description_short;
    }

    public void setMy_description_short(String my_description_short) {
        this.my_description_short = my_description_short;
    }

    public String getImages_not_obtained() {
        return images_not_obtained;
    }

    public void setImages_not_obtained(String images_not_obtained) {
        this.images_not_obtained = images_not_obtained;
    }

    public String getImages_obtained() {
        return images_obtained;
    }

    public void setImages_obtained(String images_obtained) {
        this.images_obtained = images_obtained;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isAwarded() {
        return awarded;
    }

    public void setAwarded(boolean awarded) {
        this.awarded = awarded;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public Date getReceipt_date() {
        return receipt_date;
    }

    public void setReceipt_date(Date receipt_date) {
        this.receipt_date = receipt_date;
    }
}
