/*
 * Holds one business account as private fields, each with its own setter and getter, and inherits
 * BaseModel's isLoader and isHeader flags.
 */
package com.sellenia.mobile.model;

public class BusinessAccountModel extends BaseModel {
    /**
     * id is an int while firm_id is a String; each is set separately, and neither is checked
     * against the other.
     */
    private int id;
    private String name;
    private String firm_id;
    private String image;
    private int filials_count;
    private boolean is_premium;
    /**
     * Unlike the other fields, this reference uses a camelCase name and camelCase accessors; it
     * stays null until setProjectModel is called.
     */
    private ProjectModel projectModel;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirm_id(String firm_id) {
        this.firm_id = firm_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setFilials_count(int filials_count) {
        this.filials_count = filials_count;
    }

    public void setIs_premium(boolean is_premium) {
        this.is_premium = is_premium;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirm_id() {
        return firm_id;
    }

    public String getImage() {
        return image;
    }

    public int getFilials_count() {
        return filials_count;
    }

    public boolean is_premium() {
        return is_premium;
    }

    public ProjectModel getProjectModel() {
        return projectModel;
    }

    public void setProjectModel(ProjectModel projectModel) {
        this.projectModel = projectModel;
    }
}
