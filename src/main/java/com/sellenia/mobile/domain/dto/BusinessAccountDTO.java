/*
 * Mutable holder for a firm's business account, with plain accessors and no validation. Unset
 * strings read null, ints 0 and the flag false, and project is a nested ProjectDTO.
 */
package com.sellenia.mobile.domain.dto;

/**
 * Business account of a firm.
 */
public class BusinessAccountDTO {

    private int id;
    private String name;
    private String image;
    /**
     * firm_id is a String while id is an int, so the two identifiers have different types and
     * defaults (null versus 0).
     */
    private String firm_id;
    /**
     * Stored as given rather than counted from any list; it reads 0 until set.
     */
    private int filials_count;
    private boolean is_premium;
    private ProjectDTO project;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFirm_id() {
        return firm_id;
    }

    public void setFirm_id(String firm_id) {
        this.firm_id = firm_id;
    }

    public int getFilials_count() {
        return filials_count;
    }

    public void setFilials_count(int filials_count) {
        this.filials_count = filials_count;
    }

    /**
     * The getter for is_premium is is_premium(), not getIs_premium().
     */
    public boolean is_premium() {
        return is_premium;
    }

    public void setIs_premium(boolean is_premium) {
        this.is_premium = is_premium;
    }

    public ProjectDTO getProject() {
        return project;
    }

    public void setProject(ProjectDTO project) {
        this.project = project;
    }
}
